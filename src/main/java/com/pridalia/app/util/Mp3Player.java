/*
 * Plays audio files with a MediaPlayer. Remote files are cached under AUDIO_CACHE_PATH, named by
 * the last segment of their URL, and downloaded first when not yet cached. playUrl and playFile
 * set currentPath, and startPlayback resets or recreates the player, prepares it synchronously and
 * starts it. Prepared, completion and load-failure events go to an optional Handler as MSG_* codes
 * chosen by playMode. stop releases the player, and the next playback builds a fresh one through
 * createPlayer.
 */
package com.pridalia.app.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;

import com.pridalia.app.R;
import com.pridalia.app.constant.AppConstants;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;

public class Mp3Player {
    private MediaPlayer mediaPlayer = null;
    private Context context = null;
    /**
     * Optional; when null no events are reported, and a failed download shows a toast instead.
     */
    private Handler handler = null;
    /**
     * The file that the next startPlayback opens; playUrl and playFile both set it.
     */
    private String currentPath = null;

    public static final int MSG_PLAY = 0x9003;
    public static final int MSG_STOP = 0x9008;
    public static final int MSG_COMPLETED_SINGLE = 0X9021;
    public static final int MSG_COMPLETED_LIST = 0X9020;
    public static final int MSG_PREPARED_SINGLE = 0X9022;
    public static final int MSG_PREPARED_LIST = 0X9023;
    public static final int MSG_LOAD_FAILED = 0X4107;


    public static final int MODE_SINGLE = 0X9001;
    public static final int MODE_LIST = 0X9002;
    /**
     * Chooses between the single and list codes the listeners send; it stays 0 until playUrl sets
     * it.
     */
    private int playMode;

    public Mp3Player(Context context) {
        this.context = context;
        createPlayer();
    }

    /** A player that reports to the handler; stop() releases it and the next playback makes a new one. */
    private void createPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            if (handler != null) {
                switch (playMode) {
                    case MODE_SINGLE:
                        handler.sendEmptyMessage(MSG_PREPARED_SINGLE);
                        break;
                    case MODE_LIST:
                        handler.sendEmptyMessage(MSG_PREPARED_LIST);
                        break;
                }
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (handler != null) {
                // Only MODE_SINGLE gets the single code; any other mode, including the unset 0,
                // sends MSG_COMPLETED_LIST.
                if (playMode == MODE_SINGLE) {
                    handler.sendEmptyMessage(MSG_COMPLETED_SINGLE);

                } else {
                    handler.sendEmptyMessage(MSG_COMPLETED_LIST);
                }
            }
        });
    }

    public Mp3Player(Context context, Handler handler) {
        this(context);
        // The listeners read the handler field when an event fires, so setting it after
        // this(context) still takes effect.
        this.handler = handler;
    }

    public void playUrl(int mode, String url) {
        if (url != null) {
            String[] split = url.split("/");
            String audioUrl = split[split.length - 1];
            this.playMode = mode;
            currentPath = AppConstants.AUDIO_CACHE_PATH + audioUrl;
            //判断本地是否有缓存
            if (!FileUtil.isFileExists(currentPath)) {
                //不存在则自动下载并播放
                HttpClient.download(url, new FileCallBack(AppConstants.AUDIO_CACHE_PATH, audioUrl) {

                    @Override
                    public void onResponse(File response) {
                        // Plays whatever currentPath holds when the download finishes.
                        if (response != null) {
                            startPlayback();
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        if (handler != null) {
                            handler.sendEmptyMessage(MSG_LOAD_FAILED);
                        }else {
                            ToastUtil.show(R.string.load_media_fail);
                        }
                    }
                });

            } else {
                //存在则直接播放
                startPlayback();
            }
        }
    }

    /**
     * 获取音频当前播放进度与总时长
     */
    public int[] getProgress() {
        // Returns {position, duration} in milliseconds while playing, and {0, 0} when paused,
        // stopped or released.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            int total = mediaPlayer.getDuration();
            int progress = mediaPlayer.getCurrentPosition();
            return new int[]{progress, total};
        } else {
            return new int[]{0, 0};
        }
    }

    public void playFile(String path) {
        // Ignored while something is playing; playUrl has no such check, because startPlayback
        // resets the player.
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            currentPath = path;
            startPlayback();
        }

    }

    public void resume() {
        // After stop the field is null, so resume does nothing until the next playback.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

    }

    public void stop() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // The released player cannot be reused, so the field is nulled to make startPlayback
            // create a new one.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public boolean isPlaying() {

        if (mediaPlayer != null) {

            return mediaPlayer.isPlaying();
        }
        return false;
    }

    private void startPlayback() {
        try {
            // A new player comes with the handler listeners; an existing one is reset to idle so
            // setDataSource is allowed again.
            if (mediaPlayer == null) {
                createPlayer();
            } else {
                mediaPlayer.pause();
                mediaPlayer.reset();
            }
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                int currentvolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // A muted music stream only triggers a warning; playback still goes ahead.
                if (currentvolume == 0) {
                    ToastUtil.showLong(R.string.please_turn_up_volume);
                }
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(currentPath);
                // prepare blocks the calling thread until the file is ready to play.
                mediaPlayer.prepare();
                mediaPlayer.start();

                if (completionListener != null) {
                    // This replaces the completion listener from createPlayer, so with a callback
                    // set the MSG_COMPLETED codes are no longer sent.
                    mediaPlayer.setOnCompletionListener((mp -> completionListener.onComplete()));
                }

            }
        } catch (Exception e) {
            ToastUtil.show("player====>" + e.getMessage());
            if (mediaPlayer != null) {
                // Reset returns the player to idle so the next call can set a new data source.
                mediaPlayer.reset();
            }
            e.printStackTrace();
        }


    }

    //移动进度
    public void seekTo(int progress) {
        // Seeking is ignored unless the player is currently playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(progress);
        }

    }

    /**
     * 设置播放结束回调
     */
    public void setCompletionListener(CompletionCallback listener) {
        // Applied the next time startPlayback runs, not to a playback already under way.
        this.completionListener = listener;
    }

    CompletionCallback completionListener;

    public interface CompletionCallback {
        void onComplete();
    }
}
