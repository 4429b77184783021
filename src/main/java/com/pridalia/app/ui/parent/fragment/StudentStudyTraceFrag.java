/*
 * Shows a parent a student's study report for a date range. It fetches a list of course records,
 * sums them into totals, and pages the detail list ten rows at a time. Lifecycle setup builds the
 * list header, footer, dialogs and search popup before initData sets a default range and calls
 * loadReport. Any change of range, whether from a preset in the popup or from two picked dates,
 * writes selectedStartDate and selectedEndDate and then calls loadReport again. Each response
 * replaces allCourses, which the statistics and the load-more footer both read.
 */
package com.pridalia.app.ui.parent.fragment;

import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.adapter.StudyTraceListAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.dialog.CustomDatePickerDialog;
import com.pridalia.app.dialog.LoadingDialog;
import com.pridalia.app.dialog.SearchOptionPopup;
import com.pridalia.app.entity.CourseEntity;
import com.pridalia.app.listener.ClickListener;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.DateUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.view.CustomListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registered as a ClickListener so the ButterKnife-bound onClick below can serve the search bar
 * and both date fields.
 */
public class StudentStudyTraceFrag extends BaseFragment implements ClickListener {
    @BindView(R.id.search_type)
    AppCompatTextView searchType;
    @BindView(R.id.startDate)
    AppCompatEditText startDate;
    @BindView(R.id.endDate)
    AppCompatEditText endDate;
    @BindView(R.id.dateLayout)
    LinearLayout dateLayout;
    @BindView(R.id.totalValidTime)
    TextView totalValidTime;
    @BindView(R.id.studyEffect)
    TextView studyEffect;
    @BindView(R.id.totalLearn)
    TextView totalLearn;
    @BindView(R.id.totalWord)
    TextView totalWord;
    @BindView(R.id.learnCount)
    TextView learnCount;
    @BindView(R.id.listenCount)
    TextView listenCount;
    @BindView(R.id.writeCount)
    TextView writeCount;
    @BindView(R.id.totalSentence)
    TextView totalSentence;
    @BindView(R.id.sentenceLearn)
    TextView sentenceLearn;
    @BindView(R.id.sentenceTranslate)
    TextView sentenceTranslate;
    @BindView(R.id.sentenceWrite)
    TextView sentenceWrite;
    @BindView(R.id.totalReviewed)
    TextView totalReviewed;
    @BindView(R.id.wordReview)
    TextView wordReview;
    @BindView(R.id.reviewLearn)
    TextView reviewLearn;
    @BindView(R.id.reviewListen)
    TextView reviewListen;
    @BindView(R.id.reviewWrite)
    TextView reviewWrite;
    @BindView(R.id.sentenceReview)
    TextView sentenceReview;
    @BindView(R.id.reviewSentenceLearn)
    TextView reviewSentenceLearn;
    @BindView(R.id.reviewSentenceTranslate)
    TextView reviewSentenceTranslate;
    @BindView(R.id.reviewSentenceWrite)
    TextView reviewSentenceWrite;
    @BindView(R.id.reportListView)
    CustomListView reportListView;
    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScroll;
    @BindArray(R.array.study_report_search_option)
    String[] options;
    /**
     * The current query range, sent as startDate and endDate on every request. Presets, the date
     * pickers and initData all write these fields.
     */
    public String selectedStartDate;
    public String selectedEndDate;
    StudyTraceListAdapter studyTraceAdapter;
    View headerView;
    View footerView;
    AppCompatTextView loadingText;
    LoadingDialog loadingDialog;
    CustomDatePickerDialog startDatePicker;
    CustomDatePickerDialog endDatePicker;
    /**
     * The rows handed to the adapter: a growing prefix of allCourses, extended ten at a time by
     * the footer.
     */
    ArrayList<CourseEntity> shownCourses;
    /**
     * The full result of the last successful request. It stays null until one arrives, and the
     * totals are always computed from it rather than from the visible page.
     */
    ArrayList<CourseEntity> allCourses;
    private SearchOptionPopup searchPopup;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_study_trace_parent, container, false);
    }

    @Override
    protected void initViews(View view) {
        // The header is added once here and stays for the fragment's life, unlike the footer,
        // which is added and removed for each result set.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_header, null);
        TextView information = (TextView) headerView.findViewById(R.id.description);
        information.setText("详细记录");
        reportListView.addHeaderView(headerView);

        // The footer is inflated once and reused. Its loading text acts as the "load more" control
        // wired up in initListeners.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_footer, null);
        loadingText = (AppCompatTextView) footerView.findViewById(R.id.loading);

        startDatePicker = new CustomDatePickerDialog(mActivity);
        endDatePicker = new CustomDatePickerDialog(mActivity);
        loadingDialog = new LoadingDialog(mActivity);
        searchPopup = new SearchOptionPopup(mActivity);
        // Hides one entry of the shared search popup, so this screen offers only the date presets
        // and the custom date search.
        searchPopup.getContentView().findViewById(R.id.program_follow).setVisibility(View.GONE);
        searchPopup.setCancelable(false);
    }

    @Override
    protected void initData() {
        // The first assignment only seeds selectedEndDate for the next line. Both fields then end
        // up as the day before today, the same range the yesterday preset sets.
        selectedStartDate = selectedEndDate = DateUtil.getToday();

        selectedEndDate = selectedStartDate = DateUtil.addDays(selectedEndDate, -1);

        loadingDialog.setMessageResId(R.string.loading);
        shownCourses = new ArrayList<>();
        // The adapter is built over the same list object that handleResponse and the footer click
        // later clear and fill.
        studyTraceAdapter = new StudyTraceListAdapter(mActivity, shownCourses);
        reportListView.setAdapter(studyTraceAdapter);
        loadReport();
    }

    /**
     * Reloads the report for the current range and resets paging. It can run many times, from
     * initData, a preset, or a completed pair of picked dates.
     */
    public void loadReport() {
        // Drops any footer left from the previous result so it is never attached twice. The
        // response handler adds it back only when more than ten rows arrive.
        reportListView.removeFooterView(footerView);
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("startDate", selectedStartDate);
        params.put("endDate", selectedEndDate);
        // The user id is the stored value under the "account" key.
        params.put("userId", SpUtil.getInstance().getString("account"));
        HttpClient.post("http://api.study-platform.example/app/parent/getPeriodReportList", params, new ResponseTCallBack<BaseInfo<ArrayList<CourseEntity>>>() {
            @Override
            protected void onSuccess(BaseInfo<ArrayList<CourseEntity>> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(IOException e) {
                // On a network failure only the dialog closes; the rows, totals and visibility
                // from the previous load stay on screen.
                loadingDialog.dismiss();
            }

            protected void handleResponse(BaseInfo<ArrayList<CourseEntity>> response) {
                loadingDialog.dismiss();
                // The visible list is emptied before the result code is checked, so an error
                // response also starts from an empty list.
                shownCourses.clear();
                if (response.getCode() == ResultCodes.SUCCESS) {
                    allCourses = response.getData();
                    // When the range has no records, the whole scroll area is hidden, and the
                    // totals from any earlier load are left unchanged.
                    if (allCourses == null || allCourses.size() == 0) {
                        nestedScroll.setVisibility(View.GONE);
                    } else {
                        nestedScroll.setVisibility(View.VISIBLE);
                        // Only the first ten rows are shown, and the footer is added only then.
                        // For example, 25 records show rows 0 to 9 with the footer, while 8
                        // records show all of them without one.
                        if (allCourses.size() > 10) {
                            reportListView.addFooterView(footerView);
                            shownCourses.addAll(allCourses.subList(0, 10));
                        } else {
                            shownCourses.addAll(allCourses);
                        }
                        studyTraceAdapter.setData(shownCourses);
                        updateStatistics();
                    }
                } else {
                    ToastUtil.show(response.getMessage());
                }
            }
        });
    }

    /**
     * Totals cover every record in allCourses, not just the rows on screen. Time is summed over
     * all records, and the counts are summed by device type.
     */
    private void updateStatistics() {
        long onlineTime = 0L;
        long effectTime = 0L;
        int word_learn = 0, word_write = 0, word_listen = 0;
        int sentence_learn = 0, sentence_write = 0, sentence_translate = 0;
        int word_learn_review = 0, word_listen_review = 0, word_write_review = 0;
        int sentence_learn_review = 0, sentence_write_review = 0, sentence_translate_review = 0;
        for (CourseEntity course : allCourses) {
            onlineTime += course.getOnlineTime();
            effectTime += course.getEffectTime();
            // Records with no device type name still count toward the time totals above, but add
            // no word or sentence counts.
            if (TextUtils.isEmpty(course.getDeviceTypeName())) continue;
            switch (course.getDeviceTypeName()) {
                case "智能记忆":
                    word_learn_review += course.getWordsReviewed();
                    // For each type, the learned count is dropped plus learned, and the review
                    // count is taken from getWordsReviewed. A device type name outside the six
                    // cases adds nothing.
                    word_learn += course.getWordsDropped() + course.getWordsLearned();
                    break;
                case "智能默写":
                    word_write_review += course.getWordsReviewed();
                    word_write += course.getWordsDropped() + course.getWordsLearned();
                    break;
                case "智能听写":
                    word_listen_review += course.getWordsReviewed();
                    word_listen += course.getWordsDropped() + course.getWordsLearned();
                    break;
                case "例句听力":
                    sentence_learn_review += course.getWordsReviewed();
                    sentence_learn += course.getWordsDropped() + course.getWordsLearned();
                    break;
                case "例句默写":
                    sentence_write_review += course.getWordsReviewed();
                    sentence_write += course.getWordsDropped() + course.getWordsLearned();
                    break;
                case "例句翻译":
                    sentence_translate_review += course.getWordsReviewed();
                    sentence_translate += course.getWordsDropped() + course.getWordsLearned();
                    break;
            }
        }
        // A zero online total skips the division and shows default values. Otherwise the ratio of
        // effective to online time is passed in, for example 1800 over 3600 gives 0.5.
        if (onlineTime != 0L) {
            studyEffect.setText(HtmlUtils.formatPercent(effectTime / ((float) onlineTime)));
            // The effective-time sum is narrowed to int for formatting.
            totalValidTime.setText(DateUtil.formatTime((int) effectTime));
        } else {
            totalValidTime.setText(R.string.default_time);
            studyEffect.setText("0%");
        }
        reviewListen.setText(String.valueOf(word_listen_review));
        reviewLearn.setText(String.valueOf(word_learn_review));
        reviewWrite.setText(String.valueOf(word_write_review));
        reviewSentenceLearn.setText(String.valueOf(sentence_learn_review));
        reviewSentenceWrite.setText(String.valueOf(sentence_write_review));
        reviewSentenceTranslate.setText(String.valueOf(sentence_translate_review));
        // Group totals are sums of the per-type counters shown on the lines above: three word
        // types, three sentence types, then all six together.
        wordReview.setText(String.valueOf(word_listen_review + word_learn_review + word_write_review));
        sentenceReview.setText(String.valueOf(sentence_write_review + sentence_translate_review + sentence_learn_review));
        totalReviewed.setText(String.valueOf(word_listen_review + word_learn_review + word_write_review + sentence_write_review + sentence_translate_review + sentence_learn_review));
        learnCount.setText(String.valueOf(word_learn));
        listenCount.setText(String.valueOf(word_listen));
        writeCount.setText(String.valueOf(word_write));
        sentenceLearn.setText(String.valueOf(sentence_learn));
        sentenceWrite.setText(String.valueOf(sentence_write));
        sentenceTranslate.setText(String.valueOf(sentence_translate));
        totalWord.setText(String.valueOf(word_write + word_learn + word_listen));
        totalSentence.setText(String.valueOf(sentence_write + sentence_translate + sentence_learn));
        totalLearn.setText(String.valueOf(word_write + word_learn + word_listen + sentence_write + sentence_translate + sentence_learn));
    }

    @Override
    protected void initListeners() {
        searchPopup.setOnOptionClickListener(new ClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing the custom date search only reveals the date fields and does not query.
                // The request waits until both dates are picked.
                if (view.getId() == R.id.search_by_date) {
                    dateLayout.setVisibility(View.VISIBLE);
                    searchType.setText(options[6]);
                } else {
                    dateLayout.setVisibility(View.GONE);
                    // Clearing both fields makes the pickers' "other field is set" checks fail
                    // until the user fills both again, so a single pick after a preset does not
                    // reload.
                    startDate.setText(null);
                    endDate.setText(null);
                    applySearchOption(view.getId());
                    loadReport();
                }
            }
        });
        searchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.7 window dimming applied when the popup was opened from the search
                // bar.
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
        endDatePicker.setOnDateSelectedListener(new CustomDatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day, String dateDesc) {
                endDate.setText(dateDesc);
                selectedEndDate = dateDesc;
                // A reload happens only once both date fields hold text. The start picker below
                // uses the same rule.
                if (!TextUtils.isEmpty(HtmlUtils.getText(startDate)))
                    loadReport();
            }
        });

        startDatePicker.setOnDateSelectedListener(new CustomDatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day, String dateDesc) {
                startDate.setText(dateDesc);
                selectedStartDate = dateDesc;
                if (!TextUtils.isEmpty(HtmlUtils.getText(endDate)))
                    loadReport();
            }
        });

        loadingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer exists only after a load of more than ten records, so allCourses is
                // set whenever this runs. For example, with 25 records: 10 shown leaves 15, so ten
                // more are added; then 5 remain, so those 5 are added and the footer is removed.
                int remain = allCourses.size() - shownCourses.size();
                if (remain < 0)
                    return;
                else if (remain > 10) {
                    shownCourses.addAll(allCourses.subList(shownCourses.size(), shownCourses.size() + 10));
                } else {
                    shownCourses.addAll(allCourses.subList(shownCourses.size(), shownCourses.size() + remain));
                    reportListView.removeFooterView(footerView);
                }
                studyTraceAdapter.setData(shownCourses);
            }
        });

    }

    /**
     * Maps a popup option id to a range and a label, with the end date inclusive. Last three days
     * is today minus 2 through today, and last seven days is today minus 6 through today. An
     * unmatched id leaves the range unchanged, so the following loadReport repeats the previous
     * query.
     */
    private void applySearchOption(int resId) {
        switch (resId) {
            case R.id.today:
                selectedStartDate = selectedEndDate = DateUtil.getToday();
                searchType.setText(options[0]);
                break;
            case R.id.yesterday:
                searchType.setText(options[1]);
                selectedEndDate = DateUtil.getToday();
                // The end is first set to today only as the base for subtracting one day, and then
                // both ends get that result.
                selectedEndDate = selectedStartDate = DateUtil.addDays(selectedEndDate, -1);
                break;
            case R.id.last_three_days:
                searchType.setText(options[2]);
                selectedEndDate = DateUtil.getToday();
                selectedStartDate = DateUtil.addDays(selectedEndDate, -2);
                break;
            case R.id.last_seven_days:
                searchType.setText(options[3]);
                selectedEndDate = DateUtil.getToday();
                selectedStartDate = DateUtil.addDays(selectedEndDate, -6);
                break;
            case R.id.this_month:
                searchType.setText(options[4]);
                selectedStartDate = DateUtil.startOfMonth();
                selectedEndDate = DateUtil.getToday();
                break;
            case R.id.last_month:
                searchType.setText(options[5]);
                selectedStartDate = DateUtil.startOfLastMonth();
                selectedEndDate = DateUtil.endOfLastMonth();
                break;
        }
    }

    @OnClick({R.id.layout_search, R.id.startDate, R.id.endDate})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_search:
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                // Dims the window while the popup shows. The dismiss listener restores full
                // opacity.
                lp.alpha = 0.7f;
                mActivity.getWindow().setAttributes(lp);
                searchPopup.showAtLocation(startDate, Gravity.CENTER, 0, 0);
                break;
            case R.id.startDate:
                // The start picker's latest allowed date is the chosen end date if one is set,
                // otherwise the current time.
                if (!TextUtils.isEmpty(HtmlUtils.getText(endDate)))
                    startDatePicker.setMaxDate(DateUtil.parseDate(HtmlUtils.getText(endDate)));
                else
                    startDatePicker.setMaxDate(System.currentTimeMillis());
                startDatePicker.show();
                break;
            case R.id.endDate:
                // When a start date is set, it becomes the end picker's earliest allowed date.
                if (!TextUtils.isEmpty(HtmlUtils.getText(startDate)))
                    endDatePicker.setMinDate(DateUtil.parseDate(HtmlUtils.getText(startDate)));
                else
                    endDatePicker.setMaxDate(System.currentTimeMillis());
                endDatePicker.show();
                break;
        }
    }

}
