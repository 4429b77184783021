package com.pridalia.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.constant.AppConstants;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;

/**
 * Quiz centre of the current program and study module: shows how many words were viewed, are
 * known (dropped) and new (learned), and starts the quiz of one of these groups or the dimension
 * test. Views are bound by QuizCenterActivity_ViewBinding.
 */
public class QuizCenterActivity extends BaseActivity {

    /**
     * These values are 1-based indexes into the ids arrays of mapQuizTypeId. Changing a value or
     * the order changes which quiz starts.
     */
    private static final int TYPE_LEARNED = 1;
    private static final int TYPE_DROPPED = 2;
    private static final int TYPE_VIEWED = 3;

    /**
     * These fields are not private so the binding class can set them.
     */
    TextView viewedTextView;
    TextView droppedTextView;
    TextView droppedNameTextView;
    TextView learnedTextView;
    TextView learnedNameTextView;
    RelativeLayout dimensionLayout;

    /**
     * The counts are 0 until the first response arrives, so a tap before that only shows the
     * prompt.
     */
    private int wordsCount;
    private int learnedCount;
    private int droppedCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quiz_center;
    }

    @Override
    protected void initView() {
        // Sentence modules get sentence labels and no dimension test.
        if (isSentenceModule()) {
            learnedNameTextView.setText(R.string.learned_sentence_quiz);
            droppedNameTextView.setText(R.string.dropped_sentence_quiz);
            // INVISIBLE keeps the row's space in the layout, unlike GONE.
            dimensionLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloaded on every start, so the counts are current after a quiz.
        loadWordStats();
    }

    /**
     * These three module types get the sentence labels and SentenceQuizActivity.
     */
    private boolean isSentenceModule() {
        return app.moduleType == 13 || app.moduleType == 14 || app.moduleType == 82;
    }

    private void loadWordStats() {
        // extras is reused; clearing it sends only these two parameters.
        extras.clear();
        extras.put("programName", app.programName);
        // The module type is sent as a string under "deviceType".
        extras.put("deviceType", String.valueOf(app.moduleType));
        HttpClient.post("https://app.studyhost.example/app/student/getProgramWordNum", extras, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                JSONObject json = JSON.parseObject(response);
                // An empty body parses to null and leaves the earlier counts in place.
                if (json == null) {
                    return;
                }
                // A missing count reads 0 and so blocks that quiz at the minimum-count check.
                wordsCount = json.getIntValue("wordsNum");
                learnedCount = json.getIntValue("wordsLearned");
                droppedCount = json.getIntValue("wordsDropped");
                viewedTextView.setText(String.valueOf(wordsCount));
                learnedTextView.setText(String.valueOf(learnedCount));
                droppedTextView.setText(String.valueOf(droppedCount));
            }

            @Override
            public void onFailure(IOException e) {
                // On failure the counts keep their earlier values.
                showToast(e.getMessage());
            }
        });
    }

    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.viewedLayout:
                // The viewed group uses the total count wordsNum.
                startQuiz(wordsCount, TYPE_VIEWED, R.string.viewed_quiz);
                break;
            case R.id.droppedLayout:
                startQuiz(droppedCount, TYPE_DROPPED, isSentenceModule() ? R.string.dropped_sentence_quiz : R.string.dropped_test);
                break;
            case R.id.learnedLayout:
                startQuiz(learnedCount, TYPE_LEARNED, isSentenceModule() ? R.string.learned_sentence_quiz : R.string.learned_test);
                break;
            case R.id.dimensionLayout:
                startDimension();
                break;
            default:
                break;
        }
    }

    private void startDimension() {
        Bundle bundle = new Bundle();
        bundle.putInt("title", R.string.dimension_test);
        bundle.putString("subtitle", app.programCNName);
        bundle.putString("programName", app.programName);
        // The dimension test needs no minimum count and always has quiz type id 1.
        bundle.putInt("quizTypeId", 1);
        IntentUtil.startActivity(this, WordQuizActivity.class, bundle);
    }

    /**
     * Opens the quiz for a group of count items under titleId. A count of 10 starts the quiz; 9
     * only shows the prompt.
     */
    private void startQuiz(int count, int type, int titleId) {
        // Fewer than 10 items only shows a prompt.
        if (count < 10) {
            DialogUtil.showDialog(this, R.string.prompt, R.string.count_sufficient, (dialog, which) -> dialog.dismiss());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("title", titleId);
        // The subtitle joins the program's Chinese name and the study mode name with " - ".
        bundle.putString("subtitle", app.programCNName + " - " + AppConstants.getStudyModeName(app.moduleType));
        bundle.putString("programName", app.programName);
        bundle.putInt("quizTypeId", mapQuizTypeId(type));
        if (isSentenceModule()) {
            IntentUtil.startActivity(this, SentenceQuizActivity.class, bundle);
        } else if (app.moduleType == 0 || app.moduleType == 1 || app.moduleType == 21) {
            IntentUtil.startActivity(this, WordQuizActivity.class, bundle);
        }
    }

    /**
     * Quiz type id of the current module for the viewed, dropped or learned group; -1 if none.
     */
    private int mapQuizTypeId(int type) {
        int[] ids;
        switch (app.moduleType) {
            case 0:
                ids = new int[]{9, 10, 16};
                break;
            case 1:
                ids = new int[]{5, 50, 44};
                break;
            case 21:
                ids = new int[]{7, 51, 45};
                break;
            case 13:
                ids = new int[]{48, 52, 46};
                break;
            case 14:
                ids = new int[]{49, 53, 47};
                break;
            default:
                return -1;
        }
        // ids holds learned, dropped, viewed in the order of the TYPE_ constants.
        return ids[type - 1];
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }
}
