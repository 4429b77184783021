/*
 * Runs a sentence-listening drill against a study server, one sentence at a time. getNextSentence
 * posts a "next" request and parses the reply into the word arrays. getSentenceSuccessfully then
 * builds the reference sentence, the blank answer slots and the shuffled word tiles, plays the
 * audio and starts a per-second countdown. Taps go through onClick, which fills slots left to
 * right and grades the answer once the last tappable slot is reached. btn_commit then either saves
 * the result through saveSentenceStatus, which chains into the next sentence, or starts a copy
 * round in which only the correct word is accepted for each slot. Network failures set allowBack
 * so the back key can leave without the exit request.
 */
package com.pridalia.app.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.squareup.otto.Subscribe;
import com.pridalia.app.ActivityBase;
import com.pridalia.app.R;
import com.pridalia.app.otto.BusProvider;
import com.pridalia.app.otto.PlayCompletionEvent;
import com.pridalia.app.otto.PlayFailedEvent;
import com.pridalia.app.utils.AppLog;
import com.pridalia.app.utils.DialogUtil;
import com.pridalia.app.utils.Mp3Player;
import com.pridalia.app.utils.RandomUtil;
import com.pridalia.app.utils.ToastUtil;
import com.pridalia.app.view.CustomDialog;
import com.pridalia.app.view.LoadingLayout;
import com.pridalia.app.view.WordWrapView;
import com.pridalia.app.view.WordWrapView2;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every dynamically built tile, slot and reference word registers this activity as its click
 * listener, and onClick tells them apart only by the numeric ids assigned in the builder methods.
 */
