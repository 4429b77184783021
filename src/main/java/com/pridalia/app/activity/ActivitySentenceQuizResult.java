/*
 * Shows the result of a sentence quiz in which each answer is an array of words. onCreate creates
 * the sound player, then initData reads the score and coins from the launching intent's extras and
 * takes the per-sentence result list from the shared app object. initView then fills the header
 * and binds SentenceTestAdapter to that list. Each row shows the correct sentence, the user's
 * words, a right-or-wrong icon and a Chinese translation. Each user word is green when it equals
 * the correct word at the same index and orange-red otherwise. Tapping a row plays that sentence's
 * example sound.
 */
package com.pridalia.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pridalia.app.ActivityBase;
import com.pridalia.app.R;
import com.pridalia.app.utils.Mp3Player;
import com.pridalia.app.view.WordWrapView2;

import java.util.List;
import java.util.Map;

public class ActivitySentenceQuizResult extends ActivityBase implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private Mp3Player player = null;
	private TextView titleTextView;
	private List<Map<String, Object>> resultList;// 答题结果的列表
	private ListView resultListView;// 列出答案的列表
	private LinearLayout backLayout;// 返回键
	private int score;// 得分
	private int coins;// 得到的金币
	private TextView sentence_fen_value;
	private TextView sentence_gold_value;
	private SentenceTestAdapter sentenceAdapter;
	public TextView sentence_answer_right;
	public WordWrapView2 sentence_answer_wrong;
	public TextView sentence_answer_chinese;
	public TextView tv_sentence_num;
	public ImageView wrong_or_right;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sentence_result);
		player = new Mp3Player(this);
		// initData must run first, because initView prints score and coins and binds an adapter
		// whose getCount reads resultList.
		initData();
		initView();
	}

	private void initView() {
		titleTextView = (TextView) findViewById(R.id.titleTextView);
		sentence_fen_value = (TextView) findViewById(R.id.sentence_fen_value);
		sentence_gold_value = (TextView) findViewById(R.id.sentence_gold_value);
		backLayout = (LinearLayout) findViewById(R.id.backLayout);
		resultListView = (ListView) findViewById(R.id.show_result_value);

		titleTextView.setText(R.string.test_result);
		// Appending "" turns the int into text; setText(int) would treat the number as a string
		// resource id.
		sentence_fen_value.setText(score + "");
		sentence_gold_value.setText(coins + "");

		resultListView.setOnItemClickListener(this);
		sentenceAdapter = new SentenceTestAdapter(this);
		resultListView.setAdapter(sentenceAdapter);

		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backLayout:
			finish();
			break;
		default:
			break;
		}
	}

	// 点击答案就播放例句发音
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each result entry must have an "exampleSoundFileMP3" value, or toString throws a
		// NullPointerException.
		String exampleSoundFile = resultList.get(position).get(
				"exampleSoundFileMP3").toString();
		player.downAndPlaySound(1, exampleSoundFile,this);
		
	}

	private void initData() {
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		// Only score and coins come from the intent, so the activity must be started with extras,
		// or bundle is null and the next line throws.
		resultList = app.sentenceList;
		score = bundle.getInt("score");
		coins = bundle.getInt("coins");
	}

	/**
	 * Each entry of resultList is read by the keys "words" and "userAnswerWords" (both String[])
	 * and "example_zh_CN", and onItemClick also reads "exampleSoundFileMP3".
	 */
	class SentenceTestAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;

		public SentenceTestAdapter(Context context) {
			this.context = context;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return resultList.size();
		}

		@Override
		public Object getItem(int position) {
			return resultList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("unchecked")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v;
			// Device code LISTENMODE picks a different row layout; both layouts must define the same view
			// ids looked up below.
			if (app.device_int == LISTENMODE){
				// A fresh row is inflated on every call and convertView is ignored, so the
				// WordWrapView2 below starts empty before words are added.
				v = inflater.inflate(R.layout.list_item_sentence_result, null);
			}else{
				v = inflater.inflate(R.layout.list_item_sentence_result_translate, null);
			}
			TextView tv_sentence_num = (TextView)v.findViewById(R.id.tv_sentence_num);
			TextView sentence_answer_right = (TextView) v
					.findViewById(R.id.rightAnswerTextView);
			WordWrapView2 sentence_answer_wrong = (WordWrapView2) v
					.findViewById(R.id.userAnswerTextView);
			ImageView wrong_or_right = (ImageView)v.findViewById(R.id.wrong_or_right);
			sentence_answer_chinese = (TextView) v
					.findViewById(R.id.sentence_answer_chinese);
			String[] rightAnswers = (String[]) resultList.get(position).get(
					"words");
			String[] userAnswers = (String[]) resultList.get(position).get(
					"userAnswerWords");

			String rightAnswer = array2String(rightAnswers);
			// The addition runs before the concatenation, so position 0 shows "1.".
			tv_sentence_num.setText(position+1 + ".");
			sentence_answer_right.setText(rightAnswer);

			// In this branch only a placeholder is added, and the right-or-wrong icon keeps its
			// layout default.
			if (isNoAnswer(userAnswers)) {
				TextView answer = new TextView(context);
				answer.setText(R.string.no_answer);
				answer.setTextColor(Color.parseColor("#FF4400"));
				sentence_answer_wrong.addView(answer);
			} else {
				/********************************************************************************************/
				// 文本显示设置为自定义，遍历正确答案和用户答案的字符串，判断对错，设置个别字体颜色后再显示。
				for (int i = 0; i < userAnswers.length; i++) {

					
					TextView answer = new TextView(context);
					answer.setTextSize(18f);
					Log.i("rightAnswers " + i, "\"" + rightAnswers[i] + "\"");
					Log.i("userAnswers " + i, "\"" + userAnswers[i] + "\"");
					// Words are matched by index, so rightAnswers must be at least as long as
					// userAnswers. For example, with right {"I","am","ok","."} and user
					// {"I","is","ok","."}, only "is" is colored orange-red.
					if (userAnswers[i].equals(rightAnswers[i])) {
						SpannableStringBuilder builder = new SpannableStringBuilder(
								userAnswers[i] + " ");
						ForegroundColorSpan greenSpan = new ForegroundColorSpan(
								Color.parseColor("#0CA01D"));
						// The span stops before the trailing space that was appended, and that
						// space keeps neighbouring word views apart.
						builder.setSpan(greenSpan, 0, userAnswers[i].length(),
								Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						answer.setText(builder);

						
					} else {
						SpannableStringBuilder builder = new SpannableStringBuilder(
								userAnswers[i] + " ");
						ForegroundColorSpan redSpan = new ForegroundColorSpan(
								Color.parseColor("#FF4400"));
						builder.setSpan(redSpan, 0, userAnswers[i].length(),
								Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						answer.setText(builder);

				
					}
					sentence_answer_wrong.addView(answer);
				}
				// The icon uses the same index-wise test as the word colors, so it shows as
				// correct only when every word above is green.
				if (isAllSame(rightAnswers, userAnswers)) {
					wrong_or_right.setBackgroundResource(R.drawable.dui);
				} else {
					wrong_or_right.setBackgroundResource(R.drawable.cuo);
				}
				/***********************************************************************************************/
			}
			String chineseAnswer = resultList.get(position)
					.get("example_zh_CN").toString();
			sentence_answer_chinese.setText(chineseAnswer);
			return v;
		}
	}

	private boolean isPunctuation(String str) {
		if (str.equals("?") || str.equals(",") || str.equals("!")
				|| str.equals(".")) {
			return true;
		} else
			return false;

	}

	/**
	 * Only the first user.length positions are compared, so extra entries in right are ignored. If
	 * right is shorter than user, the method throws ArrayIndexOutOfBoundsException before it can
	 * find a match.
	 */
	public static boolean isAllSame(String[] right, String[] user) {

		for (int i = 0; i < user.length; i++) {
			if (!user[i].equals(right[i])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Words are joined with single spaces and the trailing space is trimmed, so
	 * {"How","are","you","?"} becomes "How are you ?".
	 */
	private String array2String(String[] array) {
		StringBuilder answer = new StringBuilder();
		for (int i = 0; i < array.length; i++) {
			answer.append(array[i] + " ");
		}
		return answer.toString().trim();
	}

	/**
	 * The loop stops before the last index, so the last element is never examined, and an empty or
	 * one-element array counts as no answer. For example, {"", ",", "."} gives true, and {"",
	 * "hi", "."} gives false.
	 */
	private Boolean isNoAnswer(String[] array) {
		// 从0到length-1之间如果都是标点就是没答案
		for (int i = 0; i < array.length - 1; i++) {
			if (isPunctuation(array[i]) || array[i].length() == 0)
				continue;
			else
				return false;
		}
		return true;
	}
}
