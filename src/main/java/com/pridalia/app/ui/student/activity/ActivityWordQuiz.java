/*
 * Runs a timed word quiz: it reads the quiz settings from the intent, requests a test paper,
 * splits the paper's questionMap into per-type question lists, and shows the learn, spelling or
 * dictation fragment chosen by quizTypeId. A CountDownHelper counts down the paper's quizTime and
 * shows minutes and seconds in the timer view. Either the countdown running out or the submit
 * button leads to submitQuiz. submitQuiz copies the relevant lists to the app object, computes
 * score and coins, and posts the answer id strings and times; on success it opens
 * QuizResultActivity and closes. Many fields are public, and submitQuiz reads them as they stand
 * at the moment it runs.
 */
package com.pridalia.app.ui.student.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.constant.ApiUrls;
import com.pridalia.app.dialog.LoadingDialog;
import com.pridalia.app.entity.ResultEntity;
import com.pridalia.app.util.timer.CountDownHelper;
import com.pridalia.app.listener.TimerListener;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.ui.student.fragment.FragmentDictateTest;
import com.pridalia.app.ui.student.fragment.FragmentLearnTest;
import com.pridalia.app.ui.student.fragment.FragmentSpellTest;
import com.pridalia.app.util.DateUtil;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.LogUtil;
import com.pridalia.app.util.SpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActivityWordQuiz extends BaseActivityWithTitle {
    /**
     * Starts empty, and readIntentExtras keeps it non-null, because it is sent as a request
     * parameter and put in the result bundle.
     */
    private String unitName = "";
    @BindView(R.id.timerTextView)
    TextView timerTextView;
    @BindView(R.id.rateTextView)
    public TextView rateTextView;

    private String subtitle;
    private String programName;
    private int titleRes;
    private String userId;
    private LoadingDialog loadingDialog;
    private FragmentManager fManager;
    private FragmentTransaction fTransaction;
    private FragmentLearnTest learnFragment;
    private FragmentSpellTest spellFragment;
    private FragmentDictateTest dictateFragment;

    /**
     * setupTimer attaches its listener, and the response handler starts it; it is cancelled on
     * submit, on timeout and in onDestroy.
     */
    private CountDownHelper timer;
    public String studyId;
    public int quizTypeId;
    public int testPaperId;
    public int maxScore;
    public int score;
    public int coins;
    public int quizTime;
    public String quizStartTime;
    public String submitTime;
    public int questionCount;


    /**
     * Nothing in this class writes it; submitQuiz reads it for the score and the result bundle.
     */
    public int rightCount;

    /**
     * Taken from the paper response for quiz types 14, 19 and 20, and set to "0" otherwise; it is
     * sent back unchanged on submit.
     */
    public String wordViewed;

    /**
     * Each of these id strings is sent as its own submit parameter; this class never changes them
     * from the empty default.
     */
    public String selectRightIds = "";
    public String selectErrorIds = "";
    public String spellRightIds = "";
    public String dictateRightIds = "";
    public String spellErrorIds = "";
    public String dictateErrorIds = "";
    public String errorQuestionIds = "";
    /**
     * Read in milliseconds by calculateCoins, which turns whole minutes into coins; nothing in
     * this class assigns it.
     */
    public long effectTime;
    /**
     * Scratch reference that the parse methods reuse for the entity currently being built.
     */
    ResultEntity currentQuestion;
    public JSONObject questionMap;
    public List<ResultEntity> choiceQuestions;
    public List<ResultEntity> blankQuestions;
    public List<ResultEntity> pairQuestions;
    public List<ResultEntity> spellQuestions;
    public List<ResultEntity> dictateQuestions;
    public String soundServer;
    /**
     * A single counter shared by all the parse methods, so question indexes carry on from one type
     * to the next; this class never resets it.
     */
    public int questionIndex = 0;
    /**
     * Set only when the countdown finishes. After that, a failed submit does not restart the timer
     * and a back press skips the extra finish call.
     */
    private boolean timeUp;
    /**
     * Holds millisUntilFinished from the latest tick, so it is the remaining time. The pause paths
     * use it to resume the countdown where it stopped.
     */
    private long elapsedMillis;
    /**
     * 0 means the learn fragment, 1 spelling and 21 dictation. showQuizFragment sets it, and
     * saveQuizResults uses it to choose which lists to copy.
     */
    public int quizMode;
    /**
     * Captured in submitQuiz after the timer is cancelled, so it holds the countdown text as it
     * was at submission.
     */
    public String timerText;

    // 116: spelling questions, 117: dictation questions
    public void showTestFragment(int questionType) {
        // Each call opens a fresh transaction and first hides every existing fragment, so only the
        // requested one stays visible. Any type other than 116 or 117 hides all fragments and
        // shows none. Fragments are created once and shown again on later calls.
        fManager = getSupportFragmentManager();
        fTransaction = fManager.beginTransaction();
        hideFragments(fTransaction);
        if (questionType == 116) {
            if (spellFragment == null) {
                spellFragment = new FragmentSpellTest();
                fTransaction.add(R.id.fragmentContainer, spellFragment);
            } else {
                fTransaction.show(spellFragment);
            }
        } else if (questionType == 117) {
            if (dictateFragment == null) {
                dictateFragment = new FragmentDictateTest();
                fTransaction.add(R.id.fragmentContainer, dictateFragment);
            } else {
                fTransaction.show(dictateFragment);
            }
        }
        // Plain commit throws if the activity state has already been saved, unlike the
        // commitAllowingStateLoss used in showQuizFragment.
        fTransaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fun_word_quiz;
    }

    @Override
    protected void initData() {
        readIntentExtras();
        loadingDialog = new LoadingDialog(this);
    }

    private void readIntentExtras() {
        // When a key is absent, quizTypeId defaults to 14 and testPaperId to 0, and 0 makes
        // loadQuizPaper request an automatic paper.
        Bundle extra = getIntent().getExtras();
        titleRes = extra.getInt("title", -1);
        subtitle = extra.getString("subtitle");
        programName = extra.getString("programName");
        unitName = extra.getString("unitName") == null ? "" : extra.getString("unitName");
        quizTypeId = extra.getInt("quizTypeId", 14);
        testPaperId = extra.getInt("testPaperId", 0);
    }

    @Override
    protected void initState() {
        // The lists must exist before the paper response arrives, because the parse methods add to
        // them without creating them.
        choiceQuestions = new ArrayList<>();
        blankQuestions = new ArrayList<>();
        pairQuestions = new ArrayList<>();
        spellQuestions = new ArrayList<>();
        dictateQuestions = new ArrayList<>();
        loadQuizPaper();
        setTitleBar(getResources().getString(titleRes), subtitle);
        timer = new CountDownHelper();
    }

    private void loadQuizPaper() {
        // Uses the loadingDialog created in initData, so initData has to run before this method.
        loadingDialog.setMessage("正在加载试卷..");
        loadingDialog.show();
        // The shared params map is cleared first so that keys from an earlier request are not sent
        // again.
        params.clear();
        params.put("programName", programName);
        params.put("unitName", unitName);
        params.put("quizTypeId", String.valueOf(quizTypeId));
        params.put("deviceType", String.valueOf(app.moduleType));
        params.put("isReviewQuiz", String.valueOf(app.isReviewQuiz));

        String url;
        // A nonzero testPaperId requests that specific paper and adds its id to the request; zero
        // requests an automatic paper without that key.
        if (testPaperId != 0) {
            url = "http://quiz-server.example/app/quiz/teachpaper";
            params.put("testPaperId", String.valueOf(testPaperId));
        } else {
            url = "http://quiz-server.example/app/quiz/autopaper";
        }

        HttpClient.post(url, params, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                // With no paper the quiz cannot go on, so the activity closes after the toast.
                loadingDialog.dismiss();
                showToast(R.string.cannot_connect_internet);
                finish();
            }

            @Override
            public void onResponse(String response) throws IOException {
                handleResponse(response);
            }

            public void handleResponse(String response) throws IOException {
                LogUtil.log(response);
                JSONObject object = JSON.parseObject(response);

                // soundServer is read before parseQuestionMap because spelling and pair questions
                // build their sound URLs from it.
                soundServer = object.getString("soundServer");
                JSONObject testPaper = object.getJSONObject("testPaper");
                JSONObject quizParam = object.getJSONObject("quizParam");
                userId = testPaper.getString("userId");
                studyId = quizParam.getString("studyId");
                questionMap = testPaper.getJSONObject("questionMap");
                parseQuestionMap(questionMap);
                questionCount = testPaper.getIntValue("questionCount");
                //maxScore for coins calculate;
                maxScore = testPaper.getIntValue("maxScore");
                quizTime = testPaper.getIntValue("quizTime");
                quizStartTime = quizParam.getString("quizStartTime");
                if (quizTypeId == 14 || quizTypeId == 19 || quizTypeId == 20) {
                    wordViewed = quizParam.getString("wordViewed");
                } else {
                    wordViewed = "0";
                }
                // The fragment is shown only after the lists are filled, so it finds the questions
                // already in place.
                showQuizFragment();
                //only UI related task
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // quizTime is in seconds, and the timer ticks every 1000 ms; for example,
                        // a quizTime of 600 gives 600000 ms, or ten minutes. The dialog is hidden
                        // rather than dismissed, and submitQuiz shows it again later.
                        timer.setTime(quizTime * 1000, 1000);
                        timer.start();
                        loadingDialog.hide();
                    }
                });
            }
        });
    }

    private void parseQuestionMap(JSONObject questionMap) {
        // Each map key stands for one question type; a missing key gives a null array, which the
        // parse methods skip.
        JSONArray radio = questionMap.getJSONArray("1");
        JSONArray checkBox = questionMap.getJSONArray("2");
        JSONArray pairMatch = questionMap.getJSONArray("3");
        JSONArray spell = questionMap.getJSONArray("4");
        JSONArray dictate = questionMap.getJSONArray("8");

        // This call order fixes the numbering. For example, 3 radio and 2 checkbox questions get
        // indexes 1 to 3 and 4 to 5, and the first spelling word becomes 6.
        parseChoiceQuestions(1, radio);
        parseChoiceQuestions(2, checkBox);
        parseChoiceQuestions(3, pairMatch);
        parseSpellQuestions(spell);
        parseDictateQuestions(dictate);
    }

    /**
     * Builds type-117 entities: the spelling is the expected answer and the meaning is the prompt.
     * The sound file is stored exactly as the response gives it.
     */
    private void parseDictateQuestions(JSONArray dictates) {
        if (dictates != null && dictates.size() != 0) {
            for (int j = 0; j < dictates.size(); j++) {
                questionIndex++;
                JSONObject p = dictates.getJSONObject(j);
                currentQuestion = new ResultEntity();
                currentQuestion.setWordId(p.getInteger("wordId"));
                currentQuestion.setSpelling(p.getString("spelling"));
                currentQuestion.setSoundFile(p.getString("soundFile"));
                currentQuestion.setQuestionIndex(questionIndex);
                // spelling is right Answer
                currentQuestion.setRightAnswer(p.getString("spelling"));
                //meaning is question
                currentQuestion.setMeaning(p.getString("meaning"));
                currentQuestion.setQuestionType(117);
                dictateQuestions.add(currentQuestion);
            }
        }
    }

    private void parseSpellQuestions(JSONArray spells) {
        if (spells != null && spells.size() != 0) {
            for (int j = 0; j < spells.size(); j++) {
                questionIndex++;
                JSONObject p = spells.getJSONObject(j);
                currentQuestion = new ResultEntity();
                currentQuestion.setWordId(p.getInteger("wordId"));
                currentQuestion.setSpelling(p.getString("spelling"));
                currentQuestion.setSoundFile("http://" + soundServer + p.getString("soundFile"));
                currentQuestion.setQuestionIndex(questionIndex);
                // spelling is right Answer
                currentQuestion.setRightAnswer(p.getString("spelling"));
                currentQuestion.setQuestionType(116);
                spellQuestions.add(currentQuestion);
            }
        }
    }


    /**
     * Every answer becomes an Options entry that carries its correct flag. rightOpts takes the
     * index of a correct option, and if several are correct the last one wins; for example,
     * correct answers at 1 and 3 leave 3. Types 1, 2 and 3 become 113, 114 and 115 in the choice,
     * blank and pair lists. Only pair questions get a sound URL.
     */
    public void parseChoiceQuestions(final int questionType, JSONArray questions) {
        if (questions != null && questions.size() != 0) {
            for (int j = 0; j < questions.size(); j++) {
                questionIndex++;
                JSONObject p = questions.getJSONObject(j);
                currentQuestion = new ResultEntity();
                ArrayList<ResultEntity.Options> opts = new ArrayList<>();
                JSONArray options = p.getJSONArray("answers");
                for (int k = 0; k < options.size(); k++) {
                    JSONObject option = options.getJSONObject(k);
                    ResultEntity.Options opt = currentQuestion.new Options();
                    opt.setSpelling(option.getString("spelling"));
                    opt.setMeaning(option.getString("meaning"));
                    opt.setRight(option.getBoolean("correct"));
                    opts.add(opt);
                    if (option.getBoolean("correct")) {
                        currentQuestion.setRightOpts(k);
                    }
                }

                currentQuestion.setWordId(p.getInteger("wordId"));
                currentQuestion.setSpelling(p.getString("spelling"));
                currentQuestion.setMeaning(p.getString("meaning"));
                if (questionType == 3) {
                    currentQuestion.setSoundFile("http://" + soundServer + p.getString("soundFile"));
                }
                currentQuestion.setOptions(opts);
                // Only 1, 2 and 3 are passed in; any other value would still advance questionIndex
                // but add the entity to no list.
                switch (questionType) {
                    case 1:
                        currentQuestion.setQuestionIndex(questionIndex);
                        currentQuestion.setQuestionType(113);
                        choiceQuestions.add(currentQuestion);
                        break;
                    case 2:
                        currentQuestion.setQuestionIndex(questionIndex);
                        currentQuestion.setQuestionType(114);
                        blankQuestions.add(currentQuestion);
                        break;
                    case 3:
                        currentQuestion.setQuestionIndex(questionIndex);
                        currentQuestion.setQuestionType(115);
                        pairQuestions.add(currentQuestion);
                        break;
                }
            }
        }
    }

    /**
     * Groups quiz type ids into three modes and shows the matching fragment. An id outside every
     * group leaves quizMode at its current value (0 at first) and adds no fragment.
     */
    private void showQuizFragment() {
        fManager = getSupportFragmentManager();
        fTransaction = fManager.beginTransaction();
        hideFragments(fTransaction);
        switch (quizTypeId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 8:
            case 9:
            case 10:
            case 14:
            case 16:
                quizMode = 0;
                if (learnFragment == null) {
                    learnFragment = new FragmentLearnTest();
                    fTransaction.add(R.id.fragmentContainer, learnFragment);
                } else {
                    fTransaction.show(learnFragment);
                }
                break;
            case 5:
            case 15:
            case 40:
            case 44:
            case 50:
                quizMode = 1;
                if (spellFragment == null) {
                    spellFragment = new FragmentSpellTest();
                    fTransaction.add(R.id.fragmentContainer, spellFragment);
                } else {
                    fTransaction.show(spellFragment);
                }
                break;
            case 7:
            case 22:
            case 41:
            case 45:
            case 51:
                quizMode = 21;
                if (dictateFragment == null) {
                    dictateFragment = new FragmentDictateTest();
                    fTransaction.add(R.id.fragmentContainer, dictateFragment);
                } else {
                    fTransaction.show(dictateFragment);
                }
                break;
        }
        // This variant does not throw if the activity state was already saved, which can happen
        // because this runs from the paper response.
        fTransaction.commitAllowingStateLoss();
    }

    /**
     * Hides every fragment already created so that only the one shown afterwards is visible.
     */
    private void hideFragments(FragmentTransaction fTransaction) {
        if (learnFragment != null) {
            fTransaction.hide(learnFragment);
        }
        if (spellFragment != null) {
            fTransaction.hide(spellFragment);
        }
        if (dictateFragment != null) {
            fTransaction.hide(dictateFragment);
        }
    }

    @Override
    protected void setupTimer() {
        timer.setTimerListener(new TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Worked example: 754321 ms gives 754 s, hour 0, mi 12 and se 34, which displays
                // "12:34". With 65000 ms the seconds are padded and it displays "1:05".
                long second = millisUntilFinished / 1000;
                elapsedMillis = millisUntilFinished;
                long hour = second / 3600;
                long mi = (second - hour * 3600) / 60;
                long se = second - hour * 3600 - mi * 60;
                String text;
                if (se < 10) {
                    text = mi + ":0" + se;
                } else {
                    text = mi + ":" + se;
                }
                timerTextView.setText(text);
            }

            @Override
            public void onFinish() {
                // The isFinishing check keeps the timeout dialog from opening on an activity that
                // is closing. timeUp is set first, and the dialog's button submits whatever
                // answers exist.
                timer.cancel();
                if (!isFinishing()) {
                    timerTextView.setText(R.string.time_out);
                    timeUp = true;
                    DialogUtil.showDialog(ActivityWordQuiz.this, R.string.prompt, R.string.timeout, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            submitQuiz();
                        }
                    });

                }
            }
        });
    }

    @OnClick(R.id.submitTextView)
    @Override
    public void onClick(View v) {
        // The timer is paused while the confirmation dialog is open. Cancelling the dialog
        // restarts the countdown from elapsedMillis in one-second steps, while confirming submits.
        timer.cancel();
        DialogUtil.showDialog(this, R.string.prompt, R.string.commit_alert, R.string.confirm, R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        submitQuiz();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        timer.setTime(elapsedMillis, 1000);
                        timer.start();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Replaces the app-level lists with new ones on each call, so earlier contents are dropped and
     * sentenceResults is left empty. quizTypeId 1 copies all five lists; any other type copies
     * only the lists for its quizMode.
     */
    private void saveQuizResults() {
        app.blankQuestions = new ArrayList<>();
        app.choiceQuestions = new ArrayList<>();
        app.pairQuestions = new ArrayList<>();
        app.dictateQuestions = new ArrayList<>();
        app.spellQuestions = new ArrayList<>();
        app.sentenceResults = new ArrayList<>();
        if (quizTypeId == 1) {
            app.blankQuestions.addAll(blankQuestions);
            app.choiceQuestions.addAll(choiceQuestions);
            app.pairQuestions.addAll(pairQuestions);
            app.dictateQuestions.addAll(dictateQuestions);
            app.spellQuestions.addAll(spellQuestions);
        } else {
            switch (quizMode) {
                case 0:
                    app.blankQuestions.addAll(blankQuestions);
                    app.choiceQuestions.addAll(choiceQuestions);
                    app.pairQuestions.addAll(pairQuestions);
                    break;
                case 1:
                    app.spellQuestions.addAll(spellQuestions);
                    break;
                case 21:
                    app.dictateQuestions.addAll(dictateQuestions);
                    break;

            }
        }
    }

    public void submitQuiz() {
        // The lists are saved first. The fragment area is then hidden so no more answers can be
        // given, and the timer is cancelled before timerText is read so the text is frozen.
        saveQuizResults();
        loadingDialog.setMessage(getString(R.string.submit_test_result_hint));
        loadingDialog.show();
        findViewById(R.id.fragmentContainer).setVisibility(View.INVISIBLE);
        submitTime = DateUtil.formatDateTime(System.currentTimeMillis());
        timer.cancel();
        timerText = timerTextView.getText().toString();
        // Integer percentage, truncated: 7 right out of 9 gives 700 / 9 = 77. When questionCount
        // is zero the score is 0 and no division happens.
        score = questionCount == 0 ? 0 : rightCount * 100 / questionCount;
        // calculateCoins reads score, so it has to run after the score is set.
        calculateCoins();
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
        params.put("onlineTime", "0");
        // The review flag sent here comes from SpUtil's "isReview" as 1 or 0, while the paper
        // request sent app.isReviewQuiz.
        params.put("isReviewQuiz", String.valueOf(SpUtil.getInstance().getBoolean("isReview") ? 1 : 0));
        params.put("currentTime", DateUtil.formatDateTime(System.currentTimeMillis()));
        params.put("questionCount", String.valueOf(questionCount));

        HttpClient.post(ApiUrls.QUIZ_SUBMIT, params,
                new StringCallBack() {
                    @Override
                    public void onFailure(IOException e) {
                        // The fragment area comes back, but the timer stays cancelled in this
                        // path.
                        loadingDialog.dismiss();
                        findViewById(R.id.fragmentContainer).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response) throws IOException {
                        handleResponse(response);
                    }

                    public void handleResponse(String response) throws IOException {
                        JSONObject object = JSON.parseObject(response);
                        // On success the score, counts, quiz identity and coins go to
                        // QuizResultActivity, and this activity closes.
                        if (object.getBooleanValue("success")) {
                            Bundle bundle = new Bundle();
                            if (timerText.equals("时间到!")) {
                                timerText = "剩余时间: 0分0秒";
                            }
                            bundle.putInt("score", score);
                            bundle.putInt("totalCount", questionCount);
                            bundle.putInt("rightCount", rightCount);
                            bundle.putInt("quizTypeId", quizTypeId);
                            bundle.putString("programName", programName);
                            bundle.putString("unitName", unitName);
                            bundle.putInt("coins", coins);
                            IntentUtil.startActivity(ActivityWordQuiz.this, QuizResultActivity.class, bundle);
                            finish();
                        } else {
                            // Views and the timer are touched inside runOnUiThread. The countdown
                            // resumes from elapsedMillis unless time has already run out.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                    findViewById(R.id.fragmentContainer).setVisibility(View.VISIBLE);
                                    if (!timeUp) {
                                        timer.setTime(elapsedMillis, 1000);
                                        timer.start();
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Coins are the whole minutes of effectTime plus score bonuses. For example, effectTime 330000
     * gives time 5. With maxScore 92 and score 95, the second test adds 10, for 15 coins. With
     * maxScore 95 and score 95 there is no bonus, giving 5.
     */
    private void calculateCoins() {
        int i = 0;
        int time = (int) (effectTime / (1000 * 60));
        // With maxScore -1 and a score of at least 90, the first test gives 10. Because the score
        // also exceeds -1, the second test adds another 10, for a bonus of 20.
        if (maxScore == -1 && score >= 90) {
            i = 10;
        }
        if (score > maxScore && score >= 90) {
            i += 10;
        }
        coins = i + time;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!timeUp) {
            finish();
        }
    }

    @Override
    public void onQuizFinished() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so its window does not outlive the activity, and the timer is
        // cancelled so no tick writes to views afterwards. Clearing these lists leaves the
        // app-level copies intact, because saveQuizResults built new lists for them.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        timer.cancel();
        choiceQuestions.clear();
        blankQuestions.clear();
        pairQuestions.clear();
        spellQuestions.clear();
        dictateQuestions.clear();
    }
}
