/*
 * Runs a multiple-choice word quiz inside ActivityWordQuiz. onCreate splits the activity's
 * questionObj into three lists: English-to-Chinese, Chinese-to-English and listening. onCreateView
 * then shows the first question. The groups are asked in that fixed order, and each group is
 * walked by its own index. Tapping an option writes the answer into that question's map and into
 * the activity's shared counters and id strings, then moves on. When all groups are done, the
 * lists are handed to the activity's app, and the result is either committed or a next-level
 * message is sent.
 */
package com.pridalia.app.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.ActivityBase;
import com.pridalia.app.R;
import com.pridalia.app.activity.ActivityWordQuiz;
import com.pridalia.app.utils.Mp3Player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 闯关测试
 *
 */

public class FragmentLearnTest extends Fragment implements View.OnClickListener{
	
	private TextView quizIndexTextView;					//测试题次		
	private TextView declareTextView;					//测试题声明
	private TextView questionTextView;					//测试题内容	
	private RelativeLayout optionsLayout;				//选项布局			
	private TextView optionATextView;				//选项A
	private TextView optionBTextView;				//选项B
	private TextView optionCTextView;				//选项C
	private TextView optionDTextView;				//选项D
	
	/**
	 * Options of the question now on screen, set by generateCurrentQuestion.
	 */
	private List<Map<String, Object>> answerList;	//答案		
	/**
	 * Each map holds one parsed question; its "result" and "userAnswer" entries are rewritten as
	 * the user answers, and recordFinalResult assigns these list references to the app.
	 */
	public List<Map<String, Object>> eng2chnList;	//英译汉列表
	public List<Map<String, Object>> chn2engList;	//汉译英列表
	public List<Map<String, Object>> listenList;	//听力列表

	/**
	 * Option texts for the current question, filled from spelling or meaning depending on
	 * quizType; only four slots exist.
	 */
	String[] options = new String[4];
	
	private ActivityWordQuiz activity;
	private Mp3Player player;						//mp3播放类
	private Animation animation;					//动画
	
	/**
	 * Start of the timing window for the current question in milliseconds; reset on every answer.
	 */
	private long clickTime;							//点击时间
	
	private String spelling;						//单词拼写	
	private String meaning;							//单词释义
	private String soundFile;						//单词读音
	private String currentWordId;               	//当前单词ID

	private String currentQuestionId;				//当前问题ID
	
	/**
	 * Index 0 to 3 of the tapped option, set in onClick before checkAnswer so recordCurrentResult
	 * can store it.
	 */
	private int userAnswer;							//用户答案	
	/**
	 * Running count of questions shown across all three groups, used only for the progress text.
	 */
	private int questionIndex;						//题号
	
    /**
     * Positions of the next unanswered question in each list; only recordCurrentResult increases
     * them, and showNextQuestion compares them with the list sizes.
     */
    private int c2eIndex;                     
	private int e2cIndex;
	private int lsnIndex;

    /**
     * Modes for testOver: COMPLETE commits the result, NEXTTYPE posts a message to the activity
     * handler.
     */
    private static final int COMPLETE = 4;
    private static final int NEXTTYPE = 6;
    
    /**
     * Correctness of options A to D for the current question, copied from flags by setFlag so
     * checkAnswer can test the tapped letter.
     */
    private boolean flagA, flagB, flagC, flagD; 	//正确标志
    boolean[] flags = new boolean[4]; 

    /**
     * Group codes used by parseQuestion and quizType; the maps instead store ActivityBase type
     * constants under "questionType".
     */
    private static final int E2CTYPE = 1;			//英译汉
    private static final int C2ETYPE = 2;			//汉译英
    private static final int LSNTYPE = 3;			//听力

