/*
 * Shows a study report for the current user and lets it be shared as a screenshot to WeChat.
 * onStart registers the WeChat API and posts a report request. The success callback parses totals,
 * efficiencies and per-activity word counts into fields and reportList, then setDataValues fills
 * the text views, the two efficiency pie charts and the list through MyAdapter. onCreateView must
 * have bound the views and onActivityCreated must have set activity before that callback runs.
 * Sharing goes from shareToWeXin to checkPermissions, possibly through the permission result, then
 * saves a screenshot of mainLayout to fileName, shows a popup menu, and ends in sendLocalImage.
 */
package com.pridalia.app.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.pridalia.app.R;
import com.pridalia.app.activity.ActivityParentIndex;
import com.pridalia.app.utils.ScreenShotUtil;
import com.pridalia.app.utils.TimeConvertUtil;
import com.pridalia.app.utils.ToastUtil;
import com.pridalia.app.view.CustomDialog;
import com.pridalia.app.view.RoundCornerProgressBar;
import com.pridalia.app.view.SelectPicPopupWindow;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("CutPasteId")
public class FragmentStudyReportP extends Fragment {
	/**
	 * Every report request goes to this one endpoint; the operation is chosen by the "method" body
	 * parameter, not by the path.
	 */
	private static final String URL = "http://www.report-service.example/InitStudy/servlet/com.init.androidApp.servlet.ParentManagerServlet";
	/**
	 * Set true only after setDataValues has shown a complete report, and reset to false when the
	 * request fails.
	 */
	public boolean isExit = false;
	private PieChart pieChart_left;
	private PieChart pieChart_right;
	private ListView studyNum_ListView;
	private TextView tv_dayNum;
	private List<Map<String, Object>> reportList;
	private TextView tv_left;
	private TextView tv_right;
	private TextView userName_TextView;
	private ActivityParentIndex activity;
	private TextView tv_studyNum;
	private TextView tv_totalNum;
	private TextView tv_otherNum;
	private TextView tv_prompt;
	private IWXAPI api;
	/**
	 * Largest FamiliarWord plus NewWord total across the rows of the last response; every row's
	 * progress bar uses it as its maximum.
	 */
	private int max;
	private RelativeLayout lineartlayout_center;
	private RelativeLayout mainLayout;
	/**
	 * Path returned by ScreenShotUtil.savePic; sendLocalImage reads the image back from it, so a
	 * screenshot must be saved before sending.
	 */
	private String fileName;
    /**
     * onRequestPermissionsResult matches this code to recognise the storage request made in
     * checkPermissions.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE=1;
    private SelectPicPopupWindow menuWindow;
	/**
	 * The time fields are seconds, since they go through secToTime. The efficiency fields are
	 * percents, drawn as a green slice with 100 minus the value as the grey rest.
	 */
	private int totalOnlineTime;
	private int totalEffectiveTime;
	private int lastDayOnlineTime;
	private int lastDayEffectiveTime;
	private int lastDayStudyEfficiency;
	private int totalStudyEfficiency;
	/**
	 * Index of the row whose bar is drawn completely full; it is set in the parsing loop of
	 * getReportMsg.
	 */
	private int mark;
	private int totalStudyThisMonth;
	
