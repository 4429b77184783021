/*
 * Runs a timed word quiz: it fetches a test paper from the server, shows one quiz fragment at a
 * time, counts down the quiz time and posts the collected results back. getTestPaper fills the
 * paper fields and starts the first fragment and the countdown timer. Fragments move through
 * learning, spelling and dictation via changeQuizType, either directly or through mHandler.
 * Submission starts from the commit button or the timeout dialog and always runs
 * recordTestResultInfo before commitTestResult. On a successful commit, the score, counts, coins
 * and remaining time go to the result screen.
 */
package com.pridalia.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pridalia.app.ActivityBase;
import com.pridalia.app.R;
import com.pridalia.app.fragment.FragmentDictateTest;
import com.pridalia.app.fragment.FragmentLearnTest;
import com.pridalia.app.fragment.FragmentSpellTest;
import com.pridalia.app.otto.BusProvider;
import com.pridalia.app.utils.ActivityUtil;
import com.pridalia.app.utils.AppLog;
import com.pridalia.app.utils.CountDownTimerUtil;
import com.pridalia.app.utils.DialogUtil;
import com.pridalia.app.utils.ToastUtil;
import com.pridalia.app.view.CustomDialog;
import com.pridalia.app.view.LoadingLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_old_word_quiz)
public class ActivityWordQuiz extends ActivityBase {
	
	/**
	 * Remaining milliseconds from the latest timer tick, used to restart the countdown where it
	 * paused when the commit dialog is cancelled.
	 */
	private long millis;
	public JSONObject questionObj;
	public int totalCount;
	public int maxScore;
	public int coins = 0;
	public int currentQuizMode;
	public long spentTime;
	public int quizTime;
	/**
	 * Set only when the timeout dialog opens, so back presses no longer call finish after time
	 * runs out.
	 */
	private boolean dialogShowing;

	/**
	 * Each id string is sent after removeComma drops its last character, so entries are expected
	 * to end with a trailing separator.
	 */
	public String selectRightIds = "";
	public String selectErrorIds = "";
	public String spellRightIds = "";
	public String spellErrorIds = "";
	public String dictateRightIds = "";
	public String dictateErrorIds = "";
	public String errorQuestionIds = "";
	public int errorCount, rightCount, score;
	public String testPaperId, studyId, quizTypeId, quizStartTime, wordViewed;
	public String remainingTime, currentQuestionId;
	public int learningCount = 0;
	public int  spellCount = 0;
	public int dictateCount = 0;
	private FragmentManager manager;
	private FragmentDictateTest fragmentDictate;
	private FragmentSpellTest fragmentSpell;
	private FragmentLearnTest fragmentLearn;
	@ViewById
	public TextView timerTextView;
	@ViewById
	TextView titleTextView;
	@ViewById
	LoadingLayout loadingLayout;
	@ViewById
	public TextView rateTextView;
	/**
	 * Request code that ties the storage permission request to its branch in
	 * onRequestPermissionsResult.
	 */
	private final static int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 0x01;

	@AfterViews
	void init() {
		checkPermissions();
		// Clears every result list on the shared app object so results from an earlier quiz are
		// not carried into this one.
		app.e2cResultList = app.c2eResultList = app.lsnResultList = app.spellResultList = app.dictateResultList = null;
		if (app.testType == UNIT_QUIZ)
			titleTextView.setText(R.string.unit_test_title);
		else if (app.testType == QUIZ_CENTER)
			titleTextView.setText(R.string.test_center);
		// Runs right after the permission request without waiting for its answer, so the quiz
		// loads whether or not storage access is granted.
		getTestPaper();
	}

	@Click(R.id.backLayout)
	void backLayoutClicked() {
		finish();
	}


