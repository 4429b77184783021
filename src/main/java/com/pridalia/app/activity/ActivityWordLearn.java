/*
 * Runs one word-study session: it shows a loading page, asks the engine for the next word, and
 * renders each word it receives through bus events. The bus handlers only run between onResume and
 * onPause. The user first answers smile or cry, and a smile is then confirmed right or wrong.
 * These answers go into initresp and confirmresp, and saveCurrentStatus posts them and on success
 * requests the next word. Three button-status fields form a small state machine that decides what
 * each button press does. When the unit ends, exitLearnProcess posts an exit command and finishes
 * only after the server reports success; allowBack chooses between leaving directly and asking
 * first.
 */
package com.pridalia.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.pridalia.app.engine.HttpEngine;
import com.pridalia.app.otto.BusProvider;
import com.pridalia.app.otto.GetNextFailed;
import com.pridalia.app.otto.GetNextSuccess;
import com.pridalia.app.otto.PlayCompletionEvent;
import com.pridalia.app.otto.PlayFailedEvent;
import com.pridalia.app.otto.UnitStudyCompleted;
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

@EActivity(R.layout.activity_old_smart_learn)
public class ActivityWordLearn extends ActivityBase {

	/**
	 * Values for playType: onPlayCompeleted uses it to pick which button gets its speaker icon
	 * back, and PLAY_NO_NEED means neither button is touched.
	 */
	private final static int PLAY_NO_NEED=0;
	private final static int PLAY_WORD_COMP=1;
	private final static int PLAY_SENTENCE_COMP=2;
	/**
	 * CRY and SMILE are the button meanings for the first question about a word; WRONG and RIGHT
	 * replace them after the user presses smile.
	 */
	private static final int NEGATIVE_BUTTON_STATUS_CRY=1;
	private static final int NEGATIVE_BUTTON_STATUS_WRONG=2;
	private static final int POSITIVE_BUTTON_STATUS_SMILE=1;
	private static final int POSITIVE_BUTTON_STATUS_RIGHT=2;
	/**
	 * Matched again in onRequestPermissionsResult to recognise the storage request.
	 */
	private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE=1;
	/**
	 * Both saveCurrentStatus and exitLearnProcess post to this endpoint, and the "cmd" body
	 * parameter selects which action runs.
	 */
	private static final String URL="http://www.learning-service.example/InitStudy/servlet/com.init.androidApp.servlet.WordBuilderHTTP";

	private String wordSoundUrl;
	private String spelling;
	@ViewById
	TextView spellingTextView;
	@ViewById
	TextView syllableTextView;
	@ViewById
	TextView intensityTextView;
	@ViewById
	ImageView diff_one;
	@ViewById
	ImageView diff_two;
	@ViewById
	ImageView diff_three;
	@ViewById
	ImageView diff_four;
	@ViewById
	ImageView diff_five;
	@ViewById
	LinearLayout wordMoreInfo;
	@ViewById
	TextView rateTextView;
	@ViewById
	TextView titleTextView;
	@ViewById
	TextView chnExampleTextView;
	@ViewById
	TextView engExampleTextView;
	@ViewById
	TextView learnedTextView;
	@ViewById
	TextView droppedTextView;
	@ViewById
	TextView reviewedTextView;
	@ViewById
	Button examplePlayButton;
	@ViewById
	ProgressBar intensityProgressBar;
	@ViewById
	TextView wordMeaningTextView;
	@ViewById
	LoadingLayout loadingLayout;
	private String syllable;
	private int totalWords;
	private int diff;
	private String reviewed;
	private String totallearned;
	private String totaldropped;
	private String memcurve;

