/*
 * Runs a timed sentence quiz: the screen reads its intent extras, sets which views are shown for
 * the quiz type, and posts a request for a quiz paper whose JSON questions become a list of
 * ResultEntity objects. showQuestion shows one question at a time and restarts a countdown. The
 * user either taps shuffled word tiles into blank slots or types the whole sentence, and
 * submitAnswer grades the answer, appends ids to comma-joined strings, advances currentIndex and
 * asks for the next question. Once currentIndex reaches the list size, submitResult posts the
 * score and id lists and, on success, opens the score screen. The index, the word arrays and the
 * two SparseIntArray maps are state shared by the tile click handlers, the grading step and the
 * question display.
 */
package com.pridalia.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.dialog.LoadingDialog;
import com.pridalia.app.listener.TimerListener;
import com.pridalia.app.entity.ResultEntity;
import com.pridalia.app.util.DateUtil;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.util.NumberFormatUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.timer.CountDownHelper;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.view.CustomKeyboard;
import com.pridalia.app.view.LoadingLayout;
import com.pridalia.app.view.WordWrapView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 句子测试页面
 */
public class SentenceQuizActivity extends BaseActivity {


    /**
     * Created in initListener and shown only while results are posted; both callbacks of the
     * submit request dismiss it.
     */
    LoadingDialog loadingDialog;

    @BindView(R.id.title)
    TextView tvTitle;

    @BindView(R.id.rateTextView)
    TextView rateTextView;

    @BindView(R.id.timerTextView)
    TextView timerTextView;

    /**
     * Text field for the dictation types; initView wires its keyboard listener to submitAnswer
     * whatever type and value the keyboard reports.
     */
    @BindView(R.id.userInputEditText) CustomKeyboard userInputEditText;

    @BindView(R.id.submitButton) ImageView submitButton;

