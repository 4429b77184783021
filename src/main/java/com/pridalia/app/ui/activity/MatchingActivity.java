/*
 * Runs a two-player timed word quiz match over a WebSocket, where server messages keyed by a
 * pk_flag string move the screen through matching, question display, answer marking and a final
 * result list. Socket callbacks reach views only through runOnUiThread or the Handler, which also
 * runs delayed steps such as showing the answer sheet one second after each question intro. The
 * player's and the opponent's choices sit in two index fields that are reset to -1 for each
 * question and compared with the correct answer to place tick or cross marks. Option taps are
 * numbered 1 to 4 while the server's selectIndex is 0 to 3, so the send path subtracts one. When
 * the match ends, the remaining match count is reloaded over HTTP and the continue button restarts
 * this activity for a new match.
 */
package com.pridalia.app.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pridalia.app.R;
import com.pridalia.app.adapter.MatchingAdapter;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.dialog.LevelUpDialog;
import com.pridalia.app.listener.TimerListener;
import com.pridalia.app.entity.MatchingBean;
import com.pridalia.app.entity.QuestionBean;
import com.pridalia.app.entity.ResultAnserBean;
import com.pridalia.app.entity.UserInfoBean;
import com.pridalia.app.socket.PkSocketClient;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.util.timer.CountDownHelper;
import com.pridalia.app.view.CircleImageView;
import com.pridalia.app.view.CountDownView;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is both the quiz view and the socket controller; the answer-flow fields below are
 * shared between the socket callbacks, the Handler and the click handlers.
 */
public class MatchingActivity extends BaseActivity {
    @BindView(R.id.questionTextView)
    TextView questionTextView;
    /**
     * The four option views are option numbers 1 to 4 in onViewClicked and selectOption, and split
     * entries 0 to 3 when a question is filled in.
     */
    @BindView(R.id.optionATextView)
    TextView  optionATextView;
    @BindView(R.id.optionBTextView)
    TextView  optionBTextView;
    @BindView(R.id.optionCTextView)
    TextView  optionCTextView;
    @BindView(R.id.optionDTextView)
    TextView  optionDTextView;
    /**
     * Intro overlay shown for one second before each question while the window is dimmed; Handler
     * message 1023 hides it again.
     */
    @BindView(R.id.re_next)
    RelativeLayout re_next;
    @BindView(R.id.re_count_down)
    RelativeLayout re_count_down;
    /**
     * The answer sheet and countdown are hidden during each intro and when the result is shown,
     * and made visible by message 1023.
     */
    @BindView(R.id.re_answer_sheet)
    RelativeLayout re_answer_sheet;
    /**
     * Circular countdown restarted at 10 for every question and cancelled as soon as the player
     * picks an option.
     */
    @BindView(R.id.cdv_down)
    CountDownView cdv_down;
    @BindView(R.id.tv_index)
    TextView      tvIndex;
    /**
     * Shows the remaining match count taken from the user PK info response after a match ends.
     */
    @BindView(R.id.tv_cishu)
    TextView      tv_cishu;
    @BindView(R.id.tv_own_score)
    TextView      tv_own_score;
    @BindView(R.id.tv_mac_score)
    TextView      tv_mac_score;
    /**
     * The opponent and own avatar blocks are slid upward together when an opponent is found.
     */
    @BindView(R.id.re_mac)
    RelativeLayout reMac;
    @BindView(R.id.re_own)
    RelativeLayout reOwn;
    @BindView(R.id.tv_own_name1)
    TextView       tvOwnName;
    @BindView(R.id.tv_matching_name)
    TextView       tvMatchingName;
    /**
     * Matching-in-progress panel, swapped for the answer area by Handler message 1000 once the
     * avatar animation has run.
     */
    @BindView(R.id.tv_macing)
    RelativeLayout tvMacing;
    @BindView(R.id.re_aswer)
    RelativeLayout reAswer;
    /**
     * Whole seconds left, updated from CountDownHelper ticks.
     */
    @BindView(R.id.tv_have_time)
    TextView      tv_have_time;
    @BindView(R.id.img_own_head)
    CircleImageView imgOwnHead;
    @BindView(R.id.img_mac_head)
    CircleImageView imgMacHead;
    @BindView(R.id.re3)
    RelativeLayout  re3;
    @BindView(R.id.re_continue)
    RelativeLayout  reContinue;
    /**
     * The two win banners are shown only for a final_result of 1 or -1.
     */
    @BindView(R.id.re_meWin)
    RelativeLayout  reMeWin;
    @BindView(R.id.re_heWin)
    RelativeLayout  reHeWin;
    /**
     * Container for the per-question result list shown at the end of the match.
     */
    @BindView(R.id.re_recy)
    RelativeLayout  re_recy;
    @BindView(R.id.img_win_lose)
    ImageView       img_win_lose;
    @BindView(R.id.recycler)
    RecyclerView    recycler;
    @BindView(R.id.img_energy)
    ImageView       img_energy;

