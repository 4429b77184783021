/*
 * Drives a login screen that fills its form from accounts stored through DBManager, posts the
 * typed credentials to a server and opens a next screen chosen by the reply. onCreate loads the
 * saved users, and fillData copies one saved entry into the form; it starts a login at once when
 * that entry's auto-login flag is 1. startlogin sends the request, and its success callback parses
 * the JSON reply. On the success code, saveUserData rewrites the stored account and copies the
 * user details onto app before the activity finishes. The fields accountText, passwordText,
 * userId, firstName and aid carry values from the request through the callback into saveUserData.
 */
package com.pridalia.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pridalia.app.ActivityBase;
import com.pridalia.app.R;
import com.pridalia.app.database.DBManager;
import com.pridalia.app.utils.ActivityUtil;
import com.pridalia.app.utils.AppLog;
import com.pridalia.app.utils.AppManager;
import com.pridalia.app.utils.HttpUtil;
import com.pridalia.app.utils.NetConnUtil;
import com.pridalia.app.utils.ToastUtil;
import com.pridalia.app.view.RoundImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_old_login)
public class ActivityFunctionLogin extends ActivityBase {

	private static final String URL = "http://www.app-server.example/InitStudy/servlet/com.init.androidApp.servlet.UserManagerServlet";
	/**
	 * Sent as the "cmd" body parameter to select the server operation.
	 */
	private static final String CMD_CHECKUSER = "checkUser";

	/**
	 * 数据库操作类
	 */
	private DBManager manager;

	/**
	 * accountText and passwordText hold the trimmed form text from the latest startlogin call, and
	 * saveUserData reads them later from the callback.
	 */
	private String accountText;
	private String passwordText;
	private String userId;
	private String firstName;
	private String aid;
	private int code;
	/**
	 * Holds the typed password for the request, then saveUserData overwrites it with the value to
	 * store, which is empty when the password is not remembered.
	 */
	private String password;
	private JSONObject jsonObj;
	private Uri photoUri;

	private PopupWindow userListPopupWindow;
	/**
	 * Each row is a map read by key: "userId", "password", and the Integer flags "rememberPwd" and
	 * "autoLogin", where 1 means set.
	 */
	private List<Map<String, Object>> userList;
	private ListView userListView;
	private Resources res;
	private LayoutInflater mLayoutInflater;
	private InputMethodManager imm;
	private int userType;

	@ViewById
	RelativeLayout login_parent_layout;
	@ViewById
	EditText accountEditText;
	@ViewById
	EditText passwordEditText;
	@ViewById
	View accountListButton;
	@ViewById
	Button loginButton;
	@ViewById
	View clearAccountButton;
	@ViewById
	View clearPassWordButton;
	@ViewById
	CheckBox cb_remeber_password;
	@ViewById
	CheckBox cb_auto_login;

	@ViewById
	RelativeLayout accountLayout;

	/**
	 * Runs after view injection, so the view fields are usable here. manager must exist before
	 * loadUserData queries it. The watchers are added after loading, so the text set by that first
	 * fill does not run them.
	 */
	@AfterViews
	void onCreate() {

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		manager = new DBManager(this);
		res = getResources();
		mLayoutInflater = getLayoutInflater();
		loadUserData();
		accountEditText.addTextChangedListener(accountWatcher);
		passwordEditText.addTextChangedListener(passwordWatcher);
	}

	@Click(R.id.loginButton)
	void loginButtonClicked() {
		startlogin();

	}

	@Click(R.id.login_parent_layout)
	void hideSoftInput() {
		// Tapping the background hides the keyboard.
		imm.hideSoftInputFromWindow(login_parent_layout.getWindowToken(), 0);
	}

	@Click(R.id.clearAccountButton)
	void clearAccount() {
		accountEditText.setText("");

	}

	@Click(R.id.clearPassWordButton)
	void clearPassWord() {
		passwordEditText.setText("");

	}

	@Click(R.id.accountListButton)
	void showUserListPW() {

		// The popup and its list are built once and reused, and later calls only refresh the
		// adapter and settings.
		if (userListPopupWindow == null) {
			View contentView = mLayoutInflater.inflate(R.layout.popup_content, null);
			userListPopupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			userListView = (ListView) contentView.findViewById(R.id.userListView);
		}

		// A new adapter on each call makes the list reflect the current userList.
		userListView.setAdapter(new UserListAdapter());
		// Matching accountLayout's width lines the dropdown up under the account row.
		userListPopupWindow.setWidth(accountLayout.getWidth());
		userListPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);

		userListPopupWindow.setBackgroundDrawable(res.getDrawable(R.drawable.user_popup_bg));
		// Being outside-touchable and focusable lets a tap outside close the popup, which runs the
		// dismiss listener below to restore the down arrow.
		userListPopupWindow.setOutsideTouchable(true);

		userListPopupWindow.setFocusable(true);

		userListPopupWindow.showAsDropDown(accountLayout);

		userListPopupWindow.update();

		userListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Picking a row fills the form from that account, which may itself start a login.
				fillData(position);

				userListPopupWindow.dismiss();
			}
		});

		// showAsDropDown has just run, so this swaps in the up arrow while the list is open.
		if (userListPopupWindow.isShowing()) {
			accountListButton.setBackgroundResource(R.drawable.acc_up);
		}

		userListPopupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				accountListButton.setBackgroundResource(R.drawable.acc_down);
			}
		});

	}

	/**
	 * Lists the saved accounts, one row each with the user id and a head image.
	 */
	class UserListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return userList.size();
		}

		@Override
		public Object getItem(int position) {
			return userList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = mLayoutInflater.inflate(R.layout.list_item_user, null);

			RoundImageView headImage = (RoundImageView) convertView.findViewById(R.id.userHeadImage);

			// Head images come from a fixed folder on external storage, one file per account named
			// from its id; for example, account "abc" maps to head_icon_abc.jpg.
			File pictureFileDir = new File(Environment.getExternalStorageDirectory(), "/HongShanDanCiWang/image/");

			if (pictureFileDir.exists()) {
				File picFile = new File(pictureFileDir, "head_icon_" + userList.get(position).get("userId").toString() + ".jpg");
				if (picFile.exists()) {
					// An empty or missing image file falls back to the launcher icon.
					if (picFile.length() == 0) {
						headImage.setImageResource(R.drawable.ic_launcher);
					} else {
						photoUri = Uri.fromFile(picFile);
						Bitmap bitmap = decodeUriAsBitmap(photoUri);

						headImage.setImageBitmap(bitmap);
					}
				} else {
					headImage.setImageResource(R.drawable.ic_launcher);
				}
			} else {
				// A missing folder is created so later lookups find it, and the default icon is
				// shown meanwhile.
				pictureFileDir.mkdirs();
				headImage.setImageResource(R.drawable.ic_launcher);
			}

			TextView userTextView = (TextView) convertView.findViewById(R.id.userIdTextView);

			userTextView.setText(userList.get(position).get("userId").toString());

			return convertView;
		}
	}

	void startlogin() {
		accountText = accountEditText.getText().toString().trim();
		passwordText = passwordEditText.getText().toString().trim();

		userId = accountText;
		password = passwordText;

		// The network check comes first. Without a connection, the only result is a toast.
		if (NetConnUtil.isNetworkConnected(ActivityFunctionLogin.this)) {

			if (!TextUtils.isEmpty(accountText) && !TextUtils.isEmpty(passwordText)) {
				// The in-progress text stays until a reply restores the login text or the activity
				// finishes.
				loginButton.setText(R.string.logining);

				// 网络连接成功后，访问服务器；
				Log.i("?????????", "??????????????????????????????????????????");
				HttpUtils http = new HttpUtils();

				RequestParams params = new RequestParams();
				params.addBodyParameter("cmd", CMD_CHECKUSER);
				params.addBodyParameter("userId", userId);
				params.addBodyParameter("password", password);
				// Alongside cmd, userId and password, the body carries the device host IP from
				// HttpUtil.
				params.addBodyParameter("ip", HttpUtil.getHostIp());
				http.send(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						AppLog.error(this.getClass(), arg1);
						Log.i("?????????", "??????????????????????????????????????????");
						ToastUtil.showShortToast(ActivityFunctionLogin.this, R.string.connect_server_timeout);
						// After a failed request, the button goes back to its login text so the
						// user can retry.
						loginButton.setText(R.string.login);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("?????????", "??????????????????????????????????????????");

						if (responseInfo.result != null) {
							AppLog.info(this.getClass(), responseInfo.result);

							try {
								jsonObj = JSON.parseObject(responseInfo.result);
								Log.i("jsonObj", String.valueOf(jsonObj));

								if (jsonObj != null) {
									// The "success" value picks the branch: 1 logs in, while 2 and
									// 3 show an error toast and restore the button.
									code = jsonObj.getIntValue("success");
									Log.i("code", "code" + code);

									userType = jsonObj.getIntValue("userType");

									switch (code) {
									case 1:
										userId = jsonObj.getString("userId").toString();
										firstName = jsonObj.getString("firstName");
										Log.i("userIdObj", userId);
										Log.i("userIdFirstName", firstName);
										aid = jsonObj.getString("aid");
										// The account is reread from the field so that the stored
										// account matches the box's current text.
										accountText = accountEditText.getText().toString().trim();
										saveUserData();

										// userType selects the next screen: 32 opens the teacher
										// index, 1024 the parent index and 4 the program screen.
										// Any other value opens nothing, but the activity still
										// finishes.
										if (userType == 32) {
											ActivityUtil.justStartActivity(ActivityFunctionLogin.this, ActivityTeachIndex_.class);
										} else if (userType == 1024) {
											ActivityUtil.justStartActivity(ActivityFunctionLogin.this, ActivityParentIndex_.class);

										} else if (userType == 4) {
											ActivityUtil.justStartActivity(ActivityFunctionLogin.this, ActivityFunctionMyProgram_.class);

										}
										finish();
										break;
									case 2:
										showToast(R.string.error_user_pwd);
										loginButton.setText(R.string.login);
										break;
									case 3:
										loginButton.setText(R.string.login);
										showToast(R.string.account_overdue);
										break;
									}
								}
							} catch (JSONException e1) {
								// A parse error only prints a stack trace.
								e1.printStackTrace();
							}
						} else {
							loginButton.setText(R.string.login);
							showToast(R.string.null_server_return);
						}

					}
				});

			} else {
				ToastUtil.showLongToast(this, R.string.empty_user_pwd);
			}
		} else {
			showToast(R.string.cannot_connect_internet);
		}
	}

	/**
	 * With no saved users, the form is reset and the list and clear buttons are hidden. The
	 * clear-account button is also pinned to the right edge in the list button's place. Otherwise
	 * the form is filled from the last entry of userList.
	 */
	private void loadUserData() {
		userList = manager.queryUserList();
		if (userList.size() == 0) {
			accountEditText.setText("");
			passwordEditText.setText("");
			cb_remeber_password.setChecked(false);
			cb_auto_login.setChecked(false);
			accountListButton.setVisibility(View.GONE);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) clearAccountButton.getLayoutParams();
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			clearAccountButton.setLayoutParams(lp);
			clearAccountButton.setVisibility(View.GONE);
			clearPassWordButton.setVisibility(View.GONE);
		} else {
			fillData(userList.size() - 1);
		}
	}

	/**
	 * Copies one saved entry into the form and puts the cursor after the account text. The
	 * password is restored only when rememberPwd is 1.
	 */
	private void fillData(int location) {
		Map<String, Object> userMap = userList.get(location);
		accountEditText.setText(userMap.get("userId").toString());
		accountEditText.setSelection(userMap.get("userId").toString().length());

		if ((Integer) userMap.get("rememberPwd") == 1) {
			passwordEditText.setText(userMap.get("password").toString());
			cb_remeber_password.setChecked(true);
		} else {
			passwordEditText.setText("");
			cb_remeber_password.setChecked(false);
		}
		if ((Integer) userMap.get("autoLogin") == 1) {

			// An entry with autoLogin set to 1 starts a login immediately with the text just
			// filled in.
			startlogin();
			cb_auto_login.setChecked(true);
		} else {
			cb_auto_login.setChecked(false);
		}
	}

	/**
	 * Shows the clear-account button only while the field has text.
	 */
	private TextWatcher accountWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (TextUtils.isEmpty(accountEditText.getText().toString())) {
				clearAccountButton.setVisibility(View.GONE);
			} else {
				clearAccountButton.setVisibility(View.VISIBLE);

			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			Log.d("TAG", "beforeTextChanged--------------->");
		}

		@Override
		public void afterTextChanged(Editable s) {
			Log.d("TAG", "afterTextChanged--------------->");
		}
	};

	/**
	 * Shows the clear-password button only while the field has text.
	 */
	private TextWatcher passwordWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (TextUtils.isEmpty(passwordEditText.getText().toString())) {
				clearPassWordButton.setVisibility(View.GONE);
			} else {
				clearPassWordButton.setVisibility(View.VISIBLE);

			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Turns the checkboxes into stored 0/1 flags and stores the password only when it is
	 * remembered. An existing row for the account is deleted before the insert, so each account
	 * keeps one row. The ids and name are then copied onto app.
	 */
	private void saveUserData() {

		Integer rememberPwd;
		Integer autoLogin;

		if (cb_remeber_password.isChecked()) {
			rememberPwd = 1;
			password = passwordText;
		} else {
			rememberPwd = 0;
			password = "";
		}
		if (cb_auto_login.isChecked()) {
			autoLogin = 1;

		} else {
			autoLogin = 0;
		}
		app.account = accountText;
		if (manager.isUserExist(app.account)) {
			manager.deleteUser(app.account);
		}
		manager.insertUser(app.account, firstName, password, aid, rememberPwd, autoLogin);

		app.userId = userId;
		Log.i("userId", app.userId);
		app.aid = aid;
		app.firstName = firstName;

	}

	/**
	 * Returns null when the file cannot be opened, and setImageBitmap then receives null.
	 */
	private Bitmap decodeUriAsBitmap(Uri uri) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		return bitmap;
	}

	void showToast(int resID) {
		ToastUtil.showShortToast(this, resID);
	}

	@Override
	public void onBackPressed() {
		// Two back presses within 2000 ms exit the app. For example, a press at t shows the toast
		// and records t; a second press at t+1500 gives 1500 ≤ 2000, so AppExit runs, while one at
		// t+2500 only shows the toast again.
		if (System.currentTimeMillis() - exitTime > 2000) {
			Toast.makeText(getApplicationContext(), R.string.exit_app, Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			AppManager.getAppManager().AppExit(this);
		}
	}
}
