/*
 * Runs a timed spelling quiz inside the word-quiz activity. onCreate turns the activity's question
 * JSON into a list of maps, and onCreateView shows the first item. Each item plays its sound and
 * animates the input row in. Pressing Done on the keyboard or the next button times the answer,
 * grades it against the stored spelling and advances spellIndex, writing counters and id strings
 * shared on the activity. After the last item the list is handed to the application object, and
 * the activity is either told to commit the results or to move on to its next step.
 */
package com.pridalia.app.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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

public class FragmentSpellTest extends Fragment implements View.OnClickListener{

	/**
	 * Both codes are only passed to testOver, to pick which hand-off to the activity happens once
	 * every question has been answered.
	 */
	private static final int COMPLETE = 4;						//提交测验结果
	private static final int NEXTTYPE = 6;						//通知界面进入下一步
	private TextView quizTypeTextView;
	private Button nextButton;
	private RelativeLayout editTextLayout;
	private EditText inputEditText;
	private TextView declareTextView;
	private InputMethodManager imm;
	
	private String wordId;
	private String spelling;
	private String userSpelling;
	private String soundFile;
	private String questionId;
	private String questionIndex;
	/**
	 * Position of the question on screen; after each answer it points one past the answered
	 * question, so it equals the list size once the quiz is done.
	 */
	private int spellIndex = 0;	
	
	private ActivityWordQuiz activity;
	private Animation animation;
	
	/**
	 * One map per question, filled by parseQuestion; the same maps later receive the user's answer
	 * and result and are handed over as the final results.
	 */
	private List<Map<String, Object>> spellQuestionList = new ArrayList<Map<String, Object>>();
	private Mp3Player player;
	/**
	 * Time of the last answer, or of showing the first question, from which calculateTime measures
	 * each interval.
	 */
	private long clickTime;
	
	/**
	 * Runs after onCreate, so spellQuestionList is already filled when showNextQuestion displays
	 * the first item; with an empty list it goes straight to testOver.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View spellTestLayout = inflater.inflate(R.layout.fragment_old_spell_test, null);
		
		quizTypeTextView = (TextView) spellTestLayout.findViewById(R.id.quizTypeTextView);
		declareTextView = (TextView) spellTestLayout.findViewById(R.id.declareTextView);
		editTextLayout = (RelativeLayout) spellTestLayout.findViewById(R.id.editTextLayout);
		inputEditText = (EditText) spellTestLayout.findViewById(R.id.spellTestEditText);
		imm = (InputMethodManager) inputEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
		nextButton = (Button) spellTestLayout.findViewById(R.id.nextButton);
		
		inputEditText.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		
		quizTypeTextView.setText(R.string.spell_title);
		declareTextView.setText(R.string.spell_declare);
		
		setEditTextAction();
		showNextQuestion();
			
		return spellTestLayout;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Every later step reads and writes fields of this ActivityWordQuiz, so the cast ties the
		// fragment to that activity.
		activity = (ActivityWordQuiz) getActivity();
		animation = AnimationUtils.loadAnimation(getActivity(), R.anim.topic_enter);		
		player = new Mp3Player(activity);
		
		//直接从ActivityWordQuiz中的questionObj去取拼写题
		JSONArray spellArray = activity.questionObj.getJSONArray("4");
		// Parsing here, before any view exists, means the question list is ready when onCreateView
		// shows the first item.
		parseQuestion(spellArray);
		
		//记录拼写题数量
		activity.spellCount = spellArray.size();		
			
		//设置动画监听
		animation.setAnimationListener(new Animation.AnimationListener() {
			
			// Clearing the text and hiding the input row while the animation starts keeps the
			// previous answer from showing during the transition.
			@Override
			public void onAnimationStart(Animation animation) {
				inputEditText.setText("");
				editTextLayout.setVisibility(View.GONE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			// Once the row has animated in it is shown again and focused, and the soft keyboard is
			// toggled so the user can type at once.
			@Override
			public void onAnimationEnd(Animation animation) {
				editTextLayout.setVisibility(View.VISIBLE);
				inputEditText.requestFocus();	
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);	
			}
		});	
	}
	
	/**
	 * Builds one map per entry; rightAnswer repeats spelling and result starts at 2, which
	 * recordCurrentAnswer keeps for a blank answer and replaces with 0 when right or 1 when wrong.
	 * questionIndex continues the activity's numbering: with learningCount 10, the entry at i = 2
	 * gets "13".
	 */
	public void parseQuestion(JSONArray array){
		
		Map<String, Object> questionMap;
		JSONObject questionObject;
		for (int i = 0; i < array.size(); i++) {
			questionObject = array.getJSONObject(i);
			questionMap = new HashMap<String, Object>();
			
			questionMap.put("wordId", questionObject.getString("wordId"));
			questionMap.put("spelling", questionObject.getString("spelling"));
			questionMap.put("meaning", "");
			questionMap.put("questionId", questionObject.getString("questionId"));
			questionMap.put("soundFile", questionObject.getString("soundFile"));
			questionMap.put("questionIndex", String.valueOf(activity.learningCount + i + 1));
			questionMap.put("rightAnswer", questionObject.getString("spelling"));
			questionMap.put("questionType", ActivityBase.SPELL_TYPE);
			questionMap.put("result", 2);
			
			spellQuestionList.add(questionMap);
		}
	}
	