    /**
     * Group of the question on screen; it picks the option text, the list recordCurrentResult
     * updates, and whether tapping the question replays sound.
     */
    private int quizType;							//测试种类

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be an ActivityWordQuiz whose questionObj is already filled, since it is
		// read right below.
		activity = (ActivityWordQuiz) getActivity();
		player = new Mp3Player(activity);
		eng2chnList = new ArrayList<Map<String,Object>>();
		chn2engList = new ArrayList<Map<String,Object>>();
		listenList = new ArrayList<Map<String, Object>>();
		// Keys "1", "2" and "3" hold the three groups; each must be present as an array, because
		// their sizes are read below.
		JSONArray listenArray = activity.questionObj.getJSONArray("3");
		JSONArray chn2engArray = activity.questionObj.getJSONArray("2");
		JSONArray eng2chnArray = activity.questionObj.getJSONArray("1");
		// Parse order matters: parseQuestion numbers C2E questions after eng2chnList.size() and
		// listening questions after both sizes. For example, 5 E2C and 3 C2E questions give the
		// first listening question index 9.
		parseQuestion(E2CTYPE, eng2chnArray);
		parseQuestion(C2ETYPE, chn2engArray);
		parseQuestion(LSNTYPE, listenArray);
		activity.learningCount = listenArray.size()+ chn2engArray.size() + eng2chnArray.size();
		animation = AnimationUtils.loadAnimation(getActivity(), R.anim.topic_enter);
		// Hides the four options while the options layout animates in and shows them at its end,
		// so a GONE option cannot be tapped mid-animation.
		animation.setAnimationListener(new Animation.AnimationListener(){
		    
		    @Override
		     public void onAnimationEnd(Animation arg0) {
		         optionATextView.setVisibility(View.VISIBLE);
		         optionBTextView.setVisibility(View.VISIBLE);
		         optionCTextView.setVisibility(View.VISIBLE);
		         optionDTextView.setVisibility(View.VISIBLE);
		     }
		     @Override
		     public void onAnimationRepeat(Animation arg0) {		     
		     }
		     @Override
		     public void onAnimationStart(Animation arg0) {
		         optionATextView.setVisibility(View.GONE);
		         optionBTextView.setVisibility(View.GONE);
		         optionCTextView.setVisibility(View.GONE);
		         optionDTextView.setVisibility(View.GONE);
		     }
		});
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View learnTestLayout = inflater.inflate(R.layout.fragment_learn_test, container, false); //片段布局
		quizIndexTextView = (TextView) learnTestLayout.findViewById(R.id.quizIndexTextView);
		declareTextView = (TextView) learnTestLayout.findViewById(R.id.declareTextView);
		questionTextView = (TextView) learnTestLayout.findViewById(R.id.questionTextView);	
		optionsLayout = (RelativeLayout) learnTestLayout.findViewById(R.id.optionsLayout);
		optionATextView = (TextView) learnTestLayout.findViewById(R.id.optionATextView);
		optionBTextView = (TextView) learnTestLayout.findViewById(R.id.optionBTextView);
		optionCTextView = (TextView) learnTestLayout.findViewById(R.id.optionCTextView);
		optionDTextView = (TextView) learnTestLayout.findViewById(R.id.optionDTextView);
		// The question text is clickable too; onClick uses it only to replay sound for listening
		// questions.
		optionATextView.setOnClickListener(this);
		optionBTextView.setOnClickListener(this);
		optionCTextView.setOnClickListener(this);
		optionDTextView.setOnClickListener(this);
		questionTextView.setOnClickListener(this);	
		// Shows the first question now that the views exist; the lists were already filled in
		// onCreate.
		showNextQuestion();
		return learnTestLayout;
	}


	/**  分析问题
	 *
	 * @param type
	 * @param array
	 */
	@SuppressWarnings("unchecked")
	public void parseQuestion(int type, JSONArray array){
		
		// Builds one map per question with its word fields, an "options" list of answer maps, and
		// the index of the correct answer.
		for(int i = 0; i < array.size(); i++) {			  
			JSONObject questionObject = array.getJSONObject(i); //获取每个问题对象
			Map<String, Object> questionMap = new HashMap<String, Object>();
            // This local list shadows the field and becomes this question's "options".
            List<Map<String, Object>> answerList = new ArrayList<Map<String, Object>>();
		    JSONArray answerArr = questionObject.getJSONArray("answers");
		    
		    for (int j = 0; j < answerArr.size(); j++) {
		    	Map<String, Object> answerMap = new HashMap<String, Object>();
		    	JSONObject answerObject = answerArr.getJSONObject(j); 
		    	answerMap.put("spelling", answerObject.getString("spelling"));
		    	answerMap.put("meaning", answerObject.getString("meaning"));
		    	answerMap.put("correct",answerObject.getBoolean("correct"));
		    	answerList.add(answerMap);
		    	// If several answers are marked correct, the last one's index is kept; if none is,
		    	// "rightAnswer" is absent.
		    	if (answerObject.getBoolean("correct")) {
		    		questionMap.put("rightAnswer", j);
                }
            }
		    
            questionMap.put("wordId", questionObject.getString("wordId"));
			questionMap.put("spelling", questionObject.getString("spelling"));
			questionMap.put("meaning", questionObject.getString("meaning"));
			questionMap.put("questionId", questionObject.getString("questionId"));
			questionMap.put("soundFile", questionObject.getString("soundFile"));
			questionMap.put("options", answerList);//整合问题
			// "result" starts at 2 for unanswered; recordCurrentResult sets 0 for right and 1 for
			// wrong. "userAnswer" starts at 0.
			questionMap.put("result", 2);
			questionMap.put("userAnswer", 0);
			
			switch (type){
			case E2CTYPE:         //英译汉类型
			    // questionIndex is 1-based across all groups and stored as a String.
			    questionMap.put("questionIndex", String.valueOf(i + 1));
			    questionMap.put("questionType", ActivityBase.E2C_TYPE);
			    eng2chnList.add(questionMap);
			    break;
			case C2ETYPE:
				questionMap.put("questionIndex", String.valueOf(eng2chnList.size() + i + 1));
			    questionMap.put("questionType", ActivityBase.C2E_TYPE);
			    chn2engList.add(questionMap);
			    break;
			case LSNTYPE:
				questionMap.put("questionIndex", String.valueOf(eng2chnList.size() + chn2engList.size() + i + 1));
				questionMap.put("questionType", ActivityBase.LISTEN_TYPE);
				listenList.add(questionMap);
				break;
			}
		}
	}				    			

	/**  显示下一关问题
	 * 
	 */
	private void showNextQuestion(){
		// An empty list is skipped because its index 0 already fails the test (0 <= -1 is false),
		// so the flow goes straight to the next group or ends.
		if (e2cIndex <= eng2chnList.size()-1) {
			showE2CQuestion();
		}else if (c2eIndex <= chn2engList.size() - 1){
			showC2EQuestion();
		}else if (lsnIndex <= listenList.size() - 1){
			// For listening, the prompt is the sound and a background image, so the old text is
			// cleared.
			questionTextView.setText("");
			showListenQuestion();
		}else{
           	Log.i("alert", "答完了");
           	Log.i("right", activity.selectRightIds);
			Log.i("error", activity.selectErrorIds);
			// app.quizType FIVE_DIMENSION sends the next-level message; any other value commits the
			// result.
			if(activity.app.quizType == ActivityBase.FIVE_DIMENSION) {
				testOver(NEXTTYPE);			
			}else {
				testOver(COMPLETE);
			}		
		}
	}
	
	/**
	 * Restarts the options' entrance animation and updates the activity's progress. For example,
	 * the third question with totalCount 20 shows "进度3/20".
	 */
	private void executeAnimation(){
		optionsLayout.setAnimation(animation);
		animation.start();			
		questionIndex++;
		activity.rateTextView.setText("进度" + questionIndex + "/" + activity.totalCount);
		// Until the first E2C answer, timing starts when the question is shown; after that,
		// checkAnswer resets clickTime on each answer.
		if (e2cIndex == 0){
			clickTime = System.currentTimeMillis();
			Log.i("startTime", String.valueOf(clickTime));
		}
	}
	
	//最后一个测试完后，记录结果
	public void recordFinalResult(){
	    // Passes the lists, with the answers and results written during the quiz, to the app
	    // object.
	    activity.app.e2cResultList = eng2chnList;
		activity.app.c2eResultList = chn2engList;
		activity.app.lsnResultList = listenList;

	}
	
   /** 测试结束
    * 
    */
    private void testOver(int type) {
       // Results are stored on the app before committing or changing level, so both paths see
       // them.
       recordFinalResult();
		switch(type) {
	    	case COMPLETE:
			    activity.commitTestResult();
			    break;
		  	case NEXTTYPE://进入新关卡
			    Log.i("send", "发消息了");		
			    activity.mHandler.sendEmptyMessage(ActivityBase.LEARNINGMODE);
			    break;
			}       	     
	} ;
		
	/** 获取当前问题信息
	 * 
	 * @param questionList
	 * @param questionIndex
	 */
   @SuppressWarnings("unchecked")
   private void  generateCurrentQuestion(final List<Map<String, Object>> questionList,final int questionIndex){
		// Copies the question's fields into the fields read by the show methods, playWordSound and
		// recordCurrentResult.
		spelling = questionList.get(questionIndex).get("spelling").toString();
		meaning = questionList.get(questionIndex).get("meaning").toString();
		soundFile = questionList.get(questionIndex).get("soundFile").toString();
		currentWordId = questionList.get(questionIndex).get("wordId").toString();
		currentQuestionId = questionList.get(questionIndex).get("questionId").toString();
		answerList = (List<Map<String, Object>>) questionList.get(questionIndex).get("options");
        // Each question needs at least four answers, since four flags are read; more than four
        // would overflow the four-slot options array.
        for (int i = 0; i < flags.length; i++) {
			flags[i] = (Boolean) answerList.get(i).get("correct");
        }
        // C2E shows English spellings as options; E2C and listening show Chinese meanings.
        switch (quizType) {
		case C2ETYPE:
			for (int i = 0; i < answerList.size(); i++) {
				options[i] = answerList.get(i).get("spelling").toString();
			}
			break;
		default:
			for (int i = 0; i < answerList.size(); i++) {
				options[i] = answerList.get(i).get("meaning").toString();
			}
			break;
		}
        setFlag(flags);
        showAnswer(options);   	
    }
	
	/** 显示英译汉测试题
	 *
	 */
	private void showE2CQuestion(){
		// quizType is set before generateCurrentQuestion because it decides which field fills the
		// options.
		quizType = E2CTYPE;
		quizIndexTextView.setText("英译汉第" + (e2cIndex+1)+"题");
		declareTextView.setText("(请根据英文单词选择正确的中文词义)");	
	    generateCurrentQuestion(eng2chnList, e2cIndex);
	    // Set after generateCurrentQuestion, which fills spelling.
	    questionTextView.setText(spelling);
	}

	/** 显示汉译英测试题
	 *
	 */
	private void showC2EQuestion(){
		quizType =  C2ETYPE;
		quizIndexTextView.setText("汉译英第" + (c2eIndex+1) + "题");
		declareTextView.setText("(请根据中文词义选择正确的英文单词)");	
		generateCurrentQuestion(chn2engList, c2eIndex);
		questionTextView.setText(meaning);		
	}
	
	/** 显示听力测试题
	 *
	 */
	private void showListenQuestion(){
		quizType = LSNTYPE;
		quizIndexTextView.setText("听力第" + (lsnIndex+1)+"题");
		declareTextView.setText("(请根据听到的读音选择正确的中文词义)");	
		questionTextView.setBackgroundResource(R.drawable.listen);
		generateCurrentQuestion(listenList, lsnIndex);
		// The sound plays as soon as the question loads; tapping the question plays it again.
		player.downAndPlaySound(0, soundFile, activity);
	}
	
	
	/** 设置正确答案标志
	 * 
	 * @param flags
	 */
    private void setFlag(boolean[] flags) {
    	flagA = flags[0];
    	flagB = flags[1];
    	flagC = flags[2];
    	flagD = flags[3];
    }
	
	/** 显示答案
	 * 
	 * @param options
	 */
	private void showAnswer(String[] options){
		// Starting the animation hides the options at once, and they reappear only when it ends.
		executeAnimation();
		optionATextView.setText("A." + options[0]);
		optionBTextView.setText("B." + options[1]);
		optionCTextView.setText("C." + options[2]);
		optionDTextView.setText("D." + options[3]);		
	}
		
	
	/** 记录答题结果
	 * 
	 * @param isRight
	 */
    @SuppressWarnings("unchecked")
	private void recordCurrentResult(Boolean isRight) {
    	// Stores the tapped index and the result in the current question's map. It appends the
    	// word id to the right or wrong string, comma-terminated (e.g. "12,34,"). A wrong answer
    	// also appends the question id, and a right one counts up rightCount. Advancing the
    	// group's index is what lets showNextQuestion move on.
    	switch (quizType) {
		case E2CTYPE:
			eng2chnList.get(e2cIndex).put("userAnswer", userAnswer);
			if (isRight) {			
				activity.selectRightIds += currentWordId + ",";//记录正确单词ID
				activity.rightCount++;					//记录正确题数	
				Log.i("result", e2cIndex + eng2chnList.get(e2cIndex).get("result").toString());
			    eng2chnList.get(e2cIndex).put("result", 0);
			   				
			}else {
				activity.selectErrorIds += currentWordId + ",";	//记录错误单词ID		    
				activity.errorQuestionIds += currentQuestionId +",";//记录错误问题ID
				eng2chnList.get(e2cIndex).put("result", 1);
			}
			Log.i("e2cResul", eng2chnList.toString());
			e2cIndex++;
			break;
		case C2ETYPE:
			chn2engList.get(c2eIndex).put("userAnswer", userAnswer);
			if (isRight) {		
				activity.selectRightIds += currentWordId + ",";
				activity.rightCount++;			
				chn2engList.get(c2eIndex).put("result", 0);			
			} else {
				activity.selectErrorIds += currentWordId + ",";
				activity.errorQuestionIds += currentQuestionId + ",";
				chn2engList.get(c2eIndex).put("result", 1);				
			}
			Log.i("c2eResul", chn2engList.toString());
			c2eIndex++;
			break;
		case LSNTYPE:
			listenList.get(lsnIndex).put("userAnswer", userAnswer);
			if (isRight) {			
				activity.selectRightIds += currentWordId+",";
				activity.rightCount++;			
				listenList.get(lsnIndex).put("result", 0);
			}else {
				activity.selectErrorIds += currentWordId + ",";
				activity.errorQuestionIds += currentQuestionId+",";
				listenList.get(lsnIndex).put("result", 1);
			}
			Log.i("lisnResul",listenList.toString());
			lsnIndex++;
			break;
		}
    }   

	/** 选择答案
	 * 
	 * @param option
	 */
	private void checkAnswer(char option) {
		// Time since the previous answer, or since the first display, is added before clickTime is
		// reset, so each question is timed from the prior answer.
		calculateTime();
		clickTime = System.currentTimeMillis();
		// A tapped letter counts as right exactly when its flag is true; after recording,
		// showNextQuestion shows the next question or ends the test.
		switch (option) {
		case 'A':
			if  (flagA){
				recordCurrentResult(true);
			}else {
				recordCurrentResult(false);
			}
			break;
		case 'B':
			if (flagB){
				recordCurrentResult(true);
			} else {
				recordCurrentResult(false);
			}
			break;
		case 'C': 
			if(flagC){
				recordCurrentResult(true);
			}else {
				recordCurrentResult(false);
			}
			break;
		case 'D':
			if (flagD) {
				recordCurrentResult(true);
			}else{
				recordCurrentResult(false);
			}				
			break;
		}
		showNextQuestion();
		if (activity.selectRightIds != null) {
			Log.i("right",activity.selectRightIds);
		}
		if (activity.selectErrorIds != null) {
			Log.i("error",activity.selectErrorIds);	
		}			
	}

	@Override
	public void onClick(View v) {
		// userAnswer is set before checkAnswer, because recordCurrentResult stores it.
		switch (v.getId()) {
		case R.id.questionTextView: 
			playWordSound();
			break;
		case R.id.optionATextView:
			userAnswer = 0;
			checkAnswer('A');
			break;
		case R.id.optionBTextView:
			userAnswer = 1;
			checkAnswer('B');
			break;
		case R.id.optionCTextView:
			userAnswer = 2;
			checkAnswer('C');
			break;
		case R.id.optionDTextView:
			userAnswer = 3;
			checkAnswer('D');
			break;
		}
	}
	
	/** 播放单词读音
	 * 
	 */
	private void playWordSound(){
		// Only listening questions replay sound; tapping the question in other groups does
		// nothing.
		if (quizType== LSNTYPE) {
			player.downAndPlaySound(0, soundFile, activity);
		}
	}

	/** 计算答题时间
	 * 
	 */
	private void calculateTime() {
		long currentTime = System.currentTimeMillis(); 
		// Gaps of one minute or more are dropped: 45000 ms adds 45000, while 70000 ms adds
		// nothing.
		if (currentTime - clickTime < 60000){
          activity.spentTime += (currentTime - clickTime);
		}
		Log.i("spentTime", String.valueOf(activity.spentTime) + "ms");
	}
	
}
