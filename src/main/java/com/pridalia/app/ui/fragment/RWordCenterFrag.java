/*
 * Drives a five-stage word study screen (preview, learn, spell, dictate, test) for one program and
 * unit. On every resume it fetches the program list and the current program status. The status
 * response fills the header labels and the five module views, unlocking each stage only while
 * every earlier stage is finished. A bottom popup switches program or unit: a new program loads
 * its unit list, which selects the first unit and fetches the status again. Once the window first
 * gains focus, a path view is drawn through the on-screen positions of the five modules.
 */
package com.pridalia.app.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.adapter.RWordPopAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.base.BaseRecyclerAdapter;
import com.pridalia.app.contract.LoadView;
import com.pridalia.app.dialog.LoadingDialog;
import com.pridalia.app.dialog.RWordCenterPopWindow;
import com.pridalia.app.entity.CommonEntity;
import com.pridalia.app.entity.RWordEntity;
import com.pridalia.app.ui.activity.RWordMeasureActivity;
import com.pridalia.app.ui.activity.RWordPreviewActivity;
import com.pridalia.app.ui.activity.RWordTaskActivity;
import com.pridalia.app.ui.activity.WordDictateActivity;
import com.pridalia.app.ui.activity.WordLearnActivity;
import com.pridalia.app.ui.activity.WordQuizActivity;
import com.pridalia.app.ui.activity.WordSpellActivity;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.view.RWordModuleLayout;
import com.pridalia.app.view.path.PathView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 红单词学习框架
 */
public class RWordCenterFrag extends BaseFragment implements LoadView {

    @BindView(R.id.preview)
    RWordModuleLayout preview;
    @BindView(R.id.learn)
    RWordModuleLayout learn;
    @BindView(R.id.spell)
    RWordModuleLayout spell;
    @BindView(R.id.dictate)
    RWordModuleLayout dictate;
    @BindView(R.id.test)
    RWordModuleLayout test;
    @BindView(R.id.path)
    PathView path;
    @BindView(R.id.vocabulary)
    AppCompatTextView vocabulary;
    @BindView(R.id.unit)
    AppCompatTextView unit;
    @BindView(R.id.review)
    AppCompatButton review;

    /**
     * Popup shared by the program picker and the unit picker; its adapter's mode (0 for programs,
     * 1 for units) tells the item click handler which list is showing.
     */
    RWordCenterPopWindow centerPopWindow;
    RWordEntity rWordEntity;
    RWordPopAdapter popAdapter;
    List<CommonEntity> programList;
    List<CommonEntity> unitList;
    LoadingDialog loadingDialog;
    String reviewTitle;
    /**
     * One map reused by all three requests: the program-list and unit-list calls clear it first,
     * while the status call only overwrites its two keys.
     */
    HashMap<String, String> requestParams = new HashMap<>();
    String programName = "";
    /**
     * Carried from module to module inside bindProgramData, so the order of the modules in the
     * response decides which ones are gated.
     */
    boolean allModulesDone = true;// 流程上一个环节是否完成
    /**
     * Set when a different program is picked, and cleared by any successful status response.
     */
    boolean unitResetPending = false;// 是否标记单元重置

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onTip(String s) {

    }

    @Override
    public void onResult(boolean b, String s) {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_red_word_center, container, false);
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initPopWindow() {
        centerPopWindow = new RWordCenterPopWindow(activity);
        popAdapter = centerPopWindow.getAdapter();
        programList = new ArrayList<>();
    }

