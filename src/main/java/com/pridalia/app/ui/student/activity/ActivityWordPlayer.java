/*
 * Runs a timed word or sentence drill in three modes (read-along, listening and dictation) over a
 * private copy of the session's word list. Each step follows one chain: playCurrent, then a slide
 * animation or a sound, then scheduleNext posts a delayed message 0, and PlayerHandler advances
 * repeatIndex or currentIndex and calls playCurrent again. The loop therefore runs on the main
 * thread's message queue, not on a timer. Manual next and previous, pause, mode and order changes
 * all share currentIndex, repeatIndex, skipFlag and that pending message, and each clears or marks
 * the message before replaying. Once the index passes the end, read mode pauses on the last item,
 * while listen and dictate modes show the answer list.
 */
package com.pridalia.app.ui.student.activity;

import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.adapter.WordListAdapter;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.util.NumberFormatUtil;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.view.LoadingLayout;
import com.pridalia.app.view.NumberModifyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public class ActivityWordPlayer extends BaseActivity {

    /**
     * Values of playState. The field starts at 0, which togglePlay treats as not yet started.
     */
    private static final int STATE_STOPPED = -1;
    private static final int STATE_RUNNING = 1;

    /**
     * Value of playOrder for shuffled order. Sequential order is stored as 1.
     */
    private static final int ORDER_SHUFFLE = -1;

    /**
     * Values of mode, chosen from the toolbar menu. The default is read-along.
     */
    private static final int MODE_READ = 0;
    private static final int MODE_LISTEN = 1;
    private static final int MODE_DICTATE = 2;

    /**
     * Values of skipFlag. SKIP_ONE makes the handler swallow the next message 0 without advancing.
     */
    private static final int SKIP_NONE = 0;
    private static final int SKIP_ONE = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.completeTextView)
    TextView completeTextView;

    @BindView(R.id.answerListView)
    ListView answerListView;
    @BindView(R.id.answerLayout)
    LinearLayout answerLayout;

    @BindView(R.id.syllable1TextView)
    TextView syllable1TextView;
    @BindView(R.id.meaningTextView)
    TextView meaningTextView;
    @BindView(R.id.dictateMode)
    LinearLayout dictateMode;

    @BindView(R.id.listeningMode)
    TextView listeningMode;

    @BindView(R.id.engTextView)
    TextView engTextView;
    @BindView(R.id.syllableTextView)
    TextView syllableTextView;
    @BindView(R.id.chnTextView)
    TextView chnTextView;
    @BindView(R.id.followLayout)
    RelativeLayout followLayout;

    @BindView(R.id.modeNameTextView)
    TextView modeNameTextView;
    @BindView(R.id.startPlayButton)
    Button startPlayButton;
    @BindView(R.id.startLayout)
    LinearLayout startLayout;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.wordIndexTextView)
    TextView wordIndexTextView;
    @BindView(R.id.totalWordTextView)
    TextView totalWordTextView;
    @BindView(R.id.playButton)
    Button playButton;
    @BindView(R.id.playOrderButton)
    Button playOrderButton;
    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;
    @BindView(R.id.playLayout)
    RelativeLayout playLayout;
    /**
     * Built once in initSettingPopup. It holds the repeat-count and interval controls.
     */
    private PopupWindow settingPopup;
    private WindowManager.LayoutParams windowParams;
    private Animation slideAnimation;

    /**
     * Unshuffled copy of the session list. wordList is rebuilt from it when shuffle is turned off,
     * and its size is the progress total.
     */
    private List<WordBean> originalWordList = new ArrayList<>();
    /**
     * The list actually played and indexed by currentIndex. Shuffling reorders it in place.
     */
    private List<WordBean> wordList;
    // 播放时间间隔，毫秒
    private long intervalMillis = 5000;
    // 模式　0:跟读模式
    private int mode = MODE_READ;
    // 播放顺序　1:顺序　-1:乱序
    private int playOrder = 1;

    // 重复次数
    private int repeatCount = 1;
    // 当前重复的序号
    private int repeatIndex = 1;

    // 播放状态 是否停止后重新开始，-1：停止后播放，1：播放中
    private int playState;

    private Timer timer;

    /**
     * Index into wordList of the item on screen. It may reach wordList.size(), which playCurrent
     * treats as the end of the list.
     */
    private int currentIndex;
    private Mp3Player audioPlayer;

    /**
     * Checked by the handler before it replays. It is true until playback first starts and again
     * after a pause.
     */
    boolean isStopped = true;

    int skipFlag; // 标记需要跳过一个间隔时间，nextWord/previousWord设置此标记
    TextView repeatTimeTextView;
    TextView speedTextView;
    LoadingLayout loadingLayout;

    /**
     * Receives both the delayed step message 0 and the Mp3Player completion codes, all on the
     * thread that created the activity.
     */
    private Handler handler = new PlayerHandler(this);

    /**
     * Static with a weak reference, so a delayed message still in the queue does not hold the
     * activity. Messages that arrive after the activity is collected are dropped.
     */
    private static class PlayerHandler extends Handler {
        WeakReference<ActivityWordPlayer> activityRef;

        PlayerHandler(ActivityWordPlayer activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override public void handleMessage(Message msg) {
            ActivityWordPlayer activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // These two codes arrive from the Mp3Player, which was built with this handler.
                // In read mode the meaning is shown only after the sound has been handled, so the
                // word appears before its translation. Every mode then waits one interval before
                // advancing.
                case Mp3Player.MSG_COMPLETED_LIST:
                case Mp3Player.MSG_COMPLETED_SINGLE:
                    if (activity.mode == MODE_READ) {
                        activity.showMeaning();
                    }
                    activity.scheduleNext();
                    break;
                // Step message posted by scheduleNext once an item's interval has passed.
                case 0:
                    switch (activity.skipFlag) {
                        // SKIP_NONE lands here. With repeatCount 3, successive messages take
                        // repeatIndex from 1 to 2 to 3; the next one resets it to 1 and moves
                        // currentIndex to the following item.
                        default:
                            if (activity.repeatIndex < activity.repeatCount) {
                                activity.repeatIndex++;
                            } else {
                                activity.repeatIndex = 1;
                                activity.currentIndex++;
                            }
                            // The index still advances while paused, but nothing is replayed.
                            if (!activity.isStopped) {
                                activity.playCurrent();
                            }
                            break;
                        // Set by nextWord or previousWord when a step was already queued for the
                        // old item. That stale step is absorbed here so the manual jump is not
                        // followed by an extra advance; the step scheduled by the new item then
                        // proceeds normally.
                        case SKIP_ONE:
                            activity.repeatIndex = 1;
                            activity.skipFlag = SKIP_NONE;
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Fills the translation for the current item. Book type 0 shows the word meaning and type 1
     * the Chinese example; any other type leaves the text unchanged.
     */
    private void showMeaning() {
        switch (app.bookType) {
            case 0:
                chnTextView.setText(wordList.get(currentIndex).getMeaning());
                break;
            case 1:
                chnTextView.setText(wordList.get(currentIndex).getExample_zh_CN());
                break;
        }
    }

    /**
     * Waits 5000 ms by default, or the popup's seconds value times 1000.
     */
    private void scheduleNext() {
        handler.sendEmptyMessageDelayed(0, intervalMillis);
    }

    /**
     * Plays the word sound or the example sound, keyed by session type. The numeric codes identify
     * the request to the Mp3Player.
     */
    private void playWordSound() {
        switch (app.bookType) {
            case 0:
                audioPlayer.playUrl(Mp3Player.MODE_SINGLE, wordList.get(currentIndex).getSoundFile());
                break;
            case 1:
                audioPlayer.playUrl(Mp3Player.MODE_LIST, wordList.get(currentIndex).getExampleFile());
                break;
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_fun_word_player;
    }

    @Override protected void initView() {

    }

    /**
     * Copies the session list twice so that shuffling wordList leaves originalWordList intact. The
     * player is created with the handler so its completion codes reach PlayerHandler.
     */
    @Override protected void initData() {
        switch (app.bookType) {
            case 0:
                toolbar.setTitle(R.string.word_player);
                break;
            case 1:
                toolbar.setTitle(R.string.sentence_player);
                engTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                chnTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                break;
        }
        setSupportActionBar(toolbar);
        initSettingPopup();
        originalWordList.addAll(app.wordList);
        wordList = new ArrayList<>();
        wordList.addAll(originalWordList);
        totalWordTextView.setText(NumberFormatUtil.format(originalWordList.size()));
        timer = new Timer();
        slideAnimation = AnimationUtils.loadAnimation(this, R.anim.word_player_up);
        audioPlayer = new Mp3Player(this, handler);
    }

    /**
     * Both number views write straight into repeatCount and intervalMillis, so a new value applies
     * from the next scheduled step without a restart.
     */
    private void initSettingPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_fun_player_setting, null);
        NumberModifyView repeatNumberView = (NumberModifyView) popupView.findViewById(R.id.repeatNMV);
        NumberModifyView speedNumberView = (NumberModifyView) popupView.findViewById(R.id.speedNMV);
        repeatTimeTextView = (TextView) popupView.findViewById(R.id.repeatTimeTextView);
        speedTextView = (TextView) popupView.findViewById(R.id.speedTextView);
        repeatTimeTextView.setText("重复次数：" + repeatCount + "次");
        // The hard-coded 5 matches the default intervalMillis of 5000.
        speedTextView.setText("播放速度：" + (5) + "秒/个");

        repeatNumberView.setParams(1, 1, 1, 5);
        repeatNumberView.setOnNumberChangeListener(new NumberModifyView.OnNumberChangeListener() {
            @Override public void onNumberChange(View view, int number) {
                repeatCount = number;
                repeatTimeTextView.setText("重复次数：" + repeatCount + "次");
            }
        });
        speedNumberView.setParams(5, 5, 5, 15);
        speedNumberView.setOnNumberChangeListener(new NumberModifyView.OnNumberChangeListener() {
            @Override public void onNumberChange(View view, int number) {
                // Converts seconds per item to milliseconds; for example, 8 becomes 8000.
                intervalMillis = number * 1000;
                speedTextView.setText("播放速度：" + number + "秒/个");
            }
        });

        settingPopup = new PopupWindow(this);
        settingPopup.setTouchable(true);
        settingPopup.setContentView(popupView);
        settingPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        settingPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        settingPopup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.popup_window_bg_square));
        // 设置popupwindow外部可点击
        settingPopup.setOutsideTouchable(true);
        // 设置popupwindow的focus属性
        settingPopup.setFocusable(true);
        // Restores the full window brightness that toggleSettingPopup dimmed to 0.4, whether the
        // popup closes by the button or by an outside touch.
        settingPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                windowParams = ActivityWordPlayer.this.getWindow().getAttributes();
                windowParams.alpha = 1f;
                ActivityWordPlayer.this.getWindow().setAttributes(windowParams);
            }
        });
        settingPopup.setAnimationStyle(R.style.PopupAnimation);
    }

    @Override protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        // Choosing a mode restarts from the first item. The progress and play bars are shown again
        // because the end of listen or dictate mode hides them.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_read:
                        mode = MODE_READ;
                        modeNameTextView.setText(R.string.read_after_mode);
                        startPlayButton.setText(R.string.start_read);
                        break;
                    case R.id.action_listening:
                        mode = MODE_LISTEN;
                        modeNameTextView.setText(R.string.listening_mode);
                        startPlayButton.setText(R.string.start_listening);
                        break;
                    case R.id.action_dictate:
                        mode = MODE_DICTATE;
                        modeNameTextView.setText(R.string.dictate_mode);
                        startPlayButton.setText(R.string.start_dictate);
                        break;
                }
                progressLayout.setVisibility(View.VISIBLE);
                playLayout.setVisibility(View.VISIBLE);
                resetProgress();
                startPlay();
                return false;
            }
        });

        // Shared by the read and dictate slides. The text for currentIndex is filled as the slide
        // starts, so it moves in with the layout.
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
                switch (mode) {
                    case MODE_READ:
                        switch (app.bookType) {
                            case 0:
                                engTextView.setText(wordList.get(currentIndex).getSpelling());
                                syllableTextView.setText("[" + wordList.get(currentIndex).getSyllable() + "]");
                                break;
                            case 1:
                                engTextView.setText(wordList.get(currentIndex).getExample_en_US());
                                break;
                        }
                        // Clears the previous item's translation. showMeaning fills it after the
                        // sound is handled.
                        chnTextView.setText("");
                        break;
                    case MODE_DICTATE:
                        switch (app.bookType) {
                            case 0:
                                syllable1TextView.setText("[" + wordList.get(currentIndex).getSyllable() + "]");
                                meaningTextView.setText(wordList.get(currentIndex).getMeaning());
                                break;
                            case 1:
                                meaningTextView.setText(wordList.get(currentIndex).getExample_zh_CN());
                                break;
                        }
                        break;
                }
            }

            // In read mode the sound follows the slide, and its completion schedules the next
            // step. Dictate mode plays no sound here and schedules the next step directly.
            @Override public void onAnimationEnd(Animation animation) {
                if (mode == MODE_READ) {
                    playWordSound();
                } else {
                    scheduleNext();
                }
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });

        answerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The answer list is built from wordList in shuffled order. This lookup uses
                // wordList by position, so the sound matches the tapped item.
                if (app.bookType == 0) {
                    String filePath = wordList.get(position).getSoundFile();
                    audioPlayer.playUrl(Mp3Player.MODE_SINGLE, filePath);
                } else {
                    String path = wordList.get(position).getExampleFile();
                    audioPlayer.playUrl(Mp3Player.MODE_LIST, path);
                }
            }
        });
    }

    /**
     * Routes all six player buttons by view id to the methods below.
     */
    @OnClick({R.id.nextButton, R.id.startPlayButton, R.id.playButton, R.id.playOrderButton, R.id.previousButton,
            R.id.moreSettingButton})
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextButton:
                nextWord();
                break;
            case R.id.startPlayButton:
                startPlay();
                break;
            case R.id.playButton:
                togglePlay();
                break;
            case R.id.playOrderButton:
                togglePlayOrder();
                break;
            case R.id.previousButton:
                previousWord();
                break;
            case R.id.moreSettingButton:
                toggleSettingPopup();
                break;
        }
    }

    /**
     * Moves forward one item and resumes playback if paused. It may move to wordList.size(), where
     * playCurrent runs the end-of-list handling.
     */
    void nextWord() {
        if (isStopped) {
            isStopped = false;
            playState = STATE_RUNNING;
            playButton.setBackgroundResource(R.mipmap.ic_pause_black_48dp);
        }
        if (currentIndex < wordList.size()) {
            // Marks a step already queued for the old item so it is absorbed rather than advancing
            // past the new one.
            skipFlag = handler.hasMessages(0) ? SKIP_ONE : SKIP_NONE;
            repeatIndex = 1;
            currentIndex++;
            playCurrent();
        }
    }

    /**
     * Mirrors nextWord backwards and never moves below index 0.
     */
    void previousWord() {
        if (isStopped) {
            isStopped = false;
            playState = STATE_RUNNING;
            playButton.setBackgroundResource(R.mipmap.ic_pause_black_48dp);
        }
        if (currentIndex > 0) {
            skipFlag = handler.hasMessages(0) ? SKIP_ONE : SKIP_NONE;
            repeatIndex = 1;
            currentIndex--;
            playCurrent();
        }
    }

    /**
     * Shows the layout for the current mode and plays the item at currentIndex. Callers wanting a
     * fresh start call resetProgress first, which hides every layout.
     */
    void startPlay() {
        isStopped = false;
        startLayout.setVisibility(View.GONE);
        playState = STATE_RUNNING;
        playButton.setBackgroundResource(R.mipmap.ic_pause_black_48dp);
        switch (mode) {
            case MODE_READ:
                followLayout.setVisibility(View.VISIBLE);
                break;
            case MODE_LISTEN:
                listeningMode.setVisibility(View.VISIBLE);
                break;
            case MODE_DICTATE:
                dictateMode.setVisibility(View.VISIBLE);
                break;
        }
        playCurrent();
    }

    /**
     * Switches between sequential and shuffled order and restarts from the first item. Sequential
     * order is restored by refilling wordList from originalWordList.
     */
    void togglePlayOrder() {
        if (playOrder == STATE_RUNNING) {
            playOrderButton.setBackgroundResource(R.mipmap.ic_shuffle_black_24dp);
            playOrder = ORDER_SHUFFLE;
            Collections.shuffle(wordList);
        } else if (playOrder == ORDER_SHUFFLE) {
            playOrderButton.setBackgroundResource(R.mipmap.ic_playlist_play_black_24dp);
            playOrder = STATE_RUNNING;
            wordList.clear();
            wordList.addAll(originalWordList);
        }

        resetProgress();
        startPlay();
    }

    /**
     * Drops any queued step and clears the skip and repeat state, so a restart does not inherit an
     * advance from the previous run.
     */
    private void resetProgress() {
        currentIndex = 0;
        handler.removeMessages(0);
        skipFlag = SKIP_NONE;
        repeatIndex = 1;
        wordIndexTextView.setText("000");
        progressBar.setProgress(0);
        hideAllLayouts();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Opens the popup at the bottom of parentLayout and dims the window behind it.
     */
    void toggleSettingPopup() {
        if (settingPopup.isShowing()) {
            settingPopup.dismiss();
        } else {
            settingPopup.showAtLocation((View) findViewById(R.id.parentLayout), Gravity.BOTTOM, 0, 0);
            windowParams = this.getWindow().getAttributes();
            windowParams.alpha = 0.4f;
            this.getWindow().setAttributes(windowParams);
        }
    }

    /**
     * Handles three cases. Playing pauses and clears queued steps; paused replays the current item
     * from its start; the initial state 0 runs startPlay.
     */
    void togglePlay() {
        if (playState == STATE_RUNNING) {
            playButton.setBackgroundResource(R.mipmap.ic_play_arrow_black_48dp);
            playState = STATE_STOPPED;
            isStopped = true;
            audioPlayer.stop();
            cancelTimer();
            handler.removeMessages(0);
            skipFlag = SKIP_NONE;
        } else if (playState == STATE_STOPPED) {
            playButton.setBackgroundResource(R.mipmap.ic_pause_black_48dp);
            playState = STATE_RUNNING;
            playCurrent();
            isStopped = false;
        } else {
            startPlay();
        }
    }

    /**
     * Shows or plays the item at currentIndex according to mode, or handles the end of the list
     * once currentIndex reaches wordList.size().
     */
    private void playCurrent() {

        switch (mode) {
            case MODE_READ:
                if (currentIndex < wordList.size()) {
                    updateProgress();
                    followLayout.startAnimation(slideAnimation);
                } else {
                    // Steps back to the last item and forces the running state, so togglePlay
                    // takes its pause branch and clears any queued step.
                    currentIndex--;
                    playState = STATE_RUNNING;
                    togglePlay();
                    ToastUtil.show(R.string.play_over);
                }
                break;
            case MODE_LISTEN:
                // Listen mode plays the sound at once with no slide. The sound's completion
                // schedules the next step.
                if (currentIndex < wordList.size()) {
                    playWordSound();
                    updateProgress();
                } else {
                    progressLayout.setVisibility(View.GONE);
                    playLayout.setVisibility(View.GONE);
                    completeTextView.setText(R.string.listen_complete);
                    // The answer list shows wordList in its current order, which may be shuffled.
                    answerListView.setAdapter(new WordListAdapter(this, wordList));
                    showAnswer();
                }
                break;
            case MODE_DICTATE:
                if (currentIndex < wordList.size()) {
                    updateProgress();
                    dictateMode.startAnimation(slideAnimation);
                } else {
                    progressLayout.setVisibility(View.GONE);
                    playLayout.setVisibility(View.GONE);
                    answerListView.setAdapter(new WordListAdapter(this, wordList));
                    completeTextView.setText(R.string.listen_complete);
                    showAnswer();
                }
                break;
        }
    }

    private void showAnswer() {
        hideAllLayouts();
        answerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the start, mode and answer layouts. Each one is changed only if it is not already
     * gone.
     */
    private void hideAllLayouts() {
        if (startLayout.getVisibility() != View.GONE) {
            startLayout.setVisibility(View.GONE);
        }
        if (followLayout.getVisibility() != View.GONE) {
            followLayout.setVisibility(View.GONE);
        }
        if (listeningMode.getVisibility() != View.GONE) {
            listeningMode.setVisibility(View.GONE);
        }
        if (dictateMode.getVisibility() != View.GONE) {
            dictateMode.setVisibility(View.GONE);
        }
        if (answerLayout.getVisibility() != View.GONE) {
            answerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the 1-based position and a whole-number percentage; for the 3rd of 40 items, 3 * 100 /
     * 40 = 7. Callers reach it only with currentIndex below the list size, so the divisor is not
     * zero here.
     */
    private void updateProgress() {
        wordIndexTextView.setText(NumberFormatUtil.format(currentIndex + 1));
        progressBar.setProgress((currentIndex + 1) * 100 / originalWordList.size());
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_word_player, menu);
        return true;
    }

    /**
     * Removes every pending message so no step or completion code runs after destruction, then
     * stops the audio.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }
}
