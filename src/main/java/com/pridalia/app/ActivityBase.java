/*
 * Base activity that the other screens extend. onCreate fills shared fields (the application
 * object, an HttpUtils client and the HttpEngine singleton) and then runs initDatas, which locks
 * the screen to portrait and registers the activity with AppManager; onDestroy hands it back to
 * AppManager. Every lifecycle callback records its stage in activityState and logs it through
 * AppLog. The class also holds the shared numeric and string codes for study modes, quiz types and
 * result pages.
 */
package com.pridalia.app;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.lidroid.xutils.HttpUtils;
import com.pridalia.app.engine.HttpEngine;
import com.pridalia.app.utils.AppLog;
import com.pridalia.app.utils.AppManager;

public class ActivityBase extends Activity{
	public MyApplication app;
	public HttpEngine httpEngine;
	public HttpUtils utils;
	
	// 生命周期状态：100-create,101-start,102-resume,103-stop,104-pause,105-destroy
	public int  activityState;
	/**
	 * Lifecycle codes 100–105 are private; the mode and quiz codes below continue the numbering
	 * from 106 to 117, so none of these values collide.
	 */
	private static final int ACTIVITY_CREATE = 100;
	private static final int ACTIVITY_START = 101;
	private static final int ACTIVITY_RESUME = 102;
	private static final int ACTIVITY_STOP = 103;
	private static final int ACTIVITY_PAUSE = 104;
	private static final int ACTIVITY_DESTROY = 105;	
	
	//学习模式	
	public static final String LEARNING = "learning";
	/**
	 * Each study mode pairs a string key with an int code, e.g. LEARNING "learning" with 106.
	 */
	public static final int LEARNINGMODE = 106;// 状态变量 学习模式
	
	public static final String SPELL = "spell";
	public static final int SPELLMODE = 107;// 状态变量 拼写训练模式
	
	public static final String DICTATE = "dictate";
	public static final int DICTATEMODE = 108;// 状态变量  句子听写模式
	
	public static final String LISTEN = "sentence_listen";
	public static final int LISTENMODE = 109;// 状态变量  文章听写模式
	
	public static final String TRANSLATE = "sentence_translate";
	public static final int TRANSLATEMODE = 110;// 状态变量  句子翻译模式
		
	public static final int UNIT_QUIZ = 111;// 状态变量  课测试

	public static final int QUIZ_CENTER = 112;// 状态变量  测试中心
	
	public static final int E2C_TYPE = 113;// 状态变量  词汇测试E2C
	public static final int C2E_TYPE = 114;// 状态变量  词汇测试C2E	
	public static final int LISTEN_TYPE = 115;// 状态变量  听写卷
	public static final int SPELL_TYPE = 116;// 状态变量  其他练习中的拼写
	public static final int DICTATE_TYPE = 117;// 状态变量  文章朗读中的听写	
	
	/**
	 * These are written in hex: 0x10 is 16 and 0x0a is 10, so LEARNING_VIEWED is larger than
	 * LEARNING_DROPPED; the 33 result-page codes here and below are all distinct.
	 */
	public static final int LEARNING_BEFORE = 0x03;
	public static final int LEARNING_AFTER = 0x04;
	public static final int LEARNING_LEARNED =0x09;
	public static final int LEARNING_VIEWED = 0x10;
	public static final int LEARNING_DROPPED = 0x0a;
	public static final int LEARNING_TEST = 0x08;
	//结果页拼写测试
	public static final int SPELL_VIEWED = 0x2c;
	public static final int SPELL_LEARNED = 0x05;
	public static final int SPELL_TEST = 0x0f;
	public static final int SPELL_BEFORE = 0x24;
	public static final int SPELL_AFTER = 0x28;
	public static final int SPELL_DROPPED = 0x32;
	//结果页听写测试	
	public static final int FIVE_DIMENSION = 0x01;
	public static final int DICTATE_VIEWED = 0x2d;
	public static final int LISTEN_VIEWED = 0x2e;
	public static final int TRANSLATE_VIEWED = 0x2f;
	public static final int LISTEN_AFTER = 0x2a;
	public static final int TRANSLATE_AFTER = 0x2b;
	public static final int DICTATE_AFTER = 0x29;
	public static final int DICTATE_BEFORE = 0x25;
	public static final int LISTEN_BEFORE = 0x26;
	public static final int TRANSLATE_BEFORE = 0x27;
	public static final int LISTEN_LEARNED = 0x30;
	public static final int LISTEN_TEST = 0x11;
	public static final int TRANSLATE_LEARNED = 0x31;
	public static final int TRANSLATE_TEST = 0x12;
	public static final int LISTEN_PAPER = 0x13;
	public static final int TRANSLATE_PAPER = 0x14;
	public static final int DICTATE_DROPPED = 0x33;
	public static final int LISTEN_DROPPED = 0x34;
	public static final int TRANSLATE_DROPPED = 0x35;
	public static final int DICTATE_LEARNED = 0x07;
	public static final int DICTATE_TEST = 0x16;	

	public long exitTime ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//添加Activity到堆栈
		super.onCreate(savedInstanceState);
		activityState = ACTIVITY_CREATE;
		// Both the HttpUtils constructor argument and the cache expiry are 10 * 1000 = 10 000
		// milliseconds.
		utils = new HttpUtils(10 * 1000);
		utils.configCurrentHttpCacheExpiry(10 * 1000);
		app = (MyApplication) this.getApplication();
		httpEngine = HttpEngine.getInstance();
		// initDatas runs last, after app and httpEngine are set, so a subclass override can use
		// them; an override that skips super.initDatas() loses the portrait lock and the
		// AppManager registration.
		initDatas();
		AppLog.state(this.getClass(), "---------onCreate ");
	}

	@Override
	protected void onStart() {
		super.onStart();
		activityState = ACTIVITY_START;
		AppLog.state(this.getClass(), "---------onStart ");
	}

	@Override
	protected void onResume() {

		super.onResume();
		activityState = ACTIVITY_RESUME;
		app.userId = app.userId;
		
		AppLog.state(this.getClass(), "---------onResume ");
	}

	@Override
	protected void onStop() {
		super.onStop();
		activityState = ACTIVITY_STOP;
		AppLog.state(this.getClass(), "---------onStop ");
	}

	@Override
	protected void onPause() {
		super.onPause();
		activityState = ACTIVITY_PAUSE;
		AppLog.state(this.getClass(), "---------onPause ");
	}

	/**
	 * No stage is recorded here; the onStart that follows sets 101.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		AppLog.state(this.getClass(), "---------onRestart ");
	}

	@Override
	protected void onDestroy() {
		// Removing the activity from AppManager here balances the addActivity call in initDatas.
		super.onDestroy();
		activityState = ACTIVITY_DESTROY;
		AppLog.state(this.getClass(), "---------onDestroy ");
		//将当前Activity推出堆栈
		AppManager.getAppManager().finishActivity(this);
	}

	//初始化
	protected void initDatas()
	{
		// Called from onCreate, so each subclass is fixed to portrait and added to AppManager's
		// stack before its own onCreate code runs past the super call.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		AppManager.getAppManager().addActivity(this);	
	}


}
