/*
 * Shows the function-select screen for the current program: each learning mode gets a review-count
 * bubble and a progress bar, and taps lead to unit selection or a book screen. init sends two
 * separate POSTs to the same servlet; their callbacks may finish in either order, and each one
 * fills only its own fields before pushing them to its own views. A mode tap stores both
 * app.device and app.device_int, which later screens such as the quiz center read to choose
 * labels, request parameters and quiz types. A book tap stores app.bookType, 0 for words and 1 for
 * sentences, before it opens the shared book screen.
 */
package com.pridalia.app.activity;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pridalia.app.ActivityBase;
import com.pridalia.app.R;
import com.pridalia.app.utils.ActivityUtil;
import com.pridalia.app.utils.AppLog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_select_device)
public class ActivityFunctionSelectDevice extends ActivityBase {

	@ViewById
	TextView titleTextView;
	@ViewById
	TextView programNameTextView;

	@ViewById
	TextView learnTextView;
	@ViewById
	TextView spellTextView;
	@ViewById
	TextView dictateTextView;
	@ViewById
	TextView listenTextView;
	@ViewById
	TextView translateTextView;
	
	@ViewById
	TextView wordBookTextView;
	@ViewById
	TextView sentenceBookTextView;

	@ViewById
	TextView learnBubble;
	@ViewById
	TextView spellBubble;
	@ViewById
	TextView dictateBubble;
	@ViewById
	TextView listenBubble;
	@ViewById
	TextView translateBubble;
	
	@ViewById
	ProgressBar learnProgressBar;
	@ViewById
	ProgressBar spellProgressBar;
	@ViewById
	ProgressBar dictateProgressBar;
	@ViewById
	ProgressBar listenProgressBar;
	@ViewById
	ProgressBar translateProgressBar;

	@AfterViews
	void init() {
		titleTextView.setText(R.string.function_select);
		programNameTextView.setText(app.programCNName);

		getReviewNumber();
		getProgressRate();
	}

