/*
 * Runs a timed sentence-ordering quiz: it downloads a list of sentences, shows each one's words as
 * shuffled tiles, and the learner taps tiles into blank slots in order. Control moves through the
 * handler. generateQuestion loads the sentence at index into allWords and the per-sentence arrays,
 * then FIRSTSENTENCELISTENER builds the slots and tiles and starts a one-second countdown that
 * reposts itself until it reaches zero. A sentence ends either when onClick fills the last slot or
 * when the countdown expires; both record the answer and send REMOVEANDNEXT, which clears the
 * views and calls generateQuestion again. After the last sentence the score, coins and id strings
 * are posted, and on success the result screen opens with the answered sentence list.
 */
package com.pridalia.app.activity;

import android.Manifest;
import android.app.ActionBar.LayoutParams;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pridalia.app.ActivityBase;
import com.pridalia.app.R;
import com.pridalia.app.utils.ActivityUtil;
import com.pridalia.app.utils.AppLog;
import com.pridalia.app.utils.Mp3Player;
import com.pridalia.app.utils.RandomUtil;
import com.pridalia.app.utils.ToastUtil;
import com.pridalia.app.view.CustomDialog;
import com.pridalia.app.view.LoadingLayout;
import com.pridalia.app.view.WordWrapView;
import com.pridalia.app.view.WordWrapView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements OnClickListener itself so that every slot and tile created at runtime shares one
 * click handler, which tells them apart by view id.
 */
public class ActivitySentenceQuiz extends ActivityBase implements OnClickListener {
	private static final String TESTPAPER_URL="http://www.quiz-server.example/InitStudy/sentenceInit/data/sentenceQuizData.jsp";
	private static final String COMMIT_URL = "http://www.quiz-server.example/InitStudy/rest/quizflow/update";
	private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
	private WordWrapView2 inputLayout;
	private WordWrapView inputArea;
	private TextView countdowntime_value;
	private TextView sentence_count_value;
	private TextView sentence_jindu_value;
	private TextView sentence_chinese_value;
	private Button btn_play;
	private LoadingLayout loadingLayout;
	private LinearLayout backLayout;
	private RelativeLayout btn_layout;
	private TextView titleTextView;
	
	
	/**
	 * Set in generateQuestion to 1.5 seconds per word, truncated, so 7 words give 10. It is
	 * decremented on the Timer thread and read on the main thread by the handler.
	 */
	private int countdown; // 倒计时时间
	private String sentence_chinese;
	
	/**
	 * Number of sentences shown so far. generateQuestion reads sentenceList at index before
	 * FIRSTSENTENCELISTENER increments it, so the sentence on screen sits at index - 1, and index
	 * equal to the list size means all are done.
	 */
	private int index ;
	private String quizStartTime;
	private int totalCount;
	private String sentenceSound;
	private String[] allWords;     //正确顺序的句子的单词数组
	private String[] randomWords;    //乱序句子的单词数组
	private TextView[] mTextViews;   //乱序单词框 
	private static final int GETSENTENCESUCCESS = 0x100;
	private static final int FIRSTSENTENCELISTENER = 0x101;
	private static final int COUNTDOWNTIME = 0x103;
	private static final int REMOVEANDNEXT = 0x104;
	/**
	 * For each answer slot, the position in mTextViews of the tile that filled it, so tapping a
	 * filled slot can make that same tile visible again.
	 */
	private int[] exit;
	private Animation animationUp;
	private Animation animationDown;
	public String currentQuestionId;
	private String currentWordId;
	/**
	 * One map per question with keys wordId, wordIndex, example_en_US, example_zh_CN,
	 * exampleSoundFileMP3 and words; recordAnswer later adds userAnswerWords, and the whole list
	 * is handed to the result screen.
	 */
	private List<Map<String, Object>> sentenceList;
	private int[] textBackgrounds = { R.drawable.text_view_bg1,
			R.drawable.text_view_bg2, R.drawable.text_view_bg3,
			R.drawable.text_view_bg4, R.drawable.text_view_bg5 };
	private Timer timer;
	private TimerTask timerTask;
	private Mp3Player player = null;
	/**
	 * These id strings are public and posted unchanged by commitTestResult; nothing in this class
	 * writes them.
	 */
	public String selectRightIds ="" ;
	public String selectErrorIds ="";
	public String spellRightIds ="";
	public String spellErrorIds ="";
	public String dictateRightIds ="";
	public String dictateErrorIds ="";
	public String errorQuestionIds ="";
	private LinearLayout underline;
	private TextView mTextView;
	private TextView upTextView;
	private TextView lowTextView;
	private TextView[] lowTextViews;
	private TextView[] upTextViews;
	/**
	 * Milliseconds spent answering, summed by calculateTime from the gaps between taps; uploaded
	 * in seconds and turned into coins.
	 */
	private long spentTime;
	private int score;
	/**
	 * Read from the paper response and compared with the new score in calculateCoin.
	 */
	private int maxScore;
	public String testPaperId;
	public String studyId;
	/**
	 * Start of the current timing gap; reset when a sentence is shown, on each tile tap and on
	 * each recorded answer.
	 */
	private long clickTime;
	private int coins;
	/**
	 * Sentences whose slots matched allWords exactly, as judged by isAllSame in recordAnswer; the
	 * score is derived from it.
	 */
	private int rightCount = 0;
	/**
	 * One id plus a trailing comma is appended per finished sentence, for example "12,15,";
	 * removeComma drops the final comma before upload.
	 */
	private String phonicsRightIds = "";  //在发音练习中做对的单词id
	private String phonicsErrorIds = "";  //在发音练习中做错的单词id

