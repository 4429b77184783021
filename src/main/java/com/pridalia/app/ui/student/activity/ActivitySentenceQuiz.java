/*
 * Runs a timed sentence quiz. It loads a paper from the server, turns each question into a
 * ResultEntity and shows the questions one at a time. In arranging mode, taps move shuffled word
 * tiles into blank answer slots, and two SparseIntArray maps link each slot to its tile. In
 * spelling mode the user types the sentence into an edit text instead. submitAnswer grades the
 * current question and calls showNextQuestion, which restarts the countdown; once every question
 * is done it calls submitQuiz, which posts score, effective time and coins and opens the result
 * screen.
 */
package com.pridalia.app.ui.student.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.listener.CourseItemListener;
import com.pridalia.app.constant.ApiUrls;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.dialog.LoadingDialog;
import com.pridalia.app.entity.ResultEntity;
import com.pridalia.app.listener.TimerListener;
import com.pridalia.app.util.timer.CountDownHelper;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.DateUtil;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.LogUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.RandomHelper;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.NumberFormatUtil;
import com.pridalia.app.view.LoadingLayout;
import com.pridalia.app.view.WordWrapView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 做句子测验
 */

public class ActivitySentenceQuiz extends BaseActivityWithTitle {
    /**
     * Views bound by the generated binding class; they are all null again after its unbind runs.
     */
    @BindView(R.id.rateTextView)
    TextView rateTextView;
    @BindView(R.id.timerTextView)
    TextView timerTextView;
    @BindView(R.id.sentenceSoundTextView)
    TextView sentenceSoundTextView;
    @BindView(R.id.chnSentenceTextView)
    TextView chnSentenceTextView;
    @BindView(R.id.userInputEditText)
    EditText userInputEditText;

    @BindView(R.id.inputUnderline)
    View inputUnderline;

    @BindView(R.id.userAnswerWordWrapView)
    WordWrapView userAnswerWordWrapView;
    @BindView(R.id.userInputWordWrapView)
    WordWrapView userInputWordWrapView;
    @BindView(R.id.submitButton)
    Button submitButton;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * Reused while parsing the paper; after the loop it points at the last parsed question.
     */
    ResultEntity currentResult;

    LoadingDialog progressDialog;
    String timerText;
    /**
     * Sent on submission; taken from quizParam only for quiz type ids 14, 19 and 20, otherwise
     * "0".
     */
    public String wordViewed;
    public String studyId;
    public int testPaperId;
    public int quizTypeId;
    public String submitTime;

    /**
     * A string resource id from the extras, turned into the title text in initData.
     */
    private int title;
    private String programName;
    private String subtitle;
    private String unitName = "";
    /**
     * Backgrounds for option tiles; showOptionWords indexes this array with
     * RandomHelper.nextInt(4).
     */
    private int[] backgroundDrawables = new int[]{R.drawable.text_view_bg1,
            R.drawable.text_view_bg2, R.drawable.text_view_bg3,
            R.drawable.text_view_bg4, R.drawable.text_view_bg5};
    private Mp3Player soundPlayer = null;
    private CountDownHelper quizTimer;
    private Animation leftEnterAnimation;
    private Animation rightEnterAnimation;
    /**
     * Option words in display order; position i here matches optionViews[i] and the index passed
     * to the option click listener.
     */
    private List<String> shuffledWords = null;
    private List<ResultEntity> results;
    /**
     * Answer slot index to option tile index, read when a slot is emptied so the right tile
     * becomes visible again; rebuilt per question by fillAnswerWords.
     */
    private SparseIntArray answerToInputIndex;
    /**
     * Option tile index to answer slot index, written by fillAnswerSlot and rebuilt per question
     * by showOptionWords.
     */
    private SparseIntArray inputToAnswerIndex;
    private TextView[] answerViews;
    private TextView[] optionViews;
    private String quizStartTime;
    private String soundFile;
    private String spelling;
    /**
     * The correct word sequence of the current question; inputWords runs parallel to it with the
     * user's fill, where "___" marks an empty slot.
     */
    private String[] words;
    private String[] inputWords;
    private int currentIndex;
    private int rightCount = 0;
    private int questionCount;
    private int maxScore;
    private int score;
    /**
     * Slots filled by tapping tiles; when it equals shuffledWords.size() the answer is submitted
     * automatically.
     */
    private int filledCount = 0;
    private int coins;
    /**
     * Milliseconds of active answering; only gaps shorter than one minute between answers are
     * added.
     */
    private long effectTime;
    /**
     * Starts at 0, so the first accumulateEffectTime call sees a gap far above a minute and adds
     * nothing; afterwards it holds the time of the previous answer.
     */
    private long lastAnswerTime;
    private String userId;
    public String selectRightIds = "";
    public String selectErrorIds = "";
    public String spellRightIds = "";
    public String spellErrorIds = "";
    public String dictateRightIds = "";
    public String dictateErrorIds = "";


