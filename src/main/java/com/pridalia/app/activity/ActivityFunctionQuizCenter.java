/*
 * Shows how many items the user has newly learned, dropped and viewed in the current learning
 * mode, and starts a quiz for one of those groups only once it holds at least 10 items. After the
 * views are bound, init relabels the screen for the two sentence modes and posts a getViewedNum
 * request. The callback stores the three counts as strings in fields and copies them into the
 * bubbles. The click handlers read those same fields, and setQuizType turns app.device_int plus
 * the chosen group into app.quizType before it launches the word or sentence quiz screen.
 */
package com.pridalia.app.activity;

import android.content.DialogInterface;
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
import com.pridalia.app.utils.ActivityUtil;
import com.pridalia.app.view.CustomDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_old_quiz_center)
public class ActivityFunctionQuizCenter extends ActivityBase {

	@ViewById
	TextView titleTextView;
	@ViewById
	TextView dimensionTextView;

	@ViewById
	TextView learnedTextView;
	@ViewById
	TextView droppedTextView;
	@ViewById
	TextView viewedTextView;

	@ViewById
	TextView learnedBubble;
	@ViewById
	TextView droppedBubble;
	@ViewById
	TextView viewedBubble;

	@AfterViews
	void init() {
		titleTextView.setText(R.string.test_center);
		// 句型的模块界面要同单词的有所区别
		if (app.device_int == LISTENMODE || app.device_int == TRANSLATEMODE) {
			// In listen and translate modes the five-dimension entry is hidden, so
			// dimensionTextViewClicked can only be reached from the three word modes.
			dimensionTextView.setVisibility(View.GONE);
			learnedTextView.setText(R.string.sen_learnd);
			droppedTextView.setText(R.string.sen_dropped);
		}

		// The request goes out only after the views are bound, because its callback writes
		// straight into the bubble views.
		getQuizNum();
	}
	
	/**
	 * These group codes exist only in this class; they are passed to setQuizType and matched in
	 * its inner switches.
	 */
	private static final int LEARNED = 1;
	private static final int DROPPED = 2;
	private static final int VIEWED = 3;

	@Click
	void learnedTextViewClicked() {
		// The count stays null until getQuizNum's response has arrived, so a tap before then does
		// nothing.
		if (learnedNum == null) {
			return;
		}
		// The threshold is strict: a count of "9" opens the dialog with 9, while "10" or more goes
		// on to the quiz.
		if (Integer.parseInt(learnedNum) < 10) {
			showCustomDialog("新记生词", learnedNum);
		} else {
			setQuizType(LEARNED);
		}
	}

	@Click
	void droppedTextViewClicked() {
		if (droppedNum == null) {
			return;
		}
		if (Integer.parseInt(droppedNum) < 10) {
			// The same rule as for learned items, applied to the dropped count.
			showCustomDialog("已会单词", droppedNum);
		} else {
			setQuizType(DROPPED);
		}
	}

	@Click
	void viewedTextViewClicked() {
		if (viewedNum == null) {
			return;
		}
		if (Integer.parseInt(viewedNum) < 10) {
			// The same rule again, for the viewed count.
			showCustomDialog("已学单词", viewedNum);
		} else {
			setQuizType(VIEWED);
		}
	}

	@Click
	void dimensionTextViewClicked() {
		// The five-dimension quiz skips the count check and leaves app.testType as it was.
		app.quizType = FIVE_DIMENSION;
		ActivityUtil.justStartActivity(this, ActivityWordQuiz_.class);
	}

