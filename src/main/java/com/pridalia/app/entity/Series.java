/*
 * Carries one series record with an id, display order, parent id, type id and names in several
 * languages through plain getters and setters.
 */
package com.pridalia.app.entity;

public class Series
{
	private int ID;
	private String name_un_TY;
	private int disporder;
	private String name_en_US;
	private String name_zh_CN;
	private String name_zh_BIG;
	private int parentID;
	private int typeid;
	
	public int getID()
	{
		return ID;
	}

	/**
	 * The parameter is spelled iD, so the bare assignment reaches the field ID without needing
	 * this.
	 */
	public void setID(int iD)
	{
		ID = iD;
	}

	public String getName_un_TY()
	{
		return name_un_TY;
	}

	/**
	 * A null argument is stored as an empty string, so the getter returns null only before this
	 * setter is first called; the en_US and zh_CN setters keep null as given.
	 */
	public void setName_un_TY(String name_un_TY)
	{
		if (name_un_TY == null)
			this.name_un_TY = "";
		else
			this.name_un_TY = name_un_TY;
	}

	public int getDisporder()
	{
		return disporder;
	}

	public void setDisporder(int disporder)
	{
		this.disporder = disporder;
	}

	public String getName_en_US()
	{
		return name_en_US;
	}

	public void setName_en_US(String name_en_US)
	{
		this.name_en_US = name_en_US;
	}

	public String getName_zh_CN()
	{
		return name_zh_CN;
	}

	public void setName_zh_CN(String name_zh_CN)
	{
		this.name_zh_CN = name_zh_CN;
	}

	public String getName_zh_BIG()
	{
		return name_zh_BIG;
	}

	public void setName_zh_BIG(String name_zh_BIG)
	{
		// Same null-to-empty rule as setName_un_TY: for example setName_zh_BIG(null) makes
		// getName_zh_BIG return "".
		if (name_zh_BIG == null)
			this.name_zh_BIG = "";
		else
			this.name_zh_BIG = name_zh_BIG;
	}

	public int getParentID()
	{
		return parentID;
	}

	public void setParentID(int parentID)
	{
		this.parentID = parentID;
	}

	public int getTypeid()
	{
		return typeid;
	}

	public void setTypeid(int typeid)
	{
		this.typeid = typeid;
	}

}