    public String errorQuestionIds = "";
    /**
     * The sound player reports failures here; message Mp3Player.MSG_LOAD_FAILED shows error 404 as a toast.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Mp3Player.MSG_LOAD_FAILED:
                    ToastUtil.showError(404);
                    break;
            }
        }
    };

    /**
     * Layout inflated by the base activity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fun_sentence_quiz;
    }

    @Override
    protected void initViews() {
    }

    /**
     * Reads the launching intent's extras, so getExtras() must not be null. A missing unitName
     * becomes "" so it can go straight into request params, and a testPaperId of 0 makes loadPaper
     * use the auto paper endpoint.
     */
    private void readArguments() {
        Bundle arguments = getIntent().getExtras();
        title = arguments.getInt("title", -1);
        subtitle = arguments.getString("subtitle");
        programName = arguments.getString("programName");
        unitName = arguments.getString("unitName") == null ? "" : arguments.getString("unitName");
        quizTypeId = arguments.getInt("quizTypeId", -1);
        testPaperId = arguments.getInt("testPaperId", 0);
    }

    /**
     * readArguments must run before the title and setupViewVisibility, which read title, subtitle
     * and quizTypeId. The sound player is built before loadPaper because the first question may
     * play audio as soon as the paper arrives.
     */
    @Override
    protected void initData() {
        progressDialog = new LoadingDialog(this);
        readArguments();
        setTitleAndSubtitle(getResources().getString(title), subtitle);
        quizTimer = new CountDownHelper();
        setupViewVisibility();
        leftEnterAnimation = AnimationUtils.loadAnimation(this,
                R.anim.sentence_left_enter);
        rightEnterAnimation = AnimationUtils.loadAnimation(this,
                R.anim.sentence_right_enter);
        soundPlayer = new Mp3Player(this, messageHandler);
        loadPaper();
    }

