/*
 * Runs a three-stage multiple-choice word test against lists held by the host ActivityWordQuiz.
 * choiceQuestions show the spelling with meanings as options, blankQuestions show the meaning with
 * spellings as options, and pairQuestions play a sound with meanings as options. Each stage has
 * its own index, and loadNextQuestion picks the first stage with items left; currentStage, set
 * before fillOptions, decides which fields are read and which list recordAnswer writes to. A tap
 * on an option records the result, advances that stage's index and loads the next question. When
 * all three lists are used up, quizTypeId 1 shows test fragment 116 and any other value submits
 * the quiz.
 */
package com.pridalia.app.ui.student.fragment;

import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.entity.ResultEntity;
import com.pridalia.app.ui.student.activity.ActivityWordQuiz;
import com.pridalia.app.util.Mp3Player;

import java.util.List;

/**
 * 学新词测试
 */
public class FragmentLearnTest extends Fragment implements View.OnClickListener {
    /**
     * Stage markers stored in currentStage; fillOptions and recordAnswer switch on them.
     */
    private static final int STAGE_ONE = 1;
    private static final int STAGE_TWO = 2;
    private static final int STAGE_THREE = 3;

    /**
     * Outcomes passed to handleResult once every stage is finished.
     */
    private static final int RESULT_FINISH = 4;