public class ActivitySentenceListening extends ActivityBase implements
		View.OnClickListener {
	/**
	 * Passed to requestPermissions and matched again in onRequestPermissionsResult to pick out
	 * this request's answer.
	 */
	private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
	/**
	 * Message codes for the handler; turn is sent 150 ms after a wrong copy-mode tap to restore
	 * the flashed reference word to black.
	 */
	private static final int turn = 293;
	private static final int CHANGSENTENCECOLOR = 261;
	private static final int COUNTDOWNTIME = 265;
	private static final int next = 291;
	private static final int SAVESENTENCESUCCESS = 257;
	private static final String URL = "http://www.study-server.example/InitStudy/servlet/com.init.androidApp.servlet.WordBuilderHTTP";
	/**
	 * Matched against the raw response text before any parsing; a reply containing it means there
	 * is no further sentence to study.
	 */
	private static final String NOTICE = "\"success\":false";
	private static final int LODINGSUCCESS = 262;

	private LinearLayout backLayout, layout_id;
	private Button btn_commit, btn_play;
	private TextView timerTextView, rateTextView, learnedTextView,
			droppedTextView, reviewedTextView, custom_title_tv,
			tv_sentencelevel;
	private ProgressBar pb_sentencelevel;
	private WordWrapView inputArea;
	private WordWrapView2 showLayout, inputLayout, rightLayout;
	private TextView mTextView, chnExampleTextView, upTextView, LowTextView,
			rightTextView, showTextView;
	/**
	 * i is the word index advanced by MyCount, countdown is the remaining seconds shown in
	 * timerTextView, and chang is the slot index last examined in onClick, which the turn message
	 * reuses.
	 */
	private int i, countdown, chang, learned, dropped, totalWords, haveLearned;
	/**
	 * exit[j] stores the tile index that filled slot j, so tapping that slot can make exactly that
	 * tile visible again.
	 */
	private int[] exit;
	private Animation animationUp, animationDown;
	/**
	 * str and strsp hold every word except the last, with "?" and "," blanked; han holds all
	 * words; paiStr is the shuffled tile text. str is shuffled in place by random, so strsp is the
	 * copy that keeps sentence order.
	 */
	private String[] str, paiStr, han, strsp;
	private LinearLayout[] layouts;
	private long timeCut, time;
	private MyCount mc;
	private TextView[] mTextViews, rightTextViews, upTextViews, LowTextViews,
			showTextViews;
	private String reviewed, exPronUrl, exZhCnStr,totallearned,totaldropped;
	private Timer timer;
	private TimerTask timerTask;
	private RelativeLayout ll_sentence_progressbar, rel_show_Layout;
	private LoadingLayout loadingLayout;
	private ImageView wrong_or_right;
	/**
	 * initRight is false only after a wrongly graded answer, which turns onClick into strict copy
	 * mode; nextStepButtonStatus decides whether btn_commit saves or starts copying; allowBack
	 * becomes true only after a failed request.
	 */
	private boolean initRight = true, nextStepButtonStatus = true,allowBack;
	private Mp3Player player = null;
	private String memcurve, initresp, confirmresp;
	private JSONObject obj;
	/**
	 * Tile backgrounds, picked by RandomUtil.getRamdom(4) in initView.
	 */
	private int[] textBackgrounds = { R.drawable.text_view_bg1,
			R.drawable.text_view_bg2, R.drawable.text_view_bg3,
			R.drawable.text_view_bg4, R.drawable.text_view_bg5 };
	/**
	 * The Handler is created while the activity is constructed on the main thread, so messages
	 * posted from the Timer thread update views on the main thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SAVESENTENCESUCCESS:

				removeAndGone();
				getNextSentence();

				break;
			case next:
				saveSentenceStatus();
				Log.i("state", "状态已保存！");
				break;
			case CHANGSENTENCECOLOR:
				// Splits the total time into one tick per tile word and shortens each by 20 ms;
				// for example, time 6000 and 5 words give ticks of 6000/5 - 20 = 1180 ms.
				timeCut = time / str.length - 20;
				mc = new MyCount(time, timeCut);
				mc.start();
				break;
			case LODINGSUCCESS:
				loadingLayout.dismiss();
				break;
			case turn:
				rightTextViews[chang].setTextColor(Color.BLACK);
				break;
			// At zero the timer chain stops and the time-out text is shown; onClick reads that
			// text later to mark even a correct answer as wrong. Otherwise the new value is shown
			// and the next one-second tick is scheduled.
			case COUNTDOWNTIME:
				if (countdown == 0) {
					endTime();
					timerTextView.setText("已超时");
				} else {
					timerTextView.setText(String.valueOf(countdown));
					startTime();
				}
				break;
			}
		}
	};

	/**
	 * The first sentence is requested as soon as the views exist; every later sentence comes
	 * through saveSentenceStatus.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_old_sentence_listening);
		initViews();
		getNextSentence();
	}

	private void initViews() {
		// One player is kept for the whole activity, so every replay goes through the same
		// instance.
		player = new Mp3Player(this);
		animationUp = AnimationUtils.loadAnimation(this, R.anim.sentence_enter);
		animationDown = AnimationUtils.loadAnimation(this, R.anim.topic_enter);
		backLayout = (LinearLayout) findViewById(R.id.backLayout);
		tv_sentencelevel = (TextView) findViewById(R.id.tv_sentencelevel);
		pb_sentencelevel = (ProgressBar) findViewById(R.id.pb_sentencelevel);
		showLayout = (WordWrapView2) findViewById(R.id.show_Layout);

		ll_sentence_progressbar = (RelativeLayout) findViewById(R.id.ll_sentence_progressbar);
		inputLayout = (WordWrapView2) findViewById(R.id.input_Layout);
		inputArea = (WordWrapView) findViewById(R.id.inputArea);
		custom_title_tv = (TextView) findViewById(R.id.titleTextView);
		chnExampleTextView = (TextView) findViewById(R.id.chnExampleTextView);
		rightLayout = (WordWrapView2) findViewById(R.id.right_Layout);
		custom_title_tv.setText(R.string.sentence_listening);
		timerTextView = (TextView) findViewById(R.id.generalTextView);
		timerTextView.setVisibility(View.VISIBLE);
		learnedTextView = (TextView) findViewById(R.id.learnedTextView);
		droppedTextView = (TextView) findViewById(R.id.droppedTextView);
		reviewedTextView = (TextView) findViewById(R.id.reviewedTextView);
		rateTextView = (TextView) findViewById(R.id.rateTextView);
		loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);
		rel_show_Layout = (RelativeLayout) findViewById(R.id.rel_show_Layout);
		wrong_or_right = (ImageView) findViewById(R.id.wrong_or_right);
		btn_play = (Button) findViewById(R.id.btn_play);
		btn_play.setAnimation(animationUp);

		btn_play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playSentenceSound();
			}
		});
		btn_commit = (Button) findViewById(R.id.btn_commit);
		btn_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// true means the answer was right or the copy round has just been set up, so the
				// screen is cleared and the status saved; false (after a wrong answer) hides the
				// result and enters copy mode instead.
				if (nextStepButtonStatus) {
					removeAndGone();
					saveSentenceStatus();
				} else {
					btn_commit.setVisibility(View.GONE);
					inputArea.setVisibility(View.VISIBLE);
					wrong_or_right.setVisibility(View.GONE);
					exeCopy();
				}
			}
		});
		backLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				exitActivity();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The Otto bus delivers playback events only while the activity is in the foreground;
		// unregistering in onPause keeps a paused activity from receiving them.
		BusProvider.getInstance().register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		BusProvider.getInstance().unregister(this);
	}

	@Subscribe
	public void onPlayCompeleted(PlayCompletionEvent event) {
		// Restores the idle play icon that playSentenceSound swapped out when playback started.
		btn_play.setBackgroundResource(R.drawable.boyin);
	}

	@Subscribe
	public void onPlayFailed(PlayFailedEvent event) {
		ToastUtil.showShortToast(ActivitySentenceListening.this,
				R.string.play_sound_fail);
		btn_play.setBackgroundResource(R.drawable.boyin);
	}

	private void playSentenceSound() {
		// The permission check only requests access and does not wait for the answer, so playback
		// starts on the same call whether or not storage access is granted.
		checkPermissions();
		btn_play.setBackgroundResource(R.drawable.play);
		player.downAndPlaySound(1, exPronUrl,
				ActivitySentenceListening.this);
	}

	/**
	 * Sets up the copy round after a wrong answer. The slots are reset and the tiles shown again,
	 * while initRight stays false from grading, so onClick now accepts only the correct word for
	 * each slot.
	 */
	private void exeCopy() {
		rel_show_Layout.setVisibility(View.GONE);
		showLayout.setVisibility(View.GONE);
		showLayout.removeAllViews();
		playSentenceSound();
		inputLayout.setVisibility(View.VISIBLE);
		// mTextViews has one entry fewer than han, so the final slot keeps the text initInput gave
		// it. Punctuation slots are refilled with their mark and have their underline hidden; all
		// other slots are emptied and underlined.
		for (int i = 0; i < mTextViews.length; i++) {
			if (han[i].equals("?") || han[i].equals(",")|| han[i].equals("!") || han[i].equals(" ")) {
					LowTextViews[i].setVisibility(View.GONE);
					upTextViews[i].setText(han[i]);
				} else {
					LowTextViews[i].setVisibility(View.VISIBLE);
					upTextViews[i].setText("");
				}
				mTextViews[i].setVisibility(View.VISIBLE);
		}
		nextStepButtonStatus = true;
	}

	/**
	 * Each builder adds views without removing old ones, so this clearing must run before a new
	 * sentence is built. The input areas are left visible for the next round.
	 */
	public void removeAndGone() {
		btn_commit.setVisibility(View.GONE);
		timerTextView.setText("");
		chnExampleTextView.setVisibility(View.GONE);
		rel_show_Layout.setVisibility(View.GONE);
		showLayout.removeAllViews();
		showLayout.setVisibility(View.GONE);
		rightLayout.removeAllViews();
		rightLayout.setVisibility(View.GONE);
		inputLayout.removeAllViews();
		inputLayout.setVisibility(View.VISIBLE);
		inputArea.removeAllViews();
		inputArea.setVisibility(View.VISIBLE);

	}

	/**
	 * Shuffles the tile words into paiStr. Because random rearranges str itself, str ends up in
	 * the same shuffled order.
	 */
	private void getRandom() {
		String[] chaos = random(str);
		for (int i = 0; i < chaos.length; i++) {
			paiStr[i] = chaos[i];
			System.out.println(str[i]);
		}
	}

	/**
	 * 字符串数组随机交换位置，打乱顺序
	 *
	 * @param str
	 *            字符串数组
	 * @return 打乱顺序的字符串数组
	 */
	public static String[] random(String[] str) {
		// Performs length random pair swaps and skips a pair when both picks are equal. For
		// example, a one-word array always comes back unchanged, and an empty array returns at
		// once.
		Random random = new Random();
		for (int i = 0; i < str.length; i++) {
			int x = random.nextInt(str.length);
			int y = random.nextInt(str.length);
			if (x != y) {
				String t = str[x];
				str[x] = str[y];
				str[y] = t;
			}
		}
		return str;
	}

	/**
	 * Builds the reference sentence in rightLayout with ids 400 + i and a trailing space per word.
	 * It stays hidden until grading, but MyCount and the turn message recolour these views.
	 */
	public void initRight() {
		for (int i = 0; i < han.length; i++) {
			rightTextView = new TextView(this);
			rightTextView.setId(i + 400);
			rightTextView.setText(han[i] + " ");
			rightTextView.setTextSize(18);
			rightTextView.setOnClickListener(this);
			rightTextViews[i] = rightTextView;
			rightLayout.addView(rightTextView);
		}
		chnExampleTextView.setText(exZhCnStr);
	}

	/**
	 * Each word gets a vertical column (id 100 + i) holding a slot text (id 200 + i) above a 60x2
	 * px underline (id 300 + i).
	 */
	public void initInput() {
		ll_sentence_progressbar.setAnimation(animationUp);
		inputLayout.setAnimation(animationUp);
		animationUp.start();
		for (int i = 0; i < han.length; i++) {
			layout_id = new LinearLayout(this);
			layout_id.setId(i + 100);
			layout_id.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			layout_id.setOrientation(LinearLayout.VERTICAL);
			layout_id.setPadding(10, 10, 10, 10);
			layouts[i] = layout_id;
			inputLayout.addView(layout_id);
			upTextView = new TextView(this);
			upTextView.setId(i + 200);
			upTextView.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			// The final word and punctuation are pre-filled, so the user places only the remaining
			// words; onClick never fills or clears the final slot.
			if (i==han.length-1||han[i].equals("?")||han[i].equals(",")||han[i].equals("!")||han[i].equals(" ")) {
				upTextView.setText(han[i]);
			} else {
				upTextView.setText("");
			}
			upTextView.setTextSize(18);
			upTextView.setOnClickListener(this);
			upTextViews[i] = upTextView;
			layout_id.addView(upTextView);
			LowTextView = new TextView(this);
			LowTextView.setId(i + 300);

			LowTextView.setLayoutParams(new LayoutParams(60,2));
			LowTextView.setGravity(Gravity.CENTER);
			// The final slot never gets the line drawable, and the underline is hidden only for
			// "," and "?"; other pre-filled slots still show one.
			if (i!=han.length-1) {
				if (upTextViews[i].getText().toString().trim().equals(",")||upTextViews[i].getText().toString().trim().equals("?")) {
					LowTextView.setVisibility(View.GONE);
				} else {
					LowTextView.setBackgroundResource(R.drawable.blackline);
				}
			}
			LowTextView.setText("");
			LowTextViews[i] = LowTextView;
			layout_id.addView(LowTextView);
		}
	}

	/**
	 * Creates one tile per shuffled word with ids 1000 + i. Blank entries come from blanked "?"
	 * and "," and are set to GONE, so punctuation can never be tapped.
	 */
	public void initView() {
		inputArea.setAnimation(animationDown);
		animationDown.start();
		for (int i = 0; i < paiStr.length; i++) {
			mTextView = new TextView(this);
			mTextView.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, 100));
			if (!paiStr[i].equals("")) {
				mTextView.setText("  " + paiStr[i] + "  ");
			}else{
				mTextView.setVisibility(View.GONE);
			}
			
			mTextView.setId(i + 1000);
			mTextView.setTextSize(18);
			mTextView.setGravity(Gravity.CENTER);
			mTextView.setBackgroundResource(textBackgrounds[RandomUtil
					.getRamdom(4)]);
			mTextViews[i] = mTextView;
			mTextView.setOnClickListener(this);
			inputArea.addView(mTextView);

		}
	}

	/**
	 * Copies each slot's trimmed text plus a space into showLayout, so grading compares the shown
	 * text against han.
	 */
	public void initShow() {
		for (int i = 0; i < upTextViews.length; i++) {
			showTextView = new TextView(this);
			showTextView.setId(i + 500);
			showTextView.setTextSize(18);
			showTextView.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			showTextView.setPadding(0, 0, 0, 0);
			showTextView.setText(upTextViews[i].getText().toString().trim()
					+ " ");
			showTextViews[i] = showTextView;
			showLayout.addView(showTextView);
		}
	}

	/**
	 * Sends the initresp and confirmresp values set during grading. Success fetches the next
	 * sentence, whose request brings up its own loading page. A failed call, a false flag or
	 * unparsable JSON shows a retry page and sets allowBack.
	 */
	private void saveSentenceStatus() {
		loadingLayout.showLoadingPage(R.string.saving);
		RequestParams params = new RequestParams();
		params.addBodyParameter("cmd", "saveCurrentStatus");
		params.addBodyParameter("userId", app.userId);
		params.addBodyParameter("program", app.programName);
		params.addBodyParameter("initresp", initresp);
		params.addBodyParameter("confirmresp", confirmresp);
		params.addBodyParameter("learning_type", app.learn_type);
		params.addBodyParameter("device", app.device);
		utils.send(HttpRequest.HttpMethod.POST, URL, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						allowBack = true;
						loadingLayout.showFailedPage(R.string.commit_failed,
								new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										saveSentenceStatus();
									}
								});
						Log.e("failed", msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> result) {
						try {
							JSONObject jsonObject = JSON
									.parseObject(result.result);
							boolean isTrue = jsonObject.getBoolean("success");
							if (isTrue) {
								getNextSentence();
							} else {
								allowBack = true;
								loadingLayout.showFailedPage(
										R.string.commit_failed,
										new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												saveSentenceStatus();
											}
										});
								AppLog.error(getClass(), "fail");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							allowBack = true;
							loadingLayout.showFailedPage(R.string.commit_failed, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									saveSentenceStatus();
								}
							});
						}

					}
				});
	}

	/**
	 * Tells the server the session is ending and finishes with RESULT_OK only when the reply's
	 * success flag is true; every failure path offers a retry and enables plain back navigation.
	 */
	private void exitLearnProcess() {
		loadingLayout.showLoadingPage(R.string.saving);
		RequestParams params = new RequestParams();
		params.addBodyParameter("cmd", "exit");
		params.addBodyParameter("userId", app.userId);
		params.addBodyParameter("program", app.programName);
		params.addBodyParameter("unit_name", app.unitName);
		utils.send(HttpRequest.HttpMethod.POST, URL, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						allowBack = true;
						loadingLayout.showFailedPage(R.string.commit_failed,
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										exitLearnProcess();
									}
								});
					}

					@Override
					public void onSuccess(ResponseInfo<String> result) {
						try {
							JSONObject json = JSON.parseObject(result.result);
							boolean isTrue = json.getBoolean("success");
							if (isTrue) {
								setResult(RESULT_OK);
								finish();
							} else {
								AppLog.error(getClass(), "fail");
								allowBack = true;
								loadingLayout.showFailedPage(
										R.string.commit_failed,
										new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												exitLearnProcess();
											}
										});
							}
						} catch (JSONException e) {
							e.printStackTrace();
							allowBack = true;
							loadingLayout.showFailedPage(R.string.commit_failed, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									exitLearnProcess();
								}
							});
						}

					}
				});
	}

	/** 获得下一个生句 */
	private void getNextSentence() {
		// unit_name is sent only for learning type "2". Types "2" and "3" also decide below what
		// happens when no sentence is left.
		loadingLayout.showLoadingPage(R.string.getting_sentence);
		RequestParams params = new RequestParams();
		params.addBodyParameter("cmd", "next");
		params.addBodyParameter("userId", app.userId);
		params.addBodyParameter("program", app.programName);

		if (app.learn_type.equals("2")) {
			params.addBodyParameter("unit_name", app.unitName);
		}
		params.addBodyParameter("learning_type", app.learn_type);
		params.addBodyParameter("device", app.device);
		utils.send(HttpRequest.HttpMethod.POST,
				URL,
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						loadingLayout.showFailedPage(
								R.string.get_sentence_failed,
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										getNextSentence();
									}
								});
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						Log.i("resp", response.result);
						// When the queue is empty, type "3" shows a dialog that ends with
						// exitLearnProcess; every other type is offered the unit test.
						if (response.result.contains(NOTICE)) {
							loadingLayout.showInfoPage(R.string.review_complete);
							if (app.learn_type.equals("3")) {
								new CustomDialog.Builder(
										ActivitySentenceListening.this)
										.setTitle(R.string.prompt)
										.setMessage(R.string.review_complete)
										.setPositiveButton(
												R.string.confirm,
												new android.content.DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();
														exitLearnProcess();
													}
												}).create().show();

							} else {
								gotoUnitTest();
							}
						}
						else {
							try {
								obj = JSON.parseObject(response.result);
								exZhCnStr = obj.getString("example_zh_CN");
								exPronUrl = obj.getString("exampleSoundFileMp3");
								// Drops the final character of memcurve; showBaseMessage parses
								// the rest with Integer.parseInt and appends "%" itself, so the
								// remainder must be a plain integer.
								memcurve = obj.getString("memcurve").substring(0, obj.getString("memcurve").length()-1);
								learned = obj.getIntValue("totalLearned");
								dropped = obj.getIntValue("sentenceDropped");
								reviewed = obj.getString("sentenceReviewed");
								totalWords = obj.getIntValue("totalSentences");
								totallearned = obj.getString("totalLearned");
								totaldropped = obj.getString("totalDropped");
								// Progress counts learned and dropped sentences together; for
								// example, "12" and "3" give 15, shown as 15/totalSentences.
								haveLearned = Integer.valueOf(totallearned)+Integer.valueOf(totaldropped);
								JSONArray array = obj.getJSONArray("words");
								// 除最后一项外的单词，"?" 和 "," 置为空串
								str = new String[array.size() - 1];
								strsp = new String[array.size() - 1];
								han = new String[array.size()];
								// Allows one and a half seconds per word, truncated; for example,
								// 7 words give (int) 10.5 = 10 seconds.
								countdown = (int) (han.length * 1.5);
								// The final array entry never becomes a tile; it is only
								// pre-filled into the last slot by initInput.
								for (int i = 0; i < array.size() - 1; i++) {
										Log.e("object", array.getString(i));
										if (array.getString(i).equals("?")||array.getString(i).equals(",")) {
											str[i] = "";
											strsp[i] = "";
										} else {
											str[i] = array.getString(i);
											strsp[i] = array.getString(i);
										}
									
								}
								for (int i = 0; i < array.size(); i++) {
									han[i] = array.getString(i);
								}

								// The tile-side arrays (mTextViews, paiStr, exit) get n-1 entries
								// and the slot-side arrays get n. They must exist before
								// getSentenceSuccessfully because the builders store views by
								// index.
								mTextViews = new TextView[str.length];
								LowTextViews = new TextView[han.length];//下划线
								upTextViews = new TextView[han.length];
								rightTextViews = new TextView[han.length];
								showTextViews = new TextView[han.length];
								layouts = new LinearLayout[han.length];
								paiStr = new String[str.length];
								exit = new int[str.length];
								getSentenceSuccessfully();
							} catch (JSONException e1) {
								// A parse error is only logged; the loading page from
								// getNextSentence stays on screen without a retry.
								e1.printStackTrace();
							}

						}
					}

				});

	}

	private void getSentenceSuccessfully() {
		// initRight runs first because the other steps assume rightTextViews exists. getRandom
		// must run before initView, which reads paiStr, and the timer text must be non-empty
		// before startTime or no tick is scheduled.
		initRight();
		initInput();
		showBaseMessage();
		getRandom();
		initView();
		timerTextView.setVisibility(View.VISIBLE);
		timerTextView.setText(String.valueOf(countdown));
		playSentenceSound();
		loadingLayout.dismiss();
		startTime();
	}

	@Override
	public void onClick(View v) {
		// Loops only over tile indices, so the final slot (index n-1) can never match the slot
		// branch and cannot be cleared.
		for (int i = 0; i < str.length; i++) {
			// 若source被点击，那么对应的有一个target发挥显示作用
			if (v.getId() == mTextViews[i].getId()) {
				// Stops at the first empty slot among all but the last. Pre-filled punctuation
				// slots are not empty, so a tile always lands in the leftmost open position.
				for (int j = 0; j < upTextViews.length - 1; j++) {
					chang = j;
					// 如果对应target是空闲的
					if (upTextViews[j].getText().equals("")) {
						// On a first attempt any non-blank tile is accepted, and exit remembers
						// which tile filled the slot.
						if (initRight) {
							if (!mTextViews[i].getText().toString().trim()
									.equals("")) {
								exit[j] = i;
								upTextViews[j]
										.setText(mTextViews[i].getText().toString()
												.trim() + " ");
								LowTextViews[j].setVisibility(View.GONE);
								mTextViews[i].setVisibility(View.INVISIBLE);
							}
						} else {
							// In copy mode the tile must equal the unshuffled strsp word for this
							// slot. A mismatch flashes the matching reference word red and leaves
							// the slot empty.
							exit[j] = i;
							if (mTextViews[i]
									.getText()
									.toString()
									.trim()
									.equals(strsp[j]
											.trim())) {
								if (!mTextViews[i].getText().toString().trim()
										.equals("")) {
									upTextViews[j]
											.setText(mTextViews[i].getText().toString()
													.trim() + " ");
									upTextViews[j].setTextColor(Color.parseColor("#0CA01D"));
									LowTextViews[j].setVisibility(View.GONE);
									mTextViews[i].setVisibility(View.INVISIBLE);
								}
							} else {
								rightTextViews[j].setTextColor(Color.RED);
								handler.sendEmptyMessageDelayed(turn, 150);
							}
						}
						// Index length-2 is the last slot the user fills, so reaching it ends the
						// round: the timer stops, the audio replays and the answer is shown next
						// to the reference.
						if (j == upTextViews.length - 2) {
							endTime();
							playSentenceSound();
							chnExampleTextView.setVisibility(View.VISIBLE);
							rightLayout.setVisibility(View.VISIBLE);
							inputArea.setVisibility(View.GONE);
							inputLayout.setVisibility(View.GONE);
							btn_commit.setVisibility(View.VISIBLE);
							initShow();
							rel_show_Layout.setVisibility(View.VISIBLE);
							showLayout.setVisibility(View.VISIBLE);
							// Every shown word starts red and only those equal to han at the same
							// position turn green, so one mismatch leaves at least one red word.
							for (int k = 0; k < showTextViews.length; k++) {
								showTextViews[k].setTextColor(Color.RED);
							}

							// copied keeps whether this round was a copy round before initRight is
							// reset for grading. A correct copy, or a correct answer after the
							// time-out, is still reported as no/wrong.
							boolean copied = !initRight;
							initRight = true;
							for (int b = 0; b < showTextViews.length; b++) {
								if (showTextViews[b].getText().toString().trim()
										.equals(han[b].trim())) {
									showTextViews[b]
											.setTextColor(Color
													.parseColor("#0CA01D"));
								} else {
									// Any mismatch clears nextStepButtonStatus, so the next commit
									// tap starts a copy round instead of saving.
									initRight = false;
									nextStepButtonStatus = false;
								}
							}
							if (initRight) {
								wrong_or_right.setVisibility(View.VISIBLE);
								wrong_or_right.setBackgroundResource(R.drawable.dui);
								if (copied || timerTextView.getText().toString().trim()
										.equals("已超时")) {
									initresp = "no";
									confirmresp = "wrong";
								} else {
									initresp = "yes";
									confirmresp = "right";
								}
							} else {
								initresp = "no";
								confirmresp = "wrong";
								wrong_or_right.setVisibility(View.VISIBLE);
								wrong_or_right.setBackgroundResource(R.drawable.cuo);
							}
						}
						break;
					}
				}
			} else if (v.getId() == upTextViews[i].getId()) {
				// Placed words carry a trailing space and so never equal han. For example, "cat "
				// differs from "cat" and can be removed, while a pre-filled "," equals han and
				// stays.
				String upText = upTextViews[i].getText().toString();
				if (!upText.equals("") && !upText.equals(han[i])) {
					mTextViews[exit[i]].setVisibility(View.VISIBLE);
					upTextViews[i].setText("");
					LowTextViews[i].setVisibility(View.VISIBLE);
				}
			} else if (v.getId() == rightTextViews[i].getId()) {
			}
		}
	}

	private void confirmExit() {
		// The confirm button runs the server exit request; the other button only closes the dialog
		// and the drill continues.
		DialogUtil.showCustomDialog(this, R.string.prompt,
				R.string.exit_alert, R.string.i_confirm, R.string.continuea,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						exitLearnProcess();
					}
				}, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
	}

	private void startTime() {
		// An empty timer text (as left by removeAndGone) suppresses the tick. Otherwise any
		// earlier timer is cancelled and a one-shot task fires after one second; the handler's
		// COUNTDOWNTIME branch calls back here, forming a chain of one-second ticks.
		if (!("").equals(timerTextView.getText().toString())) {
			endTime();
			timer = new Timer();
			timerTask = new TimerTask() {
				@Override
				public void run() {
					// countdown is decremented on the Timer thread and read on the main thread;
					// the guard keeps it from going below zero.
					if (countdown >= 1) {
						countdown--;
						handler.sendEmptyMessage(COUNTDOWNTIME);
					}
				}
			};
			timer.schedule(timerTask, 1000);// 1秒
		}
	}

	private void endTime() {
		// Only cancels; the cancelled Timer stays referenced until startTime replaces it.
		if (timer != null) {
			timer.cancel();
		}
	}

	private void showBaseMessage() {
		tv_sentencelevel.setText(memcurve+"%");
		// Integer.parseInt needs memcurve to be digits only, which is why getNextSentence strips
		// its last character.
		pb_sentencelevel.setProgress(Integer.parseInt(memcurve));
		learnedTextView.setText("生句:" + String.valueOf(learned));
		droppedTextView.setText("熟句:" + String.valueOf(dropped));
		reviewedTextView.setText("复习:" + reviewed);
		rateTextView.setText("进度:" + String.valueOf(haveLearned)+"/"+String.valueOf(totalWords));
	}

	/**
	 * Moves a red, enlarged highlight along the reference words one tick at a time, using the
	 * shared field i as its position.
	 */
	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Resets every reference word and rewinds i to 0, so the next run starts from the
			// first word.
			for (int j = 0; j < han.length; j++) {
				rightTextViews[j].setTextSize(18);
				rightTextViews[j].setTextColor(Color.BLACK);
			}
			i = 0;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Once i reaches str.length the highlight stops moving, so the last word lit is index
			// n-2 and the final word is never highlighted.
			if (i == 0) {
				rightTextViews[i].setTextSize(20);
				rightTextViews[i].setTextColor(Color.RED);
				i++;
			} else if (i != str.length) {
				rightTextViews[i - 1].setTextSize(18);
				rightTextViews[i - 1].setTextColor(Color.BLACK);

				rightTextViews[i].setTextSize(20);
				rightTextViews[i].setTextColor(Color.RED);
				i++;
			}
		}

	}

	private void gotoUnitTest() {
		// Both buttons start the exit request, which finishes this activity when it succeeds; the
		// confirm button also sets the quiz type and opens the sentence quiz.
		DialogUtil.showCustomDialog(this, R.string.prompt, R.string.unit_test,
				R.string.confirm, R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						exitLearnProcess();
						app.testType = UNIT_QUIZ;
						app.quizType = LISTEN_TEST;
						startActivity(new Intent(ActivitySentenceListening.this, ActivitySentenceQuiz.class));
					}
				}, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						exitLearnProcess();
					}
				});
	}

	@Override
	public void onBackPressed() {
		exitActivity();
	}

	private void exitActivity() {
		// allowBack is set only when a request fails, so back then closes at once; otherwise the
		// user must confirm, and the activity closes only after a successful exit request.
		if (allowBack) {
			setResult(RESULT_OK);
			finish();
		} else {
			confirmExit();
		}
	}

	/**
	 * Shows an explanation dialog first when the system says a rationale is needed, and otherwise
	 * asks directly; the result only produces a toast.
	 */
	public void checkPermissions() {
		if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

				new CustomDialog.Builder(this)
						.setTitle(R.string.prompt).setMessage(R.string.need_storage)
						.setPositiveButton(R.string.i_know,
								new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										ActivityCompat.requestPermissions(ActivitySentenceListening.this,
											new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
											WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
										dialog.dismiss();
									}
								}).create().show();
			} else {
				ActivityCompat.requestPermissions(this,new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// 请求是否允许访问sd卡权限回调
		if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
			// An empty grant array, which Android uses for an interrupted request, is treated as a
			// denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				ToastUtil.showShortToast(this, R.string.normal);
			} else {
				ToastUtil.showShortToast(this, R.string.get_permission_fail);
			}
		} else {
			// Other request codes go to the superclass unchanged.
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}
	}
}
