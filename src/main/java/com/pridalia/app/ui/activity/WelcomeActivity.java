/*
 * Collects a name and a mobile number, checks them, posts them to the server, then opens the
 * screen chosen by the user's navigation code. initView compiles both patterns, reads naviCode and
 * wires the button to checkInputAndSubmit. That method stops at the first failed check with a
 * toast, and only input that passes every check reaches submitUserInfo. On a non-null reply, the
 * success callback picks the next activity from naviCode and closes this one.
 */
package com.pridalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.entity.WelBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;

import java.io.IOException;
import java.util.regex.Pattern;

public class WelcomeActivity extends BaseActivity {
    @BindView( R.id.edit_name )
    TextInputEditText editName;
    @BindView( R.id.edit_phone_nub )
    TextInputEditText editPhoneNub;

    /**
     * Compiled in initView and used by checkInputAndSubmit, so no check may run before initView.
     */
    private Pattern phonePattern;
    private Pattern namePattern;
    /**
     * Chooses where a successful submit goes: codes 0 to 4 have a target, and any other code only
     * closes this screen.
     */
    private int naviCode;

    @Override
    protected void widgetClick(View v) {

    }

    @BindView( R.id.btn_click )
    Button btnClick;

    @Override
    protected void onPresenterReady(BasePresenter basePresenter) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        phonePattern = Pattern.compile( "^[1](([3][0-9])|([4][5,7,9])|([5][^4,6,9])|([6][6])|([7][3,5,6,7,8])|([8][0-9])|([9][8,9]))[0-9]{8}$" );
        namePattern = Pattern.compile( "[^u4E00-u9FA5]{2,4}" );

        setTitle( "话" );

        // Read once and cast to int, so the switch uses the value from when the screen was set up.
        naviCode = ( int ) app.user.getNaviCode();
        // Both fields are read at tap time, so each tap checks their current text.
        btnClick.setOnClickListener( view -> checkInputAndSubmit( editName.getText().toString(), editPhoneNub.getText().toString() ) );
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome2;
    }

    @Override
    protected void initData() {

    }



    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showResult(boolean isSuccess, String result) {

    }


    private void submitUserInfo(String name, String phone) {
        //提交姓名和手机号
        extras.clear();
        extras.put( "username", name );
        extras.put( "mobilePhone", phone );
        HttpClient.post( "https://app.example/student/user/addUserNecInfo", extras, new ResponseTCallBack<WelBean>() {
            // A network failure does nothing: no message is shown and the screen stays open, so
            // the button can be tapped again.
            @Override
            public void onFailure(IOException e) {
            }

            @Override
            protected void onSuccess(WelBean info) {
                // A null reply returns before finish, leaving the screen open.
                if (info == null) {
                    return;
                }
                // Example: naviCode 3 sets planMode to true and opens WeeklyPlanActivity. Codes 0
                // and 1 share the course centre branch. A code outside 0 to 4 starts nothing but
                // still reaches finish.
                switch (naviCode) {
                    case 0:
                    case 1:
                        app.planMode = false;
                        Bundle bundle = new Bundle();
                        // The course centre gets openPageIndex 2 and index 1, and is started for a
                        // result with ResultCodes.REFRESH.
                        bundle.putInt( "openPageIndex", 2 );
                        bundle.putInt( "index", 1 );
                        Intent intent = new Intent();
                        intent.setClass( activity, CourseCenterActivity.class );
                        intent.putExtras( bundle );
                        app.courseCenterOpened = true;
                        startActivityForResult( intent, ResultCodes.REFRESH );
                        // Replaces the default transition with the abc_slide_in_bottom and
                        // abc_slide_out_bottom animations.
                        overridePendingTransition( R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom );
                        break;
                    case 2:
                        app.planMode = true;
                        Intent intent1 = new Intent( WelcomeActivity.this, DailyPlanActivity.class );
                        startActivity( intent1 );
                        break;
                    case 3:
                        app.planMode = true;
                        Intent intent2 = new Intent( WelcomeActivity.this, WeeklyPlanActivity.class );
                        startActivity( intent2 );
                        break;
                    case 4:
                        app.planMode = true;
                        Intent intent3 = new Intent( WelcomeActivity.this, StageTeamActivity.class );
                        startActivity( intent3 );
                        break;
                }
                // Runs for every code, including codes with no case, so this screen leaves the
                // back stack after any non-null reply.
                finish();
            }
        } );
    }

    private boolean checkInputAndSubmit(String name, String phone) {
        // Logs the name length at error level on every attempt. name is never null here because it
        // comes from toString.
        Log.e( "namelenth", name.length() + "---" );

        // Checks run in order: empty name, empty phone, namePattern, name length, phone pattern.
        // The first failure shows its toast and returns false. The name must match namePattern in
        // full, because matches is used.
        if (TextUtils.isEmpty( name )) {
            Toast.makeText( activity, "姓名不可以为空", Toast.LENGTH_SHORT ).show();
            return false;
        } else if (TextUtils.isEmpty( phone )) {
            Toast.makeText( activity, "手机号不可以为空", Toast.LENGTH_SHORT ).show();
            return false;
        } else if (!namePattern.matcher( name ).matches()) {
            //限制姓名各位
            Toast.makeText( activity, "请输入正确2-4位汉字", Toast.LENGTH_SHORT ).show();
            return false;
        } else if (name.length() < 2 || name.length() > 4) {
            //限制姓名各位
            Toast.makeText( activity, "姓名请输入2-4位汉字", Toast.LENGTH_SHORT ).show();
            // Reached when the name has fewer than 2 or more than 4 characters, counted by String
            // length.
            return false;
        } else if (!phonePattern.matcher( phone ).matches()) {
            // The phone must match in full: a 1, an allowed two-digit prefix, then eight digits.
            // For example, 13812345678 splits as 1, 38, 12345678, which is 11 digits.
            Toast.makeText( activity, "请输入正确的手机号", Toast.LENGTH_SHORT ).show();
            return false;
        } else {
            // Only input that passes every check is submitted; the reply arrives later through the
            // callback.
            submitUserInfo( name, phone );
            return true;
        }
    }
}