    @OnClick({R.id.preview, R.id.unit, R.id.learn, R.id.spell, R.id.dictate, R.id.test, R.id.vocabulary, R.id.review})
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.preview:
                // Locked modules ignore taps; the same check guards every stage below.
                if (!preview.isLock()) {
                    bundle.putString("level", rWordEntity.programName);
                    bundle.putString("unit", HtmlUtils.getText(unit));
                    // Submission is allowed only when the learned count equals the module's total,
                    // which setModuleData copied from the program total.
                    bundle.putBoolean("submit", preview.getData().learn == preview.getData().totalWord);
                    IntentUtil.startActivity(activity, RWordPreviewActivity.class, bundle);
                }
                break;
            case R.id.learn:
                if (!learn.isLock()) {
                    app.moduleType = 94;
                    IntentUtil.startActivity(activity, WordLearnActivity.class);
                }
                break;
            case R.id.spell:
                if (!spell.isLock()) {
                    app.moduleType = 95;
                    IntentUtil.startActivity(activity, WordSpellActivity.class);
                }
                break;
            case R.id.dictate:
                if (!dictate.isLock()) {
                    app.moduleType = 96;
                    IntentUtil.startActivity(activity, WordDictateActivity.class);
                }
                break;
            case R.id.test:
                if (!test.isLock()) {
                    // The quiz reads program and unit from the app-wide fields that
                    // loadProgramStatus filled on its last successful response.
                    app.moduleType = 94;
                    bundle.putInt("title", R.string.test_summary);
                    bundle.putString("subtitle", app.programCNName);
                    bundle.putString("programName", app.programName);
                    bundle.putString("unitName", app.unitName);
                    bundle.putInt("quizTypeId", 88);
                    IntentUtil.startActivity(activity, WordQuizActivity.class, bundle);
                }
                break;
            case R.id.vocabulary:
                // Mode 0 makes the adapter show programs; programList starts empty and is replaced
                // when loadProgramList succeeds.
                popAdapter.loadItems(0, programList);
                centerPopWindow.showAtLocation(vocabulary, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.unit:
                // The current unit name is passed so the adapter can compare its rows against the
                // selected unit.
                popAdapter.setUnitName(HtmlUtils.getText(unit));
                popAdapter.loadItems(1, unitList);
                centerPopWindow.showAtLocation(vocabulary, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.review:
                // The task activity opens only after a status has loaded and it reports at least
                // one pending review task.
                if (rWordEntity != null && rWordEntity.task > 0) {
                    IntentUtil.startActivity(activity, RWordTaskActivity.class);
                }
                break;
        }
    }

