/*
 * Loads the Word-PK ranking once when the screen's data is initialised and fills both the header
 * and the list from one answer. initView must run before initData, because the response writes
 * into the views and the list that initView looks up. The request sends only the user id, and a
 * failed request shows the exception message as a toast.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pridalia.app.R;
import com.pridalia.app.adapter.PkRankAdapter;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.entity.PkRankBean;
import com.pridalia.app.util.StatusBarUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;

/**
 * Word-PK ranking of the current season: the user's own rank and energy above the list of
 * players ordered by the server.
 */
public class PKRankActivity extends BaseActivity {
    private TextView tvMyRank;
    private TextView tvMyName;
    private TextView tvMyEnergy;
    private RecyclerView recycler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pk_rank;
    }

    @Override
    protected void initView() {
        tvMyRank = findViewById(R.id.tv_my_rank);
        tvMyName = findViewById(R.id.tv_my_name);
        tvMyEnergy = findViewById(R.id.tv_my_energy);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        loadRanking();
    }

    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        StatusBarUtil.setColor(this, R.color.white, false);
    }

    private void loadRanking() {
        // extras is a shared parameter map, so it is emptied first to keep keys of an earlier
        // request out of this one.
        extras.clear();
        extras.put("userId", app.user.getUserId());
        HttpClient.post("https://app.wordquiz.example/student-app/wordPK/rankingList", extras, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                PkRankBean bean = new Gson().fromJson(response, PkRankBean.class);
                // Gson returns null for an empty response. In that case, or when the body has no
                // data, the header and the list stay untouched.
                if (bean == null || bean.getData() == null) {
                    return;
                }
                PkRankBean.DataBean.UserInfoBean me = bean.getData().getUserInfo();
                if (me != null) {
                    tvMyName.setText(me.getNickName());
                    tvMyEnergy.setText(String.valueOf(me.getEnergy()));
                    // For example, a ranking of 3 shows 排名：3.
                    tvMyRank.setText("排名：" + me.getRanking());
                }
                // The list is set even when userInfo is missing. Each load replaces the adapter
                // rather than updating the old one.
                recycler.setAdapter(new PkRankAdapter(bean.getData().getRankingList()));
            }
        });
    }

    @Override
    protected void widgetClick(View v) {
        // Only the back image is registered for clicks in this class, so every click here ends the
        // screen.
        finish();
    }
}
