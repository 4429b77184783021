/*
 * Shows the units of the current program as a list, each row labeled and colored by study or test
 * progress, and sends a tapped unit either to a unit test or to the learning screen for the
 * current mode. Each time the screen resumes, and when a screen started for a result returns
 * RESULT_OK, it posts two requests to the same servlet: one fills unitInfoList, the other fills
 * totalNum and reviewNum for the memory-trace button. The unit request's callback builds
 * unitInfoList, then getUnitListSuccess binds it. The adapter and click listener read that field
 * when called, so a newer response replaces what they show. Study mode, program, user and the
 * chosen unit are shared through the app object.
 */
package com.pridalia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.pridalia.app.otto.BusProvider;
import com.pridalia.app.utils.ActivityUtil;
import com.pridalia.app.utils.AppLog;
import com.pridalia.app.utils.DialogUtil;
import com.pridalia.app.utils.ToastUtil;
import com.pridalia.app.view.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_select_unit)
public class ActivityFunctionSelectUnit extends ActivityBase {
	@ViewById
	ListView unitListView;

	@ViewById
	TextView memoryNum;

	@ViewById
	TextView titleTextView;

	@ViewById
	LoadingLayout loadingLayout;

	/**
	 * Both requests post to this endpoint and differ only in the cmd body parameter.
	 */
	private static final String URL = "http://api.example/InitStudy/servlet/com.init.androidApp.servlet.UserProgramManagerServlet";

	private UnitListAdapter adapter;
	/**
	 * Rebuilt from scratch on every unit-list response. Each map holds unitName and unitStatus,
	 * plus maxScore or rate depending on the status. It is null until the first response, and the
	 * adapter is only created after it has been set.
	 */
	private List<Map<String, Object>> unitInfoList;

	/**
	 * Set from the memory-trace response. memoryNum shows reviewNum, while the trace button checks
	 * totalNum.
	 */
	private String reviewNum;
	private String totalNum;

	/**
	 * Request code for the memory-trace screen; onActivityResult looks only at the result code.
	 */
	private static final int REQUEST_CODE = 1;
	/**
	 * Unit states stored under unitStatus. getView maps each one to a label and background, and
	 * the item click sends the first three to the unit test and the last two to learning.
	 */
	private static final int TEST_PASS = 1;
	private static final int TEST_UNPASS = 2;
	private static final int TEST_UNPROCEED = 3;
	private static final int STUDYING = 4;
	private static final int UNSTUDY = 5;

	@AfterViews
	void init() {
		titleTextView.setText(R.string.unit_select);
	}

	@Click(R.id.backLayout)
	void backLayoutClicked() {
		finish();
	}

	@Click(R.id.nd_button)
	void testButtonClicked() {
		ActivityUtil.justStartActivity(this, ActivityFunctionQuizCenter_.class);
	}

	@Click(R.id.mt_button)
	void mtButtonClicked() {
		// totalNum stays null until the first getMemoryNum response arrives, so a tap before then
		// is handled like an empty memory trace.
		if (totalNum == null || totalNum.equals("0"))
			ToastUtil.showShortToast(this, R.string.no_memory_trace);
		else {
			// LEARNINGMODE, SPELLMODE and DICTATEMODE select trace type 0; LISTENMODE and
			// TRANSLATEMODE select type 1. Any other value leaves app.traceType as it was.
			switch (app.device_int) {
				case LEARNINGMODE:
					app.traceType = 0;
					break;
				case SPELLMODE:
					app.traceType = 0;
					break;
				case DICTATEMODE:
					app.traceType = 0;
					break;
				case LISTENMODE:
					app.traceType = 1;
					break;
				case TRANSLATEMODE:
					app.traceType = 1;
					break;
			}
			ActivityUtil.startActivityForResult(this, ActivityMemoryTrace_.class, REQUEST_CODE);
		}
	}

