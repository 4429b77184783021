/*
 * Runs the teacher's study-report screen. A search popup picks either a preset date range, a
 * custom date range entered through two date pickers, or project tracking, and the screen swaps
 * between a student-trace fragment and a course-report fragment in R.id.content. The chosen range
 * is kept in the public startDateValue and endDateValue fields, and studentUserId comes from an
 * event bus message of type 3. The popups must be created in initView and the pickers in initData
 * before initListeners attaches handlers to them. The right title button saves a screenshot, which
 * the share popup then decodes and sends.
 */
package com.pridalia.app.ui.teacher.activity;

import androidx.fragment.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.util.EventMessage;
import com.pridalia.app.dialog.CustomDatePickerDialog;
import com.pridalia.app.dialog.SearchOptionPopup;
import com.pridalia.app.dialog.SharePopWindow;
import com.pridalia.app.entity.StudentEntity;
import com.pridalia.app.listener.ClickListener;
import com.pridalia.app.ui.teacher.fragment.StudentStudyTraceFrag;
import com.pridalia.app.ui.teacher.fragment.StudyCourseReportFrag;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.DateUtil;
import com.pridalia.app.util.ScreenshotUtil;
import com.pridalia.app.util.WeChatUtil;

public class TeachStudyReportDetails extends BaseActivityWithTitle {

    @BindView(R.id.startDate)
    AppCompatEditText startDate;
    @BindView(R.id.endDate)
    AppCompatEditText endDate;
    @BindView(R.id.dateLayout)
    LinearLayout dateLayout;
    @BindView(R.id.search_type)
    AppCompatTextView searchType;

    /**
     * Option popup whose click handler in initListeners decides the search mode and which fragment
     * is shown.
     */
    private SearchOptionPopup searchTypePopup;
    CustomDatePickerDialog startDatePicker;
    CustomDatePickerDialog endDatePicker;

    @BindArray(R.array.study_report_search_option)
    String[] options;
    /**
     * Start and end of the current query range, both held as DateUtil date strings; custom picks,
     * the presets in setSearchOption and the default in initData all write them.
     */
    public String startDateValue;//开始日期
    public String endDateValue;//结束日期
    /**
     * Set only by an event of type 3 in onEvent; it is passed to the student-trace fragment on
     * every reload.
     */
    public String studentUserId;

    StudyCourseReportFrag courseReportFrag;
    StudentStudyTraceFrag studentTraceFrag;

