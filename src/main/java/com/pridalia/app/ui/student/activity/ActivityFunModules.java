/*
 * Lets the student pick a practice module for the current unit and shows each module's progress.
 * On every resume it asks the server for the unit status and, for six modules, fills a progress
 * bar, a percent label and a reviewed count. A tap on a module row stores the module id and its
 * mode in the shared app state, posts a home refresh event and closes the screen; back closes it
 * with RESULT_CANCELED instead. The title comes from the app's program and unit names, and the
 * status request sends them too, so both must be set before this screen opens.
 */
package com.pridalia.app.ui.student.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.constant.ApiUrls;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.util.EventMessage;
import com.pridalia.app.util.EventBusUtils;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;

/*********************************************************************
 *
 * The file is ActivityFunModules
 * Description选择单元信息界面
 *************************************************************************/

public class ActivityFunModules extends BaseActivityWithTitle {
    @BindView(R.id.learnProgressBar)
    ProgressBar learnProgressBar;
    @BindView(R.id.learnProgressTextView)
    TextView learnProgressTextView;
    @BindView(R.id.learnReviewNum)
    TextView learnReviewNum;
    @BindView(R.id.spellProgressBar)
    ProgressBar spellProgressBar;
    @BindView(R.id.spellProgressTextView)
    TextView spellProgressTextView;
    @BindView(R.id.spellReviewNum)
    TextView spellReviewNum;
    @BindView(R.id.dictateProgressBar)
    ProgressBar dictateProgressBar;
    @BindView(R.id.dictateProgressTextView)
    TextView dictateProgressTextView;
    @BindView(R.id.dictateReviewNum)
    TextView dictateReviewNum;
    @BindView(R.id.listenProgressBar)
    ProgressBar listenProgressBar;
    @BindView(R.id.listenProgressTextView)
    TextView listenProgressTextView;
    @BindView(R.id.listenReviewNum)
    TextView listenReviewNum;
    @BindView(R.id.translateProgressBar)
    ProgressBar translateProgressBar;
    @BindView(R.id.translateProgressTextView)
    TextView translateProgressTextView;
    @BindView(R.id.translateReviewNum)
    TextView translateReviewNum;
    @BindView(R.id.writeProgressBar)
    ProgressBar writeProgressBar;
    @BindView(R.id.writeProgressTextView)
    TextView writeProgressTextView;
    @BindView(R.id.writeReviewNum)
    TextView writeReviewNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fun_modules;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // The program name must contain at least one '-', or indexing [1] throws. With 'A-B' the
        // title is 'A' and the second text is 'B-' followed by the unit name; parts after the
        // second are dropped.
        String[] unitIds = app.programCNName.split("-");
        setTitleText(unitIds[0], unitIds[1] + "-" + app.unitName);

    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onBack() {
        // startModule sets no result, so a module choice also finishes with the default cancelled
        // result. The choice reaches the caller through the event and app state, not through the
        // result code.
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick({R.id.learnLayout, R.id.spellLayout, R.id.dictateLayout,
            R.id.listenLayout, R.id.translateLayout, R.id.writeLayout})
    @Override
    public void onClick(View v) {
        // Each layout maps to a module id and a mode: 0 for the first three and 1 for the last
        // three. The ids are passed as shown and are read elsewhere through app.moduleType.
        switch (v.getId()) {
            case R.id.learnLayout:
                startModule(0, 0);// 认读
                break;
            case R.id.spellLayout:
                startModule(1, 0); // 拼词
                break;

            case R.id.dictateLayout:
                startModule(21, 0);// 听写
                break;
            case R.id.listenLayout:
                startModule(13, 1);// 听力
                break;
            case R.id.translateLayout:
                startModule(14, 1);// 翻译
                break;
            case R.id.writeLayout:
                startModule(82, 1);// 书写
                break;

            default:
                break;

        }
    }

    /****************************************************************
     *
     * startModule(记录用户选定的模块并关闭当前界面)
     * ---------------------------------------------------------------
     * @param module：模块
     * ---------------------------------------------------------------
     * @param typeMasterMode ： 模式
     *****************************************************************/

    private void startModule(int module, int typeMasterMode) {
        // Resets the request map inherited from the base class.
        params.clear();
        app.moduleType = module;
        app.moduleGroup = typeMasterMode;
        // The refresh is posted after both app fields are set, so a subscriber that reads them
        // sees the new choice.
        EventBusUtils.post(new EventMessage(EventBusUtils.EventCodes.REFRESH_HOME));
        finish();
    }

    /**
     * 获取模块信息
     */
    private void loadUnitStatus() {
        // Clears the shared map first so entries left from other requests are not sent along with
        // this one.
        params.clear();
        params.put("programName", app.programName);
        params.put("unitName", app.unitName);
        HttpClient.post(ApiUrls.UNIT_STATUS, params, new StringCallBack() {
            @Override
            public void onResponse(String response) throws IOException {
                handleUnitStatus(response);
            }

            @Override
            public void onFailure(IOException e) {

            }

            // Does nothing when the reply has no unitStatus object or wordsCount is 0, which also
            // keeps the divisions below from dividing by zero. fastjson's getIntValue gives 0 for
            // a missing key, so an absent counter counts as zero.
            public void handleUnitStatus(String response) throws IOException {
                // 加载各个模块的进度、已复习数目
                JSONObject unitStatus = JSON.parseObject(response).getJSONObject(
                        "unitStatus");
                if (unitStatus != null) {
                    int wordsCount = unitStatus.getIntValue("wordsCount");
                    if (wordsCount != 0) {
                        // Progress counts both learned and dropped words against the total, in
                        // integer math. For example, 40 words with 10 learned and 3 dropped gives
                        // 1300 / 40 = 32, shown as 32%.
                        int progress = (unitStatus
                                .getIntValue("memoryLearned") + unitStatus
                                .getIntValue("memoryDropped")) * 100 / wordsCount;
                        learnProgressBar.setProgress(progress);
                        learnProgressTextView.setText(progress + "%");
                        learnReviewNum.setText(String.valueOf(unitStatus
                                .getIntValue("memoryReviewed")));

                        // Each remaining module uses the same formula; only the key prefix
                        // changes.
                        progress = (unitStatus.getIntValue("spellLearned") + unitStatus
                                .getIntValue("spellDropped"))
                                * 100
                                / wordsCount;
                        spellProgressBar.setProgress(progress);
                        spellProgressTextView.setText(progress + "%");
                        spellReviewNum.setText(String.valueOf(unitStatus
                                .getIntValue("spellReviewed")));

                        progress = (unitStatus
                                .getIntValue("dictateLearned") + unitStatus
                                .getIntValue("dictateDropped")) * 100 / wordsCount;
                        dictateProgressBar.setProgress(progress);
                        dictateProgressTextView.setText(progress + "%");
                        dictateReviewNum.setText(String.valueOf(unitStatus
                                .getIntValue("dictateReviewed")));

                        progress = (unitStatus
                                .getIntValue("listenLearned") + unitStatus
                                .getIntValue("listenDropped")) * 100 / wordsCount;
                        listenProgressBar.setProgress(progress);
                        listenProgressTextView.setText(progress + "%");
                        listenReviewNum
                                .setText(String.valueOf(unitStatus
                                        .getIntValue("listenReviewed")));

                        progress = (unitStatus
                                .getIntValue("translateLearned") + unitStatus
                                .getIntValue("translateDropped")) * 100 / wordsCount;
                        translateProgressBar.setProgress(progress);
                        translateProgressTextView.setText(progress + "%");
                        translateReviewNum.setText(String.valueOf(unitStatus
                                .getIntValue("translateReviewed")));

                        progress = (unitStatus.getIntValue("writeLearned") + unitStatus
                                .getIntValue("writeDropped"))
                                * 100
                                / wordsCount;
                        writeProgressBar.setProgress(progress);
                        writeProgressTextView.setText(progress + "%");
                        writeReviewNum.setText(String.valueOf(unitStatus
                                .getIntValue("writeReviewed")));
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Loading here instead of in initData refreshes the numbers each time the screen comes
        // back to the front, for example after returning from another screen.
        super.onResume();
        // 获取模块的进度
        loadUnitStatus();
    }

}
