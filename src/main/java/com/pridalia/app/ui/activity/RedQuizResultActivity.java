/*
 * Presents a finished quiz's score, verdict and red-packet reward. initListener runs readExtras,
 * evaluateResult and setupViews in that order. Intent extras supply the score, quiz type and
 * credit totals. evaluateResult then picks the verdict text, colour and resultLevel from per-type
 * score thresholds, may toast a coin reward, and starts fetchRedPacket. setupViews builds a
 * one-column list of every answered question with section headers. fetchRedPacket stores a
 * claimable recordId that the claim button later posts through claimIntegral. The per-section
 * result lists live on the shared app object, and onDestroy empties them.
 */
package com.pridalia.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.pridalia.app.R;
import com.pridalia.app.adapter.AnswerDetailAdapter;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.RedEnvelopesBean;
import com.pridalia.app.entity.ResultEntity;
import com.pridalia.app.entity.SectionEntity;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.SectionDecoration;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 答题结果页面
 */
public class RedQuizResultActivity extends BaseActivity {
    /**
     * Its colour is set inside evaluateResult's switch; its text is set at the end of that method.
     */
    @BindView(R.id.scoreTextView)
    TextView scoreTextView;//分数
    /**
     * Verdict message chosen in evaluateResult from quiz type and score.
     */
    @BindView(R.id.descTextView)
    TextView descTextView;
    @BindView(R.id.img_back)
    ImageView imgBack;
    /**
     * Red packet image; it is swapped for another drawable once a claim succeeds.
     */
    @BindView(R.id.img_red)
    ImageView img_red;
    /**
     * 成绩不合格提示
     */
    @BindView(R.id.tv1)
    TextView tv1;
    /**
     * 领取到的积分
     */
    @BindView(R.id.tv_1)
    TextView jibi;
    /**
     * 稍后再说
     */
    @BindView(R.id.tv_shaohou)
    TextView tvShaohou;
    /**
     * 立马领取
     */
    @BindView(R.id.tv_lima)
    TextView tvLima;
    @BindView(R.id.re)
    RelativeLayout re;
    /**
     * After a successful claim, claimIntegral shows re3 and hides re2.
     */
    @BindView(R.id.re3)
    RelativeLayout re3;
    @BindView(R.id.re2)
    RelativeLayout re2;
    /**
     * Found with findViewById in initRecyclerView rather than bound by annotation, so it is null
     * until that method runs.
     */
    RecyclerView recyclerView;
    AnswerDetailAdapter adapter;
    /**
     * Loaded from a string array resource; loadQuizSections reads indices 0 to 5, so the array
     * needs at least six entries.
     */
    String[] quizTypeNames;//测试类型名称数组
    List<ResultEntity> resultEntities;//结果集合
    /**
     * Filled by addResults through filterByAnswerType, alongside resultEntities.
     */
    List<ResultEntity> subjectiveEntities;//答题类型为2的结果
    /**
     * Set by fetchRedPacket when a packet has a positive integral and isGet is not 1. It stays 0
     * until then, and claimIntegral sends whatever value it holds.
     */
    int recordId;// 领取红包id


    /**
     * Filled from intent extras in readExtras; each stays 0 when the intent has no extras or the
     * key is absent.
     */
    public int score;
    public int quizTypeScore;
    public int maxScore;
    public int spentTime;
    public int todayCredits;
    // 结果等级：0 不推荐，1 推荐/通过，2 未通过
    int resultLevel;
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;
    private static final int TYPE_4 = 4;
    private static final int TYPE_5 = 5;
    private static final int TYPE_6 = 6;
    private static final int TYPE_787 = 787;
    private static final int TYPE_0 = 0;
    /**
     * One entry per result, in the same order as resultEntities, so an adapter position indexes
     * both lists for the section headers.
     */
    List<SectionEntity> sections;
    /**
     * Chooses the branch in both evaluateResult and showCoinReward.
     */
    private int quizTypeId;
    private String programName;
    private String unitName;


    /**
     * Toasts the coin reward for the listed unit-quiz types; any other type keeps goldAwardNum at
     * 0. The award is a base of 20 or 30, plus one per 60 of spentTime, plus spentTime / 90 / 100,
     * which stays 0 until spentTime reaches 9000. Example: type 8 with spentTime 300 gives 20 + 5
     * + 0 = 25.
     */
    private void showCoinReward() {
        int goldAwardNum = 0;
        switch (quizTypeId) {
            case 8:
            case 22:
            case 15:
                goldAwardNum = 20 + spentTime / 60 + spentTime / 90 / 100;
                break;
            case 76:
            case 17:
            case 18:
                goldAwardNum = 30 + spentTime / 60 + spentTime / 90 / 100;
                break;
            case 107:
            case 108:
                goldAwardNum = 20 + spentTime / 60 + spentTime / 90 / 100;
                break;
            default:
                break;
        }
        // At or above 500 only a notice is shown. Example: todayCredits 490 with an award of 25
        // gives 515, so the toast reads +10.
        if (todayCredits >= 500) {
            showToast("今日学分已达上限500分，学习以及测试将不会有金币奖励！");
        } else {
            //未满500时，若加上奖励达到500，只奖励500-todayCredits。
            showToast("+" + (todayCredits + goldAwardNum >= 500 ? 500 - todayCredits : goldAwardNum) + "金币");
        }
    }

