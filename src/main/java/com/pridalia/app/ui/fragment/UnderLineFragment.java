/*
 * Shows a quiz screen's spelling items in a two-column grid under a title and an HTML-formatted
 * tip. The fragment holds no data of its own: initView reads spellingList, directionText and
 * quizTypeDesc from the hosting WordQuizActivity. That activity must therefore have filled them
 * before this fragment's view is created.
 */
package com.pridalia.app.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.adapter.UnderLineAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.ui.activity.WordQuizActivity;

public class UnderLineFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1Value;
    private String param2Value;

    public static UnderLineFragment newInstance(String param1, String param2) {
        UnderLineFragment fragment = new UnderLineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1Value = getArguments().getString(ARG_PARAM1);
            param2Value = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_under_line, container, false);
    }

    @Override
    protected void initView(View view) {
        // The cast throws ClassCastException if any other activity hosts this fragment; activity
        // is the field inherited from BaseFragment.
        WordQuizActivity quizActivity = (WordQuizActivity) activity;
        // Two columns, with items filling each row left then right before moving down.
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        UnderLineAdapter adapter = new UnderLineAdapter(quizActivity.spellingList);
        recycler.setAdapter(adapter);
        tvTitle.setText(quizActivity.directionText);
        // quizTypeDesc is treated as HTML, so markup tags in it render as styling rather than as
        // literal text.
        tvTips.setText(Html.fromHtml(quizActivity.quizTypeDesc));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showResult(boolean success, String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; all content comes from the host activity.
        return null;
    }
}
