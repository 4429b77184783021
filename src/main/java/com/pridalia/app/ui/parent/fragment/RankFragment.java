/*
 * Shows a coin ranking, with the user's own avatar, name, coin count and position above it,
 * filtered by a scope spinner and a time spinner. initData creates an empty list and adapter and
 * loads with scope "class" and type "today". A spinner selection stores the chosen array entry and
 * reloads. Each load posts both current filters, fills the header from the response, shortens each
 * agent name, orders the entries, hands the list to the adapter and scrolls back to the top.
 */
package com.pridalia.app.ui.parent.fragment;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.constant.ApiUrls;
import com.pridalia.app.adapter.RankListAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.util.glide.ImageLoader2;
import com.pridalia.app.entity.RankEntity;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.LogUtil;
import com.pridalia.app.view.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class RankFragment extends BaseFragment {


    @BindView(R.id.rankScope)
    AppCompatSpinner rankScopeSpinner;
    @BindView(R.id.rankTime)
    AppCompatSpinner rankTimeSpinner;
    @BindView(R.id.rankListView)
    ListView rankListView;
    RankListAdapter rankAdapter;

    @BindView(R.id.userAvatar)
    CircleImageView userAvatar;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.rankBy)
    TextView rankBy;
    @BindView(R.id.coinsNum)
    TextView coinsNum;
    @BindView(R.id.myRank)
    RelativeLayout myRank;

    /**
     * Spinner positions index straight into these arrays, so neither spinner may offer more
     * entries than its array holds.
     */
    @BindArray(R.array.rankScope)
    String[] scopeArray;
    @BindArray(R.array.rankType)
    String[] typeArray;

    /**
     * One map is reused by every request; loadRanks clears it first, so only the two filters are
     * sent.
     */
    HashMap<String, String> requestParams = new HashMap<>();
    private String rankScope;
    private String rankType;
    /**
     * Replaced by the parsed list on each response, which the adapter then receives through
     * setData.
     */
    private ArrayList<RankEntity> rankList;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_coins_rank, container, false);
    }

    @Override
    protected void initViews(View view) {
        // The own-rank row is made visible when the view is set up, before any data arrives.
        myRank.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {
        rankList = new ArrayList<>();
        rankAdapter = new RankListAdapter(getActivity(), rankList);
        rankListView.setAdapter(rankAdapter);

        rankScope = "class";
        rankType = "today";
        loadRanks();
    }

    private void loadRanks() {
        requestParams.clear();
        requestParams.put("rankScope", rankScope);
        requestParams.put("rankType", rankType);

        HttpClient.post(ApiUrls.RANK_LIST, requestParams, new StringCallBack() {
            @Override
            public void onResponse(String o) throws IOException {
                handleResponse(o);

            }

            @Override
            public void onFailure(IOException e) {
                ToastUtil.show(e.getMessage());
            }

            public void handleResponse(String response) throws IOException {
                LogUtil.e(response);

                bindUserInfo(JSON.parseObject(response));

                JSONArray rankArray = JSON.parseObject(response)
                                          .getJSONArray("rankList");
                rankList = (ArrayList<RankEntity>) JSON.parseArray(rankArray.toJSONString(), RankEntity.class);
                // shorten agent names to the part before the second "-"
                for (int i = 0; i < rankList.size(); i++) {
                    RankEntity rank = rankList.get(i);

                    String agentName;
                    // A missing name, including the literal string "null", gets a placeholder
                    // text. Example: "A-B-C" has dashes at 1 and 3, so substring(0, 3) keeps
                    // "A-B"; "A-B" and "AB" stay unchanged.
                    if (rank.getAgentName() == null || ("null").equals(rank.getAgentName())) {
                        agentName = "未填";
                    } else if (rank.getAgentName()
                                   .contains("-")) {
                        int firstIndex = rank.getAgentName()
                                             .indexOf("-");
                        if (rank.getAgentName()
                                .indexOf("-", firstIndex + 1) != -1) {
                            int secondIndex = rank.getAgentName()
                                                  .indexOf("-", firstIndex + 1);
                            agentName = rank.getAgentName()
                                            .substring(0, secondIndex);
                        } else {
                            agentName = rank.getAgentName();
                        }
                    } else {
                        agentName = rank.getAgentName();
                    }
                    rank.setAgentName(agentName);
                }
                // Sorts by RankEntity's own ordering, then reverses, so the list runs from that
                // ordering's largest entry to its smallest.
                Collections.sort(rankList);
                Collections.reverse(rankList);
                rankAdapter.setData(rankList);
                // Jumps back to the first row, so a new filter does not leave the list scrolled to
                // an old position.
                rankListView.setSelection(0);
            }
        });
    }

    /**
     * Does nothing for a null object. A myRanking of -1 shows fixed text instead of a number. Any
     * other value is wrapped into a place label, e.g. 3 yields "第3名".
     */
    private void bindUserInfo(JSONObject object) {
        if (object != null) {
            ImageLoader2.load(mActivity, userAvatar, object.getString("myHeadUrl"));
            userName.setText(object.getString("userName"));
            coinsNum.setText(String.valueOf(object.getInteger("integral")));
            int myRanking = object.getInteger("myRanking");
            if (myRanking == -1) {
                rankBy.setText("未上榜");
            } else {
                rankBy.setText("第" + myRanking + "名");
            }
        }
    }

    @Override
    protected void initListeners() {
        rankScopeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Changing either spinner keeps the other filter and reloads. The new value
                // replaces the stored one before loadRanks reads it.
                rankScope = scopeArray[position];
                loadRanks();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        rankTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                rankType = typeArray[position];
                loadRanks();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
}
