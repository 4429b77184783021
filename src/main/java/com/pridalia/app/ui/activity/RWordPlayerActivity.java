/*
 * Plays through a word list one word at a time. Each word slides in with an animation and its
 * sound plays; when the sound completes the meaning appears, and a countdown then moves on to the
 * next word or repeats the current one. Click handlers and a Handler share the index, repeat
 * counter and play state; the handler receives both the countdown's finish message and the
 * player's completion message. Each new furthest index posts learned progress to the server unless
 * the launching bundle marks the unit submitted. Leaving is refused while a save request is still
 * pending.
 */
package com.pridalia.app.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.dialog.WordPlaySettingPop;
import com.pridalia.app.listener.TimerListener;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.util.NumberFormatUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.timer.CountDownHelper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RWordPlayerActivity extends BaseActivity {


  /**
   * Message code posted when the countdown finishes; PlayHandler treats it as "repeat or advance".
   */
  private static final int MSG_NEXT_PLAY = 0;
  @BindView(R.id.syllable)
  TextView syllable;

  @BindView(R.id.spelling)
  TextView spelling;

  @BindView(R.id.meaning)
  TextView meaning;

  @BindView(R.id.followLayout)
  RelativeLayout followLayout;

  @BindView(R.id.order)
  AppCompatImageButton order;

  @BindView(R.id.play)
  AppCompatImageButton play;

  @BindView(R.id.bg)
  ImageView bg;


  @BindView(R.id.title)
  AppCompatTextView title;

  @BindView(R.id.progressBar)
  ProgressBar progressBar;

  @BindView(R.id.learnWord)
  TextView learnWord;

  @BindView(R.id.totalWord)
  TextView totalWord;


  /**
   * Unshuffled copy of the words. playWords is rebuilt from it when order is switched back, and
   * its size is both the end-of-list bound and the progress maximum.
   */
  private List<WordBean> allWords = new ArrayList<>();
  /**
   * The order actually played: the same elements as allWords, shuffled in place when random order
   * is chosen.
   */
  private List<WordBean> playWords;
  private CountDownHelper timer;
  /**
   * Countdown length between a word's meaning appearing and the next step. The settings popup
   * replaces it with speed seconds, e.g. speed 3 gives 3000 ms.
   */
  private long intervalMillis = 5000;


  private Animation followAnimation;
  // -1 while playing, 1 while paused
  private int playState = 1;
  // 1 in original order, -1 shuffled
  private int orderState = 1;
  /**
   * How many times each word plays before moving on, set from the settings popup; repeatIndex
   * counts from 1 up to it.
   */
  private int repeatCount = 1;
  private int repeatIndex = 1;
  private WordPlaySettingPop settingPop;

  Bundle arguments;
  private Mp3Player player;

  /**
   * Index into playWords of the word on screen. PlayHandler can push it up to the list size at the
   * end of the list.
   */
  private int currentIndex;

  /**
   * Furthest index reached so far. It only increases, and each increase triggers saveProgress.
   */
  int learnedCount;
  /**
   * Cleared once learnedCount reaches the full list size, after which saveProgress sends nothing.
   */
  boolean finishedFlag = true;
  /**
   * False while a save request is in flight; exitOrSave refuses to finish until a callback sets it
   * back.
   */
  boolean saveDone = true;
  /**
   * Created with the activity, so messages are delivered on the thread that constructed it; the
   * handler holds the activity only weakly.
   */
  private Handler handler = new PlayHandler(this);

  @Override
  protected void initView() {
    timer = new CountDownHelper();

    arguments = getIntent().getExtras();
    settingPop = new WordPlaySettingPop(this);
    settingPop.updateButtonIcons(1);
    bg.setBackgroundResource(R.mipmap.red_word_player_bg);
  }

  @Override
  public void onBackPressed() {
    exitOrSave();
  }

  @OnClick({R.id.back, R.id.order, R.id.play, R.id.more, R.id.last, R.id.next})
  @Override
  public void onClick(View v) {
    switch (v.getId()) {

      case R.id.back:
        exitOrSave();
        break;
      case R.id.order:
        toggleOrder();
        break;
      case R.id.play:
        // Negating flips between 1 and -1, and togglePlay then acts on the new value; e.g.
        // pressing while playing (-1) sets 1 and pauses.
        playState = 0 - playState;
        togglePlay();
        break;
      case R.id.more:
        settingPop.showAtLocation(play, Gravity.BOTTOM, 0, 0);
        break;
      case R.id.last:
        playLast();
        break;
      case R.id.next:
        playNext();
        break;

    }

  }

  @Override
  protected void initData() {
    timer.setTimerListener(new TimerListener() {
      @Override
      public void onTick(long millisUntilFinished) {
      }

      @Override
      public void onFinish() {
        // Timer completion goes through the handler, which advances or repeats the word.
        handler.sendEmptyMessage(MSG_NEXT_PLAY);
      }
    });
    settingPop.setListener(new WordPlaySettingPop.PlaySettingListener() {
      @Override
      public void onSpeedChanged(int speed) {
        // Seconds to milliseconds. It takes effect the next time startTimer runs, not on a
        // countdown already running.
        intervalMillis = speed * 1000;
      }

      @Override
      public void onRepeatChanged(int repeat) {
        repeatCount = repeat;
      }
    });

    followAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        // Text is set at animation start so the new word slides in already shown, while the
        // meaning stays blank until the sound finishes.
        spelling.setText(playWords.get(currentIndex).getSpelling());
        syllable.setText(String.format("[%s]", playWords.get(currentIndex).getSyllable()));
        meaning.setText(null);
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // Sound starts only after the slide-in ends. Its completion message then reveals the
        // meaning and starts the countdown.
        playSound();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });

  }

  /**
   * Acts on the state the caller already flipped. 1 pauses the player and shows the paused icon;
   * -1 resumes by showing the current word again, which restarts its animation and sound.
   */
  void togglePlay() {
    if (playState == 1) {
      play.setImageResource(R.mipmap.play_pause);
      player.pause();
    } else {
      pausePlay();
    }

  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_red_word_player;
  }

  @Override
  protected void widgetClick(View v) {

  }

  @Override
  protected void initListener() {
    title.setText(R.string.word_player);
    // Copies the list that the launching screen put in app.wordList, so later changes to that
    // field do not affect this screen.
    allWords.addAll(app.wordList);
    playWords = new ArrayList<>();
    playWords.addAll(allWords);

    totalWord.setText(NumberFormatUtil.format(allWords.size()));
    progressBar.setMax(allWords.size());
    followAnimation = AnimationUtils.loadAnimation(this, R.anim.word_player_up);
    // The player reports sound completion through this handler as MSG_COMPLETED_SINGLE.
    player = new Mp3Player(this, handler);


  }

  @Override
  protected void bindPresenter(BasePresenter presenter) {

  }

  @Override
  public void showToast(String msg) {

  }

  @Override
  public void onResult(boolean success, String msg) {

  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  private void showMeaning() {
    meaning.setText(playWords.get(currentIndex).getMeaning());
  }

  void playNext() {
    // Skipping stops at the last word; the end of the list is reached through the countdown.
    if (currentIndex < playWords.size() - 1) {
      // Skipping while paused switches to playing, so the new word is animated and voiced at once.
      if (playState == 1) {
        playState = -1;
        play.setImageResource(R.mipmap.play);
      }
      repeatIndex = 1;
      // The pending countdown is cancelled so its finish message cannot advance the index a second
      // time.
      timer.cancel();
      currentIndex++;
      showCurrentWord();
    }
  }

  void playLast() {
    // Going back never lowers learnedCount, so no save is sent.
    if (currentIndex > 0) {
      if (playState == 1) {
        playState = -1;
        play.setImageResource(R.mipmap.play);
      }
      repeatIndex = 1;
      currentIndex--;
      timer.cancel();
      showCurrentWord();
    }
  }

  /**
   * Used both to resume and to restart display after an order change; it always forces the playing
   * state.
   */
  void pausePlay() {
    playState = -1;
    play.setImageResource(R.mipmap.play);
    showCurrentWord();
  }

  private void playSound() {
    // The number tells the player which sound request this is; the matching completion comes back
    // to the handler as message Mp3Player.MSG_COMPLETED_SINGLE.
    player.playUrl(Mp3Player.MODE_SINGLE, playWords.get(currentIndex).getSoundFile());
  }

  private void startTimer() {
    // Counts down intervalMillis with a one-second tick; onTick does nothing, so only onFinish
    // matters.
    timer.setTime(intervalMillis, 1000);
    timer.start();
  }

  /**
   * Switching order always restarts from the first word in the playing state. Switching back to
   * in-order rebuilds playWords from allWords rather than undoing the shuffle.
   */
  void toggleOrder() {
    orderState = 0 - orderState;
    if (orderState == 1) {
      order.setImageResource(R.drawable.select_order_by_player);
      playWords.clear();
      playWords.addAll(allWords);
    } else {
      order.setImageResource(R.drawable.select_order_random_player);
      Collections.shuffle(playWords);
    }
    currentIndex = 0;
    timer.cancel();
    pausePlay();
  }

  private void showCurrentWord() {
    // The index can equal the list size after the final advance, in which case nothing is shown.
    if (currentIndex < playWords.size()) {
      updateProgress();
      followLayout.startAnimation(followAnimation);

      // Example: moving from index 2 to 3 with learnedCount 2 raises it to 3 and saves; revisiting
      // index 1 later saves nothing.
      if (currentIndex > learnedCount) {
        learnedCount = currentIndex;
        saveProgress();
      }

    }
  }

  private void saveProgress() {
    // Without launch extras there is no level or unit, so progress is never saved.
    if (arguments != null) {
      String level = arguments.getString("level");
      String unit = arguments.getString("unit");
      boolean submit = arguments.getBoolean("submit");
      // A submitted unit is never saved, and once finishedFlag is cleared no further saves are
      // sent.
      if (finishedFlag && !submit) {
        // Only the end-of-list path in PlayHandler makes learnedCount reach the list size. It is
        // capped there and the unit is marked finished, so this is the last save.
        if (learnedCount >= allWords.size()) {
          learnedCount = allWords.size();
          finishedFlag = false;
        }
        // extras is reused for every save, so it is cleared first to drop keys from earlier
        // requests.
        extras.clear();
        extras.put("learned", String.valueOf(learnedCount));
        extras.put("programName", level);
        extras.put("unitName", unit);
        // Both callbacks reset saveDone, so a failed save does not block leaving.
        saveDone = false;
        HttpClient.post("https://api.example/app/hcc/savePreviewProgress", extras, new ResponseTCallBack<BaseInfo>() {
          @Override
          protected void onSuccess(BaseInfo baseInfo) {

            saveDone = true;

          }

          @Override
          public void onFailure(IOException e) {
            saveDone = true;
          }
        });
      }
    }
  }


  private void updateProgress() {
    // The shown count is one-based: index 0 shows 1.
    learnWord.setText(NumberFormatUtil.format(currentIndex + 1));
    progressBar.setProgress(currentIndex + 1);
  }

  private void exitOrSave() {
    // Sound is stopped even when leaving is refused.
    player.stop();
    if (saveDone) {
      finish();
    } else {
      ToastUtil.show(R.string.save_progress);
    }

  }

  private static class PlayHandler extends Handler {
    WeakReference<RWordPlayerActivity> activityRef;

    PlayHandler(RWordPlayerActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      RWordPlayerActivity activity = activityRef.get();

      switch (msg.what) {
        case MSG_NEXT_PLAY:
          // With repeatCount 3, the first two finishes keep the same index and the third advances
          // it, resetting repeatIndex to 1.
          if (activity.repeatIndex < activity.repeatCount) {
            activity.repeatIndex++;
          } else {
            activity.repeatIndex = 1;
            activity.currentIndex++;
          }

          // Words advance only while playing; when paused the index still moves but nothing is
          // shown until the next user action, though reaching the end is still handled.
          if (activity.playState == -1 || activity.currentIndex >= activity.allWords.size()) {
            if (activity.currentIndex < activity.allWords.size()) {
              activity.showCurrentWord();
            } else {
              // Setting learnedCount to the list size lets saveProgress send the final count and
              // clear finishedFlag.
              activity.learnedCount = activity.currentIndex;
              activity.saveProgress();
              // Setting 1 and then calling togglePlay pauses the player and shows the paused icon.
              activity.playState = 1;
              activity.togglePlay();
              activity.showToastRes(R.string.play_over);

            }
          }

          break;

        // sent by the player once the word's sound has played
        case Mp3Player.MSG_COMPLETED_SINGLE:
          // The meaning appears only after the sound, and then the countdown to the next step
          // starts.
          activity.showMeaning();
          activity.startTimer();
          break;
        default:
          break;
      }
    }
  }

}