	/**
	 * The back arrow on the loading layout takes the same path as the system back key, so it also
	 * honours allowBack.
	 */
	@Click(R.id.loadBack)
	void exitConfirm(){
		exitActivity();
	}
	private Mp3Player player;
	private int playType;
	private String exampleSoundUrl;
	private String engExampleStr;
	private String chnExampleStr;
	/**
	 * Kept as a field so dialog code inside anonymous listeners can reach the activity, where
	 * `this` would mean the listener.
	 */
	private Context context=this;
	/**
	 * Sum of totalLearned and totalDropped, shown as the numerator of the progress label.
	 */
	private int haveLearned;
	/**
	 * initresp holds "yes" or "no" and confirmresp holds "right" or "wrong"; the answer buttons
	 * set them and saveCurrentStatus sends them.
	 */
	private String initresp;
	private String confirmresp;
	private int learned;
	private int dropped;
	private String wordMeaning;
	/**
	 * Starts false and is cleared again for every new word, so back asks for confirmation; a
	 * failed save or exit sets it true, and back then finishes at once.
	 */
	private boolean allowBack;
	@AfterViews
	void init(){
		titleTextView.setText(R.string.smart_learn);
		player=new Mp3Player(this);
		loadingLayout.showLoadingPage(R.string.loading);
		httpEngine.getNextStudyInfo();
	}
	/******************************button*******************************/
	@Click
	void confirmButtonClicked(){
		// First press (smile) records "yes", turns both buttons into right and wrong, and reveals
		// the meaning; second press records "right", resets both statuses and saves. For example,
		// smile then right sends initresp=yes and confirmresp=right.
		if(positiveButtonStatus==POSITIVE_BUTTON_STATUS_SMILE){
			initresp="yes";
			positiveButtonStatus=POSITIVE_BUTTON_STATUS_RIGHT;
			negativeButtonStatus=NEGATIVE_BUTTON_STATUS_WRONG;
			confirmButton.setBackgroundResource(R.drawable.right);
			denyButton.setBackgroundResource(R.drawable.wrong);
			showMoreInfo();
		}
		else if(positiveButtonStatus==POSITIVE_BUTTON_STATUS_RIGHT){
			confirmresp="right";
			positiveButtonStatus=POSITIVE_BUTTON_STATUS_SMILE;
			negativeButtonStatus=NEGATIVE_BUTTON_STATUS_CRY;
			saveCurrentStatus();
		}
	}
	@ViewById
	Button confirmButton;
	@ViewById
	Button denyButton;
	@ViewById
	Button playButton;
	private int positiveButtonStatus=POSITIVE_BUTTON_STATUS_SMILE;
	private int negativeButtonStatus=NEGATIVE_BUTTON_STATUS_CRY;
	/**
	 * Legal before the declaration below, because static final int constants are initialised
	 * before any instance field.
	 */
	private int playButtonStatus=PLAY_BUTTON_STATUS_SPEAKER;
	private static final int PLAY_BUTTON_STATUS_SPEAKER=1;
	private static final int PLAY_BUTTON_STATUS_SHOWNEXT=4;
	private static final int PLAY_BUTTON_STATUS_SHOWTWO=2;
	private static final int PLAY_BUTTON_STATUS_SHOWONE=3;

