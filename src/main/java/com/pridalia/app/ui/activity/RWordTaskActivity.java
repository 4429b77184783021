/*
 * Lists review tasks from the server and opens a word exercise for the chosen one. The list is
 * fetched again on every resume, so it reflects changes made while an exercise was open. A failed
 * fetch leaves the current list as it is. Tapping a task marks review mode in shared preferences,
 * stores the program name and a module type on the app object, and starts the screen matching the
 * task's device type.
 */
package com.pridalia.app.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.adapter.RWordTaskAdapter;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BaseRecyclerAdapter;
import com.pridalia.app.entity.CourseTask;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RWordTaskActivity extends BaseActivityWithTitle {


  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  RWordTaskAdapter adapter;
  List<CourseTask> tasks;

  @Override
  public void onBackClick() {
    // Base handling runs first, then the activity closes itself.
    super.onBackClick();
    finish();
  }

  @Override
  protected void initView() {
    setTitleRes(R.string.review_task);
    adapter = new RWordTaskAdapter();
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void onClick(View v) {

  }

  @Override
  protected void onResume() {
    super.onResume();

    // The request runs in onResume rather than once at setup, so returning from an exercise
    // reloads the list; each success replaces the adapter data.
    HttpClient.get("https://api.example/app/hcc/allReviewProgram", extras, new ResponseTCallBack<BaseInfo<ArrayList<CourseTask>>>() {
      @Override
      protected void onSuccess(BaseInfo<ArrayList<CourseTask>> baseInfo) {
        tasks = baseInfo.getData();
        adapter.setData(tasks);

      }

      @Override
      public void onFailure(IOException e) {

      }
    });


  }

  @Override
  protected void initData() {
    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position, Object data) {

        // Cast because the adapter hands back the clicked item as Object.
        CourseTask task = (CourseTask) data;

        // The review flag and program name are set before any screen starts, and they stay set
        // even when the device type matches no case.
        SpUtil.getInstance().putBoolean("isReview", true);
        app.programName = task.getProgramName();
        // Device types 96, 94 and 95 each pick a module type and a screen; any other value opens
        // nothing.
        switch (task.getDeviceType()) {
          case 96:

            app.moduleType = 21;
            IntentUtil.startActivity(activity, WordDictateActivity.class);
            break;
          case 94:
            app.moduleType = 0;
            IntentUtil.startActivity(activity, WordLearnActivity.class);
            break;
          case 95:

            app.moduleType = 1;
            IntentUtil.startActivity(activity, WordSpellActivity.class);
            break;


        }

      }
    });
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void initListener() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_red_word_task;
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
}
