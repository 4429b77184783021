/*
 * Shows a ranking list fetched from the server for a scope and a time period chosen in two
 * spinners. Each spinner selection copies the matching string from its resource array into
 * rankScope or rankType and calls loadRank, which sends both values as request parameters. The
 * response's rankList array becomes RankEntity objects whose agent names are shortened. The list
 * is then sorted in reverse of RankEntity's natural order and handed to the adapter. initData sets
 * the class and today defaults, creates the adapter over an empty list and makes the first
 * request.
 */
package com.pridalia.app.ui.student.activity;

import androidx.appcompat.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindArray;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.constant.ApiUrls;
import com.pridalia.app.adapter.RankListAdapter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.entity.RankEntity;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Description : 排行榜
 */
public class ActivityFunRank extends BaseActivityWithTitle {

    /**
     * Indexed by the scope spinner's position, so its entries must stay in the same order as the
     * spinner's items; the chosen string is sent as rankScope.
     */
    @BindArray(R.array.rankScope)
    String[] scopeArray;
    @BindArray(R.array.rankType)
    String[] typeArray;
    @BindView(R.id.rankScope)
    AppCompatSpinner rankScopeSpinner;
    @BindView(R.id.rankTime)
    AppCompatSpinner rankTimeSpinner;
    @BindView(R.id.rankListView)
    ListView rankListView;

    RankListAdapter rankListAdapter;
    private String rankScope;
    private String rankType;

    /**
     * Replaced by a newly parsed list on every successful response; the adapter starts with the
     * empty list made in initData and gets each new one through setData.
     */
    private ArrayList<RankEntity> rankList;

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coins_rank;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initViews() {
    }

    private void loadRank() {
        // params is an inherited map, so clearing it drops keys left from an earlier request
        // before both keys are put again.
        params.clear();
        params.put("rankScope", rankScope);
        params.put("rankType", rankType);

        HttpClient.get(ApiUrls.RANK_URL, params, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                // A failed request only shows the exception message; the list keeps what it last
                // displayed.
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String o) throws IOException {
                parseResponse(o);
            }

            public void parseResponse(String o) throws IOException {
                LogUtil.e(o);
                JSONObject jsonObject = JSON.parseObject(o);
                JSONArray jsonArray = jsonObject.getJSONArray("rankList");
                rankList = (ArrayList<RankEntity>) JSON.parseArray(jsonArray.toJSONString(), RankEntity.class);
                for (int i = 0; i < rankList.size(); i++) {
                    String temp;
                    RankEntity rank = rankList.get(i);

                    // The literal text null becomes a placeholder label. A name with two or more
                    // hyphens is cut before the second one, so A-B-C-D gives first 1, second 3 and
                    // A-B. A name with one hyphen or none is kept whole.
                    if ("null".equals(rank.getAgentName())) {
                        temp = "未填";
                    } else if (rank.getAgentName().contains("-")) {
                        int first = rank.getAgentName().indexOf("-");
                        if (rank.getAgentName().indexOf("-", first+1) != -1) {
                            int second = rank.getAgentName().indexOf("-", first + 1);
                            temp = rank.getAgentName().substring(0, second);
                        } else {
                            temp = rank.getAgentName();
                        }
                    } else {
                        temp = rank.getAgentName();
                    }
                    rank.setAgentName(temp);
                }
                // Sorting and then reversing gives descending order by RankEntity's compareTo, so
                // whatever ranks highest there comes first.
                Collections.sort(rankList);
                Collections.reverse(rankList);
                rankListAdapter.setData(rankList);
                // Scrolls back to the top so a new scope or period starts at the first entry.
                rankListView.setSelection(0);
            }
        });
    }

    @Override
    protected void initData() {
        rankList = new ArrayList<>();
        rankListAdapter = new RankListAdapter(this, rankList);
        rankListView.setAdapter(rankListAdapter);
        rankScope = "class";
        rankType = "today";
        loadRank();
    }

    @Override
    protected void initListeners() {
        rankScopeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes scopeArray directly, and the time spinner below does the same
                // with typeArray; each change sends a new request with both current values.
                rankScope = scopeArray[i];
                loadRank();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        rankTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                rankType = typeArray[i];
                loadRank();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onBack() {
        finish();
    }
}
