/*
 * Runs a spelling-dictation session: it fetches one word at a time from a server, shows the word's
 * meaning and progress counts, and checks what the user types against the spelling. A small state
 * machine in nextButtonStatus decides what the next button or the keyboard's Done key does: check
 * the answer, switch to copy mode after a miss, or save the result and fetch the next word. Server
 * calls are asynchronous POSTs whose callbacks drive the screen through loadingLayout, and every
 * failure page offers a retry of the same call. allowBack decides whether leaving needs a
 * confirmation and an exit call to the server. Word audio plays through Mp3Player, which reports
 * completion and failure back over the event bus.
 */
package com.pridalia.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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
import com.pridalia.app.utils.ActivityUtil;
import com.pridalia.app.utils.AppLog;
import com.pridalia.app.utils.DialogUtil;
import com.pridalia.app.utils.Mp3Player;
import com.pridalia.app.utils.ToastUtil;
import com.pridalia.app.view.CustomDialog;
import com.pridalia.app.view.LoadingLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Views and click handlers are bound by the annotation processor, so the generated subclass with a
 * trailing underscore is the class that actually gets started.
 */
@EActivity(R.layout.activity_old_smart_dictate)
public class ActivityWordDictate extends ActivityBase {
    private static final String URL = "http://www.dictation.example/InitStudy/servlet/com.init.androidApp.servlet.WordBuilderHTTP";

    /**
     * These are the three values of nextButtonStatus. The field's default of 0 matches none of
     * them, so judgeNextStep ignores presses until the first word has loaded.
     */
    private final static int CMD_INPUT_COMPLETE = 1;
    private final static int CMD_EXCUTE_COPY = 2;
    private final static int CMD_GET_NEXT_WORD = 3;

    @ViewById
    LinearLayout backLayout;
    @ViewById
    TextView titleTextView, syllableTextView, statusTextView, spellingTextView, rateTextView, droppedTextView, reviewedTextView,
            learnedTextView, meaningTextView, flagTextView;

    @ViewById
    Button speakerButton, nextStepButton;

    @ViewById
    EditText inputEditText;
    @ViewById
    ProgressBar intensityProgressBar;

    @ViewById
    LoadingLayout loadingLayout;

    /**
     * Set to CMD_INPUT_COMPLETE by showInitWordInfo and executeCopy, to CMD_GET_NEXT_WORD by a
     * correct check, and to CMD_EXCUTE_COPY by a wrong one.
     */
    private int nextButtonStatus;

    private Mp3Player player;

    /**
     * canSoundPlay becomes true only after a wrong answer and is cleared for each new word, so the
     * speaker button does nothing before the first miss. contrast marks copy mode, where the
     * watcher recolours the spelling as the user types and a later correct answer keeps the
     * earlier initresp.
     */
    private boolean canSoundPlay, contrast = false;

    /**
     * Set to true only in the failure paths of saving and exiting, and cleared whenever a new word
     * is shown.
     */
    private boolean allowBack; // 是否允许退出

    /**
     * initresp and confirmresp are the answers sent by saveCurrentStatus. memcurve, totallearned
     * and totaldropped arrive as strings and are converted to int where they are displayed or
     * summed.
     */
    private String spelling, wordMeaning, memcurve, wordSoundUrl, reviewed, inputWord, initresp, confirmresp, totallearned, totaldropped;
    private int learned, dropped, totalWords, haveLearned;

    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;

    /**
     * A response containing this exact text is treated as the end of the word list instead of
     * being parsed. The match is on the raw text, so the spacing must be exactly as written.
     */
    private static final String NOTICE = "\"success\":false";


