/*
 * Drives the home page of a study program: it asks the server for the learner's program status,
 * picks one unit, and renders eight module pages in a ViewPager, a grid of pending review counts
 * and the quiz prompts above them. loadStatus is the one entry point for refreshing. onResume,
 * pull-to-refresh, REFRESH activity results and three EventBus handlers all call it. Its callback
 * either sends the learner to CourseCenterActivity (no program, time-out, open task) or runs
 * fillStatus, which calls buildModules and then showReviewState. Fields such as unitStatusList,
 * reviewCounts, quizScores and the lock and enable flags are shared between that callback and the
 * click handler, so the review tiles do nothing until a load has filled reviewCounts. Module kinds
 * are identified by integer device-type codes (0, 126, 1, 21, 157, 13, 14, 82), and each code maps
 * to a fixed slot in the eight-element arrays.
 */
package com.pridalia.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.adapter.ReviewAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.constant.AppConstants;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.dialog.SwitchUnitDialog;
import com.pridalia.app.dialog.TipDialog;
import com.pridalia.app.dialog.UnitListDialog;
import com.pridalia.app.entity.LockBean;
import com.pridalia.app.entity.ModuleEntity;
import com.pridalia.app.entity.ProgramDataBean;
import com.pridalia.app.entity.ReviewBean;
import com.pridalia.app.mvp.contract.HomeContract;
import com.pridalia.app.mvp.model.CourseCenterEvent;
import com.pridalia.app.mvp.model.ReviewCounts;
import com.pridalia.app.mvp.model.SmartHomeItem;
import com.pridalia.app.mvp.presenter.HomePresenter;
import com.pridalia.app.ui.activity.CourseCenterActivity;
import com.pridalia.app.ui.activity.MemoryTrackingActivity;
import com.pridalia.app.ui.activity.NewTestCenterActivity;
import com.pridalia.app.ui.activity.SentenceListenActivity;
import com.pridalia.app.ui.activity.SentenceQuizActivity;
import com.pridalia.app.ui.activity.SentenceTranslateActivity;
import com.pridalia.app.ui.activity.SentenceWriteActivity;
import com.pridalia.app.ui.activity.WordBeanActivity;
import com.pridalia.app.ui.activity.WordDictateActivity;
import com.pridalia.app.ui.activity.WordLearnActivity;
import com.pridalia.app.ui.activity.WordNewListenActivity;
import com.pridalia.app.ui.activity.WordQuizActivity;
import com.pridalia.app.ui.activity.WordSpellActivity;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.ReviewTextBuilder;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.StatusBarUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.view.DepthPageTransformer;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the HomeView for HomePresenter, but loads its own data over HTTP in loadStatus; the
 * HomeView callbacks it implements have empty bodies.
 */