    private SharePopWindow sharePopup;
    /**
     * Written by onRightButtonClick and read back by the share listener, so sharing uses the image
     * taken when the share popup opened.
     */
    private String screenshotPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_report_details_teacher;
    }

    @Override
    protected void initView() {
        sharePopup = new SharePopWindow(this);
        searchTypePopup = new SearchOptionPopup(this);
    }

    @Override
    protected void initData() {
        setRightButtonType(6);
        // Both ends default to the day before today, so the initial range covers exactly one day.
        endDateValue = startDateValue = DateUtil.addDays(DateUtil.getToday(), -1);
        startDatePicker = new CustomDatePickerDialog(this);
        endDatePicker = new CustomDatePickerDialog(this);
    }

    @Override
    protected void initListeners() {
        searchTypePopup.setOnOptionClickListener(new ClickListener() {
            @Override
            public void onClick(View view) {
                // Project tracking hides the date row and shows the course fragment; the date
                // values are left as they were.
                if (view.getId() == R.id.program_follow) {//项目跟踪
                    dateLayout.setVisibility(View.GONE);
                    searchType.setText(options[7]);
                    showFragment(1);
                } else if (view.getId() == R.id.search_by_date) {
                    dateLayout.setVisibility(View.VISIBLE);
                    searchType.setText(options[6]);
                } else {//学生跟踪
                    dateLayout.setVisibility(View.GONE);
                    // Clearing both fields means a later custom search waits for both pickers
                    // again, because each picker listener only reloads when the other field is
                    // filled.
                    startDate.setText(null);
                    endDate.setText(null);
                    setSearchOption(view.getId());
                    //如果在学生跟踪页面,不需要切换fragment
                    if (studentTraceFrag != null && studentTraceFrag.isVisible()) {
                        studentTraceFrag.loadReport(studentUserId);
                    } else {
                        showFragment(0);
                    }
                }
            }
        });
        searchTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity after the 0.7 dimming applied when the popup was opened in
                // onClick.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        // The end and start listeners mirror each other: each stores its own date and reloads only
        // when the other field is non-empty, so whichever date is picked second triggers the load.
        endDatePicker.setOnDateSelectedListener(new CustomDatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day, String date) {
                endDate.setText(date);
                endDateValue = date;
                if (!TextUtils.isEmpty(HtmlUtils.getText(startDate))) {
                    if (studentTraceFrag.isVisible()) {
                        studentTraceFrag.loadReport(studentUserId);
                    } else {
                        showFragment(0);
                    }
                }
            }
        });

        startDatePicker.setOnDateSelectedListener(new CustomDatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day, String date) {
                startDate.setText(date);
                startDateValue = date;
                if (!TextUtils.isEmpty(HtmlUtils.getText(endDate))) {
                    if (studentTraceFrag.isVisible()) {
                        studentTraceFrag.loadReport(studentUserId);
                    } else {
                        showFragment(0);
                    }
                }
            }
        });

        sharePopup.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decodes the file saved by the last screenshot; the popup is dismissed whichever
                // button was pressed, including ids with no case.
                Bitmap bitmap = BitmapFactory.decodeFile(screenshotPath);
                switch (view.getId()) {
                    case R.id.wx_chat:
                        WeChatUtil.shareImage(bitmap, 0);
                        break;
                    case R.id.wx_friend:
                        WeChatUtil.shareImage(bitmap, 1);
                        break;
                }
                sharePopup.dismiss();
            }
        });
    }

    /**
     * Maps a preset option id to an inclusive range ending today, or covering last month, and
     * shows the matching label from options[0] to options[5]. For example, last three days sets
     * end to today and start to today minus 2, giving three days; last seven days uses minus 6. An
     * unmatched id changes neither the values nor the label.
     */
    private void setSearchOption(int viewId) {
        switch (viewId) {
            case R.id.today:
                endDateValue = startDateValue = DateUtil.getToday();
                searchType.setText(options[0]);
                break;
            case R.id.yesterday:
                searchType.setText(options[1]);
                // End is first set to today only so that it can be stepped back one day; after the
                // next line, start and end are both yesterday.
                endDateValue = DateUtil.getToday();
                endDateValue = startDateValue = DateUtil.addDays(endDateValue, -1);
                break;
            case R.id.last_three_days:
                searchType.setText(options[2]);
                endDateValue = DateUtil.getToday();
                startDateValue = DateUtil.addDays(endDateValue, -2);
                break;
            case R.id.last_seven_days:
                searchType.setText(options[3]);
                endDateValue = DateUtil.getToday();
                startDateValue = DateUtil.addDays(endDateValue, -6);
                break;
            case R.id.this_month:
                searchType.setText(options[4]);
                startDateValue = DateUtil.startOfMonth();
                endDateValue = DateUtil.getToday();
                break;
            case R.id.last_month:
                searchType.setText(options[5]);
                startDateValue = DateUtil.startOfLastMonth();
                endDateValue = DateUtil.endOfLastMonth();
                break;
        }
    }

    @Override
    @OnClick({R.id.layout_search, R.id.startDate, R.id.endDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_search:
                // Dims the window while the popup is showing; the popup's dismiss listener undoes
                // this.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
                searchTypePopup.showAtLocation(startDate, Gravity.CENTER, 0, 0);
                break;
            case R.id.startDate:
                // The start picker opens at the chosen end date when there is one, otherwise at
                // today.
                if (!TextUtils.isEmpty(HtmlUtils.getText(endDate))) {
                    startDatePicker.setTime(DateUtil.parseDate(HtmlUtils.getText(endDate)));
                } else {
                    startDatePicker.setTime(DateUtil.parseDate(DateUtil.getToday()));
                }
                startDatePicker.show();
                break;
            case R.id.endDate:
                // The end picker cannot go before the chosen start date, but it always opens at
                // today.
                if (!TextUtils.isEmpty(HtmlUtils.getText(startDate))) {
                    endDatePicker.setMinDate(DateUtil.parseDate(HtmlUtils.getText(startDate)));
                }
                endDatePicker.setTime(DateUtil.parseDate(DateUtil.getToday()));
                endDatePicker.show();
                break;
        }
    }

    /**
     * 显示fragment
     */
    private void showFragment(int id) {
        // Hides both fragments and then shows or adds the requested one in the same transaction,
        // so only one is visible after the commit. Each fragment is created and added on its first
        // request and reused after that. An id of 0 means the student trace; any other value means
        // the course report.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideFragments(ft);
        switch (id) {
            case 0:
                if (studentTraceFrag == null) {
                    studentTraceFrag = new StudentStudyTraceFrag();
                    ft.add(R.id.content, studentTraceFrag);
                } else {
                    ft.show(studentTraceFrag);
                }
                break;
            default://按项目跟->课程跟踪
                if (courseReportFrag == null) {
                    courseReportFrag = new StudyCourseReportFrag();
                    ft.add(R.id.content, courseReportFrag);
                } else {
                    ft.show(courseReportFrag);
                }
                break;
        }
        ft.commit();
    }

    void hideFragments(FragmentTransaction ft) {
        if (courseReportFrag != null) {
            ft.hide(courseReportFrag);
        }
        if (studentTraceFrag != null) {
            ft.hide(studentTraceFrag);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onEvent(EventMessage event) {
        super.onEvent(event);
        // A type 3 message carries a StudentEntity; it sets the student id and the title, then
        // opens the student-trace view.
        if (event.getType() == 3) {
            StudentEntity entity = (StudentEntity) event.getData();
            studentUserId = entity.getUserId();
            setTitleText(entity.getUserName(),entity.getStudyClass());
            showFragment(0);//学情跟踪界面
        }
    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onRightButtonClick(int type) {
        super.onRightButtonClick(type);
        //截图
        screenshotPath = ScreenshotUtil.takeScreenshot(this);
        sharePopup.showAtLocation(startDate, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