	/**
	 * 
	* @title: setEditTextAction 
	* @description: 监听键盘完成键
	* @return void
	 */
	private void setEditTextAction(){
		
		inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			// Only the Done action is consumed; returning false for anything else leaves it to the
			// editor. The three calls match the next button and must keep this order, since
			// recordCurrentAnswer advances spellIndex before showNextQuestion reads it.
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
							
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					
					calculateTime();
					//记录当前答案	
					recordCurrentAnswer();
					//显示下一题or结束测试
					showNextQuestion();
					return true;
				}
				
				return false;
			}
		});
	}
	
	/**
	 * 
	* @title: showNextQuestion 
	* @description: 显示下一题
	* @return void
	 */
	private void showNextQuestion(){		
					
		// Same as spellIndex < size: with three questions, indexes 0 to 2 are shown and index 3
		// ends the quiz.
		if (spellIndex <= spellQuestionList.size() - 1) {
			//隐藏键盘
			imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
			
			inputEditText.setText("");
			generateCurrentQuestion();
			executeAnimation();
			
			//播放声音文件
			player.downAndPlaySound(0, soundFile, activity);
			
			
		} 
		//完成所有的测验
		else {
			
			// The five-dimension quiz type passes control back to the activity's handler so
			// another step can follow; every other type submits the results directly.
			if(activity.app.quizType == ActivityBase.FIVE_DIMENSION)
				testOver(NEXTTYPE);
			else
				testOver(COMPLETE);
		}			
	}
	
	/**
	 * 
	* @title: testOver 
	* @description: 测验结束
	* @return void
	 */
	private void testOver(int type){
		//记录最终结果
		recordFinalResult(); 
		
		// The result list is stored before either branch, so the activity has the full answers
		// whichever path it takes.
		switch (type) {
		case COMPLETE:
			
			activity.commitTestResult();
			break;
		case NEXTTYPE:
			
			Log.i("send","发消息了");	
			activity.mHandler.sendEmptyMessage(ActivityBase.SPELLMODE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 取出当前test
	 * @title: generateCurrentQuestion 
	 * @return void
	 */
	private void generateCurrentQuestion() {
		
		// These fields hold the on-screen question until the next call; recordCurrentAnswer grades
		// against them and the sound replay uses soundFile.
		wordId = spellQuestionList.get(spellIndex).get("wordId").toString();
		spelling = spellQuestionList.get(spellIndex).get("spelling").toString();
		soundFile = spellQuestionList.get(spellIndex).get("soundFile").toString();
		questionId = spellQuestionList.get(spellIndex).get("questionId").toString();
		questionIndex = spellQuestionList.get(spellIndex).get("questionIndex").toString();				
	}
	
	/**
	 * 
	* @title: executeAnimation 
	* @description: 填充数据并执行动画
	* @return void
	 */
	private void executeAnimation() {
		
		// Attaching and starting the animation fires the listener set in onCreate, which hides and
		// clears the input row, then shows and focuses it.
		editTextLayout.setAnimation(animation);
		animation.start();
		
		activity.rateTextView.setText("进度" + questionIndex +"/" + activity.totalCount);			
		
		// The timer starts when the first question appears, so the first answer is measured from
		// here.
		if (spellIndex ==0) {
			clickTime = System.currentTimeMillis();
			
			Log.i("startTime", String.valueOf(clickTime));
		}
		
	}
	
	/**
	 * 
	* @title: recordCurrentAnswer 
	* @description: 记录当前试题写入应用内
	* @return void
	 */
	public void recordCurrentAnswer() {
		
		// The answer is trimmed before comparison, so surrounding spaces never make it wrong; the
		// comparison itself is case-sensitive.
		userSpelling = inputEditText.getText().toString().trim();
		spellQuestionList.get(spellIndex).put("userAnswer", userSpelling);
		spellQuestionList.get(spellIndex).put("questionType", ActivityBase.SPELL_TYPE);
		
		//检查是否答对
		if (TextUtils.isEmpty(userSpelling)) {
			
			// A blank answer counts as an error in the activity's id strings but leaves result at
			// 2 and does not touch rightCount. Ids are appended with a trailing comma, so two
			// entries read like "12,15,".
			activity.spellErrorIds += wordId + ",";			
			activity.errorQuestionIds += questionId + ",";
			
			Log.i("未答",spellIndex+"未答");
		}		
		else if (spelling.equals(userSpelling)) {
			
			activity.spellRightIds += wordId + ",";
			activity.rightCount ++;
			spellQuestionList.get(spellIndex).put("result", 0);
			
			Log.i("dui", spellIndex + "duile");		
		}
		else {
			
			activity.spellErrorIds += wordId + ",";			
			activity.errorQuestionIds += questionId + ",";
			
			spellQuestionList.get(spellIndex).put("result", 1);
			
			Log.i("cuo", spellIndex + "cuole");
		}
		
		//索引递增
		spellIndex ++;
	}
	/**
	 * 
	* @title: calculateTime 
	* @description: 累计答题用时，超过一分钟的间隔不计入
	* @return void
	 */
	private void calculateTime() {
		
		// Gaps of a minute or more are dropped but still reset clickTime: with clickTime 10000 and
		// nowTime 25000, 15000 ms is added; with nowTime 80000 nothing is added and the next
		// interval starts from 80000.
		long nowTime = System.currentTimeMillis();
		if (nowTime - clickTime < 60000L )
			activity.spentTime += (nowTime - clickTime);
		clickTime = nowTime;
		Log.i("spentTime", String.valueOf(activity.spentTime) + "ms");
	}
	
	/**
	 * 
	* @title: recordFinalResult 
	* @description: 记录测验的结果
	* @return void
	 */
	public void recordFinalResult(){
		
		// The application receives a reference to this fragment's list rather than a copy, so the
		// maps it holds are the ones graded here.
		activity.app.spellResultList = null;
		activity.app.spellResultList = spellQuestionList;
	}

	@Override
	public void onClick(View v) {

		// Tapping the input field replays the current word's sound; the next button takes the same
		// time, grade and advance path as the keyboard Done action.
		switch (v.getId()) {
		
		case R.id.nextButton:
			
			calculateTime();
			//记录答案 				
			recordCurrentAnswer();
			//若已经结束则结束测验，否则显示下一题
			showNextQuestion();			
			break;
		case R.id.spellTestEditText:
			
			player.downAndPlaySound(0, soundFile, activity);
			break;
			
		default:
			break;
		}
		
	}	

}
