/*
 * Runs one sentence-translation exercise. It asks the study server for a sentence, shows its
 * Chinese text and the sentence's words as shuffled tiles, and lets the learner tap the tiles into
 * blank slots while a per-second countdown runs. It then grades the order, plays the sentence
 * audio while lighting each word, and posts the result before asking for the next sentence. All
 * three requests post to one endpoint, and their callbacks drive the flow: getNextSentence fills
 * the parallel arrays han, str and strsp, getSentenceSuccessfully builds views from them, onClick
 * grades, and the commit button either saves or reopens the board for a retry. A main-thread
 * Handler serialises timer ticks, playback and the word highlight, while initRight,
 * nextStepButtonStatus and allowBack carry state between sentences.
 */
package com.pridalia.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.otto.Subscribe;
import com.pridalia.app.ActivityBase;
import com.pridalia.app.R;
import com.pridalia.app.otto.BusProvider;
import com.pridalia.app.otto.PlayCompletionEvent;
import com.pridalia.app.otto.PlayFailedEvent;
import com.pridalia.app.utils.AppLog;
import com.pridalia.app.utils.DialogUtil;
import com.pridalia.app.utils.Mp3Player;
import com.pridalia.app.utils.RandomUtil;
import com.pridalia.app.utils.ToastUtil;
import com.pridalia.app.view.CustomDialog;
import com.pridalia.app.view.LoadingLayout;
import com.pridalia.app.view.WordWrapView;
import com.pridalia.app.view.WordWrapView2;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 句子翻译
 */
@SuppressWarnings("JavaDoc")
public class ActivitySentenceTranslate extends ActivityBase implements View.OnClickListener {
    /**
     * Stays hidden until onClick grades an answer. Its click either posts the result or reopens
     * the tiles for a retry, depending on nextStepButtonStatus.
     */
    private Button btn_commit;

    private TextView custom_title_tv;
    /**
     * Five tile backgrounds; initView picks one per tile through RandomUtil.getRamdom(4), so the
     * choice changes only how a tile looks.
     */
    private int[] textBackgrounds = new int[]{R.drawable.text_view_bg1, R.drawable.text_view_bg2,
            R.drawable.text_view_bg3, R.drawable.text_view_bg4, R.drawable.text_view_bg5};

    /**
     * Message codes for the handler below. They are private and are only sent and matched inside
     * this class, so only their distinctness matters.
     */
    private static final int GETSENTENCESUCCESS = 256;
    private static final int SAVESENTENCESUCCESS = 257;
    private static final int FIRSTSENTENCELISTENER = 258;
    private static final int STUDYCOMPLETE = 259;
    private static final int SAVEANDEXIT = 260;
    private static final int CHANGE_SENTENCE_COLOR = 261;
    private static final int LODINGSUCCESS = 262;
    private static final int PLAY_SENTENCE_SOUND = 263;
    private static final int COUNTDOWNTIME = 265;
    private static final int NEXT = 291;
    private static final int WRONG = 292;
    private static final int TURN = 293;

    private LinearLayout layout_id;
    /**
     * Parallel view arrays: layouts, upTextViews, lowTextViews, rightTextViews and showTextViews
     * are each sized han.length in getNextSentence, so index k in every one of them refers to the
     * k-th token of the sentence; mTextViews is sized str.length instead.
     */
    private LinearLayout[] layouts;
    private RelativeLayout ll_sentence_progressbar;
    private WordWrapView2 inputLayout;
    private WordWrapView linearLayout;
    private TextView[] mTextViews;
    private TextView mTextView;
    private TextView showTextView;
    private TextView[] showTextViews;

    /**
     * True lets the commit button save and move on. onClick sets it false when any graded slot
     * mismatches, and exeCopy sets it back once the retry board is shown.
     */
    private boolean nextStepButtonStatus = true;
    private WordWrapView2 showLayout;
    private LinearLayout chineseLayout;

    /**
     * Created in onCreate before any sentence loads, because the CHANGE_SENTENCE_COLOR case reads
     * player.mediaPlayer.
     */
    private Mp3Player player = null;

