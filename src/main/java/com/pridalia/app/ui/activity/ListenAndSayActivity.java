/*
 * Lets the learner work through the shared word list, hear each entry, record it for pronunciation
 * scoring, and replay the recording. One state field tracks whether listen, speak or play is
 * running. initView builds the list from app.wordList and the study mode, initListener creates the
 * player and speech evaluator, and initData attaches the row listeners that use them. Speaking
 * checks microphone permission, records to a wav file named after the word, and the evaluator's
 * callbacks write back the word's score. Player completions arrive through a handler that resets
 * the state, and on destroy every word's score and recording path are reset.
 */
package com.pridalia.app.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;

import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.iflytek.cloud.SpeechUtility;
import com.pridalia.app.R;
import com.pridalia.app.adapter.ListenSayListAdapter;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.constant.AppConstants;
import com.pridalia.app.evaluate.EvaluateResultParser;
import com.pridalia.app.evaluate.model.EvaluateSentence;
import com.pridalia.app.evaluate.model.EvaluateWord;
import com.pridalia.app.evaluate.result.EvaluateResult;
import com.pridalia.app.dialog.RecognizerDialog;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.util.PermissionUtils;
import com.pridalia.app.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class ListenAndSayActivity extends BaseActivityWithTitle implements androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback {
    @BindView(R.id.listen_say_list)
    RecyclerView listenSayList;
    List<WordBean> words;
    ListenSayListAdapter adapter;
    Mp3Player player;
    WordBean currentWord;
    /**
     * Row whose recording is being scored. Evaluator callbacks compare it with selectedPosition
     * and update the dialog and word only if the user is still on that row.
     */
    int speakPosition = 0;

    /**
     * Row last tapped in the list, set by the item click listener.
     */
    int selectedPosition = 0;
    RecognizerDialog dialog;
    /**
     * Option states, with 0 meaning idle. The current value is passed to adapter.setOptionState so
     * the row's buttons show what is running.
     */
    private static int stateListen = 1, stateSpeak = 2, statePlay = 3;
    int state;
    /**
     * Static, holding only a weak reference, so queued player messages do not keep the activity
     * alive. Completion of single or list playback resets state to idle and redraws the row
     * buttons.
     */
    private static class MessageHandler extends Handler {
        WeakReference<ListenAndSayActivity> activityRef;

        MessageHandler(ListenAndSayActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ListenAndSayActivity activity = activityRef.get();
            switch (msg.what) {
                case Mp3Player.MSG_COMPLETED_LIST:
                case Mp3Player.MSG_COMPLETED_SINGLE:
                    activity.state = 0;
                    activity.adapter.setOptionState(0);
                    break;
            }
        }
    }
    /**
     * Created during construction on the UI thread, so the handler uses that thread's looper and
     * player messages are handled on the UI thread.
     */
    private Handler handler = new MessageHandler(this);
    /**
     * 读词测评
     */
    private SpeechEvaluator speechRecognizer;
    private String audioPath;
    /**
     * 评测监听接口
     */
    private com.iflytek.cloud.EvaluatorListener evaluatorListener = new com.iflytek.cloud.EvaluatorListener() {

        @Override
        public void onEndOfSpeech() {
            // Switches the dialog to its evaluating view only when the row being scored is still
            // the selected one.
            if (selectedPosition == speakPosition) {
                dialog.showEvaluating();
            }
        }

        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {
            // Only the final result is parsed and stored. Earlier partial results just reach the
            // dismiss and refresh below.
            if (isLast) {
                if (selectedPosition == speakPosition) {
                    ToastUtil.show(result.getResultString());
                    currentWord = words.get(speakPosition);
                    currentWord.setAudioPath(audioPath);
                    String resultString = result.getResultString();
                    // A finished evaluation ends speaking mode, but a listen or play started in
                    // the meantime keeps its state.
                    if (state == stateSpeak) {
                        state = 0;
                    }
                    if(!TextUtils.isEmpty(resultString)) {
                        EvaluateResultParser resultParser = new EvaluateResultParser();
                        EvaluateResult evaluateResult = resultParser.parse(resultString);
                        // A score is stored only when the engine did not reject the input and
                        // reported status "0". Any other outcome sets the score to 0.
                        if(!evaluateResult.rejected&&"0".equals(evaluateResult.statusCode)) {
                            // totalScore is scaled by 20 and truncated to an int, so a total of
                            // 4.5 gives 90.
                            int score = (int) (evaluateResult.totalScore * 20);
                            currentWord.setEvaluatorScore(score);
                            // Counts words with a non-zero errorType across all sentences. Any
                            // count above zero overrides the score to 0, so a non-zero score needs
                            // an error-free reading.
                            int error = 0;
                            for (EvaluateSentence sentence : evaluateResult.sentences) {
                                for (EvaluateWord word : sentence.words) {
                                    if (word.errorType != 0) {
                                        ++error;
                                    }
                                }
                            }
                            if (error > 0) {
                                currentWord.setEvaluatorScore(0);
                            }
                        }else {
                            currentWord.setEvaluatorScore(0);
                        }
                    }
                }
            }
            // On every result callback the dialog is dismissed and the row buttons are redrawn
            // from the current state.
            dialog.dismiss();
            adapter.setOptionState(state);
        }
        @Override
        public void onError(SpeechError error) {
            if (error != null) {
                // evaluation error codes reported by the speech engine
                switch (error.getErrorCode()) {
                    case 11401:
                        ToastUtil.show("ERROR:无语音或音量小");
                        break;
                    case 11402:
                        ToastUtil.show("ERROR:信噪比低或有效语音过短");
                        break;
                    case 11405:
                        ToastUtil.show("ERROR:录音格式有误");
                        break;
                    case 11406:
                        ToastUtil.show("ERROR:其他评测数据异常， 包括错读、 漏读、\n恶意录入、试卷内容等错误");
                        break;
                    case 11408:
                        ToastUtil.show("ERROR:存在未登录词， 即引擎中没有该词语\n的信息");
                        break;
                }
            }
            // Any error ends speaking mode and closes the dialog. A null error or an unlisted code
            // shows no toast but still resets.
            if (state == stateSpeak) {
                state = 0;
            }
            dialog.dismiss();
            adapter.setOptionState(state);
        }
        @Override
        public void onEvent(int volume, int data, int length, Bundle extraParams) {

        }
        @Override
        public void onVolumeChanged(int eventType, byte[] volume) {

        }
        @Override
        public void onBeginOfSpeech() {

        }
    };

    private void initSpeechEngine() {
        // Registers the speech utility and creates the evaluator, then sets English, utf-8 text,
        // the two vad parameters, complete results and wav audio. The category is read_word for
        // study mode 0 and read_sentence otherwise.
        SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
        speechRecognizer = SpeechEvaluator.createEvaluator(this, null);
        speechRecognizer.setParameter("language", "en_us");
        if (app.studyMode==0){
            speechRecognizer.setParameter("category", "read_word");
        }else {
            speechRecognizer.setParameter("category", "read_sentence");
        }
        speechRecognizer.setParameter("text_encoding", "utf-8");
        speechRecognizer.setParameter("vad_bos", "5000");
        speechRecognizer.setParameter("vad_eos", "1800");
        speechRecognizer.setParameter("result_level", "complete");
        speechRecognizer.setParameter("audio_format", "wav");
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        super.onBackPressed();
        finish();
    }

    @Override
    protected void initData() {
        // Every option tap first makes that row's word current, and the speak, listen and play
        // branches all act on it.
        adapter.setOptionClickListener((view, position) -> {
            currentWord = words.get(position);
            switch (view.getId()) {
                case R.id.speak:
                    speakPosition = position;
                    startRecognize();
                    break;
                case R.id.listen:
                    // Listen toggles, so tapping it again stops the player. Starting it stops any
                    // running evaluation. Study mode 0 plays the word's sound file once; other
                    // modes play its example file in list mode.
                    if (state!=stateListen) {
                        if(speechRecognizer.isEvaluating()) {
                            speechRecognizer.stopEvaluating();
                        }
                            state = stateListen;
                            if (app.studyMode==0){
                                String spelling = currentWord.getSoundFile();
                                player.playUrl(Mp3Player.MODE_SINGLE, spelling);
                            }else {
                                String spelling = currentWord.getExampleFile();
                                player.playUrl(Mp3Player.MODE_LIST, spelling);
                            }

                        adapter.setOptionState(state);
                    } else {
                        player.stop();
                        state = 0;
                        adapter.setOptionState(state);
                    }
                    break;
                case R.id.play:
                    // Play toggles the same way and replays the file recorded for this word. Its
                    // path is set when recording starts.
                    if (state!=statePlay)
                    {
                        if(speechRecognizer.isEvaluating()) {
                            speechRecognizer.stopEvaluating();
                        }
                        state = statePlay;
                        player.playFile(currentWord.getAudioPath());
                        adapter.setOptionState(state);
                    } else {
                        player.stop();
                        state = 0;
                        adapter.setOptionState(state);
                    }
                    break;
            }
        });
        adapter.setOnItemClickListener((position, object) -> {
            // Selecting a row resets to idle and highlights it. Evaluator results for a previously
            // recorded row are then skipped by the speakPosition check.
            state = 0;
            selectedPosition = position;
            adapter.setSelectedPosition(position);
            adapter.setOptionState(state);
        });
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.listen_say);
        dialog = new RecognizerDialog(this);
        listenSayList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listenSayList.setItemAnimator(new DefaultItemAnimator());
        adapter = new ListenSayListAdapter();
        listenSayList.setAdapter(adapter);
        // words is the app-wide list object itself, so scores and audio paths written here are
        // shared until onDestroy resets them.
        words = app.wordList;
        adapter.setData(words);
        adapter.setDisplayMode(app.studyMode);
    }


    @Override
    protected void initListener() {
        // The player gets the handler created at construction, so its completion messages reach
        // MessageHandler.
        player = new Mp3Player(this, handler);
        initSpeechEngine();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listen_say;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void showMessage(String s) {

    }


    @Override
    public void showStatus(boolean isSuccess, String tip) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void setPresenter(BasePresenter basePresenter) {

    }

    private void startRecognize() {
        // onDenied gets two permission arrays. If the first permission in
        // PermissionUtils.PERMISSIONS is in the first array, it is requested again; if it is in
        // the second, a settings dialog is shown instead.
        PermissionUtils.checkPermission(this, 0, new PermissionUtils.PermissionCallback() {
            @Override
            public void onDenied(String[] permissions, String[] permissions2) {
                for (String p : permissions) {
                    if (PermissionUtils.PERMISSIONS[0].equals(p)) {
                        PermissionUtils.requestPermission(context, 0);
                    }
                }
                for (String p : permissions2) {
                    if (PermissionUtils.PERMISSIONS[0].equals(p)) {
                        PermissionUtils.showSettingsDialog(context, "该功能需要麦克风权限。请打开该权限。", "去设置", "取消", false);
                    }
                }
            }

            @Override
            public void onGranted() {
                // Tapping speak while already speaking stops the evaluation instead of starting
                // another one.
                if (state!=stateSpeak) {
                    // Stopping playback first keeps the player from sounding during the recording.
                    player.stop();
                    // Each word gets one fixed path of RECORD_PATH + spelling + ".wav"; for
                    // example, spelling apple gives RECORD_PATH + "apple.wav".
                    audioPath = AppConstants.RECORD_PATH + currentWord.getSpelling() + ".wav";
                    currentWord.setAudioPath(audioPath);
                    speechRecognizer.setParameter("ise_audio_path", audioPath);
                    dialog.showRecording();
                    if (app.studyMode==0){
                        // Word mode puts a "[word]" line before the spelling as the text to
                        // evaluate. Sentence mode passes the English example sentence as it is.
                        speechRecognizer.startEvaluating("[word]\n" + currentWord.getSpelling(), null, evaluatorListener);
                    }else {
                        speechRecognizer.startEvaluating(currentWord.getExample_en_US(), null, evaluatorListener);
                    }
                    state = stateSpeak;
                    adapter.setOptionState(state);
                } else {
                    state = 0;
                    if(speechRecognizer.isEvaluating()) {
                        speechRecognizer.stopEvaluating();
                    }
                    adapter.setOptionState(state);
                }
            }

            @Override
            public void onCancel() {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the evaluator, then resets every word in the shared list to score -1 and a null
        // audio path.
        speechRecognizer.destroy();
        for (WordBean word : words) {
            word.setEvaluatorScore(-1);
            word.setAudioPath(null);
        }
    }
}
