/*
 * Shows a user's daily study reports as an expandable list with one date row per report and a
 * single detail row under it, and lets the user check rows and delete them. On start it reads
 * reports from the local DBManager store if a record for yesterday exists; otherwise it asks the
 * server for the last report, saves it locally when that date is not yet stored, and then reads
 * the local store either way. setListValue rebuilds parentList from childList so both lists share
 * indexes, and the inner adapter reads both. A long press sets showCheckBox to enter selection
 * mode, the select-all, cancel and delete buttons act on the isChecked flags, and a confirmed
 * delete reloads the list.
 */
package com.pridalia.app.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pridalia.app.R;
import com.pridalia.app.activity.ActivityParentIndex;
import com.pridalia.app.database.DBManager;
import com.pridalia.app.utils.DialogUtil;
import com.pridalia.app.utils.NetConnUtil;
import com.pridalia.app.utils.TimeConvertUtil;
import com.pridalia.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("CutPasteId")
public class FragmentStudyRemind extends Fragment implements View.OnClickListener {
	
	/**
	 * Endpoint for the POST in getRemindMsg; the method body parameter picks the server action.
	 */
	private static final String URL = "http://www.study-service.example/InitStudy/servlet/com.init.androidApp.servlet.ParentManagerServlet";

	/**
	 * Values of selectButtonStatus: 0 means the next tap of selectAllButton checks every row, 1
	 * means it unchecks every row; the field starts at 0 as an int default.
	 */
	private static final int STATUS_SELECT_ALL = 0;
	private static final int STATUS_DISSELECT_ALL = 1;
	private ActivityParentIndex activity;
	private MyExpandableListAdapter expandableListAdapter;
	private ExpandableListView remind_ExpandableListView;
	private TextView tv_noData;
	/** 显示复选框 */
	private boolean showCheckBox;
	/**
	 * Created afresh in each onStart; every list read, save and delete goes through it.
	 */
	private DBManager dbManager;

	/**
	 * Group data: one map per report with studyDate and an isChecked flag, built from childList in
	 * the same order, so index i in both lists refers to the same report; the adapter and the
	 * delete logic depend on that.
	 */
	private List<Map<String, Object>> parentList;
	/**
	 * Full report maps loaded from the database; each is shown as the single child of the group at
	 * the same index.
	 */
	private List<Map<String, Object>> childList;

	private RelativeLayout deleteLayout;
	private Button cancelButton;
	private Button deleteButton;
	private Button selectAllButton;
	/** 当前按钮状态 */
	private int selectButtonStatus;// 0为全选，1为取消全选
	/**
	 * Study dates of the rows checked at the moment delete is tapped; cleared and refilled on each
	 * tap.
	 */
	private List<String> deleteList;
	private String userId;
	private String studyDate;
	/**
	 * Runs after onCreateView and before onStart, so activity and userId are set before onStart
	 * loads data; the cast requires the host to be ActivityParentIndex.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (ActivityParentIndex) getActivity();
		userId = activity.app.userId;
	}
	 
	/**
	 * Only inflates and wires views; the adapter is created here but attached to the list in
	 * setListValue once there is data.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("onCreateView", "onCreateView");
		View remindLayout = inflater.inflate(R.layout.fragment_remind, container, false);
		deleteLayout = (RelativeLayout) remindLayout.findViewById(R.id.deleteLayout);
		cancelButton = (Button) remindLayout.findViewById(R.id.cancelButton);
		deleteButton = (Button) remindLayout.findViewById(R.id.deleteButton);
		selectAllButton = (Button) remindLayout.findViewById(R.id.selectAllButton);
		remind_ExpandableListView = (ExpandableListView) remindLayout.findViewById(R.id.remind_ExpandableListView);
		expandableListAdapter = new MyExpandableListAdapter();
		tv_noData = (TextView) remindLayout.findViewById(R.id.tv_noData);
		cancelButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
		return remindLayout;
	}
	
	/**
	 * Runs on every start, so the list is reloaded each time the fragment starts; a new deleteList
	 * is made at the same time.
	 */
	@Override
	public void onStart() {
		super.onStart();
		dbManager = new DBManager(activity);
		deleteList = new ArrayList<String>();
		//本地有昨天的记录则直接使用
		if (dbManager.hasYesterdayRecord(userId)) {
			// A record for yesterday already stored means the server is not asked; the list comes
			// straight from the database.
			setListValue();
		}else {//否则从服务器获取
			// Otherwise the server is asked first and the list is built in its callback.
			getRemindMsg();
		}
	}
	
