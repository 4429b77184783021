package com.pridalia.app;

import android.app.Application;

import com.pridalia.app.db.DBHelper;
import com.pridalia.app.entity.DaoMaster;
import com.pridalia.app.entity.DaoSession;
import com.pridalia.app.entity.ResultEntity;
import com.pridalia.app.entity.UserBean;
import com.pridalia.app.entity.WordBean;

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
	/* The account as typed at the mid version's login. */
	public String inputAccount = "";
	public String password = "";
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
	/* The push service's token of this device, sent to the server from the home screen. */
	public static String deviceToken;

	/* The logged-in user, from the login reply. */
	public UserBean user;
	/* Type of the current study module: 0 memory, 1 spell, 21 dictate, 13 sentence listen,
	 * 14 sentence translate, 82 sentence write, 126 word listen, 157 example listen, 94-96 red words. */
	public int moduleType;
	public int moduleGroup;
	/* Module type of the quiz taken from a module tile; the score screen retries by it. */
	public int currentQuizType;
	public int quizTypeId;
	public int stage;
	public int studyMode;
	public int maxCount;
	public int beanType;
	/* Word list of a unit: 1 while reading after the recording, and whether its first row was opened. */
	public int recordMode;
	public int firstExpanded;
	public Integer reviewType = 0;
	public int studyCode;
	public String studyName;
	public String studyTag;
	public String subtitle;
	public String nickName;
	public String mustLearnFlag;
	public boolean hasMustLearnTask;
	public boolean enterFlag;
	public boolean hasStudyPlan;
	public boolean planMode;
	public boolean courseCenterOpened;
	public boolean effectQuizPending;
	public boolean skipNavigation;
	public boolean finishOnExit;
	public boolean hasPendingReward;
	public boolean showScoreButton;
	public boolean isReviewMode;
	public boolean isReviewQuiz;
	public boolean noProgram;
	public boolean programLoaded;
	public boolean hasUnit;
	public boolean inRedWord;
	public boolean programChecked;
	public boolean programStatusChecked;
	public boolean dailyPlanProgramChecked;
	public boolean planStarted;
	public boolean startFromPlan;
	public boolean learningFromDailyPlan;
	public boolean redPacketClicked;
	public boolean redPacketQuizStarted;
	public int redPacketRecordId;
	public int cementPacketFlag;
	public int reviewPacketFlag;
	public int resultCount;
	/* Words handed from one screen to the next. */
	public List<WordBean> wordList;
	/* Answers of the last quiz, by question type, for the result screens. */
	public List<ResultEntity> sentenceResults = new ArrayList<>();
	public List<ResultEntity> sectionOneResults = new ArrayList<>();
	public List<ResultEntity> sectionTwoResults = new ArrayList<>();
	public List<ResultEntity> sectionThreeResults = new ArrayList<>();
	public List<ResultEntity> sectionFourResults = new ArrayList<>();
	public List<ResultEntity> sectionFiveResults = new ArrayList<>();
	public List<ResultEntity> sectionSixResults = new ArrayList<>();
	/* Answers of the mid version's last word quiz, by question type. */
	public List<ResultEntity> choiceQuestions, blankQuestions, pairQuestions, spellQuestions, dictateQuestions;
	
	/**
	 * Returns null until onCreate has run.
	 */
	public static MyApplication getInstance() {
		return instance;
	}

	private static DaoSession daoSession;

	/**
	 * The greenDAO session over the local account database (hs.db); null until onCreate has run.
	 */
	public static DaoSession getDaoSession() {
		return daoSession;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Only classList and studentList are created here; the other lists stay null until
		// something assigns them.
		classList = new ArrayList<Map<String,Object>>();
		
		this.studentList = new ArrayList<List<Map<String,Object>>>();
		daoSession = new DaoMaster(new DBHelper(this).getWritableDb()).newSession();
		 // instance is set last, after the lists exist.
		 instance = this;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
