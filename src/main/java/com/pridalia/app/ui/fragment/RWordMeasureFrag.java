/*
 * Shows the user's vocabulary quiz results as a line chart, with one point per record and a dashed
 * line at the average. initData creates the empty lists and starts loadRecords, and initViews
 * builds the chart through initChart. When the request succeeds, the callback refills records and
 * entries and then calls refreshChart, which uses the leftAxis and lineDataSet fields that
 * initChart set, so initChart must have run by then. The axis labels and the tap marker both read
 * records by x index, so records and entries must stay in step. The measure button opens
 * RWordMeasureActivity for a result.
 */
package com.pridalia.app.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.dialog.LoadingDialog;
import com.pridalia.app.entity.CommonEntity;
import com.pridalia.app.ui.activity.RWordMeasureActivity;
import com.pridalia.app.util.DateUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.view.CustomMarkView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RWordMeasureFrag extends BaseFragment {


    /**
     * Filled by RWordMeasureFrag_ViewBinding from the view with id chart.
     */
    @BindView(R.id.chart)
    LineChart mLineChar;
    /**
     * The chart's only data set. initChart builds it over the entries list, and each refresh
     * reuses it.
     */
    LineDataSet lineDataSet;
    /**
     * Holds one point per record: x is the record's position (or 1 for a lone record) and y is its
     * vocabulary. Each successful load clears and refills it.
     */
    ArrayList<Entry> entries;
    /**
     * The last loaded records. The x-axis formatter indexes into this list, so it must match
     * entries.
     */
    List<CommonEntity> records;
    YAxis leftAxis;
    /**
     * Sum of the loaded records' vocabulary, for the average line.
     */
    int totalVocabulary = 0;

    @Override
    protected void initData() {
        // Both lists exist before the request goes out, because onSuccess calls entries.clear()
        // and the formatter reads records.size().
        records = new ArrayList<>();
        entries = new ArrayList<>();
        loadRecords();
    }

    /**
     * Sets the chart's look, both axes, the styled data set and the date marker. It does not load
     * data; refreshChart supplies that later.
     */
    private void initChart() {
        mLineChar.getLegend().setEnabled(false);
        mLineChar.getDescription().setEnabled(false);
        mLineChar.setDrawGridBackground(false);
        mLineChar.setDrawMarkers(true);
        mLineChar.setTouchEnabled(true);
        mLineChar.setDragEnabled(true);
        mLineChar.setDoubleTapToZoomEnabled(true);

        mLineChar.getAxisRight().setEnabled(false);

        mLineChar.animateXY(500, 500);

        XAxis xAxis = mLineChar.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.GRAY);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(7);
        // Granularity 1 keeps x labels on whole numbers, which the formatter then uses as record
        // indices.
        xAxis.setGranularity(1f);
        // Fixing the minimum at 0 keeps x = 0 on the axis, so a lone record plotted at x = 1 sits
        // away from the left edge.
        xAxis.setAxisMinimum(0f);
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.text_gray_2));
        xAxis.setLabelRotationAngle(60f);

        leftAxis = mLineChar.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisLineColor(Color.GRAY);
        leftAxis.setGridColor(Color.GRAY);
        leftAxis.setGranularity(1f);
        leftAxis.setTextColor(ContextCompat.getColor(context, R.color.text_gray_2));
        // The average limit line added in refreshChart is drawn behind the plotted line.
        leftAxis.setDrawLimitLinesBehindData(true);


        lineDataSet = new LineDataSet(entries, null);
        lineDataSet.setColor(ContextCompat.getColor(context, R.color.green_light_1));
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setCircleHoleRadius(2f);
        lineDataSet.setCircleColor(ContextCompat.getColor(context, R.color.green_light_1));
        lineDataSet.setValueTextSize(9f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillColor(ContextCompat.getColor(context, R.color.green_light_1));
        lineDataSet.setDrawHighlightIndicators(false);

        // Turns an x value into the quiz date of the record at that position. For example, with
        // three records, x = 2 shows the date of records.get(2).
        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates toward zero, so 1.0 becomes index 1.
                int pos = (int) value;
                // A single record is plotted at x = 1, so x = 0 gets no label
                if (records.size() == 1) {
                    if (value == 0) {
                        return "";
                    } else {
                        return DateUtil.format(records.get(0).quizDate, "yyyy-MM-dd HH:mm");
                    }
                } else {
                    // With several records, point i was built from records.get(i), so the index
                    // lines up.
                    return DateUtil.format(records.get(pos).quizDate, "yyyy-MM-dd HH:mm");
                }

            }
        };


        // The marker gets the same formatter as the axis.
        MarkerView customMarkView = new CustomMarkView(getActivity(), formatter);
        customMarkView.setChartView(mLineChar);
        mLineChar.setMarker(customMarkView);
        mLineChar.setExtraRightOffset(30);


    }

    /**
     * Shows a loading dialog and posts an empty parameter map. On success it rebuilds records,
     * entries and the running total, then redraws the chart. The dialog is dismissed on both
     * success and failure.
     */
    public void loadRecords() {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageResId(R.string.loading);
        loadingDialog.show();
        HttpClient.post("https://app.learnsite.example/app/hcc/getVocabularyQuizRecordData"
                , new HashMap<>(), new ResponseTCallBack<BaseInfo<ArrayList<CommonEntity>>>() {
                    @Override
                    protected void onSuccess(BaseInfo<ArrayList<CommonEntity>> stringBaseInfo) {

                        records = stringBaseInfo.getData();
                        entries.clear();
                        // The total is reset so that repeated loads do not add onto the previous
                        // sum.
                        totalVocabulary = 0;
                        if (records.size() == 1) {
                            // A lone record goes at x = 1, and the formatter blanks the label at x
                            // = 0.
                            entries.add(new Entry(1, records.get(0).vocabulary));
                            totalVocabulary = records.get(0).vocabulary;
                        } else {
                            // For vocabularies 120, 80 and 100 this gives the points (0,120),
                            // (1,80) and (2,100) and a total of 300.
                            for (int i = 0; i < records.size(); i++) {
                                totalVocabulary += records.get(i).vocabulary;
                                entries.add(new Entry(i, records.get(i).vocabulary));
                            }
                        }

                        refreshChart();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(IOException e) {
                        // On failure the chart keeps whatever it showed before.
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Replaces the average line, sets the data and makes the chart recompute its ranges so the
     * axes fit the new values.
     */
    private void refreshChart() {
        // Average vocabulary, drawn as a limit line
        int itemVocabulary = records.isEmpty() ? 0 : totalVocabulary / records.size();
        LimitLine l1 = new LimitLine(itemVocabulary);
        l1.enableDashedLine(10f, 10f, 0f);
        l1.setLineWidth(0.5f);
        l1.setLabel(String.valueOf(itemVocabulary));
        l1.setLineColor(ContextCompat.getColor(context, R.color.green_light_1));
        l1.setTextColor(ContextCompat.getColor(context, R.color.green_light_1));
        l1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        l1.setTextSize(10f);
        // Removing the old line before adding the new one keeps a single average line across
        // reloads.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(l1);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet); // add the datasets
        // create a data object with the datasets
        LineData data = new LineData(dataSets);
        mLineChar.setData(data);

        // With the one set just added, this pushes the current entries into the set and has both
        // the data and the chart recalculate their min and max values.
        if (mLineChar.getData() != null &&
                mLineChar.getData().getDataSetCount() > 0) {
            lineDataSet = (LineDataSet) mLineChar.getData().getDataSetByIndex(0);
            lineDataSet.setValues(entries);
            mLineChar.getData().notifyDataChanged();
            mLineChar.notifyDataSetChanged();
        }
        // Asks the chart to redraw with the new data.
        mLineChar.invalidate();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showStatus(boolean hasData, String msg) {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout holding the chart and the measure view without attaching it to the
        // container.
        return inflater.inflate(R.layout.fragment_red_word_measure, container, false);
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews(View view) {
        initChart();
    }

    @Override
    protected void widgetClick(View v) {

    }

    @OnClick({R.id.measure})
    void onClick() {
        // Starts RWordMeasureActivity with request code 100.
        IntentUtil.startActivityForResult(activity, RWordMeasureActivity.class, 100);
    }
}
