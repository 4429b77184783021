/*
 * Shows the user's memory-trace list of words or sentences fetched from a study server, with each
 * item's memory-curve percentage drawn on a progress wheel. After the views are bound, init
 * creates the sound player and posts a request. The success callback parses the JSON into
 * wordsList, totalNum and reviewNum, then getWordListSuccess writes the summary text and attaches
 * the adapter and click listener. The adapter reads the shared wordsList and reviewNum, so it is
 * only created after a response has filled them. The review button opens a practice screen chosen
 * by app.device_int, and a RESULT_OK return reloads the list.
 */
package com.pridalia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pridalia.app.ActivityBase;
import com.pridalia.app.R;
import com.pridalia.app.utils.ActivityUtil;
import com.pridalia.app.utils.Mp3Player;
import com.pridalia.app.utils.ToastUtil;
import com.pridalia.app.view.ProgressWheel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_old_memory_trace)
public class ActivityMemoryTrace extends ActivityBase {
	/**
	 * Passed to every practice screen; onActivityResult looks only at the result code, not at this
	 * value.
	 */
	private static final int REQUEST_CODE = 1; 

	private Mp3Player player;
	/**
	 * Parsed body of the most recent successful response.
	 */
	private JSONObject object;

	private MemoryTraceAdapter adapter;
	/**
	 * One map per item, keyed by fixed strings that both the adapter and the click listener read;
	 * a fresh list is built on every load.
	 */
	private List<Map<String, Object>> wordsList;

	private int totalNum;
	/**
	 * Count of leading items in wordsList that need review now; stays 0 until the first response
	 * arrives.
	 */
	private int reviewNum;

	private final static String URL = "http://www.study-server.example/InitStudy/servlet/com.init.androidApp.servlet.UserProgramManagerServlet";

	@ViewById
	TextView titleTextView;

	@ViewById
	Button reviewNowButton;

	@ViewById
	ListView wordListView;

	@ViewById
	TextView reviewNumTextView;

	@AfterViews
	void init() {
		
		titleTextView.setText(R.string.memory_trace);
		
		player = new Mp3Player(this);
		
		// The list stays empty until the asynchronous request returns.
		getTraceWords();
	}

	@Click(R.id.memory_trace_exit_button)
	void exit() {
		this.finish();
	}

	@Click(R.id.memory_trace_review_button)
	void review() {
		// Also covers a tap made before any response has arrived, since reviewNum is still 0 then.
		if (reviewNum == 0) {
			ToastUtil.showShortToast(this, R.string.no_memory_trace);
		} else {
			// Marks the coming study session as a memory-trace review before its screen opens.
			app.learn_type = "3";
			// If device_int matches none of these modes, no screen starts.
			switch (app.device_int) {
			case LEARNINGMODE:
				ActivityUtil.startActivityForResult(this, ActivityWordLearn_.class, REQUEST_CODE);
				break;
			case SPELLMODE:
				ActivityUtil.startActivityForResult(this, ActivityWordSpell_.class, REQUEST_CODE);
				break;
			case DICTATEMODE:
				ActivityUtil.startActivityForResult(this, ActivityWordDictate_.class, REQUEST_CODE);
				break;
			case LISTENMODE:
				ActivityUtil.startActivityForResult(this, ActivitySentenceListening.class, REQUEST_CODE);
				break;
			case TRANSLATEMODE:
				ActivityUtil.startActivityForResult(this, ActivitySentenceTranslate.class, REQUEST_CODE);
				break;
			}
		}
	}

	private void getTraceWords() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("cmd", "getMemoryTraceWords");
		// Identifies the user, program and learning mode whose trace list the server should
		// return.
		params.addBodyParameter("userId", app.userId);
		params.addBodyParameter("program", app.programName);
		params.addBodyParameter("learnMode", app.device);