    @BindView(R.id.tv_many_qu)
    TextView tv_many_qu;
    /**
     * imgA to imgD mark the opponent's choice and imgAM to imgDM the player's own choice, each as
     * a tick or a cross set by showAnswerMark.
     */
    @BindView(R.id.imgA)
    ImageView imgA;
    @BindView(R.id.imgB)
    ImageView imgB;
    @BindView(R.id.imgC)
    ImageView imgC;
    @BindView(R.id.imgD)
    ImageView imgD;

    @BindView(R.id.imgAM)
    ImageView imgAM;
    @BindView(R.id.imgBM)
    ImageView imgBM;
    @BindView(R.id.imgCM)
    ImageView imgCM;
    @BindView(R.id.imgDM)
    ImageView imgDM;
    /**
     * Read from the "bean" intent extra in initView and handed on again when the continue button
     * restarts the activity.
     */
    private UserInfoBean.DataBean userInfo;
    /**
     * 0-based index of the opponent's answer, -1 while not yet answered; it is 0 only before the
     * first question arrives.
     */
    int                           opponentSelectIndex = 0;
    /**
     * 0-based index of the player's own answer as echoed by the server, -1 while not yet answered.
     */
    int                           ownSelectIndex      = 0;
    /**
     * Created in initView and restarted for each question with a 10000 ms run and 50 ms ticks.
     */
    private CountDownHelper countdownTimer;
    /**
     * Taken from the current question and sent back with every answer so the server can match it
     * to the right question.
     */
    private int             questionIndex;
    /**
     * 0-based correct option, written only when the opponent's answer (flag 1003) arrives.
     */
    private int             correctAnswer;
    /**
     * Assigned in connectSocket and cleared by closeSocket.
     */
    private PkSocketClient socketClient;

    @Override
    protected int getLayoutId() {
        return R.layout.item_word_pk;
    }

    @Override
    protected void initData() {

    }

