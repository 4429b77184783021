/*
 * Shows the answers from a finished set of quizzes, with one tab for all answers and one for wrong
 * answers only. On setup it gathers the six per-type result lists and the sentence results from
 * the shared app object into allResults. It copies the ones counted as wrong into wrongResults and
 * shows allResults through a single AnswerDetailAdapter. The two tab rows swap the adapter's data,
 * reset the list to the top, and move the underline and the black label colour to the chosen tab.
 */
package com.pridalia.app.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.adapter.AnswerDetailAdapter;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.ResultEntity;
import com.pridalia.app.entity.SectionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 做题结果界面（全部题目/错题）
 */
public class NewRedResultActivity extends BaseActivity {

    @BindView(R.id.recy)
    RecyclerView answerListView;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.re_all_ti)
    RelativeLayout reAllTi;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.re_cuo)
    RelativeLayout reCuo;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.re_shouqis)
    RelativeLayout reShouqis;
    AnswerDetailAdapter resultAdapter;
    /**
     * Both lists are filled once in initListener and never cleared, so they reflect the app's
     * result lists at that moment.
     */
    List<ResultEntity> allResults;
    List<ResultEntity> wrongResults;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void onStatus(boolean status, String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void initView() {
        answerListView.setLayoutManager(new LinearLayoutManager(this));
        answerListView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void initListener() {
        // Tapping this row closes the screen.
        reShouqis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        allResults = new ArrayList<>();
        wrongResults = new ArrayList<>();
        // The array must hold at least six names, one per quiz section, indexed 0 to 5 in the same
        // order as the section lists.
        typeNames = getResources().getStringArray(R.array.quizTypeNames);
        answerListView.setHasFixedSize(true);
        answerListView.setItemViewCacheSize(100);
        // Order matters: results are appended section by section, so both tabs list section one
        // first and sentence results last. A null section list is skipped.
        addSection(app.sectionOneResults, typeNames[0]);
        addSection(app.sectionTwoResults, typeNames[1]);
        addSection(app.sectionThreeResults, typeNames[2]);
        addSection(app.sectionFourResults, typeNames[3]);
        addSection(app.sectionFiveResults, typeNames[4]);
        addSection(app.sectionSixResults, typeNames[5]);
        // Sentence results get a null title, so addSection derives one from each item's question
        // type.
        addSection(app.sentenceResults, null);
        resultAdapter = new AnswerDetailAdapter();
        resultAdapter.setData(allResults);
        answerListView.setAdapter(resultAdapter);

        // The screen starts with the all tab selected: the wrong tab's underline is hidden and its
        // label is grey.
        view2.setVisibility(View.INVISIBLE);
        tv3.setTextColor(Color.parseColor("#666666"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_red_result;
    }

    String[] typeNames;

    @OnClick({R.id.img_back, R.id.re_all_ti, R.id.re_cuo, R.id.re_shouqis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.re_all_ti:
                // Setting the adapter again after changing its data makes the list rebind its rows
                // from scratch before scrolling to position 0.
                resultAdapter.setData(allResults);
                answerListView.setAdapter(resultAdapter);
                answerListView.smoothScrollToPosition(0);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                tv2.setTextColor(Color.parseColor("#000000"));
                tv3.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.re_cuo:
                resultAdapter.setData(wrongResults);
                answerListView.setAdapter(resultAdapter);
                answerListView.smoothScrollToPosition(0);
                view2.setVisibility(View.VISIBLE);
                view1.setVisibility(View.INVISIBLE);
                tv3.setTextColor(Color.parseColor("#000000"));
                tv2.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.re_shouqis:
                break;
            default:
                break;
        }
    }

    private void addSection(List<ResultEntity> quizResults, String title) {
        if (quizResults != null) {
            for (ResultEntity quizRecordT : quizResults) {
                SectionEntity header = new SectionEntity();
                header.setType(quizRecordT.getQuestionType());
                // With no title given, question type 19, 5 or 6 picks one, and any other type
                // leaves it null. Once set, the title stays for later items, since it is no longer
                // null.
                if (title == null) {
                    switch (quizRecordT.getQuestionType()) {
                        case 19:
                            title = "例句默写";
                            break;
                        case 5:
                            title = getString(R.string.sentence_listening);
                            break;
                        case 6:
                            title = "例句翻译";
                            break;
                    }
                }
                header.setName(title);
            }
            // All items are appended whether right or wrong; filterWrong picks the wrong subset
            // from the same list.
            allResults.addAll(quizResults);
            wrongResults.addAll(filterWrong(quizResults));
        }
    }

    /**
     * Keeps items whose answerType is 0 or 2 and drops every other value. For answer types [2, 1,
     * 0] it returns the first and third items, in their original order.
     */
    private List<ResultEntity> filterWrong(List<ResultEntity> originResults) {
        List<ResultEntity> filtedResults = new ArrayList<>();
        for (int i = 0; i < originResults.size(); i++) {
            int answerType = originResults.get(i).getAnswerType();
            switch (answerType) {
                case 2:
                case 0:
                    filtedResults.add(originResults.get(i));
                    break;
                default:
                    break;
            }
        }
        return filtedResults;
    }
}
