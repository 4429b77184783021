/*
 * Runs a pronunciation quiz over the host activity's sayList. It shows each item's meaning, and
 * the learner either records the word or skips it. A score arriving on scoreHandler saves the
 * result and moves to the next item. currentIndex is the item on screen and recordIndex is the
 * item a recording was started for, and a score is applied only while the two match. Once
 * currentIndex passes the end of the list, handleFinish hands control back to the activity.
 * Counts, time spent and per-item results are written straight into fields of WordQuizActivity.
 */
package com.pridalia.app.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.tt.SkEgnManager;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.evaluate.EvaluateResultParser;
import com.pridalia.app.evaluate.result.EvaluateResult;
import com.pridalia.app.entity.SayBean;
import com.pridalia.app.ui.activity.WordQuizActivity;
import com.pridalia.app.util.DialogUtil;

public class SayTestFrag extends BaseFragment {

    @BindView(R.id.img_recording)
    ImageView imgRecording;
    @BindView(R.id.tv_word_meaning)
    TextView tvWordMeaning;
    @BindView(R.id.img_stop_record)
    ImageView imgStopRecord;
    @BindView(R.id.btn_unknow)
    Button btnUnknow;
    private WordQuizActivity quizActivity;
    /**
     * finishCode and completeCode are the only two values handleFinish switches on.
     */
    private static final int finishCode = 4;                //当进入结束状态的时候传入的int值
    private static final int completeCode = 6;


    private String spelling;//当前拼写
    /**
     * Read from the current item in showQuestion and shown as the numerator of the progress text.
     */
    private int questionIndex;//出题次数,也是第几题

    /**
     * Moment the current item was displayed; addEffectTime measures from it.
     */
    private long startTime;

    private void setUp() {
    }

    /**
     * Built without an explicit Looper, so it runs messages on the Looper of the thread that
     * constructs the fragment. what=1 carries a raw JSON reply and what=2 carries a final integer
     * score.
     */
    private Handler scoreHandler = new Handler() {


        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                // The unboxing cast means a what=2 message must carry an Integer, or this throws.
                final int score = (int) msg.obj;
                // A score that arrives after the last item has been passed is dropped, so it can
                // never index past the end of the list.
                // A score for an item that was already skipped is dropped as well.
                if (currentIndex < quizActivity.sayList.size() && currentIndex == recordIndex) {
                    // The comparison is strict, so a score of exactly 80 is stored but not counted
                    // as correct.
                    if (score > 80) {  //    一般大于80分,才是算发音正确
                        quizActivity.correctCount++;
                    }
                    quizActivity.sayList.get(currentIndex).setWordSayScore("" + score);   //修改得到该单词的完成情况
                    // The path is read when the score arrives, so it is whatever file the manager
                    // reports as its latest recording.
                    String file = SkEgnManager.getInstance(quizActivity).getRecordPath();
                    quizActivity.sayList.get(currentIndex).setWordSayFile(file);
                    advanceQuestion();      //跳转题目
                }
            }