	/** 从服务器获取上次学习记录 */
	private void getRemindMsg(){
		// xUtils takes this constructor argument as a timeout in milliseconds, so 10000 is ten
		// seconds.
		HttpUtils http = new HttpUtils(10000);
		RequestParams params = new RequestParams();
		// Posts userId and method=getLastReport; the reply is a JSON object parsed in onSuccess.
		params.addBodyParameter("userId", activity.app.userId);
		params.addBodyParameter("method", "getLastReport");
		http.send(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException exception, String arg1) {
						// On any failure the list is still built from whatever reports are already
						// stored locally.
						Log.e("code", "code: " + exception.getExceptionCode());
						setListValue();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Log.i("arg0.result", arg0.result);
						// A msg of 0 means the server has no report; any other value means the
						// object also carries the report fields read below.
						JSONObject obj = JSON.parseObject(arg0.result);
						int msg = obj.getIntValue("msg");
						//服务器上没有记录
						if (msg == 0) {
							Log.i("提示：", "无学习记录");  
						}else {
							Log.i("提示：", "网络上有学习记录");
							// studyDate identifies the report; it is saved only when the local
							// store has no record for this date and user, so a date already stored
							// is not saved again.
							studyDate = obj.getString("studyDate");
							//本地没有记录
							if (!dbManager.hasReportRecord(studyDate, userId)) {
								Log.i("提示：", "数据库没有存这条学习记录");
								// The five effectiveTime fields are summed into one effective
								// total and the five onlineTime fields into one online total, e.g.
								// effectiveTimeM 600 plus effectiveTimeW 300 with the rest 0
								// stores 900; fastjson's getIntValue gives 0 for an absent key, so
								// missing parts add nothing.
								dbManager.saveUserReport(0, activity.app.userId, studyDate, 
										obj.getIntValue("loginNum"), 
										obj.getLongValue("firstLoginTime"), 
										obj.getIntValue("effectiveTimeM")+
										obj.getIntValue("effectiveTimeW")+
										obj.getIntValue("effectiveTimeL")+
										obj.getIntValue("effectiveTimeSL")+
										obj.getIntValue("effectiveTimeST"), 
										obj.getIntValue("onlineTimeM")+
										obj.getIntValue("onlineTimeW")+
										obj.getIntValue("onlineTimeL")+
										obj.getIntValue("onlineTimeSL")+
										obj.getIntValue("onlineTimeST"),
										obj.getIntValue("memoryNum"), 
										obj.getIntValue("listenNum"), 
										obj.getIntValue("writeNum"), 
										obj.getIntValue("senListen"), 
										obj.getIntValue("senTranslate"), 
										obj.getIntValue("memoryReviewNum"), 
										obj.getIntValue("listenReviewNum"), 
										obj.getIntValue("writeReviewNum"), 
										obj.getIntValue("senReviewListen"), 
										obj.getIntValue("senReviewTranslate"));
							}
						}
						// Reached whether or not a report was found, so the list always refreshes
						// from the local store.
						setListValue();
					}
				});
	}
	
	
	/**
	 * Reloads all reports for userId from the database and rebuilds parentList to match, so after
	 * a save or delete the view reflects the store; new group maps start unchecked.
	 */
	protected void setListValue() {
		activity.loadingLayout.showLoadingPage(R.string.loading);
		parentList = new ArrayList<Map<String, Object>>();
		childList = dbManager.getUserReportList(userId);
		Log.i("size","size: " + childList.size());
		if (childList.size() != 0) {
			for (int i = 0; i < childList.size(); i++) {
				Map<String, Object> parentMap = new HashMap<String, Object>();
				parentMap.put("studyDate", childList.get(i).get("studyDate")
						.toString());
				parentMap.put("isChecked", false);
				parentList.add(parentMap);
			}
			// The adapter is attached on each reload that has data, and the long-press listener
			// below is replaced each time as well.
			remind_ExpandableListView.setAdapter(expandableListAdapter);
			remind_ExpandableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@SuppressWarnings("deprecation")
				@Override
				public boolean onItemLongClick(AdapterView<?> parent,
						View view, int position, long id) {
					// The flat list position is converted to a packed position to learn whether a
					// group or child row was pressed and which group.
					long packedPosition = remind_ExpandableListView
							.getExpandableListPosition(position);
					int itemType = ExpandableListView
							.getPackedPositionType(packedPosition);
					int groupPosition = ExpandableListView
							.getPackedPositionGroup(packedPosition);
					int childPosition = ExpandableListView
							.getPackedPositionChild(packedPosition);
					// Enters selection mode: checkboxes show on every group row,
					// activity.systemBack is cleared until cancelDelete or a confirmed delete sets
					// it back, and all groups are collapsed.
					showCheckBox = true;
					activity.systemBack = false;
					closeAllItems();

					// Only a long press on a group row pre-checks that row; a press on a child row
					// enters selection mode with nothing checked.
					switch (itemType) {
					/** 如果是parent项 */
					case ExpandableListView.PACKED_POSITION_TYPE_GROUP:
						parentList.get(groupPosition).put("isChecked", true);
						break;
					}
					deleteLayout.setVisibility(View.VISIBLE);
					expandableListAdapter.notifyDataSetChanged();
					// Returning true consumes the long press so no click follows it.
					return true;
				}
			});
		} else {
			// With no reports the empty-state text is shown instead of the list.
			expandableListAdapter.notifyDataSetChanged();
			tv_noData.setVisibility(View.VISIBLE);
		}
		// The loading page shown at the top is dismissed at the end of this same synchronous pass.
		activity.loadingLayout.dismiss();
	}

	/** 关闭所有Item */
	private void closeAllItems() {
		// Collapses by index over parentList, which has one entry per group.
		int groupLength = parentList.size();
		for (int i = 0; i < groupLength; i++) {
			remind_ExpandableListView.collapseGroup(i);
		}
	}

	/** 取消删除 */
	public void cancelDelete() {
		// Leaves selection mode: clears every check flag, hides the checkboxes on the next redraw,
		// and hides the delete bar.
		showCheckBox = false;
		for (int i = 0; i < parentList.size(); i++) {
			parentList.get(i).put("isChecked", false);
		}
		expandableListAdapter.notifyDataSetChanged();
		deleteLayout.setVisibility(View.GONE);
		activity.systemBack = true;
	}

	/** 删除记录 */
	private void deleteRecord() {
		// Collects the studyDate of every checked group; with none checked only a toast is shown
		// and nothing is asked or deleted.
		deleteList.clear();
		for (int i = 0; i < parentList.size(); i++) {
			Boolean isChecked = (Boolean) parentList.get(i).get("isChecked");
			if (isChecked) {
				deleteList.add(parentList.get(i).get("studyDate").toString());
			}
		}
		if (deleteList.size() == 0) {
			ToastUtil.showShortToast(activity, R.string.anyone_selected);
		}else {
			// The first listener, on the cancel button, only closes the dialog; the second one
			// deletes.
			DialogUtil.showCustomDialog(activity, R.string.prompt, R.string.confirm_delete, R.string.cancel, R.string.confirm, 
					new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Deletes the collected dates for this user, leaves selection mode,
							// then setListValue rebuilds both lists from the store with all flags
							// false.
							dbManager.deleteUserReport(deleteList, userId);
							deleteLayout.setVisibility(View.GONE);
							showCheckBox = false;
							activity.systemBack = true;
							setListValue();
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancelButton:
			cancelDelete();
			break;
		case R.id.deleteButton:
			deleteRecord();
			break;
		case R.id.selectAllButton:
			// Toggles between checking and unchecking every group; e.g. from status 0 a tap checks
			// all rows, shows the unselect-all text and moves to status 1, so the next tap clears
			// them.
			switch (selectButtonStatus) {
			case STATUS_SELECT_ALL:
				for (int i = 0; i < parentList.size(); i++) {
					parentList.get(i).put("isChecked", true);
				}
				selectAllButton.setText(R.string.dis_select_all);
				selectButtonStatus = STATUS_DISSELECT_ALL;
				break;
			case STATUS_DISSELECT_ALL:
				for (int i = 0; i < parentList.size(); i++) {
					parentList.get(i).put("isChecked", false);
				}
				selectAllButton.setText(R.string.select_all);
				selectButtonStatus = STATUS_SELECT_ALL;
				break;
			}
			expandableListAdapter.notifyDataSetChanged();
			break;
		// Refetches from the server only when a network is connected; otherwise a toast asks the
		// user to set up the network.
		case R.id.retryTextView:
			if (NetConnUtil.isNetworkConnected(activity)) {
				getRemindMsg();
			} else {
				Toast.makeText(activity, "请设置网络!", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	/**
	 * Each parentList entry is a group with exactly one child, the report map at the same index in
	 * childList; childPosition is therefore always 0 and is not used when fetching the child.
	 */
	private class MyExpandableListAdapter extends BaseExpandableListAdapter {

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return childList.get(groupPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			// Reuses a recycled row through the ViewHodler stored in its tag, so the findViewById
			// lookups run only when a row is first inflated.
			ViewHodler vh = null;
			if (convertView == null) {
				vh = new ViewHodler();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.list_item_parent_child, null);
				vh.tv_loginNum = (TextView) convertView
						.findViewById(R.id.tv_loginNum);
				vh.tv_firstLoginTime = (TextView) convertView
						.findViewById(R.id.tv_firstLoginTime);
				vh.studyEfficiencyTextView = (TextView) convertView
						.findViewById(R.id.studyEfficiencyTextView);
				vh.promptTextView = (TextView) convertView
						.findViewById(R.id.promptTextView);
				vh.tv_effectiveTime = (TextView) convertView
						.findViewById(R.id.tv_effectiveTime);
				vh.tv_onlineTime = (TextView) convertView
						.findViewById(R.id.tv_onlineTime);
				vh.tv_memoryNum = (TextView) convertView
						.findViewById(R.id.tv_memoryNum);
				vh.tv_listenNum = (TextView) convertView
						.findViewById(R.id.tv_listenNum);
				vh.tv_writeNum = (TextView) convertView
						.findViewById(R.id.tv_writeNum);
				vh.tv_senListen = (TextView) convertView
						.findViewById(R.id.tv_senListen);
				vh.tv_senTranslate = (TextView) convertView
						.findViewById(R.id.tv_senTranslate);
				vh.tv_memoryReviewNum = (TextView) convertView
						.findViewById(R.id.tv_memoryReviewNum);
				vh.tv_listenReviewNum = (TextView) convertView
						.findViewById(R.id.tv_listenReviewNum);
				vh.tv_writeReviewNum = (TextView) convertView
						.findViewById(R.id.tv_writeReviewNum);
				vh.tv_senReviewListen = (TextView) convertView
						.findViewById(R.id.tv_senReviewListen);
				vh.tv_senReviewTranslate = (TextView) convertView
						.findViewById(R.id.tv_senReviewTranslate);
				convertView.setTag(vh);
			} else {
				vh = (ViewHodler) convertView.getTag();
			}
			// The casts require the report map to hold Integer for loginNum, effectiveTime and
			// onlineTime and Long for firstLoginTime; another type throws ClassCastException and a
			// null throws on unboxing.
			int loginTimes = (Integer) childList.get(groupPosition).get(
					"loginNum");
			String firstLoginTimeStr = TimeConvertUtil.currentDate((Long) childList.get(groupPosition)
					.get("firstLoginTime"));
			final int effectiveTime = (Integer) childList.get(groupPosition).get(
					"effectiveTime");
			final int onlineTime = (Integer) childList.get(groupPosition).get(
					"onlineTime");
			// Efficiency is effectiveTime as a whole percent of onlineTime, truncated by integer
			// division, e.g. 1800 and 2400 give 75; an onlineTime of 0 gives 0 so nothing is
			// divided by zero.
			int percent = 0;
			if (onlineTime == 0) {
				percent = 0;
			}else {
				percent = effectiveTime * 100 / onlineTime;
			}
			final String studyEffText = percent + "%";
			final String effTimeText = TimeConvertUtil.secToTime(effectiveTime);
			final String onlineTimeText = TimeConvertUtil.secToTime(onlineTime);
			
			// Three bands pick the text colour and the prompt background: below 60, 60 to 89, and
			// 90 or more; 75 from the example falls in the middle band.
			if (percent < 60) {
				vh.studyEfficiencyTextView
						.setText(Html
								.fromHtml("<font color='#666666'>学习效率：</font><font color='#ff3433'>"
										+ (studyEffText)
										+ "</font>"));
				vh.tv_effectiveTime
						.setText(Html
								.fromHtml("<font color='#666666'>有效时长:</font><font color='#ff3433'>"
										+ (effTimeText)
										+ "</font>"));
				vh.promptTextView
						.setBackgroundResource(R.drawable.red);
			} else if (percent < 90) {
				
				vh.studyEfficiencyTextView
						.setText(Html
								.fromHtml("<font color='#666666'>学习效率：</font><font color='#ff6830'>"
										+ (studyEffText)
										+ "</font>"));
				vh.tv_effectiveTime
						.setText(Html
								.fromHtml("<font color='#666666'>有效时长：</font><font color='#ff6830'>"
										+ (effTimeText)
										+ "</font>"));
				vh.promptTextView
						.setBackgroundResource(R.drawable.eff_bg);
			} else {
				vh.studyEfficiencyTextView
						.setText(Html
								.fromHtml("<font color='#666666'>学习效率：</font><font color='#31cd65'>"
										+ (studyEffText)
										+ "</font>"));
				vh.tv_effectiveTime
						.setText(Html
								.fromHtml("<font color='#666666'>有效时长：</font><font color='#31cd65'>"
										+ (effTimeText)
										+ "</font>"));
				vh.promptTextView
						.setBackgroundResource(R.drawable.lvse);
			}
			// The remaining fields are the same in every band; each count is shown through
			// toString, so a null value in the map throws.
			vh.tv_loginNum
					.setText(Html
							.fromHtml("<font color='#666666'>登录次数：</font><font color='#333333'>"
									+ loginTimes + "</font><font color='#666666'>次</font>"));
			vh.tv_firstLoginTime
					.setText(Html
							.fromHtml("<font color='#666666'>首录时间：</font><font color='#333333'>"
									+ firstLoginTimeStr
									+ "</font>"));
			vh.tv_onlineTime
					.setText(Html
							.fromHtml("<font color='#666666'>在线时长：</font><font color='#333333'>"
									+ (onlineTimeText)
									+ "</font>"));
			vh.tv_memoryNum
					.setText(Html
							.fromHtml("<font color='#666666'>智能记忆：</font><font color='#333333'>"
									+ (childList.get(groupPosition)
											.get("memoryNum").toString() + "</font><font color='#666666'>个</font>")));
			vh.tv_listenNum
					.setText(Html
							.fromHtml("<font color='#666666'>智能听写：</font><font color='#333333'>"
									+ (childList.get(groupPosition)
											.get("listenNum").toString() + "</font><font color='#666666'>个</font>")));
			vh.tv_writeNum
					.setText(Html
							.fromHtml("<font color='#666666'>智能默写：</font><font color='#333333'>"
									+ (childList.get(groupPosition)
											.get("writeNum").toString() + "</font><font color='#666666'>个</font>")));
			vh.tv_senListen
					.setText(Html
							.fromHtml("<font color='#666666'>例句听力：</font><font color='#333333'>"
									+ (childList.get(groupPosition)
											.get("senListen").toString() + "</font><font color='#666666'>句</font>")));
			vh.tv_senTranslate
					.setText(Html
							.fromHtml("<font color='#666666'>例句翻译：</font><font color='#333333'>"
									+ (childList.get(groupPosition)
											.get("senTranslate").toString() + "</font><font color='#666666'>句</font>")));
			// The review counts use the same labels as the counts above but fill their own views.
			vh.tv_memoryReviewNum
					.setText(Html
							.fromHtml("<font color='#666666'>智能记忆：</font><font color='#333333'>"
									+ (childList.get(groupPosition)
											.get("memoryReviewNum").toString() + "</font><font color='#666666'>个</font>")));
			vh.tv_listenReviewNum
					.setText(Html
							.fromHtml("<font color='#666666'>智能听写：</font><font color='#333333'>"
									+ (childList.get(groupPosition)
											.get("listenReviewNum").toString() + "</font><font color='#666666'>个</font>")));
			vh.tv_writeReviewNum
					.setText(Html
							.fromHtml("<font color='#666666'>智能默写：</font><font color='#333333'>"
									+ (childList.get(groupPosition)
											.get("writeReviewNum").toString() + "</font><font color='#666666'>个</font>")));
			vh.tv_senReviewListen
					.setText(Html
							.fromHtml("<font color='#666666'>例句听力：</font><font color='#333333'>"
									+ (childList.get(groupPosition)
											.get("senReviewListen").toString() + "</font><font color='#666666'>句</font>")));
			vh.tv_senReviewTranslate
					.setText(Html
							.fromHtml("<font color='#666666'>例句翻译：</font><font color='#333333'>"
									+ (childList.get(groupPosition)
											.get("senReviewTranslate").toString() + "</font><font color='#666666'>句</font>")));
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Every group has exactly one child row.
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return parentList.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return parentList.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// Group rows show the date and, in selection mode, a checkbox bound to that group's
			// isChecked flag.
			ViewHodler vh = null;
			if (convertView == null) {
				vh = new ViewHodler();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.list_item_parent_parent, null);
				vh.tv_studyData = (TextView) convertView
						.findViewById(R.id.tv_studyData);
				vh.filtrateCheckBox = (CheckBox) convertView
						.findViewById(R.id.filtrateCheckBox);
				// The listener is attached once per inflated row and finds its group through the
				// checkbox tag, since a recycled row can later show another group.
				vh.filtrateCheckBox
						.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(
									CompoundButton buttonView,
									boolean isChecked) {
								// 复用的视图以标签中的当前组位置为准
								int position = (Integer) buttonView.getTag();
								if (isChecked) {
									parentList.get(position).put(
											"isChecked", true);
								} else {
									parentList.get(position).put(
											"isChecked", false);
								}
							}
						});

				convertView.setTag(vh);
			} else {
				vh = (ViewHodler) convertView.getTag();
			}
			// The tag must be updated before setChecked below: setChecked fires the listener,
			// which would otherwise write this group's state into the previous group's map.
			vh.filtrateCheckBox.setTag(groupPosition);
			if (parentList.size() == 0) {
				Log.e("parentList", "列表为空");
				expandableListAdapter.notifyDataSetChanged();
			} else {
				if (showCheckBox) {
					Boolean isChecked = (Boolean) parentList.get(groupPosition)
							.get("isChecked");
					vh.filtrateCheckBox.setVisibility(View.VISIBLE);
					if (isChecked) {
						vh.filtrateCheckBox.setChecked(true);
					} else {
						vh.filtrateCheckBox.setChecked(false);
					}
				} else {
					// Outside selection mode the checkbox is hidden but its checked state is left
					// as it was.
					vh.filtrateCheckBox.setVisibility(View.GONE);
				}
				vh.tv_studyData.setText(parentList.get(groupPosition)
						.get("studyDate").toString());
			}

			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			// Ids come from positions, which match the data only until setListValue rebuilds the
			// lists.
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

	/**
	 * Holds view references for both row layouts: a group row fills only the first two fields and
	 * a child row only the rest.
	 */
	public class ViewHodler {
		private TextView tv_studyData;
		private CheckBox filtrateCheckBox;
		private TextView tv_loginNum;
		private TextView tv_firstLoginTime;
		private TextView studyEfficiencyTextView;
		private TextView promptTextView;
		private TextView tv_effectiveTime;
		private TextView tv_onlineTime;
		private TextView tv_memoryNum;
		private TextView tv_listenNum;
		private TextView tv_writeNum;
		private TextView tv_senListen;
		private TextView tv_senTranslate;
		private TextView tv_memoryReviewNum;
		private TextView tv_listenReviewNum;
		private TextView tv_writeReviewNum;
		private TextView tv_senReviewListen;
		private TextView tv_senReviewTranslate;
	}

}
