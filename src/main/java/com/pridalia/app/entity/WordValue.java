/*
 * Holds one word's data: id, spelling, sound file, syllables, status, memory curve value, engine
 * gear, and meanings and examples in English and Chinese. Every field is an object type, so each
 * starts null. toString prints most of them for logging.
 */
package com.pridalia.app.entity;

public class WordValue
{

	private Integer word_id;

	private String spelling;

	private String sound_file;

	private String syllable;

	private Integer status;

	private Integer memcurve;

	private String example_en_US;

	private String example_zh_CN;

	private String meaning_en_US;

	private String meaning_zh_CN;

	private String example_zh_Big;

	private String meaning_zh_Big;

	private Integer engineGear;

	public Integer getMemcurve()
	{
		return memcurve;
	}

	public void setMemcurve(Integer memcurve)
	{
		this.memcurve = memcurve;
	}

	public Integer getWord_id()
	{
		return word_id;
	}

	/**
	 * Two overloads exist: a plain int argument picks this one by exact match, while a null or an
	 * Integer variable picks the Integer version below, the only way to set the id back to null.
	 */
	public void setWord_id(int word_id)
	{
		this.word_id = word_id;
	}

	public String getSpelling()
	{
		return spelling;
	}

	public void setSpelling(String spelling)
	{
		this.spelling = spelling;
	}

	public String getSound_file()
	{
		return sound_file;
	}

	public void setSound_file(String sound_file)
	{
		this.sound_file = sound_file;
	}

	public String getSyllable()
	{
		return syllable;
	}

	public void setSyllable(String syllable)
	{
		this.syllable = syllable;
	}

	public String getMeaning_en_US()
	{
		return meaning_en_US;
	}

	public void setMeaning_en_US(String meaning_en_US)
	{
		this.meaning_en_US = meaning_en_US;
	}

	public Integer getStatus()
	{
		return status;
	}

	/**
	 * Takes an int, so status can be set but not reset to null through this setter.
	 */
	public void setStatus(int status)
	{
		this.status = status;
	}

	public String getExample_en_US()
	{
		return example_en_US;
	}

	public void setExample_en_US(String example_en_US)
	{
		this.example_en_US = example_en_US;
	}

	public String getMeaning_zh_CN()
	{
		return meaning_zh_CN;
	}

	public void setMeaning_zh_CN(String meaning_zh_CN)
	{
		this.meaning_zh_CN = meaning_zh_CN;
	}

	public String getExample_zh_CN()
	{
		return example_zh_CN;
	}

	public void setExample_zh_CN(String example_zh_CN)
	{
		this.example_zh_CN = example_zh_CN;
	}

	/**
	 * Null until set, like the other Integer fields.
	 */
	public Integer getEngineGear()
	{
		return engineGear;
	}

	public void setEngineGear(Integer engineGear)
	{
		this.engineGear = engineGear;
	}

	public void setWord_id(Integer word_id)
	{
		this.word_id = word_id;
	}

	/**
	 * Labels its output WordEntity and leaves out memcurve and engineGear; every other field is
	 * printed, with the text null for unset ones.
	 */
	@Override
	public String toString()
	{
		return "WordEntity [word_id=" + word_id + ", spelling=" + spelling
				+ ", sound_file=" + sound_file + ", syllable=" + syllable
				+ ", meaning_en_US=" + meaning_en_US + ", meaning_zh_CN="
				+ meaning_zh_CN + ", meaning_zh_Big=" + meaning_zh_Big
				+ ", status=" + status + ", example_en_US=" + example_en_US
				+ ", example_zh_CN=" + example_zh_CN + ", example_zh_Big="
				+ example_zh_Big + "]";
	}

}
