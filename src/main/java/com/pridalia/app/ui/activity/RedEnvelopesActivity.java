/*
 * Shows up to two reward packets from the server, a review packet and a cement packet, and lets
 * the student claim one or start the quiz that earns it. loadRedPackets runs from initData and
 * from every onResume; it fills each packet's button and labels and stores its record id, program
 * names and device type in fields. onViewClicked reads those fields and either posts a claim
 * through requestGainIntegral or records the packet in the shared app object and opens a quiz
 * through startQuiz. A successful claim reloads the packets from its dialog's callback.
 */
package com.pridalia.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.pridalia.app.R;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.entity.RedEnvelopesBean;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.StatusBarUtil;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;

public class RedEnvelopesActivity extends BaseActivity {


    @BindView(R.id.tv_review_name)
    TextView tvReviewName;
    @BindView(R.id.tv_review_num)
    TextView tvReviewNum;
    @BindView(R.id.tv_cement_name)
    TextView tvCementName;
    @BindView(R.id.tv_cement_num)
    TextView tvCementNum;
    @BindView(R.id.re_imageView)
    RelativeLayout re_imageView;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.btn_get)
    Button btnGet;
    @BindView(R.id.btn_re)
    Button btnRe;
    @BindView(R.id.tv_null)
    TextView tvNull;

    /**
     * Set true only in the branch of loadRedPackets where the packet has a positive getIntegral
     * and isGet is not 1; onViewClicked then posts a claim instead of starting a quiz.
     */
    private boolean hasCementPacket;
    private boolean hasReviewPacket;
    /**
     * Record ids sent as recordId when claiming. They are copied from the packet only in the
     * claimable branch and set to 0 when getIntegral is missing.
     */
    private int reviewRecordId;
    private int cementRecordId;
    /**
     * Program name and its display name are passed to startQuiz; the display name also becomes the
     * quiz subtitle and the packet's title text.
     */
    private String reviewProgramName;
    private String reviewProgramCNName;
    private String cementProgramName;
    private String cementProgramCNName;
    /**
     * Device type picks three things: the quiz type id in onViewClicked, the label in
     * getQuizTypeName and the quiz activity in startQuiz.
     */
    private int reviewDeviceType;
    private int cementDeviceType;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; requests go straight through HttpClient in this class.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_envelopes;
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showError(String content) {

    }

    @Override
    public void showMessage(boolean status, String content) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void initData() {
        loadRedPackets();
    }

    @Override
    protected void initView() {
        // The back image only closes this activity.
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on each resume refreshes both buttons after returning from a quiz
        // activity started by startQuiz.
        loadRedPackets();
    }

    @OnClick({R.id.btn_get, R.id.btn_re})
    public void onViewClicked(View view) {
        // Set for both buttons, before the claim-or-quiz choice.
        app.redPacketClicked = true;
        int program;
        switch (view.getId()) {
            case R.id.btn_get:
                // btn_get is the review packet's button.
                if (hasReviewPacket) {
                    requestGainIntegral(reviewRecordId);
                } else {
                    // quiz type id for the review packet's device type
                    switch (reviewDeviceType) {
                        // For example review device type 13 gives quiz type 48, while the cement
                        // button maps the same type to 46. Any type not listed, including 126 and
                        // 127, gives 0.
                        case 0:
                            program = 9;
                            break;
                        case 1:
                            program = 5;
                            break;
                        case 13:
                            program = 48;
                            break;
                        case 14:
                            program = 49;
                            break;
                        case 21:
                            program = 7;
                            break;
                        case 82:
                            program = 78;
                            break;
                        default:
                            program = 0;
                            break;
                    }
                    // The two flags are set opposite, so the shared app object marks only the
                    // review packet and its record id as the one this quiz belongs to.
                    app.reviewPacketFlag = 1;
                    app.cementPacketFlag = 0;
                    app.redPacketQuizStarted = true;
                    app.redPacketRecordId = reviewRecordId;
                    startQuiz(reviewProgramName, program, reviewProgramCNName, reviewDeviceType);
                }
                break;
            // btn_re is the cement packet's button.
            case R.id.btn_re:
                if (hasCementPacket) {
                    requestGainIntegral(cementRecordId);
                } else {
                    // quiz type id for the cement packet's device type
                    switch (cementDeviceType) {
                        case 0:
                            program = 16;
                            break;
                        case 1:
                            program = 44;
                            break;
                        case 13:
                            program = 46;
                            break;
                        case 14:
                            program = 47;
                            break;
                        case 21:
                            program = 45;
                            break;
                        case 82:
                            program = 80;
                            break;
                        default:
                            program = 0;
                            break;
                    }
                    // Mirror of the review branch: only the cement packet and its record id are
                    // marked.
                    app.cementPacketFlag = 1;
                    app.reviewPacketFlag = 0;
                    app.redPacketQuizStarted = true;
                    app.redPacketRecordId = cementRecordId;
                    startQuiz(cementProgramName, program, cementProgramCNName, cementDeviceType);
                }
                break;
        }
    }

    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        StatusBarUtil.setColor(this, R.color.white, false);

    }

    /**
     * Packs the quiz arguments into a Bundle; isRedEnvel tells the quiz it was started from a
     * packet. Device types 0, 1, 21, 126 and 127 open WordQuizActivity and every other type opens
     * SentenceQuizActivity, so type 13 goes to SentenceQuizActivity.
     */
    private void startQuiz(String programName, int quizType, String name, int deviceType) {
        Bundle b = new Bundle();
        // The title is passed as a string resource id, not as text.
        b.putInt("title", R.string.unit_quiz);
        b.putString("subtitle", name);
        b.putString("programName", programName);
        b.putInt("quizTypeId", quizType);
        b.putBoolean("isRedEnvel", true);
        if (deviceType == 1 || deviceType == 0 || deviceType == 21 || deviceType == 126 || deviceType == 127) {
            IntentUtil.startActivity(this, WordQuizActivity.class, b);
        } else {
            IntentUtil.startActivity(this, SentenceQuizActivity.class, b);
        }
    }

    /**
     * Posts a record id to claim that packet's coins. On a "success" result it shows a dialog with
     * the returned coin count, and the dialog's callback reloads the packets. Any other result
     * shows a failure toast. Network failures are ignored.
     */
    private void requestGainIntegral(int recordId) {
        // extras is cleared first so this request carries only recordId.
        extras.clear();
        extras.put("recordId", String.valueOf(recordId));
        HttpClient.post("https://app.learning.example/app/student/redPacket/gainIntegral", extras, new StringCallBack() {
            @Override
            public void onResponse(String result) {
                if (result == null) return;
                JSONObject jsonObject = JSON.parseObject(result);
                String msg = jsonObject.getString("result");
                // getInteger may return null, in which case the dialog text shows "null" as the
                // count.
                Integer getIntegral = jsonObject.getInteger("getIntegral");
                if (TextUtils.equals(msg, "success")) {
                    DialogUtil.showDialog(RedEnvelopesActivity.this, "提示", "恭喜你领取了" + getIntegral + "个金币", (activityDialog, i) -> loadRedPackets());
                } else {
                    Toast.makeText(RedEnvelopesActivity.this, "领取失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    /**
     * Fetches both packets and sets up the screen. If both are missing, only the empty text stays
     * visible. Otherwise each packet sets its own button and labels, or hides its area when
     * absent.
     */
    private void loadRedPackets() {
        HttpClient.post("https://app.learning.example/app/student/redPacket/getRedPacket", extras, new StringCallBack() {
            @Override
            public void onResponse(String result) {
                // When fastjson yields no object, the reply is ignored and the views keep their
                // previous state.
                if (JSON.parseObject(result) != null) {
                    RedEnvelopesBean redEnvelopesBean = new Gson().fromJson(result, RedEnvelopesBean.class);
                    RedEnvelopesBean.CementRedPacketBean cementRedPacket = redEnvelopesBean.getCementRedPacket();
                    RedEnvelopesBean.ReviewRedPacketBean reviewRedPacket = redEnvelopesBean.getReviewRedPacket();
                    // No packet of either kind: show the empty text and hide both packet areas and
                    // buttons.
                    if (cementRedPacket == null && reviewRedPacket == null) {
                        tvNull.setVisibility(View.VISIBLE);
                        re_imageView.setVisibility(View.GONE);
                        btnGet.setVisibility(View.GONE);
                        btnRe.setVisibility(View.GONE);
                        relative.setVisibility(View.GONE);
                    } else {
                        //cement packet
                        if (cementRedPacket != null) {
                            // A missing result becomes -1. Otherwise the value's text loses ".0"
                            // before parsing, so 5.0 becomes 5. Text with another fraction, such
                            // as 5.5, would make parseInt throw.
                            int getIntegral;
                            if (cementRedPacket.getGetIntegral() == null) {
                                getIntegral = -1;
                            } else {
                                getIntegral = Integer.parseInt(cementRedPacket.getGetIntegral().toString().replace(".0", ""));
                            }
                            // Three states: a positive value means coins were earned and are
                            // either claimed or claimable; 0 means the challenge failed; -1 means
                            // no result yet.
                            if (getIntegral > 0) {
                                if (cementRedPacket.getIsGet() == 1) {
                                    btnRe.setText("已领取");
                                    btnRe.setEnabled(false);
                                    btnRe.setBackground(getResources().getDrawable(R.drawable.shape_12));
                                } else {
                                    btnRe.setText("拆开");
                                    btnRe.setEnabled(true);
                                    hasCementPacket = true;
                                    cementRecordId = cementRedPacket.getRecordId();
                                    btnRe.setBackground(getResources().getDrawable(R.drawable.shape_11));
                                }
                            } else if (getIntegral == 0) {
                                btnRe.setText("挑战失败");
                                btnRe.setEnabled(false);
                                hasCementPacket = false;
                                btnRe.setBackground(getResources().getDrawable(R.drawable.shape_13));
                                btnRe.setTextColor(Color.parseColor("#666666"));
                            } else {
                                btnRe.setText("立即领取");
                                btnRe.setEnabled(true);
                                hasCementPacket = false;
                                cementRecordId = 0;
                                btnRe.setBackground(getResources().getDrawable(R.drawable.shape_11));
                            }
                            cementProgramName = cementRedPacket.getProgramName();
                            cementProgramCNName = cementRedPacket.getProgramCNName();
                            cementDeviceType = cementRedPacket.getDeviceType();
                            tvCementName.setText(cementRedPacket.getProgramCNName());
                            int num = cementRedPacket.getNum();
                            // Counts above 30 are capped in the label; for example num 45 shows
                            // the quiz name followed by 30.
                            if (num > 30) {
                                tvCementNum.setText(getQuizTypeName(cementDeviceType) + "30个");
                            } else {
                                tvCementNum.setText(getQuizTypeName(cementDeviceType) + num + "个");
                            }
                        } else {
                            // No cement packet: hide its area and its button.
                            relative.setVisibility(View.GONE);
                            btnRe.setVisibility(View.GONE);
                        }
                        //review packet
                        if (reviewRedPacket != null) {
                            int getIntegral;
                            if (reviewRedPacket.getGetIntegral() == null) {
                                getIntegral = -1;
                            } else {
                                getIntegral = Integer.parseInt(reviewRedPacket.getGetIntegral().toString().replace(".0", ""));
                            }
                            if (getIntegral > 0) {
                                if (reviewRedPacket.getIsGet() == 1) {
                                    btnGet.setText("已领取");
                                    btnGet.setEnabled(false);
                                    btnGet.setBackground(getResources().getDrawable(R.drawable.shape_12));
                                } else {
                                    btnGet.setText("拆开");
                                    btnGet.setEnabled(true);
                                    hasReviewPacket = true;
                                    reviewRecordId = reviewRedPacket.getRecordId();
                                    btnGet.setBackground(getResources().getDrawable(R.drawable.shape_11));
                                }
                            } else if (getIntegral == 0) {
                                btnGet.setText("挑战失败");
                                btnGet.setEnabled(false);
                                btnGet.setBackground(getResources().getDrawable(R.drawable.shape_13));
                                btnGet.setTextColor(Color.parseColor("#666666"));
                            } else {
                                btnGet.setText("立即领取");
                                btnGet.setEnabled(true);
                                hasReviewPacket = false;
                                reviewRecordId = 0;
                                btnGet.setBackground(getResources().getDrawable(R.drawable.shape_11));

                            }
                            reviewProgramName = reviewRedPacket.getProgramName();
                            reviewProgramCNName = reviewRedPacket.getProgramCNName();
                            reviewDeviceType = reviewRedPacket.getDeviceType();
                            tvReviewName.setText(reviewRedPacket.getProgramCNName());
                            int num = reviewRedPacket.getNum();
                            if (num > 30) {
                                tvReviewNum.setText(getQuizTypeName(reviewDeviceType) + "30个");
                            } else {
                                tvReviewNum.setText(getQuizTypeName(reviewDeviceType) + reviewRedPacket.getNum() + "个");
                            }
                        } else {
                            // No review packet: hide its area and its button.
                            re_imageView.setVisibility(View.GONE);
                            btnGet.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                // Shows the exception's message as a toast.
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Label shown before a packet's count. Unlisted device types fall back to the same label as
     * type 0. Type 13 reads its text from a string resource, the others use literals.
     */
    private String getQuizTypeName(int deviceType) {
        switch (deviceType) {
            case 0:
                return "智能记忆";
            case 1:
                return "智能听写";
            case 13:
                return getString(R.string.sentence_listening);
            case 14:
                return "例句翻译";
            case 21:
                return "智能默写";
            case 82:
                return "例句默写";
            case 126:
                return "智能词听";
            case 127:
                return "智能词说";
            default:
                return "智能记忆";
        }
    }
}
