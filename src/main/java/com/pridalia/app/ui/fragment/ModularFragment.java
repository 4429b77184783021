/*
 * Renders one study-module card from a string array passed in the fragment arguments, and routes
 * taps on the card to a learning, review or quiz screen. newInstance packs an unlock flag, a
 * numeric type string, names and the array into a Bundle, and onCreate unpacks them. setupData
 * styles the card by type, fills in the progress and status text, and installs the click listener.
 * On each tap the listener picks clickAction and quizTypeId from the same array and writes the
 * mapped quiz type into the shared app object and HomePageFragment.currentPageIndex. It then calls
 * startActivityByType, startQuiz or startActivityByIndex, and getQuizType maps card types 0 to 7
 * to the quiz type ids those launchers switch on.
 */
package com.pridalia.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.constant.AppConstants;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.ui.activity.SentenceListenActivity;
import com.pridalia.app.ui.activity.SentenceQuizActivity;
import com.pridalia.app.ui.activity.SentenceTranslateActivity;
import com.pridalia.app.ui.activity.SentenceWriteActivity;
import com.pridalia.app.ui.activity.WordDictateActivity;
import com.pridalia.app.ui.activity.WordLearnActivity;
import com.pridalia.app.ui.activity.WordNewListenActivity;
import com.pridalia.app.ui.activity.WordQuizActivity;
import com.pridalia.app.ui.activity.WordSayActivity;
import com.pridalia.app.ui.activity.WordSpellActivity;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.view.CircularProgressView;

public class ModularFragment extends BaseFragment {

