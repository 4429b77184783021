/*
 * Carries one program record as plain fields, each with a getter and a setter, and no other logic.
 * It relies on the implicit no-argument constructor, so the int fields start at 0, the price at
 * 0.0, the char fields at the null character and the strings at null until set.
 */
package com.pridalia.app.entity;

public class Program
{
	private int pid;
	private String name;
	private String owner;
	private int total_words;
	private int mask;
	/**
	 * A float, so the price is kept in binary floating point and fractional amounts such as 0.1
	 * are not stored exactly.
	 */
	private float price;
	private String expLanguage;
	private String name_en_US;
	private String name_zh_CN;
	private String name_zh_BIG;
	private int progOrder;
	/**
	 * Kept as a single char rather than a boolean; before setIs_shown is called it holds the null
	 * character, not any particular flag value.
	 */
	private char is_shown;
	private String provider;
	private String contact_name;
	private String contact_phone;
	private String contact_email;
	/**
	 * A plain int id with default 0; nothing in this class links it to a Series object.
	 */
	private int series;
	/**
	 * Also a char, with the same null-character default as is_shown.
	 */
	private char exampleChinese;

	public int getPid()
	{
		return pid;
	}

	public String getName()
	{
		return name;
	}

	public String getOwner()
	{
		return owner;
	}

	public int getTotal_words()
	{
		return total_words;
	}

	public int getMask()
	{
		return mask;
	}

	public float getPrice()
	{
		return price;
	}

	public String getExpLanguage()
	{
		return expLanguage;
	}

	public String getName_en_US()
	{
		return name_en_US;
	}

	public String getName_zh_CN()
	{
		return name_zh_CN;
	}

	public String getName_zh_BIG()
	{
		return name_zh_BIG;
	}

	public int getProgOrder()
	{
		return progOrder;
	}

	public char getIs_shown()
	{
		return is_shown;
	}

	public String getProvider()
	{
		return provider;
	}

	public String getContact_name()
	{
		return contact_name;
	}

	public String getContact_phone()
	{
		return contact_phone;
	}

	public String getContact_email()
	{
		return contact_email;
	}

	public int getSeries()
	{
		return series;
	}

	public char getExampleChinese()
	{
		return exampleChinese;
	}

	/**
	 * Setters assign without checks, so negative counts, null names or any char value are kept
	 * exactly as given.
	 */
	public void setPid(int pid)
	{
		this.pid = pid;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setOwner(String owner)
	{
		this.owner = owner;
	}

	public void setTotal_words(int total_words)
	{
		this.total_words = total_words;
	}

	public void setMask(int mask)
	{
		this.mask = mask;
	}

	public void setPrice(float price)
	{
		this.price = price;
	}

	public void setExpLanguage(String expLanguage)
	{
		this.expLanguage = expLanguage;
	}

	public void setName_en_US(String name_en_US)
	{
		this.name_en_US = name_en_US;
	}

	public void setName_zh_CN(String name_zh_CN)
	{
		this.name_zh_CN = name_zh_CN;
	}

	public void setName_zh_BIG(String name_zh_BIG)
	{
		this.name_zh_BIG = name_zh_BIG;
	}

	public void setProgOrder(int progOrder)
	{
		this.progOrder = progOrder;
	}

	public void setIs_shown(char is_shown)
	{
		this.is_shown = is_shown;
	}

	public void setProvider(String provider)
	{
		this.provider = provider;
	}

	public void setContact_name(String contact_name)
	{
		this.contact_name = contact_name;
	}

	public void setContact_phone(String contact_phone)
	{
		this.contact_phone = contact_phone;
	}

	public void setContact_email(String contact_email)
	{
		this.contact_email = contact_email;
	}

	public void setSeries(int series)
	{
		this.series = series;
	}

	public void setExampleChinese(char exampleChinese)
	{
		this.exampleChinese = exampleChinese;
	}

}
