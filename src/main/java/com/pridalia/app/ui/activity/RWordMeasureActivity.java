/*
 * Runs a timed, adaptive vocabulary test. Question lists for every level are fetched once, each
 * question gets a five-second countdown, and answer streaks move the level up or down. The next
 * button alternates between two actions tracked by direction: revealing the current answer and
 * stopping the timer, or moving on with nextQuestion. Tapping an option or letting the timer run
 * out also reveals the answer. The correct streak recorded per level is kept in nums and is sent
 * as a comma-separated string after the 50th question. The returned vocabulary figure is then
 * shown, and the screen finishes with result 100.
 */
package com.pridalia.app.ui.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.adapter.MeasureOptionAdapter;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.base.BaseRecyclerAdapter;
import com.pridalia.app.dialog.LoadingDialog;
import com.pridalia.app.entity.CommonEntity;
import com.pridalia.app.entity.RWordMeasureEntity;
import com.pridalia.app.listener.TimerListener;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.timer.CountDownHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Adaptive vocabulary test. Each question is timed, its level moves with answer streaks, and the
 * results are submitted once the 50th question has been answered.
 */
public class RWordMeasureActivity extends BaseActivity {
    @BindView(R.id.totalWord)
    AppCompatTextView totalWord;
    @BindView(R.id.next)
    AppCompatImageButton next;
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.recyclerView)
    RecyclerView option;
    @BindView(R.id.countTime)
    AppCompatTextView countTime;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.word)
    AppCompatTextView word;
    @BindView(R.id.currentProgress)
    AppCompatTextView currentProgress;
    LoadingDialog loadingDialog;
    MeasureOptionAdapter optionAdapter;
    CountDownHelper countDownTimer;
    /**
     * 1 while a question is open, -1 once its answer has been revealed; onClick flips the value to
     * decide what the next button does.
     */
    int direction = 1;
    /**
     * One question list per level, indexed from 0, with correct streaks moving towards higher
     * indexes. Questions are removed as they are asked, so none is repeated.
     */
    List<List<RWordMeasureEntity.LevelDataListBean>> listList;
    RWordMeasureEntity.LevelDataListBean currentData;
    /**
     * Correct streak per level, sized to the number of levels once data arrives and joined into
     * the "correct" parameter on submit.
     */
    int[] nums;
    int currentLevel = 0;
    int correctStreak = 0;
    int wrongStreak = 0;
    /**
     * Number of level changes so far. After two changes it shrinks the step to one level, and it
     * also raises the streak length needed for the next change.
     */
    int adjustCount = 0;
    /**
     * Number shown for the next question. It is already 51 after the 50th question has been shown,
     * which is what submitResult checks.
     */
    int num = 1;
    boolean firstQuiz = false;

    @Override
    protected void initListener() {
        listList = new ArrayList<>();
        // loadingDialog is created in initView, so initView has to run before this method.
        loadingDialog.setMessageResId(R.string.upload_quetion);
        loadingDialog.show();
        HttpClient.post("https://study.example/app/hcc/vocabularyData", extras, new ResponseTCallBack<BaseInfo<RWordMeasureEntity>>() {
            @Override
            protected void onSuccess(BaseInfo<RWordMeasureEntity> data) {
                listList = data.getData().getLevelDataList();
                firstQuiz = data.getData().isIsFirstQuiz();
                // nums is allocated only here, so nextQuestion and submitResult depend on the load
                // having succeeded.
                nums = new int[listList.size()];
                nextQuestion();
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(IOException e) {
                loadingDialog.dismiss();
                // Disabling next stops the user from advancing into nextQuestion with no data; the
                // dialog's button then closes the screen.
                next.setEnabled(false);
                DialogUtil.showDialog(activity, null, "题目加载失败", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(this);
        // Initial countdown label; nextQuestion resets it to 5 for each question.
        countTime.setText(String.valueOf(5));
        totalWord.setText(String.valueOf(50));

        title.setText(R.string.word_measure);
        countDownTimer = new CountDownHelper();
        optionAdapter = new MeasureOptionAdapter();
        option.setLayoutManager(new LinearLayoutManager(this));
        option.setAdapter(optionAdapter);
    }

    @Override
    protected void bindPresenter(BasePresenter presenter) {
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onLoadResult(boolean result, String message) {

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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_word_measure;
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void initData() {
        countDownTimer.setTimerListener(new TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Counts 50 ms steps rather than seconds, so 5000 ms gives 100. The label changes
                // only on multiples of 20: 4000 ms gives 80 and shows 80/20 - 1 = 3.
                long seconds = millisUntilFinished / 50;
                progressBar.setProgress((int) seconds);
                if (seconds % 20 == 0) {
                    countTime.setText(String.valueOf((seconds / 20) - 1));
                }
            }

            @Override
            public void onFinish() {
                // Timing out counts as revealing the answer, so the next press of the button
                // advances.
                direction = -1;
                next.setImageResource(R.drawable.select_next_measure);
                // If no option was chosen, the selection changes from -1 to -2 before the answer
                // is revealed.
                if (optionAdapter.getSelectedPosition() == -1) {
                    optionAdapter.setSelectedPosition(-2);
                }
                submitResult();
            }
        });
        optionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                direction = -1;
                next.setImageResource(R.drawable.select_next_measure);
                optionAdapter.setSelectedPosition(position);
                // The timer is stopped so onFinish does not reveal and submit a second time.
                countDownTimer.cancel();
                submitResult();
            }
        });
    }

    private void nextQuestion() {
        // Two answers in a row move the level up or down; after two adjustments the step shrinks to one level
        if (optionAdapter.isCorrectSelected()) {
            wrongStreak = 0;
            ++correctStreak;
            // The streak is stored against the level the question was answered at, before any
            // level change below.
            nums[currentLevel] = correctStreak;
            // Example with 10 levels: from level 0, two correct answers with adjustCount 0 move to
            // 0 + (10-0)/2 = 5. Two more, which now must exceed 1, move to 5 + 5/2 = 7. After that
            // three in a row are needed, and each change adds 1.
            if (correctStreak >= 2 && correctStreak > adjustCount) {
                if (adjustCount < 2) {
                    currentLevel = currentLevel + (listList.size() - currentLevel) / 2;
                } else {
                    currentLevel += 1;
                }
                // Clamps to the top level, since the +1 step can pass it.
                if (currentLevel >= listList.size()) currentLevel = listList.size() - 1;
                adjustCount += 1;
                correctStreak = 0;
            }
        } else {
            correctStreak = 0;
            ++wrongStreak;
            // Mirrors the correct branch. While adjustCount is below 2, two wrong answers halve
            // the level, so 7 becomes 3. Later changes need a streak longer than adjustCount, step
            // down by 1 and are clamped at 0.
            if (wrongStreak >= 2 && adjustCount < wrongStreak) {
                if (adjustCount < 2) {
                    currentLevel = currentLevel / 2;
                } else {
                    currentLevel -= 1;
                }
                if (currentLevel < 0) currentLevel = 0;
                adjustCount += 1;
                wrongStreak = 0;
            }
        }
        // Takes and removes the first remaining question of the chosen level, so that level must
        // still hold at least one question.
        currentData = listList.get(currentLevel).get(0);
        listList.get(currentLevel).remove(0);
        word.setText(currentData.getQuestion());
        currentProgress.setText(String.valueOf(num));
        optionAdapter.setOptions(currentData.getOptions(), currentData.getCorrect());
        ++num;
        // A 5000 ms countdown ticking every 50 ms, restarted for each question.
        countDownTimer.setTime(5000L, 50L);
        countTime.setText(String.valueOf(5));
        countDownTimer.start();
    }

    @Override
    @OnClick({R.id.next, R.id.back})
    public void onClick(View v) {
        if (v.getId() == R.id.back) finish();
        else {
            // Flips 1 to -1 to reveal the answer, or -1 to 1 to advance.
            direction = 0 - direction;
            if (direction == -1) {
                next.setImageResource(R.drawable.select_next_measure);
                if (optionAdapter.getSelectedPosition() == -1)
                    optionAdapter.setSelectedPosition(-2);
                countDownTimer.cancel();
                submitResult();
            } else {
                next.setImageResource(R.drawable.select_cry_measure);
                nextQuestion();
            }
        }
    }

    private void submitResult() {
        // A reveal submits only once the 50th question has been shown; earlier reveals do nothing
        // here.
        if (num > 50) {
            // The last answer is not followed by nextQuestion(), so its streak is recorded here.
            if (optionAdapter.isCorrectSelected()) nums[currentLevel] = correctStreak + 1;
            loadingDialog.setMessageResId(R.string.submint_measure);
            loadingDialog.show();
            // Example: nums {0, 2, 1} becomes "0,2,1," with a trailing comma.
            StringBuilder sb = new StringBuilder();
            for (int i : nums) {
                sb.append(i);
                sb.append(",");
            }
            extras.put("correct", sb.toString());
            HttpClient.post("https://study.example/app/hcc/compute", extras, new ResponseTCallBack<BaseInfo<CommonEntity>>() {
                @Override
                protected void onSuccess(BaseInfo<CommonEntity> data) {
                    loadingDialog.dismiss();
                    DialogUtil.showDialog(activity, null, "本次测试词汇量" + data.getData().vocabulary, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setResult(100);
                            finish();
                        }
                    });
                }

                @Override
                public void onFailure(IOException e) {
                    loadingDialog.dismiss();
                    DialogUtil.showDialog(activity, null, getString(R.string.commit_failed), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The retry calls submitResult again; num is still above 50, so the
                            // same data is sent again.
                            submitResult();
                        }
                    });
                }
            });
            // Disabled as soon as the request starts, so the next button cannot move on to another
            // question.
            next.setEnabled(false);
        }
    }
}