	@Click(R.id.commitButton)
	void commitResult() {
		// Pauses the countdown while the confirm dialog is open; the cancel branch resumes it from
		// the last ticked value in millis.
		myCountDownTimer.cancel();
		DialogUtil.showCustomDialog(this, R.string.prompt, R.string.commit_alert, R.string.confirm, R.string.cancel,
				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Fragments must record their final answers before commitTestResult reads
						// the counters and id strings, so this order is required.
						recordTestResultInfo();
						commitTestResult();
					}
				}, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// A cancelled CountDownTimerUtil is not resumed; a new one is built from
						// the remaining millis, so up to one tick interval can be lost.
						myCountDownTimer = new MyCountDownTimer(millis, 1000);
						myCountDownTimer.start();
						dialog.dismiss();	
					}
				});

	}

	@Click(R.id.cancelButton)
	void cancelQuiz() {
		DialogUtil.showCustomDialog(this, R.string.prompt, R.string.cancel_test, R.string.confirm, R.string.cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						finish();
					}
				}, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered only while in the foreground and unregistered in onPause, so bus events are
		// delivered only while the activity is visible.
		BusProvider.getInstance().register(this);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		BusProvider.getInstance().unregister(this);
	}
	
	private static final String TESTPAPER_URL = "http://www.quizserver.example/InitStudy/servlet/com.init.androidApp.servlet.QuizManagerServlet";
	private static final String COMMIT_URL = "http://www.quizserver.example/InitStudy/rest/quizflow/update";
	private MyCountDownTimer myCountDownTimer;

	private void getTestPaper() {

		loadingLayout.showLoadingPage(R.string.get_paper);
		RequestParams params = new RequestParams();
		// unitName is sent only for unit quizzes; other test types send the program, user, device
		// and quiz type alone.
		params.addBodyParameter("cmd", "getTestPaper");
		params.addBodyParameter("programName", app.programName);
		if (app.testType == UNIT_QUIZ) {
			params.addBodyParameter("unitName", app.unitName);
		}
		params.addBodyParameter("userId", app.userId);
		params.addBodyParameter("device", app.device);
		params.addBodyParameter("quizType", String.valueOf(app.quizType));
		
		Log.i("info", app.programName + app.unitName + app.userId+app.device+ app.quizType);

		utils.send(HttpRequest.HttpMethod.POST, TESTPAPER_URL, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException exception, String msg) {
				AppLog.error(getClass(), "code=" + exception.getExceptionCode());
				AppLog.error(getClass(), msg);

				loadingLayout.showFailedPage(R.string.get_paper_failed, new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// The retry click repeats the whole request with the same parameters.
						getTestPaper();

					}
				});
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				AppLog.info(getClass(), response.result);
				JSONObject jsonObj = JSON.parseObject(response.result);
				JSONObject testPaperObj = jsonObj.getJSONObject("testPaper");
				JSONObject quizParamObj = jsonObj.getJSONObject("quizParam");
				
				// questionMap, questionCount, maxScore and quizTime come from testPaper, and the
				// ids and start time come from quizParam; both objects must be present or the
				// getter calls fail.
				questionObj = testPaperObj.getJSONObject("questionMap");
				totalCount = testPaperObj.getIntValue("questionCount");
				maxScore = testPaperObj.getIntValue("maxScore");
				quizTime = testPaperObj.getIntValue("quizTime");
				testPaperId = quizParamObj.getString("testPaperId");
				studyId = quizParamObj.getString("studyId");
				quizTypeId = quizParamObj.getString("quizTypeId");
				quizStartTime = quizParamObj.getString("quizStartTime");
				wordViewed = quizParamObj.getString("wordViewed");
				
				// Five-dimension quizzes always start in learning mode and step through the later
				// modes; other quiz types open the single mode given by app.device_int.
				if(app.quizType == FIVE_DIMENSION){
					loadFragment(LEARNINGMODE);
				}else{
					loadFragment(app.device_int);
				}

				loadingLayout.dismiss();
				// quizTime is in seconds; for example 600 gives a 600000 ms countdown ticking
				// every second.
				myCountDownTimer = new MyCountDownTimer(quizTime * 1000, 1000);
				myCountDownTimer.start();
			}
		});
	}

	/**
	 * Shows the remaining time on every tick and, when the countdown ends, opens a dialog whose
	 * only button submits the results.
	 */
	class MyCountDownTimer extends CountDownTimerUtil {
		private long hour, minute, second;
		private String strTime;
		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millis) {
			// Example: 125000 ms gives time 125, hour 0, minute 2, second 5, shown as 2 minutes
			// and a zero-padded 05 seconds.
			long time = millis / 1000;
			ActivityWordQuiz.this.millis = millis;
			hour = time / 3600;
			minute = (time - hour * 3600) / 60;
			second = time - hour * 3600 - minute * 60;
			if (second < 10)
				strTime = "剩余时间:  " + minute + " 分 0" + second + " 秒";
			else
				strTime = "剩余时间:  " + minute + " 分 " + second + " 秒";
			timerTextView.setText(strTime);
		}

		@Override
		public void onFinish() {
			myCountDownTimer.cancel();
			// Skips the dialog when the activity is already finishing, since showing it on a
			// closing window is not possible.
			if (!isFinishing()) {
				timerTextView.setText(R.string.time_out);
				dialogShowing = true;
				new CustomDialog.Builder(ActivityWordQuiz.this)
				.setTitle(R.string.prompt)
				.setMessage(R.string.timeout)
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
						recordTestResultInfo();
						commitTestResult();
					}
				}).create().show();
			}
		}
	}

	/**
	 * Moves to the next stage: learning goes to spelling and spelling to dictation; dictation or
	 * any other value goes back to learning.
	 */
	public void changeQuizType(int currentType) {
		switch (currentType) {
		case LEARNINGMODE:
			loadFragment(SPELLMODE);
			break;
		case SPELLMODE:
			loadFragment(DICTATEMODE);
			break;
		default:
			loadFragment(LEARNINGMODE);
			break;
		}
	}
	
	private FragmentTransaction transaction;

	/**
	 * Each fragment is created and added once, then only shown or hidden, so its state persists
	 * across mode switches and all three share the same container.
	 */
	private void loadFragment(int learnMode) {
		manager = getFragmentManager();
		transaction = manager.beginTransaction();
		// Hides every existing fragment first so that only the chosen mode is visible; an unknown
		// mode value commits with all of them hidden.
		hideFragments(transaction);

		switch (learnMode) {
		case LEARNINGMODE:
			currentQuizMode = LEARNINGMODE;
			if (fragmentLearn == null) {
				fragmentLearn = new FragmentLearnTest();
				transaction.add(R.id.fragmentContainer, fragmentLearn);
			} else {
				transaction.show(fragmentLearn);
			}
			break;
		case SPELLMODE:
			currentQuizMode = SPELLMODE;
			if (fragmentSpell == null) {
				fragmentSpell = new FragmentSpellTest();
				transaction.add(R.id.fragmentContainer, fragmentSpell);
			} else {
				transaction.show(fragmentSpell);
			}
			break;
		case DICTATEMODE:
			currentQuizMode = DICTATEMODE;
			if (fragmentDictate == null) {
				fragmentDictate = new FragmentDictateTest();
				transaction.add(R.id.fragmentContainer, fragmentDictate);
			} else {
				transaction.show(fragmentDictate);
			}
			break;
		}

		// commitAllowingStateLoss keeps the transaction from throwing when it runs from a network
		// callback after the activity state has been saved.
		transaction.commitAllowingStateLoss();
	}

	private void hideFragments(FragmentTransaction transaction) {
		if (fragmentLearn != null) {
			transaction.hide(fragmentLearn);
		}
		if (fragmentSpell != null) {
			transaction.hide(fragmentSpell);
		}
		if (fragmentDictate != null) {
			transaction.hide(fragmentDictate);
		}
	}

	//去掉字符串末尾的分隔字符
	private String removeComma(String ids) {
		// Example: "12,34," becomes "12,34"; an empty string stays empty, while a null id string
		// would throw.
		if (ids.length() <= 0)
			return "";
		return ids.substring(0, ids.length() - 1);
	}

	// 提交测试结果
	public void commitTestResult() {
		// Cancels again because this method is also reached from the timeout dialog and from retry
		// clicks, not only after the commit dialog.
		myCountDownTimer.cancel();
		// Read before the loading page is shown, so the result screen gets the countdown text as
		// it was at submission.
		remainingTime = timerTextView.getText().toString();
		loadingLayout.showLoadingPage(R.string.saving);
		// Integer percentage, for example 7 right of 9 gives 77; totalCount must be non-zero,
		// because integer division by zero throws.
		score = rightCount * 100 / totalCount;// 计算成绩
		String selectRight = removeComma(selectRightIds);
		String selectError = removeComma(selectErrorIds);
		String spellRight = removeComma(spellRightIds);
		String spellError = removeComma(spellErrorIds);
		String dictateRight = removeComma(dictateRightIds);
		String dictateError = removeComma(dictateErrorIds);
		// Must run after score is set, since the coin bonus depends on it.
		calculateCoins();
		// 构建post请求
		RequestParams params = new RequestParams();
		params.addBodyParameter("unitName", app.unitName);
		params.addBodyParameter("programName", app.programName);
		params.addBodyParameter("userId", app.userId);
		params.addBodyParameter("studyId", studyId);
		params.addBodyParameter("quizTypeId", quizTypeId);
		params.addBodyParameter("testPaperId", testPaperId);
		params.addBodyParameter("quizStartTime", quizStartTime);
		params.addBodyParameter("selectRightIds", selectRight);
		params.addBodyParameter("selectErrorIds", selectError);
		params.addBodyParameter("spellRightIds", spellRight);
		params.addBodyParameter("spellErrorIds", spellError);
		params.addBodyParameter("dictateRightIds", dictateRight);
		params.addBodyParameter("dictateErrorIds", dictateError);
		params.addBodyParameter("errorQuestionIds", errorQuestionIds);
		// spentTime is kept in milliseconds and sent in whole seconds, truncated.
		params.addBodyParameter("spentTime", String.valueOf(spentTime / 1000));
		Log.i("spendTime", String.valueOf(spentTime/1000));
		params.addBodyParameter("score", String.valueOf(score));
		params.addBodyParameter("Count", String.valueOf(totalCount));
		params.addBodyParameter("wordViewed", wordViewed);
		utils.send(HttpRequest.HttpMethod.POST, COMMIT_URL, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException exception, String msg) {
				AppLog.error(getClass(), "code=" + exception.getExceptionCode());
				AppLog.error(getClass(), msg);
				loadingLayout.showFailedPage(R.string.commit_failed, new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						commitTestResult();
					}
				});
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				Log.i("resp", response.result);
				JSONObject jsonObj = JSON.parseObject(response.result);
				// A parsed response without a true success flag is treated like a network failure
				// and offers a retry of the full commit.
				boolean success = jsonObj.getBooleanValue("success");

				if (success) {
					Bundle bundle = new Bundle();
					// The literal timeout text is replaced by a zero remaining-time string before
					// being passed to the result screen.
					if (remainingTime.equals("时间到!")) {
						remainingTime = "剩余时间: 0分0秒";
					}
					bundle.putString("remainingTime", remainingTime);
					bundle.putInt("score", score);
					bundle.putInt("totalCount", totalCount);
					bundle.putInt("rightCount", rightCount);
					bundle.putInt("coins", coins);
					ActivityUtil.startBundleActivity(ActivityWordQuiz.this, ActivityWordQuizResult_.class, bundle);
					// Finishes this activity so back navigation from the results does not return
					// to a submitted quiz.
					finish();
				} else {
					loadingLayout.showFailedPage(R.string.commit_failed, new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							commitTestResult();
						}
					});
				}
			}
		});
	}

	// 根据用时和得分计算本次可以得的金币
	private void calculateCoins() {
		// One coin per full minute spent; for example 150000 ms gives 2.
		int timeCoins = (int) (spentTime / (60 * 1000));
		int testCoins = 0;
		// Traces: maxScore -1 with score 95 meets both conditions for 20 test coins; maxScore 80
		// with score 92 gives 10; maxScore 95 with score 92 gives 0.
		if (maxScore == -1 && score >= 90) {
			testCoins += 10;
		}
		if (score > maxScore && score >= 90) {
			testCoins += 10;
		}
		coins = timeCoins + testCoins;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer is null if the paper never loaded, so it is checked before cancelling to stop
		// ticks after the activity is gone.
		if (myCountDownTimer != null) {
			myCountDownTimer.cancel();
		}
	}

	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg != null) {
				switch (msg.what) {
				case LEARNINGMODE:
					changeQuizType(LEARNINGMODE);
					break;

				case SPELLMODE:
					changeQuizType(SPELLMODE);
					break;
				}
			}
		};
	};

	// 记录各题型的最终结果
	private void recordTestResultInfo() {

		// In five-dimension quizzes the stages run in order, so every fragment up to the current
		// mode has been created and each one records its results; other quiz types only ever
		// create the current fragment.
		if(app.quizType == FIVE_DIMENSION){
			switch (currentQuizMode) {
			case LEARNINGMODE:
				fragmentLearn.recordFinalResult();
				break;
			case SPELLMODE:
				fragmentLearn.recordFinalResult();
				fragmentSpell.recordFinalResult();
				break;
			case DICTATEMODE:
				fragmentLearn.recordFinalResult();
				fragmentSpell.recordFinalResult();
				fragmentDictate.recordFinalResult();
				break;
			}
		}else{
			switch (currentQuizMode) {
			case LEARNINGMODE:
				fragmentLearn.recordFinalResult();
				break;
			case SPELLMODE:
				fragmentSpell.recordFinalResult();
				break;
			case DICTATEMODE:
				fragmentDictate.recordFinalResult();
				break;
			}
		}
		
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish is skipped while the timeout dialog is flagged, so the user has to submit through
		// that dialog.
		if (!dialogShowing) {
			finish();
		}
	}
	
	// 请求权限
	public void checkPermissions() {
		if (ContextCompat.checkSelfPermission(ActivityWordQuiz.this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// When a rationale is due, the explanation dialog is shown first and the system
			// request is made only from its button.
			if (ActivityCompat.shouldShowRequestPermissionRationale(ActivityWordQuiz.this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				new CustomDialog.Builder(this).setTitle(R.string.prompt).setMessage(R.string.need_storage).setPositiveButton(R.string.i_know,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								ActivityCompat.requestPermissions(ActivityWordQuiz.this,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
									WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
								dialog.dismiss();
							}
						}).create().show();
			} else {
				ActivityCompat.requestPermissions(ActivityWordQuiz.this,
						new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
						WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
			}
		}
	}

	// 请求权限后的处理
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
			// An empty grantResults array is treated as a denial; either outcome only shows a
			// toast and the quiz continues.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// 申请成功时
				ToastUtil.showShortToast(ActivityWordQuiz.this, R.string.normal);
			} else {
				// 申请失败时
				ToastUtil.showShortToast(ActivityWordQuiz.this, R.string.get_permission_fail);
			}
		} else {
			// Other request codes go to the superclass unchanged.
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
