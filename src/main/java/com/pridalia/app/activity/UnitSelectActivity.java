/*
 * Unit picker for the course and study mode saved by earlier screens. initDatas reads the program
 * name and mode from preferences, then POSTs to the server on a new thread. When startGet returns,
 * message 0x123 makes mHandler run initViews on the main thread, which builds a two-column table
 * with one button per unit. A button click saves the unit in preferences and in MyApplication,
 * then opens the learning, spelling or dictation screen for the mode.
 */
package com.pridalia.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.utils.ExitAppUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnitSelectActivity extends Activity {

	private LinearLayout unitSelectBackControl;

	// 控件参数变量
	private static final int TOTALCOLUMN = 2;
	private int currColumn = 2;
	private static final int MP = ViewGroup.LayoutParams.MATCH_PARENT;
	private static final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;

	// 用户点击的课程名
	private SharedPreferences sp;
	private SharedPreferences sp2;
	private String programName;
	/**
	 * Compared against LEARNING, SPELL and DICTATE on click. Any other value opens no screen.
	 */
	private String type = null;
	
	//联网请求
	private static final String httpUrl = "http://www.study-server.example/InitStudy/servlet/com.init.androidApp.servlet.ProgramManagerServlet";
	private HttpClient httpClient;
	
	//存储单元信息的集合
	private List<Map<String,Object>> unitInfoList = new ArrayList<Map<String,Object>>();
	
	//设备类别常量
	private static final String LEARNING = "learning";
	private static final String SPELL = "spell";
	private static final String DICTATE = "dictate";
	
	//单元按钮个数
	private int unitNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unit_select);
		// 初始化退出类
		ExitAppUtils.getInstance().addActivity(this);
		initDatas();
	}

	private void initDatas() {
		//获取用户选择的课程名
		sp = getSharedPreferences("ClickedProgramInfo", MODE_PRIVATE);
		programName = sp.getString("name_en_US",null);
		// 获取点击的设备类型
		sp2 = getSharedPreferences("ClickedDeviceInfo", MODE_PRIVATE);
		type = sp2.getString("Device",null);
		Log.i("Type", type);
		//启动线程,获得课程单元信息
		new Thread(new Runnable() {		
			@Override
			public void run() {
				// 查询课程下的所有单元
				startGet();
				// Sent even when the request or parsing failed, so initViews then draws whatever
				// units were collected, possibly none.
				mHandler.sendEmptyMessage(0x123);
			}
		}).start();
	}
	
	//请求课程单元信息
		private void startGet() {
			// 创建HttpClient对象
			 httpClient = new DefaultHttpClient();
			// 以POST方式请求该URL
			HttpPost httpPost = new HttpPost(com.pridalia.app.util.http.HttpClient.rewrite(httpUrl));
			
			try {
				// 添加请求参数
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				//请求命令参数
				params.add(new BasicNameValuePair("cmd", "getUnitInfo"));
				//请求课程名参数
				params.add(new BasicNameValuePair("program", programName));

				//请求数据封装
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,"UTF-8");

				
				// 设置请求
				httpPost.setEntity(entity);
				// 发送请求
				HttpResponse httpResponse = httpClient.execute(httpPost);
				Log.i("status2", String.valueOf(httpResponse.getStatusLine()
						.getStatusCode()));
				// Only a 200 response is parsed. Any other status leaves the list empty.
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					String strResp = EntityUtils.toString(httpResponse
							.getEntity());
					Log.i("study", strResp);
					// 页面信息抽象
					try {
						JSONObject jb = new JSONObject(strResp);
						// Expects {"unitInfoList":[{"unitName":...},...]}. A JSONException partway
						// through the loop keeps the units already added.
						JSONArray objs = jb.getJSONArray("unitInfoList");
						for (int i = 0; i < objs.length(); i++) {
							Map<String, Object> map = new HashMap<String, Object>();
							JSONObject jsonObj = (JSONObject) objs.opt(i);
							map.put("unitName", jsonObj.getString("unitName"));
							unitInfoList.add(map);
							Log.i("unitName", jsonObj.getString("unitName"));
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		@SuppressLint("HandlerLeak")
		private Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0x123:
					initViews();
				}
			}		
		};

		private void initViews() {
			// 初始化控件
			TableLayout table = (TableLayout)findViewById(R.id.tab_unit);

			unitSelectBackControl = (LinearLayout) findViewById(R.id.unitSelectBackControl);

			unitSelectBackControl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}

			});
			table.setStretchAllColumns(true);
			//全部单元按钮个数
			unitNumber = unitInfoList.size();
			//当前单元序号
			int currUnit = 0;
			//需要的行数
			int rowNumber;
			//行数
			if(unitNumber%2 == 0)
				rowNumber = unitNumber/2;
			else
				rowNumber = unitNumber/2 + 1;
			
			TableRow.LayoutParams params = new TableRow.LayoutParams(WC,WC);

			for(int row = 0; row < rowNumber ; row++){
				
				//创建一行
				TableRow tableRow = new TableRow(this);
				int colNumber;
				// Only the last row of an odd count gets one button. With 5 units, rows 0 and 1
				// hold units 0–3 and row 2 holds unit 4.
				if(row == rowNumber - 1 && unitNumber%2 != 0)
					colNumber = 1;
				else 
					colNumber = 2;
				//根据实际情况给一行设置numCols格单元
				for(int col = 0;col < colNumber ; col++){
					//创建按钮
					Button button = new Button(this);
					//设置按钮的名称
					button.setText(unitInfoList.get(currUnit).get("unitName").toString());
					//设置按钮的id
					button.setId(currUnit);
					// 为Button设置监听器
					button.setOnClickListener(new UnitButtonListener(currUnit));
					tableRow.addView(button,params);
					currUnit++;
				}
				//添加一行
				table.addView(tableRow,new TableLayout.LayoutParams(WC,WC));
			}
		}
		
		// 设置单元按钮的监听器
		class UnitButtonListener implements View.OnClickListener {
			/**
			 * Index into unitInfoList for the unit this button represents.
			 */
			int buttonId;

			public UnitButtonListener(int buttonId) {
				this.buttonId = buttonId;
			}

			@Override
			public void onClick(View v) {
				//保存用户选择的课程单元信息
				sp = getSharedPreferences("ClickedUnitInfo", MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("unitName",unitInfoList.get(buttonId).get("unitName").toString());
				editor.commit();
				// The study screens read the program, unit and mode from the application.
				MyApplication app = (MyApplication) getApplication();
				app.programName = programName;
				app.unitName = unitInfoList.get(buttonId).get("unitName").toString();
				app.device = type;
				// 点击后跳转到相应页面
				if (type != null) {
					if (type.equals(LEARNING)) {
						// 启动智能记单词
						startActivity(new Intent(UnitSelectActivity.this,ActivityWordLearn_.class));
					} else if (type.equals(SPELL)) {
						// 启动智能拼写
						startActivity(new Intent(UnitSelectActivity.this,ActivityWordSpell_.class));
					} else if (type.equals(DICTATE)) {
						// 启动智能听写
						startActivity(new Intent(UnitSelectActivity.this,ActivityWordDictate_.class));
					}
				}

			}
		}
}