    /**
     * Appends one SectionEntity per result, using key as the header name. It then copies the
     * results into resultEntities and their answerType 2 subset into subjectiveEntities. A null
     * list is skipped entirely.
     */
    private void addResults(List<ResultEntity> list, String key) {
        if (list != null) {
            for (ResultEntity entity : list) {

                SectionEntity section = new SectionEntity();
                section.setType(entity.getQuestionType());
                // Only the sentence list is passed with a null key, so there the header comes from
                // the question type. Because key is reassigned, the first entity of type 5, 6 or
                // 19 fixes the name for the rest of the list. Entities before that get a null
                // name.
                if (key == null) {
                    switch (entity.getQuestionType()) {
                        case 5:
                            key = getString(R.string.sentence_listening);
                            break;
                        case 6:
                            key = "例句翻译";
                            break;
                        case 19:
                            key = "例句默写";
                            break;
                        default:
                            break;
                    }
                }
                section.setName(key);
                sections.add(section);
            }
            resultEntities.addAll(list);
            subjectiveEntities.addAll(filterByAnswerType(list));
        }
    }

    /**
     * Posts recordId using the inherited extras map, which is cleared first so no earlier
     * parameters are sent. A result of success swaps the packet image, replaces the re2 panel with
     * re3 and shows getIntegral. Any other result toasts a failure message.
     */
    private void claimIntegral(int id) {
        extras.clear();
        extras.put("recordId", String.valueOf(id));
        HttpClient.post("https://api.study-server.example/app/student/redPacket/gainIntegral", extras, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                // A null body is ignored with no message.
                if (response == null) return;
                JSONObject jsonObject = JSON.parseObject(response);
                String result = jsonObject.getString("result");
                Integer getIntegral = jsonObject.getInteger("getIntegral");
                if (TextUtils.equals(result, "success")) {
                    img_red.setImageResource(R.mipmap.red5213);
                    re2.setVisibility(View.GONE);
                    re3.setVisibility(View.VISIBLE);
                    jibi.setText(getIntegral + "");
                } else {
                    Toast.makeText(RedQuizResultActivity.this, "领取失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    /**
     * Must run before evaluateResult, which reads these fields. The local Bundle shadows the
     * inherited extras map used for request parameters.
     */
    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            quizTypeId = extras.getInt("quizTypeId");

            programName = extras.getString("programName");
            unitName = extras.getString("unitName");
            score = extras.getInt("score");
            quizTypeScore = extras.getInt("quizTypeScore");
            // maxScore表示历史最高分
            maxScore = extras.getInt("maxScore");
            spentTime = extras.getInt("spentTime");
            todayCredits = extras.getInt("todayCredits");
        }
    }

    /**
     * 获取红包金额
     */
    private void fetchRedPacket() {
        // No parameters are sent; clearing the shared map drops any left over from an earlier
        // request.
        extras.clear();
        HttpClient.post("https://api.study-server.example/app/student/redPacket/getRedPacket", extras, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // fastjson only checks that the body parses to an object; Gson then maps the same
                // body to RedEnvelopesBean.
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject != null) {
                    Gson gson = new Gson();
                    RedEnvelopesBean redEnvelopesBean = gson.fromJson(response, RedEnvelopesBean.class);
                    RedEnvelopesBean.CementRedPacketBean cementRedPacket = redEnvelopesBean.getCementRedPacket();
                    RedEnvelopesBean.ReviewRedPacketBean reviewRedPacket = redEnvelopesBean.getReviewRedPacket();
                    if (cementRedPacket == null && reviewRedPacket == null) {
                        return;
                    }
                    if (cementRedPacket != null) {
                        // The integral's text has .0 removed before parsing, so a value printed as
                        // 5.0 becomes 5. A null integral counts as -1 and never qualifies.
                        int cementRedPacketIntegral = cementRedPacket.getGetIntegral() != null ? Integer.parseInt(cementRedPacket.getGetIntegral().toString().replace(".0", "")) : -1;
                        if (cementRedPacketIntegral > 0 && cementRedPacket.getIsGet() != 1) {
                            recordId = cementRedPacket.getRecordId();
                        }
                    }
                    // This check runs after the cement packet's. When both qualify, the review
                    // packet's recordId is the one kept; when neither does, recordId keeps its
                    // earlier value.
                    if (reviewRedPacket != null) {
                        int reviewRedPacketIntegral= reviewRedPacket.getGetIntegral() != null ? Integer.parseInt(reviewRedPacket.getGetIntegral().toString().replace(".0", "")) : -1;
                        if (reviewRedPacketIntegral > 0 && reviewRedPacket.getIsGet() != 1) {
                            recordId = reviewRedPacket.getRecordId();
                        }
                    }
                }
            }
        });
    }

    /**
     * 打开学练中心
     */
    private void openCourseCenter() {
        // Opens the course centre at page index 2 with no task. It finishes this screen so that
        // back does not return to the result.
        Bundle extras = new Bundle();
        extras.putInt("openPageIndex", 2);
        extras.putString("openTask", null);
        IntentUtil.startActivity(this, CourseCenterActivity.class, extras);
        finish();
    }

    /**
     * Must run after initRecyclerView, which sets recyclerView and quizTypeNames. It rebuilds all
     * three lists, adds the six section lists under names 0 to 5 and the sentence results last,
     * then hands the combined list to a new adapter.
     */
    private void loadQuizSections() {
        sections = new ArrayList<>();
        resultEntities = new ArrayList<>();
        subjectiveEntities = new ArrayList<>();
        addResults(app.sectionOneResults, quizTypeNames[0]);
        addResults(app.sectionTwoResults, quizTypeNames[1]);
        addResults(app.sectionThreeResults, quizTypeNames[2]);
        addResults(app.sectionFourResults, quizTypeNames[3]);
        addResults(app.sectionFiveResults, quizTypeNames[4]);
        addResults(app.sectionSixResults, quizTypeNames[5]);
        addResults(app.sentenceResults, null);

        adapter = new AnswerDetailAdapter();
        adapter.setData(resultEntities);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Uses a one-column grid plus a SectionDecoration whose callbacks read sections by adapter
     * position. That list is created in loadQuizSections, which setupViews runs straight after
     * this.
     */
    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        quizTypeNames = getResources().getStringArray(R.array.quizTypeNames);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(RedQuizResultActivity.this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new SectionDecoration(RedQuizResultActivity.this, new SectionDecoration.SectionCallback() {
            @Override
            public String getGroupName(int position) {
                // An empty sections list yields a null name and group id 0 instead of an index
                // lookup.
                return sections.size() > 0 ? sections.get(position).getName() : null;
            }

            @Override
            public int getGroupId(int position) {
                return sections.size() > 0 ? sections.get(position).getType() : 0;
            }
        }));
    }

    /**
     * Sets resultLevel, the score colour and the verdict text from quizTypeId and score. It then
     * applies the red packet threshold and starts fetchRedPacket. Types 11 to 13 set nothing,
     * leaving resultLevel at 0, though the score text and packet check still run.
     */
    private void evaluateResult() {
        switch (quizTypeId) {
            case 2:
                if (score < 85) {
                    resultLevel = 2;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_fail));
                    descTextView.setText("测试未通过，本课程需要重新学习");
                    // Both branches of type 2 clear effectQuizPending, whatever the score.
                    app.effectQuizPending = false;
                } else {
                    resultLevel = 1;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.green));
                    descTextView.setText("真让人刮目相看！继续学习吧！");
                    app.effectQuizPending = false;
                }
                break;
            case 3:
                // For type 3, both under 50 and 90 or more give level 0; only 50 to 89 gives level
                // 1.
                if (score < 50) {
                    resultLevel = 0;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_fail));
                    descTextView.setText(R.string.not_recommend_hard);
                } else if (score < 90) {
                    resultLevel = 1;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_fail));
                    descTextView.setText(R.string.recommend);
                } else {
                    resultLevel = 0;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_fail));
                    descTextView.setText(R.string.not_recommend_easy);
                }
                break;
            case 8:
            case 15:
            case 17:
            case 18:
            case 22:
            case 76:
            case 107:
            case 108:
                // Under 90 fails. From 90 up, the message depends on maxScore against
                // quizTypeScore. Example: maxScore 80 below quizTypeScore 90 gives the first-clear
                // message and a coin toast. maxScore 92 with score 95 is a new record and also
                // toasts coins. A score of 100 with maxScore 100 gets the faster-time hint.
                if (score < 90) {
                    resultLevel = 2;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_fail));
                    descTextView.setText(R.string.unit_quiz_failed);
                } else {
                    resultLevel = 1;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.green));
                    if (maxScore >= quizTypeScore) {
                        if (score > maxScore) {
                            descTextView.setText("恭喜你刷新了新纪录！");
                            showCoinReward();
                        } else if (score == 100 && maxScore == 100) {
                            descTextView.setText("相信你一定能在更短的时间内拿到100分！");
                        } else {
                            descTextView.setText("不要灰心，再试一次吧！");
                        }
                    } else {
                        descTextView.setText("闯关成功，独孤求败！");
                        showCoinReward();
                    }
                }
                break;
            case 4:
            case 14:
            case 19:
            case 20:
            case 21:
            case 79:
            case 89:
                // Both 0 to 59 and 60 to 89 give level 2 with different messages; 90 and above
                // gives level 1.
                if (score < 60) {
                    resultLevel = 2;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_fail));
                    descTextView.setText(" 亲﹏不要气馁，我顶你！努力﹏奋斗！");
                } else if (score < 90) {
                    resultLevel = 2;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_fail));
                    descTextView.setText("相信你可以再攀高峰，继续努力﹏要注意学习方法哦！");
                } else {
                    resultLevel = 1;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.green));
                    descTextView.setText("赞！VERY GOOD！记得学而时习之哦！");
                }
                break;
            case 11:
            case 12:
            case 13:
                break;
            default:
                if (score < 90) {
                    resultLevel = 2;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_fail));
                    descTextView.setText("你可以答得更好的，不是吗？");
                } else {
                    resultLevel = 1;
                    scoreTextView.setTextColor(ContextCompat.getColor(this, R.color.green));
                    descTextView.setText("VERY GOOD！非常好！继续努力！");
                    // On a pass in the default branch, the shared showScoreButton flag is cleared.
                    // skipNavigation is set only when hasPendingReward is true.
                    if (app.showScoreButton) {
                        app.showScoreButton = false;
                    }
                    if (app.hasPendingReward) {
                        app.skipNavigation = true;
                    }
                }
                break;
        }
        String scoreText = "" + score;
        // Whatever the quiz type, a score under 90 shows the not-qualified text and hides both
        // claim buttons. They keep their layout space as INVISIBLE.
        if (score < 90) {
            tv1.setText("很遗憾 成绩不合格 无法领取红包");
            tvShaohou.setVisibility(View.INVISIBLE);
            tvLima.setVisibility(View.INVISIBLE);
        }
        // The packet lookup runs for every score, including scores that hid the claim buttons.
        fetchRedPacket();
        scoreTextView.setText(scoreText);
    }

    private void setupViews() {
        initRecyclerView();
        loadQuizSections();
    }

    @Override
    protected void initListener() {
        // readExtras must come first because evaluateResult reads the fields it fills.
        readExtras();
        evaluateResult();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared lists in place and resets resultCount, so the next quiz starts from
        // empty lists. resultEntities is a separate list filled by addAll, so this does not empty
        // it.
        if (app.sectionOneResults != null) {
            app.sectionOneResults.clear();
        }
        if (app.sectionTwoResults != null) {
            app.sectionTwoResults.clear();
        }
        if (app.sectionThreeResults != null) {
            app.sectionThreeResults.clear();
        }
        if (app.sectionFourResults != null) {
            app.sectionFourResults.clear();
        }
        if (app.sectionFiveResults != null) {
            app.sectionFiveResults.clear();
        }
        if (app.sentenceResults != null) {
            app.sentenceResults.clear();
        }
        if (app.sectionSixResults != null) {
            app.sectionSixResults.clear();
        }
        app.resultCount = 0;
    }

    /**
     * Butter Knife's binding calls this for img_back; it closes the screen.
     */
    @Override
    @OnClick(R.id.img_back)
    protected void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                this.finish();
                break;
        }
    }

    /**
     * Later closes the screen, claim posts the current recordId, and the view button opens
     * NewRedResultActivity without finishing this one.
     */
    @OnClick({R.id.tv_shaohou, R.id.tv_lima, R.id.tv_chakan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shaohou:
                this.finish();
                break;
            case R.id.tv_lima:
                claimIntegral(recordId);
                break;
            case R.id.tv_chakan:
                IntentUtil.startActivity(this, NewRedResultActivity.class);
                break;

        }
    }

    /**
     * Returns a new list of the entries whose answerType is 2, in input order. The input must be
     * non-null, which addResults checks before calling.
     */
    private List<ResultEntity> filterByAnswerType(List<ResultEntity> resultEntities) {
        List<ResultEntity> subjectiveEntities = new ArrayList<>();
        for (int i = 0; i < resultEntities.size(); i++) {
            if (resultEntities.get(i).getAnswerType() == 2) {
                subjectiveEntities.add(resultEntities.get(i));
            }
        }
        return subjectiveEntities;
    }

    @Override
    protected void attachPresenter(BasePresenter p) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void showLoading(boolean pullToRefersh, String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_quiz_result;
    }

    @Override
    protected void initData() {

    }
}
