/*
 * Shows the word list for one level and unit, and launches the player on it. initListener reads
 * level, unit and the submit flag from the launching extras, then requests the unit's words from
 * the server. On success the adapter is filled; a failure only shows the error text. The read
 * button passes the fetched list through app.wordList and forwards level, unit and submit in a
 * bundle, which the player uses to decide whether to save progress.
 */
package com.pridalia.app.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.adapter.RWordBookAdapter;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RWordPreviewActivity extends BaseActivity {


  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  String level;
  String unit;
  /**
   * Null until the fetch succeeds; this same instance is what the read button hands to the player.
   */
  List<WordBean> words;
  RWordBookAdapter adapter;
  boolean submitted;

  @Override
  protected void initView() {

    adapter = new RWordBookAdapter();
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected void widgetClick(View v) {

  }

  @OnClick({R.id.back, R.id.read})
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.read:
        // The list is handed over through a shared app field rather than the bundle. Until the
        // fetch succeeds there are no words to read.
        if (words == null) {
          break;
        }
        // The player copies this list during its own setup, so clearing it later in onDestroy does
        // not empty that copy once it has been made.
        app.wordList = words;
        final Bundle bundle = new Bundle();
        bundle.putString("level", level);
        bundle.putString("unit", unit);
        // Forwarding submit lets the player skip progress saving for an already submitted unit.
        bundle.putBoolean("submit", submitted);
        IntentUtil.startActivity(this, RWordPlayerActivity.class, bundle);
        break;
    }

  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListener() {

    final Bundle bundle = getIntent().getExtras();
    // Without extras, level and unit stay null and are still put into the request parameters.
    if (bundle != null) {
      level = bundle.getString("level");
      unit = bundle.getString("unit");
      submitted = bundle.getBoolean("submit");
    }

    extras.put("programName", level);
    extras.put("unitName", unit);
    HttpClient.get("https://api.example/app/hcc/previewData", extras, new ResponseTCallBack<BaseInfo<ArrayList<WordBean>>>() {
      @Override
      protected void onSuccess(BaseInfo<ArrayList<WordBean>> baseInfo) {
        // The same list instance is kept for the read button and given to the adapter.
        words = baseInfo.getData();
        adapter.setData(words);
      }

      @Override
      public void onFailure(IOException e) {
        ToastUtil.show(e.getMessage());
      }
    });

  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_red_word_preview;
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

  @Override
  protected void onDestroy() {
    // app.wordList may still reference this same list, so clearing it here also empties the list
    // that field points to.
    if (words != null) {
      words.clear();
    }
    super.onDestroy();
  }
}
