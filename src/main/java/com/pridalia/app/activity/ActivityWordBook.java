/*
 * Shows the current program's words or example sentences in a list, lets the user filter the list
 * by unit through a drop-down, and plays the tapped row's sound. On start it asks the server for
 * the user's unit names. It then either reads the program's words from the local database or, if
 * DBManager reports them not yet downloaded, fetches them from the server and saves each one to
 * the database. WordAdapter always reads the shared wordList field, so loading code fills or
 * replaces that list and then calls exeFunction to attach or refresh the view. app.bookType picks
 * word mode (0) or sentence mode (any other value) for the row text and the sound played on tap.
 */
package com.pridalia.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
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
import com.pridalia.app.database.DBManager;
import com.pridalia.app.utils.AppLog;
import com.pridalia.app.utils.Mp3Player;
import com.pridalia.app.utils.ToastUtil;
import com.pridalia.app.view.CustomDialog;
import com.pridalia.app.view.LoadingLayout;
import com.pridalia.app.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_old_word_book)
public class ActivityWordBook extends ActivityBase implements XListView.IXListViewListener {
	// 请求网络地址
	private static final String GET_PROGRAMWORD_URL = "http://www.study.example/InitStudy/servlet/com.init.androidApp.servlet.ProgramManagerServlet";
	// 获得单元列表网络地址
	private static final String GET_UNITLIST_URL = "http://www.study.example/InitStudy/servlet/com.init.androidApp.servlet.UserProgramManagerServlet";
	/**
	 * Function codes handled by exeFunction.
	 */
	private static final int SET_TITLE = 0;
	private static final int SET_ADAPTER = 1;
	protected static final int NOTIFY_DATA_CHANGED = 2;
	/**
	 * Matched in onRequestPermissionsResult. It shares the value 1 with SET_ADAPTER, but the two
	 * are never passed to the same call.
	 */
	private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
	@ViewById
	TextView titleTextView;
	@ViewById
	Button moreButton;
	@ViewById
	ListView mXListView;
	@ViewById
	LoadingLayout loadingLayout;
	@ViewById(R.id.generalTextView)
	TextView unitNameTextView;
	@ViewById
	LinearLayout moreLayout;
	private Mp3Player player;
	/**
	 * Created in getWordList before either branch reads from or writes to the database.
	 */
	private DBManager dbManager;
	
	private LayoutInflater inflater;
	/**
	 * Assigned only in initPopupWindow, which runs only after the unit list reply succeeds; until
	 * then it is null.
	 */
	private PopupWindow mPopWindow;
	private ListView popListView;
	/**
	 * Popup rows, each a map with the single key unitName; entry 0 is always the all-units entry
	 * added in getWordList.
	 */
	private List<Map<String,Object>> unitNameList = new ArrayList<Map<String,Object>>();
	/**
	 * The adapter reads this field on every call, so assigning a new list here takes effect on the
	 * next notifyDataSetChanged.
	 */
	private List<Map<String, Object>> wordList = new ArrayList<Map<String, Object>>();
	private WordAdapter mWordAdapter;
	
	/**
	 * Unit last picked in the popup; onLoadMore reloads this unit.
	 */
	private String unitName = "";
	
