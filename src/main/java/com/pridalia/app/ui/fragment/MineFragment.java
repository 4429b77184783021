/*
 * Shows the student's profile page: avatar, nickname, today's points and study count, course
 * number and credit level. It also shows a calendar that marks the days of the current month on
 * which the user logged in. Every onResume reloads the user info and today's study info. loadData
 * and each month change call updateMonth, which rewrites the month heading and requests that
 * month's login dates, then turns them into calendar marks. Taps on the list rows and header icons
 * reach widgetClick, which opens other screens or scrolls the calendar.
 */
package com.pridalia.app.ui.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.entity.NewUserBean;
import com.pridalia.app.entity.UserBean;
import com.pridalia.app.entity.UserLoginData;
import com.pridalia.app.ui.activity.CourseProgressReportActivity;
import com.pridalia.app.ui.activity.DurationReportActivity2;
import com.pridalia.app.ui.activity.HonorActivity;
import com.pridalia.app.ui.activity.MsgCenterActivity;
import com.pridalia.app.ui.activity.RankActivity2;
import com.pridalia.app.ui.activity.SettingsActivity;
import com.pridalia.app.ui.activity.UserInfoActivity;
import com.pridalia.app.ui.activity.WordCollectionActivity;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.StatusBarUtil;
import com.pridalia.app.util.glide.ImageLoader2;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MineFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MineFragment extends BaseFragment implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String firstParam;
    private String secondParam;
    private TextView yearText;
    private CalendarView calendarView;
    private ImageView headImage;
    private TextView levelText;
    private TextView integralText;
    private TextView nickNameText;
    private TextView studyNumText;
    private TextView courseNumberText;

    /**
     * Shared by both POST requests and cleared at the start of each, so one request's keys never
     * carry into the other.
     */
    private HashMap<String, String> params = new HashMap<>();

    private void loadTodayStudyInfo() {
        params.clear();
        // The params map is empty when posted, so the request sends no form fields.
        HttpClient.post("https://app.learning.example/app/getUserTodayStudyInfo", params, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {

            }

            @Override
            public void onResponse(String response) {
                // No code check: a body that parses to null or lacks data is skipped.
                Gson gson = new Gson();
                NewUserBean userBean = gson.fromJson(response, NewUserBean.class);
                if (userBean == null || userBean.getData() == null) return;
                NewUserBean.DataBean dataBean = userBean.getData();
                nickNameText.setText(dataBean.getNickName());
                // Numbers are turned into strings first, because TextView.setText(int) would treat
                // the value as a string resource id.
                integralText.setText(dataBean.getTodayIntegral() + "");
                studyNumText.setText(dataBean.getTodayStudyNum() + "");
                // Prefixes the user id with a "课程号：" label.
                courseNumberText.setText("课程号：" + dataBean.getUserId());
                levelText.setText(dataBean.getCreditsLevel() + "");
            }
        });
    }


    private void loadUserInfo() {
        HttpClient.get("https://app.learning.example/app/getUserInfo", new HashMap<>(), new ResponseTCallBack<BaseInfo<UserBean>>() {
            @Override
            public void onFailure(IOException e) {

            }

            @Override
            protected void onSuccess(BaseInfo<UserBean> userBeanBaseInfo) {
                // Relies on data being present whenever the code is SUCCESS; with any other code
                // the avatar is left unchanged.
                if (userBeanBaseInfo.getCode() == ResultCodes.SUCCESS) {
                    UserBean data = userBeanBaseInfo.getData();
                    ImageLoader2.load(MineFragment.this.context, headImage, data.getAvatarUrl(), R.mipmap.icon_avatar_default,
                            R.mipmap.icon_avatar_default);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Needs calendarView, which is looked up in initViews, and uses the calendar's current
        // year and month.
        updateMonth(calendarView.getCurYear(), calendarView.getCurMonth());
    }

    @Override
    protected void initListeners() {
        // Each month the calendar moves to reloads that month's login marks.
        calendarView.setOnMonthChangeListener((year, month) -> {
            updateMonth(year, month);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString(ARG_PARAM1);
            secondParam = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The avatar and today's figures are fetched on every resume rather than in loadData, so
        // they refresh whenever the user returns to this page.
        loadUserInfo();
        loadTodayStudyInfo();
        StatusBarUtil.setColor(getActivity(), R.color.white, false);
    }

    @Override
    @OnClick({R.id.re_collection_words, R.id.re_student_interaction, R.id.re_from_time, R.id.re_ranking_list, R.id.re_course_report, R.id.re_my_honor, R.id.re_head})
    protected void widgetClick(View v) {
        // The cases cover the rows listed in @OnClick and the icons given this fragment as click
        // listener in initViews.
        switch (v.getId()) {
            // img_head has no break and falls through, so it opens the same screen as re_head.
            case R.id.img_head://进入个人设置页面
            case R.id.re_head: {
                IntentUtil.startActivity(getActivity(), UserInfoActivity.class);
                break;
            }
            case R.id.img_left: {
                calendarView.scrollToPre();
                break;
            }
            case R.id.img_right: {
                calendarView.scrollToNext();
                break;
            }
            case R.id.img_setting: {
                IntentUtil.startActivity(context, SettingsActivity.class);
                break;
            }
            case R.id.re_collection_words: {
                IntentUtil.startActivity(getActivity(), WordCollectionActivity.class);
                break;
            }
            case R.id.re_student_interaction: {
                IntentUtil.startActivity(getActivity(), MsgCenterActivity.class);
                break;
            }
            case R.id.re_from_time: {
                IntentUtil.startActivity(getActivity(), DurationReportActivity2.class);
                break;
            }
            case R.id.re_ranking_list: {
                IntentUtil.startActivity(context, RankActivity2.class);
                break;
            }
            case R.id.re_course_report: {
                IntentUtil.startActivity(getActivity(), CourseProgressReportActivity.class);
                break;
            }
            case R.id.re_my_honor: {
                IntentUtil.startActivity(getActivity(), HonorActivity.class);
                break;
            }
        }
    }

    /**
     * Builds the heading as month + "月 " + year. With a four-digit year, the last five characters
     * are the space and the year, so the orange bold span covers only the month part, such as "3月"
     * for month 3.
     */
    private void updateMonth(int year, int month) {
        String yearAndMonth = month + "月 " + year;
        SpannableString spannableString = new SpannableString(yearAndMonth);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FE9B73"));
        spannableString.setSpan(span, 0, spannableString.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        yearText.setText(spannableString);

        String monthNew = month + "";
        // Pads single-digit months, so month 3 is sent as year + "-03" and month 11 as year +
        // "-11".
        if (monthNew.length() == 1) {
            loadLoginDates(year + "-0" + month);
        } else
            loadLoginDates(year + "-" + month);
    }

    private void loadLoginDates(String day) {
        params.clear();
        params.put("month", day);
        HttpClient.post("https://app.learning.example/student/user/getUserLoginDateOfMonth", params, new ResponseTCallBack<UserLoginData>() {
            @Override
            public void onFailure(IOException e) {

            }

            @Override
            protected void onSuccess(UserLoginData userLoginData) {
                // A null body is skipped, but the date list inside it is assumed non-null.
                if (userLoginData == null) return;
                List<Long> dateList = userLoginData.getDateList();
                Map<String, Calendar> map = new HashMap<>();
                for (int i = 0; i < dateList.size(); i++) {
                    Long dt = dateList.get(i);
                    // Each entry is read as epoch milliseconds and formatted as yyyy-MM-dd in the
                    // device's default time zone, then split into year, month and day.
                    String da = formatDate(dt);
                    String[] strings = da.split("-");
                    // Two equal schemes are built for each date: one supplies the key through its
                    // toString and the other is the value. Dates whose schemes print the same text
                    // share one entry, so repeated timestamps on a day give one mark.
                    map.put(createScheme(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]), Integer.parseInt(strings[2]), Color.parseColor("#0DCE95"), "多").toString(), createScheme(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]), Integer.parseInt(strings[2]), Color.parseColor("#0DCE95"), "多"));
                }
                // An empty date list sets an empty map.
                calendarView.setSchemeDate(map);
            }
        });
    }

    public MineFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MineFragment.
     */
    public static MineFragment newInstance(String param1, String param2) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    protected void initViews(View v) {
        yearText = v.findViewById(R.id.tv_year);
        // Used only for pull-to-refresh.
        SmartRefreshLayout layout = (SmartRefreshLayout) v.findViewById(R.id.smart_refresh_layout);
        integralText = v.findViewById(R.id.tv_gole_num);
        nickNameText = v.findViewById(R.id.tv_user_name);
        studyNumText = v.findViewById(R.id.tv_new_word);
        nickNameText = v.findViewById(R.id.tv_user_name);
        courseNumberText = v.findViewById(R.id.tv_course_number);
        headImage = v.findViewById(R.id.img_head);
        levelText = v.findViewById(R.id.tv_user_tv);
        calendarView = v.findViewById(R.id.calendarView);
        ImageView imgLeft = v.findViewById(R.id.img_left);
        ImageView imgRight = v.findViewById(R.id.img_right);
        ImageView imgSetting = v.findViewById(R.id.img_setting);
        // These icons get this fragment as their click listener instead of being listed in
        // @OnClick.
        imgLeft.setOnClickListener(this);
        imgRight.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        headImage.setOnClickListener(this);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);
        // Pull-to-refresh asks for the shown month's login dates again but does not reload the
        // user info. finishRefresh(1100) ends the refresh indicator after 1100 ms, whether or not
        // the request has returned.
        layout.setOnRefreshListener(refreshLayout -> {
            loadData();
            updateMonth(calendarView.getCurYear(), calendarView.getCurMonth());
            refreshLayout.finishRefresh(1100);
        });
    }

    @Override
    protected void attachPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showResult(boolean success, String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * Builds one calendar day carrying the mark color and mark text that the calendar view
     * displays.
     */
    private Calendar createScheme(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    //long ---> String
    private String formatDate(Long dateStr) {
        // A new SimpleDateFormat is made on each call rather than shared.
        Date date = new Date();
        date.setTime(dateStr);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        yearText.setVisibility(View.VISIBLE);
        int year = calendar.getYear();
        String yearAndMonth = calendar.getMonth() + "月 " + year;
        SpannableString spannableString = new SpannableString(yearAndMonth);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FE9B73"));
        spannableString.setSpan(span, 0, spannableString.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        yearText.setText(spannableString);
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

}