    private static final int RESULT_RETRY = 6;
    private TextView questionTextView;
    private LinearLayout optionsLayout;
    private TextView optionATextView;
    private TextView optionBTextView;
    private TextView optionCTextView;
    private TextView optionDTextView;
    private TextView soundTextView;
    private ActivityWordQuiz quizActivity;
    private int wordId;
    private String spelling;
    private String meaning;
    /**
     * Texts for the four option views; fillOptions writes one slot per option entry and
     * showOptions always shows all four slots.
     */
    String[] options = new String[4];
    private int chosenOption;
    /**
     * Index of the option flagged right; if several are flagged the last one wins, and if none is,
     * the value from the previous question stays.
     */
    int correctOption;
    private int answeredCount;
    private int stageOneIndex;
    private int stageTwoIndex;
    private int stageThreeIndex;
    private long startTime;
    private Animation enterAnimation;
    private Mp3Player soundPlayer;
    private String soundFile;
    private int currentStage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_fun_learn_test, container, false);
        questionTextView = (TextView) rootView.findViewById(R.id.questionTextView);
        soundTextView = (TextView) rootView.findViewById(R.id.soundTextView);
        optionsLayout = (LinearLayout) rootView.findViewById(R.id.optionsLayout);
        optionATextView = (TextView) rootView.findViewById(R.id.optionATextView);
        optionBTextView = (TextView) rootView.findViewById(R.id.optionBTextView);
        optionCTextView = (TextView) rootView.findViewById(R.id.optionCTextView);
        optionDTextView = (TextView) rootView.findViewById(R.id.optionDTextView);
        soundTextView.setOnClickListener(this);
        optionATextView.setOnClickListener(this);
        optionBTextView.setOnClickListener(this);
        optionCTextView.setOnClickListener(this);
        optionDTextView.setOnClickListener(this);
        // The first question is loaded here, after the views are found, because loading writes
        // into them.
        loadNextQuestion();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quizActivity = (ActivityWordQuiz) getActivity();
        soundPlayer = new Mp3Player(quizActivity);
        enterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.topic_enter);
        // Options stay hidden while the entry animation runs and appear when it ends.
        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                optionsLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //动画结束选项就显示出来
                optionsLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void loadNextQuestion() {
        // Stages run strictly in order: stage two starts only after every choice question is
        // answered, and stage three only after every blank question.
        if (stageOneIndex <= quizActivity.choiceQuestions.size() - 1) {
            loadStageOne();
        } else {
            if (stageTwoIndex <= quizActivity.blankQuestions.size() - 1) {
                // On entering stage two, stageOneIndex equals the choice list size, so the
                // question text is set to 18sp.
                if (stageOneIndex == quizActivity.choiceQuestions.size())
                    questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                loadStageTwo();
            } else {
                if (stageThreeIndex <= quizActivity.pairQuestions.size() - 1) {
                    if (stageOneIndex == quizActivity.blankQuestions.size()) {
                        questionTextView.setVisibility(View.GONE);
                        soundTextView.setVisibility(View.VISIBLE);
                    }
                    loadStageThree();
                } else {
                    // quizTypeId 1 leads to test fragment 116 instead of submitting.
                    if (quizActivity.quizTypeId == 1) {
                        handleResult(RESULT_RETRY);
                    } else {
                        handleResult(RESULT_FINISH);
                    }
                }
            }
        }
    }

    private void showQuestion() {
        optionsLayout.setAnimation(enterAnimation);
        enterAnimation.start();
        // answeredCount rises on every question shown, so the third question reads 3 over
        // questionCount.
        answeredCount++;
        quizActivity.rateTextView.setText("进度：" + answeredCount + "/" + quizActivity.questionCount);
        // startTime is set here only while stageOneIndex is 0; after that, onOptionSelected
        // restarts it.
        if (stageOneIndex == 0) {
            startTime = System.currentTimeMillis();
        }
    }

    private void handleResult(int resultType) {
        switch (resultType) {
            case RESULT_FINISH:
                quizActivity.submitQuiz();
                break;
            case RESULT_RETRY:
                quizActivity.showTestFragment(116);
                break;
        }
    }

    /**
     * Copies the item's spelling, meaning and wordId into fields, reads soundFile only in stage
     * three and finds the correct option. It then fills options with spellings in stage two and
     * meanings otherwise, and shows them.
     */
    private void fillOptions(List<ResultEntity> dataSet, int index) {
        spelling = dataSet.get(index).getSpelling();
        meaning = dataSet.get(index).getMeaning();
        if (currentStage == STAGE_THREE)
            soundFile = dataSet.get(index).getSoundFile();
        wordId = dataSet.get(index).getWordId();
        List<ResultEntity.Options> optionsList = dataSet.get(index).getOptions();
        for (int i = 0; i < optionsList.size(); i++) {
            if (optionsList.get(i).isRight())
                correctOption = i;
        }

        switch (currentStage) {
            case STAGE_TWO:
                for (int i = 0; i < optionsList.size(); i++) {
                    options[i] = optionsList.get(i).getSpelling();
                }
                break;
            default:
                for (int i = 0; i < optionsList.size(); i++) {
                    options[i] = optionsList.get(i).getMeaning();
                }
                break;
        }
        showOptions(options);

    }


    private void loadStageOne() {
        currentStage = STAGE_ONE;
        fillOptions(quizActivity.choiceQuestions, stageOneIndex);
        questionTextView.setText(spelling);
    }

    private void loadStageTwo() {
        currentStage = STAGE_TWO;
        fillOptions(quizActivity.blankQuestions, stageTwoIndex);
        questionTextView.setText(meaning);
    }


    private void loadStageThree() {
        currentStage = STAGE_THREE;
        fillOptions(quizActivity.pairQuestions, stageThreeIndex);
        // The word's sound plays as soon as a stage-three question loads.
        soundPlayer.playUrl(Mp3Player.MODE_SINGLE, soundFile);
    }

    private void showOptions(String options[]) {
        showQuestion();
        optionATextView.setText(options[0]);
        optionBTextView.setText(options[1]);
        optionCTextView.setText(options[2]);
        optionDTextView.setText(options[3]);
    }

    /**
     * A right answer adds wordId to selectRightIds and raises rightCount; a wrong one adds wordId
     * to both selectErrorIds and errorQuestionIds. The chosen option and answerType 1 or 2 are
     * then stored on the current stage's item, and that stage's index moves on.
     */
    private void recordAnswer(Boolean isAnswerRight) {
        if (isAnswerRight) {
            quizActivity.selectRightIds += wordId + ",";
            quizActivity.rightCount++;
        } else {
            quizActivity.selectErrorIds += wordId + ",";
            quizActivity.errorQuestionIds += wordId + ",";
        }

        int answerType = isAnswerRight ? 1 : 2;
        switch (currentStage) {
            case STAGE_ONE:
                quizActivity.choiceQuestions.get(stageOneIndex).setChooseOpts(chosenOption);
                quizActivity.choiceQuestions.get(stageOneIndex).setAnswerType(answerType);
                stageOneIndex++;
                break;
            case STAGE_TWO:
                quizActivity.blankQuestions.get(stageTwoIndex).setChooseOpts(chosenOption);

                quizActivity.blankQuestions.get(stageTwoIndex).setAnswerType(answerType);
                stageTwoIndex++;
                break;
            case STAGE_THREE:
                quizActivity.pairQuestions.get(stageThreeIndex).setChooseOpts(chosenOption);
                quizActivity.pairQuestions.get(stageThreeIndex).setAnswerType(answerType);
                stageThreeIndex++;
                break;
        }
    }

    /**
     * addElapsedTime does not reset startTime, so it is restarted here right after the gap is
     * counted; the answer is recorded before loadNextQuestion reads the advanced index.
     */
    private void onOptionSelected(int chosenOption) {
        addElapsedTime();
        startTime = System.currentTimeMillis();
        boolean isAnswerRight = chosenOption == correctOption;
        recordAnswer(isAnswerRight);
        loadNextQuestion();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.optionATextView:
                chosenOption = 0;
                onOptionSelected(chosenOption);
                break;
            case R.id.optionBTextView:
                chosenOption = 1;
                onOptionSelected(chosenOption);
                break;
            case R.id.optionCTextView:
                chosenOption = 2;
                onOptionSelected(chosenOption);
                break;
            case R.id.optionDTextView:
                chosenOption = 3;
                onOptionSelected(chosenOption);
                break;
            case R.id.soundTextView:
                playSound();
                break;
        }
    }

    private void playSound() {
        // Replays the soundFile of the last stage-three question, using mode 0.
        soundPlayer.playUrl(0, soundFile);
    }

    private void addElapsedTime() {
        long endTime = System.currentTimeMillis();
        // Gaps of a minute or more are not counted: 30000 ms adds 30000 to effectTime, while 75000
        // ms adds nothing.
        if (endTime - startTime < 60 * 1000) {
            quizActivity.effectTime += endTime - startTime;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback when the fragment is destroyed.
        soundPlayer.stop();
    }
}