	/**
	 * Runs on the main thread; the Timer task reaches the views only through the messages posted
	 * here.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GETSENTENCESUCCESS:
				// GETSENTENCESUCCESS is sent only by the play button; in other modes the tap has
				// no effect here.
				if(app.device_int==LISTENMODE){
					playSentenceSound();
				}
				break;
			case FIRSTSENTENCELISTENER:
				loadingLayout.dismiss();
				// Incremented before the views are built, so the progress label shows a 1-based
				// number.
				index++;
				initInput();
				randomWords=random(allWords);//生成乱序后的数组
				initView();
				countdowntime_value.setVisibility(View.VISIBLE);
				countdowntime_value.setText(countdown+"");
				sentence_count_value.setText("/"+sentenceList.size()+"");
				sentence_jindu_value.setText(index+"");
				sentence_chinese_value.setText(sentence_chinese);
				clickTime = System.currentTimeMillis();
				if(app.device_int==LISTENMODE){
					playSentenceSound();
				}
				// Starts the first tick; later ticks are chained from the COUNTDOWNTIME case.
				startTime();
				break;
			case COUNTDOWNTIME:
				// On reaching zero the sentence is scored with whatever slots are filled, then the
				// next one is loaded.
				if(countdown==0){
					endTime();
					recordAnswer();
					handler.sendEmptyMessage(REMOVEANDNEXT);
				}else{
					// Otherwise shows the new value and schedules the next one-second tick.
					countdowntime_value.setText(countdown+"");
					startTime();
				}
				break;
			case REMOVEANDNEXT:
				// Clears the old slots and tiles; generateQuestion then either posts the next
				// sentence or, after the last, starts the upload.
				removeAndGone();
				generateQuestion();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_old_sentence_quiz);
		animationUp = AnimationUtils.loadAnimation(this, R.anim.sentence_up);
		animationDown = AnimationUtils.loadAnimation(this, R.anim.sentence_down);
		loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);

		btn_layout = (RelativeLayout) findViewById(R.id.btn_layout);
		inputLayout = (WordWrapView2) findViewById(R.id.input_Layout);
		inputArea = (WordWrapView) findViewById(R.id.linearLayout);
		
		// The loading page covers the screen until the paper is parsed and the first sentence is
		// built.
		loadingLayout.showLoadingPage(R.string.get_paper);
		getSentenceTestPaper();
		
		backLayout = (LinearLayout) findViewById(R.id.backLayout);
		backLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		countdowntime_value = (TextView) findViewById(R.id.generalTextView);
		sentence_count_value = (TextView) findViewById(R.id.sentence_count_value);
		sentence_jindu_value = (TextView) findViewById(R.id.sentence_jindu_value);
		titleTextView= (TextView) findViewById(R.id.titleTextView);
		if(app.testType == UNIT_QUIZ){
			titleTextView.setText(R.string.unit_test_title);
		}else if(app.testType == QUIZ_CENTER){
			titleTextView.setText(R.string.test_center);
		}
		sentence_chinese_value = (TextView) findViewById(R.id.sentence_chinese_value);
		btn_play = (Button) findViewById(R.id.btn_play);
		// In translate mode the Chinese sentence is the prompt and the play button is hidden; in
		// other modes the layout's defaults stay.
		if(app.device_int==TRANSLATEMODE){ 
			sentence_chinese_value.setVisibility(View.VISIBLE);
			btn_play.setVisibility(View.GONE);
		}
		btn_play.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(GETSENTENCESUCCESS);
			}
		});
		player = new Mp3Player(this);
	}
	
	/**
	 * 计算, 累计每道句子耗时.
	 */
	private void calculateTime() {
		long currentTime = System.currentTimeMillis();
		// Only gaps shorter than one minute count, so an idle pause of 90 s adds nothing while a
		// 20 s gap adds 20000 ms.
		if (currentTime - clickTime < 60 * 1000) {
			spentTime += currentTime - clickTime;
		}
		Log.i("spendTime",spentTime+"ms");
	}

