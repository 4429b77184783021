/*
 * Shows one ranking page. It reads a rank type and scope from its arguments and posts them to the
 * ranking endpoint, then parses the JSON reply with Gson into a RankingBean. The header shows the
 * user's own name, position, points and avatar, and the recycler view lists the ranking. The
 * request uses the rankType and rankScope that onCreate read from the arguments.
 */
package com.pridalia.app.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.pridalia.app.R;
import com.pridalia.app.adapter.RankingAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.RankingBean;
import com.pridalia.app.util.glide.ImageLoader2;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.view.CircleImageView;

import java.io.IOException;
import java.util.List;

public class RankChildFragment extends BaseFragment {
    /**
     * The argument key for the rank type, sent as rankType.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * The argument key for the rank scope, sent as rankScope.
     */
    private static final String ARG_PARAM2 = "param2";

    private String rankType;
    private String rankScope;


    @BindView(R.id.img_circle)
    CircleImageView imgCircle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_gold_num)
    TextView tvGoldNum;
    @BindView(R.id.recy_rank)
    RecyclerView recyRank;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RankChildFragment.
     */
    public static RankChildFragment newInstance(String param1, String param2) {
        // param1 becomes rankType and param2 becomes rankScope once onCreate runs.
        RankChildFragment fragment = new RankChildFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        loadRanking();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and the request sends those nulls.
        if (getArguments() != null) {
            rankType = getArguments().getString(ARG_PARAM1);
            rankScope = getArguments().getString(ARG_PARAM2);
        }
    }

    private void loadRanking() {
        // stringCache is reused between requests, so it is cleared first to drop earlier keys.
        stringCache.clear();
        // The request sends only these two keys, because stringCache is cleared just before.
        stringCache.put("rankScope", rankScope);
        stringCache.put("rankType", rankType);
        HttpClient.post("https://app.learnsite.example/app/ranking", stringCache, new StringCallBack() {
            @Override
            public void onResponse(String result) {
                // The whole body is parsed into one RankingBean, which supplies both the header
                // fields and the list.
                RankingBean rankingBean = new Gson().fromJson(result, RankingBean.class);

                List<RankingBean.RankListBean> data = rankingBean.getRankList();

                Activity activity = getActivity();
                // If the fragment is no longer attached, the response is dropped before any view
                // is touched.
                if (activity == null) {
                    return;
                }
                // The header text and avatar are set inside runOnUiThread.
                activity.runOnUiThread(() -> {
                    tvName.setText(rankingBean.getNickName());
                    // A ranking of -1 shows the not-ranked text. Any other value n is shown as
                    // 第n名, so 3 becomes 第3名.
                    if (rankingBean.getMyRanking() == -1) {
                        tvAddress.setText("未上榜");
                    } else {
                        tvAddress.setText("第" + rankingBean.getMyRanking() + "名");
                    }
                    // Concatenating with "" passes a String. setText with a bare int would be read
                    // as a string resource id.
                    tvGoldNum.setText("" + rankingBean.getIntegral());
                    // The avatar URL is a fixed base path followed by myHeadUrl.
                    ImageLoader2.load(activity, imgCircle, "http://sound.learnsite.example/head_portrait/4040/" + rankingBean.getMyHeadUrl());
                });
                // Each response builds a new adapter and a new layout manager over the returned
                // list.
                RankingAdapter rankingAdapter = new RankingAdapter(data);
                recyRank.setLayoutManager(new LinearLayoutManager(activity));
                recyRank.setAdapter(rankingAdapter);
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the page layout without attaching it to the container.
        return inflater.inflate(R.layout.fragment_rank_child, container, false);
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showStatus(boolean hasData, String msg) {

    }

}
