/*
 * Lists the test papers assigned for the current program and unit, and opens the matching quiz
 * when one is tapped. initViews builds the adapter and starts the load, so the request goes out
 * once per creation of the activity; a failed load shows a failure page whose button retries. Each
 * paper in the response is parsed into a bean, and its nested quiz type id is copied onto it,
 * because the click handler picks the quiz screen by that id: 19 and 20 open the sentence quiz and
 * 14 the word quiz.
 */
package com.pridalia.app.ui.student.activity;

import android.os.Bundle;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.constant.ApiUrls;
import com.pridalia.app.adapter.QuizTaskAdapter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BaseRecyclerAdapter;
import com.pridalia.app.entity.PaperBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.view.LoadingLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActivityFunQuizTask extends BaseActivityWithTitle {
	@BindView(R.id.quizTaskListView)
	RecyclerView quizTaskListView;
	QuizTaskAdapter quizTaskAdapter;
	@BindView(R.id.loadingLayout)
	LoadingLayout loadingLayout;
	/**
	 * Replaced on each successful load; the click handler indexes it with adapter positions, so it
	 * must match the data given to the adapter.
	 */
	private List<PaperBean> paperList;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fun_quiz_task;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initViews() {

		quizTaskAdapter = new QuizTaskAdapter(this);
		quizTaskListView.setLayoutManager(new LinearLayoutManager(this));
		quizTaskListView.setAdapter(quizTaskAdapter);
		loadPapers();
	}

	@Override
	protected void initListeners() {
		quizTaskAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PaperBean>() {
			@Override
			public void onItemClick(int position, PaperBean paper) {

				Bundle bundle = new Bundle();
				bundle.putInt("title", R.string.teacher_quiz);
				bundle.putString("subtitle", paperList.get(position).getTestPaperName());
				bundle.putString("programName", paperList.get(position).getProgramCNName());
				// unitName is sent empty here, and the subtitle is the paper name rather than the
				// program name.
				bundle.putString("unitName", "");
				bundle.putInt("quizTypeId", paperList.get(position).getQuizTypeId());
				bundle.putInt("testPaperId", paperList.get(position).getTestPaperId());
				switch (paperList.get(position).getQuizTypeId()) {
					case 19:
					case 20:
						IntentUtil.startActivity(ActivityFunQuizTask.this, ActivitySentenceQuiz.class, bundle);
						break;
					case 14:
						IntentUtil.startActivity(ActivityFunQuizTask.this, ActivityWordQuiz.class, bundle);
						break;
					// A paper with any other quiz type id does nothing when tapped.
					default:
						break;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onBack() {
		finish();
	}

	private void loadPapers() {
		// params is reused across requests, so clearing it drops keys left from earlier calls.
		params.clear();
		params.put("programName", app.programName);
		params.put("unitName", app.unitName);
		params.put("deviceType", String.valueOf(app.moduleType));
		HttpClient.post(ApiUrls.TEST_PAPER_LIST_URL, params, new StringCallBack() {
			@Override
			public void onResponse(String response) throws IOException {
				parseResponse(response);
			}

			@Override
			public void onFailure(IOException e) {
				loadingLayout.showFailedPage(R.string.get_paper_failed, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The retry shows the loading page again and then repeats the same
						// request.
						loadingLayout.showLoadingPage(R.string.loading);
						loadPapers();
					}
				});
			}

			public void parseResponse(String response) throws IOException {
				paperList = new ArrayList<>();
				JSONObject json = JSON.parseObject(response);
				JSONArray arrayList = json.getJSONArray("testPaperList");
				for (int i = 0; i < arrayList.size(); i++) {
					PaperBean bean = JSON.parseObject(arrayList.getJSONObject(i).toString(), PaperBean.class);
					// The quiz type id sits in a nested "quizType" object rather than on the paper
					// itself, so it is read separately and set on the bean.
					int quizTypeId = arrayList.getJSONObject(i).getJSONObject("quizType").getInteger("id");
					bean.setQuizTypeId(quizTypeId);
					paperList.add(bean);
				}
				quizTaskAdapter.setData((ArrayList<PaperBean>) paperList);
				// Hiding the whole loading layout reveals the list; this happens only on success.
				loadingLayout.setVisibility(View.GONE);
			}
		});
	}
}
