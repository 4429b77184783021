/*
 * Plays through a list of words or sentences one item at a time in three modes chosen from the
 * toolbar menu: read-after, dictate and listening. initData copies app.wordList into allWords and
 * playList, and each step shows the item at currentIndex through showCurrentItem. In read and
 * dictate modes a card animation fills in the text, and its end starts the audio or a countdown;
 * in listening mode the audio plays at once. Audio completions and timer finishes arrive as
 * messages on PlayerHandler, which repeats each item repeatTimes times, advances currentIndex and
 * ends the run through onPlaybackFinished.
 */
package com.pridalia.app.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.adapter.WordListAdapter;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.dialog.WordPlaySettingPop;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.listener.TimerListener;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.util.NumberFormatUtil;
import com.pridalia.app.util.timer.CountDownHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WordPlayerActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {
    /**
     * Message id the timer listener sends to the handler when a countdown ends.
     */
    private static final int MSG_TIMER_FINISHED = 0;
    /**
     * The book's items in their original order; toggleOrder rebuilds playList from it, and
     * updateProgress and PlayerHandler use its size as the item count.
     */
    private List<WordBean> allWords = new ArrayList<>();
    /**
     * Items in current play order, shuffled in place by toggleOrder; currentIndex indexes into it,
     * and the answer list shows it.
     */
    private List<WordBean> playList;
    /**
     * Delay after each item in milliseconds, set from the settings popup as seconds times 1000, so
     * 3 s gives 3000.
     */
    private long intervalMillis = 5000;
    /**
     * Position in playList; it can reach playList.size() after the last item, which is why most
     * readers compare it with the size first.
     */
    private int currentIndex;
    // 1 = paused, -1 = playing
    private int playState = 1;
    /**
     * Menu item id of the current mode; the switches over it handle action_read, action_dictate
     * and action_listening.
     */
    private int modeId = R.id.action_read;
    // 1 = in order, -1 = shuffled
    private int orderState = 1;
    /**
     * How many times each item is shown before moving on; repeatCounter counts from 1 up to this
     * value.
     */
    private int repeatTimes = 1;
    private Animation followAnimation;
    private Mp3Player mp3Player;
    private int repeatCounter = 1;
    /**
     * Holds this activity only weakly, so a queued message does not keep a destroyed activity
     * alive.
     */
    private Handler handler = new PlayerHandler(this);
    @BindView(R.id.answerListView)
    ListView answerListView;
    @BindView(R.id.answerLayout)
    LinearLayout answerLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.modeNameTextView)
    TextView modeNameTextView;
    @BindView(R.id.learnWord)
    TextView learnWord;
    @BindView(R.id.totalWord)
    TextView totalWord;
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.playLayout)
    RelativeLayout playLayout;
    @BindView(R.id.followLayout)
    RelativeLayout followLayout;
    @BindView(R.id.spelling)
    TextView spelling;
    @BindView(R.id.syllable)
    TextView syllable;
    @BindView(R.id.meaning)
    TextView meaning;
    @BindView(R.id.startLayout)
    LinearLayout startLayout;
    @BindView(R.id.startPlayButton)
    Button startPlayButton;
    @BindView(R.id.listeningMode)
    ImageView listeningMode;
    @BindView(R.id.order)
    AppCompatImageButton order;
    @BindView(R.id.play)
    AppCompatImageButton play;
    private WordPlaySettingPop settingPop;
    private CountDownHelper timer;

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onResultReceived(boolean isPass, String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_player;
    }

    @Override
    @OnClick({R.id.order, R.id.play, R.id.last, R.id.next, R.id.more, R.id.startPlayButton, R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.order:
                toggleOrder();
                break;
            case R.id.play:
                // Flips between 1 and -1 before togglePlayback reads it: a press while playing
                // (-1) becomes 1 and pauses, and a press while paused starts playback.
                playState = 0 - playState;
                togglePlayback();
                break;
            case R.id.next:
                nextWord();
                break;
            case R.id.last:
                previousWord();
                break;
            case R.id.more:
                // Shows the settings popup at the bottom of the play button's window.
                settingPop.showAtLocation(play, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.startPlayButton:
                startPlayback();
                break;
            default:
                break;
        }
    }

    /**
     * Returns to the start screen: index 0, progress cleared, countdown cancelled, and only the
     * start, progress and play areas visible. It leaves the audio and playState alone, so callers
     * handle those.
     */
    private void resetState() {
        currentIndex = 0;
        learnWord.setText(R.string.num_zero);
        progressBar.setProgress(0);
        timer.cancel();
        hideLayouts();
        startLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        playLayout.setVisibility(View.VISIBLE);
    }

    private void hideLayouts() {
        if (startLayout.getVisibility() != View.GONE)
            startLayout.setVisibility(View.GONE);
        if (followLayout.getVisibility() != View.GONE)
            followLayout.setVisibility(View.GONE);
        if (listeningMode.getVisibility() != View.GONE)
            listeningMode.setVisibility(View.GONE);
        if (answerLayout.getVisibility() != View.GONE)
            answerLayout.setVisibility(View.GONE);
    }

    private void showAnswerList() {
        hideLayouts();
        answerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Plays the word's sound file in single mode or the example sentence file in list mode; it
     * does nothing past the end of the list or for any other bookType. Completion comes back
     * through the handler.
     */
    private void playCurrentAudio() {
        if (currentIndex < playList.size()) {
            // 0 = word, 1 = sentence
            switch (app.bookType) {
                case 0:
                    mp3Player.playUrl(Mp3Player.MODE_SINGLE, playList.get(currentIndex).getSoundFile());
                    break;
                case 1:
                    mp3Player.playUrl(Mp3Player.MODE_LIST, playList.get(currentIndex).getExampleFile());
                    break;
            }
        }
    }

    /**
     * Counts down intervalMillis in 1 s ticks, and its finish posts MSG_TIMER_FINISHED.
     * intervalMillis is read on each call, so a speed change applies from the next countdown.
     */
    private void startCountdown() {
        timer.setTime(intervalMillis, 1000L);
        timer.start();
    }

    /**
     * Reveals the translation after the audio in read mode: the word's meaning, or the example's
     * Chinese text for sentence books.
     */
    private void showMeaning() {
        if (currentIndex < playList.size()) {
            switch (app.bookType) {
                case 0:
                    meaning.setText(playList.get(currentIndex).getMeaning());
                    break;
                case 1:
                    meaning.setText(playList.get(currentIndex).getExample_zh_CN());
                    break;
            }
        }
    }

    /**
     * In read and dictate modes the text, audio and countdown are driven by the card animation's
     * listener, so here only the progress updates and the animation starts. Listening mode has no
     * card and plays the audio directly.
     */
    private void showCurrentItem() {
        switch (modeId) {
            case R.id.action_read:
                if (currentIndex < playList.size()) {
                    updateProgress();
                    followLayout.startAnimation(followAnimation);
                }
                break;
            case R.id.action_dictate:
                if (currentIndex < playList.size()) {
                    updateProgress();
                    followLayout.startAnimation(followAnimation);
                }
                break;
            case R.id.action_listening:
                if (currentIndex < playList.size()) {
                    playCurrentAudio();
                    updateProgress();
                }
                break;
        }

    }

    void nextWord() {
        // Moving past the last item ends playback at once, as a timer finish there would.
        if (currentIndex < playList.size()) {
            // A skip while paused switches to playing, so the timer chain resumes from the new
            // item.
            if (playState == 1) {
                playState = -1;
                startLayout.setVisibility(View.GONE);
                play.setImageResource(R.mipmap.play);
            }
            // Cancelling first keeps a pending countdown from advancing a second time, and
            // resetting repeatCounter gives the new item all of its repeats.
            timer.cancel();
            repeatCounter = 1;
            currentIndex++;
            if (currentIndex < playList.size())
                showCurrentItem();
            else
                onPlaybackFinished();
        }
    }

    /**
     * Steps back one item and does nothing at index 0; like nextWord, it switches a paused player
     * to playing.
     */
    void previousWord() {
        if (currentIndex > 0) {
            if (playState == 1) {
                playState = -1;
                startLayout.setVisibility(View.GONE);
                play.setImageResource(R.mipmap.play);
            }
            currentIndex--;
            repeatCounter = 1;
            timer.cancel();
            showCurrentItem();
        }
    }

    /**
     * Also used to resume, so it shows the current item again from the start rather than
     * continuing a countdown partway through.
     */
    void startPlayback() {
        startLayout.setVisibility(View.GONE);
        playState = -1;
        play.setImageResource(R.mipmap.play);
        switch (modeId) {
            case R.id.action_read:
                followLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.action_dictate:
                followLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.action_listening:
                listeningMode.setVisibility(View.VISIBLE);
                break;
        }
        showCurrentItem();
    }

    /**
     * Switching back to in-order rebuilds playList from allWords, while shuffling reorders the
     * current playList in place. Either way, playback restarts from index 0.
     */
    void toggleOrder() {
        orderState = 0 - orderState;
        if (orderState == 1) {
            order.setImageResource(R.drawable.select_order_by_player);
            playList.clear();
            playList.addAll(allWords);
        } else {
            order.setImageResource(R.drawable.select_order_random_player);
            Collections.shuffle(playList);
        }
        resetState();
        startPlayback();
    }

    /**
     * Expects the caller to have set playState already: 1 pauses the audio and cancels the
     * countdown, and any other value starts playback.
     */
    void togglePlayback() {
        if (playState == 1) {
            play.setImageResource(R.mipmap.play_pause);
            mp3Player.pause();
            timer.cancel();
        } else {
            startPlayback();
        }
    }

    /**
     * In read mode the index has gone one past the end, so it steps back to the last item, and
     * setting playState to 1 before togglePlayback pauses there. Dictate and listening modes
     * instead hide the controls and list every item of playList as answers.
     */
    public void onPlaybackFinished() {
        switch (modeId) {
            case R.id.action_read:
                currentIndex--;
                playState = 1;
                togglePlayback();
                showToastRes(R.string.play_over);
                break;
            case R.id.action_dictate:
                progressLayout.setVisibility(View.GONE);
                playLayout.setVisibility(View.GONE);
                answerListView.setAdapter(new WordListAdapter(this, playList));
                showAnswerList();
                break;
            case R.id.action_listening:
                progressLayout.setVisibility(View.GONE);
                playLayout.setVisibility(View.GONE);
                answerListView.setAdapter(new WordListAdapter(this, playList));
                showAnswerList();
                break;
        }
    }

    /**
     * Shows a 1-based count and a whole-number percent; with 3 items, index 0 gives 100*1/3 = 33
     * and index 2 gives 100. Callers run it only while currentIndex < playList.size(), so the list
     * is not empty here.
     */
    private void updateProgress() {
        learnWord.setText(NumberFormatUtil.format(currentIndex + 1));
        progressBar.setProgress(100 * (currentIndex + 1) / allWords.size());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_word_player, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the audio and the timer and drops queued messages, so nothing runs against the
        // activity after it is destroyed.
        mp3Player.stop();
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        timer.setTimerListener(new TimerListener() {
            @Override
            public void onTick(long millis) {

            }

            @Override
            public void onFinish() {
                // The timer only posts a message, so each item advance happens in
                // PlayerHandler.handleMessage.
                handler.sendEmptyMessage(MSG_TIMER_FINISHED);
            }
        });
        toolbar.setOnMenuItemClickListener(this);
        settingPop.setListener(new WordPlaySettingPop.PlaySettingListener() {
            @Override
            public void onSpeedChanged(int sec) {
                // Takes effect at the next startCountdown; a countdown already running keeps its
                // old length.
                intervalMillis = sec * 1000;
            }

            @Override
            public void onRepeatChanged(int times) {
                repeatTimes = times;
            }
        });
        followAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                switch (modeId) {
                    case R.id.action_read:
                        switch (app.bookType) {
                            case 0:
                                spelling.setText(playList.get(currentIndex).getSpelling());
                                syllable.setText(String.format("[%s]", playList.get(currentIndex).getSyllable()));
                                break;
                            case 1:
                                spelling.setText(playList.get(currentIndex).getExample_en_US());
                                break;
                        }
                        meaning.setText(null);
                        break;
                    case R.id.action_dictate:
                        switch (app.bookType) {
                            case 0:
                                syllable.setText(String.format("[%s]", playList.get(currentIndex).getSyllable()));
                                meaning.setText(playList.get(currentIndex).getMeaning());
                                break;
                            case 1:
                                meaning.setText(playList.get(currentIndex).getExample_zh_CN());
                                break;
                        }
                        break;

                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Read mode waits for the audio to complete, after which the handler shows the
                // meaning and starts the countdown; dictate mode counts down straight away.
                if (modeId == R.id.action_read)
                    playCurrentAudio();
                else startCountdown();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        answerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Replays the tapped answer by its position in playList, the same list the answer
                // adapter was given.
                if (app.bookType == 0) {
                    String soundFile = playList.get(position).getSoundFile();
                    mp3Player.playUrl(Mp3Player.MODE_SINGLE, soundFile);
                } else {
                    String soundFile = playList.get(position).getExampleFile();
                    mp3Player.playUrl(Mp3Player.MODE_LIST, soundFile);
                }
            }
        });
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void initData() {
        switch (app.bookType) {
            case 0:
                title.setText(R.string.word_player);
                break;
            case 1:
                title.setText(R.string.sentence_player);
                // Sentence books have no syllable line, so it is hidden for the whole session.
                syllable.setVisibility(View.GONE);
                break;
        }
        // Both lists start as copies of app.wordList; the mode only affects which fields of
        // each WordBean are shown and played.
        allWords.addAll(app.wordList);
        playList = new ArrayList<>();
        playList.addAll(allWords);
        totalWord.setText(NumberFormatUtil.format(allWords.size()));
        // The player gets the handler, so its completion messages reach PlayerHandler.
        mp3Player = new Mp3Player(this, handler);
    }

    @Override
    protected void initView() {
        settingPop = new WordPlaySettingPop(this);
        // initView creates the timer, the popup and the card animation that initListener later
        // configures, so initView must run before initListener.
        settingPop.updateButtonIcons(0);
        setToolbar(toolbar);
        timer = new CountDownHelper();
        followAnimation = AnimationUtils.loadAnimation(this, R.anim.word_player_up);
        setTitle(null);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any menu choice, even the current mode, stops the run: it returns to the start screen,
        // pauses the audio and marks playback as paused before the mode's labels are set.
        resetState();
        play.setImageResource(R.mipmap.play_pause);
        mp3Player.pause();
        playState = 1;
        modeId = item.getItemId();
        switch (item.getItemId()) {
            case R.id.action_read:
                modeNameTextView.setText(R.string.read_after_mode);
                startPlayButton.setText(R.string.start_read);
                spelling.setVisibility(View.VISIBLE);
                break;
            case R.id.action_dictate:
                spelling.setVisibility(View.GONE);
                modeNameTextView.setText(R.string.dictate_mode);
                startPlayButton.setText(R.string.start_dictate);
                break;
            case R.id.action_listening:
                modeNameTextView.setText(R.string.listening_mode);
                startPlayButton.setText(R.string.start_listening);
                break;
        }
        // Returns false, so the click is not reported as consumed.
        return false;
    }

    /**
     * Static, so it holds no implicit reference to the activity; it reads and changes the
     * activity's playback fields directly.
     */
    private static class PlayerHandler extends Handler {
        WeakReference<WordPlayerActivity> activityRef;

        PlayerHandler(WordPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final WordPlayerActivity activity = activityRef.get();
            switch (msg.what) {
                case MSG_TIMER_FINISHED:
                    // With repeatTimes 2, the first finish raises repeatCounter to 2 and the same
                    // item plays again; the second resets it to 1 and moves to the next item.
                    if (activity.repeatCounter < activity.repeatTimes) {
                        activity.repeatCounter++;
                    } else {
                        activity.repeatCounter = 1;
                        activity.currentIndex++;
                    }
                    // The counters change in either state, but the next item is shown, or the run
                    // ended, only while playing.
                    if (activity.playState == -1) {
                        if (activity.currentIndex < activity.allWords.size())
                            activity.showCurrentItem();
                        else
                            activity.onPlaybackFinished();
                    }
                    break;
                // audio player callbacks: reveal the meaning in read mode, then wait before moving on
                case Mp3Player.MSG_COMPLETED_LIST:
                case Mp3Player.MSG_COMPLETED_SINGLE:
                    if (activity.modeId == R.id.action_read)
                        activity.showMeaning();
                    // Every mode counts down after the audio, so in listening mode the next item
                    // follows intervalMillis after the sound ends.
                    activity.startCountdown();
                    break;
                default:
                    break;
            }
        }
    }
}
