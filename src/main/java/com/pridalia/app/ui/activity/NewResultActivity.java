/*
 * Shows a finished quiz's answers in a list with two tabs: all answers, and only the entries whose
 * answer type is 0 or 2. initListener copies the per-section result lists on the shared app object
 * into allResults, filters them into wrongResults and starts the list on allResults. The tab
 * clicks in onViewClicked then swap the adapter's data between the two lists and move the
 * underline and label colour to the selected tab. Views are bound in onCreate through ButterKnife,
 * and the presenter and callback overrides are empty.
 */
package com.pridalia.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.adapter.AnswerDetailAdapter;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.ResultEntity;
import com.pridalia.app.entity.SectionEntity;

import java.util.ArrayList;
import java.util.List;

public class NewResultActivity extends BaseActivity {

    @BindView(R.id.re_all_ti)
    RelativeLayout reAllTi;
    @BindView(R.id.re_cuo)
    RelativeLayout reCuo;
    @BindView(R.id.recy)
    RecyclerView answerListView;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.re_shouqis)
    RelativeLayout reShouqis;

    /**
     * Filled by addSection. They hold the same ResultEntity objects as the app lists but are
     * separate lists, so clearing the app lists later leaves them intact.
     */
    List<ResultEntity> allResults;
    List<ResultEntity> wrongResults;
    ArrayList<SectionEntity> sectionList;
    String[] quizTypeNames;
    AnswerDetailAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_result;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        answerListView.setLayoutManager(new LinearLayoutManager(this));
        answerListView.setNestedScrollingEnabled(false);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
        // Finishes with no enter animation and R.anim.close as the exit animation.
        reShouqis.setOnClickListener(v -> {

            finish();

            overridePendingTransition(0, R.anim.close);


        });
        sectionList = new ArrayList<>();
        allResults = new ArrayList<>();
        wrongResults = new ArrayList<>();
        // The array must hold at least six names, because indexes 0 to 5 are read below. A shorter
        // array throws ArrayIndexOutOfBoundsException.
        quizTypeNames = getResources().getStringArray(R.array.quizTypeNames);
        answerListView.setHasFixedSize(true);
        // Keeps up to 100 off-screen item views before recycling them, so scrolling back does not
        // rebind them.
        answerListView.setItemViewCacheSize(100);
        // Sections are appended in this fixed order, so both lists start with section one and end
        // with the sentence results. addSection skips app lists that are null.
        addSection(app.sectionOneResults, quizTypeNames[0]);
        addSection(app.sectionTwoResults, quizTypeNames[1]);
        addSection(app.sectionThreeResults, quizTypeNames[2]);
        addSection(app.sectionFourResults, quizTypeNames[3]);
        addSection(app.sectionFiveResults, quizTypeNames[4]);
        addSection(app.sectionSixResults, quizTypeNames[5]);
        // A null title makes addSection take the name from each entry's question type.
        addSection(app.sentenceResults, null);
        adapter = new AnswerDetailAdapter();
        adapter.setData(allResults);
        answerListView.setAdapter(adapter);
        // The starting state matches the all-answers tab: the second underline is hidden and its
        // label is grey.
        view2.setVisibility(View.INVISIBLE);
        tv3.setTextColor(Color.parseColor("#666666"));
    }

    /**
     * Adds one SectionEntity per result to sectionList, then appends all results to allResults and
     * the filtered ones to wrongResults. A null list is skipped, and an empty one adds nothing.
     */
    private void addSection(List<ResultEntity> results, String title) {
        if (results != null) {
            for (ResultEntity x : results) {
                SectionEntity sectionEntity = new SectionEntity();
                sectionEntity.setType(x.getQuestionType());
                if (title == null) {
                    // Without a given title, it is taken from the question type
                    switch (x.getQuestionType()) {
                        case 5:
                            title = getString(R.string.sentence_listening);
                            break;
                        case 6:
                            title = "例句翻译";
                            break;
                        case 19:
                            title = "例句默写";
                            break;
                    }
                }
                // title is the parameter itself, so the first entry that sets it fixes the name
                // for every later entry. For example, types 6 then 5 both get the type 6 title.
                // Entries before the first type 5, 6 or 19 get a null name.
                sectionEntity.setName(title);
                sectionList.add(sectionEntity);
            }
            allResults.addAll(results);
            wrongResults.addAll(filterWrongAnswers(results));
        }
    }

    /**
     * Returns a new list in the original order. For example, answer types [1, 2, 0, 3] keep the
     * second and third entries.
     */
    private List<ResultEntity> filterWrongAnswers(List<ResultEntity> resultEntities) {
        List<ResultEntity> wrongs = new ArrayList<>();
        for (int i = 0; i < resultEntities.size(); i++) {
            int answerType = resultEntities.get(i).getAnswerType();
            if (answerType == 2 || answerType == 0) {
                wrongs.add(resultEntities.get(i));
            }
        }
        return wrongs;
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
    public void onResultLoaded(boolean success, String message) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the @BindView fields are null until this line has
        // run.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.img_back, R.id.re_all_ti, R.id.re_cuo, R.id.re_shouqi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.re_all_ti:
                // The adapter is set again after the data swap so the list is rebuilt from the new
                // list, and then it scrolls back to the top.
                adapter.setData(allResults);
                answerListView.setAdapter(adapter);
                answerListView.smoothScrollToPosition(0);
                // The visible first underline and black first label mark the all-answers tab. The
                // re_cuo case mirrors this for the second tab.
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                tv2.setTextColor(Color.parseColor("#000000"));
                tv3.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.re_cuo:
                adapter.setData(wrongResults);
                answerListView.setAdapter(adapter);
                answerListView.smoothScrollToPosition(0);
                view2.setVisibility(View.VISIBLE);
                view1.setVisibility(View.INVISIBLE);
                tv3.setTextColor(Color.parseColor("#000000"));
                tv2.setTextColor(Color.parseColor("#666666"));
                break;

        }
    }
}
