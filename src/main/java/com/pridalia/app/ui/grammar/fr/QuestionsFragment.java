/*
 * Shows a list of questions in a RecyclerView, built from a title string and a question list
 * passed through the fragment's arguments. newInstance packs both into a Bundle, onCreate reads
 * them back, and setupRecycler hands the list to a BasicResultAdapter. The presenter, loading,
 * message and click hooks required by BaseFragment are left empty, and createPresenter returns
 * null.
 */
package com.pridalia.app.ui.grammar.fr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.ui.grammar.adapter.BasicResultAdapter;
import com.pridalia.app.ui.grammar.bean.BasicBean;

import java.io.Serializable;
import java.util.List;

public class QuestionsFragment extends BaseFragment {
    /**
     * Filled in by QuestionsFragment_ViewBinding when the base class binds the view.
     */
    @BindView(R.id.recy)
    RecyclerView recy;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String paramText;

    /**
     * Stays null if the fragment was created without arguments, and that null is then passed to
     * the adapter.
     */
    private List<BasicBean.QuestionListBean>questionList;



    public static QuestionsFragment newInstance(String param1, List<BasicBean.QuestionListBean> param2) {
        QuestionsFragment fragment = new QuestionsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        // The cast throws ClassCastException unless the list passed in implements Serializable, as
        // ArrayList does.
        args.putSerializable(ARG_PARAM2, (Serializable) param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the base
        // class decides where the view goes.
        return inflater.inflate(R.layout.fragment_questions, container, false);
    }

    @Override
    protected void onViewCreated(View rootView) {
    }

    @Override
    protected void attachPresenter(BasePresenter mPresenter) {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used, so attachPresenter receives nothing to work with.
        return null;
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onResult(boolean isSuccess, String message) {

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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paramText = getArguments().getString(ARG_PARAM1);
            // Unchecked cast: the element type is not verified at runtime, so a wrong element type
            // fails later, inside the adapter.
            questionList = (List<BasicBean.QuestionListBean>) getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    protected void setupRecycler() {
        // A LinearLayoutManager with its defaults lays the questions out as a vertical list.
        recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        recy.setHasFixedSize(true);
        // Keeps up to 100 off-screen rows cached, so scrolling back to them does not rebind their
        // views.
        recy.setItemViewCacheSize(100);
        BasicResultAdapter mAdapter = new BasicResultAdapter(questionList);
        recy.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {

    }
}
