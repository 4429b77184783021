/*
 * Draws one bar chart per report item, and the item's list position chooses the metric: 0 learning
 * totals, 1 review totals, 2 effective time in hours, 3 the integral value. convert records the
 * position in a field, stores the item's totals, and calls setupChart, which builds the X axis
 * labels, the Y axis range, the limit lines and the data. The axis fields and position are shared
 * between these helpers, so they describe only the item currently being bound. A static helper
 * also formats second counts as clock text.
 */
package com.pridalia.app.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.pridalia.app.R;
import com.pridalia.app.entity.WeekBean;
import com.pridalia.app.entity.WeekReportBean;
import com.pridalia.app.entity.WeekTotalBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class WeekReportAdapter extends BaseQuickAdapter<WeekReportBean, BaseViewHolder> implements OnChartValueSelectedListener {
    private Typeface typeface;
    private boolean weekMode;
    /**
     * Only the week numbers are read from these, to build the X axis labels.
     */
    private List<WeekBean> weekBeans;
    private List<WeekTotalBean> weekTotalBeans;
    /**
     * Set by convert before each chart is built and read by initYAxis to pick the Y range, so it
     * holds a meaningful value only during a convert call.
     */
    private int position;

    public WeekReportAdapter(@Nullable List<WeekReportBean> data, Typeface typeface, boolean weekMode, ArrayList<WeekBean> weekBeans) {
        super(R.layout.item_week_report_layout, data);
        this.typeface = typeface;
        this.weekMode = weekMode;
        this.weekBeans = weekBeans;

    }

    /**
     * Bar colors and fade drawables are indexed by chart type, so the type must stay between 0 and
     * 3.
     */
    private String[] colors = new String[]{
            "#0E9CFF", "#CF8484", "#72B674", "#E190B4"
    };
    private int[] fadeDrawables = new int[]{
            R.drawable.fade_blue, R.drawable.fade_yellow, R.drawable.fade_green, R.drawable.fade_red
    };

    /**
     * Sets the left axis range per metric: 0–2000 for learning, 0–1000 for review, 0–20 for hours,
     * 0–600 for the integral. Any other position keeps the chart's default range. The right axis
     * is turned off, so only the left one shows.
     */
    private void initYAxis(BarChart chart) {
        yAxis = chart.getAxisLeft();

        yAxis.setDrawGridLines(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        switch (position) {
            case 0:
                yAxis.setAxisMaximum(2000f);
                yAxis.setAxisMinimum(0f);
                break;


            case 1:
                yAxis.setAxisMaximum(1000f);
                yAxis.setAxisMinimum(0f);
                break;
            case 2:
                yAxis.setAxisMaximum(20f);
                yAxis.setAxisMinimum(0f);
                break;
            case 3:
                yAxis.setAxisMaximum(600f);
                yAxis.setAxisMinimum(0f);
                break;
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WeekReportBean item) {

        helper.setText(R.id.tv_title, item.getName());
        BarChart charts = helper.getView(R.id.charts);
        View viewTag = helper.getView(R.id.view_tag);
        position = helper.getLayoutPosition();
        // Positions past 3 keep the tag view's old background, since no case matches.
        switch (helper.getLayoutPosition()) {
            case 0:
                viewTag.setBackground(mContext.getResources().getDrawable(R.color.view_bg1));
                break;
            case 1:
                viewTag.setBackground(mContext.getResources().getDrawable(R.color.view_bg2));
                break;
            case 2:
                viewTag.setBackground(mContext.getResources().getDrawable(R.color.view_bg3));
                break;
            case 3:
                viewTag.setBackground(mContext.getResources().getDrawable(R.color.view_bg4));
                break;
        }
        // Must be set before setupChart, which reads this field both for the X formatter's entry
        // count and for the bar values.
        weekTotalBeans = item.getWeekTotalBeanList();
        setupChart(charts, helper.getLayoutPosition());

    }

    /**
     * Filled by setupXAxis and initYAxis and read by addLimitLines.
     */
    private XAxis xAxis;                // X-axis of the chart
    private YAxis yAxis;                // Y-axis of the chart


    private void setupChart(BarChart chart, int position) {
        chart.setBackgroundColor(Color.WHITE);

        chart.getDescription().setEnabled(false);

        chart.setTouchEnabled(true);
        chart.setOnChartValueSelectedListener(this);

        chart.setDrawGridBackground(false);

        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        // force pinch zoom along both axis
        chart.setPinchZoom(true);

        // The order matters: addLimitLines uses both the xAxis and yAxis fields, so both axis
        // setups must run first.
        setupXAxis(chart);

        initYAxis(chart);

        addLimitLines();

        // The type passed here is the row's position, which picks both the metric and the bar
        // color.
        setChartData(chart, 7, 180, position);

        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
    }


    /**
     * The input is in seconds. For example, 3725 gives "01:02:05". At
     * exactly 3600 or below, no hours part is written, so 3600 gives "00:00".
     */
    public static String formatDuration(long totalSeconds) {
        StringBuffer sb = new StringBuffer();
        long hours = 0;
        //秒
        if (totalSeconds > 3600) {
            hours = totalSeconds / 3600;
            if (hours < 10) {
                sb.insert(0, "0" + hours + ":");
            } else {
                sb.insert(0, hours + ":");
            }

            // Both branches add the same minutes and seconds, taken from the remainder after whole
            // hours.
            sb = appendMinutesSeconds(totalSeconds, (int) ((totalSeconds % 3600) / 60), sb);
        } else {
            sb = appendMinutesSeconds(totalSeconds, (int) ((totalSeconds % 3600) / 60), sb);
        }

        return sb.toString();
    }

    /**
     * Appends "mm:ss" to sb, zero-padding each part to two digits, and returns the same buffer.
     */
    private static StringBuffer appendMinutesSeconds(long totalSeconds, int minute, StringBuffer sb) {
        if (minute < 10) {
            sb.append("0" + minute + ":");
        } else {
            sb.append("" + minute + ":");
        }

        // Since 3600 is a multiple of 60, this equals totalSeconds % 60, e.g. 3725 gives 5.
        int seconds = (int) (totalSeconds % 3600 % 60);

        if (seconds < 10) {
            sb.append("0" + seconds);
        } else {
            sb.append("" + seconds);
        }

        return sb;
    }


    private void setChartData(BarChart chart, int count, float range, int type) {
        // With no totals the chart gets no data at all.
        if (weekTotalBeans == null)
            return;
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        // Entry i becomes the bar at x = i + 1, so the first week sits at 1.
        for (int i = 0; i < weekTotalBeans.size(); i++) {
            WeekTotalBean weekTotalBean = weekTotalBeans.get(i);
            int totalLearning = weekTotalBean.getTotalLearning();//学习
            int totalReview = weekTotalBean.getTotalReview();//复习
            int totalEffectTime = weekTotalBean.getTotalEffectTime();//有效时间
            int integral = weekTotalBean.getIntegral();//积分
            switch (type) {
                case 0:
                    values.add(new BarEntry(i + 1f, totalLearning));
                    break;
                case 1:
                    values.add(new BarEntry(i + 1f, totalReview));
                    break;
                // Seconds become hours here, e.g. 5400 becomes 1.5, matching the 0–20 range set
                // for this type.
                case 2:
                    //有效时长
                    values.add(new BarEntry(i + 1f, totalEffectTime / 3600f));
                    break;
                case 3:
                    values.add(new BarEntry(i + 1f, integral));
                    break;
            }

        }

        BarDataSet set1;

        // A recycled chart that already holds data keeps its data set and styling and only gets
        // new values. A fresh chart gets a new set colored by type.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {

            set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            set1 = new BarDataSet(values, "");
            set1.setDrawIcons(false);
            set1.setColor(Color.parseColor(colors[type]));
            set1.setValueTextSize(12f);
            set1.setFormLineWidth(0f);
            set1.setFormSize(0f);
            set1.setValueTextSize(9f);
            set1.setValueTextColor(Color.parseColor("#0E9CFF"));
            if (Utils.getSDKInt() >= 18) {
                ContextCompat.getDrawable(mContext, fadeDrawables[type]);
            }
            ArrayList dataSets = new ArrayList();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            BarData data = new BarData(dataSets);
            // With bars one x unit apart, a width of 0.4 leaves gaps between them.
            data.setBarWidth(0.4f);

            chart.setData(data);
        }

    }


    /**
     * Draws limit lines behind the bars on both axes and adds a dashed line at -30 to the left
     * axis.
     */
    private void addLimitLines() {
        LimitLine llXAxis = new LimitLine(9f, "Index 10");
        llXAxis.setLineWidth(4f);
        llXAxis.enableDashedLine(10f, 10f, 0f);
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        llXAxis.setTextSize(10f);
        llXAxis.setTypeface(typeface);

        LimitLine ll2 = new LimitLine(-30f, "Lower Limit");
        ll2.setLineWidth(4f);
        ll2.enableDashedLine(10f, 10f, 0f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.setTextSize(10f);
        ll2.setTypeface(typeface);

        YAxis leftAxis = yAxis;
        leftAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(ll2);
    }

    private List<String> labels = new ArrayList<>();

    /**
     * Adds one label per WeekBean, "第N周" in week mode and "第N月" otherwise.
     */
    private void setupXAxis(BarChart chart) {
        xAxis = chart.getXAxis();
        for (int i = 0; i < weekBeans.size(); i++) {
            int week = weekBeans.get(i).getWeekNum();
            if (weekMode) {
                labels.add("第" + week + "周");
            } else {
                labels.add("第" + week + "月");
            }
        }

        String[] labelsArr = labels.toArray(new String[labels.size()]);

        // A null weekTotalBeans counts as zero entries, as setChartData also allows null.
        LabelAxisFormatter formatter = new LabelAxisFormatter(labelsArr, weekTotalBeans == null ? 0 : weekTotalBeans.size());
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // With minimum 0.5 and maximum 7.5, the axis shows seven slots centered on x = 1 to 7,
        // where setChartData places the bars.
        xAxis.setAxisMaximum(7.5f);
        xAxis.setAxisMinimum(0.5f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(formatter);
    }

    /**
     * Registered in setupChart as the chart's selection listener, so selecting or clearing a bar
     * does nothing.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