public class HomePageFragment
        extends BaseFragment<HomeContract.HomeView, HomePresenter>
        implements HomeContract.HomeView {
    @BindView(R.id.tv_title) TextView programNameTitle;
    @BindView(R.id.textviews) TextView textviews;
    @BindView(R.id.btn_openTest) Button btnOpenTest;
    @BindView(R.id.tv_effect_quiz) TextView tvEffectQuiz;
    @BindView(R.id.btn_effect) Button btnEffect;
    @BindView(R.id.textviews2) TextView textviews2;
    @BindView(R.id.btn_replace) Button btnReplace;
    @BindView(R.id.smart_refresh_layout) SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_unit) TextView tvUnit;
    @BindView(R.id.recy_review) RecyclerView recyReview;
    @BindView(R.id.tv_name) TextView unitNameTextView;
    @BindView(R.id.rela_switching_courses) RelativeLayout relaSwitchingCourses;
    @BindView(R.id.tv_insert_learned_test) Button tvInsertLearnedTest;
    @BindView(R.id.re_learned_test) RelativeLayout reLearnedTest;
    @BindView(R.id.re_intelligent_memory) RelativeLayout reIntelligentMemory;
    @BindView(R.id.tv_memory) TextView tv_memory;
    @BindView(R.id.re_intelligent_listening) RelativeLayout reIntelligentListening;
    @BindView(R.id.tv_listening) TextView tv_listening;
    @BindView(R.id.re_intelligent_dictation) RelativeLayout reIntelligentDictation;
    @BindView(R.id.tv_dictation) TextView tv_dictation;
    @BindView(R.id.re_example_sentence_listening) RelativeLayout reExampleSentenceListening;
    @BindView(R.id.re_example_sentence_translation) RelativeLayout reExampleSentenceTranslation;
    @BindView(R.id.re_example_sentence_writing) RelativeLayout reExampleSentenceWriting;
    @BindView(R.id.tv_sentence_listening) TextView tv_sentence_listening;
    @BindView(R.id.tv_sentence_translation) TextView tv_sentence_translation;
    @BindView(R.id.tv_sentence_writing) TextView tv_sentence_writing;
    @BindView(R.id.re_replace) RelativeLayout re_replace;
    @BindView(R.id.relative_null_data) RelativeLayout relativeNullData;
    @BindView(R.id.tv_theory) TextView tv_theory;
    @BindView(R.id.re_Intelligent_word_listening) RelativeLayout reIntelligentWordListening;
    @BindView(R.id.re_intelligent_theory) RelativeLayout reIntelligentTheory;
    @BindView(R.id.tv_word_listening) TextView tv_word_listening;
    @BindView(R.id.vp_memory) ViewPager vpMemory;
    @BindView(R.id.progress) ProgressBar progress;
    @BindView(R.id.magic_indicator1) MagicIndicator magicIndicator1;
    private Activity activity;
    /**
     * Review module codes as strings, split from the server's comma-separated reviewModule and
     * read by needsMoreReview. It starts empty, so no code matches before the first load.
     */
    private String[] reviewModules = {};
    /**
     * Tile labels, index-aligned with reviewCounts and reviewBackgrounds, so slot i labels the
     * count held in reviewCounts[i].
     */
    private String[] reviewTypeNames = {"\u667a\u80fd\u8bb0\u5fc6", "\u667a\u80fd\u8bcd\u542c",
            "\u667a\u80fd\u542c\u5199", "\u667a\u80fd\u9ed8\u5199", "\u4f8b\u53e5\u542c\u7ec4",
            "\u4f8b\u53e5\u542c\u529b", "\u4f8b\u53e5\u7ffb\u8bd1", "\u4f8b\u53e5\u9ed8\u5199"};
    /**
     * reviewCounts stays null until showReviewState runs, and every review tile click returns
     * early while it is null. Its slots are 0 memory, 1 word listen, 2 spell, 3 dictate, 4 listen,
     * 5 sentence listen, 6 translate and 7 write, as built in showReviewState.
     */
    private int unitOrder, moduleOrder, reviewCounts[];
    /**
     * Background drawable per review tile, picked by the same index as reviewTypeNames and
     * reviewCounts.
     */
    private int reviewBackgrounds[] = {R.drawable.view_bg1, R.drawable.view_bg2, R.drawable.view_bg4,
            R.drawable.view_bg3, R.drawable.view_bg4, R.drawable.view_bg2, R.drawable.view_bg1, R.drawable.view_bg3};

    /**
     * Start page for vpMemory. Because it is public static, its value outlives this fragment
     * instance. buildModules overwrites it with the first unlocked module, and the tile clicks and
     * the unit event set it directly.
     */
    public static int currentPageIndex = 0;

    /**
     * Units the plan allows, and for each unit name the device-type codes unlocked in it. Both are
     * null when the response has no plan or reports no program. The unit switch then unlocks every
     * unit, and buildModules unlocks every module.
     */
    private List<String> unitNameList;
    private Map<String, List<Integer>> unitDeviceTypeMap;
    /**
     * lockedUnitName comes from a LockBean and is only read when a load runs with unit index -100.
     * lastQuizFlag and effectQuizFlag hold the server's Y/N flags that showReviewState checks.
     */
    private String programName = "", programCnName, unitName = "",
            lockedUnitName, openTask, lastQuizFlag, effectQuizFlag;
    /**
     * quizLocked ends true when no quiz or review prompt is pending, and only then is the module
     * pager shown. switchEnabled and returnEnabled are passed to CourseCenterActivity as isSwitch
     * and isReturn.
     */
    private boolean quizLocked = false, backEnabled = false, moduleOrderLocked = false, switchEnabled = true,
            returnEnabled = true;
    /**
     * unitPosition is the index into unitStatusList of the shown unit, or -100 to pick the unit by
     * lockedUnitName. quizScores has one slot per module, in the moduleRows order. It keeps scores
     * from earlier loads for any code that a later moduleList omits.
     */
    private int courseIndex = 0, unitPosition = 0,
            quizScores[] = new int[8];
    private List<ProgramDataBean.UserPlanBean.ModuleListBean> moduleList;
    private List<ProgramDataBean.UnitStatusListBean> unitStatusList;
    /**
     * Shared request body. loadStatus and fillStatus both clear it, so anything put in it lasts
     * only until the next of those calls.
     */
    private HashMap<String, String> requestParams = new HashMap<>();
    private ProgramDataBean programData;
    private ArrayList<String[]> moduleRows;
    private TipDialog dialog;
    /**
     * Reused for the example-sentence launch and cleared there first, so no keys from an earlier
     * launch are carried along.
     */
    private Bundle extras = new Bundle();
    /**
     * The unit whose modules are shown. It keeps its earlier value when a response has no
     * unitStatusList.
     */
    ProgramDataBean.UnitStatusListBean currentUnit;

    /**
     * Takes the program chosen in a CourseCenterEvent, makes it the app-wide program and reloads
     * at the current unit position. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void courseCenterCallback(CourseCenterEvent event) {
        if (event == null) {
            return;
        }
        String selectedProgram = event.getProgramName();
        app.programName = selectedProgram;
        loadStatus(selectedProgram, unitPosition);
    }

    /**
     * Only REFRESH results reload, and requestCode is not checked. When the result carries extras,
     * the returned programName replaces the current one and unitName is reset. Without extras, the
     * current programName is reloaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        if (resultCode == ResultCodes.REFRESH) {
            if (intent != null && intent.getExtras() != null) {
                programName = intent.getExtras().getString("programName");
                unitName = "";
                app.programName = programName;
            }
            loadStatus(programName, unitPosition);
        }
    }

    /**
     * Drops the plan data and back mode held by this instance. A later sticky LockBean can set
     * backEnabled again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unitDeviceTypeMap = null;
        unitNameList = null;
        backEnabled = false;
    }

    /**
     * Switches to the unit carried by the event. It stores the unit's name and position, resets
     * the start page and reloads the app's current program at that position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusComeDialog(ProgramDataBean.UnitStatusListBean unitStatusListEntity) {
        if (unitStatusListEntity != null) {
            app.unitName = unitStatusListEntity.getUnitName();
            unitPosition = unitStatusListEntity.getPosition();
            currentPageIndex = 0;//回到第一框
            loadStatus(app.programName, unitPosition);
        }
    }

    /**
     * Sticky subscriber, so a LockBean posted before this fragment registered is still delivered.
     * It loads with -100 so that fillStatus picks the unit by lockedUnitName. It also stores -100
     * in unitPosition, so later reloads keep choosing the unit that way.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLock(LockBean lockBean) {
        backEnabled = lockBean.isBack();
        app.programName = lockBean.getProgramName();
        lockedUnitName = lockBean.getUnitName();
        loadStatus(lockBean.getProgramName(), -100);
        unitPosition = -100;

        // Removes the sticky event once handled, so it is not delivered again on the next
        // registration.
        LockBean editLockBean = EventBus.getDefault().getStickyEvent(LockBean.class);
        if (editLockBean != null) {
            EventBus.getDefault().removeStickyEvent(editLockBean);
        }
    }

    /**
     * Reloads on every resume, so returning from any activity refreshes the status shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadStatus(app.programName, unitPosition);
        StatusBarUtil.setColor(getActivity(), R.color.white, true);
    }

    /**
     * Dispatches the page's clicks. The review tiles share one pattern: return if reviewCounts is
     * not loaded, show a prompt when the tile's count is zero or less, otherwise set
     * currentPageIndex, store isReview as true, set the app's moduleType code and open the
     * matching activity for a REFRESH result.
     */
    @Override
    @OnClick({R.id.tv_relative_memory_tracking,
              R.id.re_intelligent_memory, R.id.re_intelligent_listening, R.id.re_intelligent_dictation,
              R.id.re_example_sentence_listening, R.id.re_example_sentence_translation,
              R.id.re_example_sentence_writing, R.id.topnav_icon_test, R.id.topnav_icon_word,
              R.id.re_Intelligent_word_listening, R.id.re_intelligent_theory, R.id.relative_example_sentence
    })
    protected void widgetClick(View v) {
        switch (v.getId()) {
            // In back mode this button closes the host activity. Otherwise a pending effect quiz
            // blocks the course change with a toast; if none is pending, CourseCenterActivity
            // opens at page 0.
            case R.id.re_replace:
                if (backEnabled) {
                    getActivity().finish();
                } else {
                    if (app.effectQuizPending) {
                        Toast.makeText(activity, "请先完成效果测试", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    openCourseCenter(0);
                }
                break;
            case R.id.rela_switching_courses:
                SwitchUnitDialog switchUnitDialog = new SwitchUnitDialog(getActivity(), R.style.recharge_pay_dialog);
                // A unit list from the plan means only some units are selectable. Their lock flags
                // are cleared per unit from unitDeviceTypeMap before the dialog shows them.
                if (unitNameList != null) {
                    //通过unitNameList获取unitNameList对应的unitStatusList记录的下标
                    ArrayList<Integer> indexList = new ArrayList<>();
                    for (int i = 0; i < unitStatusList.size(); i++) {
                        if (unitNameList.contains(unitStatusList.get(i).getUnitName())) {
                            indexList.add(i);
                        }
                    }
                    // Pairs the j-th matching index with the j-th name in unitNameList. Example:
                    // units [A,B,C], unitNameList [B] and a map entry B to [0,82] give indexList
                    // [1]; unit 1 then gets memory and write unlocked and deviceTypes [0,82].
                    for (int j = 0; j < indexList.size(); j++) {
                        List<Integer> integerList = unitDeviceTypeMap.get(unitNameList.get(j));
                        Integer index = indexList.get(j);

                        ArrayList<Integer> deviceTypes = new ArrayList<>();

                        // This loop only clears locks. A code that is absent leaves the unit's
                        // flag as the server sent it, and unknown codes are skipped.
                        for (int i = 0; i < integerList.size(); i++) {
                            int f = integerList.get(i);
                            switch (f) {
                                case 0:
                                    deviceTypes.add(0);
                                    unitStatusList.get(index).setMemoryLocked(false);
                                    continue;
                                case 126:
                                    deviceTypes.add(126);
                                    unitStatusList.get(index).setWordListenLocked(false);
                                    continue;
                                case 1:
                                    deviceTypes.add(1);
                                    unitStatusList.get(index).setSpellLocked(false);
                                    continue;
                                case 21:
                                    deviceTypes.add(21);
                                    unitStatusList.get(index).setDictateLocked(false);
                                    continue;
                                case 157:
                                    deviceTypes.add(157);
                                    unitStatusList.get(index).setSentenceListenLocked(false);
                                    continue;
                                case 13:
                                    deviceTypes.add(13);
                                    unitStatusList.get(index).setListenLocked(false);
                                    continue;
                                case 14:
                                    deviceTypes.add(14);
                                    unitStatusList.get(index).setTranslateLocked(false);
                                    continue;
                                case 82:
                                    deviceTypes.add(82);
                                    unitStatusList.get(index).setWriteLocked(false);
                                    continue;
                                default:
                                    continue;
                            }
                        }
                        // The collected device types are handed to the unit only when unitOrder is
                        // 1.
                        if (unitOrder == 1) {
                            unitStatusList.get(index).setDeviceTypes(deviceTypes);
                        }

                        // Every unit receives the same quizScores array object, which buildModules
                        // fills for the unit currently shown.
                        unitStatusList.get(index).setQuizScroeArr(quizScores);
                    }

                    switchUnitDialog.setUnitNames(unitNameList);
                } else {
                    // 可以自由切换模式
                    for (int i = 0; i < unitStatusList.size(); i++) {
                        unitStatusList.get(i).setMemoryLocked(false);
                        unitStatusList.get(i).setSpellLocked(false);
                        unitStatusList.get(i).setDictateLocked(false);
                        unitStatusList.get(i).setWordListenLocked(false);
                        unitStatusList.get(i).setSentenceListenLocked(false);
                        unitStatusList.get(i).setListenLocked(false);
                        unitStatusList.get(i).setTranslateLocked(false);
                        unitStatusList.get(i).setWriteLocked(false);
                    }
                }
                switchUnitDialog.setUnits(unitStatusList);
                switchUnitDialog.show();
                break;
            // Opens memory tracking with no review-count check.
            case R.id.tv_relative_memory_tracking:
                IntentUtil.startActivity(context, MemoryTrackingActivity.class);
                break;
            case R.id.re_intelligent_memory:
                // The memory tile uses reviewCounts[0] and module code 0.
                if (reviewCounts == null)
                    return;
                if (reviewCounts[0] <= 0) {
                    DialogUtil.showDialog(activity, R.string.prompt, R.string.no_review_words, (dialog, which) -> dialog.dismiss());
                    return;
                }
                currentPageIndex = 0;
                SpUtil.getInstance().putBoolean("isReview", true);
                MyApplication.getInstance().moduleType = 0;
                IntentUtil.startActivityForResult(activity, WordLearnActivity.class, ResultCodes.REFRESH);
                break;

            case R.id.re_intelligent_listening:
                // This tile checks reviewCounts[2], the spell count, and sets code 1, the code
                // that buildModules maps to spell.
                if (reviewCounts == null)
                    return;
                if (reviewCounts[2] <= 0) {
                    DialogUtil.showDialog(activity, R.string.prompt, R.string.no_review_words, (dialog, which) -> dialog.dismiss());
                    return;
                }
                currentPageIndex = 1;
                SpUtil.getInstance().putBoolean("isReview", true);
                MyApplication.getInstance().moduleType = 1;
                IntentUtil.startActivityForResult(activity, WordSpellActivity.class, ResultCodes.REFRESH);
                break;

            case R.id.re_intelligent_dictation:
                // The dictation tile uses reviewCounts[3] and module code 21.
                if (reviewCounts == null)
                    return;
                if (reviewCounts[3] <= 0) {
                    DialogUtil.showDialog(activity, R.string.prompt, R.string.no_review_words, (dialog, which) -> dialog.dismiss());
                    return;
                }
                currentPageIndex = 2;
                SpUtil.getInstance().putBoolean("isReview", true);
                MyApplication.getInstance().moduleType = 21;
                IntentUtil.startActivityForResult(activity, WordDictateActivity.class, ResultCodes.REFRESH);
                break;

            case R.id.re_example_sentence_listening:
                // reviewCounts[4] is the listen count, and 13 is the code buildModules maps to
                // listen.
                if (reviewCounts == null)
                    return;
                if (reviewCounts[4] <= 0) {
                    DialogUtil.showDialog(activity, R.string.prompt, R.string.no_review_sentences, (dialog, which) -> dialog.dismiss());
                    return;
                }
                currentPageIndex = 5;
                SpUtil.getInstance().putBoolean("isReview", true);
                MyApplication.getInstance().moduleType = 13;
                IntentUtil.startActivityForResult(activity, SentenceListenActivity.class, ResultCodes.REFRESH);
                break;

            case R.id.re_example_sentence_translation:
                // The translation tile uses reviewCounts[6] and code 14.
                if (reviewCounts == null)
                    return;
                if (reviewCounts[6] <= 0) {
                    DialogUtil.showDialog(activity, R.string.prompt, R.string.no_review_sentences, (dialog, which) -> dialog.dismiss());
                    return;
                }
                currentPageIndex = 6;
                SpUtil.getInstance().putBoolean("isReview", true);
                MyApplication.getInstance().moduleType = 14;
                IntentUtil.startActivityForResult(activity, SentenceTranslateActivity.class, ResultCodes.REFRESH);
                break;

            case R.id.re_example_sentence_writing:
                // The writing tile uses reviewCounts[7] and code 82.
                if (reviewCounts == null)
                    return;
                if (reviewCounts[7] <= 0) {
                    DialogUtil.showDialog(activity, R.string.prompt, R.string.no_review_sentences, (dialog, which) -> dialog.dismiss());
                    return;
                }
                currentPageIndex = 7;
                SpUtil.getInstance().putBoolean("isReview", true);
                MyApplication.getInstance().moduleType = 82;
                IntentUtil.startActivityForResult(activity, SentenceWriteActivity.class, ResultCodes.REFRESH);
                break;
            // Opens the test center with no review-count check.
            case R.id.topnav_icon_test:
                IntentUtil.startActivity(context, NewTestCenterActivity.class);
                break;

            // Shows the unit list built from the current unitStatusList, which stays null until a
            // load has filled it.
            case R.id.topnav_icon_word:
                UnitListDialog unitListDialog =
                        new UnitListDialog(getActivity(), R.style.recharge_pay_dialog, app, getActivity(), unitStatusList);
                unitListDialog.show();
                break;
            case R.id.re_Intelligent_word_listening:
                // The word-listening tile uses reviewCounts[1] and code 126.
                if (reviewCounts == null)
                    return;
                if (reviewCounts[1] <= 0) {
                    DialogUtil.showDialog(activity, R.string.prompt, R.string.no_review_words, (dialog, which) -> dialog.dismiss());
                    return;
                }
                currentPageIndex = 3;
                SpUtil.getInstance().putBoolean("isReview", true);
                MyApplication.getInstance().moduleType = 126;
                IntentUtil.startActivityForResult(activity, WordNewListenActivity.class, ResultCodes.REFRESH);
                break;
            case R.id.re_intelligent_theory:
                // reviewCounts[5] is the sentence-listen count. This tile opens the same activity
                // as word listening, and moduleType 157 tells the two apart.
                if (reviewCounts == null)
                    return;
                if (reviewCounts[5] <= 0) {
                    DialogUtil.showDialog(activity, R.string.prompt, R.string.no_review_words, (dialog, which) -> dialog.dismiss());
                    return;
                }
                currentPageIndex = 4;
                SpUtil.getInstance().putBoolean("isReview", true);
                MyApplication.getInstance().moduleType = 157;
                IntentUtil.startActivityForResult(activity, WordNewListenActivity.class, ResultCodes.REFRESH);
                break;

            // Sets beanType 1 and passes the program title, unit name and unit list. The list must
            // be Serializable at run time, or the cast throws ClassCastException.
            case R.id.relative_example_sentence:
                app.beanType = 1;
                extras.clear();
                extras.putString("title", programCnName);
                extras.putString("unit", unitName);
                extras.putSerializable("unitList", (Serializable) unitStatusList);
                IntentUtil.startActivity(context, WordBeanActivity.class, extras);
                break;
            default:
                break;
        }
    }

    /**
     * Restores the white status bar each time the page is shown, as onResume also does.
     */
    @Override
    public void onShow() {
        super.onShow();
        StatusBarUtil.setColor(getActivity(), R.color.white, true);
    }

    /**
     * Returns the presenter stored by setPresenter. The field is null if setPresenter has not run
     * first.
     */
    @Override
    protected HomePresenter createPresenter() {
        return presenter;
    }

    /**
     * This callback and the HomeView callbacks below it have empty bodies; the page renders only
     * from loadStatus.
     */
    @Override
    public void onModuleLoaded(ModuleEntity moduleEntity) {
    }

    @Override
    public void onAdapterUpdated(ReviewCounts reviewCounts) {
    }

    @Override
    public void onPlanUpdated(SmartHomeItem item) {
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onResult(boolean result, String tag) {
    }

    @Override
    public void onError(String errMsg) {
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    protected void setPresenter(HomePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Inflates with a null parent, so the view is not attached here and the container argument is
     * unused.
     */
    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        return LayoutInflater.from(context).inflate(R.layout.activity_home_page, null);

    }

    @Override
    protected void initData() {
    }

    /**
     * Uses bound views, so ButterKnife binding must be done before this runs. The cached activity
     * is used later for dialogs, toasts and the review adapter.
     */
    @Override
    protected void initView(View view) {
        // These two ids are not in widgetClick's @OnClick list, so this fragment is set as their
        // click listener here.
        re_replace.setOnClickListener(this);
        relaSwitchingCourses.setOnClickListener(this);
        activity = getActivity();
        // Pull-to-refresh reloads the page and closes the refresh indicator after 1300 ms, whether
        // or not the response has arrived by then.
        smartRefreshLayout.setOnRefreshListener((refreshLayout) -> {

            loadStatus(app.programName, unitPosition);

            refreshLayout.finishRefresh(1300);
        });


        // A zero maxCount is replaced by 100000 as the app-wide value.
        if (app.maxCount == 0) {
            app.maxCount = 100000;
        }
        // Fills the shared request map with app parameters. loadStatus clears this map at its
        // start.
        ReviewTextBuilder.fillAppParams(requestParams, getActivity(), app);

    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * 跳转到课程中心
     */
    private void openCourseCenter(int courseIndex) {
        // The courseIndex parameter shadows the field and picks the opening page, and the local
        // Bundle shadows the extras field. openTask is always sent as null, and the current
        // switchEnabled and returnEnabled values are sent as isSwitch and isReturn.
        Bundle extras = new Bundle();
        extras.putInt("openPageIndex", courseIndex);
        extras.putString("openTask", null);
        extras.putBoolean("isSwitch", switchEnabled);
        extras.putBoolean("isReturn", returnEnabled);

        Intent intent = new Intent();
        intent.setClass(getActivity(), CourseCenterActivity.class);
        intent.putExtras(extras);
        // Started from the fragment, so the REFRESH result comes back to this fragment's
        // onActivityResult. The slide animation is applied to the host activity.
        startActivityForResult(intent, ResultCodes.REFRESH);
        getActivity().overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom);
    }

    /**
     * Maps a device-type code to its display name. Unknown codes get the same name as code 0, and
     * code 13 uses a string resource instead of a literal.
     */
    private String getQuizTypeName(int lastQuiz) {
        String typeName;
        switch (lastQuiz) {
            case 0:
                typeName = "\u667a\u80fd\u8bb0\u5fc6";
                break;
            case 126:
                typeName = "\u667a\u80fd\u8bcd\u542c";
                break;
            case 1:
                typeName = "\u667a\u80fd\u542c\u5199";
                break;
            case 21:
                typeName = "\u667a\u80fd\u9ed8\u5199";
                break;
            case 13:
                typeName = getString(R.string.sentence_listening);
                break;
            case 157:
                typeName = "\u4f8b\u53e5\u542c\u529b";
                break;
            case 14:
                typeName = "\u4f8b\u53e5\u7ffb\u8bd1";
                break;
            case 82:
                typeName = "\u4f8b\u53e5\u9ed8\u5199";
                break;
            default:
                typeName = "\u667a\u80fd\u8bb0\u5fc6";
                break;
        }
        return typeName;
    }

    /**
     * 加载课程学习状态
     */
    private void loadStatus(String requestProgramName, int unitIndex) {
        // Clears the shared map, so only programName is sent. The callback captures unitIndex, so
        // a later change to unitPosition does not affect this request.
        requestParams.clear();
        requestParams.put("programName", requestProgramName);
        // reviewType is stored on the callback object and read by the switch in showReviewState.
        HttpClient.post("https://api.study.example/student/studyStatus/loadProgramStatus", requestParams, new StringCallBack() {
            private int reviewType;

            @Override
            public void onFailure(IOException e) {
                // A network failure only shows the exception message, and the page keeps its
                // earlier state.
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(String html) {
                // fastjson is used only to read haveProgram; the full bean is parsed with Gson in
                // the other branch. A null parse result ends the callback.
                JSONObject object = JSON.parseObject(html);
                if (object == null) {
                    return;
                }
                String isHaveProgram = object.getString("haveProgram");
                // With no program, course center opens with openPageIndex 1 and index 2. The app
                // is marked as having no program, and the plan data is dropped, so unit switching
                // and buildModules unlock everything until a plan arrives.
                if (TextUtils.equals(isHaveProgram, "N")) {//N代表的是该用户无程序
                    Bundle extras = new Bundle();
                    extras.putInt("openPageIndex", 1);
                    extras.putInt("index", 2);

                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CourseCenterActivity.class);
                    intent.putExtras(extras);

                    app.noProgram = true;
                    app.programLoaded = false;

                    unitDeviceTypeMap = null;
                    unitNameList = null;
                    startActivityForResult(intent, ResultCodes.REFRESH);
                    getActivity().overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom);
                } else {
                    // The same response text is parsed a second time, now with Gson into the full
                    // bean.
                    programData = new Gson().fromJson(html, ProgramDataBean.class);//字符串json装换为bean
                    if (programData == null) {
                        return;
                    }
                    ProgramDataBean.UserPlanBean userPlanBean = programData.getUserPlanBean();

                    // Plan fields change only when a plan is present. Without one, the values from
                    // an earlier response stay in place.
                    if (userPlanBean != null) {
                        unitOrder = userPlanBean.getUnitOrder();
                        moduleOrder = userPlanBean.getModuleOrder();
                        unitDeviceTypeMap = userPlanBean.getUnitDeviceTypeMap();
                        unitNameList = userPlanBean.getUnitNameList();
                        moduleList = userPlanBean.getModuleList();
                    }

                    // On a time-out, course center opens with openPageIndex 2 and index 1, and
                    // nothing is rendered.
                    boolean isTimeout = programData.isIsTimeOut();
                    if (isTimeout) {
                        Bundle extras = new Bundle();
                        extras.putInt("openPageIndex", 2);
                        extras.putInt("index", 1);

                        Intent intent = new Intent();
                        intent.setClass(getActivity(), CourseCenterActivity.class);
                        intent.putExtras(extras);
                        startActivityForResult(intent, ResultCodes.REFRESH);
                        getActivity().overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom);
                        return;
                    }

                    openTask = programData.getOpenTask();
                    // An open task of Y forbids both switching and returning in the course center,
                    // and rendering is skipped.
                    if (!TextUtils.isEmpty(openTask) && TextUtils.equals(openTask, "Y")) {
                        switchEnabled = false;
                        returnEnabled = false;
                        openCourseCenter(0);
                        return;
                    }
                    // ReviewTextBuilder.fillUserParams reads requestParams while it still holds only
                    // programName. fillStatus clears the map right after.
                    ReviewTextBuilder.fillUserParams(requestParams, getActivity());
                    // returnEnabled is reset before rendering; showReviewState may change it again
                    // for review types 1 to 3.
                    returnEnabled = true;
                    fillStatus();
                }

            }

            // Renders a parsed response and picks currentUnit from unitIndex. The value -100
            // selects by lockedUnitName through findUnitIndex, an index at or past the list end
            // falls back to unit 0, and any other index is used as given. Example: unitIndex 5
            // with three units shows unit 0.
            private void fillStatus() {
                requestParams.clear();
                progress.setVisibility(View.GONE);
                reviewType = programData.getReviewType();
                String reviewModule = programData.getReviewModule();
                // When reviewModule is empty, reviewModules keeps its earlier value, or stays empty
                // on the first load.
                if (!TextUtils.isEmpty(reviewModule))
                    reviewModules = reviewModule.split(",");
                // The server's names replace the ones used for the request, so later reloads
                // through app.programName send the server's program name.
                programName = programData.getProgramName();
                programCnName = programData.getProgramCNName();
                app.programCNName = programCnName;
                unitStatusList = programData.getUnitStatusList();
                if (unitStatusList != null) {
                    if (unitIndex == -100) {
                        currentUnit = unitStatusList.get(findUnitIndex());
                    } else {
                        if (unitIndex >= unitStatusList.size())
                            currentUnit = unitStatusList.get(0);
                        else
                            currentUnit = unitStatusList.get(unitIndex);
                    }

                    unitName = currentUnit.getUnitName();
                    requestParams.put("unitName", unitName);
                    // Both flags are read later in showReviewState. The button listeners bound
                    // next read the program fields only when clicked.
                    lastQuizFlag = programData.getIsLastQuiz();
                    effectQuizFlag = programData.getIsEffectQuiz();
                    bindTestButtons();
                }

                if (!TextUtils.isEmpty(programCnName)) {
                    // programCnName is expected to have the form "title-unit". A name without a
                    // '-' leaves the unit text empty.
                    String[] split = programCnName.split("-");
                    programNameTitle.setText(split[0]);
                    unitNameTextView.setText(split.length > 1 ? split[1] : "");
                }
                // Publishes the loaded program, review type and unit to the app.
                app.programName = programName;
                app.reviewType = programData.getReviewType();
                app.unitName = unitName;

                // Module pages and review state render only when a unit is known. If this response
                // had no unit list, the unit from an earlier load is used.
                if (currentUnit != null) {
                    buildModules();
                    showReviewState();
                }
            }

            /**
             * 移除 ViewPager 已缓存的模块页面
             */
            private FragmentManager clearFragments() {
                // FragmentPagerAdapter finds existing pages by tag and reuses them instead of
                // calling getItem, so pages from the previous load are removed for tags 0 to 7.
                // commitNowAllowingStateLoss applies the removal at once, before buildModules sets
                // the new adapter. Exceptions are printed and give null, and buildModules ignores
                // the return value.
                try {
                    FragmentManager supportFragmentManager = getFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    for (int i = 0; i < 8; i++) {
                        Fragment f = supportFragmentManager.findFragmentByTag(switcherTag(vpMemory.getId(), i));
                        if (f != null) {
                            transaction.remove(f);
                            transaction.detach(f);
                        }
                    }
                    transaction.commitNowAllowingStateLoss();
                    return supportFragmentManager;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            // Builds the same tag that FragmentPagerAdapter gives a page, from the pager's view id
            // and the item id.
            private String switcherTag(int viewId, long id) {
                return "android:switcher:" + viewId + ":" + id;
            }

            // Builds the eight module pages for currentUnit. With a plan map, every module starts
            // locked and only the codes listed for unitName are unlocked, so a unit missing from
            // the map stays fully locked. Without a map, every module is unlocked.
            private void buildModules() {
                progress.setVisibility(View.GONE);
                moduleRows = new ArrayList<>();

                if (unitDeviceTypeMap != null) {
                    // moduleOrderLocked is only ever set to true here, so once set it stays true
                    // for later loads of this fragment.
                    if (moduleOrder == 1) {
                        moduleOrderLocked = true;
                    }

                    currentUnit.setMemoryLocked(true);
                    currentUnit.setSpellLocked(true);
                    currentUnit.setDictateLocked(true);
                    currentUnit.setWordListenLocked(true);
                    currentUnit.setSentenceListenLocked(true);
                    currentUnit.setListenLocked(true);
                    currentUnit.setTranslateLocked(true);
                    currentUnit.setWriteLocked(true);

                    List<Integer> integerList = unitDeviceTypeMap.get(unitName);
                    ArrayList<Boolean> lockArr = new ArrayList<>();
                    if (integerList != null) {
                        for (int i = 0; i < integerList.size(); i++) {
                            int f = integerList.get(i);
                            switch (f) {
                                case 0:
                                    currentUnit.setMemoryLocked(false);
                                    continue;
                                case 126:
                                    currentUnit.setWordListenLocked(false);
                                    continue;
                                case 1:
                                    currentUnit.setSpellLocked(false);
                                    continue;
                                case 21:
                                    currentUnit.setDictateLocked(false);
                                    continue;
                                case 157:
                                    currentUnit.setSentenceListenLocked(false);
                                    continue;
                                case 13:
                                    currentUnit.setListenLocked(false);
                                    continue;
                                case 14:
                                    currentUnit.setTranslateLocked(false);
                                    continue;
                                case 82:
                                    currentUnit.setWriteLocked(false);
                                    continue;
                                default:
                                    continue;
                            }
                        }
                    }


                    // The lockArr order is memory, word listen, dictate, spell, sentence listen,
                    // listen, translate, write, and its first false position becomes the start
                    // page. Example: if only dictate (21) is unlocked, the start page is 2.
                    lockArr.add(currentUnit.isMemoryLocked());
                    lockArr.add(currentUnit.isWordListenLocked());
                    lockArr.add(currentUnit.isDictateLocked());
                    lockArr.add(currentUnit.isSpellLocked());
                    lockArr.add(currentUnit.isSentenceListenLocked());
                    lockArr.add(currentUnit.isListenLocked());
                    lockArr.add(currentUnit.isTranslateLocked());
                    lockArr.add(currentUnit.isWriteLocked());

                    currentPageIndex = firstUnlockedIndex(lockArr);

                    // Copies each module's quiz score into the quizScores slot for its code. The
                    // slots follow the moduleRows order, with listen (13) in slot 4 and sentence
                    // listen (157) in slot 5.
                    for (int i = 0; i < moduleList.size(); i++) {
                        int deviceType = moduleList.get(i).getDeviceType();
                        int quizScore = moduleList.get(i).getQuizScore();
                        switch (deviceType) {

                            case 0:
                                quizScores[0] = quizScore;
                                continue;
                            case 126:
                                quizScores[1] = quizScore;
                                continue;

                            case 1:
                                quizScores[2] = quizScore;
                                continue;
                            case 21:
                                quizScores[3] = quizScore;
                                continue;
                            case 157:
                                quizScores[5] = quizScore;
                                continue;
                            case 13:
                                quizScores[4] = quizScore;
                                continue;
                            case 14:
                                quizScores[6] = quizScore;
                                continue;
                            case 82:
                                quizScores[7] = quizScore;
                                continue;
                            default:
                                continue;
                        }
                    }


                } else {
                    currentUnit.setMemoryLocked(false);
                    currentUnit.setSpellLocked(false);
                    currentUnit.setDictateLocked(false);
                    currentUnit.setWordListenLocked(false);
                    currentUnit.setSentenceListenLocked(false);
                    currentUnit.setListenLocked(false);
                    currentUnit.setTranslateLocked(false);
                    currentUnit.setWriteLocked(false);
                }
                // The button label depends on back mode, matching the two actions of the
                // re_replace click.
                if (backEnabled) {
                    btnReplace.setText("\u67e5\u770b\u8ba1\u5212");
                } else {
                    btnReplace.setText("\u6362\u4e2a\u8bfe\u7a0b");
                }

                // Each row holds nine strings in this order: lock flag, review count, quiz value,
                // review count again, unit word count, display name, quiz score from quizScores,
                // learned count and dropped count. The rows are added as 0 memory, 1 word listen,
                // 2 spell, 3 dictate, 4 listen, 5 sentence listen, 6 translate and 7 write.
                moduleRows.add(new String[]{
                        currentUnit.isMemoryLocked() + "",
                        currentUnit.getMemoryReviewNum() + "",
                        currentUnit.getQuizMemory() + "",
                        currentUnit.getMemoryReviewNum() + "",
                        currentUnit.getWordsCount() + "",
                        "\u667a\u80fd\u8bb0\u5fc6",
                        quizScores[0] + "",
                        currentUnit.getMemoryLearned() + "",
                        currentUnit.getMemoryDropped() + "",
                });

                moduleRows.add(new String[]{
                        currentUnit.isWordListenLocked() + "",
                        currentUnit.getWordListenReviewNum() + "",
                        currentUnit.getQuizWordListen() + "",
                        currentUnit.getWordListenReviewNum() + "",
                        currentUnit.getWordsCount() + "",
                        "\u667a\u80fd\u8bcd\u542c",
                        quizScores[1] + "",
                        currentUnit.getWordListenLearned() + "",
                        currentUnit.getWordListenDropped() + "",
                });
                moduleRows.add(new String[]{
                        currentUnit.isSpellLocked() + "",
                        currentUnit.getSpellReviewNum() + "",
                        currentUnit.getQuizSpell() + "",
                        currentUnit.getSpellReviewNum() + "",
                        currentUnit.getWordsCount() + "",
                        "\u667a\u80fd\u542c\u5199",
                        quizScores[2] + "",
                        currentUnit.getSpellLearned() + "",
                        currentUnit.getSpellDropped() + "",
                });
                moduleRows.add(new String[]{
                        currentUnit.isDictateLocked() + "",
                        currentUnit.getDictateReviewNum() + "",
                        currentUnit.getQuizDictate() + "",
                        currentUnit.getDictateReviewNum() + "",
                        currentUnit.getWordsCount() + "",
                        "\u667a\u80fd\u9ed8\u5199",
                        quizScores[3] + "",
                        currentUnit.getDictateLearned() + "",
                        currentUnit.getDictateDropped() + "",
                });
                // Sentence rows send the literal string "null" as the review count and "0" as the
                // repeated count.
                moduleRows.add(new String[]{
                        currentUnit.isListenLocked() + "",
                        "null",
                        currentUnit.getQuizListen() + "",
                        "0",
                        currentUnit.getWordsCount() + "",
                        getString(R.string.sentence_listening),
                        quizScores[4] + "",
                        currentUnit.getListenLearned() + "",
                        currentUnit.getListenDropped() + "",
                });
                moduleRows.add(new String[]{
                        currentUnit.isSentenceListenLocked() + "",
                        "null",
                        currentUnit.getQuizSentenceListenLastScore() + "",
                        "0",
                        currentUnit.getWordsCount() + "",
                        "\u4f8b\u53e5\u542c\u529b",
                        quizScores[5] + "",
                        currentUnit.getSentenceListenLearned() + "",
                        currentUnit.getSentenceListenDropped() + "",
                });
                moduleRows.add(new String[]{
                        currentUnit.isTranslateLocked() + "",
                        "null",
                        currentUnit.getQuizTranslate() + "",
                        "0",
                        currentUnit.getWordsCount() + "",
                        "\u4f8b\u53e5\u7ffb\u8bd1",
                        quizScores[6] + "",
                        currentUnit.getTranslateLearned() + "",
                        currentUnit.getTranslateDropped() + "",
                });
                moduleRows.add(new String[]{
                        currentUnit.isWriteLocked() + "",
                        "null",
                        currentUnit.getQuizWrite() + "",
                        "0",
                        currentUnit.getWordsCount() + "",
                        "\u4f8b\u53e5\u9ed8\u5199",
                        quizScores[7] + "",
                        currentUnit.getWriteLearned() + "",
                        currentUnit.getWriteDropped() + "",
                });
                currentUnit.getWordsCount();

                tvUnit.setText(unitName);
                // Each page receives moduleOrderLocked, its position as a string, its row and the
                // program, unit and display names.
                ArrayList<Fragment> fragments = new ArrayList<>();
                for (int i = 0; i < moduleRows.size(); i++) {
                    String[] moduleRow = moduleRows.get(i);
                    fragments.add(ModularFragment.newInstance(moduleOrderLocked,
                            i + "", moduleRow, programName, unitName, programCnName));
                }


                clearFragments();
                // An offscreen limit of 8 keeps all eight pages alive, so swiping does not
                // recreate them.
                vpMemory.setPageMargin(10);
                vpMemory.setOffscreenPageLimit(8);
                vpMemory.setPageTransformer(true, new DepthPageTransformer());
                // Uses getFragmentManager, the same manager that clearFragments emptied. Because
                // getItemPosition returns POSITION_NONE, a data-set change makes the pager drop
                // and recreate every page.
                FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getFragmentManager()) {
                    @Override
                    @NonNull
                    public Fragment getItem(int position) {
                        return fragments.get(position);
                    }

                    @Override
                    public int getCount() {
                        return fragments == null ? 0 : fragments.size();
                    }

                    @Override
                    public int getItemPosition(Object object) {
                        return POSITION_NONE;
                    }
                };
                vpMemory.setAdapter(pagerAdapter);

                setupIndicator();


                // Set after the adapter and indicator, so both show the chosen start page.
                vpMemory.setCurrentItem(currentPageIndex);
            }

            // Returns 0 when every entry is locked or the list is empty, the same result as when
            // only the first module is unlocked.
            private int firstUnlockedIndex(ArrayList<Boolean> lockArr) {
                for (int i = 0; i < lockArr.size(); i++) {
                    if (!lockArr.get(i)) {
                        return i;
                    }
                }
                return 0;
            }

            // Eight circles, one per page. Tapping a circle jumps to its page, and
            // ViewPagerHelper.bind keeps the indicator in step with swipes.
            private void setupIndicator() {
                CircleNavigator circleNavigator = new CircleNavigator(getActivity(), 2);

                circleNavigator.setCircleCount(8);//设置点数
                circleNavigator.setCircleColor(0xffff0000);

                circleNavigator.setCircleClickListener(index -> vpMemory.setCurrentItem(index));
                magicIndicator1.setNavigator(circleNavigator);
                ViewPagerHelper.bind(magicIndicator1, vpMemory);

            }

            /**
             * 获取全部复习信息
             */
            private void showReviewState() {
                // Decides which prompt the top area shows and whether the module pager is visible,
                // then fills the review grid. quizLocked ends true only when no last-quiz, review,
                // effect-quiz or learned-quiz prompt applies.
                int memoryReviewNum = programData.getMemoryReviewNum();
                int spellReviewNum = programData.getSpellReviewNum();
                int dictateReviewNum = programData.getDictateReviewNum();
                int listenReviewNum = programData.getListenReviewNum();
                int translateReviewNum = programData.getTranslateReviewNum();
                int wordListenReviewNum = programData.getWordListenReviewNum();
                int sentenceListenReviewNum = programData.getSentenceListenReviewNum();
                int writeReviewNum = programData.getWriteReviewNum();
                int allReviewNum = memoryReviewNum + spellReviewNum + dictateReviewNum + listenReviewNum +
                        translateReviewNum + wordListenReviewNum + sentenceListenReviewNum + writeReviewNum;

                // A lastQuizFlag other than Y or N leaves these views and quizLocked as they were.
                if (TextUtils.equals(lastQuizFlag, "Y")) {
                    quizLocked = false;
                    textviews.setVisibility(View.VISIBLE);
                    textviews.setText("亲爱的同学，你已经学完本课程智能记忆所有单词，请认真做一下学后测试~~~");
                    btnOpenTest.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(lastQuizFlag, "N")) {
                    quizLocked = true;
                    textviews.setVisibility(View.INVISIBLE);
                    btnOpenTest.setVisibility(View.GONE);
                }


                // Only review types 1 to 3 get the open-task, must-learn and review-load checks;
                // other types skip straight to the effect-quiz check.
                switch (reviewType) {
                    case 1:
                    case 2:
                    case 3:
                        String haveMustLearnProgram = programData.getHaveMustLearnProgram();
                        if (!TextUtils.isEmpty(openTask) && TextUtils.equals(openTask, "Y")) {
                            switchEnabled = false;
                            returnEnabled = false;
                            openCourseCenter(0);

                        } else {
                            returnEnabled = true;
                        }
                        // A must-learn program of Y forbids switching courses from the course
                        // center.
                        if (!TextUtils.isEmpty(haveMustLearnProgram) && TextUtils.equals(haveMustLearnProgram, "Y")) {
                            switchEnabled = false;
                        } else {
                            switchEnabled = true;
                        }
                        // Too many pending reviews show the review prompt and hide the test
                        // button. Otherwise quizLocked follows lastQuizFlag.
                        if (needsMoreReview(programData)) {
                            textviews2.setVisibility(View.VISIBLE);
                            textviews2.setText("亲爱的同学，不要只学习新的课程哦，点击下面的智能复习区里的模块，温习一下之前学过的内容吧！");
                            quizLocked = false;
                            btnOpenTest.setVisibility(View.GONE);
                        } else {
                            if (TextUtils.equals(lastQuizFlag, "Y")) {
                                quizLocked = false;
                            } else {
                                quizLocked = true;
                            }
                            textviews2.setVisibility(View.INVISIBLE);
                        }
                        break;
                }

                // A pending effect quiz hides every other prompt and clears quizLocked, so it
                // takes priority over all the checks above.
                tvEffectQuiz.setVisibility(View.GONE);
                btnEffect.setVisibility(View.GONE);
                if (effectQuizFlag.equals("Y")) {
                    textviews.setVisibility(View.INVISIBLE);
                    btnOpenTest.setVisibility(View.GONE);
                    textviews2.setVisibility(View.INVISIBLE);
                    tvEffectQuiz.setVisibility(View.VISIBLE);
                    btnEffect.setVisibility(View.VISIBLE);
                    quizLocked = false;

                }
                // Only when nothing above cleared quizLocked is a finished learned quiz shown, and
                // showing it clears quizLocked.
                if (quizLocked) {
                    // 显示 已学测试
                    String isLearnedQuiz = programData.getLearnedQuiz();
                    if (isLearnedQuiz != null && isLearnedQuiz.toString().equals("Y")) {
                        quizLocked = false;
                        reLearnedTest.setVisibility(View.VISIBLE);
                        int finishedLearnedType = programData.getLearnedQuizType();
                        int finishedQuizScore = programData.getLearnedQuizScore();
                        String typeName = getQuizTypeName(finishedLearnedType);
                        // The label joins the quiz type's name with its pass score.
                        tvInsertLearnedTest.setText(typeName + "已学测试（" + finishedQuizScore + "分过关）");

                        tvInsertLearnedTest.setOnClickListener(view -> {
                            Bundle extras = new Bundle();
                            extras.putInt("title", R.string.viewed_quiz);
                            extras.putString("programName", app.programName);
                            // AppConstants turns the device-type code into the quiz type id passed
                            // to the quiz screen.
                            extras.putInt("quizTypeId", AppConstants.getQuizTypeId(finishedLearnedType));
                            // Word-type codes and sentence listening (157), whose quiz is a word quiz,
                            // open WordQuizActivity; the other sentence codes open
                            // SentenceQuizActivity. Any other code does nothing on click.
                            switch (finishedLearnedType) {
                                case 0:
                                case 1:
                                case 21:
                                case 126:
                                case 127:
                                case 157:
                                    IntentUtil.startActivity(context, WordQuizActivity.class, extras);
                                    break;
                                case 13:
                                case 14:
                                case 82:
                                    IntentUtil.startActivity(context, SentenceQuizActivity.class, extras);
                                    break;
                            }


                        });
                    }
                }

                // The module pager and unit switch row are visible only while quizLocked is true,
                // that is, when no prompt is pending.
                if (quizLocked) {
                    reLearnedTest.setVisibility(View.GONE);
                    vpMemory.setVisibility(View.VISIBLE);
                    relaSwitchingCourses.setVisibility(View.VISIBLE);
                } else {
                    vpMemory.setVisibility(View.GONE);
                    relaSwitchingCourses.setVisibility(View.GONE);
                }
                // A new grid layout manager and adapter are created on every render, two columns
                // wide.
                recyReview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                ArrayList<ReviewBean> reviewBeen = new ArrayList<>();
                ReviewAdapter reviewAdapter = new ReviewAdapter(reviewBeen, activity);

                // The counts are stored in tile order, which differs from the order used for
                // allReviewNum; the sum is the same either way.
                reviewCounts = new int[]{
                        memoryReviewNum, wordListenReviewNum, spellReviewNum, dictateReviewNum, listenReviewNum, sentenceListenReviewNum, translateReviewNum, writeReviewNum,
                };

                // Only nonzero counts get a tile, keeping the name, count and background from the
                // same index. Example: counts [5,0,3,0,0,0,0,0] give two tiles, for indexes 0 and
                // 2.
                for (int i = 0; i < reviewTypeNames.length; i++) {
                    if (reviewCounts[i] != 0)
                        reviewBeen.add(new ReviewBean(reviewTypeNames[i], reviewCounts[i], reviewBackgrounds[i]));
                }
                recyReview.setAdapter(reviewAdapter);
                // The empty view shows when the eight counts sum to zero.
                if (allReviewNum == 0)
                    relativeNullData.setVisibility(View.VISIBLE);
                else
                    relativeNullData.setVisibility(View.GONE);
            }

            /**
             * 测试按钮
             */
            private void bindTestButtons() {
                // The listeners read programName and programCnName when clicked, so they use the
                // latest load. The post-learning test opens the word quiz with quizTypeId 4.
                btnOpenTest.setOnClickListener(view -> {
                    Bundle extras = new Bundle();
                    extras.putInt("title", R.string.test);
                    extras.putString("subtitle", programCnName);
                    extras.putString("programName", programName);
                    extras.putInt("quizTypeId", 4);

                    IntentUtil.startActivity(getActivity(), WordQuizActivity.class, extras);
                });

                // The effect quiz uses quizTypeId 2 and sets the app's moduleType to code 0 before
                // opening.
                btnEffect.setOnClickListener(view -> {
                    Bundle extras = new Bundle();
                    extras.putInt("title", R.string.eff_quiz);
                    extras.putString("subtitle", programCnName);
                    extras.putString("programName", programName);
                    extras.putInt("quizTypeId", 2);
                    app.moduleType = 0;
                    IntentUtil.startActivity(getActivity(), WordQuizActivity.class, extras);
                });


            }

            /**
             * 按解锁时传入的单元名查找单元下标，找不到时取第一个
             */
            private int findUnitIndex() {
                // An empty lockedUnitName gives 0. Otherwise the first unit whose name equals it
                // wins.
                if (!TextUtils.isEmpty(lockedUnitName)) {
                    for (int i = 0; i < unitStatusList.size(); i++) {
                        if (unitStatusList.get(i).getUnitName().equals(lockedUnitName)) {
                            return i;
                        }
                    }
                }
                return 0;
            }
        });

        // Shown as soon as the request is issued, and hidden again by fillStatus and buildModules.
        // Skipped while the view is not bound.
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true when a module listed in reviewModules has enough pending reviews: 20 or more
     * for memory (code 0), and 10 or more for each other code checked. Codes must match exactly as
     * strings from the comma split. Example: reviewModules [0,14] with memory 12 and translate 10
     * returns true through translate.
     */
    private boolean needsMoreReview(ProgramDataBean programData) {
        List<String> reviewModuleList = Arrays.asList(reviewModules);
        if (reviewModuleList.contains("0") && programData.getMemoryReviewNum() >= 20) {
            return true;
        } else if (reviewModuleList.contains("1") && programData.getSpellReviewNum() >= 10) {
            return true;
        } else if (reviewModuleList.contains("21") && programData.getDictateReviewNum() >= 10) {
            return true;
        } else if (reviewModuleList.contains("126") && programData.getWordListenReviewNum() >= 10) {
            return true;
        } else if (reviewModuleList.contains("13") && programData.getListenReviewNum() >= 10) {
            return true;
        } else if (reviewModuleList.contains("14") && programData.getTranslateReviewNum() >= 10) {
            return true;
        } else if (reviewModuleList.contains("82") && programData.getWriteReviewNum() >= 10) {
            return true;
        }
        return false;
    }
}