	/**
	 * 為弹出窗口实现监听类
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			//隐藏弹出窗口
			menuWindow.dismiss();
			// The popup is dismissed first in every case. The friend item passes 1 (chat) and the
			// moments item passes 2 (timeline) to sendLocalImage; any other id does nothing.
			switch (v.getId()) {
			case R.id.wx_goodFriend_click_layout:
				// 发送本地图片给好友
				sendLocalImage(1);
				break;
			case R.id.wx_friendQuan_click_layout:
				// 发送本地图片到朋友圈
				sendLocalImage(2);
				break;
			default:
				break;
			}
		}
	};
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host must be an ActivityParentIndex, because loadingLayout and app are read from it
		// later.
		activity = (ActivityParentIndex) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_reportp, container,
				false);
		tv_dayNum = (TextView) view.findViewById(R.id.tv_dayNum);
		pieChart_left = (PieChart) view.findViewById(R.id.pieChart_left);
		pieChart_right = (PieChart) view.findViewById(R.id.pieChart_right);
		studyNum_ListView = (ListView) view
				.findViewById(R.id.studyNum_ListView);
		userName_TextView = (TextView) view
				.findViewById(R.id.userName_TextView);
		tv_left = (TextView) view.findViewById(R.id.tv_left);
		tv_right = (TextView) view.findViewById(R.id.tv_right);
		mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
		
		// 初始化
		tv_studyNum = (TextView) view.findViewById(R.id.tv_studyNum);
		tv_totalNum = (TextView) view.findViewById(R.id.tv_totalNum);
		tv_otherNum = (TextView) view.findViewById(R.id.tv_otherNum);
		tv_prompt = (TextView) view.findViewById(R.id.tv_prompt);
		
		lineartlayout_center = (RelativeLayout) view
				.findViewById(R.id.lineartlayout_center);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The API is created and registered on every start, before the request, so api is ready
		// when sendLocalImage runs.
		api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
		api.registerApp("YOUR_WX_APP_ID");
		// The report is reloaded each time the fragment starts.
		getReportMsg();
	}

	private void getReportMsg() {
		activity.loadingLayout.showLoadingPage(R.string.loading);
		// The HTTP client uses a timeout of 10000 ms.
		HttpUtils utils = new HttpUtils(10000);
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", activity.app.userId);
		params.addBodyParameter("method", "getUserReportInfo");
		utils.send(HttpRequest.HttpMethod.POST, URL, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// On failure only the loading page is hidden; the views keep whatever they
						// showed before.
						Log.e("code", "code: " + arg0.getExceptionCode());
						isExit = false;
						activity.loadingLayout.dismiss();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Log.e("arg0.result",arg0.result);
						// With a null body nothing is parsed and the loading page stays up,
						// because on this path only setDataValues dismisses it.
						if(arg0.result!=null){
						// fastjson getIntValue yields 0 for a missing key, so absent fields read
						// as zero time, zero efficiency or zero days.
						JSONObject obj = JSON.parseObject(arg0.result);
						
						//我的学习效率
						totalOnlineTime = obj.getIntValue("totalOnlineTime");
						totalEffectiveTime = obj.getIntValue("totalEffectiveTime");
						totalStudyEfficiency = obj.getIntValue("totalStudyEfficiency");
						
						lastDayOnlineTime = obj.getIntValue("lastDayOnlineTime");
						lastDayEffectiveTime = obj.getIntValue("lastDayEffectiveTime");
						lastDayStudyEfficiency = obj.getIntValue("lastDayStudyEfficiency");
						
						//累计学习天数
						totalStudyThisMonth = obj.getIntValue("totalStudyThisMonth");
						
						// 学习新词数量
						JSONArray array = obj.getJSONArray("userStatisticsList");
						
						// userStatisticsList must hold at least one object, because the first
						// row's total seeds max before the loop.
						JSONObject ject = array.getJSONObject(0);
						max = ject.getIntValue("FamiliarWord")+ject.getIntValue("NewWord");
						Log.e("max", max+"");
						reportList = new ArrayList<Map<String,Object>>();
						for(int i=0;i<array.size();i++){
							JSONObject jobj = array.getJSONObject(i);
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("FamiliarWord", jobj.getIntValue("FamiliarWord"));
							map.put("NewWord", jobj.getIntValue("NewWord"));
							// Only a strictly larger total moves max and mark, so ties keep the
							// earlier row. For example, totals 10, 30, 30 give max 30 and mark 1.
							// With totals 10, 5 no row is larger, so mark is not written in this
							// pass and keeps its earlier value.
							if(jobj.getIntValue("FamiliarWord")+jobj.getIntValue("NewWord")>max){
								 max = jobj.getIntValue("FamiliarWord")+jobj.getIntValue("NewWord");
								 mark = i;
							 }
							// The zero case stores the string "0" instead of an Integer. getView
							// reads this value through toString and parseInt, so both forms work.
							if(max==0){
								map.put("Progress", "0");
							}else{
								// Multiplying and then dividing by the same nonzero max leaves
								// FamiliarWord, for example 12 * 30 / 30 = 12, so the bar shows
								// familiar words measured against max.
								map.put("Progress", (jobj.getIntValue("FamiliarWord") * max / max));
							}
							// getView compares this text against memory, write, listen, senListen
							// and senTranslate to choose the label and bar colour.
							map.put("studyStatisticNum", jobj.getString("studyStatisticNum"));
							reportList.add(map);
							
						} 
						 
						Log.e("max1", max+",");
						// This runs only after all fields and reportList are set, because the
						// charts and the adapter read them.
						setDataValues();
						}
					}
				});
	}

	private void setDataValues() {
		// The centre block is made visible only once data is available.
		lineartlayout_center.setVisibility(View.VISIBLE);
		userName_TextView.setText(activity.app.firstName+"("+activity.app.userId+")"+"学习报告");
		tv_dayNum.setText(totalStudyThisMonth+"");
		// Each view shows two lines: a heading, then effective time over online time, both
		// converted from seconds by secToTime.
		tv_right.setText(Html.fromHtml("<font color='#333333'>最后一天学习效率</font><br/><font color='#99cc33'>有效时间</font>"+"/"+"<font color='#cccccc'>在线时间</font>"+"</br>"
				+"<font color='#99cc33'>"+TimeConvertUtil.secToTime(lastDayEffectiveTime)+"</font>"+"/"+"<font color='#cccccc'>"+TimeConvertUtil.secToTime(lastDayOnlineTime)+"</font>"));
		tv_left.setText(Html.fromHtml("<font color='#333333'>总学习效率</font><br/><font color='#99cc33'>总有效时间</font>"+"/"+"<font color='#cccccc'>总在线时间</font>"+"</br>"
				+"<font color='#99cc33'>"+TimeConvertUtil.secToTime(totalEffectiveTime)+"</font>"+"/"+"<font color='#cccccc'>"+TimeConvertUtil.secToTime(totalOnlineTime)+"</font>"));
		// 动态设置字符
		tv_studyNum.setText(R.string.studyNum);
		tv_totalNum.setText(R.string.totalNum);
		tv_otherNum.setText(R.string.otherNum);
		tv_prompt.setText(R.string.total_learned_days);
		// Both charts read the efficiency fields that getReportMsg filled.
		initPieChartLeft();
		initPieChartRight();
		// A new adapter is created on each load so it reads the current reportList and max.
		studyNum_ListView.setAdapter(new MyAdapter());
		isExit = true;
		// Marks the load as successful and clears the loading page shown at the start of
		// getReportMsg.
		activity.loadingLayout.dismiss();
	}

	private void initPieChartLeft() {
		// 设置饼状图数据显示，用于图表套用参考
		pieChart_left.setDescription("");// 设置图表的描述
		pieChart_left.setHoleColorTransparent(true);// 设置中心空白是否透明
		pieChart_left.setHoleRadius(60f);// 设置中心空白半径
		// A radius of 0 hides the translucent ring around the hole.
		pieChart_left.setTransparentCircleRadius(0f);// 设置半透明圆环半径
		pieChart_left.setDrawCenterText(true); // 绘制中心文字
		pieChart_left.setDrawHoleEnabled(true); // 绘制中心空白
		pieChart_left.setRotationAngle(90f);// 饼状图初始旋转的角度
		pieChart_left.setRotationEnabled(true);// 饼状图是否可以手动旋转
		pieChart_left.setUsePercentValues(true);// 显示成百分比

		// 设置中心文字显示效果
		pieChart_left.setCenterText(totalStudyEfficiency + "%");
		pieChart_left.setCenterTextSize(20);

		/************** 显示饼状图数据与图例 ******************/
		PieData pieData = getPieData(2, 1);
		// Type 1 builds the slices from totalStudyEfficiency.
		pieChart_left.setData(pieData);