	@Click(R.id.back_layout)
	void backLayoutClicked() {
		finish();
	}
	// 按学习模块和单词类别选择测试类型
	private void setQuizType(int type) {
		// testType is set before the mode switch, so it is written even when app.device_int
		// matches none of the five modes and nothing is launched.
		app.testType = QUIZ_CENTER;
		switch (app.device_int) {
		case LEARNINGMODE:
			switch (type) {
			case LEARNED:
				// An unknown group code falls to the inner default and leaves app.quizType holding
				// its previous value, but the quiz screen is still started.
				app.quizType = LEARNING_LEARNED;
				break;
			case DROPPED:
				app.quizType = LEARNING_DROPPED;
				break;
			case VIEWED:
				app.quizType = LEARNING_VIEWED;
				break;
			default:
				break;
			}
			// quizType is assigned before this call, so the value is already in place when the
			// next screen starts; the three word modes use the word quiz screen.
			ActivityUtil.justStartActivity(this, ActivityWordQuiz_.class);
			break;
		case SPELLMODE:
			switch (type) {
			case LEARNED:
				app.quizType = SPELL_LEARNED;
				break;
			case DROPPED:
				app.quizType = SPELL_DROPPED;
				break;
			case VIEWED:
				app.quizType = SPELL_VIEWED;
				break;
			default:
				break;
			}
			ActivityUtil.justStartActivity(this, ActivityWordQuiz_.class);
			break;
		case DICTATEMODE:
			switch (type) {
			case LEARNED:
				app.quizType = DICTATE_LEARNED;
				break;
			case DROPPED:
				app.quizType = DICTATE_DROPPED;
				break;
			case VIEWED:
				app.quizType = DICTATE_VIEWED;
				break;
			default:
				break;
			}
			ActivityUtil.justStartActivity(this, ActivityWordQuiz_.class);
			break;
		case LISTENMODE:
			switch (type) {
			case LEARNED:
				app.quizType = LISTEN_LEARNED;
				break;
			case DROPPED:
				app.quizType = LISTEN_DROPPED;
				break;
			case VIEWED:
				app.quizType = LISTEN_VIEWED;
				break;
			default:
				break;
			}
			// Listen and translate are the sentence modes, so they open the sentence quiz screen
			// instead of the word one.
			ActivityUtil.justStartActivity(this, ActivitySentenceQuiz.class);
			break;
		case TRANSLATEMODE:
			switch (type) {
			case LEARNED:
				app.quizType = TRANSLATE_LEARNED;
				break;
			case DROPPED:
				app.quizType = TRANSLATE_DROPPED;
				break;
			case VIEWED:
				app.quizType = TRANSLATE_VIEWED;
				break;
			default:
				break;
			}
			ActivityUtil.justStartActivity(this, ActivitySentenceQuiz.class);
			break;
		default:
			break;
		}
	}

	/**
	 * For example, type "已会单词" with num "3" builds a message that gives the current count of 3 and
	 * asks the user to wait until it reaches 10; the button only dismisses the dialog.
	 */
	void showCustomDialog(String type, String num) {
		new CustomDialog.Builder(this)
				.setTitle("提示")
				.setMessage("你现在" + type + "是" + num + "个,请在" + type + "达到10个以后再进行测试.")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create().show();
	}
	/**
	 * 获取测试数量
	 */
	void getQuizNum() {
		RequestParams params = new RequestParams();
		// app.device is the mode string stored by the function-select screen, and it is sent here
		// as learnMode so the counts match the current mode.
		params.addBodyParameter("cmd", "getViewedNum");
		params.addBodyParameter("userId", app.userId);
		params.addBodyParameter("program", app.programName);
		params.addBodyParameter("learnMode", app.device);
		utils.send(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				Log.i("resp", info.result);
				// The response must be a JSON object; a key it lacks leaves the matching field
				// null, and that group's clicks are then ignored.
				jsonObj = JSON.parseObject(info.result);
				droppedNum = jsonObj.getString("droppedNum");
				learnedNum = jsonObj.getString("learnedNum");
				viewedNum = jsonObj.getString("viewedNum");
				// 设置复习单词数量
				setReviewNum();
			}
		});
	}

	/**
	 * The counts are kept as strings because the bubbles show them as they are, and the click
	 * handlers parse them only when needed.
	 */
	private String learnedNum;
	private String droppedNum;
	private String viewedNum;
	private static final String URL = "http://www.study-host.example/"
			+ "InitStudy/servlet/com.init.androidApp.servlet.UserProgramManagerServlet";
	private JSONObject jsonObj;

	/**
	 * 设置复习单词数量泡泡
	 */
	void setReviewNum() {
		learnedBubble.setText(learnedNum);
		droppedBubble.setText(droppedNum);
		viewedBubble.setText(viewedNum);
	}
}