    /**
     * The finally block clears the field even when close throws, so a later call does nothing.
     */
    private void closeSocket() {
        try {
            if (socketClient != null) {
                socketClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            socketClient = null;
        }
    }

    private void connectSocket() {
        // The endpoint path ends with the current user's id, so the connection itself identifies
        // the player.
        URI url = URI.create("wss://app.wordquiz.example/student-app/wordPKContest/" + app.user.getUserId());
        // An anonymous subclass lets the callbacks read and write the activity's fields directly.
        socketClient = new PkSocketClient(url) {
            // Latest user PK info response; the continue button reads its match count when
            // clicked.
            private UserInfoBean dataBean;

            // Builds the end-of-match screen: refreshes the match count, then parses the result
            // with Gson into one MatchingBean per question.
            private void showMatchResult(String result) {
                //刷新剩余对战次数
                loadPkInfo();

                runOnUiThread(() -> {
                    re_answer_sheet.setVisibility(View.GONE);
                    re_count_down.setVisibility(View.GONE);

                    img_win_lose.setVisibility(View.VISIBLE);
                    img_energy.setVisibility(View.VISIBLE);

                    re_recy.setVisibility(View.VISIBLE);
                    reContinue.setVisibility(View.VISIBLE);
                    recycler.setLayoutManager(new LinearLayoutManager(MatchingActivity.this));

                    Gson           gson       = new Gson();
                    ResultAnserBean anserBean = gson.fromJson(result, ResultAnserBean.class);

                    List<ResultAnserBean.QuestionListBean> questionList = anserBean.getQuestionList();
                    List<Boolean>          booList      = anserBean.getMy_result_list();
                    List<Boolean>          opponentResults = anserBean.getOpponent_result_list();
                    ArrayList<MatchingBean> anBeans     = new ArrayList<>();

                    // Each row pairs the question, the text of its correct option and both
                    // players' outcomes; for answer 2 and options a, b, c, d the row shows c. The
                    // two result lists must hold at least as many entries as the question list, or
                    // get(i) throws.
                    for (int i = 0; i < questionList.size(); i++) {
                        anBeans.add(new MatchingBean(
                                questionList.get(i).getQuestion(),
                                questionList.get(i).getOptionList().get(questionList.get(i).getAnswer()),
                                booList.get(i),
                                opponentResults.get(i)
                        ));
                    }

                    //升级提示
                    boolean isUpgrade = anserBean.isIs_upgrade();
                    // The level-up dialog appears only when the server flags an upgrade, with the
                    // new rank level and energy.
                    if (isUpgrade) {
                        LevelUpDialog dialog = new LevelUpDialog(MatchingActivity.this, R.style.dialog_update);
                        dialog.setUpgradeInfo(anserBean.getRank_level(), anserBean.getEnergy());
                        dialog.show();
                    }

                    recycler.setAdapter(new MatchingAdapter(anBeans));
                    // 1 shows the success image and own win banner, 0 the draw image, -1 the lose
                    // image and opponent win banner; any other value sets neither image.
                    int final_result = anserBean.getFinal_result();
                    switch (final_result) {
                        case 1:
                            reMeWin.setVisibility(View.VISIBLE);
                            img_win_lose.setImageDrawable(getResources().getDrawable(R.mipmap.success12));
                            img_energy.setImageDrawable(getResources().getDrawable(R.mipmap.add));
                            break;
                        case 0:
                            img_win_lose.setImageDrawable(getResources().getDrawable(R.mipmap.peace));
                            img_energy.setImageDrawable(getResources().getDrawable(R.mipmap.zero));
                            break;
                        case -1:
                            img_win_lose.setImageDrawable(getResources().getDrawable(R.mipmap.lose));
                            img_energy.setImageDrawable(getResources().getDrawable(R.mipmap.reduce__));
                            reHeWin.setVisibility(View.VISIBLE);
                            break;
                    }
                });
            }

            // The shared extras map is cleared first so parameters left from an earlier request
            // are not posted with this one.
            private void loadPkInfo() {
                extras.clear();
                extras.put("userId", app.user.getUserId());
                HttpClient.post("https://app.wordquiz.example/student-app/wordPK/getUserPkInfo",
                        extras,
                        new StringCallBack() {
                            @Override
                            public void onFailure(IOException e) {
                                ToastUtil.show(e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {

                                // The body is used only when fastjson parses it to an object.
                                if (JSON.parseObject(response) != null) {
                                    Gson gson = new Gson();
                                    dataBean = gson.fromJson(response, UserInfoBean.class);
                                    tv_cishu.setText("还剩" + dataBean.getData().getPkChance() + "次");

                                    //继续匹配按钮
                                    reContinue.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //次数大于零才能匹配

                                            if (dataBean.getData().getPkChance() <= 0) {
                                                Toast.makeText(activity, "没有对战次数了", Toast.LENGTH_SHORT).show();
                                                return;
                                            }

                                            Bundle bundle = new Bundle();
                                            // Passing the user data as "bean" gives the new
                                            // instance what initView needs; finishing this one
                                            // runs onDestroy, which closes the socket.
                                            bundle.putParcelable("bean", dataBean.getData());
                                            IntentUtil.startActivity(MatchingActivity.this, MatchingActivity.class, bundle);
                                            MatchingActivity.this.finish();
                                        }
                                    });
                                }

                            }
                        });
            }

            @Override
            public void onMessage(String message) {
                Log.e("JWebSClientService", message);
                try {
                    JSONObject object = new JSONObject(message);
                    // A missing pk_flag throws JSONException, which the outer catch logs; unknown
                    // flags fall through and are ignored.
                    switch (object.getString("pk_flag")) {
                        case "-2": //没有对战次数
                        {
                            MatchingActivity.this.runOnUiThread(() -> Toast.makeText(MatchingActivity.this, "没有对战次数", Toast.LENGTH_SHORT).show());
                            break;
                        }
                        // Opponent found: shows their avatar and name, then animates both players
                        // to the top.
                        case "1000": {
                            MatchingActivity.this.runOnUiThread(() -> {
                                String opponentHead = null;
                                String opponentName = null;
                                // Each field is read in its own try so a missing avatar does not
                                // stop the name from being shown, and the reverse.
                                try {
                                    opponentHead = object.getString("opponent_head_image");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    opponentName = object.getString("opponent_name");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                Glide.with(app)
                                        .load(opponentHead == null ? null : HttpClient.rewrite(opponentHead))
                                        .error(R.mipmap.icon_avatar_default)
                                        .into(imgMacHead);
                                tvMatchingName.setText(opponentName);

                                getWindowManager().getDefaultDisplay().getSize(new Point());
                                int[] ownLocation = new int[2];
                                int[] macLocation = new int[2];
                                // Screen positions are read before the animation, so each block
                                // moves up by its current top minus a fixed offset; a block at y
                                // 833 moves by -600 and ends 233 px from the top, while the own
                                // name moves down by its block's top divided by 1.95, 200 px for a
                                // top of 390.
                                reOwn.getLocationOnScreen(ownLocation);
                                reMac.getLocationOnScreen(macLocation);

                                //双方头像移到顶部
                                ObjectAnimator macAnimator = new ObjectAnimator();
                                macAnimator = ObjectAnimator.ofFloat(reMac, "translationY", 0f, -(macLocation[1] - 233));
                                ObjectAnimator ownAnimator = new ObjectAnimator();
                                ownAnimator = ObjectAnimator.ofFloat(reOwn, "translationY", 0f, -(ownLocation[1] - 150));
                                ObjectAnimator nameAnimator = new ObjectAnimator();
                                nameAnimator = ObjectAnimator.ofFloat(tvOwnName, "translationY", 0f, ownLocation[1] / 1.95f);

                                AnimatorSet animatorSet = new AnimatorSet();
                                animatorSet.playTogether(macAnimator, ownAnimator, nameAnimator);
                                animatorSet.setDuration(1000);
                                animatorSet.start();

                                // Sent with the same 1000 ms delay as the animation so the
                                // matching panel is swapped out once the animation ends.
                                handler.sendEmptyMessageDelayed(1000, 1000);
                            });
                            break;
                        }
                        // Server echo of the player's own answer with their new score and the
                        // correct option.
                        case "1002": {

                            MatchingActivity.this.runOnUiThread(() -> {
                                String ownScore = null;
                                try {
                                    ownScore = object.getString("score");
                                    ownSelectIndex = object.getInt("selectIndex");
                                    int correctAnswer = object.getInt("answer");

                                    // selectIndex 0 to 3 marks imgAM to imgDM; any other value
                                    // places no mark.
                                    switch (ownSelectIndex) {
                                        case 0:
                                            showAnswerMark(ownSelectIndex, correctAnswer, imgAM);
                                            break;
                                        case 1:
                                            showAnswerMark(ownSelectIndex, correctAnswer, imgBM);
                                            break;
                                        case 2:
                                            showAnswerMark(ownSelectIndex, correctAnswer, imgCM);
                                            break;
                                        case 3:
                                            showAnswerMark(ownSelectIndex, correctAnswer, imgDM);
                                            break;
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // Once both players have answered and neither chose correctAnswer,
                                // the correct option is highlighted by turning the 0-based index
                                // into an option number, without sending anything.
                                if (opponentSelectIndex >= 0 && ownSelectIndex >= 0) { //双方都已作答
                                    if (ownSelectIndex != correctAnswer && opponentSelectIndex != correctAnswer) {
                                        selectOption(correctAnswer + 1, false);
                                    }
                                }

                                tv_own_score.setText(ownScore);

                            });

                            break;
                        }
                        // The opponent has answered; this message is the only source of the
                        // correctAnswer field.
                        case "1003": { //对方已经选
                            MatchingActivity.this.runOnUiThread(() -> {
                                String opponentScore = null;
                                try {
                                    opponentScore = object.getString("score");
                                    opponentSelectIndex = object.getInt("selectIndex");
                                    correctAnswer = object.getInt("answer");


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                tv_mac_score.setText(opponentScore);

                                // If the player has already answered, the opponent's choice is
                                // shown now; otherwise onOptionChosen shows it after the player's
                                // tap.
                                if (ownSelectIndex > -1) {
                                    showOpponentAnswer(ownSelectIndex, false);
                                }
                            });

                            break;
                        }

                        // Reports option 4, sent as selectIndex 3, for the current questionIndex
                        // without changing any view.
                        case "1005": {
                            sendAnswer(4);
                            break;
                        }

                        case "1010": {
                            showMatchResult(message);
                            break;
                        }

                        // The opponent left: a toast is shown and the same message is then used as
                        // the final result.
                        case "1009": {
                            runOnUiThread(() -> Toast.makeText(MatchingActivity.this, "对手已离开", Toast.LENGTH_SHORT).show());
                            showMatchResult(message);
                            break;
                        }
                        // New question: optionList arrives as array text, so the brackets are cut
                        // off and the rest split on commas; ["a","b","c","d"] becomes four quoted
                        // pieces, and the quotes are removed when the question is shown.
                        case "1001": {
                            String optionList = object.getString("optionList");
                            int    i          = object.getInt("questionIndex");
                            String question   = object.getString("question");
                            optionList = optionList.substring(1, optionList.length() - 1);
                            String[] split = optionList.split(",");
                            // The Handler fills in the question and starts the timers on the main
                            // thread.
                            handler.obtainMessage(1001, new QuestionBean(split, i, question)).sendToTarget();

                            runOnUiThread(() -> {
                                re_next.setVisibility(View.VISIBLE);
                                // Question numbers are shown from 1, so index 0 reads as 1,
                                // against a fixed total of 10.
                                tv_many_qu.setText("第" + (i + 1) + "题");
                                tvIndex.setText((i + 1) + "/" + "10" + "题");
                                // Both indexes go back to -1 so the both-answered checks stay
                                // false until each side answers this question.
                                opponentSelectIndex = -1;
                                ownSelectIndex = -1;
                                re_answer_sheet.setVisibility(View.GONE);
                                re_count_down.setVisibility(View.GONE);
                                // Window alpha 0.6 dims the screen while the intro overlay
                                // animates.
                                WindowManager.LayoutParams lp = getWindow().getAttributes();
                                lp.alpha =0.6f;
                                getWindow().setAttributes(lp);
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                Animation animation = AnimationUtils.loadAnimation(context, R.anim.matching_anim);
                                re_next.startAnimation(animation);
                            });
                            // Posted after the 1001 message, so the question is filled in before
                            // message 1023 restores the window and shows the sheet.
                            handler.sendEmptyMessageDelayed(1023, 1000);
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        };

        try {
            // An interrupt while connecting is only logged, and socketClient stays assigned either
            // way.
            socketClient.connectBlocking();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs UI steps posted from socket callbacks: 1000 shows the answer area, 1001 fills in a
     * question and starts timers, 1023 ends the intro; -2 does nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1000:
                    tvMacing.setVisibility(View.GONE);
                    reAswer.setVisibility(View.VISIBLE);
                    break;
                case 1001:
                    // Cleared so onOptionChosen accepts one tap for the new question.
                    answered = false;
                    QuestionBean bean = (QuestionBean) msg.obj;
                    questionIndex = bean.getQuestionIndex();
                    questionTextView.setText(bean.getQuestion());
                    // Each option has its surrounding quotes stripped; four pieces are needed, or
                    // indexing throws.
                    optionATextView.setText(bean.getSplit()[0].replace("\"", ""));
                    optionBTextView.setText(bean.getSplit()[1].replace("\"", ""));
                    optionCTextView.setText(bean.getSplit()[2].replace("\"", ""));
                    optionDTextView.setText(bean.getSplit()[3].replace("\"", ""));

                    // Resets colours and hides all eight marks so nothing from the previous
                    // question stays visible.
                    resetOptionViews();
                    cdv_down.setCountdownTime(10);
                    cdv_down.startCountDown();

                    // Ten seconds with 50 ms ticks; onFinish is empty, so a timeout sends nothing
                    // from this side.
                    countdownTimer.setTime(10000L, 50L);
                    countdownTimer.start();

                    countdownTimer.setTimerListener(new TimerListener() {
                        @Override
                        public void onTick(final long millisUntilFirishl) {
                            // Integer division truncates, so 9950 ms left shows 9.
                            tv_have_time.setText(millisUntilFirishl / 1000 + "");
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                    break;

                case -2: {

                    break;
                }
                // Ends the intro: full window opacity, overlay hidden, answer sheet and countdown
                // shown.
                case 1023: {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    re_next.setVisibility(View.GONE);
                    re_answer_sheet.setVisibility(View.VISIBLE);
                    re_count_down.setVisibility(View.VISIBLE);
                    break;
                }

            }

        }
    };
    /**
     * Blocks a second tap on the same question; set in onOptionChosen and cleared when a new
     * question is shown.
     */
    private boolean answered = false;

    /**
     * Returns all four options to the unselected background and dark text and hides every answer
     * mark.
     */
    private void resetOptionViews() {
        optionATextView.setBackground(getResources().getDrawable(R.drawable.shape_word_pk_bg));
        optionATextView.setTextColor(Color.parseColor("#333333"));
        optionBTextView.setBackground(getResources().getDrawable(R.drawable.shape_word_pk_bg));
        optionBTextView.setTextColor(Color.parseColor("#333333"));
        optionCTextView.setBackground(getResources().getDrawable(R.drawable.shape_word_pk_bg));
        optionCTextView.setTextColor(Color.parseColor("#333333"));
        optionDTextView.setBackground(getResources().getDrawable(R.drawable.shape_word_pk_bg));
        optionDTextView.setTextColor(Color.parseColor("#333333"));
        imgA.setVisibility(View.GONE);
        imgB.setVisibility(View.GONE);
        imgC.setVisibility(View.GONE);
        imgD.setVisibility(View.GONE);
        imgAM.setVisibility(View.GONE);
        imgBM.setVisibility(View.GONE);
        imgCM.setVisibility(View.GONE);
        imgDM.setVisibility(View.GONE);

    }

    @Override
    protected void onPresenterReady(BasePresenter helper) {

    }

    @Override
    protected void initListener() {
        // The socket is opened here, so matching begins as soon as listeners are set up.
        connectSocket();
    }

    @Override
    protected void initView() {
        // Requires the "bean" extra; an intent without extras throws here.
        userInfo = getIntent().getExtras().getParcelable("bean");

        Glide.with(app)
                .load(userInfo.getHeadImageUrl() == null ? null : HttpClient.rewrite(userInfo.getHeadImageUrl()))
                .error(R.mipmap.icon_avatar_default)
                .into(imgOwnHead);

        tvOwnName.setText(userInfo.getNickName());

        // Created here, before any question can arrive to start it.
        countdownTimer = new CountDownHelper();

        // The question-number label uses a font loaded from the app assets.
        Typeface type = Typeface.createFromAsset(context.getAssets(), "pk.ttf");
        tv_many_qu.setTypeface(type);
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any finish, whether back, cancel or continue, ends here and closes the connection.
        closeSocket();

    }

    @Override
    public void showResult(boolean success, String result) {

    }

    @Override
    public void showMessage(String message) {

    }

    @OnClick({2131297103, R.id.img, R.id.img_back, R.id.img_cancel, R.id.optionATextView, R.id.optionBTextView, R.id.optionCTextView, R.id.optionDTextView})
    public void onViewClicked(View view) {
        // Option views map to numbers 1 to 4 and go through onOptionChosen so each question is
        // answered once; img sends the user id string as a socket message.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.optionATextView:
                onOptionChosen(1, true);
                break;

            case R.id.optionBTextView:
                onOptionChosen(2, true);
                break;
            case R.id.optionCTextView:
                onOptionChosen(3, true);
                break;
            case R.id.optionDTextView:
                onOptionChosen(4, true);
                break;
            case R.id.img_cancel:
                finish();
                break;
            case R.id.img:
                socketClient.send(app.user.getUserId());
                break;
        }
    }

    /**
     * Highlights option 1 to 4 and, when needSend is set, reports it; any other number, such as 0
     * from an unanswered -1 index plus one, highlights nothing.
     */
    private void selectOption(int selectOption, boolean needSend) {
        switch (selectOption) {
            case 1:
                optionATextView.setBackground(getResources().getDrawable(R.drawable.shape_se_bg));
                optionATextView.setTextColor(Color.WHITE);
                break;
            case 2:
                optionBTextView.setBackground(getResources().getDrawable(R.drawable.shape_se_bg));
                optionBTextView.setTextColor(Color.WHITE);
                break;
            case 3:
                optionCTextView.setBackground(getResources().getDrawable(R.drawable.shape_se_bg));
                optionCTextView.setTextColor(Color.WHITE);
                break;
            case 4:
                optionDTextView.setBackground(getResources().getDrawable(R.drawable.shape_se_bg));
                optionDTextView.setTextColor(Color.WHITE);
                break;
        }
        if (needSend) {
            sendAnswer(selectOption);
        }
    }

    /**
     * Converts the 1-based option into the server's 0-based index, so option C (3) is sent as
     * selectIndex "2"; both values are strings because the map holds strings.
     */
    private void sendAnswer(int selectOption) {
        Map<String, String> payload = new HashMap<>();
        payload.put("questionIndex", "" + questionIndex);
        payload.put("selectIndex", "" + (selectOption - 1));

        JSONObject object = new JSONObject(payload);
        socketClient.send(object.toString());
    }

    /**
     * Highlights and marks the opponent's choice, then reveals the correct option if both players
     * missed; sendSelection is passed through so these highlights are not sent as answers.
     */
    private void showOpponentAnswer(int ownIndex, boolean sendSelection) {
        selectOption(opponentSelectIndex + 1, sendSelection);
        switch (opponentSelectIndex) {
            case 0:
                showAnswerMark(opponentSelectIndex, correctAnswer, imgA);
                break;
            case 1:
                showAnswerMark(opponentSelectIndex, correctAnswer, imgB);
                break;
            case 2:
                showAnswerMark(opponentSelectIndex, correctAnswer, imgC);
                break;
            case 3:
                showAnswerMark(opponentSelectIndex, correctAnswer, imgD);
                break;
        }
        if (opponentSelectIndex >= 0 && ownSelectIndex >= 0) { //双方都已作答
            if (ownIndex != correctAnswer && opponentSelectIndex != correctAnswer) { //两个答案都失败的显示正确答案
                selectOption(correctAnswer + 1, sendSelection);
            }
        }
    }

    /**
     * Highlights and sends the tap, stops both countdowns, locks further taps, then reveals the
     * opponent's choice if it has already arrived.
     */
    private void onOptionChosen(int selectOption, boolean needSend) {

        if (answered) {
            return;
        }

        selectOption(selectOption, needSend);
        countdownTimer.cancel();
        cdv_down.cancelDown();

        answered = true;

        // If the opponent has not answered yet, their index is -1, so nothing is highlighted or
        // marked here and flag 1003 reveals it later.
        showOpponentAnswer(selectOption, false);
    }

    /**
     * Shows the given mark view with a tick when the chosen index equals the correct one and a
     * cross otherwise; it is used for both players.
     */
    private void showAnswerMark(int opponentSelectIndex, int correctAnswer, ImageView imgA) {
        imgA.setVisibility(View.VISIBLE);
        if (opponentSelectIndex == correctAnswer) {
            imgA.setImageDrawable(getResources().getDrawable(R.mipmap.right_big));
        } else {
            imgA.setImageDrawable(getResources().getDrawable(R.mipmap.wrong_big));
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


}