	@AfterViews
	void init() {
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		player = new Mp3Player(this);
		// Both network replies arrive later through callbacks, so setting the title right after
		// this does not wait for them.
		getWordList();
		exeFunction(SET_TITLE);
	}
	@Click(R.id.moreLayout)
	void selectUnit(){
		// Relies on mPopWindow having been built by initPopupWindow after the unit list arrived.
		if (mPopWindow.isShowing()) {
			mPopWindow.dismiss();
		} else {
			mPopWindow.showAsDropDown(unitNameTextView);
		}
	}
	@Click(R.id.backLayout)
	void backLayoutClicked(){
		finish();
	}
	/**
	 * 功能控制
	 * 
	 * @param function
	 */
	private void exeFunction(int function) {
		// SET_ADAPTER creates the adapter and tap handler, then falls through to
		// NOTIFY_DATA_CHANGED.
		switch (function) {
		case SET_TITLE:
			// bookType is unboxed here: 0 sets the word-book title and 1 the sentence-book title.
			// Other values leave the title as laid out.
			switch (app.bookType) {
			case 0:
				titleTextView.setText(R.string.word_book);
				break;
			case 1:
				titleTextView.setText(R.string.sentence_book);
				break;

			default:
				break;
			}
		
			break;
		case SET_ADAPTER:
			mWordAdapter = new WordAdapter();
			mXListView.setAdapter(mWordAdapter);
			mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Both sound keys are read before the mode is checked, so each row must carry
					// sound_file and exampleSoundFile; rows built in getWordsFromServer always set
					// both.
					String wordUrl = wordList.get(position).get("sound_file").toString();
					String exampleUrl = wordList.get(position).get("exampleSoundFile").toString();
					// The permission request is asynchronous, so playback below starts without
					// waiting for the user's answer.
					checkPermissions();
					if(app.bookType.intValue() == 0){
						player.downAndPlaySound(0,wordUrl,ActivityWordBook.this);
					}else{
						player.downAndPlaySound(1,exampleUrl,ActivityWordBook.this);

					}
				}
			});
			// 设置适配器后继续刷新列表
		case NOTIFY_DATA_CHANGED:
			// Needs mWordAdapter from SET_ADAPTER. Jumping to row 0 shows the top of whatever list
			// was just swapped in.
			mWordAdapter.notifyDataSetChanged();
			mXListView.setSelection(0);
			break;
		default:
			break;
		}
	}

	/**
	 * 单词列表适配器
	 * 
	 */
	class WordAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return wordList.size();
		}

		@Override
		public Object getItem(int position) {
			return wordList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows keep their holder in the view tag, so findViewById runs only when a
			// row is first inflated.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.list_item_wordbook, null);
				holder = new ViewHolder();
				holder.spellingTextView = (TextView) convertView
						.findViewById(R.id.wordBookSpelling);
				holder.syllableTextView = (TextView) convertView
						.findViewById(R.id.wordBookSyllable);
				holder.meaningTextView = (TextView) convertView
						.findViewById(R.id.wordBookMeaning);
				holder.wordIndexTextView = (TextView) convertView
						.findViewById(R.id.wordIndexTextView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Numbering is 1-based: position 0 shows "1.".
			holder.wordIndexTextView.setText(String.valueOf(position + 1)+".");
			// Even positions get the dark selector and odd ones the light one, so rows "1." and
			// "3." are dark and "2." is light.
			if (position % 2 == 0) {
				convertView
						.setBackgroundResource(R.drawable.list_selector_dark);
			} else {
				convertView
						.setBackgroundResource(R.drawable.list_selector_light);
			}
			switch (app.bookType) {
			case 0:
				holder.spellingTextView.setText(wordList.get(position).get("spelling").toString());
				holder.syllableTextView.setText(wordList.get(position).get("syllable").toString());
				holder.meaningTextView.setText(wordList.get(position).get("meaning").toString());
				break;
			default:
				// In sentence mode the syllable view is hidden, and the spelling and meaning views
				// show the English example and its Chinese text.
				holder.syllableTextView.setVisibility(View.INVISIBLE);
				holder.spellingTextView.setText(wordList.get(position).get("example_en_US").toString());
				holder.meaningTextView.setText(wordList.get(position).get("example_zh_CN").toString());
				break;
			}
			return convertView;
		}

	}
	/**
	 * Cached child views of one list row, stored as that row's tag.
	 */
	public class ViewHolder {
		public TextView wordIndexTextView;
		public TextView meaningTextView;
		public TextView syllableTextView;
		public TextView spellingTextView;
	}

	/**
	 * 获得单词列表
	 */
	private void getWordList() {
		// Added first so the all-units label is position 0 in the popup; the same label is the key
		// getDBWordList gets for the whole program.
		Map<String, Object> temp = new HashMap<String, Object>();
		temp.put("unitName", "全部单元");
		unitNameList.add(temp);	
		// Started before dbManager exists, which is fine because its callback never touches the
		// database.
		getUnitList();
		dbManager = new DBManager(this);
		// When the words are already stored, they are read locally and shown at once, without the
		// loading page.
		if(!dbManager.isProgramWordDownLoad(app.programName)){
			getWordsFromServer();
		}else{
			wordList = dbManager.getDBWordList(app.programName,"全部单元");
			getWordListSuccessfully();
		}
	}

	/**
	 * 返回单元列表
	 */
	private void getUnitList() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("cmd", "getUserProgramUnitList");
		params.addBodyParameter("userId", app.userId);
		params.addBodyParameter("program", app.programName);
		params.addBodyParameter("learnMode", "learning");
		utils.send(HttpRequest.HttpMethod.POST, GET_UNITLIST_URL, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						AppLog.error(this.getClass(),msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						AppLog.info(this.getClass(), info.result);
						JSONArray jsonArr;
						// Unit names are appended after the all-units entry. On failure the reply
						// is only logged, and the popup is never built.
						JSONObject obj = JSON.parseObject(info.result);
						jsonArr = obj.getJSONArray("userProgramUnitList");
						for (int i = 0; i < jsonArr.size(); i++) {
							JSONObject jsonObj = jsonArr.getJSONObject(i);
							Map<String,Object> map = new HashMap<String, Object>();
							map.put("unitName", jsonObj.getString("unitName"));
							unitNameList.add(map);
						}
						unitNameTextView.setText(R.string.all_unit);
						unitNameTextView.setVisibility(View.VISIBLE);
						moreButton.setVisibility(View.VISIBLE);
						// Building the popup here means it lists every unit already added to
						// unitNameList.
						initPopupWindow();
					}
				});
	}
	/**
	 * 从服务器获得单词列表并保存到数据库
	 */
	private void getWordsFromServer() {
		// The loading page is dismissed on both failure and success.
		loadingLayout.showLoadingPage(R.string.loading);
		RequestParams params = new RequestParams();
		params.addBodyParameter("cmd", "getWordInfo");
		params.addBodyParameter("program", app.programName);

		utils.send(HttpRequest.HttpMethod.POST, GET_PROGRAMWORD_URL, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						loadingLayout.dismiss();
						ToastUtil.showShortToast(ActivityWordBook.this, R.string.get_word_failed);

					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						Log.i("result", info.result);
						JSONArray jsonArr;
						JSONObject obj = JSON.parseObject(info.result);	
						jsonArr = obj.getJSONArray("wordInfoList");
						for (int i = 0; i < jsonArr.size(); i++) {
							JSONObject jsonObj = jsonArr.getJSONObject(i);
							Map<String,Object> tempMap = new HashMap<String, Object>();
							String unitName = jsonObj.getString("unitName");
							String spelling = jsonObj.getString("spelling");
							String meaning = jsonObj.getString("meaning");
							// The syllable is wrapped in brackets before both display and storage,
							// so "abc" becomes "[abc]". A missing value becomes "[null]" through
							// string concatenation.
							String syllable = "["+jsonObj.getString("syllable")+"]";
							String sound_file = jsonObj.getString("wordSoundFile");
							String example_en_US = jsonObj.getString("example_en_US");
							String example_zh_CN = jsonObj.getString("example_zh_CN");
							String exampleSoundFile = jsonObj.getString("exampleSoundFile");
							
							tempMap.put("unitName", unitName);
							tempMap.put("spelling", spelling);
							tempMap.put("unitName", unitName);
							tempMap.put("meaning", meaning);
							tempMap.put("syllable", syllable);
							tempMap.put("example_en_US", example_en_US);
							tempMap.put("example_zh_CN", example_zh_CN);
							tempMap.put("sound_file", sound_file);
							tempMap.put("exampleSoundFile", exampleSoundFile);
							// Rows are appended to the shared list in reply order, and each is
							// also saved with saveProgramWord, keyed by program and unit.
							wordList.add(tempMap);
							
							dbManager.saveProgramWord(app.programName, unitName, spelling,
									meaning,syllable,sound_file,example_en_US,example_zh_CN,exampleSoundFile);	
						}
						// Runs once, after every row has been added and saved.
						getWordListSuccessfully();
					}
				});

	}
	/**
	 * Shared by the database path and the server path: it hides the loading page and attaches the
	 * adapter, which also refreshes and scrolls to the top.
	 */
	private void getWordListSuccessfully() {
		loadingLayout.dismiss();
		exeFunction(SET_ADAPTER);
	}
	private void initPopupWindow() {
		unitNameTextView.setVisibility(View.VISIBLE);
		View contentView = inflater.inflate(
				R.layout.custom_popup_layout, null);
		// The true argument makes the popup focusable, so it takes touches and the back key while
		// it is open.
		mPopWindow = new PopupWindow(contentView,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		mPopWindow.setTouchable(true);
		popListView = (ListView) contentView
				.findViewById(R.id.popupListView);
		popListView.setAdapter(new SimpleAdapter(this, unitNameList,R.layout.list_item_pop_unit,new String[]{"unitName"},new int[]{R.id.unitNameTextView}));
		popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				unitName = unitNameList.get(position).get("unitName").toString();
				wordList.clear();
				loadingLayout.showLoadingPage(R.string.loading);
				// The new list replaces the shared one. The query returns at once, yet the loading
				// page stays up for a fixed half second.
				wordList = dbManager.getDBWordList(app.programName,unitNameList.get(position).get("unitName")
						.toString());
				// 延时关闭加载页
				Timer timer = new Timer();
				// The task runs on the Timer's own thread; show is @UiThread, so its dismiss is
				// posted to the main thread.
				TimerTask task = new TimerTask() {
					@Override
					public void run() {
						show();
					}
				};
				timer.schedule(task, 500);

				// The list refreshes right away, before the delayed dismiss of the loading page.
				exeFunction(NOTIFY_DATA_CHANGED);
				unitNameTextView.setText(unitName);
				mPopWindow.dismiss();
			}
		});
		// measure(0,0) passes unspecified specs, so the list reports the size it wants. The height
		// adds 20 and multiplies by five: a measured 40 gives (40+20)*5 = 300 pixels.
		popListView.measure(0,0);
		mPopWindow.setWidth(popListView.getMeasuredWidth());  
		mPopWindow.setHeight((popListView.getMeasuredHeight()+20)*5);
		mPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popupwindow));
		// Because a background drawable is set, a touch outside the popup dismisses it.
		mPopWindow.setOutsideTouchable(true);
		mPopWindow.setFocusable(true);
	}
	@UiThread
	void show(){
		loadingLayout.dismiss();
	}
	private void onLoad() {
	}

	@Override
	public void onRefresh() {
		onLoad();
	}

	@Override
	public void onLoadMore() {
		// Reloads the whole selected unit from the database and returns to the top instead of
		// appending rows.
		wordList = dbManager.getDBWordList(app.programName, unitName);
		exeFunction(NOTIFY_DATA_CHANGED);
		onLoad();
	}
	/**
	 * If storage permission is missing, this explains the need first when the user has denied it
	 * before, and otherwise requests it directly. The answer arrives in
	 * onRequestPermissionsResult.
	 */
	public void checkPermissions() {
		// 检查存储权限是否已授予
	     if (ContextCompat.checkSelfPermission(ActivityWordBook.this,
	                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
	        //　检查权限请求是否有拒绝过
	         if (ActivityCompat.shouldShowRequestPermissionRationale(ActivityWordBook.this,
	               Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
	//告诉用户申请该权限的理由
	        new CustomDialog.Builder(ActivityWordBook.this).setTitle(R.string.prompt)
	        .setMessage(R.string.need_storage)
			.setPositiveButton(R.string.i_know, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The request is sent only after the user taps the dialog's button.
							ActivityCompat.requestPermissions(ActivityWordBook.this,
								new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
								WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
			     			dialog.dismiss();
							    	     			
						}

					}).create().show();
			} else {
				//权限还没申请过，走第一次申请
				ActivityCompat.requestPermissions(ActivityWordBook.this,
					new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
					WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
			}
		}

		}

	@Override
	public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
	    if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
	    	    // grantResults can be empty when the request is interrupted, so the length is
	    	    // checked before reading the first entry.
	    	    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	    	        // 用户授予了权限
	    	    	ToastUtil.showShortToast(this,R.string.normal);
	    	    } else {
	    	        // 用户拒绝了权限
	    	    	ToastUtil.showShortToast(this,R.string.get_permission_fail);
	    	    }
	    	} else {
	    	    // Other request codes are passed on to the base class unchanged.
	    	    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    	}
	}
}
