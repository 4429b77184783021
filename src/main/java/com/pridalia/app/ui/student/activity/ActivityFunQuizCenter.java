/*
 * Quiz launcher screen that shows how many items the current program has in total, learned and
 * dropped, and starts a quiz over one of those groups. onStart fetches the three counts for the
 * app's program name and module type and stores them in fields. The click handler reads those
 * fields later, so a group whose count has not loaded yet reads as zero. Module types 13, 14 and
 * 82 switch the labels to the sentence strings and hide the dimension entry, and startQuiz opens
 * the sentence quiz for them and the word quiz for types 0, 1 and 21. Each launch passes a title,
 * subtitle, program name and quiz type id in a bundle.
 */
package com.pridalia.app.ui.student.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.constant.AppConstants;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.LogUtil;

import java.io.IOException;

public class ActivityFunQuizCenter extends BaseActivityWithTitle {

	/**
	 * Quiz categories handed to mapQuizTypeId; their values matter only as switch keys there.
	 */
	private static final int TYPE_LEARNED = 1;
	private static final int TYPE_DROPPED = 2;
	private static final int TYPE_VIEWED = 3;

	@BindView(R.id.viewedTextView)
	TextView viewedTextView;
	@BindView(R.id.droppedTextView)
	TextView droppedTextView;
	@BindView(R.id.droppedNameTextView)
	TextView droppedNameTextView;
	@BindView(R.id.learnedTextView)
	TextView learnedTextView;
	@BindView(R.id.learnedNameTextView)
	TextView learnedNameTextView;
	@BindView(R.id.dimensionLayout)
	RelativeLayout dimensionLayout;