		utils.send(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException exception, String msg) {
				Log.v(msg, msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				Log.i("resp", info.result); 
				wordsList = new ArrayList<Map<String, Object>>();
				object = JSON.parseObject(info.result);
				// getIntValue yields 0 when a key is absent, so a missing count reads as zero.
				totalNum = object.getIntValue("totalNum");
				reviewNum = object.getIntValue("reviewNum");
				JSONArray jsonArr = object.getJSONArray("wordInfoList");
				for (int i = 0; i < jsonArr.size(); i++) {
					JSONObject word = jsonArr.getJSONObject(i);
					Map<String, Object> wordMap = new HashMap<String, Object>();
					wordMap.put("spelling", word.getString("spelling"));
					// Brackets are added here, so the view shows "abc" as "[abc]"; a null syllable
					// becomes "[null]" through string concatenation.
					wordMap.put("syllable", "[" + word.getString("syllable")
							+ "]");
					// The meaning value is read from the "mearning" key.
					wordMap.put("meaning", word.getString("mearning"));
					// Stored as an Integer so getView can unbox it; an absent value becomes 0.
					wordMap.put("memcurve", word.getIntValue("memcurve"));
					wordMap.put("soundFile", word.getString("soundFile"));
					wordMap.put("example_en_US", word.getString("example_en_US"));
					wordMap.put("example_zh_CN", word.getString("example_zh_CN"));
					wordMap.put("exampleSoundFile", word.getString("exampleSoundFile"));
					wordsList.add(wordMap);
				}
				// Runs only after the whole array is parsed, so the views always see a complete
				// list.
				getWordListSuccess();
			}
		});
	}

	void getWordListSuccess() {
		// traceType 0 treats items as words; any other value treats them as sentences, changing
		// the summary wording and which fields are shown and played.
		switch (app.traceType) {
		case 0:
			reviewNumTextView.setText("共有" + totalNum + "个生词，其中前" + reviewNum
					+ "个需要立即复习");
			break;

		default:
			reviewNumTextView.setText("共有" + totalNum + "个生句，其中前" + reviewNum
					+ "个需要立即复习");
			break;
		}
		// A new adapter on each load binds the list view to the freshly built wordsList.
		adapter = new MemoryTraceAdapter(this);
		wordListView.setAdapter(adapter);

		wordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (app.traceType) {
				case 0:
					// Word mode plays the word audio with flag 0; sentence mode plays the example
					// audio with flag 1.
					String wordUrl = wordsList.get(position).get("soundFile")
							.toString();
					player.downAndPlaySound(0, wordUrl,
							ActivityMemoryTrace.this);
					break;

				default:
					String sentenceUrl = wordsList.get(position).get("exampleSoundFile").toString();
					player.downAndPlaySound(1, sentenceUrl,
							ActivityMemoryTrace.this);
					break;
				}
			}
		});
	}

	class MemoryTraceAdapter extends BaseAdapter {
		private Context context;

		public MemoryTraceAdapter(Context context) {
			super();
			this.context = context;
		}

		@Override
		public int getCount() {
			// Reads the activity's wordsList directly rather than a copy.
			return wordsList.size();
		}

		@Override
		public Object getItem(int position) {
			return wordsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// Recycled rows reuse the holder kept in the tag, skipping inflation and view lookups.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = View.inflate(context,
						R.layout.list_item_memorytrace, null);
				vh.spelling = (TextView) convertView
						.findViewById(R.id.memory_trace_spelling);
				vh.syllable = (TextView) convertView
						.findViewById(R.id.memory_trace_syllable);
				vh.meaning = (TextView) convertView
						.findViewById(R.id.memory_trace_meaning);
				vh.pw = (ProgressWheel) convertView
						.findViewById(R.id.mProgressWheel);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// Clamped into 0 to 100, so 130 shows as 100 and -5 as 0.
			int progValue = (Integer) wordsList.get(position).get("memcurve");
			//校验
			if (progValue < 0)
				progValue = 0;
			else if (progValue > 100)
				progValue = 100;
			
			// Rows keep the server's order; the first reviewNum rows are drawn black and larger,
			// the rest gray and smaller.
			if (position >= 0 && position < reviewNum) {
				// 需要复习的生词
				vh.spelling.setTextColor(Color.BLACK);
				vh.meaning.setTextColor(Color.BLACK);

				vh.spelling.setTextSize(18);
				vh.meaning.setTextSize(16);
			} else {
				// 无需复习的生词
				vh.spelling.setTextColor(Color.GRAY);
				vh.syllable.setTextColor(Color.GRAY);
				vh.meaning.setTextColor(Color.GRAY);

				vh.spelling.setTextSize(16);
				vh.meaning.setTextSize(14);
			}
			// Converts the percentage to degrees of a full circle, e.g. 50 gives 180 and 100 gives
			// 360.
			int progress = (int) Math.round(progValue * 3.6);
			
			switch (app.traceType) {
			case 0:
				vh.spelling.setText(wordsList.get(position).get("spelling")
						.toString());
				vh.syllable.setText(wordsList.get(position).get("syllable")
						.toString());
				vh.meaning.setText(wordsList.get(position).get("meaning")
						.toString());
				break;

			default:
				// Sentence mode puts the English example in the spelling view and the Chinese
				// example in the meaning view, hiding the syllable view.
				vh.spelling.setText(wordsList.get(position).get("example_en_US")
						.toString());
				vh.syllable.setVisibility(View.GONE);
				vh.meaning.setText(wordsList.get(position).get("example_zh_CN")
						.toString());
				break;
			}
			vh.pw.setProgress(progress); 
			// The label shows the clamped percentage, e.g. "75%".
			vh.pw.setText(progValue + "%");
			return convertView;
		}
	}

	/**
	 * Holds one row's child views so getView can fill a recycled row without searching it again.
	 */
	public class ViewHolder {
		public TextView spelling;
		public TextView syllable;
		public TextView meaning;
		public ProgressWheel pw;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK triggers a reload; any other result leaves the current list in place.
		switch (resultCode) {
		case Activity.RESULT_OK:
			getTraceWords();
			break;

		default:
			break;
		}
	}
}
