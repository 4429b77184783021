/*
 * Runs the teacher's home screen. It has a toolbar, a drawer listing the teacher's classes, and a
 * bottom radio group that switches between three fragments (study report, student list,
 * interaction) inside R.id.content. initView wires the toolbar, the drawer toggle, the class
 * adapter and the share popup. initData then requests the class list, and a successful answer
 * picks the first class and shows tab 0. showFragment does every tab switch: it hides each created
 * fragment, adds or shows the chosen one, and checks its radio button. The current class is held
 * in selectedClass and posted on the event bus when another class is tapped in the drawer.
 */
package com.pridalia.app.ui.teacher.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.adapter.ClassListAdapter;
import com.pridalia.app.base.AppManager;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.util.EventMessage;
import com.pridalia.app.util.EventBusUtils;
import com.pridalia.app.dialog.SharePopWindow;
import com.pridalia.app.util.glide.ImageLoader2;
import com.pridalia.app.entity.ClassEntity;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.ui.teacher.fragment.InteractFragment;
import com.pridalia.app.ui.teacher.fragment.StudentListFragment;
import com.pridalia.app.ui.teacher.fragment.StudyReportFragment;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.ScreenshotUtil;
import com.pridalia.app.util.WeChatUtil;
import com.pridalia.app.view.CircleImageView;
import com.pridalia.app.util.FragmentUtil;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Registered as the toolbar's menu listener in initView, so onMenuItemClick receives the
 * send-message and share items.
 */
public class TeacherIndexActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {
    @BindView(R.id.tl_custom)
    Toolbar toolbar;
    @BindView(R.id.slide_layout)
    androidx.drawerlayout.widget.DrawerLayout mDrawerLayout;
    @BindView(R.id.rightLayout)
    RelativeLayout rightLayout;
    @BindView(R.id.groupList)
    ListView groupList;
    @BindView(R.id.leftLayout)
    LinearLayout leftLayout;

    /**
     * Links the drawer to the toolbar's home button. It is synced both in initView and in
     * onPostCreate, so the icon matches the drawer state after a restore.
     */
    private ActionBarDrawerToggle drawerToggle;
    @BindView(R.id.currentClass)
    AppCompatTextView currentClass;
    @BindView(R.id.teachIndexRadioGroup)
    RadioGroup teachIndexRadioGroup;
    @BindView(R.id.headIcon)
    CircleImageView headIcon;

    private StudyReportFragment reportFragment;
    private StudentListFragment studentListFragment;
    private InteractFragment interactFragment;

    /**
     * Stays null until the class list returns at least one entry, and is replaced whenever a class
     * in the drawer is tapped.
     */
    public ClassEntity selectedClass;
    ArrayList<ClassEntity> classes;
    ClassListAdapter classAdapter;
    /**
     * Tab index to show again on resume: -1 before the first resume, 0 after it, then 0, 1 or 2 as
     * the radio listener sets it.
     */
    int selectedTab = -1;
    /**
     * File of the latest screenshot. It is written when the share item is tapped and decoded when
     * a share target is picked.
     */
    String imagePath;
    SharePopWindow shareDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // -1 on the first resume: no tab is shown until the class list has loaded
        showFragment(selectedTab);
        if (selectedTab == -1) {
            selectedTab = 0;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_index;
    }

    @Override
    protected void initView() {
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setOnMenuItemClickListener(this);
        drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            // Keeps the main content pinned to the drawer's moving right edge at full screen size,
            // so the content is pushed aside rather than covered. For example, with the drawer
            // edge at 280 px on a 1080x1920 screen, rightLayout is laid out at (280, 0, 1360,
            // 1920).
            public void onDrawerSlide(View drawerView, float slideOffset) {
                DisplayMetrics metric = new DisplayMetrics();
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                display.getMetrics(metric);
                rightLayout.layout(leftLayout.getRight(), 0, leftLayout.getRight() + metric.widthPixels, metric.heightPixels);
            }
        };
        drawerToggle.syncState();
        mDrawerLayout.addDrawerListener(drawerToggle);
        // Created empty here so the list shows before the request returns; handleResult then only
        // has to hand it the data.
        classAdapter = new ClassListAdapter(this);
        groupList.setAdapter(classAdapter);
        shareDialog = new SharePopWindow(this);
        // Empties the container of fragments restored into R.id.content. The three fragment fields
        // start null after a recreation, so showFragment would otherwise add a second copy beside
        // each restored one.
        FragmentUtil.removeRestored(getSupportFragmentManager(), getSupportFragmentManager().beginTransaction(), R.id.content).commit();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    protected void initData() {
        loadClasses();
        ImageLoader2.load(this, headIcon, app.user.getAvatarUrl());

    }

