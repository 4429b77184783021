/*
 * Shows the score ranking for one test paper. initView sets up the title bar, the back button and
 * a vertical list whose adapter holds rankList. initListener reads testPaperId from the intent and
 * posts it to the rank list endpoint. The response is parsed with Gson into ScoreBean, its entries
 * are appended to rankList, and the adapter is refreshed with that list.
 */
package com.pridalia.app.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.pridalia.app.R;
import com.pridalia.app.adapter.ScoreRankingAdapter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.ScoreBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ScoreRankingActivity extends BaseActivityWithTitle {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ScoreRankingAdapter adapter;
    /**
     * Owned here and passed to the adapter; each response is appended rather than replacing
     * earlier entries.
     */
    List<ScoreBean.RankListBean> rankList = new ArrayList<>();
    @BindView(R.id.back)
    ImageView back;

    @Override
    protected void initView() {
        setTitleText("得分排名");
        // The back button is wired directly here; the onClick override is empty.
        back.setOnClickListener(v -> {
            this.finish();
        });
        titleBar.setStyle(R.color.greend, Color.parseColor("#ffffff"), R.mipmap.back);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ScoreRankingAdapter(rankList);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Read as a String extra and posted as is.
        String testPaperId = getIntent().getStringExtra("testPaperId");
        loadRankList(testPaperId);
    }

    private void loadRankList(String testPaperId) {
        // Clears the inherited parameter map so only testPaperId is posted.
        extras.clear();
        loadingDialog.show();
        extras.put("testPaperId", testPaperId);
        HttpClient.post("https://api.study-server.example/student/testPaper/rankList", extras, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                // A failure shows the exception message and closes the loading dialog.
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                dismissLoading();
            }

            @Override
            public void onResponse(String response) {
                if (TextUtils.isEmpty(response)) return;
                dismissLoading();
                // Gson maps the body to ScoreBean. Its rank entries are added to rankList, and the
                // same list is handed to replaceData.
                Gson gson = new Gson();
                ScoreBean scrore = gson.fromJson(response, ScoreBean.class);
                List<ScoreBean.RankListBean> rankListBeans = scrore.getRankList();
                rankList.addAll(rankListBeans);
                adapter.replaceData(rankList);
            }
        });
    }

    @Override
    protected void onClick(View v) {

    }

    @Override
    protected void attachPresenter(BasePresenter p) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showLoading(boolean pullToRefersh, String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_ranking;
    }
}