	/**
	 * Plays the upward animation and empties both containers, making them visible again after
	 * onClick hid them on completion.
	 */
	public void removeAndGone() {
		btn_layout.setAnimation(animationUp);
		inputLayout.setAnimation(animationUp);
		inputArea.setAnimation(animationUp);
		animationUp.start();
		inputLayout.removeAllViews();
		inputLayout.setVisibility(View.VISIBLE);
		inputArea.removeAllViews();
		inputArea.setVisibility(View.VISIBLE);
	}

	/**
	 * 打乱数组的顺序
	 * 
	 * @param initStrs
	 * @return 返回一个乱序后的字符串数组
	 */
	public static String[] random(String[] initStrs) {
		Random random = new Random();
		// Works on a copy, so the caller's array keeps the correct order that isAllSame compares
		// against.
		String[] randomStrs = new String[initStrs.length];
		for (int i = 0; i < initStrs.length; i++) {
			randomStrs[i] = initStrs[i];
		}
		// Makes as many random swaps as there are words, skipping a swap when the same position is
		// drawn twice; a one-word array never changes, and the result may equal the input.
		for (int i = 0; i < initStrs.length; i++) {
			int temp1 = random.nextInt(initStrs.length);// 生成一个[0,数组长度-1]的随机数
			int temp2 = random.nextInt(initStrs.length);// 生成一个[0,数组长度-1]的随机数
			if (temp1 != temp2) {
				String temp3 = randomStrs[temp1];
				randomStrs[temp1] = randomStrs[temp2];
				randomStrs[temp2] = temp3;
			}
		}
		return randomStrs;
	}

	/**
	 * Only these four tokens count as punctuation; they get pre-filled slots and hidden tiles, so
	 * the learner never places them.
	 */
	private boolean isPunctuation(String word) {
		return word.equals("?") || word.equals(",") || word.equals("!")
				|| word.equals(".");
	}

	/**
	 * 界面的初始化方法
	 */
	public void initInput() {
		btn_layout.setAnimation(animationDown);
		inputLayout.setAnimation(animationDown);
		// Each slot is a vertical LinearLayout holding the answer text and a 60x2 underline. Ids
		// in separate ranges (100+, 200+, 300+, and 1000+ for tiles) let onClick match a view by
		// id, and they stay distinct for sentences under 100 words.
		for (int i = 0; i < allWords.length; i++) {
			underline = new LinearLayout(this);
			underline.setId(i + 100);
			underline.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			underline.setOrientation(LinearLayout.VERTICAL);

			inputLayout.addView(underline);
			upTextView = new TextView(this);
			upTextView.setId(i + 200);
			upTextView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));