	/**
	 * Reloading here refreshes progress whenever the user comes back from a study or test screen.
	 * The bus registration is paired with the unregister in onPause, so events arrive only while
	 * this screen is in the foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getUnitList();
		getMemoryNum();
		BusProvider.getInstance().register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		BusProvider.getInstance().unregister(this);
	}

	private void getMemoryNum() {
		// 获取记忆痕迹中的单词总数
		RequestParams params = new RequestParams();
		params.addBodyParameter("cmd", "getMemoryTraceWords");
		params.addBodyParameter("userId", app.userId);
		params.addBodyParameter("program", app.programName);
		params.addBodyParameter("learnMode", app.device);
		utils.send(HttpRequest.HttpMethod.POST, URL, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						Log.e(msg, "errCode:" + error.getExceptionCode()
								+ "  details:" + error.getMessage());
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						Log.i("resp", info.result);
						JSONObject object = JSON.parseObject(info.result);
						// Both counts are kept as strings, so the trace button compares totalNum
						// with "0" as text.
						totalNum = object.getString("totalNum");
						reviewNum = object.getString("reviewNum");
						memoryNum.setText(reviewNum);
					}
				});
	}

	void getUnitList() {
		// The loading page stays up until getUnitListSuccess dismisses it after a parsed response.
		loadingLayout.showLoadingPage(R.string.get_unit_list);
		RequestParams params = new RequestParams();
		params.addBodyParameter("cmd", "getUserProgramUnitList");
		params.addBodyParameter("userId", app.userId);
		params.addBodyParameter("program", app.programName);
		params.addBodyParameter("learnMode", app.device);
		Log.i("userId", app.userId);
		Log.i("programName", app.programName);
		Log.i("learnMode", app.device);
		utils.send(HttpRequest.HttpMethod.POST, URL, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						AppLog.error(getClass(), msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						AppLog.info(getClass(), "result = " + info.result);
						AppLog.info(getClass(), "code= " + info.statusCode);
						AppLog.info(getClass(), "length = " + info.contentLength);
						JSONArray jsonArr = JSON.parseObject(info.result).getJSONArray("userProgramUnitList");
						// A new list replaces the old one rather than clearing it. The adapter
						// sees the new rows through the field on the next notifyDataSetChanged.
						unitInfoList = new ArrayList<>();
						for (int i = 0; i < jsonArr.size(); i++) {
							JSONObject o = jsonArr.getJSONObject(i);
							Map<String, Object> map = new HashMap<>();
							map.put("unitName", o.getString("unitName"));
							String isFinish = o.getString("isFinish");
							String maxScore = o.getString("maxScore");
							Integer wordsDropped = o.getIntValue("wordsDropped");
							Integer wordsLearned = o.getIntValue("wordsLearned");
							Integer totalWords = o.getIntValue("totalWord");
							Log.i("info", "" + isFinish + maxScore + wordsDropped + wordsLearned + totalWords);
							// Status comes from learned plus dropped words compared with
							// totalWord. Zero means UNSTUDY and fewer than the total means
							// STUDYING. Reaching or passing the total means a test state, decided
							// by isFinish and maxScore.
							if (wordsDropped + wordsLearned == 0) {
								map.put("unitStatus", UNSTUDY);
							} else if (wordsDropped + wordsLearned == totalWords) {
								// isFinish "N", or the text "null", together with a maxScore means
								// a failed attempt; with no score the test has not been taken. "Y"
								// means passed, and the best score is kept for the row.
								if (isFinish.equals("N") || isFinish.equals("null")) {
									// 此单元学习完毕，但尚未通过考试
									if (maxScore != null) {
										// 参加考试，但是未通过
										map.put("unitStatus", TEST_UNPASS);
										map.put("maxScore", maxScore);
									} else {
										// 学习完毕但未参加考试
										map.put("unitStatus", TEST_UNPROCEED);
									}
								} else if (isFinish.equals("Y")) {
									// 参加考试并且通过
									map.put("unitStatus", TEST_PASS);
									map.put("maxScore", maxScore);
								}
							} else if (wordsDropped + wordsLearned < totalWords) {
								// 正在学习中
								map.put("unitStatus", STUDYING);
								// Integer percentage, truncated toward zero. For example, 3
								// dropped plus 5 learned of 20 gives 8*100/20 = 40, and 7 of 30
								// gives 700/30 = 23.
								map.put("rate", (wordsDropped + wordsLearned) * 100 / totalWords);
							} else {
								if (isFinish.equals("N") || isFinish.equals("null")) {
									// 此单元学习完毕，但尚未通过考试
									if (maxScore != null) {
										// 参加考试，但是未通过
										map.put("unitStatus", TEST_UNPASS);
										map.put("maxScore", maxScore);
									} else {
										// 学习完毕但未参加考试
										map.put("unitStatus", TEST_UNPROCEED);
									}
								} else if (isFinish.equals("Y")) {
									// 参加考试并且通过
									map.put("unitStatus", TEST_PASS);
									map.put("maxScore", maxScore);
								}
							}
							unitInfoList.add(map);
						}
						getUnitListSuccess();
					}
				});
	}

	void getUnitListSuccess() {
		loadingLayout.dismiss();
		// The adapter is created only once. Later responses just notify it, because it reads
		// unitInfoList directly.
		if (adapter == null) {
			adapter = new UnitListAdapter(this);
			unitListView.setAdapter(adapter);
		} else
			adapter.notifyDataSetChanged();
		// The listener is set again on each response. It looks up the row in unitInfoList at click
		// time, so it follows the latest list.
		unitListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String unitName = unitInfoList.get(position).get("unitName").toString();
				Log.i("unitName", unitName);
				// The chosen unit name is stored in app before the next screen starts, so that
				// screen can read it.
				app.unitName = unitName;
				int status = (Integer) unitInfoList.get(position).get("unitStatus");
				switch (status) {
					case TEST_PASS:
					case TEST_UNPASS:
					case TEST_UNPROCEED:
						gotoUnitTest();
						break;
					case STUDYING:
					case UNSTUDY:
						gotoLearn(app.device_int);
						break;
				}
			}
		});
	}

	/**
	 * Asks for confirmation, then starts the unit test. testType UNIT_QUIZ and the quizType chosen
	 * for each device_int are read by the quiz screens. LEARNINGMODE, SPELLMODE and DICTATEMODE use
	 * the word quiz; LISTENMODE and TRANSLATEMODE use the sentence quiz.
	 */
	void gotoUnitTest() {
		DialogUtil.showCustomDialog(this, R.string.prompt, R.string.unit_test, R.string.confirm, R.string.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						app.testType = UNIT_QUIZ;
						switch (app.device_int) {
							case LEARNINGMODE:
								app.quizType = LEARNING_TEST;
								ActivityUtil.justStartActivity(ActivityFunctionSelectUnit.this, ActivityWordQuiz_.class);
								break;
							case SPELLMODE:
								app.quizType = SPELL_TEST;
								ActivityUtil.justStartActivity(ActivityFunctionSelectUnit.this, ActivityWordQuiz_.class);
								break;
							case DICTATEMODE:
								app.quizType = DICTATE_TEST;
								ActivityUtil.justStartActivity(ActivityFunctionSelectUnit.this, ActivityWordQuiz_.class);
								break;
							case LISTENMODE:
								app.quizType = LISTEN_TEST;
								ActivityUtil.justStartActivity(ActivityFunctionSelectUnit.this, ActivitySentenceQuiz.class);
								break;
							case TRANSLATEMODE:
								app.quizType = TRANSLATE_TEST;
								ActivityUtil.justStartActivity(ActivityFunctionSelectUnit.this, ActivitySentenceQuiz.class);
								break;
						}
					}
				},
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
	}

	/**
	 * learnMode is app.device_int. Each mode LEARNINGMODE..TRANSLATEMODE opens its own learning
	 * screen, and any other value does nothing.
	 */
	private void gotoLearn(int learnMode) {
		// learn_type is set to "2" before the mode switch, even when the mode matches no case.
		app.learn_type = "2";
		switch (learnMode) {
			case LEARNINGMODE:
				ActivityUtil.justStartActivity(this, ActivityWordLearn_.class);
				break;
			case SPELLMODE:
				ActivityUtil.justStartActivity(this, ActivityWordSpell_.class);
				break;
			case DICTATEMODE:
				ActivityUtil.justStartActivity(this, ActivityWordDictate_.class);
				break;
			case LISTENMODE:
				ActivityUtil.justStartActivity(this, ActivitySentenceListening.class);
				break;
			case TRANSLATEMODE:
				ActivityUtil.justStartActivity(this, ActivitySentenceTranslate.class);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK triggers a reload, and the request code is not checked. Any screen
		// started for a result that returns OK therefore refreshes both the unit list and the
		// counts.
		switch (resultCode) {
			case Activity.RESULT_OK:
				getUnitList();
				getMemoryNum();
				break;
		}
	}

	/**
	 * Reads unitInfoList from the enclosing activity on each call, so it shows whatever list the
	 * latest response stored.
	 */
	class UnitListAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public UnitListAdapter(Context context) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return unitInfoList.size();
		}

		@Override
		public Object getItem(int i) {
			return unitInfoList.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			ViewHolder viewHolder = null;
			// Rows are inflated once and reused through the ViewHolder kept in the tag. Every
			// status branch therefore sets both the label and the background, overwriting what a
			// reused row showed before.
			if (view == null) {
				view = inflater.inflate(R.layout.list_item_program_unit, null);
				viewHolder = new ViewHolder();
				viewHolder.unitNameTextView = (TextView) view.findViewById(R.id.unitNameTextView);
				viewHolder.unitStatusTextView = (TextView) view.findViewById(R.id.unitStatusTextView);
				viewHolder.unitListItem = (RelativeLayout) view.findViewById(R.id.unitListItem);
				view.setTag(viewHolder);
			} else
				viewHolder = (ViewHolder) view.getTag();
			int unitStatus = (Integer) unitInfoList.get(position).get("unitStatus");
			switch (unitStatus) {
				case TEST_PASS:
					viewHolder.unitStatusTextView.setText("已通过");
					viewHolder.unitListItem.setBackgroundResource(R.color.testCompleted);
					break;
				case TEST_UNPASS:
					viewHolder.unitStatusTextView.setText("闯关");
					viewHolder.unitListItem.setBackgroundResource(R.color.testCompleted);
					break;
				case TEST_UNPROCEED:
					viewHolder.unitStatusTextView.setText("闯关");
					viewHolder.unitListItem.setBackgroundResource(R.color.studyCompleted);
					break;
				case STUDYING:
					// rate is stored only for STUDYING rows, so it is read only in this branch.
					String rate = unitInfoList.get(position).get("rate").toString();
					viewHolder.unitStatusTextView.setText("" + rate + "%");
					viewHolder.unitListItem.setBackgroundResource(R.color.studying);
					break;
				case UNSTUDY:
					viewHolder.unitStatusTextView.setText("");
					viewHolder.unitListItem.setBackgroundResource(R.color.unStudy);
					break;
			}
			viewHolder.unitNameTextView.setText(unitInfoList.get(position).get("unitName").toString());
			return view;
		}
	}

	public class ViewHolder {
		public TextView unitNameTextView;
		public TextView unitStatusTextView;
		public RelativeLayout unitListItem;
	}
}
