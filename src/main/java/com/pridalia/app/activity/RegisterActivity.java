/*
 * Registers a user from eight input fields, saving to the hss.db database and to the "hss"
 * preferences. Pressing the register button first runs checkEdit, which needs a non-blank login
 * name and password. saveUserInfo then builds a User, inserts it through add, and stores the login
 * name and password in preferences. Leaving the account or password field with fewer than four
 * trimmed characters shows a warning, but registration is not blocked by it.
 */
package com.pridalia.app.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.pridalia.app.R;
import com.pridalia.app.database.DBHelper;
import com.pridalia.app.database.UserOperate;
import com.pridalia.app.entity.User;

import java.util.List;

public class RegisterActivity extends Activity implements UserOperate,
		View.OnFocusChangeListener {
	/**
	 * Both are set on each call to add and are not used anywhere else.
	 */
	private SQLiteDatabase db;
	private SQLiteOpenHelper dbHelper;
	private User user;
	private Button btn_register;
	private EditText et_login_name, et_password, et_firstname, et_lastname,
			et_country, et_city, et_address, et_school;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initViews();
	}

	/** UI初始化 */
	private void initViews() {
		btn_register = (Button) findViewById(R.id.btn_register);
		et_login_name = (EditText) findViewById(R.id.et_set_account);
		et_password = (EditText) findViewById(R.id.et_set_password);
		et_firstname = (EditText) findViewById(R.id.et_set_firstname);
		et_lastname = (EditText) findViewById(R.id.et_set_lastname);
		et_country = (EditText) findViewById(R.id.et_set_country);
		et_city = (EditText) findViewById(R.id.et_set_city);
		et_address = (EditText) findViewById(R.id.et_set_address);
		et_school = (EditText) findViewById(R.id.et_set_school);

		// 给EditText设置监听事件
		EditText[] edits = { et_login_name, et_password, et_firstname,
				et_lastname, et_country, et_city, et_address, et_school };
		// All eight fields share this listener, but onFocusChange only reacts to the account and
		// password fields.
		for (int i = 0; i < edits.length; i++) {
			edits[i].setOnFocusChangeListener(this);
		}

		// 给确认按钮设置事件
		btn_register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 判断检查的数据是否为空
				if (checkEdit()) {
					// An SQLException from insertOrThrow lands in the catch; since add runs before
					// the preferences are written, a failed insert leaves the stored login
					// untouched.
					try {
						saveUserInfo();
						Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT)
								.show();
					} catch (SQLException e) {
						Toast.makeText(RegisterActivity.this, "注册失败", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});

	}

	/** 实例化保存数据对象 */
	private void saveUserInfo() {
		user = new User();
		user.setLogin_name(et_login_name.getText().toString());
		user.setPassword(et_password.getText().toString());
		user.setFirst_name(et_firstname.getText().toString());
		user.setLast_name(et_lastname.getText().toString());
		user.setCountry(et_country.getText().toString());
		user.setCity(et_city.getText().toString());
		user.setAdress(et_address.getText().toString());
		// setSchoo1 is called under that exact name.
		user.setSchoo1(et_school.getText().toString());

		// 将用户数据存入数据库
		add(user);

		// 将用户的数进行本地存储,方面后面的登录
		SharedPreferences pre = getSharedPreferences("hss", MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		editor.putString("username", user.getLogin_name());
		editor.putString("password", user.getPassword());
		editor.commit();
	}

	/** 验证注册内容是否正确 */
	private boolean checkEdit() {
		// Values are trimmed, so a field holding only spaces counts as empty. Only the first
		// failing field gets a toast: with name "  " and an empty password, the user sees just the
		// user-name message and false is returned.
		boolean boo = false;
		// 获得输入的信息
		if (et_login_name.getText().toString().trim().equals("")) {
			Toast.makeText(RegisterActivity.this, "用户名不能为空", Toast.LENGTH_SHORT).show();
		} else if (et_password.getText().toString().trim().equals("")) {
			Toast.makeText(RegisterActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
		} else {
			boo = true;
		}
		return boo;
	}

	@Override
	public void add(User user) {
		dbHelper = new DBHelper(this, "hss.db", null, DBHelper.VERSION);
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Only three columns are filled: the login name goes into user_id, plus password and
		// first_name; the other User fields are not written to the table.
		values.put("user_id", user.getLogin_name());
		values.put("password", user.getPassword());
		values.put("first_name", user.getFirst_name());
		// insertOrThrow raises SQLException on failure instead of returning -1, which is what the
		// caller's catch relies on.
		db.insertOrThrow("user", null, values);
	}

	@Override
	public void delete(int id) {

	}

	@Override
	public void update(User user) {

	}

	@Override
	public List<User> find() {
		return null;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.et_set_account:
			if (!hasFocus) {
				// The check runs only when focus leaves the field. "abc" trims to length 3 and
				// triggers the warning, while "abcd" passes.
				if (et_login_name.getText().toString().trim().length() < 4) {
					Toast.makeText(RegisterActivity.this, "您输入用户名长度小于4",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.et_set_password:
			if (!hasFocus) {
				if (et_password.getText().toString().trim().length() < 4) {
					Toast.makeText(RegisterActivity.this, "您输入的密码长度小于4",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}

}