			upTextView.setTextSize(18);
			upTextView.setOnClickListener(this);
			upTextViews[i] = upTextView;
			underline.addView(upTextView);

			lowTextView = new TextView(this);

			lowTextView.setId(i + 300);
			lowTextView.setLayoutParams(new LayoutParams(60, 2));
			lowTextView.setGravity(Gravity.CENTER);
			// Punctuation slots start filled and without an underline, which is why onClick skips
			// them when looking for the first empty slot.
			if (isPunctuation(allWords[i])) {
				upTextView.setText(allWords[i]);
				lowTextView.setVisibility(View.GONE);
			} else {
				upTextView.setText("");
				lowTextView.setBackgroundResource(R.drawable.blackline);
			}
			lowTextViews[i] = lowTextView;
			underline.addView(lowTextView);
		}
	}
	/**
	 * 初始化视图
	 */
	public void initView() {

		inputArea.setAnimation(animationDown);
		animationDown.start();
		// Tiles are stored by shuffled position, and exit refers to these positions.
		for (int i = 0; i < randomWords.length; i++) {
			mTextView = new TextView(this);
			mTextView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			mTextView.setId(i + 1000);
			mTextView.setTextSize(19);
			mTextView.setGravity(Gravity.CENTER);
			mTextView
					.setBackgroundResource(textBackgrounds[RandomUtil.getRamdom(4)]);
			mTextView.setText(" " + randomWords[i] + " ");
			mTextViews[i] = mTextView;
			mTextView.setOnClickListener(this);
			inputArea.addView(mTextView);
			// Punctuation tiles are still added, keeping mTextViews aligned with randomWords, but
			// GONE makes them take no space.
			if (!isPunctuation(randomWords[i])) {
				mTextView.setText(" " + randomWords[i] + " ");
			} else {
				mTextView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 获取服务器端的测试试卷
	 */
	private void getSentenceTestPaper() {
		// unitName is sent only for a unit quiz; the other fields identify the program, user and
		// quiz type.
		RequestParams params = new RequestParams();
		params.addBodyParameter("programName", app.programName);
		if(app.testType==UNIT_QUIZ){
			params.addBodyParameter("unitName",app.unitName);
		}
		params.addBodyParameter("userId", app.userId);
		params.addBodyParameter("quizTypeId", String.valueOf(app.quizType));
		utils.send(HttpRequest.HttpMethod.POST, TESTPAPER_URL, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String arg1) {
						AppLog.error(getClass(), "code=" + error.getExceptionCode());
						AppLog.error(getClass(), arg1);
						// The failed page offers a retry that repeats the whole request.
						loadingLayout.showFailedPage(R.string.get_paper_failed,
								new OnClickListener() {
									@Override
									public void onClick(View v) {
										getSentenceTestPaper();
									}
								});
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						try {
							AppLog.info(getClass(), response.result);
							// A new list on each success, so a retried request never appends to an
							// older one.
							sentenceList = new ArrayList<Map<String, Object>>();
							JSONObject jsonObject = JSON.parseObject(response.result);
							JSONArray questionArray = jsonObject
									.getJSONArray("questionList");
							JSONObject taskObject = jsonObject
									.getJSONObject("taskInfo");
							maxScore = jsonObject.getIntValue("maxScore");
							quizStartTime = taskObject.getString("quizStartTime");
							for (int i = 0; i < questionArray.size(); i++) {
								JSONObject obj = questionArray.getJSONObject(i);
								Map<String, Object> sentenceMap = new HashMap<String, Object>();
								sentenceMap.put("wordId", obj.getIntValue("wordId"));
								sentenceMap.put("wordIndex",
										obj.getIntValue("wordIndex"));
								sentenceMap.put("example_en_US",
										obj.getString("example_en_US"));
								sentenceMap.put("example_zh_CN",
										obj.getString("example_zh_CN"));
								sentenceMap.put("exampleSoundFileMP3",
										obj.getString("exampleSoundFileMP3"));

								JSONArray wordArray = obj.getJSONArray("words");
								String[] words = new String[wordArray.size()];
								for (int j = 0; j < wordArray.size(); j++) {
									words[j] = wordArray.getString(j);
								}
								sentenceMap.put("words", words);
								sentenceList.add(sentenceMap);
							}
							// generateQuestion starts at index 0; it only reads data and posts a
							// message, so the loading page can be dismissed right after.
							totalCount = sentenceList.size();
							generateQuestion();
							
							loadingLayout.dismiss();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * 播放句子发音
	 */
	private void playSentenceSound() {
		// The permission request does not block: the sound download starts right away whether or
		// not the permission is granted.
		checkPermissions();
		btn_play.setBackgroundResource(R.drawable.play);

		player.downAndPlaySound(1, sentenceSound, this);

	}
	
	/**
	 * 计算, 累计, 本次测试的金币数量.
	 */
	private void calculateCoin() {
		//本次测试耗时1分钟得到1个金币。
		int timeCoins = (int) (spentTime / 60000);
		
		int testCoins = 0;
		//如果本次测试是新的测试，并且分数>=90分，奖励10个金币
		if(maxScore==-1&&score>=90){
			testCoins+=10;
		}
		//如果本次测试分数提高且分数>=90分，奖励10个金币
		if(score>maxScore&&score>=90){
			testCoins+=10;
		}
		// For example, 150000 ms gives 2 time coins; a first attempt (maxScore -1) scoring 95
		// meets both conditions and gets 20 test coins, so 22 in all.
		coins=timeCoins+testCoins;
	}

	private void generateQuestion() {
		// index equals the list size only after the last sentence was shown, so the quiz ends
		// here; an empty list commits at once.
		if (index == sentenceList.size()) {
			commitTestResult();
		} else {
			sentence_chinese = sentenceList.get(index).get("example_zh_CN")
					.toString();
			sentenceSound = sentenceList.get(index).get("exampleSoundFileMP3")
					.toString();
			currentWordId = sentenceList.get(index).get("wordId").toString();
			allWords = (String[]) sentenceList.get(index).get("words");
			countdown = (int) (allWords.length * 1.5);
			// Fresh arrays sized to this sentence; initInput, initView and onClick index them by
			// word position, so their length must match allWords.length.
			mTextViews = new TextView[allWords.length];
			lowTextViews = new TextView[allWords.length];
			upTextViews = new TextView[allWords.length];
			randomWords = new String[allWords.length];
			exit = new int[allWords.length];

			handler.sendEmptyMessage(FIRSTSENTENCELISTENER);
		}
	}

	private String removeComma(String text) {
		// Drops the last character, the trailing comma added per sentence: "12,15," becomes
		// "12,15"; an empty string stays empty.
		if (text.length() <= 0) {
			return "";
		}
		return text.substring(0, text.length() - 1);
	}
	
	/**
	 * 
	 * 上传用户句子练习部分结果
	 */
	public void commitTestResult(){
		loadingLayout.showLoadingPage(R.string.saving);
		RequestParams params = new RequestParams();
		// Integer percentage: 7 right out of 9 gives 700 / 9 = 77; an empty paper scores 0 instead
		// of dividing by zero.
		score=totalCount==0?0:rightCount * 100 / totalCount;
		calculateCoin();
		
		if(app.testType==UNIT_QUIZ){
			params.addBodyParameter("unitName",app.unitName);
		}
		String commitRightIds = removeComma(phonicsRightIds);  //发音练习正确id串
		String commitErrorIds = removeComma(phonicsErrorIds);  //发音练习错误id串
		params.addBodyParameter("programName", app.programName);
		params.addBodyParameter("userId", app.userId);
		params.addBodyParameter("studyId", studyId);
		params.addBodyParameter("quizTypeId", String.valueOf(app.quizType));
		params.addBodyParameter("testPaperId", "0");
		params.addBodyParameter("quizStartTime", quizStartTime);
		params.addBodyParameter("selectRightIds", selectRightIds);
		params.addBodyParameter("selectErrorIds", selectErrorIds);
		params.addBodyParameter("spellRightIds", spellRightIds);
		params.addBodyParameter("spellErrorIds", spellErrorIds);
		params.addBodyParameter("dictateRightIds", dictateRightIds);
		params.addBodyParameter("dictateErrorIds", dictateErrorIds);
		params.addBodyParameter("phonicsRightIds", commitRightIds);
		params.addBodyParameter("phonicsErrorIds", commitErrorIds);
		
		params.addBodyParameter("errorQuestionIds", "");
		// Sent in whole seconds, so 95400 ms becomes 95.
		params.addBodyParameter("spentTime", String.valueOf(spentTime/1000));
		params.addBodyParameter("score", String.valueOf(score));
		params.addBodyParameter("Count", String.valueOf(totalCount));
		
		utils.send(HttpRequest.HttpMethod.POST, COMMIT_URL, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String arg1) {
				AppLog.error(getClass(),"code="+error.getExceptionCode());
				AppLog.error(getClass(),arg1);
				loadingLayout.showFailedPage(R.string.commit_failed, new OnClickListener() {
					@Override
					public void onClick(View v) {
						// A retry recomputes score and coins from the same counters, so repeated
						// attempts send the same values.
						commitTestResult();
					}
				});
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {

				Log.i("resp",response.result);
				JSONObject jsonObject = JSON.parseObject(response.result);
				boolean success = jsonObject.getBooleanValue("success");
				// Only a true success flag moves on: score and coins go in the bundle, while
				// sentenceList, with each userAnswerWords, is passed through app.
				if(success){
					Bundle bundle=new Bundle();
					bundle.putInt("score", score);
					bundle.putInt("coins", coins);
					app.sentenceList=sentenceList;
					ActivityUtil.startBundleActivity(ActivitySentenceQuiz.this, ActivitySentenceQuizResult.class, bundle);
					finish();
				}else{
					loadingLayout.showFailedPage(R.string.commit_failed, new OnClickListener() {
						@Override
						public void onClick(View v) {
							commitTestResult();
						}
					});
				}
			}
		});

	
	}

	/**
	 * 点击答案之后开始判分
	 */
	public void recordAnswer() {
		// Closes the current timing gap before the slots are read.
		calculateTime();
		clickTime = System.currentTimeMillis();
		String[] userAnswerWords = new String[allWords.length ] ;
		for (int i = 0; i < upTextViews.length; i++) {
			// Trimmed to drop the space onClick appends, so a filled slot compares equal to its
			// word; an empty slot gives "".
			userAnswerWords[i] = upTextViews[i].getText().toString().trim() ;
		}
		// index - 1 is the sentence on screen, because FIRSTSENTENCELISTENER already advanced
		// index.
		sentenceList.get(index-1).put("userAnswerWords", userAnswerWords ) ;
		if(isAllSame(allWords, userAnswerWords)){
			rightCount++;
		}
	}

	/**
	 * 判断句子答案正确还是错误
	 * 
	 * @param allWords
	 *            做题的原有的单词
	 * @param sentence_upWords
	 *            所有输入答案框的中的单词
	 * @return 答案一致就返回true，否则返回false
	 */
	public static boolean isAllSame(String[] allWords,
			String[] sentence_upWords) {
		// Compares position by position over the answer array's length, exactly and
		// case-sensitively; recordAnswer passes two arrays of equal length, so one differing word
		// makes the whole sentence wrong.
		for (int i = 0; i < sentence_upWords.length; i++) {
			if (!sentence_upWords[i].equals(allWords[i])) {

				return false;
			}

		}
		return true;
	}

	/**
	 * 点击事件的监听器
	 */
	@Override
	public void onClick(View view) {
		// Tests the clicked id against the tile and the slot at each word position, so one tap is
		// matched to at most one view.
		for (int i = 0; i < allWords.length; i++) {
			if (view.getId() == mTextViews[i]
					.getId()) {
				calculateTime();
				clickTime = System.currentTimeMillis();
				// Finds the first empty slot, skipping pre-filled punctuation, and the break below
				// stops after it so one tap fills one slot.
				for (int j = 0; j < upTextViews.length; j++) {
					if (upTextViews[j].getText().equals("")) {
						if (!mTextViews[i].getText().toString().trim()
								.equals("")) {
							// Remembers which tile filled slot j so that undoing the slot can
							// restore that tile.
							exit[j] = i;
							upTextViews[j].setText(mTextViews[i]
									.getText().toString().trim()
									+ " ");
							lowTextViews[j].setVisibility(View.GONE);
							mTextViews[i].setVisibility(View.INVISIBLE);
						}
						// The sentence is complete when the filled slot is the last, or the second
						// last when the final token is punctuation and so already filled; for
						// "I","am","here","." filling slot 2 finishes.
						if(j==upTextViews.length-1 || (j==upTextViews.length-2 && isPunctuation(allWords[upTextViews.length-1]))){
							endTime();
							//做题完成之后, 做对的单词id累计到发音练习正确id串, 做错的累计到发音练习错误id串.
							boolean allRight = true;
							// Both sides are trimmed before comparing, and the sentence's wordId
							// goes to exactly one of the two phonics strings.
							for(int b=0;b<upTextViews.length;b++){
								if(!upTextViews[b].getText().toString().trim().equals(allWords[b].trim())){
									allRight = false;
								}
							}
							if(allRight){
								phonicsRightIds+=currentWordId+",";
							}else{
								phonicsErrorIds+=currentWordId+",";
							}
							
							
							
							recordAnswer();
							// Hidden at once so no further taps land before REMOVEANDNEXT is
							// handled.
							inputArea.setVisibility(View.GONE);
							inputLayout.setVisibility(View.GONE);
							handler.sendEmptyMessage(REMOVEANDNEXT);
						}
						break;
					}
				}
			} else if (view.getId() == upTextViews[i].getId() && !isPunctuation(allWords[i])
					&& !upTextViews[i].getText().toString().equals("")) {
				mTextViews[exit[i]].setVisibility(View.VISIBLE);
				upTextViews[i].setText("");
				lowTextViews[i].setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 启动计时
	 */
	private void startTime() {
		// The countdown label is empty only before the first sentence is shown, and no timer
		// starts then.
		if("".equals(countdowntime_value.getText().toString())){
			return;			
		}
		// Cancels any earlier Timer so only one tick is ever pending.
		endTime();
		timer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// Runs on the Timer thread; the guard stops the count at zero, and the handler
				// decides what zero means.
				if (countdown >= 1) {
					--countdown;
					handler.sendEmptyMessage(COUNTDOWNTIME);
				}
			}
		};
		timer.schedule(timerTask, 1000); // 延迟1秒后实现倒计时的操作，设置好handler后在handler里再次调用startTime实现循环，从而用户能够看到时钟变化。
	}

	/**
	 * 结束计时，取消之前的Timer
	 */
	private void endTime() {
		// Only cancels; startTime always builds a new Timer, since a cancelled one cannot schedule
		// again.
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the tick and drops queued messages so nothing rebuilds views or commits after the
		// activity is gone.
		endTime();
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * 
	 * 检查用户的权限
	 */
	public void checkPermissions() {
		// 第一步先判断有没有权限
		if(ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
			// 判断是否需要向用户解释为什么需要申请该权限
			if(ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
				// When a rationale should be shown, the request is made only after the user taps
				// the dialog button.
				CustomDialog.Builder cb= new CustomDialog.Builder(this);
				CustomDialog customDialog=cb.setTitle(R.string.prompt).setMessage(R.string.need_storage).setPositiveButton(R.string.i_know, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ActivityCompat.requestPermissions(ActivitySentenceQuiz.this,
							new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
							WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
						dialog.dismiss();
					}
				}).create();
				customDialog.show();
			} else {
				// 申请动态权限
				ActivityCompat.requestPermissions(this,new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
			}
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The outcome is only reported with a toast; playback is not retried here.
		if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
			// 如果请求被取消，那么grantResults数组为空
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// 申请成功，进行相应操作
				ToastUtil.showShortToast(this, R.string.normal);
			} else {
				// 申请失败，可说明具体情况
				ToastUtil.showShortToast(this, R.string.get_permission_fail);
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
