/*
 * Holds one process-wide set of study selections (program names, unit, quiz and test type, device)
 * that screens can set and read through a lazily created singleton. getInstance uses
 * double-checked locking on the volatile field. The numeric fields are Integer, so they stay null
 * until their int setters are first called.
 */
package com.pridalia.app.entity;

public class IntermediateData
{
	
	private IntermediateData()
	{
		
	}
	
	private static volatile IntermediateData instance = null;
	
	public static IntermediateData getInstance()
	{
		if (instance == null)
		{
			synchronized (IntermediateData.class)
			{
				if (instance == null)
				{
					instance = new IntermediateData();
				}
			}
		}
		return instance;
	}
	
	private String programName;
	private String programCNName;
	private String unitName;
	private Integer quizType;
	private Integer testType;
	private String device;
	
	public String getProgramName()
	{
		return this.programName;
	}
	
	public void setProgramName(String programName)
	{
		this.programName = programName;
	}
	
	public String getProgramCNName()
	{
		return this.programCNName;
	}
	
	public void setProgramCNName(String programCNName)
	{
		this.programCNName = programCNName;
	}
	
	public String getDevice()
	{
		return device;
	}
	
	public void setDevice(String device)
	{
		this.device = device;
	}
	
	public String getUnitName()
	{
		return unitName;
	}
	
	public void setUnitName(String unitName)
	{
		this.unitName = unitName;
	}
	
	public Integer getQuizType()
	{
		return quizType;
	}
	
	/**
	 * Takes an int and boxes it, so once set the value cannot be cleared back to null through this
	 * setter.
	 */
	public void setQuizType(int quizType)
	{
		this.quizType = quizType;
	}
	
	public Integer getTestType()
	{
		return testType;
	}
	
	public void setTestType(int testType)
	{
		this.testType = testType;
	}
	
}