	@Click(R.id.playButton)
	void playButtonClicked(){
		// After deny, the presses move SHOWTWO to SHOWONE to SHOWNEXT, replaying the word each
		// time without changing the icon. The third press resets all three statuses and saves, so
		// the word plays three times in all (once from deny, then twice) before the save.
		switch (playButtonStatus) {
		case PLAY_BUTTON_STATUS_SPEAKER:
			playWordSound(wordSoundUrl, true);
			break;
		case PLAY_BUTTON_STATUS_SHOWTWO:
			playButton.setBackgroundResource(R.drawable.once);
			playButtonStatus=PLAY_BUTTON_STATUS_SHOWONE;
			playWordSound(wordSoundUrl, false);
			break;
		case PLAY_BUTTON_STATUS_SHOWONE:
			playButton.setBackgroundResource(R.drawable.next);
			playButtonStatus=PLAY_BUTTON_STATUS_SHOWNEXT;
			playWordSound(wordSoundUrl, false);
			break;
		case PLAY_BUTTON_STATUS_SHOWNEXT:
			positiveButtonStatus=POSITIVE_BUTTON_STATUS_SMILE;
			negativeButtonStatus=NEGATIVE_BUTTON_STATUS_CRY;
			playButtonStatus=PLAY_BUTTON_STATUS_SPEAKER;
			saveCurrentStatus();
			break;
		default:
			break;
		}
	}
	@Click(R.id.denyButton)
	void denyButton(){
		// Cry records "no"/"wrong" and reveals the meaning; wrong (reached only after smile)
		// records "yes"/"wrong" while the meaning is already visible. Either way both answer
		// buttons are hidden, so the play-button sequence is the only way to continue; the
		// statuses are reset in its SHOWNEXT step.
		if(negativeButtonStatus==NEGATIVE_BUTTON_STATUS_CRY){
			initresp="no";
			confirmresp="wrong";
			showMoreInfo();
		}
		else if(negativeButtonStatus==NEGATIVE_BUTTON_STATUS_WRONG){
			initresp="yes";
			confirmresp="wrong";
		}
		playButtonStatus=PLAY_BUTTON_STATUS_SHOWTWO;
		playButton.setBackgroundResource(R.drawable.twice);
		playWordSound(wordSoundUrl, false);
		confirmButton.setVisibility(View.INVISIBLE);
		denyButton.setVisibility(View.INVISIBLE);
	}
	@Click(R.id.examplePlayButton)
	void playExampSound(){
		playExampleSound(exampleSoundUrl, true);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Registering here and unregistering in onPause means handlers that touch views run only
		// while the activity is in the foreground.
		BusProvider.getInstance().register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		BusProvider.getInstance().unregister(this);
	}