    private TextView chineseTextView;
    private WordWrapView2 rightLayout;
    private TextView rightTextView;
    private TextView[] rightTextViews;
    private TextView upTextView;
    private TextView[] upTextViews;
    private TextView LowTextView;
    private TextView[] lowTextViews;


    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so messages run on the main looper; the TimerTask thread posts COUNTDOWNTIME here so that
     * views are only touched from the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GETSENTENCESUCCESS:
                    // Sent by onClick after grading: refresh the stats, start the audio, then
                    // queue the highlight so it runs after this message returns, when the player
                    // can report the clip's duration.
                    showBaseMessage();
                    playSentenceSound();
                    handler.sendEmptyMessage(CHANGE_SENTENCE_COLOR);
                    break;
                case SAVESENTENCESUCCESS:
                    // The views must be cleared before getNextSentence rebuilds them, otherwise
                    // the init methods would append a second set to the same containers.
                    removeAndGone();
                    getNextSentence();
                    break;
                case FIRSTSENTENCELISTENER:
                    // Builds the screen the same way getSentenceSuccessfully does, but dismisses
                    // the loading page first and starts the timer before the stats are shown.
                    loadingLayout.dismiss();
                    initData();
                    initChinese();
                    initRight();
                    initInput();
                    initView();
                    countdowntime_value.setVisibility(View.VISIBLE);
                    countdowntime_value.setText(countdown + "");
                    startTime();
                    showBaseMessage();
                    break;
                case STUDYCOMPLETE:
                    loadingLayout.dismiss();
                    gotoUnitTest();
                    break;
                case SAVEANDEXIT:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
                case CHANGE_SENTENCE_COLOR:
                    // The words are lit in turn over the sound's length, known once it plays.
                    time = player.mediaPlayer != null && player.mediaPlayer.isPlaying() ? player.mediaPlayer.getDuration() : 0;
                    // Worked example: a 3000 ms clip with str holding 5 tokens gives timeCut =
                    // 3000 / 5 - 20 = 580 ms, so MyCount ticks about every 580 ms over 3000 ms and
                    // lights the words in turn. This requires a non-empty str, since long division
                    // by zero throws ArithmeticException.
                    timeCut = time / str.length-20;
                    // MyCount steps through the words with the activity's field i, which its
                    // onFinish resets to 0 for the next play.
                    mc = new MyCount(time, timeCut);
                    mc.start();
                    break;
                case LODINGSUCCESS:
                    loadingLayout.dismiss();
                    break;
                case PLAY_SENTENCE_SOUND:
                    playSentenceSound();
                    handler.sendEmptyMessage(CHANGE_SENTENCE_COLOR);
                    break;
                case COUNTDOWNTIME:
                    // countdown only reaches 0 through the timer's decrements. The timeout text
                    // set here is later read by onClick, which grades even a correct order as
                    // wrong once it is shown.
                    if (countdown == 0) {
                        endTime();
                        countdowntime_value.setText("已超时");
                    } else {
                        countdowntime_value.setText(countdown + "");
                        // Each second is a separate one-shot task, so the next one is scheduled
                        // only after the previous one has reported.
                        startTime();
                    }
                    break;
                case NEXT:
                    // Posts the current initresp and confirmresp; a successful save then loads the
                    // next sentence.
                    saveSentenceStatus();
                    Log.i("state", "状态已保存！");
                    break;
                case WRONG:
                    // Does the same board reset as exeCopy but leaves nextStepButtonStatus
                    // unchanged, then saves the status through NEXT.
                    for (int t = 0; t < showTextViews.length; t++) {
                        showTextViews[t].setText("");
                        showTextViews[t].setVisibility(View.GONE);
                    }
                    rel_show_Layout.setVisibility(View.GONE);
                    showLayout.setVisibility(View.GONE);
                    inputLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mTextViews.length; i++) {
                        // Punctuation slots keep their token and hide the underline, because str
                        // holds "" for them and so no tile can fill them.
                        if (han[i].equals("?") || han[i].equals(",")) {
                            lowTextViews[i].setVisibility(View.GONE);
                            upTextViews[i].setText(han[i]);
                        } else {
                            lowTextViews[i].setVisibility(View.VISIBLE);
                            upTextViews[i].setText("");
                        }
                        mTextViews[i].setVisibility(View.VISIBLE);
                    }
                    handler.sendEmptyMessage(NEXT);
                    break;
                case TURN:
                    // Ends the red flash of a rejected pick in retry mode. chang holds the slot
                    // index that onClick last visited, and the message is sent 150 ms after the
                    // flash starts.
                    rightTextViews[chang].setTextColor(Color.BLACK);
                    break;

            }
        }
    };

    private LoadingLayout loadingLayout;
    /**
     * Duration of the clip in ms, used by CHANGE_SENTENCE_COLOR, or 0 when the player is not
     * playing at that moment.
     */
    private long time;
    private int dropped;
    /**
     * totalLearned plus totalDropped from the latest response, shown as the progress numerator.
     */
    private int haveLearned;
    /**
     * Stored with its last character removed; showBaseMessage needs the remainder to parse as an
     * int.
     */
    private String memcurve;
    private TextView droppedTextView;
    private TextView learnedTextView;
    private TextView reviewedTextView;
    private TextView rateTextView;
    private int learned;
    private TextView tv_sentencelevel;
    private ProgressBar pb_sentencelevel;
    private String reviewed;
    private String totallearned;
    private String totaldropped;
    /**
     * Slot index that onClick assigns on each step of its slot search; TURN reads it later to
     * restore that word's colour.
     */
    private int chang;
    private TextView countdowntime_value;
    /**
     * confirmresp and initresp are posted by saveSentenceStatus and are assigned only when onClick
     * grades a full answer.
     */
    private String confirmresp;
    /**
     * Tick interval for MyCount, derived in the CHANGE_SENTENCE_COLOR case.
     */
    private long timeCut;
    private String initresp;
    private RelativeLayout rel_show_Layout;
    private int totalWords;
    /**
     * One entry per tile, copied from str after it has been shuffled, so paiStr gives the display
     * order of the tiles.
     */
    private String[] paiStr;
    /**
     * All tokens of the sentence in order, including the last one, which never becomes a tile.
     * Used for the slots, the correct line and grading.
     */
    private String[] han;
    /**
     * The tokens except the last, with "?" and "," blanked. initData shuffles this array in place,
     * so after the build its order is tile order, not sentence order.
     */
    private String[] str;
    /**
     * Same tokens as str, but never shuffled; retry mode checks each pick against strsp[n] for
     * slot n.
     */
    private String[] strsp;
    /**
     * Index of the word MyCount is lighting. It is shared across plays and reset only in
     * MyCount.onFinish; loops elsewhere declare their own i, which shadows it.
     */
    private int i;
    private MyCount mc;
    /**
     * True means free placement, where any tile fills the first empty slot. After a wrong grade it
     * is false, which is retry mode: only the correct tile for a slot is accepted. It keeps the
     * last grade across sentences.
     */
    private boolean initRight = true;
    private LinearLayout backLayout;
    private JSONObject obj;
    private String exZhCnStr;
    /**
     * Seconds left. It is set to (int) (1.5 * han.length) per sentence, so 7 tokens give 10
     * seconds, and it is decremented on the timer thread.
     */
    private int countdown;
    private String exPronUrl;
    private ImageView wrong_or_right;
    private Timer timer;
    private TimerTask timerTask;
    private Button btn_play;
    /**
     * Every failed request sets this true, and no line here sets it false. Once it is true, back
     * finishes the activity at once, without the confirm dialog or the exit request.
     */
    private boolean allowBack;

    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 0x01;

    /**
     * exit[n] is the index of the tile placed in slot n, so tapping a filled slot can show that
     * tile again.
     */
    private int[] exit;

    private Animation animationUp;
    private Animation animationDown;

    /**
     * getNextSentence looks for this text in the raw response before parsing, and treats its
     * presence as the end of the run.
     */
    private static final String NOTICE = "\"success\":false";
    /**
     * All three requests post here; the cmd body parameter selects next, saveCurrentStatus or
     * exit.
     */
    private static final String URL = "http://www.studyserver.example/InitStudy/servlet/com.init.androidApp.servlet.WordBuilderHTTP";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_sentence_translate);

        player = new Mp3Player(this);

        // Must run before getNextSentence, whose callbacks use loadingLayout, countdowntime_value
        // and the other views looked up there.
        initViews();
        getNextSentence();
    }//onCreate()


    private void initViews() {
        // Both animations are loaded once and reused for each sentence: animationUp for the
        // Chinese line, the progress row and the slots, animationDown for the tiles.
        animationUp = AnimationUtils.loadAnimation(this, R.anim.sentence_enter);
        animationDown = AnimationUtils.loadAnimation(this, R.anim.topic_enter);

        backLayout = (LinearLayout) this.findViewById(R.id.backLayout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
        tv_sentencelevel = (TextView) findViewById(R.id.tv_sentencelevel);
        pb_sentencelevel = (ProgressBar) findViewById(R.id.pb_sentencelevel);
        custom_title_tv = (TextView) findViewById(R.id.titleTextView);
        learnedTextView = (TextView) findViewById(R.id.learnedTextView);
        droppedTextView = (TextView) findViewById(R.id.droppedTextView);
        reviewedTextView = (TextView) findViewById(R.id.reviewedTextView);
        rateTextView = (TextView) findViewById(R.id.rateTextView);
        custom_title_tv.setText("例句翻译");
        countdowntime_value = (TextView) findViewById(R.id.generalTextView);
        loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);

        rel_show_Layout = (RelativeLayout) findViewById(R.id.rel_show_Layout);
        wrong_or_right = (ImageView) findViewById(R.id.wrong_or_right);
        btn_play = (Button) findViewById(R.id.btn_play);
        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(PLAY_SENTENCE_SOUND);
            }
        });
        btn_commit = (Button) this.findViewById(R.id.btn_commit);
        // INVISIBLE rather than GONE, so the button keeps its place in the layout until onClick
        // reveals it.
        btn_commit.setVisibility(View.INVISIBLE);
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a correct grade, clear the board and save; saveSentenceStatus loads the next
                // sentence on success. On a wrong grade, reopen the tiles; initRight is already
                // false at this point, so the retry runs in strict mode.
                if (nextStepButtonStatus) {
                    removeAndGone();
                    saveSentenceStatus();
                } else {
                    btn_commit.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                    wrong_or_right.setVisibility(View.GONE);
                    exeCopy();

                }
            }
        });
    }//initViews()

    /**
     * Resets the board for a retry: hides and blanks the graded line, shows the slots empty again
     * with punctuation restored, and makes every tile visible. It rebuilds no views and does not
     * touch the timer, so the countdown text stays as it was.
     */
    private void exeCopy() {
        for (int t = 0; t < showTextViews.length; t++) {
            showTextViews[t].setText("");
            showTextViews[t].setVisibility(View.GONE);
        }
        rel_show_Layout.setVisibility(View.GONE);
        showLayout.setVisibility(View.GONE);
        inputLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < mTextViews.length; i++) {
            if (han[i].equals("?") || han[i].equals(",")) {
                lowTextViews[i].setVisibility(View.GONE);
                upTextViews[i].setText(han[i]);
            } else {
                lowTextViews[i].setVisibility(View.VISIBLE);
                upTextViews[i].setText("");
            }
            mTextViews[i].setVisibility(View.VISIBLE);
        }
        // If the retry grades wrong again, onClick sets this false once more.
        nextStepButtonStatus = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause keeps the two calls paired, so the
        // play events below arrive only while the screen is in the foreground; Otto throws
        // IllegalArgumentException if the same object is registered twice.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onPlayCompeleted(PlayCompletionEvent event) {
        // Puts the idle icon back; playSentenceSound switched it to the playing drawable.
        btn_play.setBackgroundResource(R.drawable.boyin);
    }

    @Subscribe
    public void onPlayFailed(PlayFailedEvent event) {
        ToastUtil.showShortToast(this, R.string.play_sound_fail);
        btn_play.setBackgroundResource(R.drawable.boyin);
    }

    private void playSentenceSound() {
        // Only asks for the permission; playback below goes ahead whatever the grant state, and
        // the answer arrives later in onRequestPermissionsResult.
        checkPermissions();
        btn_play.setBackgroundResource(R.drawable.play);
        player.downAndPlaySound(1, exPronUrl, this);
    }

    /**
     * Removes every view added for the current sentence, so the next build starts from empty
     * containers. The slot and tile containers are left visible to receive the new views, and the
     * countdown text is cleared.
     */
    public void removeAndGone() {
        btn_commit.setVisibility(View.GONE);
        countdowntime_value.setText("");

        btn_play.setVisibility(View.GONE);
        chineseLayout.removeAllViews();

        rel_show_Layout.setVisibility(View.GONE);
        showLayout.removeAllViews();
        showLayout.setVisibility(View.GONE);

        rightLayout.removeAllViews();
        rightLayout.setVisibility(View.GONE);

        inputLayout.removeAllViews();
        inputLayout.setVisibility(View.VISIBLE);

        linearLayout.removeAllViews();
        linearLayout.setVisibility(View.VISIBLE);
    }

    // 随机位置
    private void initData() {
        // random reorders str in place and returns that same array, so suiji and str refer to one
        // array, and paiStr receives the shuffled order.
        String[] suiji = random(str);
        for (int i = 0; i < suiji.length; i++) {
            paiStr[i] = suiji[i];
            System.out.println(str[i]);
        }
    }

    /**
     * Makes strArr.length random swap attempts on the array in place, skipping any pair whose two
     * indices are equal, and returns the same array. For example, 4 tokens give 4 attempts, each
     * choosing two positions in 0..3. An empty array comes back unchanged.
     */
    public static String[] random(String[] strArr) {
        Random random = new Random();
        for (int i = 0; i < strArr.length; i++) {
            int xindex = random.nextInt(strArr.length);
            int yindex = random.nextInt(strArr.length);
            if (xindex != yindex) {
                String x = strArr[xindex];
                strArr[xindex] = strArr[yindex];
                strArr[yindex] = x;
            }
        }
        return strArr;
    }

    public void initChinese() {
        // Adds a single text view holding the Chinese translation from the latest response.
        chineseLayout = (LinearLayout) findViewById(R.id.chinese_Layout);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        chineseLayout.setAnimation(animationUp);
        chineseTextView = new TextView(this);
        chineseTextView.setLayoutParams(params);
        chineseTextView.setId(800);
        chineseTextView.setText(exZhCnStr);
        chineseTextView.setTextSize(18);
        chineseLayout.addView(chineseTextView);
    }

    /**
     * Builds the correct sentence line, one view per han token with id 400 + k. It stays hidden
     * until a grade, and MyCount and TURN recolour these views by index.
     */
    public void initRight() {
        rightLayout = (WordWrapView2) findViewById(R.id.right_Layout);
        for (int i = 0; i < han.length; i++) {
            rightTextView = new TextView(this);
            rightTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rightTextView.setId(i + 400);
            rightTextView.setText(han[i] + " ");
            rightTextView.setTextSize(18);

            rightTextView.setBackgroundResource(R.drawable.selectorright);
            rightTextView.setOnClickListener(this);
            rightTextViews[i] = rightTextView;
            rightLayout.addView(rightTextView);
        }
    }

    public void initInput() {
        ll_sentence_progressbar = (RelativeLayout) findViewById(R.id.ll_sentence_progressbar);
        ll_sentence_progressbar.setAnimation(animationUp);
        inputLayout = (WordWrapView2) findViewById(R.id.input_Layout);
        inputLayout.setAnimation(animationUp);// inputLayout
        animationUp.start();
        ViewGroup.LayoutParams params = null;


        // Each token gets a vertical LinearLayout (id 100 + k) holding a slot text (id 200 + k)
        // above an underline (id 300 + k).
        for (int i = 0; i < han.length; i++) {
            layout_id = new LinearLayout(this);
            layout_id.setId(100 + i);
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout_id.setLayoutParams(params);
            layout_id.setOrientation(LinearLayout.VERTICAL);
            layouts[i] = layout_id;
            inputLayout.addView(layout_id);

            upTextView = new TextView(this);
            upTextView.setId(i + 200);
            upTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The last token and any "?" or "," start filled, so onClick's search for the first
            // empty slot passes over them.
            if (i == han.length - 1 || han[i].equals("?") || han[i].equals(",")) {
                upTextView.setText(han[i]);
            } else {
                upTextView.setText("");
            }
            upTextView.setTextSize(18);
            upTextView.setOnClickListener(this);
            upTextViews[i] = upTextView;
            layout_id.addView(upTextView);

            LowTextView = new TextView(this);
            LowTextView.setId(300 + i);
            // The underline is 60 by 2 pixels. The last slot gets no background, so no line is
            // drawn there, and punctuation slots hide it.
            LowTextView.setLayoutParams(params = new ViewGroup.LayoutParams(60, 2));
            if (i != han.length - 1) {
                if (upTextViews[i].getText().toString().trim().equals(",") || upTextViews[i].getText().toString().trim().equals("?")) {
                    LowTextView.setVisibility(View.GONE);
                } else {
                    LowTextView.setBackgroundResource(R.drawable.blackline);
                }
            }
            LowTextView.setGravity(Gravity.CENTER);
            LowTextView.setText("");
            lowTextViews[i] = LowTextView;
            layout_id.addView(LowTextView);


        }

    }

    public void initView() {

        linearLayout = (WordWrapView) findViewById(R.id.linearLayout);
        linearLayout.setAnimation(animationDown);
        animationDown.start();
        // One tile per paiStr entry, with id 1000 + k. Blank entries (punctuation) are GONE but
        // still take an index in mTextViews, which keeps onClick's i in line with exit.
        for (int i = 0; i < paiStr.length; i++) {
            mTextView = new TextView(this);
            mTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (!paiStr[i].equals("")) {
                mTextView.setText("  " + paiStr[i] + "  ");
            } else {
                mTextView.setVisibility(View.GONE);
            }
            mTextView.setId(i + 1000);
            mTextView.setTextSize(18);
            mTextView.setGravity(Gravity.CENTER);

            mTextView.setBackgroundResource(textBackgrounds[RandomUtil.getRamdom(4)]);// 随机调用图片
            mTextViews[i] = mTextView;
            mTextView.setOnClickListener(this);
            linearLayout.addView(mTextView);
        }

    }

    /**
     * Copies each slot's trimmed text plus a space into the graded line (ids 500 + k); onClick
     * then compares the trimmed text with han to colour each word.
     */
    public void initShow() {

        showLayout = (WordWrapView2) findViewById(R.id.show_Layout);
        for (int i = 0; i < upTextViews.length; i++) {
            showTextView = new TextView(this);
            showTextView.setId(i + 500);
            showTextView.setTextSize(18);
            showTextView.setBackgroundResource(R.drawable.selectorshow);
            showTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            showTextView.setPadding(1, 0, 0, 0);// 设置padding
            showTextView.setText(upTextViews[i].getText().toString().trim() + " ");
            showTextViews[i] = showTextView;
            showLayout.addView(showTextView);
        }

    }




    private void saveSentenceStatus() {
        // The loading page covers the screen while the request runs. Each failure path replaces it
        // with a failed page whose button sends the same request again.
        loadingLayout.showLoadingPage(R.string.saving);
        final String url = URL;
        RequestParams params = new RequestParams();
        params.addBodyParameter("cmd", "saveCurrentStatus");
        params.addBodyParameter("userId", app.userId);
        params.addBodyParameter("program", app.programName);
        params.addBodyParameter("initresp", initresp);// 条件
        params.addBodyParameter("confirmresp", confirmresp); // 条件
        params.addBodyParameter("learning_type", app.learn_type);
        params.addBodyParameter("device", app.device);
        utils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String arg1) {
                allowBack = true;
                loadingLayout.showFailedPage(R.string.commit_failed, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveSentenceStatus();
                    }
                });
                Log.e("failed", arg1);
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    JSONObject jdata = JSON.parseObject(info.result);
                    // On success, getNextSentence shows its own loading page and fetches the next
                    // sentence.
                    boolean status = jdata.getBoolean("success");
                    if (status) {
                        getNextSentence();
                    } else {
                        allowBack = true;
                        loadingLayout.showFailedPage(R.string.commit_failed, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                saveSentenceStatus();
                            }
                        });
                        AppLog.error(getClass(), "fail");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    allowBack = true;
                    loadingLayout.showFailedPage(R.string.commit_failed, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveSentenceStatus();
                        }
                    });
                }
            }
        });
    }

    /**
     * ExitAction，退出当前流程
     */
    private void exitLearnProcess() {
        // Asks the server to end the learning run for this unit. Success finishes with RESULT_OK;
        // failures offer a retry page and set allowBack.
        loadingLayout.showLoadingPage(R.string.saving);
        final String url = URL;
        RequestParams params = new RequestParams();
        params.addBodyParameter("cmd", "exit");
        params.addBodyParameter("userId", app.userId);
        params.addBodyParameter("program", app.programName);
        params.addBodyParameter("unit_name", app.unitName);

        utils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String arg1) {
                allowBack = true;
                loadingLayout.showFailedPage(R.string.commit_failed, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitLearnProcess();
                    }
                });
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    JSONObject jdata = JSON.parseObject(info.result);
                    boolean status = jdata.getBoolean("success");
                    if (status) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        AppLog.error(getClass(), "fail");
                        allowBack = true;
                        loadingLayout.showFailedPage(R.string.commit_failed, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                exitLearnProcess();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    allowBack = true;
                    loadingLayout.showFailedPage(R.string.commit_failed, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exitLearnProcess();
                        }
                    });
                }
            }
        });
    }

    /**
     * NextAction,请求下一个例句
     */
    protected void getNextSentence() {
        // The unit name is sent only when learn_type is "2"; the other fields are always sent.
        loadingLayout.showLoadingPage(R.string.getting_sentence);
        final String url = URL;
        RequestParams params = new RequestParams();
        params.addBodyParameter("cmd", "next");
        params.addBodyParameter("userId", app.userId);
        params.addBodyParameter("program", app.programName);
        if (app.learn_type.equals("2"))
            params.addBodyParameter("unit_name", app.unitName);
        params.addBodyParameter("learning_type", app.learn_type);
        params.addBodyParameter("device", app.device);
        utils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String arg1) {
                loadingLayout.showFailedPage(R.string.get_sentence_failed, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getNextSentence();
                    }
                });
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                Log.i("resp", info.result);
                // The end-of-run check is a text search on the raw body, done before any JSON
                // parse. Learning type "3" shows a dialog that then exits; other types offer the
                // unit test.
                if (info.result.contains(NOTICE)) {
                    loadingLayout.showInfoPage(R.string.review_complete);
                    if (app.learn_type.equals("3")) {
                        new CustomDialog.Builder(ActivitySentenceTranslate.this).setTitle(R.string.prompt)
                                .setMessage(R.string.review_complete).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                        exitLearnProcess();
                                    }
                                }).create().show();
                    } else {
                        gotoUnitTest();
                    }
                } else {

                    try {
                        obj = JSON.parseObject(info.result);
                        exZhCnStr = obj.getString("example_zh_CN");
                        exPronUrl = obj.getString("exampleSoundFileMp3");
                        learned = obj.getIntValue("totalLearned");
                        dropped = obj.getIntValue("sentenceDropped");
                        reviewed = obj.getString("sentenceReviewed");
                        totalWords = obj.getIntValue("totalSentences");
                        totallearned = obj.getString("totalLearned");
                        totaldropped = obj.getString("totalDropped");
                        // Both counts must be numeric strings here; totalLearned "12" and
                        // totalDropped "3" give 15.
                        haveLearned = Integer.valueOf(totallearned) + Integer.valueOf(totaldropped);
                        memcurve = obj.getString("memcurve");
                        // memcurve must have at least one character, since its last one is
                        // dropped; for example, a five-character value keeps its first four.
                        memcurve = memcurve.substring(0, memcurve.length() - 1);

                        JSONArray strarray = obj.getJSONArray("words");
                        // The tiles leave out the last token: a words array of 6 gives str and
                        // strsp of 5 and han of 6.
                        str = new String[strarray.size() - 1];
                        strsp = new String[strarray.size() - 1];
                        han = new String[strarray.size()];
                        countdown = (int) (1.5 * han.length);
                        for (int j = 0; j < strarray.size() - 1; j++) {

                            Log.e("object", strarray.getString(j));
                            // "?" and "," become "", so initView hides their tiles and onClick
                            // never places them.
                            if (strarray.getString(j).equals("?") || strarray.getString(j).equals(",")) {
                                str[j] = "";
                                strsp[j] = "";
                            } else {
                                str[j] = strarray.getString(j);
                                strsp[j] = strarray.getString(j);
                            }
                        }
                        for (int s = 0; s < strarray.size(); s++) {
                            han[s] = strarray.getString(s);
                        }
                        // Allocated fresh for each sentence, and filled by the init methods that
                        // getSentenceSuccessfully calls next.
                        mTextViews = new TextView[str.length];
                        lowTextViews = new TextView[han.length];
                        upTextViews = new TextView[han.length];
                        rightTextViews = new TextView[han.length];
                        showTextViews = new TextView[han.length];
                        layouts = new LinearLayout[han.length];
                        paiStr = new String[str.length];// 乱序后的单词
                        exit = new int[str.length];
                        getSentenceSuccessfully();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }



    /**
     * initData must run before initView, which builds the tiles from paiStr. The countdown text is
     * set before startTime because startTime does nothing while that text is empty, and
     * removeAndGone clears it between sentences.
     */
    private void getSentenceSuccessfully() {
        initData();
        initChinese();
        initRight();
        initInput();
        initView();
        countdowntime_value.setVisibility(View.VISIBLE);
        countdowntime_value.setText(countdown + "");
        showBaseMessage();
        loadingLayout.dismiss();
        startTime();

    }// 中文和乱序作为第一个题目

    /**
     * 点击部分的操作代码
     */
    @Override
    public void onClick(View view) {
        // Each i tests both tile i and slot i, so slot taps are handled only for slots 0 to
        // str.length - 1.
        for (int i = 0; i < str.length; i++) {
            if (view.getId() == mTextViews[i].getId()) {
                // The search stops before the last slot, which starts filled. The break below ends
                // it after the first empty slot is handled.
                for (int n = 0; n < upTextViews.length - 1; n++) {
                    // 遍历上方的空位，填入第一个空位后退出循环
                    chang = n;
                    if (upTextViews[n].getText().equals("")) {
                        if (initRight) {
                            if (!mTextViews[i].getText().toString().trim().equals("")) {
                                // Remembers which tile went into this slot so that a tap on the
                                // slot can return it.
                                exit[n] = i;
                                upTextViews[n].setText(mTextViews[i].getText().toString().trim() + " ");
                                lowTextViews[n].setVisibility(View.GONE);
                                mTextViews[i].setVisibility(View.INVISIBLE);
                            }
                        } else {
                            exit[n] = i;
                            // Retry mode accepts a tile only if it equals strsp[n], the token that
                            // belongs in slot n in sentence order.
                            if (mTextViews[i].getText().toString().trim().equals(strsp[n].trim())) {
                                if (!mTextViews[i].getText().toString().trim().equals("")) {
                                    upTextViews[n].setText(mTextViews[i].getText().toString().trim() + " ");
                                    upTextViews[n].setTextColor(Color.parseColor("#0CA01D"));

                                    lowTextViews[n].setVisibility(View.GONE);
                                    mTextViews[i].setVisibility(View.INVISIBLE);
                                }
                            } else {
                                // A rejected pick flashes the correct word for this slot red; TURN
                                // turns it black again 150 ms later.
                                rightTextViews[n].setTextColor(Color.RED);
                                handler.sendEmptyMessageDelayed(TURN, 150);
                            }
                        }
                        // Grading starts when the slot just handled is the last fillable one,
                        // index han.length - 2.
                        if (n == upTextViews.length - 2) {
                            endTime();
                            rightLayout.setVisibility(View.VISIBLE);
                            linearLayout.setVisibility(View.GONE);
                            btn_play.setVisibility(View.VISIBLE);
                            inputLayout.setVisibility(View.GONE);
                            btn_commit.setVisibility(View.VISIBLE);
                            initShow();
                            rel_show_Layout.setVisibility(View.VISIBLE);
                            showLayout.setVisibility(View.VISIBLE);
                            for (int o = 0; o < showTextViews.length; o++) {
                                showTextViews[o].setTextColor(Color.RED);
                            }
                            // Keeps the mode of this attempt, because initRight is reused just
                            // below to hold the result of the grade.
                            boolean firstTry = initRight;
                            initRight = true;
                            for (int o = 0; o < showTextViews.length; o++) {
                                // Each word starts red and turns green when its trimmed text
                                // equals the han token at the same index.
                                if (showTextViews[o].getText().toString().trim().equals(han[o].trim())) {
                                    showTextViews[o].setTextColor(Color.parseColor("#0CA01D"));
                                } else {
                                    initRight = false;
                                    // 设置为false时，下面的为wrong
                                    nextStepButtonStatus = false;
                                }
                            }
                            if (initRight) {
                                wrong_or_right.setVisibility(View.VISIBLE);
                                wrong_or_right.setBackgroundResource(R.drawable.dui);
                                // For example, a correct first attempt before the timeout posts
                                // yes and right, a correct retry posts no and right, and a
                                // timed-out or wrong answer posts no and wrong.
                                if (!countdowntime_value.getText().toString().trim().equals("已超时")) {
                                    initresp = firstTry ? "yes" : "no";
                                    confirmresp = "right";
                                } else {
                                    initresp = "no";
                                    confirmresp = "wrong";
                                }
                            } else {
                                initresp = "no";
                                confirmresp = "wrong";
                                wrong_or_right.setVisibility(View.VISIBLE);
                                wrong_or_right.setBackgroundResource(R.drawable.cuo);
                            }
                            // Refreshes the stats, then plays the sentence and lights each word of
                            // the correct line.
                            handler.sendEmptyMessage(GETSENTENCESUCCESS);
                        }
                        break;
                    }
                }
            } else if (view.getId() == upTextViews[i].getId() && !upTextViews[i].getText().toString().equals("") && !han[i].equals("?") && !han[i].equals(",")) {
                // Tapping a filled slot shows its tile again through exit and empties the slot;
                // punctuation slots are excluded.
                mTextViews[exit[i]].setVisibility(View.VISIBLE);
                upTextViews[i].setText("");
                lowTextViews[i].setVisibility(View.VISIBLE);
            }
        }
    }// onClick()


    /**
     * 是否确认退出对话框
     */
    private void confirmExit() {
        // The confirm button runs exitLearnProcess; the other button only closes the dialog.
        DialogUtil.showCustomDialog(this, R.string.prompt, R.string.exit_alert, R.string.i_confirm, R.string.continuea, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                exitLearnProcess();
            }
        }, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }// confirmExit();

    /**
     * 开始计时
     */
    @SuppressWarnings("deprecation")
    private void startTime() {
        // Does nothing while the countdown text is empty. Otherwise any earlier Timer is cancelled
        // first, so only one chain of ticks runs at a time.
        if (!"".equals(countdowntime_value.getText().toString())) {
            endTime();
            timer = new Timer();

            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The guard keeps countdown from going below 0.
                    if (countdown >= 1) {
                        countdown--;
                        handler.sendEmptyMessage(COUNTDOWNTIME);
                    }
                }
            };

            // A single one-second delay, not a repeating schedule; the COUNTDOWNTIME case
            // schedules the next second.
            timer.schedule(timerTask, 1000);// 1000ms
        }
    }// startTime

    /**
     * 停止计时
     */
    private void endTime() {
        if (timer != null)
            timer.cancel();
    }// endTime()

    private void showBaseMessage() {
        tv_sentencelevel.setText(memcurve + "%");
        // Integer.parseInt throws NumberFormatException unless memcurve, with its last character
        // already removed, is a plain integer.
        pb_sentencelevel.setProgress(Integer.parseInt(memcurve));

        learnedTextView.setText("生词:" + learned);
        droppedTextView.setText("熟词:" + dropped);
        reviewedTextView.setText("复习:" + reviewed);
        rateTextView.setText("进度:" + String.valueOf(haveLearned) + "/" + totalWords);
    }

    /**
     * 显示进入单元测试的对话框
     */
    private void gotoUnitTest() {
        // Both answers call exitLearnProcess. Confirm also sets the app's test and quiz type and
        // starts ActivitySentenceQuiz right away, while this activity finishes only after the exit
        // request succeeds.
        DialogUtil.showCustomDialog(this, R.string.prompt, R.string.unit_test, R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                exitLearnProcess();
                app.testType = UNIT_QUIZ;
                app.quizType = TRANSLATE_TEST;
                startActivity(new Intent(ActivitySentenceTranslate.this, ActivitySentenceQuiz.class));
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                exitLearnProcess();
            }
        });
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    private void exitActivity() {
        // Once any request has failed, back leaves at once with RESULT_OK; until then it asks for
        // confirmation, and confirming posts the exit request.
        if (allowBack) {
            setResult(RESULT_OK);
            finish();
        } else {
            confirmExit();
        }
    }// exitActivity()

    /**
     * A non-static inner class, so it reads and writes the activity's i, han, str and
     * rightTextViews directly.
     */
    class MyCount extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the
         *                          call to {@link #start()} until the countdown is done
         *                          and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores every word to size 18 and black, and resets i so that the next play starts
            // at the first word.
            for (int i = 0; i < han.length; i++) {
                rightTextViews[i].setTextSize(18);
                rightTextViews[i].setTextColor(Color.BLACK);

            }
            i = 0;
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // The first tick lights word 0. Each later tick restores the previous word and lights
            // the next one in red at size 20. It stops advancing when i equals str.length, so with
            // 6 han tokens only words 0 to 4 light up, and word 4 stays lit until onFinish.
            if (i == 0) {

                rightTextViews[i].setTextSize(20);
                rightTextViews[i].setTextColor(Color.RED);
                i = i + 1;
            } else if (i != str.length) {
                rightTextViews[i - 1].setTextSize(18);
                rightTextViews[i - 1].setTextColor(Color.BLACK);
                rightTextViews[i].setTextSize(20);
                rightTextViews[i].setTextColor(Color.RED);
                i = i + 1;
            }
        }
    }


    // 以下为权限检查
    public void checkPermissions() {
        // Only WRITE_EXTERNAL_STORAGE is checked; nothing happens when it is already granted.
        int hasWriteSdcardPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteSdcardPermission != PackageManager.PERMISSION_GRANTED) {
            // When a rationale is due, the request is made only after the learner taps the
            // dialog's button, and the return skips the direct request below.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new CustomDialog.Builder(this).setTitle(R.string.prompt)
                    .setMessage(R.string.need_storage)
                    .setPositiveButton(R.string.i_know, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(ActivitySentenceTranslate.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                            dialog.dismiss();
                        }
                    }).create().show();
                return;
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only this screen's own request code is handled here; other codes go to the superclass.
        // An empty grantResults counts as a refusal.
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showShortToast(this, R.string.normal);
            } else {
                ToastUtil.showShortToast(this, R.string.get_permission_fail);
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
