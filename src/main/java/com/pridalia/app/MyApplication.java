package com.pridalia.app;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The process-wide application object; it holds the current learner's session fields and shared
 * lists for the activities.
 */
public class MyApplication extends Application {
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private static MyApplication instance;
	public int displayWidth;
	/*学员token值*/
	public String userId = "";
	/*学员登录帐号*/
	public String account = "";
	/*学员姓名*/
	public String firstName = "";
	/*学员aid*/
	public String aid = "";
	/*当前程序*/
	public String programName = "";
	/*当前程序中文名*/
	public String programCNName = "";
	/*当前设备*/
	public String device = "";
	/*当前移动设备*/
	public Integer device_int = 0;
	/*当前单元*/
	public String unitName = "";
	/* 当前课程，测试类别*/
	public Integer quizType = 0;
	/* 当前测试题型*/
	public Integer testType = 0;
	/* 教材分类：1-初中，2-高中*/
	public Integer bookType = 0;
	/* 测试/课程，线上/线下，轨迹类型*/
	public Integer traceType = 0;
	/*课程类型*/
	public String learn_type = "2";
	
	public List<Map<String,Object>> messageList;
	
	public List<List<Map<String,Object>>> studentList;
	public List<Map<String,Object>> sentenceList;
	public List<Map<String,Object>> spellResultList;
	public List<Map<String,Object>> dictateResultList;
	public List<Map<String,Object>> lsnResultList;
	public List<Map<String,Object>> c2eResultList;
	public List<Map<String,Object>> e2cResultList;
	public List<Map<String,Object>> classList;
	public String receiveUser;
	
	/**
	 * Returns null until onCreate has run.
	 */
	public static MyApplication getInstance() {
		return instance;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Only classList and studentList are created here; the other lists stay null until
		// something assigns them.
		classList = new ArrayList<Map<String,Object>>();
		
		this.studentList = new ArrayList<List<Map<String,Object>>>();
		 // instance is set last, after the lists exist.
		 instance = this;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
