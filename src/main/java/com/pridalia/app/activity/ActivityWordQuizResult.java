/*
 * Shows the results of a finished word quiz as an expandable list with one group per quiz type
 * that has results and one child row per question, plus a summary of count, score, coins and
 * remaining time. init runs after view binding: initResultData builds the group and child lists
 * from intent extras and the app's per-type result lists, then the adapter is attached and every
 * group expanded. The adapter reads the activity's groupList and childrenList directly, and these
 * stay index-aligned. The two filter buttons swap childrenList between the full and error-only
 * lists, and tapping a listening, spelling or dictation row plays that word's sound. Event bus
 * registration follows onResume and onPause, and exit posts a refresh event before finishing.
 */
package com.pridalia.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridalia.app.ActivityBase;
import com.pridalia.app.R;
import com.pridalia.app.otto.BusProvider;
import com.pridalia.app.otto.RefreshUnitInfoEvent;
import com.pridalia.app.utils.Mp3Player;
import com.pridalia.app.utils.ToastUtil;
import com.pridalia.app.view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;

/*
 * 单词测验结果界面
 */
@EActivity(R.layout.activity_word_quiz_result)
public class ActivityWordQuizResult extends ActivityBase {
	@ViewById
	Button errorOnlyButton;
	@ViewById
	TextView titleTextView, infoTextView, testInfoTextView;
	@ViewById
	ExpandableListView resultExpandListView;
	/**
	 * initResultData reads indexes 0 to 4, one per quiz type in its fixed group order, so this
	 * resource array needs an entry for every type it reads.
	 */
	@StringArrayRes
	String[] quizTypeNames;

	/**
	 * Filled from intent extras by getBundles and used only in the two summary texts set in init.
	 */
	public int rightCount, totalCount, coins, score;
	public String remainingTime;
	/**
	 * False at start and after show-all, true after error-only; the child click handler uses it to
	 * pick which list to read the sound file from.
	 */
	private boolean errorOnly;

	/**
	 * Set in init and reassigned by getGroupView whenever it inflates a new header; getChildView
	 * uses it without a null check, so it relies on init having run first.
	 */
	private LayoutInflater inflater = null;
	private ExpandableListAdapter adapter;
	private List<Map<String, Object>> groupList;
	/**
	 * childrenList is the list the adapter currently shows. After initResultData it points at
	 * childrenListAll or childrenListError itself rather than a copy, so switching filters only
	 * reassigns the reference.
	 */
	private List<List<Map<String, Object>>> childrenList, childrenListAll, childrenListError;
	/**
	 * Created in init and used only by the child click handler to play a tapped word's sound.
	 */
	private Mp3Player player;

