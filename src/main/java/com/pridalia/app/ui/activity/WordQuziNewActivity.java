/*
 * Runs a timed vocabulary quiz. It requests a paper from the server, parses its question groups
 * into lists of ResultEntity by type, fills a ViewPager with QuizFragment pages and starts a
 * countdown that writes into timerTextView. When the countdown ends or the student confirms
 * submit, submitQuiz copies the lists into app, works out a percentage score and posts one of two
 * result payloads, then opens a result screen or a dialog that says the teacher will grade the
 * paper. The type lists must exist and soundServer must be set before parsing; initListener and
 * the load callback do these steps in that order. Many fields are public, so code outside this
 * class can read or set the counts, the score and the answer id strings.
 */
package com.pridalia.app.ui.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import com.pridalia.app.ui.fragment.QuizFragment;
import com.pridalia.app.util.CardPageTransformer;
import com.pridalia.app.util.DateUtil;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.util.timer.CountDownHelper;
import com.pridalia.app.util.http.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 新的测试界面
 */
public class WordQuziNewActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.rateTextView)
    public TextView rateTextView;
    @BindView(R.id.timerTextView)
    TextView timerTextView;
    @BindView(R.id.submitTextView)
    TextView submitTextView;
    @BindView(R.id.img_background)
    ImageView imgBackground;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.rateLayout)
    RelativeLayout rateLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Filled by imageViewPage with one page per type-one question; the adapter reports 0 pages
     * while it is null.
     */
    private ArrayList<Fragment> fragments;//添加的Fragment
    /**
     * String resource id from the "title" extra, defaulting to -1; it is only used for the title
     * when the quiz is not in red-envelope mode.
     */
    private int titleRes;                   //标题
    private CountDownHelper quizTimer;
    /**
     * From the "quizTypeId" extra, default 14. Type 90 switches submission to the offline-save
     * payload, and types 14, 19 and 20 take wordViewed from the server's quizParam.
     */
    public int quizTypeId;                 //测试类型
    private String programName;             //课程名称
    private String unitName = "";              //单元名称
    public String wordViewed;              //预习
    /**
     * The quizParam object from the paper response. It supplies studyId, quizStartTime and
     * wordViewed at load time and every field of the type-90 submission, so it must be set before
     * submitQuiz runs.
     */
    private JSONObject quizParam;
    public JSONObject questionMap;         //整个试卷的数据
    public int testPaperId;

    private String userId;
    /**
     * Running 1-based index shared by all parse methods. Each parsed question increments it first
     * and stores the result as its questionIndex, so numbering continues across groups in the
     * order parseQuizPaper calls them.
     */
    public int questionCounter = 0;
    private LoadingDialog loadingDialog;

    public int quizTime;                    //测试时间
    public String quizStartTime;
    public String quizEndTime;
    private Integer todayCredits;           //积分
    public String quizTypeDesc;            //测试名
    /**
     * Starts at -1 and is replaced by the paper's quizType score when a quizType object is
     * present. It goes into the result bundle only when it is non-null.
     */
    private Integer quizTypeScore = -1;
    private Integer maxScore;               //最大的得分
    /**
     * Set once the countdown finishes. While it is true, onBackPressed and finishIfAllowed leave
     * the activity open so the timeout submission can complete.
     */
    private boolean timedOut;
    public boolean isRedEnvelope;
    /**
     * Last value reported by onTick, used to restart the countdown when the submit dialog is
     * cancelled.
     */
    private long remainingMillis;
    public long spentTime;
    /**
     * score is a whole percentage computed in submitQuiz from correctCount and questionCount;
     * nothing in this file assigns correctCount.
     */
    public int score, correctCount;        //测试得分   正确的个数
    /**
     * Taken from the paper's questionCount, not from the sizes of the parsed lists; submitQuiz
     * does nothing while it is 0.
     */
    public int questionCount;//测试总个数
    public String timerText;

    /**
     * Set by parseSpellWords from the questionType of the first spell word.
     */
    public String translationType; //英写汉或者是汉写英
    public String studyId;//学习id
    public String soundServer;

    /**
     * These lists are created in initListener before loadQuizPaper, filled by the parse methods
     * and copied into app by saveQuizLists.
     */
    public List<ResultEntity> typeOneQuestions;    //选择题一
    public List<ResultEntity> typeTwoQuestions;    //选择题二
    public List<ResultEntity> typeThreeQuestions; //听音辩词
    public List<ResultEntity> spellingQuestions;  //汉写英
    public List<ResultEntity> meaningQuestions;  //英写汉
    public List<ResultEntity> translationQuestions; // 翻译

    /**
     * Only the spelling strings of the key 24 or key 25 group are kept here, in server order.
     */
    public List<String> spellWords; //拼写单词

    //学生提交的答案
    public String selectRightIds = "";
    /**
     * These id strings start empty, are only read in this file and are sent unchanged in the
     * non-90 submission; the type-90 payload sends empty strings instead.
     */
    public String selectErrorIds = "";
    public String spellRightIds = "";
    public String spellErrorIds = "";
    public String dictateRightIds = "";
    public String dictateErrorIds = "";
    public String errorQuestionIds = "";

    /**
     * If the intent has no extras, every field keeps its initial value. A missing unitName becomes
     * "", so unitName is not null after this.
     */
    private void readIntentExtras() {
        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            titleRes = intentExtras.getInt("title", -1);
            programName = intentExtras.getString("programName");
            unitName = intentExtras.getString("unitName") == null ? "" : intentExtras.getString("unitName");
            quizTypeId = intentExtras.getInt("quizTypeId", 14);
            testPaperId = intentExtras.getInt("testPaperId", 0);
            isRedEnvelope = intentExtras.getBoolean("isRedEnvel", false);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_quzi_new;
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    /**
     * Scratch reference that every parse method reuses for the entity being built. Afterwards it
     * holds the last parsed question and carries no meaning between calls.
     */
    ResultEntity currentEntity;

    /**
     * Groups are read by fixed keys and parsed in this order, which fixes the questionIndex
     * numbering: keys 1, 2 and 3 as choice types, 4 as spelling, 8 as meaning and 26 as
     * translation. A missing key gives null, which each parser skips. Example: 3 questions under
     * key 1 and 2 under key 4 get indexes 1-3 and 4-5.
     */
    private void parseQuizPaper(JSONObject questionMap) {
        // 选择题的解析
        parseChoiceQuestions(1, questionMap.getJSONArray("1"));
        parseChoiceQuestions(2, questionMap.getJSONArray("2"));
        parseChoiceQuestions(3, questionMap.getJSONArray("3"));
        parseSpellingQuestions(questionMap.getJSONArray("4"));
        parseMeaningQuestions(questionMap.getJSONArray("8"));
        parseTranslationQuestions(questionMap.getJSONArray("26"));

        // Spell words come from key 24 when it is present. Key 25 is read only when 24 is absent,
        // so a paper with both groups uses 24.
        if (questionMap.getJSONArray("24")==null){
            parseSpellWords(questionMap.getJSONArray("25"));
        }else {
            parseSpellWords(questionMap.getJSONArray("24"));
        }
    }

    /***
     * 翻译题目数据对象
     * @param translationQuestions
     */
    private void parseTranslationQuestions(JSONArray translationQuestions) {

        // Each entry becomes a type-108 entity whose right answer is its spelling. soundServer
        // must already be set, because it is dereferenced for every entry.
        if (translationQuestions != null && translationQuestions.size() != 0) {

            for (int i = 0; i < translationQuestions.size(); i++) {

                ++questionCounter;
                JSONObject questionJson = translationQuestions.getJSONObject(i);
                currentEntity = new ResultEntity();
                currentEntity.setWordId(questionJson.getIntValue("wordId"));
                currentEntity.setSpelling(questionJson.getString("spelling"));
                currentEntity.setQuestionId(questionJson.getIntValue("questionId"));
                currentEntity.setQuestionIndex(questionCounter);
                if (soundServer.startsWith("https://")) {
                    currentEntity.setSoundFile(soundServer + questionJson.getString("soundFile"));
                } else {
                    currentEntity.setSoundFile("https://" + soundServer + questionJson.getString("soundFile"));
                }
                currentEntity.setRightAnswer(questionJson.getString("spelling"));
                currentEntity.setMeaning(questionJson.getString("meaning"));
                currentEntity.setQuestionType(108);
                this.translationQuestions.add(currentEntity);
            }
        }
    }

    /***
     * 填空题目对象
     * @param spellingQuestions
     */

    private void parseSpellingQuestions(JSONArray spellingQuestions) {
        // Each entry becomes a type-116 entity whose right answer is its spelling; no meaning is
        // stored for these questions.
        if (spellingQuestions == null || spellingQuestions.size() == 0) {
            return;
        }

        for (int i = 0; i < spellingQuestions.size(); i++) {
            ++questionCounter;
            JSONObject questionJson = spellingQuestions.getJSONObject(i);
            currentEntity = new ResultEntity();
            currentEntity.setWordId(questionJson.getIntValue("wordId"));
            currentEntity.setQuestionId(questionJson.getIntValue("questionId"));
            currentEntity.setSpelling(questionJson.getString("spelling"));
            if (soundServer.startsWith("https://")) {
                currentEntity.setSoundFile(soundServer + questionJson.getString("soundFile"));
            } else {
                currentEntity.setSoundFile("https://" + soundServer + questionJson.getString("soundFile"));
            }
            currentEntity.setQuestionIndex(questionCounter);
            currentEntity.setRightAnswer(questionJson.getString("spelling")); //填空试题
            currentEntity.setQuestionType(116);
            this.spellingQuestions.add(currentEntity);
        }
    }

    /****
     * 选择题
     *
     * @param questions
     */

    public void parseChoiceQuestions(int type, JSONArray questions) {

        // type chooses both the target list and the question type code: 1 gives 113, 2 gives 114
        // and 3 gives 115. Any other type still advances questionCounter but stores the entity in
        // no list.
        if (questions == null || questions.size() == 0) {
            return;
        }

        for (int i = 0; i < questions.size(); i++) {
            ++questionCounter;
            JSONObject questionJson = questions.getJSONObject(i);
            currentEntity = new ResultEntity();
            ArrayList<ResultEntity.Options> options = new ArrayList<ResultEntity.Options>();
            // Each question needs an answers array, because size() is called on the result without
            // a null check.
            JSONArray optLists = questionJson.getJSONArray("answers");

            for (int j = 0; j < optLists.size(); j++) {

                JSONObject optObj = optLists.getJSONObject(j);
                ResultEntity.Options option1 = currentEntity.new Options();
                option1.setSpelling(optObj.getString("spelling"));
                option1.setMeaning(optObj.getString("meaning"));
                option1.setRight(optObj.getBoolean("correct"));
                options.add(option1);

                // rightOpts records the position of the correct option. If several options are
                // marked correct the last one wins; if none is, rightOpts keeps the entity's
                // default.
                if (optObj.getBoolean("correct")) {
                    currentEntity.setRightOpts(j);
                }
            }

            currentEntity.setWordId(questionJson.getIntValue("wordId"));
            currentEntity.setSpelling(questionJson.getString("spelling"));
            currentEntity.setQuestionId(questionJson.getIntValue("questionId"));
            currentEntity.setMeaning(questionJson.getString("meaning"));
            // Only type-3 entries get a sound file URL, built the same way as in the other
            // parsers.
            if (type == 3) {
                if (soundServer.startsWith("https://")) {
                    currentEntity.setSoundFile(soundServer + questionJson.getString("soundFile"));
                } else {
                    currentEntity.setSoundFile("https://" + soundServer + questionJson.getString("soundFile"));
                }

            }
            currentEntity.setOptions(options);
            switch (type) {
                case 1:
                    currentEntity.setQuestionIndex(questionCounter);
                    currentEntity.setQuestionType(113);
                    typeOneQuestions.add(currentEntity);
                    break;
                case 2:
                    currentEntity.setQuestionIndex(questionCounter);
                    currentEntity.setQuestionType(114);
                    typeTwoQuestions.add(currentEntity);
                    break;
                case 3:
                    currentEntity.setQuestionIndex(questionCounter);
                    currentEntity.setQuestionType(115);
                    typeThreeQuestions.add(currentEntity);
            }
        }
    }

    /***
     * 单词释义题目解析
     *
     * @param questions
     */

    private void parseMeaningQuestions(JSONArray questions) {

        // Each entry becomes a type-117 entity. Unlike the other parsers, soundFile is stored
        // exactly as sent, without the soundServer prefix.
        if (questions == null || questions.size() == 0) {
            return;
        }

        for (int i = 0; i < questions.size(); i++) {

            ++questionCounter;
            JSONObject questionJson = questions.getJSONObject(i);
            currentEntity = new ResultEntity();

            currentEntity.setWordId(questionJson.getIntValue("wordId"));
            currentEntity.setSpelling(questionJson.getString("spelling"));
            currentEntity.setSoundFile(questionJson.getString("soundFile"));
            currentEntity.setQuestionId(questionJson.getIntValue("questionId"));
            currentEntity.setQuestionIndex(questionCounter);
            currentEntity.setRightAnswer(questionJson.getString("spelling"));
            currentEntity.setMeaning(questionJson.getString("meaning"));

            currentEntity.setQuestionType(117);

            meaningQuestions.add(currentEntity);

        }
    }

    /*****
     * 拼写单词
     * @param spellWords
     */
    private void parseSpellWords(JSONArray spellWords) {
        if (spellWords == null || spellWords.size() == 0)
            return;

        //判断试题类型
        String questionType = spellWords.getJSONObject(0).getString("questionType");
        if (Integer.parseInt(questionType) == 24) {
            translationType = "英写汉";
        } else if (Integer.parseInt(questionType) == 25) {
            translationType = "汉写英";
        }

        for (int i = 0; i < spellWords.size(); i++) {
            JSONObject wordObj = spellWords.getJSONObject(i);
            String word = wordObj.getString("spelling");
            this.spellWords.add(word);
        }
    }

    /**
     * The lists are created before loadQuizPaper so that the response callback can fill them.
     * quizTimer is assigned right after loadQuizPaper returns, and that callback starts it, so the
     * callback must not run before this assignment.
     */
    @Override
    protected void initListener() {
        typeOneQuestions = new ArrayList<>();
        typeTwoQuestions = new ArrayList<>();
        typeThreeQuestions = new ArrayList<>();
        spellingQuestions = new ArrayList<>();
        meaningQuestions = new ArrayList<>();
        translationQuestions = new ArrayList<>();
        spellWords = new ArrayList<>();

        loadQuizPaper();
        quizTimer = new CountDownHelper();
    }

    /**
     * Extras are read first so that isRedEnvelope and titleRes are set before the branch below
     * uses them. Red-envelope mode swaps the background, uses a fixed title and changes the submit
     * button's colour selector and background; otherwise the title comes from titleRes.
     */
    @Override
    protected void initView() {
        readIntentExtras();

        ColorStateList csl = getResources().getColorStateList(R.drawable.selector_red_pack_text_bg);
        if (isRedEnvelope) {
            imgBackground.setImageResource(R.drawable.test);
            tvTitle.setText("抢红包");
            submitTextView.setTextColor(csl);
            submitTextView.setBackground(getResources().getDrawable(R.drawable.selector_red_pack_bg));
        } else {
            imgBackground.setImageResource(R.mipmap.wordtest_image);
            submitTextView.setTextColor(Color.WHITE);
            submitTextView.setBackground(null);
            tvTitle.setText(getResources().getString(titleRes));
        }
        loadingDialog = new LoadingDialog(this);

    }

    /**
     * When the quiz has not timed out, the default back handling runs and finishIfAllowed then
     * calls finish as well. After a timeout both are skipped, so back does nothing and the timeout
     * dialog leads to submission.
     */
    @Override
    public void onBackPressed() {
        if (!timedOut) {
            super.onBackPressed();
        }
        finishIfAllowed();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleResult(boolean active, String errorInfo) {

    }

    @Override
    public void showMessage(String msg) {

    }


    /**
     * Only attaches the countdown listener. The timer is started by the paper-load callback and
     * restarted when the submit dialog is cancelled.
     */
    @Override
    protected void initData() {
        quizTimer.setTimerListener(new TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 125500 ms gives viewSecond 125, hour 0, minutes 2 and second 5, shown
                // as 2:05. Seconds under 10 get a leading zero.
                long viewSecond = (millisUntilFinished / 1000);
                remainingMillis = millisUntilFinished;
                long hour = viewSecond / 3600;
                long second = viewSecond - hour * 3600;
                long minutes = second / 60;
                second = second - minutes * 60;

                String timerTextString;
                //此部分表示修改时间
                if (second < 10) {
                    timerTextString = minutes + ":0" + second;
                } else {
                    timerTextString = minutes + ":" + second;
                }
                timerTextView.setText(timerTextString);
            }

            @Override
            public void onFinish() {
                // Unless the activity is finishing, this sets timedOut, shows the timeout text and
                // opens a dialog whose button submits the quiz.
                quizTimer.cancel();
                if (!isFinishing()) {
                    timerTextView.setText(R.string.time_out);
                    timedOut = true;
                    DialogUtil.showDialog(WordQuziNewActivity.this, R.string.prompt, R.string.timeout, (dialog, which) -> {
                        dialog.dismiss();
                        submitQuiz();
                    });
                }
            }
        });
    }

    /**
     * Finishes only when the countdown has not expired, which keeps the activity alive for the
     * timeout submission.
     */
    public void finishIfAllowed() {
        if (!timedOut) {
            finish();
        }
    }

    /*****
     * 提交数据
     */
    public void submitQuiz() {
        // Does nothing while questionCount is 0, which also keeps the score division below from
        // dividing by zero. Otherwise it hides the questions behind a loading dialog, stops the
        // timer, records the end time and the timer text, and posts either the type-90 payload or
        // the normal result payload. Each failure path dismisses the dialog and shows the
        // questions again.
        if (questionCount > 0) {
            // Result lists are copied into app before sending, so the result screens read
            // them from there.
            saveQuizLists();

            loadingDialog.setMessage(getString(R.string.submit_test_result_hint));
            loadingDialog.show();
            findViewById(R.id.fragmentContainer).setVisibility(View.INVISIBLE);

            quizEndTime = DateUtil.formatDateTime(System.currentTimeMillis());
            quizTimer.cancel();
            // The timer text is captured here, after the timer stops, so the response callbacks
            // read the final value.
            timerText = timerTextView.getText().toString();
            // Integer percentage, truncated: 7 correct out of 9 gives 700 / 9 = 77.
            score = (correctCount * 100) / questionCount;

            // When app.redPacketQuizStarted is set, a red-packet record holding the question count
            // and score is posted before the result submission below.
            if (app.redPacketQuizStarted) {
                extras.clear();
                extras.put("programName", programName);
                extras.put("deviceType", String.valueOf(app.moduleType));
                extras.put("packetType", "" + app.cementPacketFlag);
                extras.put("quizNum", "" + questionCount);
                extras.put("score", "" + score);

                HttpClient.post("https://app.quizhost.example/student/redPacket/insertRecord", extras, new StringCallBack() {
                    @Override
                    public void onFailure(IOException e) {
                        loadingDialog.dismiss();
                        findViewById(R.id.fragmentContainer).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject resultJson = JSON.parseObject(response);
                    }
                });
            }

            // Type 90 sends the values the server gave in quizParam, including its own start and
            // end times rather than the ones recorded here, with empty answer ids, score -1 and
            // count 0. The local variables hide the fields of the same names.
            if (quizTypeId == 90) {
                extras.clear();

                Integer studyId = quizParam.getInteger("studyId");
                String userId = quizParam.getString("userId");
                String programName = quizParam.getString("programName");
                String unitName = quizParam.getString("unitName");
                Integer quizTypeId = quizParam.getInteger("quizTypeId");
                Integer deviceType = quizParam.getInteger("deviceType");
                Integer testPaperId = quizParam.getInteger("testPaperId");
                Integer wordViewed = quizParam.getInteger("wordViewed");
                String quizStartTime = quizParam.getString("quizStartTime");
                String quizEndTime = quizParam.getString("quizEndTime");
                Integer onlineTime = quizParam.getInteger("onlineTime");
                Integer isReviewQuiz = quizParam.getInteger("isReviewQuiz");
                String currentTime = quizParam.getString("currentTime");
                Integer questionCount = quizParam.getInteger("questionCount");
                Integer doneCount = quizParam.getInteger("doneCount");

                extras.put("studyId", "" + studyId);
                extras.put("userId", userId);
                extras.put("programName", programName);
                extras.put("unitName", unitName);
                extras.put("quizTypeId", "" + quizTypeId);
                extras.put("deviceType", "" + deviceType);
                extras.put("testPaperId", "" + testPaperId);
                extras.put("wordViewed", "" + wordViewed);
                extras.put("quizStartTime", quizStartTime);
                extras.put("quizEndTime", quizEndTime);
                extras.put("selectRightIds", "");
                extras.put("selectErrorIds", "");
                extras.put("spellRightIds", "");
                extras.put("spellErrorIds", "");
                extras.put("dictateRightIds", "");
                extras.put("dictateErrorIds", "");
                extras.put("errorQuestionIds", "");
                extras.put("score", "-1");
                extras.put("count", "0");
                extras.put("effectTime", "0");
                extras.put("onlineTime", "" + onlineTime);
                extras.put("isReviewQuiz", "" + isReviewQuiz);
                extras.put("currentTime", currentTime);
                extras.put("questionCount", "" + questionCount);
                extras.put("doneCount", "" + doneCount);
                HttpClient.post("https://app.quizhost.example/student/quiz/saveOffline", extras, new StringCallBack() {
                    @Override
                    public void onFailure(IOException e) {
                        loadingDialog.dismiss();
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        findViewById(R.id.fragmentContainer).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject resultJson = JSON.parseObject(response);

                        if (timerText.equals("时间到!")) {
                            timerText = "剩余时间: 0分0秒";
                        }

                        // On success the student is told to hand the paper to the teacher, and the
                        // dialog button finishes the activity.
                        DialogUtil.showDialog(WordQuziNewActivity.this, "温馨提示", "请把答卷交给老师，由老师来判断你最后的成绩！", (dialog, which) -> finish());
                    }
                });
            } else {
                // The normal submission sends values recorded in this activity: the answer id
                // strings, the computed score, questionCount as both count and questionCount,
                // spentTime as effectTime, and a review flag of 1 or 0 from the stored isReview
                // preference.
                extras.clear();
                extras.put("studyId", studyId);
                extras.put("unitName", unitName);
                extras.put("programName", programName);
                extras.put("userId", userId);
                extras.put("quizTypeId", String.valueOf(quizTypeId));
                extras.put("deviceType", String.valueOf(app.moduleType));
                extras.put("testPaperId", String.valueOf(testPaperId));
                extras.put("wordViewed", wordViewed);
                extras.put("quizStartTime", quizStartTime);
                extras.put("selectRightIds", selectRightIds);
                extras.put("selectErrorIds", selectErrorIds);
                extras.put("spellRightIds", spellRightIds);
                extras.put("spellErrorIds", spellErrorIds);
                extras.put("dictateRightIds", dictateRightIds);
                extras.put("dictateErrorIds", dictateErrorIds);
                extras.put("errorQuestionIds", errorQuestionIds);
                extras.put("score", String.valueOf(score));
                extras.put("count", String.valueOf(questionCount));
                extras.put("effectTime", String.valueOf(spentTime));
                extras.put("onlineTime", "0");
                extras.put("isReviewQuiz", String.valueOf(SpUtil.getInstance().getBoolean("isReview") ? 1 : 0));
                extras.put("currentTime", DateUtil.formatDateTime(System.currentTimeMillis()));
                extras.put("questionCount", String.valueOf(questionCount));
                HttpClient.post("https://app.quizhost.example/app/quiz/update", extras, new StringCallBack() {
                    @Override
                    public void onFailure(IOException e) {
                        loadingDialog.dismiss();
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        findViewById(R.id.fragmentContainer).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject resultJson = JSON.parseObject(response);
                        // Only a response with success=true opens the result screen and finishes.
                        // Any other response closes the loading dialog and shows the questions
                        // again.
                        if (resultJson != null && resultJson.getBooleanValue("success")) {
                            Bundle bundle = new Bundle();
                            if (timerText.equals("时间到!")) {
                                timerText = "剩余时间: 0分0秒";
                            }
                            // The bundle carries score, quiz type, names and spentTime; each
                            // optional Integer score is added only when it is non-null.
                            bundle.putInt("score", score);
                            bundle.putInt("quizTypeId", quizTypeId);
                            bundle.putString("programName", programName);
                            bundle.putString("unitName", unitName);
                            bundle.putLong("spentTime", spentTime);
                            if (quizTypeScore != null) {
                                bundle.putInt("quizTypeScore", quizTypeScore);
                            }
                            if (maxScore != null) {
                                bundle.putInt("maxScore", maxScore);
                            }
                            if (todayCredits != null) {
                                bundle.putInt("todayCredits", todayCredits);
                            }
                            // Red-envelope quizzes open RedQuizResultActivity and clear the flag;
                            // other quizzes open QuizResultActivity. The quiz activity finishes in
                            // both cases.
                            if (isRedEnvelope) {
                                IntentUtil.startActivity(WordQuziNewActivity.this, RedQuizResultActivity.class, bundle);
                                isRedEnvelope = false;
                            } else {
                                IntentUtil.startActivity(WordQuziNewActivity.this, QuizResultActivity.class, bundle);
                            }
                            finish();
                        } else {
                            loadingDialog.dismiss();
                            Toast.makeText(activity, R.string.submit_fail, Toast.LENGTH_SHORT).show();
                            findViewById(R.id.fragmentContainer).setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
    }

    /***
     * 把数据加载到对应的数组里面
     */

    private void saveQuizLists() {
        // Gives app six fresh lists on each call, so results from an earlier quiz are replaced.
        // Type one maps to section one, type two to two, type three to three, spelling to four,
        // meaning to five and translation to six. The lists hold the same entity objects as this
        // activity's lists.
        app.sectionTwoResults = new ArrayList<ResultEntity>();
        app.sectionOneResults = new ArrayList<ResultEntity>();
        app.sectionThreeResults = new ArrayList<ResultEntity>();
        app.sectionFiveResults = new ArrayList<ResultEntity>();
        app.sectionFourResults = new ArrayList<ResultEntity>();
        app.sectionSixResults = new ArrayList<ResultEntity>();

        if (typeTwoQuestions != null && typeTwoQuestions.size() != 0) {
            app.sectionTwoResults.addAll(typeTwoQuestions);
        }
        if (typeOneQuestions != null && typeOneQuestions.size() != 0) {
            app.sectionOneResults.addAll(typeOneQuestions);
        }
        if (typeThreeQuestions != null && typeThreeQuestions.size() != 0) {
            app.sectionThreeResults.addAll(typeThreeQuestions);
        }
        if (meaningQuestions != null && meaningQuestions.size() != 0) {
            app.sectionFiveResults.addAll(meaningQuestions);
        }
        if (spellingQuestions != null && spellingQuestions.size() != 0) {
            app.sectionFourResults.addAll(spellingQuestions);
        }
        if (translationQuestions != null && translationQuestions.size() != 0) {
            app.sectionSixResults.addAll(translationQuestions);
        }
    }

    /**
     * Sends the program, unit, quiz type, device type and review flag. A non-zero testPaperId is
     * added to the request and selects the endpoint that takes a paper id; otherwise the other
     * endpoint is used. On failure only the dialog is dismissed, so no pager or timer is set up.
     */
    private void loadQuizPaper() {
        loadingDialog.setMessage("正在加载试卷..");
        loadingDialog.show();

        extras.clear();

        extras.put("programName", programName);
        extras.put("unitName", unitName);
        extras.put("quizTypeId", String.valueOf(quizTypeId));
        extras.put("deviceType", String.valueOf(app.moduleType));

        extras.put("isReviewQuiz", String.valueOf(app.isReviewQuiz));

        String url;
        if (testPaperId != 0) {
            extras.put("testPaperId", String.valueOf(testPaperId));
            url = "https://app.quizhost.example/student/quiz/teachpaper";
        } else {

            url = "https://app.quizhost.example/app/quiz/autopaper";
        }
        HttpClient.post(url , extras, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                JSONObject resultObj = JSON.parseObject(response);
                if (resultObj != null) {
                    String errorInfo = resultObj.getString("errorInfo");
                    // The errorInfo values noPurchase and programTimeOut stop processing after a
                    // toast. The return also skips dismissing the loading dialog and starting the
                    // timer.
                    if (!TextUtils.isEmpty(errorInfo) && TextUtils.equals(errorInfo, "noPurchase")) {
                        Toast.makeText(activity, "您未购买当前课程，请联系老师购买后才能进行测试。", Toast.LENGTH_SHORT).show();
                        return;
                    }
                   else if (!TextUtils.isEmpty(errorInfo) && TextUtils.equals(errorInfo, "programTimeOut")) {
                        Toast.makeText(activity, "您选择的课程已过期，请联系老师续费或者学习其他课程。", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // soundServer is set before parseQuizPaper because the parsers build sound
                    // URLs from it.
                    soundServer = resultObj.getString("soundServer");//音频地址

                    JSONObject testPaperJson = resultObj.getJSONObject("testPaper");  //测试试卷数据
                    quizParam = resultObj.getJSONObject("quizParam");               //测试参数
                    todayCredits = resultObj.getInteger("todayCredits");

                    // testPaper and quizParam are dereferenced without checks, so the response
                    // must contain both objects.
                    userId = testPaperJson.getString("userId");
                    maxScore = testPaperJson.getInteger("maxScore");

                    studyId = quizParam.getString("studyId");
                    questionMap = testPaperJson.getJSONObject("questionMap");//测试试卷

                    //测试类型
                    JSONObject quizTypeJson = testPaperJson.getJSONObject("quizType");
                    if (quizTypeJson != null) {
                        quizTypeDesc = quizTypeJson.getString("desc");
                        quizTypeScore = quizTypeJson.getInteger("score");
                    }
                    if (questionMap != null) {
                        parseQuizPaper(questionMap);        //解析数据
                    }
                    // The question count comes from the paper itself and is set after parsing;
                    // submitQuiz uses it both as the score divisor and as its guard.
                    questionCount = testPaperJson.getIntValue("questionCount");
                    quizTime = testPaperJson.getIntValue("quizTime");
                    quizStartTime = quizParam.getString("quizStartTime");

                    // wordViewed comes from quizParam only for types 14, 19 and 20; every other
                    // type sends "0".
                    if (quizTypeId == 14 || quizTypeId == 19
                            || quizTypeId == 20) {
                        wordViewed = quizParam.getString("wordViewed");
                    } else {
                        wordViewed = "0";
                    }
                    // The pager is built after parsing so that the type-one list is complete. The
                    // timer starts last, with quizTime in seconds turned into milliseconds: 600
                    // gives a 600000 ms countdown that ticks each second.
                    imageViewPage();

                    quizTimer.setTime(quizTime * 1000, 1000L);
                    quizTimer.start();

                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 将数据加载到viewPager中进行渲染
     */


    private void imageViewPage() {
        // Builds one page per type-one question, and each page receives the whole type-one list
        // and an empty string. Questions of the other types get no pages here.
        fragments = new ArrayList<>();
        for (int i = 0; i < typeOneQuestions.size(); i++) {
            fragments.add(QuizFragment.newInstance(typeOneQuestions, ""));
        }
        viewpager.setPageMargin(20);
        // Keeps up to three pages on each side of the current one alive, so nearby pages are not
        // rebuilt when the student swipes.
        viewpager.setOffscreenPageLimit(3);// 预加载视图数量

        //给ViewPager设置动画
        viewpager.setPageTransformer(true, new CardPageTransformer());
        // The adapter reads the fragments field on each call, so it reflects whatever list that
        // field holds.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            @NonNull
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                if (fragments == null) {
                    return 0;
                }
                return fragments.size();
            }
        });
    }

    /**
     * Back finishes at once, even after a timeout, unlike onBackPressed. Submit stops the
     * countdown while the confirm dialog is open: confirming submits, and cancelling restarts the
     * countdown from the last ticked remainingMillis, so time spent in the dialog is not counted.
     */
    @OnClick({R.id.img_back, R.id.submitTextView})
    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.submitTextView: {
                quizTimer.cancel();
                DialogUtil.showDialog(this, R.string.prompt, R.string.commit_alert, R.string.confirm, R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    submitQuiz();
                }, (dialog, which) -> {
                    quizTimer.setTime(remainingMillis, 1000L);
                    quizTimer.start();
                    dialog.dismiss();
                });
            }
            break;
            default:
                break;
        }
    }
}