    private void loadClasses() {
        // params is the inherited request map. It is cleared so keys from earlier requests are not
        // sent, which leaves this request with no parameters.
        params.clear();
        HttpClient.post("http://app.school.example/app/teach/getClassList", params, new ResponseTCallBack<BaseInfo<ArrayList<ClassEntity>>>() {
            @Override
            protected void onSuccess(BaseInfo<ArrayList<ClassEntity>> result) {
                handleResult((BaseInfo) result);
            }

            protected void handleResult(BaseInfo<ArrayList<ClassEntity>> result) {
                if (result != null) {
                    // A non-success code only shows the server's message; the drawer list, the
                    // title and the current tab stay as they were.
                    if (result.getCode() == ResultCodes.SUCCESS) {
                        classes = result.getData();
                        if (classAdapter == null) {
                            classAdapter = new ClassListAdapter(context);
                            groupList.setAdapter(classAdapter);
                        }
                        classAdapter.setData(classes);
                        // Takes the first class as the default when the list holds at least one
                        // entry; an empty list leaves the screen without a class.
                        if (!classes.isEmpty()) {
                            selectedClass = classes.get(0);
                            // This is what first puts a fragment on screen, since the first
                            // onResume showed none.
                            showFragment(0);
                            toolbar.setTitle(selectedClass.getClassName());
                            currentClass.setText(selectedClass.getClassName());
                        }
                    } else {
                        showToast(result.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    @Override
    protected void initListener() {
        teachIndexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.reportRadioButton: {
                        showFragment(0);
                        selectedTab = 0;
                        break;
                    }
                    case R.id.studentListRadioButton: {
                        showFragment(1);
                        selectedTab = 1;
                        break;
                    }
                    case R.id.interactRadioButton: {
                        showFragment(2);
                        selectedTab = 2;
                        break;
                    }
                    // Not a tab: it opens the personal center and clears the check. clearCheck
                    // fires this listener again with -1, which matches no case. When the teacher
                    // comes back, onResume's showFragment re-checks the saved tab.
                    case R.id.selfCenter: {
                        IntentUtil.startActivity(context, TeacherCenterActivity.class);
                        teachIndexRadioGroup.clearCheck();
                        break;
                    }
                }
            }
        });
        groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into classes, the same list given to the adapter
                // in handleResult. The fragments learn of the change through the CLASS_SELECTED
                // event.
                selectedClass = classes.get(position);
                EventBusUtils.post(new EventMessage(EventBusUtils.EventCodes.CLASS_SELECTED, selectedClass));
                currentClass.setText(selectedClass.getClassName());
                toolbar.setTitle(selectedClass.getClassName());
                mDrawerLayout.closeDrawers();
            }
        });
        shareDialog.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes first either way. Otherwise the screenshot saved by
                // onMenuItemClick is decoded, and the two buttons pass 0 and 1 respectively to
                // WeChatUtil.shareImage.
                shareDialog.dismiss();
                if (!WeChatUtil.isWeChatInstalled()) {
                    showToast("请先安装微信");
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    switch (view.getId()) {
                        case R.id.wx_chat:
                            WeChatUtil.shareImage(bitmap, 0);
                            break;
                        case R.id.wx_friend:
                            WeChatUtil.shareImage(bitmap, 1);
                            break;
                    }

                }
            }
        });
    }

    /**
     * Switches the content area to tab 0, 1 or 2 in one transaction; any other index, such as -1
     * on the first resume, hides every tab and checks no button. Each fragment is created on first
     * use and afterwards only hidden and shown, so it keeps its view and state across tab changes.
     */
    private void showFragment(int index) {
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0: {
                // The check comes before the null test on purpose. Checking a different button
                // fires the radio listener, which calls showFragment again and may create and add
                // the fragment first; this outer call then finds it non-null and only shows it
                // instead of adding it twice.
                teachIndexRadioGroup.check(R.id.reportRadioButton);
                if (reportFragment == null) {
                    reportFragment = new StudyReportFragment();
                    transaction.add(R.id.content, reportFragment);
                } else {
                    transaction.show(reportFragment);
                }
                break;
            }
            case 1: {
                teachIndexRadioGroup.check(R.id.studentListRadioButton);
                if (studentListFragment == null) {
                    studentListFragment = new StudentListFragment();
                    transaction.add(R.id.content, studentListFragment);
                } else {
                    transaction.show(studentListFragment);
                }
                break;
            }
            case 2: {
                teachIndexRadioGroup.check(R.id.interactRadioButton);
                if (interactFragment == null) {
                    interactFragment = new InteractFragment();
                    transaction.add(R.id.content, interactFragment);
                } else {
                    transaction.show(interactFragment);
                }
            }
        }
        // The class list's answer may come after the screen saved its state; restored fragments
        // are removed on creation anyway, so nothing of that state is needed.
        transaction.commitAllowingStateLoss();
    }

    /**
     * A null field means that tab was never opened, so there is nothing to hide for it.
     */
    private void hideFragments(androidx.fragment.app.FragmentTransaction transaction) {
        if (reportFragment != null) {
            transaction.hide(reportFragment);
        }
        if (studentListFragment != null) {
            transaction.hide(studentListFragment);
        }
        if (interactFragment != null) {
            transaction.hide(interactFragment);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onEvent(EventMessage event) {
        super.onEvent(event);
        // Only switches into night mode, never back out; recreate rebuilds the activity so the new
        // mode takes effect.
        if (event.getType() == EventBusUtils.EventCodes.NIGHT_MODE) {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            recreate();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_teacher, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_sendMsg:
                IntentUtil.startActivity(this, TeacherSendMsgActivity.class);
                break;
            case R.id.action_share:
                // The screenshot is taken before the popup appears, so the popup is not in the
                // image.
                imagePath = ScreenshotUtil.takeScreenshot(this);
                shareDialog.showAtLocation(toolbar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
        return true;
    }

    /**
     * Starts at 0, so the first press is always more than 2000 ms after it and only shows the
     * hint.
     */
    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // Double press to exit. With a hint shown at t=10000, a press at t=11500 exits the app,
        // while a press at t=12500 shows the hint again and restarts the 2000 ms window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast(R.string.exit_app);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().exitApp();
        }
    }

}