    /**
     * MODE_ONE, MODE_TWO and MODE_THREE are the values of clickAction: 1 starts the learning
     * screen for the card type, 2 calls startQuiz and 3 calls startActivityByIndex; startQuiz also
     * compares quizTypeId with MODE_TWO.
     */
    private static final int MODE_TWO = 2;
    /**
     * Bundle keys shared by newInstance and onCreate; both must use the same constant for each
     * value.
     */
    private static final String ARG_PARAM2 = "param2";
    /**
     * 学习
     */
    private static final int MODE_ONE = 1;
    private static final String ARG_PARAM1 = "param1";
    private static final int MODE_THREE = 3;
    private static final String ARG_PN = "pn";
    private static final String ARG_UNIT = "unit";
    private static final String ARG_DATA = "data";
    private static final String ARG_CNNAME = "cnname";
    /**
     * When true, setupData runs the lockedPending gate; when false, it just re-enables the card.
     */
    private boolean unlocked;
    private String typeId;
    /**
     * Positions read: 0 a boolean string that disables the card when "true"; 1 the review count or
     * the literal "null"; 2 the score, where -1 marks no quiz result; 4 the total count; 5 the
     * title; 6 the pass score; 7 and 8 two counts that are summed into learnedCount.
     */
    private String[] dataArray;
    private String programName;
    private String unitName;
    private String cnName;
    /**
     * This is a field, not a local, so if no branch in the click listener matches, the value from
     * the previous tap (or MODE_ONE) is used again.
     */
    private int clickAction = MODE_ONE;
    /**
     * Set to 0 for the learning path and to AppConstants.getQuizTypeId(...) for the quiz path;
     * startQuiz passes it on in the bundle.
     */
    private int quizTypeId = 1;
    /**
     * Kept on the instance across setupData calls: it is set when an unlocked card's score is
     * below the pass grade, and a later setupData then shows the lock overlay until the score
     * reaches the pass grade.
     */
    private boolean lockedPending = false;
    /**
     * backgroundRes, colorRes and progressColorRes are indexed 0 to 3; iconRes is indexed 0 to 7,
     * so types 4 to 7 reuse one of the first four color schemes with their own icon.
     */
    private int[] backgroundRes = {R.drawable.shape_home_page_memory_bg, R.drawable.shape_home_page_listener_bg, R.drawable.shape_home_page_spell_bg, R.drawable.shape_home_page_dictationnew_bg};
    private int[] iconRes = {R.mipmap.memory, R.mipmap.word_listening, R.mipmap.spell, R.mipmap.dictation, R.mipmap.sentence_combining, R.mipmap.hearing, R.mipmap.translate, R.mipmap.sentence_dictation};
    private int[] colorRes = {R.color.no1, R.color.no2, R.color.no3, R.color.no4};
    private int[] progressColorRes = {R.color.view1, R.color.view2, R.color.view3, R.color.view4};
    @BindView(R.id.img_label)
    ImageView imgLabel;
    @BindView(R.id.pro)
    ProgressBar pro;
    @BindView(R.id.progress_horizontal)
    CircularProgressView progressHorizontal;
    @BindView(R.id.tv_intelligence_title)
    TextView tvIntelligenceTitle;
    @BindView(R.id.tv_speed_of_progress)
    TextView tvSpeedOfProgress;
    @BindView(R.id.tv_need_review_volume)
    TextView tvNeedReviewVolume;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.relative_bg)
    RelativeLayout relativeBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.re_lock)
    RelativeLayout reLock;
    @BindView(R.id.re_all)
    RelativeLayout reAll;
    @BindView(R.id.tv_learning_state)
    TextView tvLearningState;
    @BindView(R.id.re_ing)
    RelativeLayout reIng;

    /**
     * param2 must hold a decimal integer, because setupData parses it with Integer.parseInt; data
     * is stored as a Serializable String[].
     */
    public static ModularFragment newInstance(boolean param1, String param2, String[] data, String programName, String unit, String cnname) {
        ModularFragment fragment = new ModularFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PN, programName);
        args.putString(ARG_UNIT, unit);
        args.putString(ARG_CNNAME, cnname);
        args.putSerializable(ARG_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults; typeId then stays null.
        if (getArguments() != null) {
            unlocked = getArguments().getBoolean(ARG_PARAM1);
            typeId = getArguments().getString(ARG_PARAM2);
            programName = getArguments().getString(ARG_PN);
            unitName = getArguments().getString(ARG_UNIT);
            cnName = getArguments().getString(ARG_CNNAME);
            dataArray = (String[]) getArguments().getSerializable(ARG_DATA);
        }
    }


    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_modular, container, false);
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void setupData() {
        /**
         * 得到传递值
         */
        dataArray = (String[]) getArguments().getSerializable(ARG_DATA);
        // Throws NumberFormatException if typeId is not a decimal integer.
        final int type = Integer.parseInt(typeId);
        /**
         * 句子部分 不需要显示需复习盒子
         */
        if (type == 4 || type == 5 || type == 6 || type == 7) {
            tvNeedReviewVolume.setVisibility(View.GONE);
        }
        // A type outside 0 to 7 matches no case and keeps the layout's default styling.
        switch (type) {
            /**
             * 记忆
             */
            case 0:
                applyStyle(relativeBg, imgLabel, progressHorizontal, backgroundRes[0], iconRes[0], colorRes[0], view1, view2, progressColorRes[0]);
                break;
            /**
             * 听力
             */
            case 1:
                applyStyle(relativeBg, imgLabel, progressHorizontal, backgroundRes[1], iconRes[1], colorRes[1], view1, view2, progressColorRes[1]);
                break;
            /**
             * 拼写
             */
            case 2:
                applyStyle(relativeBg, imgLabel, progressHorizontal, backgroundRes[2], iconRes[2], colorRes[2], view1, view2, progressColorRes[2]);
                break;
            case 3:
                /**
                 * 听写
                 */
                applyStyle(relativeBg, imgLabel, progressHorizontal, backgroundRes[3], iconRes[3], colorRes[3], view1, view2, progressColorRes[3]);
                break;
            /**
             * 组句
             */
            case 4:
                // Types 4 to 7 pair the background and colors of types 2, 1, 0 and 3 respectively
                // with icons 4 to 7.
                applyStyle(relativeBg, imgLabel, progressHorizontal, backgroundRes[2], iconRes[4], colorRes[2], view1, view2, progressColorRes[2]);
                break;
            /**
             * 听中文选单词
             */
            case 5:
                applyStyle(relativeBg, imgLabel, progressHorizontal, backgroundRes[1], iconRes[5], colorRes[1], view1, view2, progressColorRes[1]);
                break;
            case 6:
                /**
                 * 句子翻译
                 */
                applyStyle(relativeBg, imgLabel, progressHorizontal, backgroundRes[0], iconRes[6], colorRes[0], view1, view2, progressColorRes[0]);
                break;
            /**
             * 句子听写
             */
            case 7:
                applyStyle(relativeBg, imgLabel, progressHorizontal, backgroundRes[3], iconRes[7], colorRes[3], view1, view2, progressColorRes[3]);
                break;
        }
        /**
         * 已学习单词+已复习单词总数
         */
        final int learnedCount = Integer.parseInt(dataArray[7]) + Integer.parseInt(dataArray[8]);
        // The branches below are checked in order and the first match wins, so a pending review
        // outranks a score of 100, which outranks partial progress.
        relativeBg.setOnClickListener(view -> {
            /**
             * 是否全部记忆，如果全部记忆就不能进入到页面中
             */
            if (Boolean.parseBoolean(dataArray[0])) {
                return;
            }

            /**
             * 需复习的单词个数
             */
            String reviewCount = dataArray[1];
            /**
             * 需复习的单词个数是否为空
             */
            if (!reviewCount.equals("null") && Integer.parseInt(reviewCount) > 0) {
                clickAction = MODE_THREE;
            }
            /**
             * 项目的得分
             */
            else if (Integer.parseInt(dataArray[2]) == 100) {
                /**
                 * 进入闯关页面
                 */
                clickAction = MODE_TWO;
                /**
                 * 根据当前模块对应的typeid获取到响应的类型
                 */
                quizTypeId = AppConstants.getQuizTypeId(getQuizType(type));
            }
            //　如果已学单词数量>0　并且　已学单词数量<total 那么直接进入到记单词页面
            else if (learnedCount > 0 && learnedCount < Integer.parseInt(dataArray[4])) {
                clickAction = MODE_ONE;
                quizTypeId = 0;
            } else if (pro.getProgress() == Integer.parseInt(dataArray[4])) {
                /**
                 * 如果已学单词等于总单词个数
                 * 根据当前模块对应的typeid获取到响应的类型
                 */
                quizTypeId = AppConstants.getQuizTypeId(getQuizType(type));
                /**
                 * 进入闯关页面
                 */
                clickAction = MODE_TWO;
            } else if (pro.getProgress() == 0) {
                /**
                 * 表示已学单词个数为0
                 */
                clickAction = MODE_ONE;
                quizTypeId = 0;
            }
            /**
             * 根据点击模块的不同 传递不同的值
             */
            app.moduleType = app.currentQuizType = getQuizType(type);
            HomePageFragment.currentPageIndex = type;
            switch (clickAction) {
                /**
                 * 学习
                 * 1.没有进度以及需复习的情况下  点击该模块进入到该页面可以进行学习
                 *
                 */
                case MODE_ONE:
                    startActivityByType(type);
                    break;
                case MODE_TWO:
                    startQuiz();
                    break;
                case MODE_THREE:
                    /**
                     * 2。当进度没有到100% 有需复习的试题时不能免考试进入到学习界面
                     */
                    startActivityByIndex(getQuizType(type));
                    break;
            }
        });

        // A pass score of 0 is treated as 90, so passGrade and passScore both hold 90 in that
        // case.
        int passScore = Integer.parseInt(dataArray[6]);
        if (passScore == 0) {
            passScore = 90;
        }
        final int passGrade = passScore;
        final int score = Integer.parseInt(dataArray[2]);
        // setMax comes before setProgress; otherwise setProgress would be clamped against the
        // bar's previous maximum.
        pro.setMax(Integer.parseInt(dataArray[4]));

        pro.setProgress(learnedCount);
        // The circle shows a whole percentage. Example: 3 of 8 gives 3 × 12.5 / 100 × 100 = 37.5,
        // truncated to 37; the full and zero cases are set directly.
        if (learnedCount == Integer.parseInt(dataArray[4])) {
            progressHorizontal.setProgress(100);
        } else if (learnedCount == 0) {
            progressHorizontal.setProgress(0);
        } else {
            if (learnedCount != 0) {
                progressHorizontal.setProgress((int) (learnedCount * (100.0 / Integer.parseInt(dataArray[4])) / 100 * 100));
            }
        }
        /**
         * 设置进度
         */
        tvSpeedOfProgress.setText(String.format("%s/%s", learnedCount, dataArray[4]));
        tvIntelligenceTitle.setText(dataArray[5]);
        /**
         * 设置需复习
         */
        tvNeedReviewVolume.setText("需复习量" + dataArray[1] + "个");
        // Shown by default; the branches below hide it for the fully memorized and not-started
        // cases.
        reIng.setVisibility(View.VISIBLE);
        /**
         * 全部记忆不能再进行操作
         */
        if (Boolean.parseBoolean(dataArray[0])) {
            reAll.setVisibility(View.GONE);
            reLock.setVisibility(View.VISIBLE);
            reIng.setVisibility(View.GONE);
            relativeBg.setEnabled(false);
            return;
        }
        if (unlocked) {
            // On this instance's second or later setupData call, a pending lock keeps the card
            // disabled; it is released for the next call once the score reaches the pass grade.
            if (lockedPending) {
                reAll.setVisibility(View.GONE);
                reLock.setVisibility(View.VISIBLE);
                reIng.setVisibility(View.GONE);
                relativeBg.setEnabled(false);

                if (score >= passGrade) {
                    lockedPending = false;
                }
                return;
            }
            // On the first pass a below-pass score only records the pending state; the card stays
            // usable this time.
            if (score >= passGrade) {
                lockedPending = false;
            } else {
                lockedPending = true;
            }
        } else {
            // Re-enables the card, because an earlier lock could have disabled the same view.
            relativeBg.setEnabled(true);
        }
        /**
         * 用户成绩为-1 并且 已学单词个数等于总单词个数的情况下  表示当前模块未闯关
         * 这时候出现该提示可以进入到当前的闯关页面
         */
        if (score == -1 && learnedCount == Integer.parseInt(dataArray[4])) {
            tvLearningState.setText("未闯关");
            return;
        }

        /**
         * 当前模块闯关成功
         */
        else if (Integer.parseInt(dataArray[2]) >= passScore) {
            tvLearningState.setText("闯关成功 (" + score + "分)");
            return;
        }
        /**
         * 已学单词个数大于0 并且 已学单词个数小于总单词个数
         * 表示学习中
         */
        else if (learnedCount > 0 && learnedCount < Integer.parseInt(dataArray[4])) {
            tvLearningState.setText("学习中");
            return;
        }
        /**
         * 已学单词个数为总单词个数
         * 闯关失败
         */
        else if (pro.getProgress() == Integer.parseInt(dataArray[4])) {
            if (Integer.parseInt(dataArray[2]) == -1) {
                tvLearningState.setText("已学完");
            } else {
                tvLearningState.setText("闯关失败(" + score + "分)");

            }
        }
        /**
         * 表示未开始 已学单词个数为零
         */
        else if (pro.getProgress() == 0) {
            /**
             * reIng隐藏
             */
            reIng.setVisibility(View.GONE);
            tvLearningState.setText("未开始");
        }
        /**
         * 判断需复习量是否为null 或者 不为null的情况下
         */
        if (!dataArray[1].equals("null")) {
            /**
             * 分数小于0 并且 需复习量为0
             * reIng不可见
             */
            if (score < 0 && Integer.parseInt(dataArray[1]) == 0) {
                reIng.setVisibility(View.GONE);
            } else if (score > 0 && Integer.parseInt(dataArray[1]) == 0) {
                /**
                 * 分数大于0 需复习量为0
                 * tvNeedReviewVolume不可见
                 */
                tvNeedReviewVolume.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void widgetClick(View v) {

    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showResult(boolean isSuccess, String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Resets the "isReview" preference before launching. Card types 1 and 5 both open
     * WordNewListenActivity, and every launch uses request code ResultCodes.REFRESH.
     */
    private void startActivityByType(int type) {
        SpUtil.getInstance().putBoolean("isReview", false);
        switch (type) {
            case 0:
                startActivityForResult(new Intent(context, WordLearnActivity.class), ResultCodes.REFRESH);
                break;
            case 1:
                startActivityForResult(new Intent(context, WordNewListenActivity.class), ResultCodes.REFRESH);
                break;
            case 2:
                //1
                startActivityForResult(new Intent(context, WordSpellActivity.class), ResultCodes.REFRESH);
                break;
            case 3:
                //21
                startActivityForResult(new Intent(context, WordDictateActivity.class), ResultCodes.REFRESH);
                break;
            case 4:
                //13
                startActivityForResult(new Intent(context, SentenceListenActivity.class), ResultCodes.REFRESH);
                break;
            case 5:
                //157
                startActivityForResult(new Intent(context, WordNewListenActivity.class), ResultCodes.REFRESH);
                break;
            case 6:
                //14
                startActivityForResult(new Intent(context, SentenceTranslateActivity.class), ResultCodes.REFRESH);
                break;
            case 7:
                startActivityForResult(new Intent(context, SentenceWriteActivity.class), ResultCodes.REFRESH);
                break;
        }
    }

    /**
     * Switches on a quiz type id and sets MyApplication's currentQuizType itself before launching;
     * ids not listed here start no activity.
     */
    private void startActivityByIndex(int index) {
        SpUtil.getInstance().putBoolean("isReview", false);
        switch (index) {
            case 0:
                MyApplication.getInstance().currentQuizType = 0;
                IntentUtil.startActivityForResult(getActivity(), WordLearnActivity.class, ResultCodes.REFRESH);
                break;
            case 1:
                MyApplication.getInstance().currentQuizType = 1;
                IntentUtil.startActivityForResult(getActivity(), WordSpellActivity.class, ResultCodes.REFRESH);
                break;
            case 21:
                MyApplication.getInstance().currentQuizType = 21;

                IntentUtil.startActivityForResult(getActivity(), WordDictateActivity.class, ResultCodes.REFRESH);
                break;
            case 126:
                MyApplication.getInstance().currentQuizType = 126;
                IntentUtil.startActivityForResult(getActivity(), WordNewListenActivity.class, ResultCodes.REFRESH);
                break;
            case 127:
                MyApplication.getInstance().currentQuizType = 127;
                IntentUtil.startActivityForResult(getActivity(), WordSayActivity.class, ResultCodes.REFRESH);
                break;
        }
    }

    /*
     * 根据点击的模块跳转到响应的闯关页面
     * */
    private void startQuiz() {
        Bundle bundle = new Bundle();
        if (quizTypeId == MODE_TWO) {
            bundle.putInt("title", R.string.eff_quiz);
            bundle.putString("subtitle", cnName);
        } else {
            bundle.putInt("title", R.string.unit_quiz);
            bundle.putString("subtitle", cnName + " - " + unitName);
        }
        bundle.putString("programName", programName);
        bundle.putString("unitName", unitName);
        bundle.putInt("quizTypeId", quizTypeId);
        /**
         * 根据类型跳转不同的句子或者单词页面
         */
        switch (app.currentQuizType) {
            case 13:
            case 14:
                IntentUtil.startActivity(context, SentenceQuizActivity.class, bundle);
                break;
            case 21:
                //听写
            case 0:
                //学习
            case 1:
                //拼写
            case 157:
            case 127:
            case 126:
                IntentUtil.startActivity(context, WordQuizActivity.class, bundle);
                break;
            case 82:
                IntentUtil.startActivity(context, SentenceQuizActivity.class, bundle);
                break;
        }

    }

    /**
     * The backColor value, a color resource id, is handed to CircularProgressView unchanged; both
     * divider views get a drawable built from the same color resource.
     */
    private void applyStyle(RelativeLayout relative, ImageView imgLabel, CircularProgressView progressHorizontal, int background, int iconRes, int backColor, View view1, View view2, int colorRes) {
        relative.setBackground(getResources().getDrawable(background));
        imgLabel.setImageResource(iconRes);
        progressHorizontal.setBackColor(backColor);
        view1.setBackground(getResources().getDrawable(colorRes));
        view2.setBackground(getResources().getDrawable(colorRes));
    }

    /**
     * The default maps any type outside 0 to 7 to 0, so such a card launches and quizzes as type 0
     * would.
     */
    private int getQuizType(int type) {
        int index;
        switch (type) {
            case 0:
                index = 0;
                break;
            case 1:
                index = 126;
                break;
            case 2:
                index = 1;
                break;
            case 3:
                index = 21;
                break;
            case 4:
                index = 13;
                break;
            case 5:
                index = 157;
                break;
            case 6:
                index = 14;
                break;
            case 7:
                index = 82;
                break;
            default:
                index = 0;
                break;
        }
        return index;
    }
}