	@Subscribe
	public void onPlayCompeleted(PlayCompletionEvent playComp){
		// playType holds whatever the most recent play call set, so when a second sound starts
		// before the first ends, the latest choice decides which icon is restored.
		switch (playType) {
		case PLAY_WORD_COMP:
			playButton.setBackgroundResource(R.drawable.boyin);
			break;
		case PLAY_SENTENCE_COMP:
			examplePlayButton.setBackgroundResource(R.drawable.boyin);
			break;
		case PLAY_NO_NEED:
			break;
		default:
			break;
		}
	}
	@Subscribe
	public void onPlayFailed(PlayFailedEvent playFail){
		ToastUtil.showShortToast(ActivityWordLearn.this, R.string.play_sound_fail);
		// Always restores the word button's icon, whichever sound failed.
		playButton.setBackgroundResource(R.drawable.boyin);
	}
	@Subscribe
	public void onGetNextSuccess(GetNextSuccess getSuccess){
		// A newly shown word makes back ask for confirmation again.
		allowBack=false;
		JSONObject wordObject=getSuccess.jsonObject;
		try {
			wordSoundUrl=wordObject.getString("soundfile");
			String diffStr=wordObject.getString("diff");
			// Parsed as a double and truncated, so "3.7" becomes 3 and lights three stars; values
			// outside 0 to 5 leave the stars as they were.
			diff=(int)Double.parseDouble(diffStr);
			learned=wordObject.getIntValue("learned");
			dropped=wordObject.getIntValue("wordsdropped");
			reviewed=wordObject.getString("reviewed");
			totallearned=wordObject.getString("totalLearned");
			totaldropped=wordObject.getString("totalDropped");
			exampleSoundUrl=wordObject.getString("example2");
			engExampleStr=wordObject.getString("example");
			chnExampleStr=wordObject.getString("examplec");
			memcurve=wordObject.getString("memcurve");
			wordMeaning=wordObject.getString("meaning2");
			spelling=wordObject.getString("spelling");
			syllable=wordObject.getString("syllable");
			totalWords=wordObject.getIntValue("totalWords");
			// For example, totalLearned "12" plus totalDropped "3" gives 15.
			haveLearned=Integer.valueOf(totallearned)+Integer.valueOf(totaldropped);
			showBasicInfo();
			playWordSound(wordSoundUrl, true);
		} catch (JSONException e) {
			e.printStackTrace();
			// Shows the same retry page as a failed fetch; the handler never reads its argument,
			// so null is accepted.
			onGetNextFailed(null);
		}
	}
	@Subscribe
	public void onGetNextFailed(GetNextFailed getFailed){
		loadingLayout.showFailedPage(R.string.get_word_failed, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HttpEngine.getInstance().getNextStudyInfo();
			}
		});
	}
	@Subscribe
	public void onUnitStudyCompleted(UnitStudyCompleted unitComp){
		// The info page is shown before any branch runs, so it stays visible behind the dialog or
		// during the exit post.
		loadingLayout.showInfoPage(R.string.review_complete);
		// learn_type "3" shows a confirmation dialog and then exits; "2" offers the unit test; any
		// other value exits at once.
		if(app.learn_type.equals("3")){
			new CustomDialog.Builder(context)
			.setTitle(R.string.prompt)
			.setMessage(R.string.review_complete)
			.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					exitLearnProcess();
				}
			})
			.create()
			.show();
		}
		else if(app.learn_type.equals("2")){
			gotoUnitTest();
		}
		else{
			exitLearnProcess();
		}
	}
	/**
	 * show meaning and example sentences for a word
	 */
	private void showMoreInfo(){
		wordMeaningTextView.setText(wordMeaning);
		engExampleTextView.setText(engExampleStr);
		chnExampleTextView.setText(chnExampleStr);
		wordMoreInfo.setVisibility(View.VISIBLE);
	}
	/**
	 * Sends the exit command and finishes with RESULT_OK only when the response's "success" is
	 * true. A network error, a false flag or unparseable JSON each show a retry page that calls
	 * this method again, and set allowBack so back can leave without retrying.
	 */
	private void exitLearnProcess(){
		loadingLayout.showLoadingPage(R.string.saving);
		RequestParams params=new RequestParams();
		params.addBodyParameter("cmd", "exit");
		params.addBodyParameter("userId", app.userId);
		params.addBodyParameter("program", app.programName);
		params.addBodyParameter("unit_name", app.unitName);
		utils.send(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				allowBack=true;
				loadingLayout.showFailedPage(R.string.commit_failed, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						exitLearnProcess();
					}
				});
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				boolean success=false;
				try {
					success = JSON.parseObject(responseInfo.result).getBoolean("success");
					if(success){
						setResult(RESULT_OK);
						finish();
					}
					else{
						AppLog.error(getClass(),"fail");
						allowBack=true;
						loadingLayout.showFailedPage(R.string.commit_failed, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								exitLearnProcess();
							}
						});
					}
				} catch (JSONException e) {
					e.printStackTrace();
					allowBack=true;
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
	 * Posts the current answers together with the learning type and device. On success it requests
	 * the next word and leaves the saving page up until that result arrives; every failure path
	 * shows a retry page that resends the same initresp and confirmresp.
	 */
	private void saveCurrentStatus(){
		loadingLayout.showLoadingPage(R.string.saving);
		RequestParams params=new RequestParams();
		params.addBodyParameter("cmd", "saveCurrentStatus");
		params.addBodyParameter("userId", app.userId);
		params.addBodyParameter("program", app.programName);
		params.addBodyParameter("initresp", initresp);
		params.addBodyParameter("confirmresp", confirmresp);
		params.addBodyParameter("learning_type", app.learn_type);
		params.addBodyParameter("device", app.device);
		utils.send(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String info) {
				allowBack=true;
				loadingLayout.showFailedPage(R.string.commit_failed, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						saveCurrentStatus();
					}
				});
				Log.e("failed", info);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				boolean success=false;
				try {
					success = JSON.parseObject(responseInfo.result).getBoolean("success");
					if(success){
						httpEngine.getNextStudyInfo();
					}
					else{
						allowBack=true;
						loadingLayout.showFailedPage(R.string.commit_failed, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								saveCurrentStatus();
							}
						});
						AppLog.error(getClass(),"fail");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					allowBack=true;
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
	void playWordSound(String pronUrl,Boolean changePic){
		// Runs before every word sound, but the permission request is asynchronous, so playback
		// starts whatever the user later decides.
		checkPermissions();
		// true means the button shows the playing icon until completion restores it; false leaves
		// the icon alone, as the replay sequence needs.
		if(changePic){
			playType=PLAY_WORD_COMP;
			playButton.setBackgroundResource(R.drawable.play);
		}
		else{
			playType=PLAY_NO_NEED;
		}
		player.downAndPlaySound(0,pronUrl, this);
	}
	/**
	 * Same as playWordSound but for the example sentence, and it does not check storage
	 * permission.
	 */
	void playExampleSound(String pronUrl,Boolean changePic){
		if(changePic){
			playType=PLAY_SENTENCE_COMP;
			examplePlayButton.setBackgroundResource(R.drawable.play);
		}
		else{
			playType=PLAY_NO_NEED;
		}
		player.downAndPlaySound(1,pronUrl, this);
	}
	/**
	 * Resets the per-word screen: hides the meaning block, restores the smile, cry and speaker
	 * icons, and makes both answer buttons visible again after deny hid them.
	 */
	private void showBasicInfo(){
		wordMoreInfo.setVisibility(View.GONE);
		loadingLayout.dismiss();
		showDiff(diff);
		spellingTextView.setText(spelling);
		// The syllable font is loaded from assets again for each word shown.
		Typeface mFace=Typeface.createFromAsset(getAssets(), "font/segoeui.ttf");
		syllableTextView.setTypeface(mFace);
		syllableTextView.setText("["+syllable+"]");
		// memcurve must be an integer string; for example "40" sets the bar to 40 and the label to
		// "40%".
		intensityProgressBar.setProgress(Integer.valueOf(memcurve));
		intensityTextView.setText(new StringBuilder(String.valueOf(memcurve)).append("%").toString());
		confirmButton.setBackgroundResource(R.drawable.smile);
	    denyButton.setBackgroundResource(R.drawable.cry);
	    playButton.setBackgroundResource(R.drawable.boyin);
		confirmButton.setVisibility(View.VISIBLE);
		denyButton.setVisibility(View.VISIBLE);
		learnedTextView.setText("生词:"+learned);
		droppedTextView.setText("熟词:"+dropped);
		reviewedTextView.setText("复习:"+reviewed);
		// For example, haveLearned 15 and totalWords 200 give 15/200 after the label.
		rateTextView.setText("进度:"+String.valueOf(haveLearned)+"/"+totalWords);
	}
	/**
	 * Both dialog choices run exitLearnProcess; confirm also sets the test and quiz types and
	 * starts the quiz activity straight away, without waiting for the exit post to finish.
	 */
	private void gotoUnitTest(){
		DialogUtil.showCustomDialog(context, R.string.prompt, R.string.unit_test, R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				exitLearnProcess();
				app.testType=UNIT_QUIZ;
				app.quizType=LEARNING_TEST;
				ActivityUtil.justStartActivity(context, ActivityWordQuiz_.class);
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				exitLearnProcess();
			}
		});
	}
	/**
	 * Shown when back is pressed while allowBack is false; confirm starts the exit post, and the
	 * other button only closes the dialog so study continues.
	 */
	private void confirmExit(){
		DialogUtil.showCustomDialog(context, R.string.prompt, R.string.exit_alert, R.string.i_confirm, R.string.continuea, new DialogInterface.OnClickListener() {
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
	/**
	 * Lights the first diff stars red and the rest gray; for example, 3 gives three red stars and
	 * two gray ones.
	 */
	private void showDiff(int diff) {
		switch (diff) {
		case 0:
			diff_one.setImageResource(R.drawable.jiyiqiangdugray);
			diff_two.setImageResource(R.drawable.jiyiqiangdugray);
			diff_three.setImageResource(R.drawable.jiyiqiangdugray);
			diff_four.setImageResource(R.drawable.jiyiqiangdugray);
			diff_five.setImageResource(R.drawable.jiyiqiangdugray);
			break;
		case 1:
			diff_one.setImageResource(R.drawable.jiyiqiangdured);
			diff_two.setImageResource(R.drawable.jiyiqiangdugray);
			diff_three.setImageResource(R.drawable.jiyiqiangdugray);
			diff_four.setImageResource(R.drawable.jiyiqiangdugray);
			diff_five.setImageResource(R.drawable.jiyiqiangdugray);
			break;
		case 2:
			diff_one.setImageResource(R.drawable.jiyiqiangdured);
			diff_two.setImageResource(R.drawable.jiyiqiangdured);
			diff_three.setImageResource(R.drawable.jiyiqiangdugray);
			diff_four.setImageResource(R.drawable.jiyiqiangdugray);
			diff_five.setImageResource(R.drawable.jiyiqiangdugray);
			break;
		case 3:
			diff_one.setImageResource(R.drawable.jiyiqiangdured);
			diff_two.setImageResource(R.drawable.jiyiqiangdured);
			diff_three.setImageResource(R.drawable.jiyiqiangdured);
			diff_four.setImageResource(R.drawable.jiyiqiangdugray);
			diff_five.setImageResource(R.drawable.jiyiqiangdugray);
			break;
		case 4:
			diff_one.setImageResource(R.drawable.jiyiqiangdured);
			diff_two.setImageResource(R.drawable.jiyiqiangdured);
			diff_three.setImageResource(R.drawable.jiyiqiangdured);
			diff_four.setImageResource(R.drawable.jiyiqiangdured);
			diff_five.setImageResource(R.drawable.jiyiqiangdugray);
			break;
		case 5:
			diff_one.setImageResource(R.drawable.jiyiqiangdured);
			diff_two.setImageResource(R.drawable.jiyiqiangdured);
			diff_three.setImageResource(R.drawable.jiyiqiangdured);
			diff_four.setImageResource(R.drawable.jiyiqiangdured);
			diff_five.setImageResource(R.drawable.jiyiqiangdured);
			break;
		default:
			break;
		}
	}
	@Override
	public void onBackPressed() {
		exitActivity();
	}
	private void exitActivity(){
		// When true, finishes at once with RESULT_OK and posts no exit command.
		if(allowBack){
			setResult(RESULT_OK);
			finish();
		}
		else{
			confirmExit();
		}
	}
	/*************************权限检查**********************************************/
	/**
	 * 检查是否有权限
	 */
	public void checkPermissions(){
		// Shows a rationale dialog before requesting only if the system reports that the user
		// declined earlier; otherwise it requests directly, and nothing happens when the
		// permission is already granted.
		if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			// If the user denied the permission before, the explanation dialog is shown and the
			// permission is requested again from it.
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
					) {
				new CustomDialog.Builder(this)
				.setTitle(R.string.prompt)
				.setMessage(R.string.need_storage)
				.setPositiveButton(R.string.i_know, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ActivityCompat.requestPermissions(ActivityWordLearn.this,
							new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
							WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
						dialog.dismiss();
					}
				})
				.create()
				.show();
			} else {
				// No explanation needed, we can request the permission.
				ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
			}
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
		// Only shows a toast for the storage request and does not retry playback; an empty result
		// array, as on a cancelled request, counts as a failure. Other request codes go to the
		// superclass.
		switch (requestCode) {
		case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:{
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// permission was granted
				ToastUtil.showShortToast(this, R.string.normal);

			} else {
				ToastUtil.showShortToast(this, R.string.get_permission_fail);
			}
			return;
		}
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

}