	/**
	 * Counts from the last stats response, read by onClick to decide whether a quiz may start.
	 */
	private int wordsCount;
	private int learnedCount;
	private int droppedCount;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fun_quiz_center;
	}

	@Override
	protected void initData() {
	}

	private void loadWordStats() {
		params.clear();
		params.put("programName", app.programName);
		params.put("deviceType", String.valueOf(app.moduleType));
		String s = "http://app.studyhost.example/app/student/getProgramWordNum";
		HttpClient.post(s, params, new StringCallBack() {
			@Override
			public void onResponse(String response) throws IOException {
				handleStats(response);
			}

			@Override
			public void onFailure(IOException e) {

			}

			public void handleStats(String response) throws IOException {
				LogUtil.e(response);

				JSONObject json = JSON.parseObject(response);
				// getIntValue gives 0 for a missing key, so a count that is absent shows as 0 and
				// later blocks its quiz.
				wordsCount = json.getIntValue("wordsNum");
				learnedCount = json.getIntValue("wordsLearned");
				droppedCount = json.getIntValue("wordsDropped");
				viewedTextView.setText(String.valueOf(wordsCount));
				learnedTextView.setText(String.valueOf(learnedCount));
				droppedTextView.setText(String.valueOf(droppedCount));
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Fetching in onStart refreshes the counts each time the screen becomes visible, for
		// example after finishing a quiz.
		loadWordStats();
	}

	@Override
	protected void initViews() {
		switch (app.moduleType) {
			case 13:
			case 14:
			case 82:
				learnedNameTextView.setText(R.string.learned_sentence_quiz);
				droppedNameTextView.setText(R.string.dropped_sentence_quiz);
				// INVISIBLE keeps the entry's space in the layout while hiding it, so it can no
				// longer be tapped.
				dimensionLayout.setVisibility(View.INVISIBLE);
				break;
		}
	}

	@Override
	protected void initListeners() {

	}

	@Override
	@OnClick({R.id.viewedLayout, R.id.droppedLayout, R.id.learnedLayout, R.id.dimensionLayout})
	public void onClick(View v) {


		switch (v.getId()) {
			case R.id.viewedLayout:
				// The viewed entry uses the total count and the same title for every module type.
				startQuiz(wordsCount, TYPE_VIEWED, R.string.viewed_quiz);
				break;
			case R.id.droppedLayout:
				startQuiz(droppedCount, TYPE_DROPPED, chooseCount(R.string.dropped_test, R.string.dropped_sentence_quiz));
				break;
			case R.id.learnedLayout:
				startQuiz(learnedCount, TYPE_LEARNED, chooseCount(R.string.learned_test, R.string.learned_sentence_quiz));
				break;
			case R.id.dimensionLayout:
				startDimension();
				break;
			default:
				break;
		}

	}

	// Sentence device types use the sentence title, the others the word title
	int chooseCount(int wordId, int sentenceId) {
		switch (app.moduleType) {
			case 13:
			case 14:
			case 82:
				// For example, module type 14 with (learned_test, learned_sentence_quiz) returns
				// learned_sentence_quiz, while type 0 returns learned_test.
				wordId = sentenceId;
				break;
		}
		return wordId;
	}

	private void startDimension() {
		Bundle bundle = new Bundle();
		// The dimension quiz skips the count check and always sends quiz type id 1.
		bundle.putInt("title", R.string.dimension_test);
		bundle.putString("subtitle", app.programCNName);
		bundle.putString("programName", app.programName);
		bundle.putInt("quizTypeId", 1);
		IntentUtil.startActivity(this, ActivityWordQuiz.class, bundle);
	}

	void startQuiz(int count, int type, int titleId) {
		// Fewer than 10 items shows a prompt instead of a quiz; learnedCount 9 gives the dialog,
		// and 10 starts the quiz.
		if (count <10 ) {
			DialogUtil.showDialog(this, R.string.prompt, R.string.count_sufficient, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		} else {

			Bundle bundle = new Bundle();
			bundle.putInt("title", titleId);
			// The subtitle joins the program's display name and the study mode name for the
			// current module type with " - ".
			bundle.putString("subtitle", app.programCNName + " - " + AppConstants.getStudyModeName(app.moduleType));
			bundle.putString("programName", app.programName);

			int quizTypeId = mapQuizTypeId(type);
			bundle.putInt("quizTypeId", quizTypeId);
			// Module types other than the six listed start nothing, and no message is shown.
			switch (app.moduleType) {
				case 0:
				case 21:
				case 1:
					IntentUtil.startActivity(this, ActivityWordQuiz.class, bundle);
					break;
				case 13:
				case 14:
				case 82:
					IntentUtil.startActivity(this, ActivitySentenceQuiz.class, bundle);
					break;
				default:
					break;
			}


		}
	}

	// Quiz type id for the current device type and quiz category, -1 if none
	private int mapQuizTypeId(int type) {
		int id = -1;
		// Worked examples: module type 1 with TYPE_DROPPED gives 50, and type 0 with TYPE_VIEWED
		// gives 16.
		switch (app.moduleType) {
			case 13:
				switch (type) {
					case TYPE_DROPPED:
						id = 52;
						break;
					case TYPE_LEARNED:
						id = 48;
						break;
					case TYPE_VIEWED:
						id = 46;
						break;
				}

				break;
			case 14:

				switch (type) {
					case TYPE_DROPPED:
						id = 53;
						break;
					case TYPE_LEARNED:
						id = 49;
						break;
					case TYPE_VIEWED:
						id = 47;
						break;
				}
				break;
			case 0:
				switch (type) {
					case TYPE_LEARNED:
						id = 9;
						break;
					case TYPE_DROPPED:
						id = 10;
						break;
					case TYPE_VIEWED:
						id = 16;
						break;
				}
				break;
			case 1:
				switch (type) {

					case TYPE_LEARNED:
						id = 5;
						break;
					case TYPE_DROPPED:
						id = 50;
						break;
					case TYPE_VIEWED:
						id = 44;
						break;

				}
				break;
			case 21:
				switch (type) {
					case TYPE_DROPPED:
						id = 51;
						break;
					case TYPE_LEARNED:
						id = 7;
						break;
					case TYPE_VIEWED:
						id = 45;
						break;
				}

				break;
		}

		return id;
	}

	@Override
	public void onBack() {
		finish();
	}
}
