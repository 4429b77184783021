/*
 * Runs a word dictation and spelling drill against a remote servlet, one word at a time. Each word
 * is fetched with cmd "next" and shown with its sound, stats and progress. The user's typed answer
 * is checked, and a wrong answer forces a copy round with live letter highlighting. The result is
 * posted with cmd "saveCurrentStatus", which on success fetches the next word. nextButtonStatus is
 * a small state machine shared by the button and the keyboard Done key, and allowBack decides
 * whether leaving needs a confirmed "exit" call to the server first.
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
import android.widget.TextView.OnEditorActionListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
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

@EActivity(R.layout.activity_old_smart_spell)
public class ActivityWordSpell extends ActivityBase{
	
	/**
	 * Review completion is detected by a plain substring match on the raw response text, before
	 * any JSON parsing, so the match depends on the server writing the field with exactly this
	 * spacing.
	 */
	private static final String NOTICE = "\"success\":false";
	/**
	 * Single endpoint for every request; the operation is chosen by the "cmd" body parameter.
	 */
	private static final String URL = "http://www.spellapp.example/InitStudy/servlet/com.init.androidApp.servlet.WordBuilderHTTP";
	/**
	 * Values stored in nextButtonStatus; judgeNextStep dispatches on them, and the initial value 0
	 * matches none, so presses do nothing until showBasicInfo sets CMD_INPUT_COMPLETE.
	 */
	private static final int CMD_INPUT_COMPLETE = 0x001;  //输入完毕
	private static final int CMD_EXCUTE_COPY = 0x002;  //执行抄写
	private static final int CMD_GET_NEXT_WORD = 0x003;  //取下一个词
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
	
	@ViewById
	LinearLayout backLayout;
	@ViewById
	TextView titleTextView,statusTextView, learnedTextView, reviewedTextView;
	@ViewById
	TextView spellTextView, rateTextView;
	@ViewById
	TextView syllableTextView, meaningTextView;
	@ViewById
	TextView droppedTextView, flagTextView;
	@ViewById
	LoadingLayout loadingLayout;
 	@ViewById
	Button wordSpeakerButton;
	@ViewById
	Button nextStepButton;
	@ViewById
	EditText inputEditText;
	@ViewById
	ProgressBar intensityProgressBar;
	
	/**
	 * Holds one of the CMD_ constants and is rewritten by showBasicInfo, executeCheck and
	 * executeCopy as the word moves through input, check, copy and save.
	 */
	private int nextButtonStatus;
	/**
	 * haveLearned is derived, not read: totalLearned plus totalDropped from the server, used only
	 * for the progress label.
	 */
	private int haveLearned, learned, dropped, totalWords;
	/**
	 * allowBack starts false and is set true only after a failed save or exit, so back then
	 * finishes at once instead of asking to confirm. contrast is true only during a copy round and
	 * turns on live highlighting and the "no" first response.
	 */
	private boolean allowBack, contrast = false;
	/**
	 * initresp and confirmresp are filled by executeCheck and sent by saveCurrentStatus, so a save
	 * must follow a check for the current word.
	 */
	private String wordSoundUrl, wordMeaning, memcurve, spelling,
			totallearned, totaldropped, reviewed, syllable, 
			initresp, confirmresp, inputWord;
	private Mp3Player player;
	
	private TextWatcher watcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Ignored outside copy rounds; showBasicInfo clears contrast for each new word, which
			// leaves an attached watcher inert.
			if(contrast){
				contrastWord(spelling, s.toString());
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};
	
	/**
	 * The three calls are independent here because the network reply arrives asynchronously, after
	 * the edit action is already installed.
	 */
	@AfterViews
	void init(){
		titleTextView.setText(R.string.smart_spell);
		player = new Mp3Player(this);
		getNextWord();
		setEditTextAction();
	}
	
	@Click(R.id.nextStepButton)
	void nextStep(){
		judgeNextStep();
	}
	
	@Click(R.id.wordSpeakerButton)
	void playSound(){
		playWordSound();
	}
	
	@Click(R.id.backLayout)
	void confirmExitLearn(){
		exitActivity();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registration is paired with onPause, so player events are delivered only while the
		// activity is resumed.
		BusProvider.getInstance().register(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		BusProvider.getInstance().unregister(this);
	}
	
	/**
	 * Restores the idle speaker icon that playWordSound swapped out.
	 */
	@Subscribe
	public void onPlayCompeleted(PlayCompletionEvent event){
		wordSpeakerButton.setBackgroundResource(R.drawable.boyin);
	}
	
	@Subscribe
	public void onPlayFailed(PlayFailedEvent event){
		ToastUtil.showShortToast(this, R.string.play_sound_fail);
		wordSpeakerButton.setBackgroundResource(R.drawable.boyin);
	}
	
	/**
	 * 设置EditText的动作
	 */
	private void setEditTextAction(){
		inputEditText.requestFocus();  
		InputMethodManager inputManager = (InputMethodManager) inputEditText.getContext().
				getSystemService(Context.INPUT_METHOD_SERVICE);  
		// Toggling here brings the soft keyboard up, so typing can start without a tap.
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		// Makes the keyboard Done action behave exactly like the next-step button; other actions
		// are left unhandled so the default behavior still runs.
		inputEditText.setOnEditorActionListener(new OnEditorActionListener() {  
	           @Override  
	           public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {  
	               boolean handled = false;  
	               if (actionId == EditorInfo.IME_ACTION_DONE) {  
	            	   judgeNextStep();
	            	   handled = true;
	               }  
	               return handled;  
	           }  
	       });
	}

	
	/**
	 * Single entry point for both the button and the Done key, so the flow is the same whatever
	 * the input source.
	 */
	private void judgeNextStep(){
			switch(nextButtonStatus){
			case CMD_EXCUTE_COPY:
				executeCopy();
				break;
			case CMD_GET_NEXT_WORD:
				saveCurrentStatus();
				break;
			case CMD_INPUT_COMPLETE:
				executeCheck();
				break;
			default:
				break;
			}
	}
	
	/**
	 * Resets the screen for a freshly fetched word and arms CMD_INPUT_COMPLETE. The sound plays
	 * immediately, and the spelling view shows only the syllable text in brackets so the word is
	 * not given away.
	 */
	void showBasicInfo(){
		allowBack = false;
		loadingLayout.dismiss();
		nextButtonStatus = CMD_INPUT_COMPLETE;
		contrast = false;
		playWordSound();
		statusTextView.setText("听写");
		spellTextView.setText("[" + syllable + "]");
		syllableTextView.setText("");
		inputEditText.setText("");
		// memcurve must be an integer string; Integer.valueOf throws NumberFormatException
		// otherwise, and the JSONException catch in the caller does not cover it.
		intensityProgressBar.setProgress(Integer.valueOf(memcurve));
		meaningTextView.setText("");
		learnedTextView.setText("生词: " + learned);
		droppedTextView.setText("熟词: " + dropped);
		reviewedTextView.setText("复习: " + reviewed);
		rateTextView.setText("进度: " + String.valueOf(haveLearned) + "/" + totalWords);
		flagTextView.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 取下一个单词
	 */
	void getNextWord(){
		// Covers the screen while the request runs; showBasicInfo or one of the result pages
		// replaces it.
		loadingLayout.showLoadingPage(R.string.getting_word);
		RequestParams params = new RequestParams();
		params.addBodyParameter("cmd", "next");
		params.addBodyParameter("userId", app.userId);
		params.addBodyParameter("program", app.programName);
		params.addBodyParameter("unit_name", app.unitName);
		params.addBodyParameter("learning_type", app.learn_type);
		params.addBodyParameter("device", app.device);
		AppLog.info(getClass(), app.device);
		// Callbacks arrive on the main thread through the HTTP utility, which is why they touch
		// views directly.
		utils.send(HttpMethod.POST, URL, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException exception, String msg) {
				// The retry page simply re-issues the same request.
				loadingLayout.showFailedPage(R.string.get_word_failed, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getNextWord();
					}
				});
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("result", responseInfo.result);
				// Session is over: learn_type "3" only offers a dialog that exits, and any other
				// type goes on to offer the unit test.
				if(responseInfo.result.contains(NOTICE)){
					loadingLayout.showInfoPage(R.string.review_complete);
					if(app.learn_type.equals("3")){
						new CustomDialog.Builder(ActivityWordSpell.this)
						.setTitle(R.string.prompt).setMessage(R.string.review_complete)
						.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								exitLearnProcess();
							}
						}).create().show();
					}else{
						gotoUnitTest();
					}
				} else {
					try {
						// A JSONException is only printed, which leaves the loading page showing
						// with no retry.
						JSONObject wordObject = JSON.parseObject(responseInfo.result);
						wordSoundUrl = wordObject.getString("soundfile");
						learned = wordObject.getIntValue("learned");// 生词
						dropped = wordObject.getIntValue("wordsdropped");// 熟词
						totallearned = wordObject.getString("totalLearned");// 学到单词
						totaldropped = wordObject.getString("totalDropped");// 学到的熟词
						reviewed = wordObject.getString("reviewed");// 复习
						memcurve = wordObject.getString("memcurve");// 曲线
						wordMeaning = wordObject.getString("meaning2");
						spelling = wordObject.getString("spelling");
						syllable = wordObject.getString("syllable");
						totalWords = wordObject.getIntValue("totalWords");
						// Example: totalLearned "12" and totalDropped "3" give 15, shown as "15/"
						// followed by totalWords.
						haveLearned = Integer.valueOf(totallearned) + Integer.valueOf(totaldropped);
						//text all set
						showBasicInfo();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
			}
		});
	}

	/**
	 * Both buttons send the exit request first, but only confirm also sets the quiz type and
	 * starts the quiz activity. This activity finishes itself only when the exit call succeeds.
	 */
	private void gotoUnitTest(){
		DialogUtil.showCustomDialog(this, R.string.prompt, R.string.unit_test
				, R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				exitLearnProcess();
				app.testType = UNIT_QUIZ;
				app.quizType = SPELL_TEST;
				ActivityUtil.justStartActivity(ActivityWordSpell.this, ActivityWordQuiz_.class);
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				exitLearnProcess();
			}
		});
	}
	
	/**
	 * 提交当前单词的答题结果
	 */
	void saveCurrentStatus(){
		// Posts the answer pair built by executeCheck; learning_type is always sent as "2" here,
		// unlike getNextWord, which sends app.learn_type.
		loadingLayout.showLoadingPage(R.string.saving);
		RequestParams params = new RequestParams();
		params.addBodyParameter("cmd", "saveCurrentStatus");
		params.addBodyParameter("userId", app.userId);
		params.addBodyParameter("program", app.programName);
		params.addBodyParameter("initresp", initresp);
		params.addBodyParameter("confirmresp", confirmresp);
		params.addBodyParameter("learning_type", "2");
		params.addBodyParameter("device", app.device);
		utils.send(HttpMethod.POST, URL, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException exception, String msg) {
				// Any save failure lets back finish directly, so the user is never stuck behind a
				// failing server.
				allowBack = true;
				loadingLayout.showFailedPage(R.string.commit_failed, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						saveCurrentStatus();
					}
				});
				AppLog.error(getClass(), msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					// The reply must be a JSON object with a boolean "success"; anything else
					// falls into a failure path with a retry.
					boolean jsonResult = JSON.parseObject(responseInfo.result).getBoolean("success");
					if(jsonResult){
						// Saving and fetching are chained, so the next word appears only after the
						// current result was accepted.
						getNextWord();
					}else{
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
	
	/**
	 * 退出正在学习的过程
	 */
	void exitLearnProcess(){
		// Only a reply with success true finishes the activity; every failure keeps it open with a
		// retry and sets allowBack.
		loadingLayout.showLoadingPage(R.string.saving);
		RequestParams params = new RequestParams();
		params.addBodyParameter("cmd", "exit");
		params.addBodyParameter("userId", app.userId);
		params.addBodyParameter("program", app.programName);
        params.addBodyParameter("unit_name", app.unitName);
        Log.i("info",app.userId);
        Log.i("info",app.programName);
        Log.i("info",app.unitName);
		utils.send(HttpMethod.POST, URL, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException exception, String msg) {
                Log.e("code",exception.getExceptionCode()+"");
				allowBack = true;
				loadingLayout.showFailedPage(R.string.commit_failed, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						exitLearnProcess();
					}
				});
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					boolean jsonResult = JSON.parseObject(responseInfo.result).getBoolean("success");
					if(jsonResult){
						// RESULT_OK is returned to the caller on every normal way out, including
						// an allowed back press.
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
	
	/**
	 * 显示单词的正确信息
	 */
	private void showCorrectWordInfo(){
		// Reveals the flag icon, syllable and meaning, which were blanked by showBasicInfo.
		flagTextView.setVisibility(View.VISIBLE);
		syllableTextView.setText("[" + syllable + "]");
		meaningTextView.setText(wordMeaning);
	}

	/**
	 * 检查答案
	 */
	private void executeCheck(){
		// Surrounding spaces are trimmed, so " apple " counts as "apple"; an empty answer only
		// shows a toast and keeps the state unchanged.
		inputWord = inputEditText.getText().toString().trim();
		if(TextUtils.isEmpty(inputWord)){
			ToastUtil.showShortToast(this, R.string.input_please);
		}else{
			statusTextView.setText("对比");
			contrastWord(spelling, inputWord);
			showCorrectWordInfo();
			// Exact, case-sensitive match against spelling.
			if(inputWord.equals(spelling)){
				flagTextView.setBackgroundResource(R.drawable.dui);
				spellTextView.setText(spelling);
				nextButtonStatus = CMD_GET_NEXT_WORD;
				// A correct answer reached during a copy round still reports a first response of
				// "no", because contrast is still true from executeCopy.
				initresp = contrast ? "no" : "yes"; confirmresp = "right";
			}else{
				flagTextView.setBackgroundResource(R.drawable.cuo);
				// A wrong answer replays the sound and switches the button to the copy step.
				playWordSound();
				nextButtonStatus = CMD_EXCUTE_COPY;
				initresp = "no"; confirmresp = "wrong";
			}
		}
	}
	
	/**
	 * The permission request is asynchronous, so playback is started at once whatever the user
	 * later chooses.
	 */
	private void playWordSound(){
        checkPermissions();
		wordSpeakerButton.setBackgroundResource(R.drawable.play);
		// The player reports its outcome through bus events, which onPlayCompeleted and
		// onPlayFailed handle.
		player.downAndPlaySound(1, wordSoundUrl, ActivityWordSpell.this);
	}
	
	/**
	 * 比较对错
	 * @param soureWord  原单词
	 * @param compareWord  对比单词
	 */
	private void contrastWord(String soureWord, String compareWord){
		// Marks in red each letter of the source word that the typed text does not match, position
		// by position.
		char[] sources = soureWord.toCharArray();
		char[] comparesource = compareWord.toCharArray();
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(soureWord);
	    // Example: source "apple", typed "apl": index 2 differs ('l' vs 'p') and turns red, and
	    // indexes 3 and 4 lie past the typed text, so the range 3 to 5 turns red. A typed text
	    // longer than the source, such as "apples", gets the plain word with no highlighting.
	    if(comparesource.length <= sources.length){
	    	for(int i = 0; i < sources.length; i++){
		    	if(i < comparesource.length){
		    		// Only positions the user has typed are compared here; the missing tail is
		    		// handled by the else branch.
		    		if(comparesource[i] != sources[i]){
		    			//对于不匹配的文本进行颜色处理
		    			spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), i, i + 1,
		    					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		    		}
		    	}else{
	    			//超过范围的全部标注为红色
	    			spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), comparesource.length, 
	    					sources.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
	    		}
		    }
		    // During a copy round this runs on every keystroke through the watcher, so the colors
		    // follow the typing.
		    spellTextView.setText(spannableStringBuilder);
	    }else{
	    	// Overlong input gives no per-letter feedback at all.
	    	spellTextView.setText(soureWord);
	    }
	}
	
	/**
	 * Copy round: the full spelling is shown and the input is cleared. The state goes back to
	 * CMD_INPUT_COMPLETE, so the next press checks the copy with executeCheck.
	 */
	private void executeCopy(){
		nextButtonStatus = CMD_INPUT_COMPLETE;
		statusTextView.setText("抄写");
		inputEditText.setText("");
		spellTextView.setText(spelling);
		flagTextView.setVisibility(View.INVISIBLE);
		// Must be set before the listener is attached so the first keystroke is already compared.
		contrast = true;  //开始对比
		// The listener is added on every copy round and never removed; contrast is what switches
		// it on and off.
		inputEditText.addTextChangedListener(watcher);
	}

	/**
	 * 提示退出
	 */
	private void confirmExit(){
		// Confirming sends the server exit request instead of closing directly; continue only
		// closes the dialog.
		DialogUtil.showCustomDialog(this, R.string.prompt, R.string.exit_alert
				, R.string.i_confirm, R.string.continuea, new DialogInterface.OnClickListener() {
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
		exitActivity();
	}
	
	/**
	 * Shared by the back key and the back layout so both follow the same allowBack rule.
	 */
	private void exitActivity(){
		if(allowBack){
			setResult(RESULT_OK);
			finish();
		}else{
			confirmExit();
		}
	}

	/**
	 * Does nothing once storage write permission is granted; otherwise it asks, showing an
	 * explanation dialog first when the system says a rationale is due.
	 */
	public void checkPermissions() {
        if (ContextCompat.checkSelfPermission(ActivityWordSpell.this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //判断是否需要向用户解释，为什么要申请该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(ActivityWordSpell.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new CustomDialog.Builder(ActivityWordSpell.this)
                        .setTitle(R.string.prompt).setMessage(R.string.need_storage)
                        .setPositiveButton(R.string.i_know, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The request is made from the dialog's confirm button, so it runs
                                // only after the user has read the explanation.
                                ActivityCompat.requestPermissions(ActivityWordSpell.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                                dialog.dismiss();
                            }
                        }).create().show();
            } else {
                //请求权限方法
                ActivityCompat.requestPermissions(ActivityWordSpell.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            }
        }
    }

    /**
     * Handles only this activity's storage request code and passes any other code to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE: {
                // An empty result array, as when the request is cancelled, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //获得该权限
                    ToastUtil.showShortToast(ActivityWordSpell.this, R.string.normal);
                } else {
                    ToastUtil.showShortToast(ActivityWordSpell.this, R.string.get_permission_fail);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