    @Override
    protected void bindPopAdapter() {
        popAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                CommonEntity commonEntity = (CommonEntity) object;
                // In program mode, choosing the current program again only resets the label; a
                // different program defers the unit change to the unit-list callback.
                if (popAdapter.getMode() == 0) {
                    vocabulary.setText(commonEntity.programCNName);
                    if (!commonEntity.programName.equals(programName)) {
                        programName = commonEntity.programName;
                        unitResetPending = true;
                        loadUnitList();
                    }
                } else {
                    // Units with status -1 cannot be chosen, and picking the unit already shown
                    // does not trigger a reload.
                    if (commonEntity.status != -1 && !commonEntity.unitName.equals(HtmlUtils.getText(unit))) {
                        unit.setText(commonEntity.unitName);
                        loadProgramStatus();
                    }
                }
                // The popup closes on every pick, including ignored ones.
                centerPopWindow.dismiss();
            }
        });
    }

    @Override
    protected void initPresenter(BasePresenter basePresenter) {

    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so progress made in a study activity shows when the
        // user comes back.
        loadProgramList();
        loadProgramStatus();
    }

    private boolean firstFocus = true;

    /**
     * Takes each module's top-left screen position and shifts x by 50, so a module at (120, 400)
     * becomes the point (170, 400); the list order sets the order of the path.
     */
    void updatePathPoints() {
        int[] pos1 = new int[2];
        int[] pos2 = new int[2];
        int[] pos3 = new int[2];
        int[] pos4 = new int[2];
        int[] pos5 = new int[2];
        preview.getLocationOnScreen(pos1);
        learn.getLocationOnScreen(pos2);
        spell.getLocationOnScreen(pos3);
        dictate.getLocationOnScreen(pos4);
        test.getLocationOnScreen(pos5);
        Point p1 = new Point(pos1[0] + 50, pos1[1]);
        Point p2 = new Point(pos2[0] + 50, pos2[1]);
        Point p3 = new Point(pos3[0] + 50, pos3[1]);
        Point p4 = new Point(pos4[0] + 50, pos4[1]);
        Point p5 = new Point(pos5[0] + 50, pos5[1]);
        List<Point> list = new ArrayList<>();
        list.add(p1);
        list.add(p2);
        list.add(p3);
        list.add(p4);
        list.add(p5);
        path.setPointList(list);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Screen positions are only valid once the layout has been drawn, so the points are taken
        // on the first focus gain and never recomputed after that.
        if (hasFocus && firstFocus) {
            firstFocus = false;
            updatePathPoints();
        }
    }

    private void bindProgramData() {
        // 每次重新加载都初始化模块显示
        disableModuleLayouts();
        // The title shows the task count in brackets; with 3 tasks it ends in "(3)".
        reviewTitle = "复习任务(" + rWordEntity.task + ")";
        review.setText(reviewTitle);
        vocabulary.setText(rWordEntity.programCNName);
        programName = rWordEntity.programName;
        unit.setText(rWordEntity.unitName);
        for (RWordEntity.ModuleBean bean : rWordEntity.module) {
            // Module types 1 to 5 map to the five stages in flow order; any other type is skipped.
            switch (bean.moduleType) {
                case 1:
                    setModuleData(preview, bean);
                    break;
                case 2:
                    setModuleData(learn, bean);
                    break;
                case 3:
                    setModuleData(spell, bean);
                    break;
                case 4:
                    setModuleData(dictate, bean);
                    break;
                case 5:
                    setModuleData(test, bean);
                    break;
            }
        }
    }

    private void disableModuleLayouts() {
        preview.isEnabled(false);
        learn.isEnabled(false);
        spell.isEnabled(false);
        dictate.isEnabled(false);
        test.isEnabled(false);
    }

    /**
     * Preview is always shown unlocked and sets the gate to whether all its words are learned.
     * Every later module is unlocked only if the gate is still open, and it keeps the gate open
     * only with a score of 100. For example, preview 30/30 keeps the gate open, a learn score of
     * 100 unlocks spell, and a spell score of 80 leaves dictate and test locked.
     */
    public void setModuleData(RWordModuleLayout moduleLayout, RWordEntity.ModuleBean bean) {
        // 该模块总单词数=该程序总单词数
        bean.totalWord = rWordEntity.totalWord;
        if (bean.moduleType == 1) {// 预习模块
            moduleLayout.setData(bean, true);
            allModulesDone = bean.learn == bean.totalWord;
        } else {
            moduleLayout.setData(bean, allModulesDone);
            if (allModulesDone) {
                allModulesDone = bean.score == 100;
            }
        }
    }

    private void loadProgramList() {
        requestParams.clear();
        // On failure the previous programList stays in place.
        HttpClient.post("https://api.vocab-study.example/app/hcc/loadProgramList", requestParams, new ResponseTCallBack<BaseInfo<ArrayList<CommonEntity>>>() {
            @Override
            protected void onSuccess(BaseInfo<ArrayList<CommonEntity>> info) {
                programList = info.getData();
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    private void loadProgramStatus() {
        // The keys are overwritten rather than cleared, so the unit name must be on the label
        // before this call; the pickers and the unit-list callback set it first.
        requestParams.put("programName", programName);
        requestParams.put("unitName", HtmlUtils.getText(unit));
        // A new loading dialog is created for each call and is dismissed on both success and
        // failure.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessageResId(R.string.loading);
        loadingDialog.show();
        HttpClient.post("https://api.vocab-study.example/app/hcc/loadProgramStatus", requestParams, new ResponseTCallBack<BaseInfo<RWordEntity>>() {
            @Override
            protected void onSuccess(BaseInfo<RWordEntity> info) {
                // If the request fails, the flag stays set, so the next unit-list response would
                // again jump to the first unit.
                unitResetPending = false;
                // Code 101 shows a dialog that either opens the measure activity or finishes the
                // host activity; the stored entity and labels are left unchanged.
                if (info.getCode() == 101) {
                    DialogUtil.showDialog(activity, R.string.prompt, R.string.measure_hint, R.string.go_measure, R.string.exit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentUtil.startActivity(getActivity(), RWordMeasureActivity.class);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            activity.finish();
                        }
                    });
                } else {
                    rWordEntity = info.getData();
                    showReviewAlert(rWordEntity.task);
                    // These app-wide fields are what the test module's quiz later reads.
                    app.programName = rWordEntity.programName;
                    app.programCNName = rWordEntity.programCNName;
                    app.unitName = rWordEntity.unitName;
                    programName = rWordEntity.programName;
                    // The reset flag was cleared above, so this unit-list reload only refreshes
                    // unitList and does not start another status request.
                    loadUnitList();
                    bindProgramData();
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(IOException e) {
                loadingDialog.dismiss();
            }
        });
    }

    private void showReviewAlert(int task) {
        // A pending review blocks the screen: confirming opens the task activity and the other
        // button finishes the host activity.
        if (task > 0) {
            DialogUtil.showDialog(activity, R.string.prompt, R.string.review_alert, R.string.ok, R.string.exit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IntentUtil.startActivity(activity, RWordTaskActivity.class);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.finish();
                }
            });
        }
    }

    private void loadUnitList() {
        requestParams.clear();
        requestParams.put("programName", programName);
        HttpClient.post("https://api.vocab-study.example/app/hcc/loadUnitList", requestParams, new ResponseTCallBack<BaseInfo<ArrayList<CommonEntity>>>() {
            @Override
            protected void onSuccess(BaseInfo<ArrayList<CommonEntity>> info) {
                unitList = info.getData();
                // After a program switch: the unit-list response selects the first unit and calls
                // loadProgramStatus. A successful status response clears the flag and calls
                // loadUnitList again, and because the flag is now clear, the chain stops there.
                if (unitResetPending) {
                    unit.setText(unitList.get(0).unitName);
                    loadProgramStatus();
                }
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }
}