	@AfterViews
	void init() {
		// Must come before the adapter is attached and the groups are expanded, because both read
		// groupList and childrenList.
		initResultData();
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		adapter = new ExpandableListAdapter(this);
		resultExpandListView.setAdapter(adapter);

		// Every group is expanded so all questions show without tapping headers; if no result list
		// exists, groupList is empty and nothing is expanded.
		for (int i = 0; i < groupList.size(); i++) {
			resultExpandListView.expandGroup(i);
		}

		titleTextView.setText(R.string.test_result);
		// For example, totalCount 20 and rightCount 15 give "共20题,答对15题".
		infoTextView.setText("共" + totalCount + "题,答对" + rightCount + "题");
		testInfoTextView.setText("本次得分" + score + "分,获得金币" + coins + "个," + remainingTime);
		player = new Mp3Player(this);

		resultExpandListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Runs on every tap before playback. It only requests the permission when it is
				// missing and returns without waiting for the answer, so the rest of this handler
				// still runs in the same tap.
				checkPermissions();
				// Group maps store questionType as an Integer (E2C_TYPE to DICTATE_TYPE). The unboxing
				// cast depends on initResultData always writing that key.
				int questionType = (Integer) groupList.get(groupPosition).get("questionType");
				// 听力、拼写、听写题点击时播放读音
				if (questionType == LISTEN_TYPE || questionType == SPELL_TYPE
						|| questionType == DICTATE_TYPE) {
					// The URL comes from the same list the adapter is showing, chosen by
					// errorOnly, so groupPosition and childPosition point at the row the user
					// actually tapped.
					String soundUrl;
					if (errorOnly)
						soundUrl = childrenListError.get(groupPosition).get(childPosition).get("soundFile").toString();
					else
						soundUrl = childrenListAll.get(groupPosition).get(childPosition).get("soundFile").toString();
					player.downAndPlaySound(1, soundUrl, ActivityWordQuizResult.this);
				}
				// Returning false reports the click as not consumed, so the list's default
				// child-click handling still runs.
				return false;
			}
		});
	}

	@Click(R.id.button_exit)
	void exit() {
		// The event is posted before finish so that bus subscribers can refresh unit information
		// as the user leaves this screen.
		BusProvider.getInstance().post(new RefreshUnitInfoEvent());
		finish();
	}

	@Click(R.id.error_only)
	void errorOnly() {
		// Groups are not removed: a quiz type with no wrong answers stays as a header with zero
		// children, because groupList is shared by both filters.
		errorOnly = true;
		childrenList = childrenListError;
		// notifyDataSetChanged makes the adapter query its counts and rows again from the newly
		// assigned childrenList; setSelectedGroup(0) then brings the first group into view.
		adapter.notifyDataSetChanged();
		resultExpandListView.setSelectedGroup(0);
	}

	@Click(R.id.show_all)
	void showAll() {
		errorOnly = false;
		// Mirrors errorOnly, restoring the full per-type lists that initResultData set as the
		// default.
		childrenList = childrenListAll;
		adapter.notifyDataSetChanged();
		resultExpandListView.setSelectedGroup(0);
	}

	@Override
	protected void onResume() {
		// 将此对象注册到 事件总线中,可以接收事件
		super.onResume();
		// Registering here and unregistering in onPause keeps the calls paired, so the bus
		// delivers events to this activity only while it is in the foreground.
		BusProvider.getInstance().register(this);
	}

	@Override
	protected void onPause() {
		// 将此对象在 事件总线中注销,不接收事件
		super.onPause();
		BusProvider.getInstance().unregister(this);
	}

	/*
	 * 获取传递过来的包
	 */
	private void getBundles() {
		// The launching intent must carry extras; an absent int key reads as 0 and an absent
		// remainingTime as null.
		Bundle bundle = getIntent().getExtras();
		totalCount = bundle.getInt("totalCount");
		rightCount = bundle.getInt("rightCount");
		coins = bundle.getInt("coins");
		score = bundle.getInt("score");
		remainingTime = bundle.getString("remainingTime");
	}

	/**
	 * Groups are added in a fixed order: E2C_TYPE, C2E_TYPE, LISTEN_TYPE, SPELL_TYPE,
	 * DICTATE_TYPE. Each one is added only when its result list is non-null. groupList,
	 * childrenListAll and childrenListError are appended together, so index i refers to the same
	 * quiz type in all three lists.
	 */
	private void initResultData() {
		groupList = new ArrayList<Map<String, Object>>();
		childrenList = new ArrayList<List<Map<String, Object>>>();
		childrenListAll = new ArrayList<List<Map<String, Object>>>();
		childrenListError = new ArrayList<List<Map<String, Object>>>();
		// Reads the counts before init builds the summary texts from them.
		getBundles();
		if (app.e2cResultList != null) {
			Map<String, Object> groupMap = new HashMap<String, Object>();
			groupMap.put("title", quizTypeNames[0]);
			groupMap.put("questionType", E2C_TYPE);
			groupList.add(groupMap);
			// The app's list is added by reference, so the all-questions view shows the same row
			// maps that pickErrorQuestion filters from.
			childrenListAll.add(app.e2cResultList);
			childrenListError.add(pickErrorQuestion(app.e2cResultList));
			Log.i("e2c", app.e2cResultList.toString());
		}
		if (app.c2eResultList != null) {
			Map<String, Object> groupMap = new HashMap<String, Object>();
			groupMap.put("title", quizTypeNames[1]);
			groupMap.put("questionType", C2E_TYPE);
			groupList.add(groupMap);
			childrenListAll.add(app.c2eResultList);
			childrenListError.add(pickErrorQuestion(app.c2eResultList));
		}
		if (app.lsnResultList != null) {
			Map<String, Object> groupMap = new HashMap<String, Object>();
			groupMap.put("title", quizTypeNames[2]);
			groupMap.put("questionType", LISTEN_TYPE);
			groupList.add(groupMap);
			childrenListAll.add(app.lsnResultList);
			childrenListError.add(pickErrorQuestion(app.lsnResultList));
		}
		if (app.spellResultList != null) {
			Map<String, Object> groupMap = new HashMap<String, Object>();
			groupMap.put("title", quizTypeNames[3]);
			groupMap.put("questionType", SPELL_TYPE);
			groupList.add(groupMap);
			childrenListAll.add(app.spellResultList);
			childrenListError.add(pickErrorQuestion(app.spellResultList));
		}
		if (app.dictateResultList != null) {
			Map<String, Object> groupMap = new HashMap<String, Object>();
			groupMap.put("title", quizTypeNames[4]);
			groupMap.put("questionType", DICTATE_TYPE);
			groupList.add(groupMap);
			childrenListAll.add(app.dictateResultList);
			childrenListError.add(pickErrorQuestion(app.dictateResultList));
		}
		// The first display shows every question; the error-only lists are prepared alongside so
		// switching needs no recomputation.
		childrenList = childrenListAll;
	}

	/**
	 * Keeps each row whose Integer "result" is not 0, in the original order, reusing the same map
	 * objects and leaving the input unchanged. In getChildView, 0 is drawn as correct, 1 as a
	 * wrong answer and 2 as unanswered, so results [0, 1, 2, 0] keep the second and third rows. An
	 * empty input gives an empty list, and every row must carry an Integer "result" or the cast
	 * throws.
	 */
	private List<Map<String, Object>> pickErrorQuestion(List<Map<String, Object>> resultList) {
		List<Map<String, Object>> tempList = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < resultList.size(); i++) {
			int result = (Integer) resultList.get(i).get("result");
			if (result != 0) {
				tempList.add(resultList.get(i));
			}
		}
		return tempList;
	}
	/**
	 * Matched in onRequestPermissionsResult to recognise the answer to the storage request.
	 */
	private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
	public void checkPermissions() {
		// When the permission is already granted the method returns without showing anything.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {

			// Permission is not granted
			// Should we show an explanation?
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				// Show an explanation to the user
				new CustomDialog.Builder(ActivityWordQuizResult.this)
						.setTitle(R.string.prompt)
						.setMessage(R.string.need_storage)
						.setPositiveButton(R.string.i_know, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// In the rationale branch the request is sent only from the
								// dialog's positive button, which then dismisses the dialog.
								ActivityCompat.requestPermissions(ActivityWordQuizResult.this,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
									WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
								dialog.dismiss();
							}
						})
						.create()
						.show();
			} else {
				// No explanation needed, we can request the permission.
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		// Only the storage request is handled here; any other request code is passed to the
		// superclass. An empty grantResults array takes the failure branch and shows the
		// get_permission_fail toast.
		switch (requestCode) {
			case WRITE_EXTERNAL_STORAGE_REQUEST_CODE: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					ToastUtil.showShortToast(this, R.string.normal);
				} else {
					ToastUtil.showShortToast(this, R.string.get_permission_fail);
				}
			}
			break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}

	}

	/**
	 * Reads the outer activity's groupList and childrenList on every call, so whatever
	 * childrenList currently points to is what the list displays. Group headers are recycled,
	 * while child rows are inflated fresh on each call and the given convertView is ignored.
	 */
	class ExpandableListAdapter extends BaseExpandableListAdapter {
		Context context = null;

		public ExpandableListAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getGroupCount() {// 获取组的个数
			// Group count comes from groupList and child counts from childrenList; since both are
			// appended together in initResultData, position i names the same quiz type in each.
			return groupList.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// 获取双分组包含孩子的数量
			return childrenList.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPostition) {// 获取一级标签内容
			return groupList.get(groupPostition);
		}

		@Override
		public Object getChild(int groupPostion, int childPostion) {
			// 获取一级标签下二级标签的内容
			return childrenList.get(groupPostion).get(childPostion);
		}

		@Override
		public long getGroupId(int groupPostion) {
			// 取得用户按下的分组的Id值
			return groupPostion;

		}

		@Override
		public long getChildId(int groupPostion, int childPostion) {
			return childPostion;

		}

		@Override
		public boolean hasStableIds() {

			return true;
		}

		// 取得显示给定分组的视图
		// 返回值 上面的参数分别为组位置，是否展开，缓存，父视图
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// A header is inflated only when no recycled view is offered; otherwise the ViewHolder
			// stored in its tag supplies the TextView and only the title changes.
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.list_item_group, null);
				vh.quizTypeTextView = (TextView) convertView.findViewById(R.id.quizTypeTextView);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			vh.quizTypeTextView.setText(groupList.get(groupPosition).get("title").toString());
			return convertView;
		}

		// 取得显示给定分组给定子位置的数据用的视图
		// 返回值 上面的参数分别为组位置，子位置，是否是最后的子位置，缓存，父试图
		@Override
		public View getChildView(int groupposition, int childposition, boolean isLastChild, View convertView,
								 ViewGroup parent) {
			// Every child map must hold non-null questionIndex, meaning and spelling plus Integer
			// result and questionType, or the toString calls and casts below throw.
			View childView = null;
			String questionIndex = childrenList.get(groupposition).get(childposition).get("questionIndex").toString();
			// Kept as Object because only the choice types cast it to an Integer option position.
			final Object rightAnswer = childrenList.get(groupposition).get(childposition).get("rightAnswer");
			String meaning = childrenList.get(groupposition).get(childposition).get("meaning").toString();
			String spelling = childrenList.get(groupposition).get(childposition).get("spelling").toString();
			int result = (Integer) childrenList.get(groupposition).get(childposition).get("result");
			// The layout is chosen from the child's own questionType, not the group's. Any type
			// other than E2C_TYPE to SPELL_TYPE falls through to the dictation layout.
			int questionType = (Integer) childrenList.get(groupposition).get(childposition).get("questionType");
			switch (questionType) {
				// 英译汉、汉译英、听力选择题
				case E2C_TYPE:
				case C2E_TYPE:
				case LISTEN_TYPE: {
					// For the three choice types, "options" holds four maps read in order as A to
					// D, and rightAnswer and userAnswer are Integer positions 0 to 3. A position
					// outside 0 to 3 colors no option.
					childView = inflater.inflate(R.layout.list_item_children_learn, null);
					TextView indexTextView = (TextView) childView.findViewById(R.id.indexTextView);
					TextView questionTextView = (TextView) childView.findViewById(R.id.questionTextView);
					ImageView rwImageView = (ImageView) childView.findViewById(R.id.rwImageView);
					TextView noAnswerTextView = (TextView) childView.findViewById(R.id.noAnswerTextView);
					TextView optionATextView = (TextView) childView.findViewById(R.id.optionATextView);
					TextView optionBTextView = (TextView) childView.findViewById(R.id.optionBTextView);
					TextView optionCTextView = (TextView) childView.findViewById(R.id.optionCTextView);
					TextView optionDTextView = (TextView) childView.findViewById(R.id.optionDTextView);
					List<Map<String, Object>> answerList = (List<Map<String, Object>>) childrenList.get(groupposition).get(childposition)
							.get("options");
					// The correct option is colored green first and, on result 1, the user's
					// choice red; for example, rightAnswer 2 and userAnswer 0 show C green and A
					// red.
					int rightPosition = (Integer) rightAnswer;
					int userPosition = (Integer) childrenList.get(groupposition).get(childposition).get("userAnswer");
					switch (rightPosition) {
						case 0:// 正确答案为A
							optionATextView.setTextColor(Color.parseColor("#0CA01D"));
							break;
						case 1:// 正确答案为B
							optionBTextView.setTextColor(Color.parseColor("#0CA01D"));
							break;
						case 2:// 正确答案为C
							optionCTextView.setTextColor(Color.parseColor("#0CA01D"));
							break;
						case 3:// 正确答案为D
							optionDTextView.setTextColor(Color.parseColor("#0CA01D"));
							break;
					}
					indexTextView.setText(questionIndex + ".");
					// E2C_TYPE shows the spelling with the options' meanings, C2E_TYPE shows the
					// meaning with the options' spellings, and LISTEN_TYPE shows a listen image in
					// place of question text with the options' spellings.
					switch (questionType) {
						case E2C_TYPE: {
							questionTextView.setText(spelling);
							optionATextView.setText("A." + answerList.get(0).get("meaning").toString());
							optionBTextView.setText("B." + answerList.get(1).get("meaning").toString());
							optionCTextView.setText("C." + answerList.get(2).get("meaning").toString());
							optionDTextView.setText("D." + answerList.get(3).get("meaning").toString());
							// Result 0 colors the question green with the dui image, 1 colors it
							// red with the cuo image and marks the chosen option, and 2 colors it
							// red with cuo and shows the no-answer label. Any other value leaves
							// the inflated layout's defaults.
							switch (result) {
								case 0:
									questionTextView.setTextColor(Color.parseColor("#0CA01D"));
									rwImageView.setBackgroundResource(R.drawable.dui);
									noAnswerTextView.setVisibility(View.INVISIBLE);
									break;
								case 1:
									questionTextView.setTextColor(Color.parseColor("#FF4400"));
									rwImageView.setBackgroundResource(R.drawable.cuo);
									noAnswerTextView.setVisibility(View.INVISIBLE);
									switch (userPosition) {
										case 0:// 用户选择的是A
											optionATextView.setTextColor(Color.parseColor("#FF4400"));
											break;
										case 1:// 用户选择的是B
											optionBTextView.setTextColor(Color.parseColor("#FF4400"));
											break;
										case 2:// 用户选择的是C
											optionCTextView.setTextColor(Color.parseColor("#FF4400"));
											break;
										case 3:// 用户选择的是D
											optionDTextView.setTextColor(Color.parseColor("#FF4400"));
											break;
									}
									break;
								case 2:
									questionTextView.setTextColor(Color.parseColor("#FF4400"));
									rwImageView.setBackgroundResource(R.drawable.cuo);
									noAnswerTextView.setVisibility(View.VISIBLE);
									break;
							}
						}
						break;
						case C2E_TYPE: {
							questionTextView.setText(meaning);
							optionATextView.setText("A." + answerList.get(0).get("spelling").toString());
							optionBTextView.setText("B." + answerList.get(1).get("spelling").toString());
							optionCTextView.setText("C." + answerList.get(2).get("spelling").toString());
							optionDTextView.setText("D." + answerList.get(3).get("spelling").toString());
							switch (result) {
								case 0:
									questionTextView.setTextColor(Color.parseColor("#0CA01D"));
									rwImageView.setBackgroundResource(R.drawable.dui);
									noAnswerTextView.setVisibility(View.INVISIBLE);
									break;
								case 1:
									questionTextView.setTextColor(Color.parseColor("#FF4400"));
									rwImageView.setBackgroundResource(R.drawable.cuo);
									noAnswerTextView.setVisibility(View.INVISIBLE);
									switch (userPosition) {
										case 0:// 用户选择的是A
											optionATextView.setTextColor(Color.parseColor("#FF4400"));
											break;
										case 1:// 用户选择的是B
											optionBTextView.setTextColor(Color.parseColor("#FF4400"));
											break;
										case 2:// 用户选择的是C
											optionCTextView.setTextColor(Color.parseColor("#FF4400"));
											break;
										case 3:// 用户选择的是D
											optionDTextView.setTextColor(Color.parseColor("#FF4400"));
											break;
									}
									break;
								case 2:
									questionTextView.setTextColor(Color.parseColor("#FF4400"));
									rwImageView.setBackgroundResource(R.drawable.cuo);
									noAnswerTextView.setVisibility(View.VISIBLE);
									break;
							}
						}
						break;
						case LISTEN_TYPE: {
							// The text is cleared so that only the listen background shows in the
							// question slot.
							questionTextView.setText("");
							questionTextView.setBackgroundResource(R.drawable.listen);
							optionATextView.setText("A." + answerList.get(0).get("spelling").toString());
							optionBTextView.setText("B." + answerList.get(1).get("spelling").toString());
							optionCTextView.setText("C." + answerList.get(2).get("spelling").toString());
							optionDTextView.setText("D." + answerList.get(3).get("spelling").toString());
							switch (result) {
								case 0:
									questionTextView.setTextColor(Color.parseColor("#0CA01D"));
									rwImageView.setBackgroundResource(R.drawable.dui);
									noAnswerTextView.setVisibility(View.INVISIBLE);
									break;
								case 1:
									questionTextView.setTextColor(Color.parseColor("#FF4400"));
									rwImageView.setBackgroundResource(R.drawable.cuo);
									noAnswerTextView.setVisibility(View.INVISIBLE);
									switch (userPosition) {
										case 0:// 用户选择的是A
											optionATextView.setTextColor(Color.parseColor("#FF4400"));
											break;
										case 1:// 用户选择的是B
											optionBTextView.setTextColor(Color.parseColor("#FF4400"));
											break;
										case 2:// 用户选择的是C
											optionCTextView.setTextColor(Color.parseColor("#FF4400"));
											break;
										case 3:// 用户选择的是D
											optionDTextView.setTextColor(Color.parseColor("#FF4400"));
											break;
									}
									break;
								case 2:
									questionTextView.setTextColor(Color.parseColor("#FF4400"));
									rwImageView.setBackgroundResource(R.drawable.cuo);
									noAnswerTextView.setVisibility(View.VISIBLE);
									break;
							}
						}
						break;
					}
				}
				break;
				// 拼写题
				case SPELL_TYPE: {
					// For spelling rows userAnswer is a String, unlike the Integer position used
					// by the choice types. Result 0 shows the correct spelling as the user's
					// answer, 1 shows what was typed, and 2 leaves it blank with the no-answer
					// label visible.
					childView = inflater.inflate(R.layout.list_item_children_spell, null);
					TextView indexTextView = (TextView) childView.findViewById(R.id.indexTextView);
					TextView userAnswerTextView = (TextView) childView.findViewById(R.id.userAnswerTextView);
					ImageView rwImageView = (ImageView) childView.findViewById(R.id.rwImageView);
					TextView noAnswerTextView = (TextView) childView.findViewById(R.id.noAnswerTextView);
					TextView questionTextView = (TextView) childView.findViewById(R.id.questionTextView);

					indexTextView.setText(questionIndex + ".");
					questionTextView.setText(spelling);
					switch (result) {
						case 0: {
							rwImageView.setBackgroundResource(R.drawable.dui);
							noAnswerTextView.setVisibility(View.INVISIBLE);
							userAnswerTextView.setText(spelling);
						}
						break;
						case 1: {
							String userAnswer = (String) childrenList.get(groupposition).get(childposition).get("userAnswer");
							rwImageView.setBackgroundResource(R.drawable.cuo);
							noAnswerTextView.setVisibility(View.INVISIBLE);
							userAnswerTextView.setText(userAnswer);
						}
						break;
						case 2: {
							rwImageView.setBackgroundResource(R.drawable.cuo);
							noAnswerTextView.setVisibility(View.VISIBLE);
							userAnswerTextView.setText("");
						}
						break;
					}
				}
				break;
				// 其余按听写题显示
				default: {
					// Reached for DICTATE_TYPE and for any type not matched above. The question
					// shows the meaning and the right-answer field always shows the correct
					// spelling.
					childView = inflater.inflate(R.layout.list_item_children_dictate, null);
					TextView indexTextView = (TextView) childView.findViewById(R.id.indexTextView);
					TextView questionTextView = (TextView) childView.findViewById(R.id.questionTextView);
					TextView userAnswerTextView = (TextView) childView.findViewById(R.id.userAnswerTextView);
					ImageView rwImageView = (ImageView) childView.findViewById(R.id.rwImageView);
					TextView noAnswerTextView = (TextView) childView.findViewById(R.id.noAnswerTextView);
					TextView rightAnswerTextView = (TextView) childView.findViewById(R.id.rightAnswerTextView);

					indexTextView.setText(questionIndex + ".");
					questionTextView.setText(meaning);
					rightAnswerTextView.setText(spelling);
					switch (result) {
						case 0: {
							rwImageView.setBackgroundResource(R.drawable.dui);
							noAnswerTextView.setVisibility(View.INVISIBLE);
							userAnswerTextView.setText(spelling);
						}
						break;
						case 1: {
							// For result 1 this must be a non-null String, since toCharArray is
							// called on it next.
							String userAnswer = (String) childrenList.get(groupposition).get(childposition).get("userAnswer");
							char[] correctCharacters = spelling.toCharArray();
							// When the typed answer is no longer than the correct spelling, each
							// typed character is compared with the correct one at the same
							// position and marked red if it differs, and the missing letters are
							// added in red: "appl" against "apple" shows "apple" with a red 'e'.
							char[] inputCharacters = userAnswer.toCharArray();
							SpannableStringBuilder style = new SpannableStringBuilder(userAnswer);
							// 判断输入的个数是否小于等于正确答案的个数,如果是,则可以按字母进行比较
							if (inputCharacters.length <= correctCharacters.length) {
								// The loop walks the correct spelling's length. Tracing "aple"
								// against "apple": positions 0 and 1 match, 'l' against 'p' and
								// 'e' against 'l' turn red, and at position 4 the missing "e" is
								// appended in red, showing "aplee".
								for (int i = 0; i < correctCharacters.length; i++) {
									if (i < inputCharacters.length) {
										if (inputCharacters[i] != correctCharacters[i]) {
											style.setSpan(new ForegroundColorSpan(Color.RED), i, i + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
										}
									} else {
										// 把之前这个位置的进行标注
										style.append(spelling, inputCharacters.length, correctCharacters.length);
										style.setSpan(new ForegroundColorSpan(Color.RED), inputCharacters.length, correctCharacters.length,
												Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
										// Leaves the loop at once because the appended tail
										// already covers every remaining position.
										break;
									}
								}
								userAnswerTextView.setText(style);
							} else {
								// A typed answer longer than the correct one is not compared
								// letter by letter: "apples" against "apple" shows just "apple"
								// with no highlighting.
								userAnswerTextView.setText(spelling);
							}

							rwImageView.setBackgroundResource(R.drawable.cuo);
							noAnswerTextView.setVisibility(View.INVISIBLE);
						}
						break;
						case 2: {
							rwImageView.setBackgroundResource(R.drawable.cuo);
							noAnswerTextView.setVisibility(View.VISIBLE);
							userAnswerTextView.setText("");
						}
						break;
					}
				}
				break;
			}
			return childView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Returning true lets taps on child rows reach the click listener set in init.
			return true;
		}

	}

	/**
	 * Holds the header TextView so that getGroupView can reuse a recycled group view without
	 * looking it up again.
	 */
	public class ViewHolder {
		public TextView quizTypeTextView, indexTextView, wordInfoTextView, userAnswerTextView, rightAnswerTextView, groupInfoTextView,
				rightWrongTextView;
	}
}
