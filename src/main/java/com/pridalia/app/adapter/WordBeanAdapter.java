/*
 * Binds a two-level list of practice words in which each word row (type 1) can be expanded to show
 * one recording row (type 2) directly below it, and ties those rows to audio playback, speech
 * recording and scoring. In record mode (app.recordMode == 1), tapping a word row collapses any
 * other expanded word and expands the tapped one. In the other mode, tapping plays the word's
 * sound file instead. Recording goes through SkEgnManager, which reports to a ScoreHandler created
 * for each bound child row. The final score updates the child row, the word row above it and both
 * beans, and is then posted to the server through uploadRecord.
 */
package com.pridalia.app.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.tt.SkEgnManager;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.entity.ExamplesWordsBean;
import com.pridalia.app.entity.RecordingBean;
import com.pridalia.app.entity.SayBean;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Expandable word list: each word item (type 1) expands into a recording child item (type 2).
 */
public class WordBeanAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Position of the word collapsed while another word is being expanded, or 10000 when none was
     * collapsed; the click handler reads it to correct the target position and resets it
     * afterwards.
     */
    private int pendingPosition = 10000;
    private MyApplication app;
    /**
     * One player for the whole adapter, so original sounds and own recordings from every row share
     * its play, pause and completion state.
     */
    private Mp3Player player;
    private RecyclerView recyclerView;
    /**
     * Replaced each time a child row binds, so it holds the handler for the child bound most
     * recently; the record button passes whatever it holds at click time.
     */
    private Handler scoreHandler;
    /**
     * The same list passed to the superclass; child rows find their parent word by index in it.
     */
    private List<MultiItemEntity> items;
    /**
     * Reused for every upload and cleared at the start of each uploadRecord call.
     */
    private HashMap uploadParams = new HashMap();


    /**
     * View type 1 inflates the word layout and type 2 the recording child layout; the player is
     * built from the application's base context.
     */
    public WordBeanAdapter(List<MultiItemEntity> data, MyApplication app, RecyclerView recyclerView) {
        super(data);
        this.items = data;
        this.app = app;
        addItemType(1, R.layout.item_word_bean_layout);
        addItemType(2, R.layout.item_word_bean_child_layout);
        this.recyclerView = recyclerView;
        player=new Mp3Player(app.getBaseContext());
    }

    /**
     * Maps elapsed seconds to a coarse relative-time label by walking fixed thresholds in
     * ascending order and returning the first bucket that matches. For example, 90 s is not under
     * 60 but is under 3600, so it gets the within-an-hour label. 200000 s (about 2.3 days) falls
     * under 3 days. Anything from 180 days on is shown as whole 30-day months, so 16000000 s gives
     * 16000000 / 2592000 = 6 months.
     */
    private String formatElapsed(long sec) {
        if (sec < 60) {
            return "刚刚";
        } else if (sec < 60 * 60) {
            return "1小时内";
        } else if (sec < 3 * 60 * 60) {
            return "3小时内";
        } else if (sec < 12 * 60 * 60) {
            return "12小时内";
        } else if (sec < 24 * 60 * 60) {
            return "24小时内";
        } else if (sec < 3 * 24 * 60 * 60) {
            return "1天前";
        } else if (sec < 7 * 24 * 60 * 60) {
            return "3天前";
        } else if (sec < 15 * 24 * 60 * 60) {
            return "7天前";
        } else if (sec < 30 * 24 * 60 * 60) {
            return "半个月前";
        } else if (sec < 3 * 30 * 24 * 60 * 60) {
            return "1月前";
        } else if (sec < 6 * 30 * 24 * 60 * 60) {
            return "3个月前";
        } else {
            return sec / (30 * 24 * 60 * 60) + "个月前";
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // The view type chooses the cast: type 1 items must be ExamplesWordsBean and type 2 items
        // must be RecordingBean.
        switch (helper.getItemViewType()) {
            case 1:

                ExamplesWordsBean lv0 = (ExamplesWordsBean) item;
                TextView tvScore = helper.getView(R.id.tv_score);
                TextView tvTime = helper.getView(R.id.tv_time);
                View viewUp = helper.getView(R.id.view);
                View viewDown = helper.getView(R.id.view2);

                // The divider changes are posted rather than applied straight away, so they run
                // after the current layout pass. An expanded word hides the upper divider and
                // shows the lower one, while a collapsed word only shows the upper divider again.
                if (app.recordMode == 1) {
                    if (lv0.isExpanded()) {
                        recyclerView.post(() -> {
                            viewUp.setVisibility(View.GONE);
                            viewDown.setVisibility(View.VISIBLE);
                        });
                    } else {
                        recyclerView.post(() -> {
                            viewUp.setVisibility(View.VISIBLE);
                        });
                    }
                }


                // Expand the first item automatically once
                if (app.firstExpanded == 0 && app.recordMode == 1 && helper.getAdapterPosition() == 0) {
                    // Expand and collapse change the item list, and RecyclerView rejects
                    // structural changes while it is computing layout. Both are therefore posted
                    // to run after the pass. The firstExpanded flag is set only on the expand
                    // path, so a row found already expanded gets collapsed and stays eligible for
                    // auto-expansion on a later bind.
                    if (recyclerView.isComputingLayout()) {
                        if (lv0.isExpanded()) {
                            recyclerView.post(() ->
                                    collapse(0)
                            );
                        } else {
                            recyclerView.post(() -> {
                                expand(0);
                                app.firstExpanded = 1;
                            });
                        }
                    }
                }

                if (lv0.getOverall() != null) {
                    // The score is truncated rather than rounded: 59.9 becomes 59, which is shown
                    // in red, while 60.0 and above are shown in green.
                    int score = (int) ((double) lv0.getOverall());
                    if (score < 60) {
                        tvScore.setTextColor(Color.RED);
                    } else {
                        tvScore.setTextColor(Color.parseColor("#06BD7E"));
                    }
                    tvScore.setText(score + "分");
                    tvScore.setVisibility(View.VISIBLE);
                } else {
                    tvScore.setVisibility(View.GONE);
                }


                TextView textWord = helper.getView(R.id.tv_word);
                // For beanType 0 the row shows the spelling at 20sp with the syllable in brackets.
                // Any other beanType uses 16sp and blanks the phonetic view.
                if (app.beanType == 0) {
                    textWord.setTextSize(20f);
                    helper.setText(R.id.tv_word, lv0.getSpelling())
                            .setText(R.id.tv_phonetic_symbol, " [" + lv0.getSyllable() + "]")
                            .setText(R.id.tv_interpretation, lv0.getMeaning());
                } else {
                    textWord.setTextSize(16f);
                    helper.setText(R.id.tv_word, lv0.getSpelling())
                            .setText(R.id.tv_phonetic_symbol, "")
                            .setText(R.id.tv_interpretation, lv0.getMeaning());
                }

                if (lv0.getRecordTime() != null) {
                    long now = System.currentTimeMillis();
                    // recordTime holds epoch milliseconds as a Double. Subtracting it from now and
                    // dividing by 1000 gives the whole seconds passed into formatElapsed; a record
                    // made 5000 ms ago gives 5 s.
                    double recordTime = (Double) lv0.getRecordTime();
                    helper.setText(R.id.tv_time, formatElapsed(((long) (now - recordTime)) / 1000));
                    tvTime.setVisibility(View.VISIBLE);
                } else {
                    tvTime.setVisibility(View.GONE);
                }

                // The display index is one-based and padded to two digits: wordIndex 4 shows "05",
                // and wordIndex 9 shows "10".
                int index = lv0.getWordIndex() + 1;
                if (index < 10) {
                    helper.setText(R.id.tv_index, "0" + index);
                } else {
                    helper.setText(R.id.tv_index, index + "");
                }

                // Outside record mode, score and time are always hidden, overriding what was set
                // above. An expanded word is collapsed, posted after the current layout pass,
                // which removes its recording child from the list.
                if (app.recordMode == 0) {
                    tvScore.setVisibility(View.GONE);
                    tvTime.setVisibility(View.GONE);
                    if (lv0.isExpanded()&&recyclerView.isComputingLayout()) {
                        recyclerView.post(() -> {
                            collapse(helper.getAdapterPosition());
                            tvScore.setVisibility(View.GONE);
                            tvTime.setVisibility(View.GONE);
                        });
                    }
                }


                // The same tap either plays the word's sound (recordMode 0) or toggles expansion
                // (record mode). The position is read at click time through getAdapterPosition, so
                // it reflects any expansions made after this bind.
                helper.setOnClickListener(R.id.relative, v -> {
                    if (app.recordMode == 0) {
                        if (app.beanType == 0) {
                            String path = lv0.getSoundFile();
                            player.playUrl(Mp3Player.MODE_SINGLE,path);
                        } else {
                            String path = lv0.getSoundFile();
                            player.playUrl(Mp3Player.MODE_SINGLE,path);
                        }
                    } else {
                        int pos = helper.getAdapterPosition();
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            // Collapses every other expanded word first, so at most one recording
                            // child is open. pendingPosition records the index of a collapsed
                            // word.
                            for (int i = 0; i < items.size(); i++) {
                                if (items.get(i).getItemType() == 1) {
                                    ExamplesWordsBean words = (ExamplesWordsBean) items.get(i);
                                    if (words.isExpanded() && pos != i) {
                                        pendingPosition = i;
                                        collapse(i);
                                    }
                                }
                            }
                            // Collapsing a word above the tapped one removes its child row and
                            // shifts the tapped word up by one. For example, with word 0 expanded
                            // (child at 1), tapping the word at 3 collapses 0, and the tapped word
                            // moves to 2. Since 3 > 0, expand(2) is called. With no collapse,
                            // pendingPosition stays 10000 and pos is used as is.
                            if (pos > pendingPosition) {
                                expand(pos - 1);
                            } else {
                                expand(pos);
                            }
                            pendingPosition = 10000;
                        }
                    }
                });
                break;
            case 2:
                RecordingBean childBean = (RecordingBean) item;
                // Assumes the parent word sits directly above its recording child, which holds
                // while each expanded word has exactly one child inserted after it.
                ExamplesWordsBean parentBean = (ExamplesWordsBean) items.get(helper.getAdapterPosition() - 1);
                // The handler captures this holder, the context, both beans and the current
                // beanType, which later chooses the upload endpoint.
                scoreHandler = new ScoreHandler(helper, mContext, childBean, app.beanType, parentBean);
                ImageView playOriginalSound = helper.getView(R.id.img_play_original_sound);
                ImageView record = helper.getView(R.id.img_recording);
                TextView playOwnVoice = helper.getView(R.id.img_play_own_voice);
                TextView tvContent = helper.getView(R.id.tv_content);
                VoiceLineView voicLine = helper.getView(R.id.voicLine);
                RelativeLayout relative = helper.getView(R.id.relative);
                // A child without a score counts as 0, so it would use the red styling. The score
                // is captured once here and reused by the listeners below until a new result
                // rebinds them.
                int score;
                if (childBean.getOverall() != null) {
                    score = (int) ((double) childBean.getOverall());
                } else {
                    score = 0;
                }
                // hasRecord is stored as a string and parsed with Boolean.parseBoolean, so only
                // "true" (ignoring case) counts as recorded. With no recording, the own-voice
                // button is greyed out, blanked and disabled.
                if (Boolean.parseBoolean(childBean.getHasRecord())) {
                    playOwnVoice.setBackgroundResource(R.mipmap.list_button_my_green);
                    if (childBean.getOverall() != null) {
                        playOwnVoice.setText(score + "分");
                        if (score < 60) {
                            playOwnVoice.setBackgroundResource(R.mipmap.list_button_my_red);
                        } else {
                            playOwnVoice.setBackgroundResource(R.mipmap.list_button_my_green);
                        }
                        playOwnVoice.setEnabled(true);
                    }
                } else {
                    playOwnVoice.setBackgroundResource(R.mipmap.list_button_my_no);
                    playOwnVoice.setText("");
                    playOwnVoice.setEnabled(false);
                }

                // 0: original sound is playing, 1: own recording is playing
                AtomicInteger state = new AtomicInteger();

                // Because the player is shared, a tap while anything is playing pauses it and
                // resets this button's icon. Otherwise the original audio starts and state is set
                // to 0, so the completion callback knows which button to reset.
                playOriginalSound.setOnClickListener(v -> {
                    if (player.isPlaying()){
                        player.pause();
                        playOriginalSound.setImageResource(R.mipmap.list_button_tone_1);
                    }else {
                        playOriginalSound.setImageResource(R.mipmap.list_button_my_green_2);
                        state.set(0);
                        player.playUrl(Mp3Player.MODE_SINGLE,childBean.getAudio());
                    }
                });

                record.setOnClickListener(v -> {

                    // Without microphone permission, a dialog is shown whose action opens this
                    // app's system settings page, and recording does not start.
                    if (!hasPermission(mContext, Manifest.permission.RECORD_AUDIO)) {
                        DialogUtil.showDialog(mContext, "温馨提示", "您的手机没有麦克风权限，请授予麦克风权限才可以继续学习哦", (dialog, which) -> {
                            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                            mContext.startActivity(localIntent);
                        });
                        return;
                    }
                    // Text with more than one space-separated part is scored as a sentence, for
                    // example "good morning" (two parts) uses sent.eval. A single word uses
                    // word.eval.
                    if (childBean.getWord().split(" ").length > 1) {
                        SkEgnManager.getInstance(mContext).startRecord("sent.eval", childBean.getWord(), "", scoreHandler);
                    } else {
                        SkEgnManager.getInstance(mContext).startRecord("word.eval", childBean.getWord(), "", scoreHandler);
                    }
                    // While recording, the microphone area is swapped for the volume line, and the
                    // prompt tells the user to tap the wave to stop.
                    tvContent.setText("点击波纹，结束录音");
                    relative.setVisibility(View.GONE);
                    voicLine.setVisibility(View.VISIBLE);
                });


                // Tapping the wave restores the microphone view and stops recording; the final
                // score then arrives through the handler as a message without sound intensity.
                voicLine.setOnClickListener(v -> {
                    tvContent.setText("点击话筒，开始录音");
                    relative.setVisibility(View.VISIBLE);
                    voicLine.setVisibility(View.GONE);
                    SkEgnManager.getInstance(mContext).stopRecord();
                });

                // Tapping while anything is playing pauses it and restores the score label and
                // colour. Otherwise the user's recording starts (only if its URL is non-empty),
                // the label is cleared and the "_2" playing background is shown.
                playOwnVoice.setOnClickListener(v -> {
                    if (player.isPlaying()){
                        player.pause();
                        if (score < 60) {
                            playOwnVoice.setBackgroundResource(R.mipmap.list_button_my_red);
                        } else {
                            playOwnVoice.setBackgroundResource(R.mipmap.list_button_my_green);
                        }
                        playOwnVoice.setText(score + "分");
                    }else {
                        String url = childBean.getRecordUrl();
                        if (!TextUtils.isEmpty(url)) {
                            playOwnVoice.setText("");
                            player.playUrl(Mp3Player.MODE_SINGLE,url);
                        }
                        state.set(1);
                        if (score < 60) {
                            playOwnVoice.setBackgroundResource(R.mipmap.list_button_my_red_2);
                        } else {
                            playOwnVoice.setBackgroundResource(R.mipmap.list_button_my_green_2);
                        }
                    }
                });

                // The completion callback is registered on the shared player from whichever child
                // row was bound. It uses state to reset either the original-sound icon (0) or the
                // own-voice score label and colour (1).
                player.setCompletionListener(() -> {
                    if (state.get() == 0){
                        playOriginalSound.setImageResource(R.mipmap.list_button_tone_1);
                    }else {
                        if (score < 60) {
                            playOwnVoice.setBackgroundResource(R.mipmap.list_button_my_red);
                        } else {
                            playOwnVoice.setBackgroundResource(R.mipmap.list_button_my_green);
                        }
                        playOwnVoice.setText(score + "分");
                    }
                });

                break;
        }
    }

    /**
     * Sends the recording URL, word id and overall score, together with the app's programName and
     * userId, as form parameters. evalType 0 posts to the word record endpoint and any other value
     * to the sentence endpoint. Both callbacks only log the result, so a failed upload is not
     * retried and not shown to the user.
     */
    private void uploadRecord(String url, String wordId, String overall,int evalType) {
        uploadParams.clear();
        uploadParams.put("programName", app.programName);
        uploadParams.put("userId", app.userId);
        uploadParams.put("url", url);
        uploadParams.put("wordId", wordId);
        uploadParams.put("overall", overall);
        if (evalType==0){
            HttpClient.post("https://app.learning.example/student/userWordRecord/recordUpload", uploadParams, new StringCallBack() {
                @Override
                public void onFailure(IOException e) {
                    Log.e("============error", e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    Log.e("============response", response);
                }
            });
        }else {
            HttpClient.post("https://app.learning.example/student/sentenceSpeaking/recordUpload", uploadParams, new StringCallBack() {
                @Override
                public void onFailure(IOException e) {
                    Log.e("============error", e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    Log.e("============response", response);
                }
            });
        }
    }


    /**
     * Returns false for a null context instead of checking; otherwise compares
     * ContextCompat.checkSelfPermission against PERMISSION_GRANTED.
     */
    public boolean hasPermission(Context context, String permission) {
        if (context == null)
            return false;
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Receives speech evaluation results: volume updates while recording, then the final score.
     */
    private class ScoreHandler extends Handler {
        /**
         * Held weakly so that a pending evaluation message does not keep the view holder
         * reachable; messages that arrive after it has been collected are dropped.
         */
        WeakReference<BaseViewHolder> holderRef;
        Context context;
        String wordId;
        int evalType;
        RecordingBean recording;
        ExamplesWordsBean example;

        ScoreHandler(BaseViewHolder holder, Context context, RecordingBean bean, int evalType, ExamplesWordsBean example) {
            holderRef = new WeakReference<>(holder);
            this.context = context;
            this.wordId = bean.getWordId();
            this.evalType = evalType;
            this.recording = bean;
            this.example = example;
        }

        @Override
        public void handleMessage(Message msg) {
            BaseViewHolder holder = holderRef.get();
            if (holder == null) {
                return;
            }
            // Only message code 1 is handled. Its obj is a JSON string; an empty string or a null
            // parse result is ignored.
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    SayBean sayBean = new Gson().fromJson(result, SayBean.class);
                    if (sayBean == null) {
                        return;
                    }
                    // A message that carries sound_intensity is an interim volume reading while
                    // recording. The value is truncated and multiplied by 10 for the wave, so 4.7
                    // becomes 40. A message without it is treated as the final result.
                    Object volume = sayBean.getSound_intensity();
                    if (volume != null) {
                        VoiceLineView voicLine = holder.getView(R.id.voicLine);
                        voicLine.setVolume(((int) (double) volume) * 10);
                    } else {
                        // Writes the final score into the child row, using red below 60 and green
                        // otherwise, and enables playback of the user's own voice.
                        int overall = sayBean.getResult().getOverall();
                        TextView playOwnVoice = holder.getView(R.id.img_play_own_voice);
                        ImageView playOriginalSound=holder.getView(R.id.img_play_original_sound);
                        playOwnVoice.setText(overall + "分");
                        if (overall < 60) {
                            playOwnVoice.setBackgroundResource(R.mipmap.list_button_my_red);
                        } else {
                            playOwnVoice.setBackgroundResource(R.mipmap.list_button_my_green);
                        }
                        playOwnVoice.setEnabled(true);
                        // The playback URL is a fixed host followed by the evaluation's record id
                        // and ".mp3". It is stored on the recording bean together with the score
                        // and hasRecord "true". The parent word gets the score and the current
                        // time in milliseconds, so later binds show its score and elapsed time.
                        String url = "http://records.17kouyu.com/" + sayBean.getRecordId() + ".mp3";
                        recording.setRecordUrl(url);
                        recording.setOverall((double) overall);
                        example.setOverall((double)overall);
                        example.setRecordTime((double) System.currentTimeMillis());
                        recording.setHasRecord("true");
                        // If the parent word row is on screen, its score and time views are
                        // updated in place, with the time label from formatElapsed(0). Otherwise
                        // notifyItemChanged rebinds it from the updated bean when it is next
                        // shown.
                        View view = recyclerView.getLayoutManager().findViewByPosition(holder.getAdapterPosition() - 1);
                        if (view != null) {
                            TextView tvScore = view.findViewById(R.id.tv_score);
                            TextView tvTime = view.findViewById(R.id.tv_time);
                            if (tvScore != null) {
                                tvScore.setText(overall + "分");
                                tvTime.setText(formatElapsed(0));
                                tvScore.setVisibility(View.VISIBLE);
                                tvTime.setVisibility(View.VISIBLE);
                            }
                        } else {
                            notifyItemChanged(holder.getAdapterPosition() - 1);
                        }
                        // The score is sent as its integer text, and evalType is the beanType
                        // captured when the handler was created.
                        uploadRecord(url, wordId, overall + "",evalType);

                        // Rebinds both buttons and the completion callback with the new score,
                        // because the listeners set in convert captured the score that was current
                        // at bind time. The own-voice button reads the URL from the bean at tap
                        // time.
                        AtomicInteger state = new AtomicInteger();

                        playOwnVoice.setOnClickListener(v -> {
                            if (player.isPlaying()){
                                player.pause();
                                if (overall < 60) {
                                    playOwnVoice.setBackgroundResource(R.mipmap.list_button_my_red);
                                } else {
                                    playOwnVoice.setBackgroundResource(R.mipmap.list_button_my_green);
                                }
                                playOwnVoice.setText(overall + "分");
                            }else {
                                state.set(1);
                                String url2 = recording.getRecordUrl();
                                if (!TextUtils.isEmpty(url2)) {
                                    playOwnVoice.setText("");
                                    player.playUrl(Mp3Player.MODE_SINGLE,url2);
                                }
                                if (overall < 60) {
                                    playOwnVoice.setBackgroundResource(R.mipmap.list_button_my_red_2);
                                } else {
                                    playOwnVoice.setBackgroundResource(R.mipmap.list_button_my_green_2);
                                }
                            }

                        });

                        playOriginalSound.setOnClickListener(v -> {
                            if (player.isPlaying()){
                                player.pause();
                                playOriginalSound.setImageResource(R.mipmap.list_button_tone_1);
                            }else {
                                playOriginalSound.setImageResource(R.mipmap.list_button_my_green_2);
                                state.set(0);
                                player.playUrl(Mp3Player.MODE_SINGLE,recording.getAudio());
                            }
                        });

                        // Same rule as in convert: state 0 resets the original-sound icon, and any
                        // other value restores the own-voice score label and its red or green
                        // background.
                        player.setCompletionListener(() -> {
                            if (state.get() == 0){
                                playOriginalSound.setImageResource(R.mipmap.list_button_tone_1);
                            }else {
                                if (overall < 60) {
                                    playOwnVoice.setBackgroundResource(R.mipmap.list_button_my_red);
                                } else {
                                    playOwnVoice.setBackgroundResource(R.mipmap.list_button_my_green);
                                }
                                playOwnVoice.setText(overall + "分");
                            }
                        });

                    }
                    break;
            }
        }
    }
}