    @BindView(R.id.sentenceSoundTextView)
    TextView sentenceSoundTextView;

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.chnSentenceTextView)
    TextView chnSentenceTextView;

    @BindView(R.id.userAnswerWordWrapView)
    WordWrapView userAnswerWordWrapView;

    @BindView(R.id.userInputWordWrapView)
    WordWrapView userInputWordWrapView;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    private String title;
    public int testPaperId;
    public int quizTypeId;
    public String studyId;
    public String submitTime;
    String timerText;
    /**
     * Comma-terminated id lists built by appending "id,", so after word ids 7 and 9 it reads
     * "7,9,". Only the select lists are appended in this class; the spell and dictate lists are
     * sent exactly as they stand.
     */
    public String selectRightIds="";
    public String selectErrorIds="";
    public String spellRightIds="";
    public String spellErrorIds="";
    public String dictateRightIds="";
    public String dictateErrorIds="";
    /**
     * Counts answers graded correct; submitResult turns it into the percentage score.
     */
    private int correctCount = 0;

    /**
     * Integer percentage, so 2 correct out of 3 gives 200 / 3 = 66.
     */
    private int score;
    /**
     * Scratch reference that holds each entity while the paper response is parsed.
     */
    ResultEntity currentResult;
    private List<ResultEntity> resultList;

    /**
     * Created in initListener before the paper is requested, because the response handler calls
     * showQuestion, which cancels, resets and restarts it for each question.
     */
    private CountDownHelper countDownTimer;

    private Animation leftEnterAnim;

    private Animation rightEnterAnim;

    /**
     * The correct word order of the current question; the tile grading compares slots against it
     * by position.
     */
    private String[] currentWords;

    /**
     * One slot for each entry of currentWords; "___" marks a blank and fixed words are pre-filled.
     * It stays null for dictation quizzes, because they never build the tile arrays.
     */
    private String[] answerWords;

    private TextView[] answerViews;

    private TextView[] inputViews;

    /**
     * Tile position to the slot it filled, written by fillAnswerAt.
     */
    private SparseIntArray inputToAnswerIndex;

    /**
     * Slot to the tile that filled it; used to show that tile again when the slot is cleared, and
     * rebuilt for each question in setupAnswerViews.
     */
    private SparseIntArray answerToInputIndex;

    /**
     * Number of tiles placed so far; when it equals the tile count, the answer is submitted
     * without waiting for the timer.
     */
    private int filledCount = 0;

    private String spelling;

    private String soundFile;

    /**
     * Index of the question on screen; it equals resultList.size() once the last answer has been
     * graded.
     */
    private int currentIndex;

    /**
     * Time of the previous submit. It starts at 0, so the first accumulateEffectTime call adds
     * nothing because the gap is far above one minute.
     */
    private long lastTickTime;

    /**
     * Milliseconds summed from gaps between submits that were each under one minute.
     */
    private long effectTime;

    private Mp3Player mp3Player = null;

    private List<String> shuffledWords = null;
    private String quizStartTime;
    public String wordViewed;
    private String unitName="";
    private String userId;
    /**
     * First read from questionCount, then replaced by the number of questions actually parsed; it
     * is the denominator for both the "n/total" display and the score.
     */
    private int questionTotal;
    private String programName;
    /**
     * Question ids, not word ids, of answers graded wrong, comma-terminated like the id lists
     * above.
     */
    public String errorQuestionIds = "";


    /**
     * submitTextView ends the whole quiz early after a confirmation, submitButton grades the
     * current question, and the sound view replays the current sentence.
     */
    @Override
    @OnClick({R.id.submitTextView,R.id.submitButton,R.id.sentenceSoundTextView})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.submitTextView:
                DialogUtil.showDialog(this,R.string.prompt, R.string.commit_alert, R.string.confirm, R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    submitResult();
                }, (dialog, which) -> dialog.dismiss());
                break;
            case R.id.submitButton:
                submitAnswer();
                break;
            case R.id.sentenceSoundTextView:
                playSentenceSound();
                break;
        }
    }

    /**
     * Called once from initListener, before the paper loads. A moduleType of 14 first shows the
     * Chinese sentence, but the quizTypeId switch runs afterwards and overrides that for every
     * listed type. Types outside these lists keep the layout defaults, apart from the timer.
     */
    private void updateViewVisibility() {
        timerTextView.setVisibility(View.VISIBLE);
        if(app.moduleType == 14) {
            this.chnSentenceTextView.setVisibility(View.VISIBLE);
            this.sentenceSoundTextView.setVisibility(View.GONE);
        }
        switch(quizTypeId) {
            case 17:
            case 19:
            case 42:
            case 46:
            case 48:
            case 52:
                this.chnSentenceTextView.setVisibility(View.GONE);
                this.sentenceSoundTextView.setVisibility(View.VISIBLE);
                break;
            case 18:
            case 20:
            case 43:
            case 47:
            case 49:
            case 53:
                this.chnSentenceTextView.setVisibility(View.VISIBLE);
                this.sentenceSoundTextView.setVisibility(View.GONE);
                break;
            // The dictation types swap both word-wrap areas for the custom keyboard field and the
            // submit button.
            case 76:
            case 77:
            case 78:
            case 79:
            case 80:
                this.chnSentenceTextView.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.VISIBLE);
                this.sentenceSoundTextView.setVisibility(View.GONE);
                userInputEditText.setVisibility(View.VISIBLE);
                userAnswerWordWrapView.setVisibility(View.GONE);
                userInputWordWrapView.setVisibility(View.GONE);
                // The keyboard is shown 300 ms later through a main-thread Handler post rather
                // than at once.
                new Handler().postDelayed(() -> userInputEditText.showKeyboard(), 300);
                break;
        }
    }
    /**
     * At the end of the list this submits the quiz instead of showing anything. For an empty paper
     * the index is 0 and the size is 0, so submitResult runs, and because questionTotal is also 0
     * it does nothing.
     */
    private void showQuestion() {
        if (currentIndex == resultList.size()) {
            submitResult();
        } else {

            String meaning = resultList.get(currentIndex).getMeaning();
            spelling = resultList.get(currentIndex).getSpelling();
            soundFile = resultList.get(currentIndex).getSoundFile();
            currentWords = resultList.get(currentIndex).getWords();

            // Index 0 of 12 questions gives "1/12".
            String format = String.format("%s/%s", currentIndex + 1, questionTotal);
            rateTextView.setText(format);
            setRateHighlight(format,rateTextView);
            if(countDownTimer!=null) {
                countDownTimer.cancel();
            }
            if (isDictationType()) {
                // Dictation time is 1500 ms per character of the spelling, so a 20-character
                // sentence gets 30000 ms, with a tick every 1000 ms.
                countDownTimer.setTime( spelling.length() * 1500,1000);
                userInputEditText.setText("");
            } else {
                // Tile questions rebuild both areas and get 2500 ms per word, so 6 words give
                // 15000 ms.
                setupAnswerViews();
                setupInputViews();
                countDownTimer.setTime( currentWords.length * 2500, 1000);
            }
            countDownTimer.start();
            // A moduleType of 13 plays the sentence audio instead of showing the meaning text.
            if (app.moduleType == 13) {
                playSentenceSound();
            } else {
                chnSentenceTextView.setText(meaning);
            }
        }
    }



    private  void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            title = bundle.get("title") instanceof Integer ? getString(bundle.getInt("title")) : bundle.getString("title");
            programName = bundle.getString("programName");
            unitName = bundle.getString("unitName") == null ? "":bundle.getString("unitName");
            quizTypeId = bundle.getInt("quizTypeId", -1);
            testPaperId = bundle.getInt("testPaperId", 0);
        }
    }

    private void loadQuizPaper() {
        loadingLayout.showLoadingPage(R.string.get_paper);
        String urlPrefix;
        // extras is a shared map that submitResult also fills, so it is cleared before the paper
        // request is built.
        extras.clear();
        extras.put("programName",programName);
        extras.put("unitName",unitName);
        extras.put("quizTypeId",String.valueOf(quizTypeId));
        extras.put("deviceType", String.valueOf(app.moduleType));
        extras.put("isReviewQuiz", String.valueOf(app.isReviewQuiz));
        // A nonzero testPaperId is sent along to the endpoint for that given paper; otherwise a
        // paper is requested from the auto-paper endpoint.
        if (testPaperId != 0) {
            extras.put("testPaperId",String.valueOf(testPaperId));
            urlPrefix = "https://app.quiz-host.example/student/quiz/teachpaper";
        } else {
            urlPrefix = "https://app.quiz-host.example/app/quiz/autopaper";
        }
        HttpClient.post(urlPrefix, extras, new StringCallBack() {

            @Override
            public void onFailure(IOException e) {
                // The failure page offers a retry that runs this whole request again.
                loadingLayout.showFailedPage(R.string.get_paper_failed, v -> loadQuizPaper());
            }

            @Override
            public void onResponse(String responseStr) {
                try {
                    Log.e("==========response",responseStr);
                    resultList = new ArrayList<>();
                    JSONObject jsonResult = JSON.parseObject(responseStr);
                    String errorInfo = jsonResult.getString("errorInfo");
                    // For either known errorInfo value the method shows a toast and returns, so no
                    // questions are built and the loading page stays up.
                    if (!TextUtils.isEmpty(errorInfo) && TextUtils.equals(errorInfo, "noPurchase")) {
                        Toast.makeText(activity, "您未购买当前课程，请联系老师购买后才能进行测试。", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!TextUtils.isEmpty(errorInfo) && TextUtils.equals(errorInfo, "programTimeOut")) {
                        Toast.makeText(activity, "您选择的课程已过期，请联系老师续费或者学习其他课程。", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONObject jsonObject = jsonResult.getJSONObject("testPaper");
                    JSONObject quizParam = jsonResult.getJSONObject("quizParam");
                    userId = jsonObject.getString("userId");
                    studyId = quizParam.getString("studyId");

                    // Questions sit in questionMap under a string key picked by quiz-type group:
                    // "5", "6" or "19". For any other type the array stays null and the list stays
                    // empty.
                    JSONArray questionArray = null;
                    switch (quizTypeId) {
                        case 17:
                        case 19:
                        case 42:
                        case 46:
                        case 48:
                        case 52:
                            questionArray = jsonObject.getJSONObject("questionMap").getJSONArray("5");
                            break;
                        case 18:
                        case 20:
                        case 43:
                        case 47:
                        case 49:
                        case 53:
                            questionArray = jsonObject.getJSONObject("questionMap").getJSONArray("6");
                            break;
                        case 76:
                        case 77:
                        case 78:
                        case 79:
                        case 80:
                            questionArray = jsonObject.getJSONObject("questionMap").getJSONArray("19");
                            break;
                    }
                    questionTotal = jsonObject.getIntValue("questionCount");
                    quizStartTime = quizParam.getString("quizStartTime");
                    // wordViewed is read from the response only for types 14, 19 and 20; every
                    // other type sends "0".
                    if(quizTypeId == 14 ||
                            quizTypeId == 19 ||
                            quizTypeId == 20) {
                        wordViewed = quizParam.getString("wordViewed");
                    } else {
                        wordViewed = "0";
                    }

                    if(questionArray!=null){
                        for (int i = 0; i < questionArray.size(); i++) {
                            JSONObject jsonObject1 = questionArray.getJSONObject(i);
                            currentResult = new ResultEntity();
                            currentResult.setQuestionType(jsonObject1.getIntValue("questionType"));
                            currentResult.setWordId(jsonObject1.getIntValue("wordId"));
                            currentResult.setQuestionId(jsonObject1.getIntValue("questionId"));
                            currentResult.setSpelling(jsonObject1.getString("spelling"));
                            currentResult.setMeaning(jsonObject1.getString("meaning"));
                            currentResult.setSoundFile(jsonObject1.getString("soundFile"));
                            // Each question's words are copied into a plain String array in server
                            // order; that order is the correct answer.
                            JSONArray words = jsonObject1.getJSONArray("words");
                            String[] strings = new String[words.size()];
                            for (int j = 0; j < words.size(); j++) {

                                strings[j] = words.getString(j);
                            }

                            currentResult.setWords(strings);
                            resultList.add(currentResult);
                        }
                    }
                    // Replaces the server's questionCount so the display and the score match the
                    // parsed list.
                    questionTotal = resultList.size();

                    showQuestion();
                    loadingLayout.dismiss();

                } catch (Exception e) {
                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Types 76 to 80, the same group that gets the keyboard layout and reads questionMap key "19".
     */
    private boolean isDictationType() {
        return quizTypeId == 76 || quizTypeId == 78 || quizTypeId == 77 || quizTypeId == 80 || quizTypeId == 79;
    }

    /**
     * Plays the soundFile of the current question, which showQuestion stores.
     */
    private void playSentenceSound() {
        mp3Player.playUrl(Mp3Player.MODE_LIST, soundFile);
    }

    /**
     * Adds the time since the previous submit only when it is under 60 s: a last tick at 10000 ms
     * and now at 25000 ms add 15000, while a 90 s gap adds nothing. The caller must then move
     * lastTickTime forward.
     */
    private void accumulateEffectTime() {
        long current = System.currentTimeMillis();
        long last = lastTickTime;
        if ((current - last) < 60000) {
            effectTime += current - last;
        }
    }


    /**
     * Builds the timer and player before loadQuizPaper because its response path uses both.
     * initData dereferences countDownTimer, so it depends on this method having run first.
     */
    @Override
    protected void initListener() {
        loadingDialog = new LoadingDialog(this);
        readIntentExtras();
        tvTitle.setText(title);
        countDownTimer = new CountDownHelper();
        updateViewVisibility();

        leftEnterAnim = AnimationUtils.loadAnimation(this, R.anim.sentence_left_enter);
        rightEnterAnim = AnimationUtils.loadAnimation(this, R.anim.sentence_right_enter);

        mp3Player = new Mp3Player(this);
        loadQuizPaper();
    }

    @Override
    protected void initView() {
        // The key event value is ignored; any key event from the custom keyboard grades the typed
        // text.
        userInputEditText.setKeyboardListener((type, value) -> submitAnswer());
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image closes the screen at once, with no confirmation.
                finish();
            }
        });
    }

    /**
     * The system back action asks for confirmation before leaving the quiz.
     */
    @Override
    public void onBackPressed() {
        DialogUtil.showDialog(this, R.string.prompt, R.string.exit_quiz_alert, R.string.confirm, R.string.cancel,
                (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                }, (dialog, which) -> dialog.dismiss());
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer here keeps a pending finish from calling submitAnswer after the
        // screen is gone.
        countDownTimer.cancel();
        mp3Player.stop();

        super.onDestroy();
    }

    @Override
    protected void initData() {

        countDownTimer.setTimerListener(new TimerListener() {
            @Override
            public void onTick(long time_millis) {
                // Shows whole seconds by integer division, so 14999 ms displays as 14 followed by
                // the unit.
                timerText = time_millis / 1000 + (getString(R.string.unit_time_second));
                timerTextView.setText(timerText);
            }

            @Override
            public void onFinish() {
                // When time runs out, the current answer is graded as it stands, blanks included.
                submitAnswer();
            }

        });
        // 用户选择答案区的点击事件
        userAnswerWordWrapView.setOnItemClickListener((view, index) -> {
            // Only filled slots that are not fixed words can be cleared. The tile that filled the
            // slot is found through answerToInputIndex and shown again, and filledCount drops by
            // one.
            if (!answerWords[index].equals("___")  && !NumberFormatUtil.isFixedWord(answerWords[index])) {
                answerWords[index] = "___";
                answerViews[index].setText("___");
                inputViews[answerToInputIndex.get(index)].setVisibility(View.VISIBLE);
                filledCount--;
            }
        });

        // 答案输入区的点击事件
        userInputWordWrapView.setOnItemClickListener((view, position)   -> {
            // A tile tap fills the first blank slot. When every tile has been placed, the timer is
            // cancelled and the answer submitted.
            fillAnswerAt(position);
            if (filledCount == shuffledWords.size()) {
                countDownTimer.cancel();
                submitAnswer();
            }
        });
    }

    /**
     * Runs both at the natural end and from the early-submit dialog, and only when questionTotal
     * is positive. Unanswered questions still count in the denominator, so 3 correct after an
     * early submit on a 10-question paper scores 30.
     */
    public void submitResult() {

        if(questionTotal > 0) {
            loadingDialog.setMessage(getString(R.string.submit_test_result_hint));
            loadingDialog.show();

            submitTime  = DateUtil.formatDateTime(System.currentTimeMillis());
            countDownTimer.cancel();
            score = (correctCount * 100) / questionTotal;
            extras.clear();
            extras.put("studyId",studyId);
            extras.put("unitName",unitName);
            extras.put("programName",programName);
            extras.put("userId",userId);
            extras.put("quizTypeId",String.valueOf(quizTypeId));
            extras.put("deviceType", String.valueOf(app.moduleType));
            extras.put("testPaperId",String.valueOf(testPaperId));
            extras.put("wordViewed",wordViewed);
            extras.put("quizStartTime",quizStartTime);
            extras.put("selectRightIds",selectRightIds);
            extras.put("selectErrorIds",selectErrorIds);
            extras.put("spellRightIds",spellRightIds);
            extras.put("spellErrorIds",spellErrorIds);
            extras.put("dictateRightIds",dictateRightIds);
            extras.put("dictateErrorIds",dictateErrorIds);
            extras.put("errorQuestionIds",errorQuestionIds);
            extras.put("score", String.valueOf(score));
            extras.put("count", String.valueOf(questionTotal));
            extras.put("effectTime", String.valueOf(effectTime));
            extras.put("onlineTime", "1110");
            // This review flag comes from shared preferences as 1 or 0, while the paper request
            // sent app.isReviewQuiz.
            extras.put("isReviewQuiz", String.valueOf((SpUtil.getInstance().getBoolean("isReview")) ? 1:0));
            extras.put("currentTime", (DateUtil.formatDateTime(System.currentTimeMillis())));
            extras.put("questionCount", String.valueOf(questionTotal));
            HttpClient.post("https://app.quiz-host.example/app/quiz/update", extras, new StringCallBack() {
                @Override
                public void onFailure(IOException e) {
                    loadingDialog.dismiss();
                }
                @Override
                public void onResponse(String response) {
                    loadingDialog.dismiss();
                    JSONObject jsonObject = JSON.parseObject(response);
                    boolean success = jsonObject.getBooleanValue("success");
                    // The graded list is stored on the app object before success is checked. On
                    // failure, or when success is false, only the dialog closes and the quiz
                    // screen stays.
                    app.sentenceResults = resultList;
                    if(success) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("score",score);
                        bundle.putInt("quizTypeId",quizTypeId);
                        bundle.putString("programName", programName);
                        bundle.putString("unitName", unitName);
                        IntentUtil.startActivity(activity,NewScoreActivity.class,bundle);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Builds one slot view per word. Words that NumberFormatUtil.isFixedWord accepts are shown as
     * they are, and every other slot starts as "___". The slot-to-tile map is reset here for the
     * new question.
     */
    public void setupAnswerViews() {
        userAnswerWordWrapView.removeAllViews();
        answerToInputIndex = new SparseIntArray();
        answerViews = new TextView[currentWords.length];
        answerWords = new String[currentWords.length];
        for (int i = 0; i < currentWords.length; ++i) {
            TextView textView = new TextView(this);
            if(NumberFormatUtil.isFixedWord(currentWords[i])) {
                answerWords[i] = currentWords[i];
            }else {
                answerWords[i] = "___";
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.getPaint().setFakeBoldText(true);
            textView.setText(answerWords[i]);
            answerViews[i] = textView;
            userAnswerWordWrapView.addView(textView);
        }
        userAnswerWordWrapView.setAnimation(leftEnterAnim);

        leftEnterAnim.start();
    }

    /**
     * Resets filledCount and the tile map, then shows the words from NumberFormatUtil.toWordList
     * in a random order, so tile order differs on each showing.
     */
    public void setupInputViews() {
        filledCount = 0;
        userInputWordWrapView.removeAllViews();
        inputToAnswerIndex = new SparseIntArray();
        shuffledWords = NumberFormatUtil.toWordList(currentWords);
        Collections.shuffle(shuffledWords);
        inputViews = new TextView[shuffledWords.size()];
        for (int i = 0; i < shuffledWords.size(); ++i) {
            TextView textView = new TextView(this);
            textView.setBackgroundResource(R.drawable.shape_sentence_bg);

            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setText(shuffledWords.get(i));
            textView.getPaint().setFakeBoldText(true);
            textView.setTextColor(Color.parseColor("#333333"));
            inputViews[i] = textView;
            userInputWordWrapView.addView(textView);
        }
        userInputWordWrapView.startAnimation(rightEnterAnim);
        rightEnterAnim.start();
    }

    /**
     * Tile answers must equal currentWords slot by slot, so any blank "___" fails. Dictation
     * compares the trimmed typed text with the spelling exactly, including case and punctuation.
     */
    public boolean isAnswerCorrect() {
        if (!isDictationType()) {
            for (int i = 0; i < currentWords.length; ++i) {
                if (!currentWords[i].equals(answerWords[i])) {

                    return false;
                }
            }
        } else {

            if(userInputEditText.getText().toString().trim().equals( spelling )) {
                return true;
            } else {


                return false;}
        }
        return true;

    }

    public void submitAnswer() {
        // The bound check makes late timer finishes or key events after the last question do
        // nothing, since currentIndex then equals the list size.
        if (currentIndex < resultList.size()) {
            accumulateEffectTime();
            lastTickTime = System.currentTimeMillis();
            StringBuffer stringBuffer = new StringBuffer();
            // A null answerWords means a dictation quiz, so the typed text is stored as the
            // answer.
            if(answerWords == null) {
                resultList.get(currentIndex).setInputAnswer(userInputEditText.getText().toString().trim());

            } else {
                for (int i = 0; i < answerWords.length; i++) {
                    stringBuffer.append(answerWords[i]+" ");
                }
                resultList.get(currentIndex).setInputAnswer(stringBuffer.toString().substring(0, stringBuffer.length() - 1));
                resultList.get(currentIndex).setInputWords(answerWords);
            }
            // A correct answer is marked 1 and its word id goes to selectRightIds. A wrong answer
            // is marked 2, and its word id and question id go to the error lists.
            if (isAnswerCorrect()) {
                resultList.get(currentIndex).setAnswerType(1);
                selectRightIds = selectRightIds + resultList.get(currentIndex).getWordId() + ",";
                correctCount++;
            } else {
                selectErrorIds = selectErrorIds + resultList.get(currentIndex).getWordId() + ",";
                errorQuestionIds = errorQuestionIds+resultList.get(currentIndex).getQuestionId()+",";
                resultList.get(currentIndex).setAnswerType(2);
            }
            // The index moves on before showQuestion, which then shows the next question or
            // submits the quiz.
            ++currentIndex;

            showQuestion();
        }
    }

    /**
     * Scans left to right for the first "___" slot. With slots ["He","___","___"], a tap on tile 2
     * fills slot 1. When no blank is left, nothing changes.
     */
    private void fillAnswerAt(int position) {
        int answerIndex = 0;
        while (answerIndex < answerWords.length) {
            if (answerWords[answerIndex].equals("___")) {
                break;
            }

            ++answerIndex;
        }
        // no blank slot left
        if (answerIndex >= answerWords.length) {
            return;
        }
        answerWords[answerIndex] = shuffledWords.get(position);
        answerViews[answerIndex].setText(answerWords[answerIndex]);
        // INVISIBLE keeps the tile's space in the wrap layout, so the other tiles do not shift
        // when one is used.
        inputViews[position].setVisibility(View.INVISIBLE);
        inputToAnswerIndex.put(position, answerIndex);
        answerToInputIndex.put(answerIndex, position);
        filledCount += 1;
    }

    /**
     * Colors the last three characters grey: "3/12" greys "/12", "1/5" greys all three, and
     * "10/100" greys only "100".
     */
    private void setRateHighlight(String rateText, TextView textView) {
        SpannableString builder = new SpannableString(rateText);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#999999"));
        builder.setSpan(span,builder.length()-3,builder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);

    }
    @Override
    protected void setPresenter(BasePresenter presenter) {

    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onResultLoaded(boolean hasNextPage, String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * No presenter is created; this screen calls HttpClient directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Layout that supplies every view bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sentence_quiz;
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public void onRetry() {

    }
}