	void getProgressRate() {
		// It uses a new HttpUtils with its default settings, while getReviewNumber passes 20000 to
		// the constructor.
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("cmd", "getUserProgram");
		params.addBodyParameter("userId", app.userId);
		params.addBodyParameter("program", app.programName);
		utils.send(HttpRequest.HttpMethod.POST, URL, params,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				AppLog.error(getClass(), arg1);
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				if (info.result != null) {
					Log.i("study", info.result);
					try {
						// Only the first entry of the userProgram array is read.
						JSONObject jsonObj = JSON.parseObject(info.result)
								.getJSONArray("userProgram").getJSONObject(0);
						// A zero word count returns before any division, so the rates keep their
						// default of 0 and the bars are never updated.
						if (jsonObj.getIntValue("numWords") == 0) {
							return;
						}
						// Each rate is (learned + dropped) * 100 / numWords in integer math. For
						// example, 30 learned, 20 dropped and 200 words gives 5000 / 200 = 25, and
						// with 199 words it gives 5000 / 199 = 25, because the remainder is cut
						// off.
						learnRate = (jsonObj.getIntValue("wordsLearned") + jsonObj
								.getIntValue("wordsDropped")) * 100
								/ jsonObj.getIntValue("numWords");
						spellRate = (jsonObj.getIntValue("spellLearned") + jsonObj
								.getIntValue("spellDropped")) * 100
								/ jsonObj.getIntValue("numWords");
						dictateRate = (jsonObj.getIntValue("dictateLearned") + jsonObj
								.getIntValue("dictateDropped")) * 100
								/ jsonObj.getIntValue("numWords");
						listenRate = (jsonObj.getIntValue("listenLearned") + jsonObj
								.getIntValue("listenDropped")) * 100
								/ jsonObj.getIntValue("numWords");
						translateRate = (jsonObj.getIntValue("translateLearned") + jsonObj
								.getIntValue("translateDropped")) * 100
								/ jsonObj.getIntValue("numWords");

						// The bars are set only after all five rates are computed; a JSONException
						// partway through leaves every bar unchanged.
						setProgress();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * The review counts are stored as strings for the bubbles and are filled only by
	 * getReviewNumber.
	 */
	private String learnNum;
	private String spellNum;
	private String dictateNum;
	private String listenNum;
	private String translateNum;

	/**
	 * The whole-number percentages from getProgressRate stay 0 until a response with a non-zero
	 * word count arrives.
	 */
	private int learnRate;
	private int spellRate;
	private int dictateRate;
	private int listenRate;
	private int translateRate;

	void getReviewNumber() {
		HttpUtils utils = new HttpUtils(20000);
		RequestParams params = new RequestParams();
		params.addBodyParameter("cmd", "getReviewNum");
		params.addBodyParameter("userId", app.userId);
		params.addBodyParameter("program", app.programName);
		utils.send(HttpRequest.HttpMethod.POST, URL, params,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				AppLog.error(getClass(), arg1);
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				if (info.result != null) {
					Log.i("study", info.result);
					try {
						JSONObject reviewNumObject = JSON
								.parseObject(info.result).getJSONObject(
										"reviewNum");
						// getIntValue gives 0 for a missing key, so a mode absent from reviewNum
						// shows "0" instead of an empty bubble.
						learnNum = String.valueOf(reviewNumObject
								.getIntValue("memoryReviewNum"));
						spellNum = String.valueOf(reviewNumObject
								.getIntValue("spellReviewNum"));
						dictateNum = String.valueOf(reviewNumObject
								.getIntValue("dictateReviewNum"));
						listenNum = String.valueOf(reviewNumObject
								.getIntValue("listenReviewNum"));
						translateNum = String.valueOf(reviewNumObject.getIntValue("translateReviewNum"));
						setReviewNum();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Click(R.id.learnLayout)
	void clickLearn() {
		// The first argument becomes app.device, which the quiz center sends as learnMode. The
		// second becomes app.device_int, which selects its labels and quiz types.
		gotoSelectUnitActivity("learning", LEARNINGMODE);
	}

	@Click(R.id.spellLayout)
	void clickSpell() {
		gotoSelectUnitActivity("spell", SPELLMODE);
	}

	@Click(R.id.dictateLayout)
	void clickDictate() {
		gotoSelectUnitActivity("dictate", DICTATEMODE);
	}

	@Click(R.id.listenLayout)
	void clickListen() {
		gotoSelectUnitActivity("sentence_listen", LISTENMODE);
	}

	@Click(R.id.translateLayout)
	void clickTranslate() {
		gotoSelectUnitActivity("sentence_translate", TRANSLATEMODE);
	}

	/**
	 * The string and the integer are always written as a pair, so they stay in step for the next
	 * screens.
	 */
	void gotoSelectUnitActivity(String device, Integer device_int) {
		Log.i("selectDevice", device);
		app.device = device;
		app.device_int = device_int;
		ActivityUtil.justStartActivity(this, ActivityFunctionSelectUnit_.class);
	}

	@Click(R.id.wordBookTextView)
	void clickWordBook() {
		// Both book entries open the same screen, and only bookType tells words (0) from sentences
		// (1).
		app.bookType = 0;
		ActivityUtil.justStartActivity(this, ActivityWordBook_.class);
	}

	@Click(R.id.sentenceBookTextView)
	void clickSentenceBook() {
		app.bookType = 1;
		ActivityUtil.justStartActivity(this, ActivityWordBook_.class);
	}

	@Click(R.id.back_layout)
	void back() {
		finish();
	}

	private static final String URL = "http://www.study-host.example/"
			+ "InitStudy/servlet/com.init.androidApp.servlet.UserProgramManagerServlet";

	/**
	 * It is called only from the review callback, once all five count strings are set.
	 */
	void setReviewNum() {
		learnBubble.setText(learnNum);
		spellBubble.setText(spellNum);
		dictateBubble.setText(dictateNum);
		listenBubble.setText(listenNum);
		translateBubble.setText(translateNum);
	}
	
	/**
	 * It is called only from the progress callback, after every rate has been computed from the
	 * same response.
	 */
	void setProgress() {
		learnProgressBar.setProgress(learnRate);
		spellProgressBar.setProgress(spellRate);
		dictateProgressBar.setProgress(dictateRate);
		listenProgressBar.setProgress(listenRate);
		translateProgressBar.setProgress(translateRate);
	}
}
