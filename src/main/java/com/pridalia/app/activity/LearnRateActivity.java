/*
 * Shows a list of four textbook edition labels and routes taps on them. The constructor copies the
 * bookVersion array into versionList, and BookVersionAdapter reads that list for both its row
 * count and its row text. onCreate sets the layout and then calls initWidget, which finds the
 * views, shows the caller's "seriesTitle" extra as the heading, attaches the adapter and installs
 * the item listener. Tapping row 0 opens ActivityFunctionSelectDevice_, while rows 1 to 3 show a
 * download prompt.
 */
package com.pridalia.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.view.MyPopWindow;

import java.util.ArrayList;
import java.util.List;

public class LearnRateActivity extends Activity{
	private MyPopWindow popWindow;
	private View mMenuView;
	/** 单元列表 */
	private ListView lv_bookversion;
	/** listview适配器 */
	private BookVersionAdapter adapter;
	/** 存放书本单元目录 */
	private List<String> versionList = new ArrayList<String>();
	/** 显示当前学习内容的版本 */
	private TextView tv_rate_title;
	/** popwindow的监听事件 */
	private MyitemsOnClick ls;
	/**小学单元目录*/
	private String[] bookVersion={"人教版小学五年级上册","人教版小学四年年级上册"
			,"人教版小学三年级上册","人教版小学五年级下册"};

	/** 初始化出当前课本的所有版本 */
	public LearnRateActivity() {
		// versionList is filled once here, so getCount returns 4 and positions 0 to 3 line up with
		// the cases in the item-click switch.
		for (int i = 0; i < bookVersion.length; i++) {
			versionList.add(bookVersion[i]);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initWidget, because findViewById only searches the content
		// view set here.
		setContentView(R.layout.activity_primary_eng);
		initWidget();
	}

	private void initWidget() {
		// 初始化控件
		lv_bookversion = (ListView) findViewById(R.id.lv_version);
		tv_rate_title = (TextView) findViewById(R.id.rate_title_tv);

		// 获得上级传递过来的标题名称
		setTitle();

		// The adapter reads versionList from the enclosing activity instead of holding its own
		// copy of the data.
		adapter = new BookVersionAdapter(LearnRateActivity.this);
		lv_bookversion.setAdapter(adapter);

		// listView的子项点击事件
		lv_bookversion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is the index into versionList, so position 0 is the first edition
				// label. Only that row starts the next screen, and no other positions can occur
				// because the count is 4.
				switch (position) {
				case 0:
					Intent intent = new Intent();
					intent.setClass(LearnRateActivity.this,
							ActivityFunctionSelectDevice_.class);
					startActivity(intent);
					break;
				case 1:
					showDownloadDialog();
					break;
				case 2:
					showDownloadDialog();
					break;
				case 3:
					showDownloadDialog();
					break;
				}
			}

		});
	}

	/** 设置选择的标题名称 */
	private void setTitle() {
		// 获得上级传递过来的标题名称
		String title = getIntent().getStringExtra("seriesTitle");
		tv_rate_title.setText(title);
	}

	/** 下载对话框 */
	private void showDownloadDialog() {
		// Both buttons are given null listeners, so pressing either one only closes the dialog.
		AlertDialog downDialog = new AlertDialog.Builder(this)
				.setTitle("温馨提示").setMessage("请先下载词书和音频")
				.setPositiveButton("下载", null).setNegativeButton("取消", null)
				.create();
		downDialog.show();
	}

	/** 显示弹出菜单 */
	private void showPopWindow(View view) {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_item, null);
		// The popup is built once and then reused, while mMenuView is inflated again on every
		// call.
		if (popWindow == null) {
			popWindow = new MyPopWindow(LearnRateActivity.this, null);
		}
	}

	/** 自定义Listview的适配器 */
	class BookVersionAdapter extends BaseAdapter {

		private Context context;

		public BookVersionAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return versionList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder vh = null;
			// A recycled row already carries its ViewHolder in its tag, so the findViewById
			// lookups run only when a row is first inflated.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = View.inflate(context, R.layout.primary_eng_item,
						null);
				vh.bookVersion = (TextView) convertView
						.findViewById(R.id.tv_bookversion);
				vh.tv_download = (TextView) convertView
						.findViewById(R.id.tv_download);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// Row 0 is the row that navigates directly on tap, and its download marker is hidden.
			if (position == 0) {
				vh.tv_download.setVisibility(View.INVISIBLE);
			}
			vh.bookVersion.setText(versionList.get(position));
			return convertView;
		}

	}

	/** 视图对象 */
	public class ViewHolder {
		/** 下载标识符 */
		private TextView tv_download;
		/** 显示版次 */
		private TextView bookVersion;
	}

	/** 为弹出窗口实现监听类 */
	class MyitemsOnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The popup is dismissed before the id is checked, so it closes for every button,
			// including the default case.
			popWindow.dismiss();
			switch (v.getId()) {
			case R.id.btn_startlearn:
				Intent intent = new Intent();
				intent.setClass(LearnRateActivity.this,
						ActivityFunctionSelectDevice_.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}
}
