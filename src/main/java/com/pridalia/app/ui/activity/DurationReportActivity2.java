/*
 * Shows a monthly study-time report on a calendar. For a month it requests the per-day study
 * records and the days the user logged in, marks the login days on the calendar, and for the
 * selected day shows effective time, efficiency, online time and a per-module breakdown. loadMonth
 * starts the work for a month: initView calls it with today's date and the month-change listener
 * set in initData calls it on each switch. It goes through loadLoginDates, which starts both
 * network requests, and both share the inherited extras map. Day records are cached in the static
 * effectByDay map keyed by day of month, so the day-select listener shows a tapped day without a
 * new request.
 */
package com.pridalia.app.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.pridalia.app.R;
import com.pridalia.app.adapter.DurationAdapter;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.entity.DurBean;
import com.pridalia.app.entity.TimeRetroBean;
import com.pridalia.app.entity.UserLoginData;
import com.pridalia.app.util.DateUtil;
import com.pridalia.app.util.StatusBarUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.util.http.HttpClient;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DurationReportActivity2 extends BaseActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_text)
    TextView tv_text;
    /**
     * Static, so one map is shared by every instance of this activity and outlives it. It is
     * cleared on each month switch and again whenever a time-report response arrives.
     */
    public static HashMap<Integer, TimeRetroBean.DataBean> effectByDay = new HashMap<>();
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.re_sc)
    RelativeLayout reSc;
    /**
     * Number of days in the loaded month whose effective time, divided by 60, reached 45. It is
     * reset at the start of each response.
     */
    int qualifiedDayCount = 0;
    @BindView(R.id.re_data)
    RelativeLayout reData;
    @BindView(R.id.img_nodata)
    ImageView imgNodata;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.re_efficiency)
    RelativeLayout reEfficiency;
    @BindView(R.id.re_other)
    RelativeLayout reOther;
    @BindView(R.id.tv_zuroi_time)
    TextView tvZuroiTime;
    @BindView(R.id.tv_zur_text)
    TextView tvZurText;
    @BindView(R.id.tv_efficiency)
    TextView tvEfficiency;
    @BindView(R.id.tv_eff_text)
    TextView tvEffText;
    @BindView(R.id.tv_online)
    TextView tvOnline;


    @Override
    protected void initView() {
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        //选中焦点
        reSc.setFocusable(true);
        reSc.setFocusableInTouchMode(true);
        reSc.requestFocus();
        // Loads the current month and passes today's day, so today's detail appears once the time
        // report arrives.
        loadMonth(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay());
        // This listener answers a day tap only from the cached effectByDay records of the month
        // already loaded. A day with no record switches to the no-data views instead of the
        // detail.
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only the day number is used as the key, so the lookup assumes effectByDay holds
                // the month currently on screen.
                int day = calendar.getDay();
                TimeRetroBean.DataBean dataBean = effectByDay.get(day);
                if (dataBean != null) {
                    if (dataBean != null) {
                        reData.setVisibility(View.VISIBLE);
                        imgNodata.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.GONE);
                    }

                    showDayDetail(dataBean);
                } else {
                    reData.setVisibility(View.GONE);
                    imgNodata.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }


                // The date label is updated on every tap, including days that have no record.
                Calendar selectedCalendar = mCalendarView.getSelectedCalendar();
                tvDate.setText(selectedCalendar.getMonth() + "月" + selectedCalendar.getDay() + "日的详细时长：");
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定注解
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_wen,R.id.img_back, R.id.img_left, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back: {
                finish();
                break;
            }
            case R.id.img_wen:{
                ToastUtil.show("达标条件：有效时长45分钟以上",this);
                break;
            }
            //往前滑动
            case R.id.img_left: {
                mCalendarView.scrollToPre();
                break;
            }
            //往后滑动
            case R.id.img_right: {
                mCalendarView.scrollToNext();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        // The base status-bar setup runs first, then StatusBarUtil applies the white colour
        // resource over it.
        StatusBarUtil.setColor(this, R.color.white, false);
    }

    @Override
    protected void initData() {
        // Each switch clears the cached day records at once, so taps made while the new month
        // loads find no data. The current month reloads with today's day number chosen for the
        // detail, and any other month with day 1. For example, switching back to the current month
        // on day 12 calls loadMonth(year, month, 12).
        mCalendarView.setOnMonthChangeListener((year, month) -> {
            effectByDay.clear();
            if (year == mCalendarView.getCurYear() && month == Integer.parseInt(DateUtil.getCurrentMonth())) {
                loadMonth(year, month, (Integer.parseInt(DateUtil.getCurrentDay())));
            } else {
                loadMonth(year, month, 1);
            }

        });
    }

    /**
     * Requests the month's day records with year and month as unpadded strings (month 3 is sent as
     * "3"), then rebuilds effectByDay and the summary line. If the given day has a record, it
     * shows that day's detail.
     */
    private void loadTimeReport(String year, String month, int day) {

        // extras is shared with loadLoginDates, so clearing it here also removes any keys set for
        // an earlier request.
        extras.clear();
        extras.put("year", year);
        extras.put("month", month);
        HttpClient.post("https://app.example/student/totalReport/getTimeReport", extras, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {

            }

            @Override
            public void onResponse(String response) {
                // Both are reset before the loop so that repeated responses do not add up.
                qualifiedDayCount = 0;
                effectByDay.clear();
                TimeRetroBean retroBean = new Gson().fromJson(response, TimeRetroBean.class);
                recycler.setLayoutManager(new LinearLayoutManager(DurationReportActivity2.this));
                List<TimeRetroBean.DataBean> data = retroBean.getData();
                for (int i = 0; i < data.size(); i++) {
                    String dateString = DateUtil.formatStudyDate(data.get(i).getStudyDate());
                    // The formatted study date is parsed as an integer and used as the key.
                    // Lookups use the calendar's day number, so this value must be the day of the
                    // month. A later record with the same day replaces the earlier one in the map,
                    // but both still count toward the totals below.
                    int parseInt = Integer.parseInt(dateString);
                    effectByDay.put(parseInt, data.get(i));

                    // Integer division comes before the comparison. For example, 2700 / 60 = 45
                    // counts as qualified, while 2699 / 60 = 44 does not.
                    if ((data.get(i).getEffectTime() / 60) >= 45) {
                        qualifiedDayCount++;//判断达标
                    }
                }
                //学习天数
                int size = data.size();
                // Total days is the number of records returned, not the number of distinct keys in
                // effectByDay.
                tv_text.setText("共学习" + size + "天，学习达标天数" + qualifiedDayCount + "天。");

                if (data.size() > 0) {
                    // If the list is non-empty but the requested day has no record, the detail and
                    // no-data views keep their current visibility.
                    TimeRetroBean.DataBean dayDataBean = effectByDay.get(day);
                    if (dayDataBean != null) {
                        reData.setVisibility(View.VISIBLE);
                        imgNodata.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.GONE);
                        showDayDetail(dayDataBean);
                    }
                } else {
                    reData.setVisibility(View.GONE);
                    imgNodata.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    private void showDayDetail(TimeRetroBean.DataBean dayDataBean) {
        //有效时长
        int effectTime = dayDataBean.getEffectTime() / 60;
        // Three tiers on whole minutes: below 30, 30 to 44, and 45 or more. For example, 1799 / 60
        // = 29 falls in the first tier and 1800 / 60 = 30 in the second. The top bound matches the
        // qualified-day rule.
        if (effectTime < 30) {
            reOther.setBackground(getResources().getDrawable(R.drawable.shape_duration_bg));
            tvZuroiTime.setTextColor(Color.parseColor("#F43434"));
            tvZurText.setTextColor(Color.parseColor("#F43434"));
        } else if (effectTime >= 30 && effectTime < 45) {
            reOther.setBackground(getResources().getDrawable(R.drawable.shape_efficiency_bg));
            tvZuroiTime.setTextColor(Color.parseColor("#FF7200"));
            tvZurText.setTextColor(Color.parseColor("#FF7200"));
        } else if (effectTime >= 45) {
            reOther.setBackground(getResources().getDrawable(R.drawable.shape_zuo_bg));
            tvZuroiTime.setTextColor(Color.parseColor("#00AF90"));
            tvZurText.setTextColor(Color.parseColor("#00AF90"));
        }

        //效率
        int efficiency = dayDataBean.getEfficiency();
        // Efficiency uses the same three drawables and colours with bounds 60 and 80. For example,
        // 79 is the middle tier and 80 is the top tier.
        if (efficiency < 60) {
            reEfficiency.setBackground(getResources().getDrawable(R.drawable.shape_duration_bg));
            tvEfficiency.setTextColor(Color.parseColor("#F43434"));
            tvEffText.setTextColor(Color.parseColor("#F43434"));
        } else if (efficiency >= 60 && efficiency < 80) {
            reEfficiency.setBackground(getResources().getDrawable(R.drawable.shape_efficiency_bg));
            tvEfficiency.setTextColor(Color.parseColor("#FF7200"));
            tvEffText.setTextColor(Color.parseColor("#FF7200"));
        } else if (efficiency >= 80) {
            reEfficiency.setBackground(getResources().getDrawable(R.drawable.shape_zuo_bg));
            tvEfficiency.setTextColor(Color.parseColor("#00AF90"));
            tvEffText.setTextColor(Color.parseColor("#00AF90"));
        }

        // The label is built from the calendar's selected day rather than from the record, so it
        // assumes the record belongs to the current selection.
        Calendar selectedCalendar = mCalendarView.getSelectedCalendar();
        tvDate.setText(selectedCalendar.getMonth() + "月" + selectedCalendar.getDay() + "日的详细时长：");

        // Effective and online times are passed raw to DateUtil.formatTime; only the tier checks
        // divide by 60.
        tvZuroiTime.setText(DateUtil.formatTime(dayDataBean.getEffectTime()));
        tvEfficiency.setText(dayDataBean.getEfficiency() + "%");
        tvOnline.setText("在线时长：" + DateUtil.formatTime(dayDataBean.getOnlineTime()));

        //根据不同的类型显示不同的时长
        int dcwEffectTime = dayDataBean.getDcwEffectTime();
        int dcwOnlineTime = dayDataBean.getDcwOnlineTime();
        int grammarEffectTime = dayDataBean.getGrammarEffectTime();
        int grammarOnlineTime = dayDataBean.getGrammarOnlineTime();
        int syncSentenceEffectTime = dayDataBean.getSyncSentenceEffectTime();
        int syncSentenceOnlineTime = dayDataBean.getSyncSentenceOnlineTime();
        int zkQFWEffectTime = dayDataBean.getZkQFWEffectTime();
        int zkQFWOnlineTime = dayDataBean.getZkQFWOnlineTime();
        int gkQFWEffectTime = dayDataBean.getGkQFWEffectTime();
        int gkQFWOnlineTime = dayDataBean.getGkQFWOnlineTime();
        int spokenEffectTime = dayDataBean.getSpokenEffectTime();
        int spokenOnlineTime = dayDataBean.getSpokenOnlineTime();
        int readEffectTime = dayDataBean.getReadEffectTime();
        int readOnlineTime = dayDataBean.getReadOnlineTime();
        int writingEffectTime = dayDataBean.getWritingEffectTime();
        int writingOnlineTime = dayDataBean.getWritingOnlineTime();
        List<DurBean> durBeanList = new ArrayList<>();
        // A module row is added only when its effective time is nonzero, and its online time is
        // shown even when it is zero. The order of these checks sets the order of the rows, and
        // both values are passed as unformatted number strings.
        if (dcwEffectTime != 0) {
            durBeanList.add(new DurBean("单词王", dcwEffectTime + "", dcwOnlineTime + ""));
        }
        if (grammarEffectTime != 0) {
            durBeanList.add(new DurBean("语法通", grammarEffectTime + "", grammarOnlineTime + ""));
        }
        if (syncSentenceEffectTime != 0) {
            durBeanList.add(new DurBean("同步句子", syncSentenceEffectTime + "", syncSentenceOnlineTime + ""));
        }
        if (zkQFWEffectTime != 0) {
            durBeanList.add(new DurBean("中考抢分王", zkQFWEffectTime + "", zkQFWOnlineTime + ""));
        }
        if (gkQFWEffectTime != 0) {
            durBeanList.add(new DurBean("高考抢分王", gkQFWEffectTime + "", gkQFWOnlineTime + ""));
        }
        if (spokenEffectTime != 0) {
            durBeanList.add(new DurBean("口语训练", spokenEffectTime + "", spokenOnlineTime + ""));
        }
        if (readEffectTime != 0) {
            durBeanList.add(new DurBean("阅读通", readEffectTime + "", readOnlineTime + ""));
        }
        if (writingEffectTime != 0) {
            durBeanList.add(new DurBean("写作通", writingEffectTime + "", writingOnlineTime + ""));
        }

        // When no module has effective time, the no-data views are shown and no new adapter is
        // set.
        if (durBeanList.size() == 0) {
            reData.setVisibility(View.GONE);
            imgNodata.setVisibility(View.VISIBLE);
            tv_nodata.setVisibility(View.VISIBLE);
        } else {
            DurationAdapter durationAdapter = new DurationAdapter(durBeanList);
            recycler.setAdapter(durationAdapter);
        }

    }

    private void loadMonth(int year, int month, int day) {
        // Example: month 3 sends "<year>-03" to the login-date request and month 11 sends
        // "<year>-11". The unpadded year and month go on to the time report.
        tvYear.setText(year + "年" + month + "月");
        String monthNum = month + "";
        if (monthNum.length() == 1) {
            loadLoginDates(year + "-" + "0" + month, year, month, day);
        } else {
            loadLoginDates(year + "-" + month, year, month, day);
        }

    }

    //获取该月份用户登录的日期信息
    private void loadLoginDates(String month, int year, int monthNumber, int day) {
        String yearString = year + "";
        String monthString = monthNumber + "";
        // The order matters because extras is shared. loadTimeReport clears the map and puts year
        // and month, and then month is overwritten here with the padded year-month value, so this
        // request carries year plus the padded month.
        loadTimeReport(yearString, monthString, day);
        extras.put("month", month);
        HttpClient.post("https://app.example/student/user/getUserLoginDateOfMonth", extras, new ResponseTCallBack<UserLoginData>() {
            @Override
            protected void onSuccess(UserLoginData responseData) {
                // A null body is ignored, and the calendar keeps its earlier marks.
                if (responseData == null)
                    return;

                List<Long> dateList = responseData.getDateList();//登录时间的时间戳
                HashMap<String, Calendar> map = new HashMap<>();//登录时间容器集合

                for (int i = 0; i < dateList.size(); i++) {
                    //时间戳转换常规的时间
                    String loginDate = formatDate(dateList.get(i));
                    // formatDate yields yyyy-MM-dd in the device's default time zone, so splitting
                    // on '-' gives year, month and day. Every login day gets the same mark colour
                    // and text.
                    String[] splits = loginDate.split("-");
                    Calendar scheme = buildScheme(Integer.parseInt(splits[0]), Integer.parseInt(splits[1]), Integer.parseInt(splits[2]), Color.parseColor("#0DCE95"), "多");
                    map.put(scheme.toString(), scheme);
                }

                // The calendar receives the whole map in a single call, after the loop finishes.
                mCalendarView.setSchemeDate(map);
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    /**
     * Builds a calendar day that carries a mark colour and text for setSchemeDate. month is
     * 1-based, as parsed from the MM part of the formatted date.
     */
    private Calendar buildScheme(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Converts epoch milliseconds to a yyyy-MM-dd string using a new formatter on each call.
     */
    private String formatDate(Long date) {

        Date dateDate = new Date();
        dateDate.setTime(date);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String time = formatter.format(dateDate);

        return time;
    }


    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        tvYear.setVisibility(View.VISIBLE);
        int year = calendar.getYear();
        String str = calendar.getMonth() + "月 " + year;

        SpannableString monthYearText = new SpannableString(str);
        monthYearText.setSpan(new ForegroundColorSpan(Color.parseColor("#FE9B73")), 0, monthYearText.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //加粗
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        monthYearText.setSpan(boldSpan, 0, monthYearText.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvYear.setText(monthYearText);

    }


    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onYearChange(int year) {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showToast2(String s) {

    }

    @Override
    public void showResult(boolean b, String s) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void initListener() {


    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_duration_report2;
    }
}
