/*
 * Holds one row of a ranking list as four strings: ranking, account, coin count and area, so
 * numbers stay as text and are never parsed here. The four-argument constructor fills every field
 * in that order; the no-argument one leaves all four null for the setters to fill.
 */
package com.pridalia.app.entity;

public class RankListItemBean
{
	private String ranking;
	private String account;
	private String coinsNum;
	private String area;
	
	public RankListItemBean(String ranking, String account, String coinsNum, String area)
	{
		this.ranking = ranking;
		this.account = account;
		this.coinsNum = coinsNum;
		this.area = area;
	}
	
	public RankListItemBean()
	{	
	}
	
	public String getRanking()
	{
		return ranking;
	}
	
	public void setRanking(String ranking)
	{
		this.ranking = ranking;
	}
	
	public String getAccount()
	{
		return account;
	}
	
	public void setAccount(String account)
	{
		this.account = account;
	}
	
	public String getCoinsNum()
	{
		return coinsNum;
	}
	
	public void setCoinsNum(String coinsNum)
	{
		this.coinsNum = coinsNum;
	}
	
	public String getArea()
	{
		return area;
	}
	
	public void setArea(String area)
	{
		this.area = area;
	}
	
}
