/*
 * Shows the student's memory-trace words and launches a review from them. loadMemoryTrace posts
 * the program name and a device type to the server. Its callback fills wordBeans and wordCount
 * from the response's arrayList and hands the list to the wrap view as labels. Those two fields
 * are the state the handlers share: a label tap plays the sound of the word at the tapped
 * position. The review button reads wordCount before it sets the isReview preference and starts,
 * for a result, the screen chosen by app.moduleType.
 */
package com.pridalia.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.listener.CourseItemListener;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.view.WordWrapView;

import java.io.IOException;
import java.util.List;

/**
 * Lists memory-trace words, plays a word's sound when tapped, and opens the review screen for
 * app.moduleType. The list is reloaded when that screen returns RESULT_OK.
 */
public class WordTraceActivity extends BaseActivityWithTitle {

  /**
   * Last list loaded. Label positions index into it, so it must be the same list that was passed
   * to setLabels.
   */
  private List<WordBean> wordBeans;
  /**
   * One request code serves every review screen, and onActivityResult does not check it.
   */
  private static final int REQUEST_CODE =1;
  @BindView(R.id.wordsWrapView) WordWrapView wordsWrapView;
  private Mp3Player mp3Player;
  /**
   * Size of the last loaded list. It stays 0 until a response with arrayList arrives, and while it
   * is 0 the review button starts nothing.
   */
  private int wordCount;

  @Override protected int getLayoutId() {
    return R.layout.activity_memory_trace;
  }

  @Override protected void initListener() {
    // The player is created here and stopped in onDestroy.
    mp3Player = new Mp3Player(this);
    loadMemoryTrace();
  }

  private void loadMemoryTrace() {
    // extras is a map that is not declared in this class and is reused on every load, so it is
    // cleared to drop keys left by an earlier call.
    extras.clear();
    extras.put("programName", app.programName);
    extras.put("deviceType", "0");
    HttpClient.post("https://app.vocab.example/app/student/getMemoryTrace", extras, new StringCallBack() {
      @Override public void onFailure(IOException e) {
        showToast(e.getMessage());
      }

      @Override public void onResponse(String response) {
        try {
          JSONObject jsonResponse = JSON.parseObject(response);
          // A response that parses to null is ignored without a message. One without arrayList
          // shows a toast and keeps the previous wordBeans and wordCount. An empty array sets
          // wordCount to 0, so the review button then shows no_memory_trace.
          if (jsonResponse != null) {
            JSONArray jsonArray = jsonResponse.getJSONArray("arrayList");
            if (jsonArray != null) {
              wordBeans = JSON.parseArray(jsonArray.toJSONString(), WordBean.class);
              wordsWrapView.setLabels(wordBeans);
              wordCount = wordBeans.size();
            } else {
              showToastRes(R.string.no_review_words);
            }
          }
        } catch (JSONException e) {
          showToastRes(R.string.data_parse_error);
        }
      }
    });
  }

  @Override protected void initView() {
    setTitleRes(R.string.memory_trace);

    titleBar.setStyle(R.color.greend,
        Color.parseColor("#ffffff"),
        R.mipmap.back);
  }

  @Override public void onBackClick() {
    finish();
  }

  @Override public boolean isSwipeBackEnabled() {
    return false;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any RESULT_OK reloads the list, whatever the request code, so the words are fetched again
    // after a review.
    if(resultCode==RESULT_OK){
      loadMemoryTrace();
    }
  }

  @OnClick(R.id.reviewNowButton) @Override public void onClick(View v) {
    initWindow();
  }

  @Override protected void onDestroy() {
    // Stops playback before the activity is torn down, so sound does not go on after the screen
    // closes.
    mp3Player.stop();
    super.onDestroy();
  }

  @Override protected void initData() {
    wordsWrapView.setOnItemClickListener(new CourseItemListener() {
      @Override public void onItemClick(View view, int position) {
        // position is used directly as an index into wordBeans.
        mp3Player.playUrl(
            Mp3Player.MODE_SINGLE, wordBeans.get(position).getSoundFile());
      }
    });
  }

  /**
   * createPresenter returns null, so these view callbacks are left with no bodies.
   */
  @Override public void onMessage(String message) {

  }

  // Opens the review screen that matches the current study type.
  void initWindow(){
    if(wordCount==0){
      showToastRes(R.string.no_memory_trace);
    }else{
      // The isReview flag is set before the switch, so it is stored as true even when moduleType
      // matches no case. For example, wordCount 3 with moduleType 1 starts WordSpellActivity,
      // while moduleType 2 starts nothing.
      SpUtil.getInstance().putBoolean("isReview",true);
      switch (app.moduleType) {
        case 0:
          IntentUtil.startActivityForResult(this, WordLearnActivity.class,REQUEST_CODE);
          break;
        case 1:
          IntentUtil.startActivityForResult(this,  WordSpellActivity.class,REQUEST_CODE);
          break;
        case 13:
          IntentUtil.startActivityForResult(this,  SentenceListenActivity.class,REQUEST_CODE);
          break;
        case 14:
          IntentUtil.startActivityForResult(this,  SentenceTranslateActivity.class,REQUEST_CODE);
          break;
        case 21:
          IntentUtil.startActivityForResult(this,  WordDictateActivity.class,REQUEST_CODE);
          break;
        case 82:
          IntentUtil.startActivityForResult(this,  SentenceWriteActivity.class,REQUEST_CODE);
          break;
      }
    }
  }

  @Override public void onResult(boolean success, String resultInfo) {

  }

  @Override public void onShowLoading() {

  }

  @Override public void onHideLoading() {

  }

  @Override protected void initPresenter(BasePresenter presenter) {

  }

  @Override protected BasePresenter createPresenter() {
    return null;
  }
}
