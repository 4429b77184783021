/*
 * Shows the user's list of test papers and opens the matching quiz screen for the tapped paper.
 * initView builds the adapter and initData attaches the click handler. onResume fetches the list
 * again through initWindow each time the screen comes back. An empty or missing list closes the
 * screen through onBackClick, as the back key does, and onBackClick first posts a home refresh
 * event.
 */
package com.pridalia.app.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.adapter.QuizTaskAdapter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.base.BaseRecyclerAdapter;
import com.pridalia.app.entity.PaperBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.EventBusUtils;
import com.pridalia.app.util.EventMessage;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.view.LoadingLayout;

import java.io.IOException;
import java.util.ArrayList;

public class QuizTaskActivity extends BaseActivityWithTitle {
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.loadingLayout)
  LoadingLayout loadingLayout;
  QuizTaskAdapter adapter;

  /**
   * Posts with an empty parameter map; extras is cleared first so values left in it by other
   * requests are not sent with this one.
   */
  private void initWindow() {
    extras.clear();

    HttpClient.post("https://study.example/app/studyStatus/loadTestPaperList",extras,new ResponseTCallBack<BaseInfo<ArrayList<PaperBean>>>(){

      @Override
      protected void onSuccess(BaseInfo<ArrayList<PaperBean>> data) {
        // A null or zero-length list means there is nothing to show, so the screen closes instead
        // of displaying an empty list.
        if(data.getData()!=null&&data.getData().size()!=0){
          adapter.setData(data.getData());
          // The loading layout is hidden only after data has arrived.
          loadingLayout.setVisibility(View.GONE);
        } else {
          onBackClick();
        }
      }

      @Override
      public void onFailure(IOException e) {
        // The failure page's retry action simply calls this method again.
        loadingLayout.showFailedPage(R.string.get_failed, v -> initWindow());
      }
    });
  }

  @Override
  public void onBackClick() {
    EventMessage msg = new EventMessage(EventBusUtils.EventCodes.REFRESH_HOME);
    EventBusUtils.post(msg);
    finish();
  }

  @Override
  protected void initListener() {

  }

  @Override
  protected void initView() {
    setRightIcon(R.string.quiz_task);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter=new QuizTaskAdapter(this);
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected void bindPresenter(BasePresenter presenter) {
  }

  @Override
  public void showMessage(String message) {

  }

  @Override
  public void onLoadResult(boolean result, String message) {

  }

  @Override
  public void showLoading() {

  }

  @Override
  public void onBackPressed() {
    // onBackClick already posts the event and calls finish; super then runs the default back
    // handling.
    onBackClick();
    super.onBackPressed();
  }

  @Override
  public void hideLoading() {

  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  public void onClick(View v) {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_quiz_task;
  }

  @Override
  protected void onResume() {
    super.onResume();
      // Loading here rather than in initData refreshes the list each time the screen resumes,
      // including after returning from a quiz.
      initWindow();

  }

  @Override
  protected void initData() {
    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position, Object data) {
        PaperBean paperBean= (PaperBean) data;
        Bundle bundle=new Bundle();
        // Type 0 papers open a quiz screen chosen by quizTypeId, and every other type opens
        // ItemBankActivity. The "title" extra is an int string resource in this branch but a plain
        // String in the other one.
        if(paperBean.getType()==0) {
          bundle.putInt("title", R.string.teacher_quiz);
          bundle.putString("subtitle", paperBean.getTestPaperName());
          bundle.putString("programName",paperBean.getProgramName());
          bundle.putString("unitName", "");
          bundle.putInt("quizTypeId", paperBean.getQuizTypeId());
          bundle.putInt("testPaperId", paperBean.getTestPaperId());
          // Only ids 14, 19, 20 and 79 start a screen; for any other quizTypeId the tap does
          // nothing.
          switch (paperBean.getQuizTypeId()) {
            case 14:
              IntentUtil.startActivity(activity, WordQuizActivity.class, bundle);
              break;
            case 19:
            case 20:
            case 79:
              IntentUtil.startActivity(activity, SentenceQuizActivity.class, bundle);
              break;
          }
        }else{
          bundle.putString("title", paperBean.getTestPaperName());
          bundle.putInt("testPaperId",paperBean.getTestPaperId());
          IntentUtil.startActivity(activity,ItemBankActivity.class,bundle);
        }
      }
    });
  }
}
