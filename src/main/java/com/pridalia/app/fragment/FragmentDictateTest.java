/*
 * Runs a dictation quiz: it shows a word's meaning and checks the typed spelling against the
 * expected spelling. onCreate turns the host activity's question array under key "8" into maps and
 * prepares an entrance animation, and onCreateView binds the views and shows the first question.
 * Each submission, from the next button or the keyboard's done action, runs calculateTime,
 * recordCurrentkAnswer and then showNextQuestion in that order. The answer must be stored at
 * dictateIndex before the index advances. After the last question the list goes to the application
 * object, and tallies and id strings build up on shared activity fields.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.ActivityBase;
import com.pridalia.app.R;
import com.pridalia.app.activity.ActivityWordQuiz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentDictateTest extends Fragment implements OnClickListener {
	private TextView quizTypeTextView;
	private TextView declareTextView;
	private RelativeLayout editTextLayout;
	private TextView meaningTextView;
	private EditText inputEditText;
	private Button nextButton;
	private ActivityWordQuiz activity;
	private Animation animation;
	/**
	 * One map per question, filled by parseQuestion and later given the user's answer and result.
	 */
	private List<Map<String, Object>> dictateQuestionList = new ArrayList<Map<String, Object>>();
	/**
	 * Position of the question on screen; only recordCurrentkAnswer advances it.
	 */
	private int dictateIndex = 0;
	private String wordId, spelling, meaning, questionId, questionIndex;
	private String userSpelling;
	/**
	 * Time of the previous submission, or of the first question's display, from which
	 * calculateTime measures.
	 */
	private long clickTime;
	private InputMethodManager imm;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View dictateTestLayout = inflater.inflate(R.layout.fragment_old_dictate_test, null);
		quizTypeTextView = (TextView) dictateTestLayout.findViewById(R.id.quizTypeTextView);
		declareTextView = (TextView) dictateTestLayout.findViewById(R.id.declareTextView);
		quizTypeTextView.setText(R.string.dictate_title);
		declareTextView.setText(R.string.dictate_declare);
		editTextLayout = (RelativeLayout) dictateTestLayout.findViewById(R.id.editTextLayout);
		meaningTextView = (TextView) dictateTestLayout.findViewById(R.id.meaningTextView);
		inputEditText = (EditText) dictateTestLayout.findViewById(R.id.dictateTestEditText);
		imm = (InputMethodManager) inputEditText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		nextButton = (Button) dictateTestLayout.findViewById(R.id.nextButton);
		nextButton.setOnClickListener(this);
		setEditTextAction();
		// The list was already filled in onCreate, which runs before onCreateView, so this shows
		// index 0; an empty list goes straight to recordFinalResult and commitTestResult.
		showNextQuestion();
		return dictateTestLayout;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (ActivityWordQuiz) this.getActivity();
		// Parsing happens before any view exists, so parseQuestion reads only activity counters.
		JSONArray dictateArray = activity.questionObj.getJSONArray("8");
		parseQuestion(dictateArray);
		animation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.topic_enter);
		animation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// Clears the previous answer and hides the input while the layout slides in.
				inputEditText.setText("");
				editTextLayout.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				meaningTextView.setText(meaning);
				editTextLayout.setVisibility(View.VISIBLE);
				inputEditText.requestFocus();
				// showNextQuestion hides the keyboard before each question, so this toggle brings
				// it back for the new one.
				imm.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
	}
	private void setEditTextAction() {
		inputEditText.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				// Only the done action submits; other actions return false so default handling
				// still runs.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					calculateTime();
					recordCurrentkAnswer();
					showNextQuestion();
					handled = true;
				}
				return handled;
			}
		});
	}

	private void showNextQuestion() {
		// With three questions, indices 0, 1 and 2 are shown, and reaching 3 ends the test.
		if (dictateIndex <= dictateQuestionList.size() - 1) {
			imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
			generateCurrentQuestion();
			executeAnimation();
		} else {
			recordFinalResult();
			activity.commitTestResult();
		}
	}

	/**
	 * 上方的文字显示框，执行动画.
	 */
	private void executeAnimation() {
		editTextLayout.setAnimation(animation);
		animation.start();
		// questionIndex numbers questions across the whole quiz, not just this section.
		activity.rateTextView.setText("进度" + questionIndex + "/" + activity.totalCount);
		// The clock starts only on the first question; later intervals rely on calculateTime
		// resetting clickTime.
		if (dictateIndex == 0) {
			clickTime = System.currentTimeMillis();
			Log.i("startTime", String.valueOf(clickTime));
		}
	}

	/**
	 * 生成当前需要显示的问题.
	 */
	private void generateCurrentQuestion() {
		wordId = dictateQuestionList.get(dictateIndex).get("wordId").toString();
		spelling = dictateQuestionList.get(dictateIndex).get("spelling").toString();
		questionId = dictateQuestionList.get(dictateIndex).get("questionId").toString();
		meaning = dictateQuestionList.get(dictateIndex).get("meaning").toString();
		questionIndex = dictateQuestionList.get(dictateIndex).get("questionIndex").toString();
	}

	/**
	 * 解析此模块的JSON数据.
	 * @param array：JSON数据
	 */
	public void parseQuestion(JSONArray array) {
		for (int i = 0; i < array.size(); i++) {
			JSONObject questionObject = array.getJSONObject(i);
			HashMap<String, Object> questionMap = new HashMap<String, Object>();
			questionMap.put("wordId", questionObject.getString("wordId"));
			questionMap.put("spelling", questionObject.getString("spelling"));
			questionMap.put("meaning", questionObject.getString("meaning"));
			questionMap.put("questionId", questionObject.getString("questionId"));
			questionMap.put("soundFile", questionObject.getString("soundFile"));
			// Continues numbering after the earlier sections, e.g. learningCount 10, spellCount 5,
			// i 0 gives "16".
			questionMap.put("questionIndex", String.valueOf(activity.learningCount + activity.spellCount + i + 1));
			questionMap.put("rightAnswer", questionObject.getString("spelling"));
			questionMap.put("questionType", ActivityBase.DICTATE_TYPE);
			// result显示的是该词是否为正确类型：正确=0，错误=1  ；未测试=2
			questionMap.put("result", 2);
			dictateQuestionList.add(questionMap);

		}

	}

	/**
	 * 记录答案：
	 * 单词正确：rightCount +1
	 */
	public void recordCurrentkAnswer() {
		userSpelling = inputEditText.getText().toString().trim();
		dictateQuestionList.get(dictateIndex).put("userAnswer", userSpelling);
		dictateQuestionList.get(dictateIndex).put("questionType", ActivityBase.DICTATE_TYPE);
		// An empty answer is listed as an error, but its result stays 2 and rightCount is
		// unchanged.
		if (TextUtils.isEmpty(userSpelling)) {
			activity.dictateErrorIds += wordId + ",";
			activity.errorQuestionIds += questionId + ",";
		} else if(spelling.equals(userSpelling)){
			activity.dictateRightIds += wordId + ",";
			activity.rightCount++;
			dictateQuestionList.get(dictateIndex).put("result", 0);
			Log.i("dui", "duile");
		} else {
			activity.dictateErrorIds += wordId + ",";
			activity.errorQuestionIds += questionId + ",";
			dictateQuestionList.get(dictateIndex).put("result", 1);
			Log.i("cuo", "cuole");
		}
		// Advancing after recording lets showNextQuestion read the following entry.
		dictateIndex++;
	}

	private void calculateTime() {
		long stopTime = System.currentTimeMillis();
		// Gaps of a minute or more are not counted, e.g. 45 s is added but 90 s is skipped;
		// clickTime resets either way.
		if (stopTime - clickTime < 60 * 1000) {
			activity.spentTime += stopTime - clickTime;
		}
		clickTime = stopTime;
		Log.i("spentTime", String.valueOf(activity.spentTime) + "ms");
	}

	/**
	 * 测试结束时，将此人的总体结果记录下来
	 */
	public void recordFinalResult() {
		if (activity.app.dictateResultList == null) {
			activity.app.dictateResultList = new ArrayList<Map<String, Object>>();
		}
		// The application object now refers to this fragment's own list, results included.
		activity.app.dictateResultList = dictateQuestionList;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Same sequence as the keyboard's done action, so both ways of submitting behave alike.
		case R.id.nextButton:
			calculateTime();
			recordCurrentkAnswer();
			showNextQuestion();
			break;
		default:
			break;
		}

	}
}