		Legend mLegend = pieChart_left.getLegend();
		mLegend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
		mLegend.setForm(Legend.LegendForm.SQUARE);
		mLegend.setXEntrySpace(5f);
		mLegend.setYEntrySpace(5f);
		// A form size of 0 hides the legend's colour squares; the legend labels are empty strings
		// as well.
		mLegend.setFormSize(0f);
		mLegend.setXOffset(10f);
		mLegend.setYOffset(10f);

		// Animates both axes for 1000 ms; invalidate then redraws the chart with its new data.
		pieChart_left.animateXY(1000, 1000);
		pieChart_left.invalidate();
	}

	/**
	 * Same setup as initPieChartLeft, but driven by lastDayStudyEfficiency; type 2 tells
	 * getPieData to use that value.
	 */
	private void initPieChartRight() {
		// 设置饼状图数据显示，用于图表套用参考
		pieChart_right.setDescription("");// 设置图表的描述
		pieChart_right.setHoleColorTransparent(true);// 设置中心空白是否透明
		pieChart_right.setHoleRadius(60f);// 设置中心空白半径
		pieChart_right.setTransparentCircleRadius(0f);// 设置半透明圆环半径
		pieChart_right.setDrawCenterText(true); // 绘制中心文字
		pieChart_right.setDrawHoleEnabled(true); // 绘制中心空白
		pieChart_right.setRotationAngle(90f);// 饼状图初始旋转的角度
		pieChart_right.setRotationEnabled(true);// 饼状图是否可以手动旋转
		pieChart_right.setUsePercentValues(true);// 显示成百分比

		// 设置中心文字显示效果
		pieChart_right.setCenterText(lastDayStudyEfficiency + "%");
		pieChart_right.setCenterTextSize(20);

		/************** 显示饼状图数据与图例 ******************/
		PieData pieData = getPieData(2, 2);
		pieChart_right.setData(pieData);

		Legend rLegend = pieChart_right.getLegend();
		rLegend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
		rLegend.setForm(Legend.LegendForm.SQUARE);
		rLegend.setXEntrySpace(5f);
		rLegend.setYEntrySpace(5f);
		rLegend.setFormSize(0f);
		rLegend.setXOffset(10f);
		rLegend.setYOffset(10f);

		pieChart_right.animateXY(1000, 1000);
		pieChart_right.invalidate();
	}

	/**
	 * 设置饼状图数据
	 */
	private PieData getPieData(int count, int type) {
		// Builds two slices: 100 minus the efficiency in grey, then the efficiency in green. count
		// must not exceed 2 because yy has only two entries. For example, efficiency 75 gives
		// entries 25 at x 0 and 75 at x 1, so with percent values the green arc covers three
		// quarters of the ring.
		ArrayList<String> xValues = new ArrayList<String>();
		ArrayList<Entry> yValues = new ArrayList<Entry>();
		if(type==1){
			// The x labels are empty so no text is drawn on the slices.
			xValues.add("");
			xValues.add("");
			int[] yy = {100-totalStudyEfficiency,totalStudyEfficiency};
			float quarterly1;
			for (int i = 0; i < count; i++) {
				quarterly1 = yy[i];
				yValues.add(new Entry(quarterly1, i));
			}
		}else{
			xValues.add("");
			xValues.add("");
			int[] yy = {100-lastDayStudyEfficiency,lastDayStudyEfficiency};
			float quarterly1;
			for (int i = 0; i < count; i++) {
				quarterly1 = yy[i];
				yValues.add(new Entry(quarterly1, i));
			}
		}
		// y轴的集合
		PieDataSet pieDataSet = new PieDataSet(yValues, ""/* 显示在比例图上 */);
		pieDataSet.setSliceSpace(5f); // 设置个饼状图之间的距离
		// Slice values are not drawn; the efficiency appears only as the centre text.
		pieDataSet.setDrawValues(false);// 是否绘制数据
		ArrayList<Integer> colors = new ArrayList<Integer>();

		// Both types use the same colours. Index 0 colours the remainder slice and index 1 colours
		// the efficiency slice.
		if(type==1){
			// 饼图颜色
			colors.add(Color.parseColor("#EBEBEB"));
			colors.add(Color.parseColor("#99cc33"));
		}else{
			// 饼图颜色
			colors.add(Color.parseColor("#EBEBEB"));
			colors.add(Color.parseColor("#99cc33"));
		}
		pieDataSet.setColors(colors);
		float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);

		PieData pieData = new PieData(xValues, pieDataSet);
		// Calling this also switches off slice text on the chart that matches type.
		if(type==1){
			pieChart_left.setDrawSliceText(false);
		}else{
			pieChart_right.setDrawSliceText(false);
		}
		return pieData;
	}

	/**
	 * Binds one row per reportList entry. reportList must exist before setAdapter is called, and
	 * setDataValues sets the adapter only after parsing.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return reportList.size();
		}

		@Override
		public Object getItem(int position) {
			return reportList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHodler vh;
			// Each row is inflated once and then reused; setTag keeps the holder with the row's
			// views.
			if (convertView == null) {
				vh = new ViewHodler();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.list_item_parent_studynum, null);
				vh.tv_intelligentMemory = (TextView) convertView
						.findViewById(R.id.tv_intelligentMemory);
				vh.tv_familiarWords = (TextView) convertView
						.findViewById(R.id.tv_familiarWords);
				vh.tv_newwords = (TextView) convertView
						.findViewById(R.id.tv_newwords);
				vh.tv_totalStudyNum = (TextView) convertView
						.findViewById(R.id.tv_totalStudyNum);
				vh.linear_layout = (LinearLayout) convertView
						.findViewById(R.id.linear_layout);
				convertView.setTag(vh);
			} else {
				vh = (ViewHodler) convertView.getTag();
			}
			
			// Counts are stored as Integers, so toString followed by parseInt recovers them. For
			// example, 12 familiar and 8 new words show a total of 20.
			String FamiliarWord = reportList.get(position).get("FamiliarWord").toString();
			// The new-word text opens with " (" and the familiar-word text closes with ")".
			vh.tv_familiarWords.setText("/"+FamiliarWord+")");
			String NewWord = reportList.get(position).get("NewWord").toString();
			vh.tv_newwords.setText(" ("+NewWord);
			vh.tv_totalStudyNum.setText(Integer.parseInt(FamiliarWord)+Integer.parseInt(NewWord)+"");
			// A new bar is built on every call, because its progress depends on both position and
			// max.
			RoundCornerProgressBar progressTwo = new RoundCornerProgressBar(
					activity, null, android.R.attr.progressBarStyleHorizontal);
			progressTwo.setId(position);
			// All bars share max, so their lengths can be compared across rows.
			progressTwo.setMax(max);
			 // The corner radius of round corner
			progressTwo.setRadius(20);
			// LayoutParams sizes are in pixels, so the bar is 22 px high and fills the width.
			progressTwo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,22));
			String studyStatisticNum = reportList.get(position).get("studyStatisticNum").toString();
			// A key that matches none of these branches sets neither the label nor the bar colour.
			if(studyStatisticNum.equals("memory")){
				vh.tv_intelligentMemory.setText(R.string.smart_learn);
				// 单词智能学习
				progressTwo.setProgressColor(Color.parseColor("#f4652a"));
			}else if(studyStatisticNum.equals("write")){
				vh.tv_intelligentMemory.setText(R.string.smart_dictate);
				// 智能听写
				progressTwo.setProgressColor(Color.parseColor("#fcbe29"));
			}else if(studyStatisticNum.equals("listen")){
				vh.tv_intelligentMemory.setText(R.string.spell);
				progressTwo.setProgressColor(Color.parseColor("#def420"));
			}else if(studyStatisticNum.equals("senListen")){
				vh.tv_intelligentMemory.setText(R.string.listen);
				// 听力句子
				progressTwo.setProgressColor(Color.parseColor("#c4d940"));
			}else if(studyStatisticNum.equals("senTranslate")){
				vh.tv_intelligentMemory.setText(R.string.translate);
				// 汉译英单词
				progressTwo.setProgressColor(Color.parseColor("#94cb4b"));
			}
			// The mark row is filled to max. Other rows use their stored Progress value, which is
			// the familiar-word count.
			if(position==mark){
				progressTwo.setProgress(max);
			}else{
				progressTwo.setProgress(Integer.parseInt(reportList.get(position).get("Progress").toString()));
			}
			// A recycled row still holds the bar added last time; removing it keeps exactly one
			// bar per row.
			if (vh.progressTwo != null) {
				vh.linear_layout.removeView(vh.progressTwo);
			}
			vh.progressTwo = progressTwo;
			vh.linear_layout.addView(progressTwo);
			return convertView;
		}

	}

	/**
	 * Caches a row's views and the bar currently added, so a recycled row can remove that bar.
	 */
	private class ViewHodler {
		public TextView tv_intelligentMemory;
		public TextView tv_familiarWords;
		public TextView tv_newwords;
		public TextView tv_totalStudyNum;
		public LinearLayout linear_layout;
		public RoundCornerProgressBar progressTwo;
	}
	
	/**
	 * Entry point for sharing; all the work continues in checkPermissions.
	 */
	public void shareToWeXin(){
		checkPermissions();
	}
	
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Only the storage request is handled here; any other code goes to the superclass.
		if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Same screenshot-and-menu steps as the granted branch of checkPermissions, run
				// once the grant arrives.
				fileName = ScreenShotUtil.savePic(ScreenShotUtil.getBitmapByView(mainLayout));
				//实例化SelectPicPopupWindow
				menuWindow = new SelectPicPopupWindow(activity, itemsOnClick);
				//显示窗口
				menuWindow.showAtLocation(mainLayout, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
			} else {
				// An empty or denied result shows a toast and takes no screenshot.
				ToastUtil.showShortToast(activity, R.string.get_permission_fail);
			}
		}
		else {
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}
	}

	/**
	 * There are three paths. If permission is already granted, sharing starts at once. If a
	 * rationale should be shown, a dialog explains and requests on tap. Otherwise the permission
	 * is requested directly. Both request paths use WRITE_EXTERNAL_STORAGE_REQUEST_CODE, which
	 * onRequestPermissionsResult matches.
	 */
	@SuppressLint("NewApi")
	public void checkPermissions() {
		//请求存储权限
		if (ContextCompat.checkSelfPermission(activity,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat
					.shouldShowRequestPermissionRationale(
							activity,
							Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				CustomDialog customDialog = new CustomDialog.Builder(activity)
						.setTitle(R.string.prompt)
						.setMessage(R.string.need_storage_parent)
						.setPositiveButton(R.string.i_know,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.dismiss();
										ActivityCompat.requestPermissions(activity,
												new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
												FragmentStudyReportP.WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
									}
								})
						.create();
				customDialog.show();
			} else {
				ActivityCompat.requestPermissions(activity,
						new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
						FragmentStudyReportP.WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
			}
		}else{
			Log.e("提示：", "有权限");
			// Captures mainLayout as it looks right now, so the report should be loaded first.
			// fileName must be set before the popup can call sendLocalImage.
			fileName = ScreenShotUtil.savePic(ScreenShotUtil.getBitmapByView(mainLayout));
			//实例化SelectPicPopupWindow
			menuWindow = new SelectPicPopupWindow(activity, itemsOnClick);
			//显示窗口
			menuWindow.showAtLocation(mainLayout, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
		}
	} 
	
	/**
	 * Encodes bmp as PNG into memory. Recycling, when asked for, happens only after compress,
	 * since encoding needs the pixels. The stream is closed after toByteArray has copied the
	 * bytes.
	 */
	private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	private String buildTransaction(final String type) {
		// Appends the current time in milliseconds to type, for example "img" followed by the
		// millis, to give each request its own transaction id; a null type gives just the millis.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	/**
	 * shareType 1 sends to a chat; any other value sends to the timeline.
	 */
	public void sendLocalImage(int shareType) {
		Bitmap bmp = BitmapFactory.decodeFile(fileName);
		WXImageObject imgObj = new WXImageObject();
		// The full image is passed by file path; only the thumbnail is embedded as bytes.
		imgObj.setImagePath(fileName);

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		// The thumbnail is always 120 by 150 px, whatever the original aspect ratio. The decoded
		// original is recycled right after, because only its path is sent.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
		bmp.recycle();
		// bmpToByteArray recycles the thumbnail once it has been encoded.
		msg.thumbData = bmpToByteArray(thumbBmp, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("img");
		req.message = msg;
		if(shareType==1){
			req.scene = SendMessageToWX.Req.WXSceneSession;  // 发送给好友
		}else{
			req.scene = SendMessageToWX.Req.WXSceneTimeline;  // 发送朋友圈
		}
		
		// Sends through the api created and registered in onStart.
		api.sendReq(req);
	}
}