            // The recorder is given this handler in onViewClicked, and its JSON reply lands here.
            if (msg.what == 1) {//语言评测
                final String ret = (String) msg.obj;
                // An empty reply, an unparsable object or a missing result each drop the message,
                // so the learner stays on the same item.
                if (TextUtils.isEmpty(ret)) {
                    return;
                }
                Gson gson = new Gson();
                SayBean sayBean = gson.fromJson(ret, SayBean.class);
                if (sayBean == null) {
                    return;
                }
                SayBean.ResultBean pre = sayBean.getResult();
                if (pre == null) {
                    return;
                }
                int score = pre.getOverall();
                // Re-posting as what=2 sends this score through the same index checks as every
                // other score.
                scoreHandler.obtainMessage(2, score).sendToTarget();
            }
        }
    };


    /**
     * Only intervals under 60 s are added; longer ones are dropped entirely, not capped. startTime
     * is set each time an item is shown, so each call measures from that moment. For example, calls
     * at 10 s and 25 s add 10000 then 15000.
     */
    private void addEffectTime() {
        long endTime = System.currentTimeMillis();
        if (endTime - startTime < 60000L) {
            quizActivity.effectTime += (endTime - startTime);//得到有效时间
        }
    }

    private void showProgress() {

        //展示进度
        String rate = questionIndex + "/" + quizActivity.questionCount;
        SpannableString spanString = new SpannableString(rate);

        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#999999"));
        // The last three characters are greyed. For "7/20" that is "/20". The text is always at
        // least three characters ("0/0"), so the start offset is never negative.
        spanString.setSpan(span, spanString.length() - 3, spanString.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        quizActivity.rateTextView.setText(spanString);



        // Reset on every item, so startTime marks when the current item was shown.
        startTime = System.currentTimeMillis();
    }

    private void showQuestion() {
        // currentIndex must be inside the list; refreshQuestion calls this only after checking
        // that.
        spelling = quizActivity.sayList.get(currentIndex).getSpelling();
        String meaning = quizActivity.sayList.get(currentIndex).getMeaning();
        questionIndex = quizActivity.sayList.get(currentIndex).getQuestionIndex();

        tvWordMeaning.setText(meaning);
    }

    /**
     * Time is credited before the index moves. refreshQuestion then resets startTime through
     * showProgress for the next item.
     */
    private void advanceQuestion() {
        addEffectTime();
        increaseIndex();
        refreshQuestion();
    }

    /**
     * Index of the item on screen; it reaches sayList.size() once the list is finished.
     */
    private int currentIndex = 0;

    /**
     * Starts at -1 so that no item matches before the first recording begins.
     */
    private int recordIndex = -1;

    private void refreshQuestion() {
        // When currentIndex equals the list size, every item has been passed and the quiz
        // finishes.
        if (currentIndex <= quizActivity.sayList.size() - 1) {
            showQuestion();
            showProgress();
        } else {
            if (quizActivity.sayList != null) {
                handleFinish(completeCode);
            } else {
                handleFinish(finishCode);
            }
        }
    }


    private String logTag = "=========TAG";

    /**
     * Only the final result is parsed. totalScore is multiplied by 20 and truncated, so 4.5 gives
     * 90 and 4.49 gives 89.
     */
    private EvaluatorListener evaluatorListener = new EvaluatorListener() {
        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {
            if (isLast) {
                String resultString = result.getResultString() + "";

                Toast.makeText(getActivity(), "\u8bc4\u6d4b\u7ed3\u675f", Toast.LENGTH_SHORT).show();

                if (!TextUtils.isEmpty(resultString)) {

                    EvaluateResult evaluateResult = new EvaluateResultParser().parse(resultString);

                    if (evaluateResult == null) {
                        Toast.makeText(getActivity(), "\u89e3\u6790\u7ed3\u679c\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The cast truncates toward zero rather than rounding.
                    int score = (int) (evaluateResult.totalScore * 20);

                    int msgType = 2;
                    scoreHandler.obtainMessage(msgType, score).sendToTarget();
                }
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }

        @Override
        public void onBeginOfSpeech() {
            Log.d(logTag, "evaluator begin");
        }

        @Override
        public void onEndOfSpeech() {
            Log.d(logTag, "evaluator stoped");
        }

        @Override
        public void onError(SpeechError error) {
            if (error != null) {
                Toast.makeText(getActivity(), "error:" + error.getErrorCode() + ","
                        + error.getErrorDescription(), Toast.LENGTH_SHORT).show();
            } else {
                Log.d(logTag, "evaluator over");
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Log.d(logTag, "\u8fd4\u56de\u97f3\u9891\u6570\u636e\uff1a" + data.length);
        }
    };


    @Override
    protected void initData() {

        // The first call shows item 0, or finishes at once if the list is empty.
        refreshQuestion();

    }


    /**
     * 移到下一题
     */

    public void increaseIndex() {
        // The bound keeps currentIndex at most equal to the list size, which is the value
        // refreshQuestion treats as finished.
        if (currentIndex < quizActivity.sayList.size()) {

            currentIndex++;//当做完一个单词之后,继续page next
        }
    }

    @Override

    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_say_test_layout, null);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be hosted by WordQuizActivity, or this cast throws ClassCastException.
        quizActivity = (WordQuizActivity) getActivity();

        setUp();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showResult(boolean b, String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.btn_unknow, R.id.img_recording, R.id.img_stop_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_unknow:
                // Skipping credits time and advances without storing a score for the item.
                advanceQuestion();
                break;
            case R.id.img_recording:
                if (hasRecordPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                    // Ties this recording to the item on screen so a late score can be checked
                    // against it.
                    recordIndex = currentIndex;
                    SkEgnManager.getInstance(getActivity()).startRecord("word.eval", spelling, "", scoreHandler);
                    imgRecording.setVisibility(View.GONE);
                    imgStopRecord.setVisibility(View.VISIBLE);
                    Glide.with(this).load(R.drawable.we).into(imgStopRecord);
                    // The skip button is hidden while recording, so the item cannot be skipped
                    // until the stop button is pressed.
                    btnUnknow.setVisibility(View.GONE);
                } else {

                    // Without microphone permission, the dialog's action opens this app's system
                    // settings page.
                    DialogUtil.showDialog(getActivity(), "\u6e29\u99a8\u63d0\u793a", "\u60a8\u7684\u624b\u673a\u6ca1\u6709\u9ea6\u514b\u98ce\u6743\u9650\uff0c\u8bf7\u6388\u4e88\u9ea6\u514b\u98ce\u6743\u9650\u624d\u53ef\u4ee5\u7ee7\u7eed\u5b66\u4e60\u54e6", (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivity(intent);
                    });
                }
                break;
            case R.id.img_stop_record:
                // Stopping only restores the buttons and stops the recorder; any score is handled
                // later by scoreHandler.
                imgRecording.setVisibility(View.VISIBLE);
                btnUnknow.setVisibility(View.VISIBLE);
                imgStopRecord.setVisibility(View.GONE);
                stopRecord();

                break;
        }
    }

    private void stopRecord() {

        SkEgnManager.getInstance(getActivity()).stopRecord();


    }


    /**
     * A null context counts as not granted.
     */
    public boolean hasRecordPermission(Context context, String perm) {
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
    }
    private void handleFinish(int finishCode) {
        switch (finishCode) {
            case SayTestFrag.finishCode: //去结束界面
                quizActivity.submitQuiz();
                break;
            case SayTestFrag.completeCode:
                quizActivity.showFragmentByType(117);
                break;

        }
    }

}