    /**
     * A module type of 14 shows the Chinese text first, and the quizTypeId switch then overrides
     * it. The spelling group also swaps both word wrap views for the edit text, underline and
     * submit button. Ids outside the listed groups keep the layout's own visibility.
     */
    private void setupViewVisibility() {
        timerTextView.setVisibility(View.VISIBLE);
        if (app.moduleType == 14) {
            chnSentenceTextView.setVisibility(View.VISIBLE);
            sentenceSoundTextView.setVisibility(View.GONE);
        }
        switch (quizTypeId) {
            case 17:
            case 19:
            case 42:
            case 46:
            case 48:
            case 52:
                chnSentenceTextView.setVisibility(View.GONE);
                sentenceSoundTextView.setVisibility(View.VISIBLE);
                break;
            case 18:
            case 20:
            case 43:
            case 47:
            case 49:
            case 53:
                chnSentenceTextView.setVisibility(View.VISIBLE);
                sentenceSoundTextView.setVisibility(View.GONE);
                break;
            case 76:
            case 77:
            case 78:
            case 79:
            case 80:
                chnSentenceTextView.setVisibility(View.VISIBLE);
                inputUnderline.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.VISIBLE);
                sentenceSoundTextView.setVisibility(View.GONE);
                userInputEditText.setVisibility(View.VISIBLE);
                userAnswerWordWrapView.setVisibility(View.GONE);
                userInputWordWrapView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * params is a shared map that submitQuiz also fills, so it is cleared first. A non-zero
     * testPaperId switches to the teach paper endpoint and adds the id.
     */
    private void loadPaper() {
        loadingLayout.showLoadingPage(R.string.get_paper);
        params.clear();
        params.put("programName", programName);
        params.put("unitName", unitName);
        params.put("quizTypeId", String.valueOf(quizTypeId));
        params.put("deviceType", String.valueOf(app.moduleType));
        params.put("isReviewQuiz", String.valueOf(app.isReviewQuiz));
        String url = "http://quiz.example/app/quiz/autopaper";

        if (testPaperId != 0) {
            url = "http://quiz.example/app/quiz/teachpaper";
            params.put("testPaperId", String.valueOf(testPaperId));
        }

        HttpClient.post(url, params,
                new StringCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(IOException e) {
                        ToastUtil.showError(4006);
                        e.printStackTrace();
                        finish();
                    }

                    // Any exception while parsing, such as a missing key, is caught and reported
                    // with toast 4006. loadingLayout.dismiss is reached only after the whole paper
                    // was parsed and the first question shown.
                    public void handleResponse(String responseStr) throws IOException {
                        LogUtil.e(responseStr);
                        JSONArray questions = null;
                        try {
                            // A fresh list for each load; currentIndex and the grading all index
                            // into it.
                            results = new ArrayList<>();
                            JSONObject object = JSON.parseObject(responseStr);
                            JSONObject testPaper = object.getJSONObject("testPaper");
                            JSONObject quizParam = object.getJSONObject("quizParam");
                            userId = testPaper.getString("userId");
                            studyId = quizParam.getString("studyId");
                            // Each quiz type group reads its questions from a different key of
                            // questionMap: "5", "6" or "19". For any other id, questions stays
                            // null and the loop below throws into the catch.
                            switch (quizTypeId) {
                                case 17:
                                case 19:
                                case 42:
                                case 46:
                                case 48:
                                case 52:
                                    JSONObject questionMap = testPaper
                                            .getJSONObject("questionMap");
                                    questions = questionMap
                                            .getJSONArray("5");
                                    break;
                                case 18:
                                case 20:
                                case 43:
                                case 47:
                                case 49:
                                case 53:
                                    JSONObject chineseQuestionMap = testPaper
                                            .getJSONObject("questionMap");
                                    questions = chineseQuestionMap
                                            .getJSONArray("6");
                                    break;
                                case 76:
                                case 77:
                                case 78:
                                case 79:
                                case 80:
                                    JSONObject spellingQuestionMap = testPaper
                                            .getJSONObject("questionMap");
                                    questions = spellingQuestionMap
                                            .getJSONArray("19");
                                    break;
                            }

                            // Replaced by results.size() after the loop, so the progress text and
                            // the score use the number of parsed questions.
                            questionCount = testPaper
                                    .getIntValue("questionCount");
                            maxScore = testPaper.getIntValue("maxScore");
                            quizStartTime = quizParam.getString("quizStartTime");
                            if (quizTypeId == 14 || quizTypeId == 19 || quizTypeId == 20) {
                                wordViewed = quizParam.getString("wordViewed");
                            } else {
                                wordViewed = "0";
                            }
                            for (int i = 0; i < questions.size(); i++) {
                                JSONObject question = questions.getJSONObject(i);
                                currentResult = new ResultEntity();
                                currentResult.setQuestionType(app.moduleType);
                                currentResult.setWordId(question
                                        .getIntValue("wordId"));
                                currentResult.setSpelling(question
                                        .getString("spelling"));
                                currentResult.setMeaning(question
                                        .getString("meaning"));
                                currentResult.setSoundFile(question
                                        .getString("soundFile"));

                                // The ordered words of the sentence; the arranging mode shuffles a
                                // copy of them as tiles and compares against this order.
                                JSONArray wordsJson = question
                                        .getJSONArray("words");
                                String[] words = new String[wordsJson.size()];
                                for (int j = 0; j < wordsJson.size(); j++) {
                                    words[j] = wordsJson.getString(j);
                                }
                                currentResult.setWords(words);
                                results.add(currentResult);
                            }
                            questionCount = results.size();
                            // Shows question 0 while the loading page is still up; it is dismissed
                            // right after.
                            showNextQuestion();
                            loadingLayout.dismiss();
                        } catch (Exception e) {
                            ToastUtil.showError(4006);
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void bindListeners() {
        // called every second
        quizTimer.setTimerListener(new TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, e.g. 7400 ms left shows "7" followed by
                // the seconds unit string.
                timerText = millisUntilFinished / 1000
                        + getString(R.string.unit_time_second);
                timerTextView.setText(timerText);
            }

            @Override
            public void onFinish() {
                submitAnswer();
            }
        });
        userAnswerWordWrapView
                .setOnItemClickListener(new CourseItemListener() {
                    // Tapping a filled slot that is not a fixed word empties it, shows its tile
                    // again through answerToInputIndex and lowers filledCount. Empty slots and
                    // fixed words ignore taps.
                    @Override
                    public void onItemClick(View view, int index) {
                        if (!inputWords[index].equals("___") && !NumberFormatUtil.isFixedWord(inputWords[index])) {
                            inputWords[index] = "___";
                            answerViews[index].setText("___");
                            optionViews[answerToInputIndex.get(index)]
                                    .setVisibility(View.VISIBLE);
                            filledCount--;
                        }
                    }
                });
        userInputWordWrapView
                .setOnItemClickListener(new CourseItemListener() {
                    @Override
                    public void onItemClick(View view, int index) {
                        // Once all tiles are placed, the timer is cancelled first so its onFinish
                        // cannot submit the same question a second time.
                        fillAnswerSlot(index);
                        if (filledCount == shuffledWords.size()) {
                            quizTimer.cancel();
                            submitAnswer();
                        }
                    }
                });
    }

    /**
     * Scans left to right for the first "___" slot. For example, with inputWords
     * ["I","___","___"], tapping tile 2 fills slot 1 and records 2→1 and 1→2. With no empty slot,
     * nothing changes.
     */
    private void fillAnswerSlot(int index) {
        for (int j = 0; j < inputWords.length; j++) {
            if (!inputWords[j].equals("___")) {
                continue;
            }
            inputWords[j] = shuffledWords.get(index);
            answerViews[j].setText(inputWords[j]);
            optionViews[index].setVisibility(View.INVISIBLE);
            inputToAnswerIndex.put(index, j);
            answerToInputIndex.put(j, index);
            filledCount++;
            break;
        }
    }

    /**
     * Effective time is added before lastAnswerTime moves on, so the gap measured is the time
     * spent on this question. Both the typed text and inputWords are stored whatever the mode; in
     * spelling mode inputWords is never assigned, so null is stored. Answer type 1 marks right and
     * 2 wrong; the index then advances, and past the last question the quiz is submitted.
     */
    public void submitAnswer() {
        accumulateEffectTime();
        lastAnswerTime = System.currentTimeMillis();
        results.get(currentIndex).setInputAnswer(userInputEditText.getText().toString().trim());
        results.get(currentIndex).setInputWords(inputWords);
        if (isAnswerCorrect()) {
            results.get(currentIndex).setAnswerType(1);
            rightCount++;
        } else {
            results.get(currentIndex).setAnswerType(2);
        }
        currentIndex++;
        showNextQuestion();
    }

    /**
     * The same five ids that switch setupViewVisibility to the edit text and read key "19" of the
     * paper.
     */
    private boolean isSpellingQuiz() {
        return quizTypeId == 76 ||
                quizTypeId == 78 ||
                quizTypeId == 77 ||
                quizTypeId == 80 ||
                quizTypeId == 79;
    }

    /**
     * For example, with the last answer at 10000 ms and now at 35000 ms, 25000 ms are added; a gap
     * of 90000 ms adds nothing, so long idle periods do not count.
     */
    private void accumulateEffectTime() {
        long currentTimestamp = System.currentTimeMillis();
        if (currentTimestamp - lastAnswerTime < 60000L) {
            effectTime += (currentTimestamp - lastAnswerTime);
        }
    }

    /**
     * When currentIndex reaches results.size(), the quiz is submitted instead of showing a
     * question.
     */
    private void showNextQuestion() {
        if (currentIndex == results.size()) {
            submitQuiz();
        } else {
            String chnSentence = results.get(currentIndex).getMeaning();
            spelling = results.get(currentIndex).getSpelling();
            soundFile = results.get(currentIndex).getSoundFile();
            words = results.get(currentIndex).getWords();
            rateTextView.setText((currentIndex + 1)
                    + "/" + String.valueOf(questionCount));
            // The previous countdown is cancelled before setTime so its onFinish cannot fire on
            // the new question.
            if (quizTimer != null) {
                quizTimer.cancel();
            }
            if (!isSpellingQuiz()) {
                fillAnswerWords();
                showOptionWords();
                // Time scales with sentence length: 8 words give 20000 ms in arranging mode, and a
                // 20-character spelling gives 30000 ms below.
                quizTimer.setTime(words.length * 2500,
                        1000L);
            } else {
                quizTimer.setTime(spelling.length() * 1500,
                        1000L);
                userInputEditText.setText("");
                HtmlUtils.showKeyboard(userInputEditText);
            }
            quizTimer.start();
            // Module type 13 plays the sentence audio; any other module type shows the Chinese
            // meaning as text.
            if (app.moduleType == 13) {
                playSentenceSound();
            } else {
                chnSentenceTextView.setText(chnSentence);
            }
        }
    }

    /**
     * The score is an integer percentage, e.g. 7 right out of 9 gives 700 / 9 = 77. calculateScore
     * must run after it because the bonus depends on score. The review flag is read from shared
     * preferences here, while loadPaper sent app.isReviewQuiz.
     */
    public void submitQuiz() {
        progressDialog.setMessage(getString(R.string.submit_test_result_hint));
        progressDialog.show();
        submitTime = DateUtil.formatDateTime(System.currentTimeMillis());
        quizTimer.cancel();
        score = rightCount * 100 / questionCount;
        calculateScore();
        params.clear();
        params.put("studyId", studyId);
        params.put("unitName", unitName);
        params.put("programName", programName);
        params.put("userId", userId);
        params.put("quizTypeId", String.valueOf(quizTypeId));
        params.put("deviceType", String.valueOf(app.moduleType));
        params.put("testPaperId", String.valueOf(testPaperId));
        params.put("wordViewed", wordViewed);


        params.put("quizStartTime", quizStartTime);
        params.put("selectRightIds", selectRightIds);
        params.put("selectErrorIds", selectErrorIds);
        params.put("spellRightIds", spellRightIds);
        params.put("spellErrorIds", spellErrorIds);
        params.put("dictateRightIds", dictateRightIds);
        params.put("dictateErrorIds", dictateErrorIds);

        params.put("errorQuestionIds", errorQuestionIds);

        params.put("score", String.valueOf(score));
        params.put("count", String.valueOf(questionCount));
        params.put("effectTime", String.valueOf(effectTime));
        params.put("onlineTime", String.valueOf(0));
        params.put("isReviewQuiz", String.valueOf(SpUtil.getInstance().getBoolean("isReview") ? 1 : 0));
        params.put("currentTime", DateUtil.formatDateTime(System.currentTimeMillis()));
        params.put("questionCount", String.valueOf(questionCount));
        HttpClient.post(ApiUrls.SUBMIT_QUIZ_RESULT, params,
                new StringCallBack() {
                    @Override
                    public void onResponse(String response) throws IOException {
                        handleSubmitResponse(response);
                    }

                    @Override
                    public void onFailure(IOException e) {
                        progressDialog.dismiss();
                    }

                    // The results are handed to app.sentenceResults and the other question lists
                    // on app are cleared before success is checked. Only on success does the
                    // result screen open with score, counts and coins, and this activity close.
                    public void handleSubmitResponse(String responseStr) throws IOException {
                        progressDialog.dismiss();
                        JSONObject object = JSON.parseObject(responseStr);
                        boolean success = object.getBooleanValue("success");
                        app.sentenceResults = results;
                        app.choiceQuestions = app.blankQuestions = app.pairQuestions = app.spellQuestions = app.dictateQuestions = null;
                        if (success) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("score", score);
                            bundle.putInt("totalCount", questionCount);
                            bundle.putInt("rightCount", rightCount);
                            bundle.putInt("quizTypeId", quizTypeId);
                            bundle.putString("programName", programName);
                            bundle.putString("unitName", unitName);
                            bundle.putInt("coins", coins);
                            IntentUtil.startActivity(context, QuizResultActivity.class, bundle);
                            finish();
                        }
                    }
                });
    }

    // coins: one per minute of effective time, plus bonuses for a score of at least 90
    private void calculateScore() {
        // For example, 150000 ms of effective time gives 2. With maxScore -1 and a score of 95,
        // both bonuses apply because 95 > -1, for 20. With maxScore 85 and a score of 95, only the
        // second applies, for 10. With maxScore 95 and a score of 92, neither applies.
        int effectTimeScore = (int) (effectTime / 60000L);
        int cardScore = 0;
        if (maxScore == -1 && score >= 90) {
            cardScore += 10;
        }
        if (score > maxScore && score >= 90) {
            cardScore += 10;
        }
        coins = effectTimeScore + cardScore;
    }

    /**
     * Bound through the generated binding. submitTextView asks for confirmation and then ends the
     * whole quiz, so questions not yet answered add nothing to rightCount. submitButton grades the
     * typed answer of the current question.
     */
    @Override
    @OnClick({R.id.sentenceSoundTextView, R.id.submitTextView, R.id.submitButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sentenceSoundTextView:
                playSentenceSound();
                break;
            case R.id.submitTextView:
                DialogUtil.showDialog(this,
                        R.string.prompt,
                        R.string.commit_alert,
                        R.string.confirm,
                        R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                submitQuiz();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.submitButton:
                submitAnswer();
                break;
        }
    }

    /**
     * Plays the current question's soundFile; a load failure comes back through messageHandler.
     */
    private void playSentenceSound() {
        soundPlayer.playUrl(Mp3Player.MODE_LIST, soundFile);
    }

    /**
     * Builds the answer row for the current question. Words accepted by
     * NumberFormatUtil.isFixedWord are shown prefilled, and every other slot starts as "___". It
     * also allocates a new inputWords array and slot map, so values stored for earlier questions
     * are not overwritten.
     */
    public void fillAnswerWords() {
        userAnswerWordWrapView.removeAllViews();
        answerToInputIndex = new SparseIntArray();
        answerViews = new TextView[words.length];
        inputWords = new String[words.length];
        for (int i = 0; i < words.length; i++) {
            TextView textView = new TextView(this);
            if (NumberFormatUtil.isFixedWord(words[i])) {
                inputWords[i] = words[i];
            } else {
                inputWords[i] = "___";
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setText(inputWords[i]);
            answerViews[i] = textView;
            userAnswerWordWrapView.addView(textView);
        }
        userAnswerWordWrapView.setAnimation(leftEnterAnimation);
        leftEnterAnimation.start();
    }

    /**
     * Resets filledCount and the tile-to-slot map, then lays out the words from
     * NumberFormatUtil.toWordList in shuffled order; optionViews is indexed the same way as
     * shuffledWords.
     */
    public void showOptionWords() {
        filledCount = 0;
        userInputWordWrapView.removeAllViews();
        inputToAnswerIndex = new SparseIntArray();
        shuffledWords = NumberFormatUtil.toWordList(words);
        Collections.shuffle(shuffledWords);
        optionViews = new TextView[shuffledWords.size()];
        for (int i = 0; i < shuffledWords.size(); i++) {
            TextView textView = new TextView(this);
            textView.setBackgroundResource(backgroundDrawables[RandomHelper
                    .nextInt(4)]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setText(shuffledWords.get(i));
            optionViews[i] = textView;
            userInputWordWrapView.addView(textView);
        }
        userInputWordWrapView.setAnimation(rightEnterAnimation);
        rightEnterAnimation.start();
    }

    /**
     * Cancelling the timer keeps onFinish from submitting after the screen is gone, and the audio
     * is stopped as well.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        quizTimer.cancel();
        soundPlayer.stop();
    }

    @Override
    public void onBackAction() {
        DialogUtil.showDialog(
                this,
                R.string.prompt,
                R.string.exit_quiz_alert,
                R.string.confirm,
                R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * In arranging mode every position must match, so any "___" fails. For example, words
     * ["I","am","here"] against ["I","here","am"] fails at index 1. In spelling mode the trimmed
     * text must equal spelling exactly, including letter case.
     */
    public boolean isAnswerCorrect() {
        boolean isCorrect = false;
        if (!isSpellingQuiz()) {
            for (int i = 0; i < words.length; i++) {
                if (!words[i].equals(inputWords[i])) {
                    return isCorrect;
                }
            }
        } else {
            if (!userInputEditText.getText().toString().trim().equals(spelling)) {
                return isCorrect;
            }
        }
        return true;
    }
}
