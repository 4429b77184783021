/*
 * Runs a timed word quiz. It reads the launch extras, fetches a test paper from the server, turns
 * the paper's question map into per-section ResultEntity lists, shows the fragment for the quiz
 * type and counts down the allotted time. The public fields hold the paper, the section lists and
 * the answer tallies (correctCount, the right and error id strings, effectTime) that submitQuiz
 * turns into a score and posts. That post is a normal result update, or for quiz type 90 an
 * offline record built from the server's own parameters. The setup hooks depend on each other:
 * loadPaper needs the intent fields and loading dialog from initView, initData needs the timer
 * that initListener creates, and a timeout or the submit button both end in submitQuiz.
 */
package com.pridalia.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.dialog.LoadingDialog;
import com.pridalia.app.entity.ResultEntity;
import com.pridalia.app.listener.TimerListener;
import com.pridalia.app.ui.fragment.ChoiceTestFrag;
import com.pridalia.app.ui.fragment.DictateTestFrag;
import com.pridalia.app.ui.fragment.SayTestFrag;
import com.pridalia.app.ui.fragment.SpellTestFrag;
import com.pridalia.app.ui.fragment.UnderLineFragment;
import com.pridalia.app.util.DateUtil;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.util.timer.CountDownHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class WordQuizActivity extends BaseActivity {
    /**
     * Static, so one count is shared by every instance of this activity; submitQuiz sends it with
     * the normal update and then resets it to 0 for the next quiz.
     */
    public static int doneCount;
    public String quizTypeDesc;
    /**
     * Question map from the paper, keyed by section number strings; parseQuestionMap reads keys 1,
     * 2, 3, 9, 4, 8, 26, 24 and 25.
     */
    public JSONObject questionMap;
    public String soundServer;
    /**
     * One list per section, created in initListener, filled in question order by the parse methods
     * and copied into the app-level section lists by saveResultLists before submission.
     */
    public List<ResultEntity> singleChoiceList;
    public List<ResultEntity> multiChoiceList;
    public List<ResultEntity> listenChoiceList;
    public List<ResultEntity> spellList;
    public List<ResultEntity> dictateList;
    public List<ResultEntity> sayList;
    /**
     * Holds only the spelling strings of section 24 or 25; directionText records which direction
     * label those spellings got.
     */
    public List<String> spellingList;
    private String unitName = "";
    public String studyId;
    public String wordViewed;
    /**
     * Read from the intent key isRedEnvel; it switches the title bar styling, is handed to
     * ChoiceTestFrag and chooses the red-packet result screen, after which it is cleared.
     */
    public boolean isRedEnvelope;
    public int quizTypeId;
    /**
     * Answer id strings sent unchanged in the normal update request; this activity only reads
     * them, and the type 90 submission sends empty strings in their place.
     */
    public String selectRightIds = "";
    public String selectErrorIds = "";
    public String spellRightIds = "";
    public String spellErrorIds = "";
    public String dictateRightIds = "";
    public String dictateErrorIds = "";
    public String errorQuestionIds = "";
    /**
     * Running 1-based question number shared by all parse methods and incremented before each
     * question, so numbering continues across sections instead of restarting.
     */
    public int questionIndex = 0;
    /**
     * Total taken from the paper, not from the parsed list sizes; it is the divisor of the score,
     * and submitQuiz does nothing while it is 0.
     */
    public int questionCount;
    /**
     * Allowed time from the paper; loadPaper multiplies it by 1000 for the timer, and onTick
     * divides by 1000 to get back to seconds.
     */
    public int quizTime;
    public String quizStartTime;
    public String directionText;
    /**
     * Numerator of the percentage score: with 7 correct out of 9 questions, score is 700 / 9 = 77
     * by integer division.
     */
    public int correctCount;
    @BindView(R.id.rateTextView)
    public TextView rateTextView;
    @BindView(R.id.rererer)
    LinearLayout titleBarLayout;
    @BindView(R.id.img_background)
    ImageView imgBackground;
    @BindView(R.id.img_back)
    ImageView back;
    @BindView(R.id.submitTextView)
    Button submitTextView;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.timerTextView)
    TextView timerTextView;
    /**
     * 0 means no teacher paper was given, so loadPaper asks the server for an automatically built
     * paper instead.
     */
    public int testPaperId;
    /**
     * Last entity built by a parse method; every loop iteration replaces it with a new one.
     */
    ResultEntity currentEntity;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private ChoiceTestFrag choiceFragment;
    private SpellTestFrag spellFragment;
    private DictateTestFrag dictateFragment;
    private SayTestFrag sayFragment;
    private UnderLineFragment underLineFragment;
    private LoadingDialog loadingDialog;
    private CountDownHelper quizTimer;
    /**
     * Set once the countdown ends; from then on finishIfAllowed no longer finishes the activity.
     */
    private boolean timedOut;
    public String timeText;
    /**
     * Sent raw in the update request, while the result screen gets effectTime / 1000 truncated to
     * int, so 95600 becomes 95.
     */
    public long effectTime;
    private String userId;
    public int score;
    /**
     * Starts at -1 and stays there if the paper has no quizType map; getInteger yields null when
     * the score key is absent, and the result bundle then leaves the key out.
     */
    private Integer quizTypeScore = -1;
    /**
     * Per-attempt parameters from the server; studyId, quizStartTime and wordViewed come from it,
     * and the type 90 submission echoes most of its fields back.
     */
    private JSONObject quizParam;
    /**
     * Both stay null when the response lacks them, which keeps their keys out of the result
     * bundle.
     */
    private Integer maxScore;
    private Integer todayCredits;
    private String title;
    private String programName;

    /**
     * A missing bundle leaves every field at its default: empty unitName, quizTypeId 0,
     * testPaperId 0 and no red-packet styling.
     */
    private void loadIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The title can arrive as a string resource id or as text, so an Integer value is
            // resolved with getString and anything else is read as a string.
            title = bundle.get("title") instanceof Integer ? getString(bundle.getInt("title")) : bundle.getString("title");
            programName = bundle.getString("programName");
            // A missing unit name becomes an empty string because unitName is put into requests
            // and the result bundle.
            unitName = bundle.getString("unitName") == null ? "" : bundle.getString("unitName");
            quizTypeId = bundle.getInt("quizTypeId", 14);
            testPaperId = bundle.getInt("testPaperId", 0);
            isRedEnvelope = bundle.getBoolean("isRedEnvel", false);
        }
    }

    /**
     * Reuses the shared extras map, cleared first so keys from an earlier request do not ride
     * along; the loading dialog it shows must already exist from initView.
     */
    private void loadPaper() {
        loadingDialog.setMessage("正在加载试卷..");
        loadingDialog.show();
        extras.clear();
        extras.put("programName", programName);
        extras.put("unitName", unitName);
        extras.put("quizTypeId", String.valueOf(quizTypeId));
        extras.put("deviceType", String.valueOf(app.moduleType));
        extras.put("isReviewQuiz", String.valueOf(app.isReviewQuiz));
        String url;
        // A teacher-assigned paper sends its id to the teach-paper endpoint; with id 0 the
        // auto-paper endpoint builds one instead.
        if (testPaperId != 0) {
            extras.put("testPaperId", String.valueOf(testPaperId));
            url = "https://app.wordquiz.example/student/quiz/teachpaper";
        } else {
            url = "https://app.wordquiz.example/app/quiz/autopaper";
        }
        HttpClient.post(url, extras, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                loadingDialog.dismiss();
            }


            @Override
            public void onResponse(String response) {
                // A null parse result skips all handling below.
                JSONObject res = JSON.parseObject(response);
                if (res != null) {
                    String errorInfo = res.getString("errorInfo");
                    // The two known errorInfo values stop loading with a toast before any paper
                    // field is read.
                    if (!TextUtils.isEmpty(errorInfo) && TextUtils.equals(errorInfo, "noPurchase")) {
                        Toast.makeText(activity, "您未购买当前课程，请联系老师购买后才能进行测试。", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!TextUtils.isEmpty(errorInfo) && TextUtils.equals(errorInfo, "programTimeOut")) {
                        Toast.makeText(activity, "您选择的课程已过期，请联系老师续费或者学习其他课程。", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Log.e("==========response", response);
                    // Must be assigned before parseQuestionMap, whose spell, say and listening
                    // parsers build sound URLs from it.
                    soundServer = res.getString("soundServer");

                    JSONObject testPaper = res.getJSONObject("testPaper");
                    quizParam = res.getJSONObject("quizParam");
                    todayCredits = res.getInteger("todayCredits");

                    userId = testPaper.getString("userId");
                    maxScore = testPaper.getInteger("maxScore");
                    studyId = quizParam.getString("studyId");
                    questionMap = testPaper.getJSONObject("questionMap");
                    JSONObject quizTypeMap = testPaper.getJSONObject("quizType");
                    if (quizTypeMap != null) {
                        quizTypeDesc = quizTypeMap.getString("desc");
                        quizTypeScore = quizTypeMap.getInteger("score");
                    }

                    // Fills the section lists; questionIndex continues from its current value,
                    // which is 0 on a fresh activity.
                    if (questionMap != null) parseQuestionMap(questionMap);

                    questionCount = testPaper.getIntValue("questionCount");

                    quizTime = testPaper.getIntValue("quizTime");

                    quizStartTime = quizParam.getString("quizStartTime");
                    // Only quiz types 14, 19 and 20 send the server's wordViewed value; every
                    // other type sends "0".
                    if (quizTypeId == 14 || quizTypeId == 19 || quizTypeId == 20) {
                        wordViewed = quizParam.getString("wordViewed");
                    } else {
                        wordViewed = "0";
                    }

                    // The fragment is put on screen before the countdown starts, so the time only
                    // runs once questions have been parsed.
                    showFragment();
                    // quizTime 600 is handed over as 600000 with 1000 as the second argument,
                    // matching onTick's division by 1000.
                    quizTimer.setTime(quizTime * 1000, 1000);
                    quizTimer.start();
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Fragments are created and added once, then only shown again, and hideFragments hides the
     * others first; the isFinishing check stops a late paper response from touching an ending
     * activity.
     */
    private void showFragment() {
        if (isFinishing()) return;
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        // A quiz type missing from every case only hides existing fragments, leaving the container
        // without a visible question fragment.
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
            case 85:
            case 88:
            case 107:
            case 111:
            case 113:
            case 115:
            case 135:
            case 137:
            case 138:
            case 139:
            case 140:
                if (choiceFragment == null) {
                    // The red-packet flag is passed only when the fragment is created; later calls
                    // reuse the same instance.
                    choiceFragment = new ChoiceTestFrag(isRedEnvelope);
                    fragmentTransaction.add(R.id.fragmentContainer, choiceFragment);
                } else {
                    fragmentTransaction.show(choiceFragment);
                }
                break;
            case 89:
            case 90:
                if (underLineFragment == null) {
                    underLineFragment = new UnderLineFragment();
                    fragmentTransaction.add(R.id.fragmentContainer, underLineFragment);
                } else {
                    fragmentTransaction.show(underLineFragment);
                }
                break;
            case 5:
            case 15:
            case 40:
            case 44:
            case 50:
            case 86:
                if (spellFragment == null) {
                    spellFragment = new SpellTestFrag();
                    fragmentTransaction.add(R.id.fragmentContainer, spellFragment);
                } else {
                    fragmentTransaction.show(spellFragment);
                }
                break;
            case 7:
            case 22:
            case 41:
            case 45:
            case 51:
            case 87:
                if (dictateFragment == null) {
                    dictateFragment = new DictateTestFrag();
                    fragmentTransaction.add(R.id.fragmentContainer, dictateFragment);
                } else {
                    fragmentTransaction.show(dictateFragment);
                }
                break;
            case 108:
            case 112:
            case 114:
            case 116:
                if (sayFragment == null) {
                    sayFragment = new SayTestFrag();
                    fragmentTransaction.add(R.id.fragmentContainer, sayFragment);
                } else {
                    fragmentTransaction.show(sayFragment);
                }
                break;
        }
        // Allows state loss because this runs from the paper response, which may arrive after the
        // activity's state was saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Fresh app-level lists on every call drop any earlier quiz's results; entries are copied with
     * addAll, so they survive onDestroy clearing this activity's lists. Single maps to one, multi
     * to two, listening to three, spelling to four, dictation to five, speaking to six.
     */
    private void saveResultLists() {
        app.sectionTwoResults = new ArrayList<>();
        app.sectionOneResults = new ArrayList<>();
        app.sectionThreeResults = new ArrayList<>();
        app.sectionFiveResults = new ArrayList<>();
        app.sectionFourResults = new ArrayList<>();
        app.sectionSixResults = new ArrayList<>();
        if (multiChoiceList != null && multiChoiceList.size() != 0) {
            app.sectionTwoResults.addAll(multiChoiceList);
        }
        if (singleChoiceList != null && singleChoiceList.size() != 0) {
            app.sectionOneResults.addAll(singleChoiceList);
        }
        if (listenChoiceList != null && listenChoiceList.size() != 0) {
            app.sectionThreeResults.addAll(listenChoiceList);
        }
        if (dictateList != null && dictateList.size() != 0) {
            app.sectionFiveResults.addAll(dictateList);
        }
        if (spellList != null && spellList.size() != 0) {
            app.sectionFourResults.addAll(spellList);
        }
        if (sayList != null && sayList.size() != 0) {
            app.sectionSixResults.addAll(sayList);
        }
    }

    /**
     * AutoSize adapts the density on every resource lookup; with false the 800 is taken as the
     * design height rather than the width.
     */
    @Override
    public Resources getResources() {
        AutoSizeCompat.autoConvertDensity(super.getResources(), 800, false);
        return super.getResources();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; requests go straight through HttpClient.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_quiz;
    }

    /**
     * The lists must exist before the paper response parses into them; the timer is created right
     * after the request is sent, and the response handler starts it.
     */
    @Override
    protected void initListener() {
        singleChoiceList = new ArrayList<>();
        //多选
        multiChoiceList = new ArrayList<>();
        //听音选择
        listenChoiceList = new ArrayList<>();
        //单词拼写
        spellList = new ArrayList<>();
        //听写
        dictateList = new ArrayList<>();
        //口说
        sayList = new ArrayList<>();
        //文字提示
        spellingList = new ArrayList<>();
        loadPaper();
        quizTimer = new CountDownHelper();
    }

    @Override
    @SuppressLint("ResourceType")
    protected void initView() {
        // Extras are loaded first because isRedEnvelope and title decide the styling below.
        loadIntentExtras();
        //是红包加载样式
        if (isRedEnvelope) {
            imgBackground.setImageResource(R.drawable.test);
            tvTitle.setText("抢红包");
            getResources().getColorStateList(R.drawable.selector_red_pack_text_bg);
            back.setImageDrawable(getResources().getDrawable(R.mipmap.topnav_icon_back22));
            titleBarLayout.setBackgroundColor(Color.parseColor("#F7F9F8"));
            tvTitle.setTextColor(Color.BLACK);
        } else {
            getResources().getColorStateList(R.drawable.selector_green_text_bg);
            imgBackground.setImageResource(R.mipmap.wordtest_image);
            tvTitle.setText(title);
        }
        // Created here because loadPaper and submitQuiz show and dismiss this dialog.
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishIfAllowed();
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        quizTimer.cancel();

        singleChoiceList.clear();
        multiChoiceList.clear();
        listenChoiceList.clear();
        dictateList.clear();
        spellList.clear();
        sayList.clear();
        // Reset because app.moduleType is sent as deviceType in the paper and update requests.
        app.moduleType = 0;
        spellingList.clear();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Attaches to the timer created in initListener, so this must run after it.
        quizTimer.setTimerListener(new TimerListener() {
            @Override
            public void onTick(long l) {
                // Milliseconds left become seconds with whole hours dropped: 125000 gives 125
                // seconds, 2 minutes and 5 seconds; 3725000 gives 3725, then 125 after removing
                // the hour, so also 2:05.
                long second = l / 1000;
                second = second - second / 3600 * 3600;
                long minute = second / 60;
                second = second - minute * 60;

                String minuteText;
                // Pads single-digit seconds, so 2 min 5 s shows as 2:05 while 2 min 15 s shows as
                // 2:15.
                if (second < 10) {
                    minuteText = minute + ":0" + second;
                } else {
                    minuteText = minute + ":" + second;
                }


                timerTextView.setText(minuteText);
            }

            @Override
            public void onFinish() {
                // Once time is up, the label switches to the time-out text and timedOut blocks
                // finishIfAllowed; the dialog's only button submits the quiz.
                quizTimer.cancel();
                if (!isFinishing()) {
                    timerTextView.setText(R.string.time_out);
                    timedOut = true;
                    DialogUtil.showDialog(WordQuizActivity.this, R.string.prompt, R.string.timeout, new DialogInterface.OnClickListener() {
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

    public void finishIfAllowed() {
        if (!timedOut) finish();
    }

    /**
     * Submits whatever answers were recorded so far; both the submit button (after confirmation)
     * and the time-out dialog call it.
     */
    public void submitQuiz() {
        // With no questions nothing is sent and no dialog appears, which also keeps the score
        // division from dividing by zero.
        if (questionCount > 0) {
            saveResultLists();
            loadingDialog.setMessage(getString(R.string.submit_test_result_hint));
            loadingDialog.show();
            // The questions are hidden while the request runs; every failure path makes the
            // container visible again so the student can retry.
            findViewById(R.id.fragmentContainer).setVisibility(View.INVISIBLE);
            quizTimer.cancel();
            // Read after cancelling, so it holds the last value shown, or the time-out label when
            // time ran out.
            timeText = timerTextView.getText().toString();
            score = 100 * correctCount / questionCount;
            // The red-packet record is posted in addition to the result submission below, not
            // instead of it; its response is only parsed.
            if (app.redPacketQuizStarted) {
                extras.clear();
                extras.put("programName", programName);
                extras.put("deviceType", String.valueOf(app.moduleType));
                extras.put("packetType", app.cementPacketFlag + "");
                extras.put("quizNum", questionCount + "");
                extras.put("score", score + "");
                HttpClient.post("https://app.wordquiz.example/student/redPacket/insertRecord", extras, new StringCallBack() {
                    @Override
                    public void onFailure(IOException e) {
                        loadingDialog.dismiss();
                        findViewById(R.id.fragmentContainer).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response) {
                        JSON.parseObject(response);
                    }
                });

            }
            // Type 90 sends quizParam's values rather than the fields; the local names shadow
            // fields of the same name inside this block. Answer ids are empty, score is -1 and
            // count and effectTime are 0, so no graded result is sent.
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
                extras.put("studyId", studyId + "");
                extras.put("userId", userId);
                extras.put("programName", programName);
                extras.put("unitName", unitName);
                extras.put("quizTypeId", quizTypeId + "");
                extras.put("deviceType", deviceType + "");
                extras.put("testPaperId", testPaperId + "");
                extras.put("wordViewed", wordViewed + "");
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
                extras.put("onlineTime", onlineTime + "");
                extras.put("isReviewQuiz", isReviewQuiz + "");
                extras.put("currentTime", currentTime);
                extras.put("questionCount", questionCount + "");
                extras.put("doneCount", doneCount + "");

                HttpClient.post("https://app.wordquiz.example/student/quiz/saveOffline", extras, new StringCallBack() {
                    @Override
                    public void onFailure(IOException e) {
                        loadingDialog.dismiss();
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        findViewById(R.id.fragmentContainer).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response) {
                        // The time-out label is swapped for a zero-remaining label; the dialog's
                        // button then finishes the activity.
                        if (timeText.equals("时间到!")) {
                            timeText = "剩余时间: 0分0秒";
                        }
                        DialogUtil.showDialog(WordQuizActivity.this, "温馨提示", "请把答卷交给老师，由老师来判断你最后的成绩！", (dialog, which) -> finish());
                    }
                });
            } else {
                // Normal submission built from the paper fields and this attempt's answer tallies.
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
                extras.put("effectTime", String.valueOf(effectTime));
                extras.put("onlineTime", "0");
                // The review flag here comes from stored preferences, while loadPaper sent
                // app.isReviewQuiz.
                boolean isReview = SpUtil.getInstance().getBoolean("isReview");
                extras.put("isReviewQuiz", "" + (isReview ? 1 : 0));
                extras.put("currentTime", DateUtil.formatDateTime(System.currentTimeMillis()));
                extras.put("questionCount", String.valueOf(questionCount));
                extras.put("doneCount", doneCount + "");
                // Reset right after it is put into the request, so the next quiz starts counting
                // from 0.
                doneCount = 0;
                HttpClient.post("https://app.wordquiz.example/app/quiz/update", extras, new StringCallBack() {
                    @Override
                    public void onFailure(IOException e) {
                        loadingDialog.dismiss();
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        findViewById(R.id.fragmentContainer).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Only an explicit success true counts; a null body or a false flag
                        // restores the questions and shows a failure toast.
                        if (jsonObject != null && jsonObject.getBooleanValue("success")) {
                            Bundle bundle = new Bundle();
                            if (timeText.equals("时间到!"))
                                timeText = "剩余时间: 0分0秒";
                            bundle.putInt("score", score);
                            bundle.putInt("quizTypeId", quizTypeId);
                            bundle.putString("programName", programName);
                            bundle.putString("unitName", unitName);
                            bundle.putInt("spentTime", (int) (effectTime / 1000));
                            // The optional values are added only when present, so the result
                            // screen may not receive them.
                            if (quizTypeScore != null) bundle.putInt("quizTypeScore", quizTypeScore);
                            if (maxScore != null) bundle.putInt("maxScore", maxScore);
                            if (todayCredits != null) bundle.putInt("todayCredits", todayCredits);
                            // Red-packet quizzes open their own result screen and clear the flag;
                            // others open the score screen with the same bundle.
                            if (isRedEnvelope) {
                                IntentUtil.startActivity(WordQuizActivity.this, RedQuizResultActivity.class, bundle);
                                isRedEnvelope = false;
                            } else {
                                IntentUtil.startActivity(WordQuizActivity.this, NewScoreActivity.class, bundle);
                            }
                            // Finishing after the launch means back from the result screen does
                            // not return to the submitted quiz.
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

    @Override
    @OnClick({R.id.submitTextView, R.id.img_back})
    protected void widgetClick(View v) {
        // Submit asks for confirmation before submitQuiz; back finishes at once without
        // finishIfAllowed's time-out check.
        switch (v.getId()) {
            case R.id.submitTextView:
                DialogUtil.showDialog(this, R.string.prompt, R.string.commit_alert, R.string.confirm, R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    submitQuiz();
                }, (dialog, which) -> dialog.dismiss());
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * These view callbacks are left empty because this activity works without a presenter.
     */
    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showResult(boolean result, String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Builds type 116 entities, the tag showFragmentByType maps to the spelling fragment; the
     * expected answer is the word's own spelling.
     */
    private void parseSpellQuestions(JSONArray array) {
        if (array == null || array.size() == 0) return;
        for (int i = 0; i < array.size(); i++) {
            questionIndex++;
            JSONObject jObj = array.getJSONObject(i);
            currentEntity = new ResultEntity();
            currentEntity.setWordId(jObj.getIntValue("wordId"));
            currentEntity.setQuestionId(jObj.getIntValue("questionId"));
            currentEntity.setSpelling(jObj.getString("spelling"));
            if (soundServer.startsWith("https://"))
                currentEntity.setSoundFile(soundServer + jObj.getString("soundFile"));
            else
                currentEntity.setSoundFile("https://" + soundServer + jObj.getString("soundFile"));
            currentEntity.setQuestionIndex(questionIndex);
            currentEntity.setRightAnswer(jObj.getString("spelling"));
            currentEntity.setQuestionType(116);
            spellList.add(currentEntity);
        }
    }

    /**
     * Switches between the spelling (116) and dictation (117) fragments; any other type only hides
     * the current ones. It uses plain commit, so it must be called before the activity's state is
     * saved or the commit throws.
     */
    public void showFragmentByType(int fragmentType) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        if (fragmentType == 116) {
            if (spellFragment == null) {
                spellFragment = new SpellTestFrag();
                fragmentTransaction.add(R.id.fragmentContainer, spellFragment);
            } else {
                fragmentTransaction.show(spellFragment);
            }
        } else if (fragmentType == 117) {
            if (dictateFragment == null) {
                dictateFragment = new DictateTestFrag();
                fragmentTransaction.add(R.id.fragmentContainer, dictateFragment);
            } else {
                fragmentTransaction.show(dictateFragment);
            }
        }

        fragmentTransaction.commit();
    }

    /**
     * Builds type 108 entities, keeping the meaning as well as the spelling used as the expected
     * answer.
     */
    private void parseSayQuestions(JSONArray array) {
        if (array == null || array.size() == 0) return;
        for (int i = 0; i < array.size(); i++) {
            questionIndex++;
            JSONObject jObj = array.getJSONObject(i);
            currentEntity = new ResultEntity();
            currentEntity.setWordId(jObj.getIntValue("wordId"));
            currentEntity.setSpelling(jObj.getString("spelling"));
            currentEntity.setQuestionId(jObj.getIntValue("questionId"));
            currentEntity.setQuestionIndex(questionIndex);
            if (soundServer.startsWith("https://"))
                currentEntity.setSoundFile(soundServer + jObj.getString("soundFile"));
            else
                currentEntity.setSoundFile("https://" + soundServer + jObj.getString("soundFile"));
            currentEntity.setRightAnswer(jObj.getString("spelling"));
            currentEntity.setMeaning(jObj.getString("meaning"));
            currentEntity.setQuestionType(108);
            sayList.add(currentEntity);
        }
    }

    /**
     * The first element's questionType alone sets directionText: 24 and 25 each pick a label, and
     * any other number leaves it unchanged; a missing or non-numeric type makes parseInt throw.
     */
    private void parseSpellings(JSONArray array) {
        if (array == null || array.size() == 0) return;
        JSONObject jObj = array.getJSONObject(0);
        String questionType = jObj.getString("questionType");
        if (Integer.parseInt(questionType) == 24) {
            directionText = "英写汉";
        } else if (Integer.parseInt(questionType) == 25) {
            directionText = "汉写英";
        }
        for (int index = 0; index < array.size(); index++) {
            jObj = array.getJSONObject(index);
            spellingList.add(jObj.getString("spelling"));
        }
    }

    /**
     * The call order fixes the numbering: with 3 questions under key 1 and 2 under key 2 they get
     * indices 1 to 3 and 4 to 5, and later sections continue from 6. Key 9 is parsed as a
     * listening choice, and key 24 is used in preference to 25.
     */
    private void parseQuestionMap(JSONObject jObj) {
        parseChoiceQuestions(1, jObj.getJSONArray("1"));
        parseChoiceQuestions(2, jObj.getJSONArray("2"));
        parseChoiceQuestions(3, jObj.getJSONArray("3"));
        parseChoiceQuestions(3, jObj.getJSONArray("9"));
        parseSpellQuestions(jObj.getJSONArray("4"));
        parseDictateQuestions(jObj.getJSONArray("8"));
        parseSayQuestions(jObj.getJSONArray("26"));
        if (jObj.getJSONArray("24") == null) {
            parseSpellings(jObj.getJSONArray("25"));
        } else {
            parseSpellings(jObj.getJSONArray("24"));
        }
    }

    /**
     * Builds type 117 entities for the dictation fragment; here the soundFile is stored as the
     * server sent it, without the soundServer prefix.
     */
    private void parseDictateQuestions(JSONArray array) {
        if (array == null || array.size() == 0) return;
        for (int i = 0; i < array.size(); i++) {
            questionIndex++;
            JSONObject jObj = array.getJSONObject(i);
            currentEntity = new ResultEntity();
            currentEntity.setWordId(jObj.getIntValue("wordId"));
            currentEntity.setSpelling(jObj.getString("spelling"));
            currentEntity.setSoundFile(jObj.getString("soundFile"));
            currentEntity.setQuestionId(jObj.getIntValue("questionId"));
            currentEntity.setQuestionIndex(questionIndex);
            currentEntity.setRightAnswer(jObj.getString("spelling"));
            currentEntity.setMeaning(jObj.getString("meaning"));
            currentEntity.setQuestionType(117);
            dictateList.add(currentEntity);
        }
    }

    /**
     * Public so other code can add choice questions; types 1, 2 and 3 go to the single, multi and
     * listening lists, and any other type still advances questionIndex but is added nowhere.
     */
    public void parseChoiceQuestions(int type, JSONArray questions) {
        if (questions == null || questions.size() == 0) return;
        for (int i = 0; i < questions.size(); i++) {
            questionIndex++;
            JSONObject jObj = questions.getJSONObject(i);
            currentEntity = new ResultEntity();
            ArrayList<ResultEntity.Options> options = new ArrayList<>();
            JSONArray answers = jObj.getJSONArray("answers");
            for (int j = 0; j < answers.size(); j++) {
                JSONObject answer = answers.getJSONObject(j);
                ResultEntity.Options opt = currentEntity.new Options();
                opt.setSpelling(answer.getString("spelling"));
                opt.setMeaning(answer.getString("meaning"));
                opt.setRight(answer.getBoolean("correct"));
                options.add(opt);
                if (answer.getBoolean("correct")) {
                    // Called once for every answer marked correct, in answer order.
                    currentEntity.setRightOpts(j);
                }
            }
            currentEntity.setWordId(jObj.getIntValue("wordId"));
            currentEntity.setSpelling(jObj.getString("spelling"));
            currentEntity.setQuestionId(jObj.getIntValue("questionId"));
            currentEntity.setMeaning(jObj.getString("meaning"));
            // Only listening questions get a sound URL; the other choice types leave soundFile
            // unset.
            if (type == 3) {
                if (soundServer.startsWith("https://"))
                    currentEntity.setSoundFile(soundServer + jObj.getString("soundFile"));
                else
                    currentEntity.setSoundFile("https://" + soundServer + jObj.getString("soundFile"));
            }

            currentEntity.setOptions(options);

            switch (type) {
                case 1:
                    currentEntity.setQuestionIndex(questionIndex);
                    currentEntity.setQuestionType(113);
                    singleChoiceList.add(currentEntity);
                    break;
                case 2:
                    currentEntity.setQuestionIndex(questionIndex);
                    currentEntity.setQuestionType(114);
                    multiChoiceList.add(currentEntity);
                    break;
                case 3:
                    currentEntity.setQuestionIndex(questionIndex);
                    currentEntity.setQuestionType(115);
                    listenChoiceList.add(currentEntity);
                    break;
            }
        }
    }

    /**
     * Only fragments already created are hidden; null ones are skipped.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (choiceFragment != null) transaction.hide(choiceFragment);
        if (spellFragment != null) transaction.hide(spellFragment);
        if (dictateFragment != null) transaction.hide(dictateFragment);
        if (sayFragment != null) transaction.hide(sayFragment);
    }

}