    /**
     * Registered by executeCopy, it acts only while contrast is true and re-runs contrastWord on
     * every edit, so mistakes turn red while the user copies the word.
     */
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (contrast) {
                contrastWord(spelling, s.toString());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Runs once the views are bound: it creates the player, starts the first word request and
     * opens the keyboard, while the next button stays inert until that request succeeds.
     */
    @AfterViews
    void init() {
        titleTextView.setText(R.string.smart_dictate);
        player = new Mp3Player(this);
        getNextWord();
        setEditTextAction();
    }

    @Click(R.id.backLayout)
    void confirmExitLearn() {
        exitActivity();
    }

    @Click(R.id.speakerButton)
    void playSound() {
        // The speaker only works after a miss has enabled it for the current word.
        if (canSoundPlay) {
            playWordSound();
        }
    }

    @Click(R.id.nextStepButton)
    void nextButtonClicked() {
        judgeNextStep();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bus subscription lives only between resume and pause, so playback events posted
        // while the activity is paused reach no handler here.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onPlayCompeleted(PlayCompletionEvent event) {
        // Both bus handlers restore the idle speaker image that playWordSound swapped for the
        // playing one.
        speakerButton.setBackgroundResource(R.drawable.boyin);
    }

    @Subscribe
    public void onPlayFailed(PlayFailedEvent event) {
        ToastUtil.showShortToast(this, R.string.play_sound_fail);
        speakerButton.setBackgroundResource(R.drawable.boyin);
    }

    //设置键盘回车事件
    private void setEditTextAction() {
        // Focus must be on the field before the keyboard toggle, so the keyboard opens for this
        // input.
        inputEditText.requestFocus();
        //设置打开键盘
        InputMethodManager imm = (InputMethodManager) inputEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        //监听键盘回车事件
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key does the same as the next button. Returning true consumes it, and
                // any other editor action returns false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    judgeNextStep();
                    return true;
                }
                return false;
            }
        });
    }

    private void judgeNextStep() {
        // Each press moves the session one step, based on the state left by the previous step.
        switch (nextButtonStatus) {
            case CMD_INPUT_COMPLETE:
                executeCheck();
                break;
            case CMD_EXCUTE_COPY:
                executeCopy();
                break;
            case CMD_GET_NEXT_WORD:
                saveCurrentStatus();
                break;
            default:
                break;
        }
    }

    /**
     * Resets per-word state after getNextWord has parsed a word: checking mode, sound disabled,
     * copy mode off, empty input and spelling, and a hidden right/wrong flag.
     */
    private void showInitWordInfo() {
        // A new word means leaving should once more ask for confirmation and notify the server.
        allowBack = false;
        loadingLayout.dismiss();
        contrast = false;
        canSoundPlay = false;
        nextButtonStatus = CMD_INPUT_COMPLETE;
        statusTextView.setText("默写");
        meaningTextView.setText(wordMeaning);
        speakerButton.setBackgroundResource(R.drawable.boyingray);
        // memcurve comes as a string and is parsed here to drive the intensity bar.
        intensityProgressBar.setProgress(Integer.valueOf(memcurve));
        learnedTextView.setText("生词: " + learned);
        droppedTextView.setText("熟词: " + dropped);
        reviewedTextView.setText("复习: " + reviewed);
        // For example, haveLearned 15 and totalWords 40 display as "15/40".
        rateTextView.setText("进度: " + String.valueOf(haveLearned) + "/" + totalWords);
        spellingTextView.setText("");
        inputEditText.setText("");
        flagTextView.setVisibility(View.INVISIBLE);
    }

    //提示进入单元测试
    private void gotoUnitTest() {
        // Both choices first tell the server the session is ending. Confirm also sets the quiz
        // mode on app and starts the quiz screen without waiting for that exit request.
        DialogUtil.showCustomDialog(this, R.string.prompt, R.string.unit_test, R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                exitLearnProcess();
                app.testType = UNIT_QUIZ;
                app.quizType = DICTATE_TEST;
                ActivityUtil.justStartActivity(ActivityWordDictate.this, ActivityWordQuiz_.class);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                exitLearnProcess();
            }
        });
    }

    //获取下一个单词
    void getNextWord() {
        // Asks the server for the next word of the current unit; the reply either marks the end of
        // the list or carries the word, its audio and the counters.
        loadingLayout.showLoadingPage(R.string.getting_word);
        RequestParams params = new RequestParams();
        params.addBodyParameter("cmd", "next");
        params.addBodyParameter("userId", app.userId);
        params.addBodyParameter("program", app.programName);
        params.addBodyParameter("unit_name", app.unitName);
        if (app.learn_type.equals("2")) {
            params.addBodyParameter("unit_name", app.unitName);
        }
        params.addBodyParameter("learning_type", app.learn_type);
        params.addBodyParameter("device", app.device);
        AppLog.info(getClass(), app.device);
        utils.send(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // The retry repeats the whole request with the same parameters.
                loadingLayout.showFailedPage(R.string.get_word_failed, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getNextWord();
                    }
                });
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                AppLog.info(getClass(), arg0.result);
                // End of the word list, so the session ends instead of showing a word.
                if (arg0.result.contains(NOTICE)) {
                    loadingLayout.showInfoPage(R.string.review_complete);
                    // Learn type "3" only gets a notice whose button exits. Any other type is
                    // offered the unit test.
                    if (app.learn_type.equals("3")) {
                        new CustomDialog.Builder(ActivityWordDictate.this).setTitle(R.string.prompt)
                                .setMessage(R.string.review_complete).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                exitLearnProcess();
                            }
                        }).create().show();
                    } else {
                        gotoUnitTest();
                    }
                } else {
                    try {
                        JSONObject mJsonObject = JSON.parseObject(arg0.result);

                        spelling = mJsonObject.getString("spelling");
                        Log.i("spelling:", spelling);
                        wordMeaning = mJsonObject.getString("meaning2");

                        wordSoundUrl = mJsonObject.getString("soundfile");
                        memcurve = mJsonObject.getString("memcurve");
                        learned = mJsonObject.getIntValue("learned");
                        dropped = mJsonObject.getIntValue("wordsdropped");
                        totallearned = mJsonObject.getString("totalLearned");
                        totaldropped = mJsonObject.getString("totalDropped");
                        reviewed = mJsonObject.getString("reviewed");
                        totalWords = mJsonObject.getIntValue("totalWords");
                        // The progress numerator counts both kinds of words, so totalLearned "12"
                        // and totalDropped "3" give 15.
                        haveLearned = Integer.valueOf(totallearned) + Integer.valueOf(totaldropped);
                        showInitWordInfo();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Reports the answers for the word just finished. Only a reply with success true moves on, by
     * fetching the next word. learning_type is always sent as "2" here, whatever app.learn_type
     * holds.
     */
    private void saveCurrentStatus() {
        loadingLayout.showLoadingPage(R.string.saving);
        RequestParams params = new RequestParams();
        params.addBodyParameter("cmd", "saveCurrentStatus");
        params.addBodyParameter("userId", app.userId);
        params.addBodyParameter("program", app.programName);
        params.addBodyParameter("initresp", initresp);
        params.addBodyParameter("confirmresp", confirmresp);
        params.addBodyParameter("learning_type", "2");
        params.addBodyParameter("device", app.device);
        utils.send(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // A network failure offers a retry but leaves allowBack unchanged, unlike the
                // rejected or unparsable replies below.
                loadingLayout.showFailedPage(R.string.commit_failed, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveCurrentStatus();
                    }
                });
                AppLog.error(getClass(), arg1);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    JSONObject mJsonObject = JSON.parseObject(arg0.result);
                    boolean success = mJsonObject.getBoolean("success");
                    if (success) {
                        getNextWord();
                    } else {
                        // When the server rejects the save, back may leave without confirmation
                        // and the failure page offers a retry.
                        allowBack = true;
                        loadingLayout.showFailedPage(R.string.commit_failed, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                saveCurrentStatus();
                            }
                        });
                        AppLog.error(getClass(), "fail");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparsable reply is handled the same way as a rejected save.
                    allowBack = true;
                    loadingLayout.showFailedPage(R.string.commit_failed, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveCurrentStatus();
                        }
                    });
                }
            }
        });
    }

    private void showCorrectWordInfo() {
        // Only reveals the flag; executeCheck chooses its tick or cross image.
        flagTextView.setVisibility(View.VISIBLE);
    }

    //检测单词输入是否正确
    private void executeCheck() {
        // Input is trimmed, so spaces alone count as empty; empty input only shows a toast and
        // leaves the state unchanged.
        inputWord = inputEditText.getText().toString().trim();
        if (TextUtils.isEmpty(inputWord)) {
            ToastUtil.showShortToast(this, R.string.input_please);
        } else {
            statusTextView.setText("对比");
            // The comparison is exact and case-sensitive, so "Apple" typed for "apple" is wrong.
            contrastWord(spelling, inputWord);
            showCorrectWordInfo();
            if (spelling.equals(inputWord)) {
                flagTextView.setBackgroundResource(R.drawable.dui);
                spellingTextView.setText(spelling);
                nextButtonStatus = CMD_GET_NEXT_WORD;
                // On a first attempt contrast is false, giving "yes". After a miss and copy mode,
                // contrast is true, so the "no" from the miss is kept and the server receives
                // initresp "no" with confirmresp "right".
                initresp = contrast ? initresp : "yes";
                confirmresp = "right";
            } else {
                flagTextView.setBackgroundResource(R.drawable.cuo);
                initresp = "no";
                confirmresp = "wrong";
                // A miss enables the speaker, plays the pronunciation straight away, and makes the
                // next press enter copy mode.
                canSoundPlay = true;
                playWordSound();
                nextButtonStatus = CMD_EXCUTE_COPY;
            }
        }
    }


    private void playWordSound() {
        // The permission request is asynchronous, so the download below starts at once whatever
        // the user answers.
        checkPermissions();//写文件权限处理
        speakerButton.setBackgroundResource(R.drawable.play);
        player.downAndPlaySound(0, wordSoundUrl, this);
    }

    //对比单词，错误或缺少的字母红字显示；输入长于单词时原样显示单词
    private void contrastWord(String spelling, String inputWord) {
        char[] words = spelling.toCharArray();
        char cs[] = inputWord.toCharArray();
        SpannableStringBuilder builder = new SpannableStringBuilder(spelling);
        // An input longer than the spelling shows the spelling uncoloured, so extra trailing
        // letters are never marked.
        if (cs.length <= words.length) {
            // For spelling "apple" and input "apx", index 2 turns red in the per-letter branch,
            // and indexes 3 and 4 each colour the range 3 to 5, so "le" is red as missing.
            for (int i = 0; i < words.length; i++) {
                if (i < cs.length) {
                    if (cs[i] != words[i]) {
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                        builder.setSpan(redSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                } else {
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                    builder.setSpan(redSpan, cs.length, words.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            spellingTextView.setText(builder);
        } else {
            spellingTextView.setText(spelling);
        }
    }

    /**
     * Shows the correct spelling, clears the input and enters copy mode. The next press runs
     * executeCheck again, which scores the copied text like a normal answer.
     */
    private void executeCopy() {
        nextButtonStatus = CMD_INPUT_COMPLETE;
        statusTextView.setText("抄写");
        inputEditText.setText("");
        spellingTextView.setText(spelling);
        flagTextView.setVisibility(View.INVISIBLE);
        contrast = true;
        // The watcher stays attached afterwards and falls silent only when showInitWordInfo resets
        // contrast for the next word.
        inputEditText.addTextChangedListener(watcher);
    }

    //退出时通知服务器
    void exitLearnProcess() {
        // Tells the server the session is over. The activity finishes with RESULT_OK only when the
        // reply has success true.
        loadingLayout.showLoadingPage(R.string.saving);
        RequestParams params = new RequestParams();
        params.addBodyParameter("cmd", "exit");
        params.addBodyParameter("userId", app.userId);
        params.addBodyParameter("program", app.programName);
        params.addBodyParameter("unit_name", app.unitName);
        Log.i("info", app.userId);
        Log.i("info", app.programName);
        Log.i("info", app.unitName);
        utils.send(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Log.e("code", arg0.getExceptionCode() + "");
                // Any failure sets allowBack, so a later back press leaves without contacting the
                // server again.
                allowBack = true;
                loadingLayout.showFailedPage(R.string.commit_failed, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitLearnProcess();
                    }
                });
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    JSONObject mJsonObject = JSON.parseObject(arg0.result);
                    boolean success = mJsonObject.getBoolean("success");
                    if (success) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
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

    private void confirmExit() {
        // Confirm sends the exit request, and continue only closes the dialog so the session goes
        // on.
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
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the same check as the on-screen back control.
        exitActivity();
    }

    private void exitActivity() {
        // Once a save or exit has failed, back finishes at once; otherwise the user must confirm
        // and the server is notified.
        if (allowBack) {
            setResult(RESULT_OK);
            finish();
        } else {
            confirmExit();
        }
    }

    public void checkPermissions() {
        // Does nothing when the permission is already granted.
        int writeExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            // If the user refused before, a rationale dialog is shown first and the request is
            // made from its button; otherwise the request is made directly.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new CustomDialog.Builder(this).setTitle(R.string.prompt)
                        .setMessage(R.string.need_storage).setPositiveButton(R.string.i_know, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(ActivityWordDictate.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                        dialog.dismiss();
                    }
                }).create().show();
            } else {
                //请求权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            // The result only produces a toast, and playback is not retried. An empty
            // grantResults, as when the request is cancelled, counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showShortToast(this, R.string.normal);
            } else {
                ToastUtil.showShortToast(this, R.string.get_permission_fail);
            }
        } else {
            // Other request codes are passed to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
