/*
 * Shows the stored answer results of several quiz sections in one list, each row labelled by a
 * section header. initListener copies every section's results into a full list and an answerType-2
 * list, and builds a SectionEntity for each result in the same order. The header decoration reads
 * whichever SectionEntity list matches the results the adapter is showing, so the two pairs of
 * lists must stay index-aligned.
 */
package com.pridalia.app.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.adapter.AnswerDetailAdapter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.ResultEntity;
import com.pridalia.app.entity.SectionEntity;
import com.pridalia.app.util.SectionDecoration;

import java.util.ArrayList;
import java.util.List;

public class AnswersDetailActivity extends BaseActivityWithTitle {
    @BindView(R.id.recyclerView)
    RecyclerView answerListView;
    @BindArray(R.array.quizTypeNames)
    String[] quizTypeNames;
    AnswerDetailAdapter adapter;
    /**
     * Lists are created in initListener, so they are null before it runs.
     */
    List<ResultEntity> allResults;
    List<ResultEntity> filteredResults;
    List<SectionEntity> sections;
    List<SectionEntity> filteredSections;
    /**
     * Picks which section list the decoration reads; it must match the data given to the adapter.
     */
    boolean showAll = true;

    @Override
    protected void attachPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Adds one SectionEntity per result, so index i in sections matches index i in allResults.
     * Results with answerType 2 add the same entity to filteredSections, so it lines up with
     * filteredResults.
     */
    private void addSection(List<ResultEntity> list, String sectionName) {
        if (list != null) {
            // A null sectionName means each header is taken from the question type.
            boolean byType = sectionName == null;
            for (ResultEntity resultEntity : list) {
                SectionEntity sectionEntity = new SectionEntity();
                sectionEntity.setType(resultEntity.getQuestionType());
                if (byType) {
                    // For types other than 6, 5 and 19, sectionName keeps the last value set. If
                    // the first result has another type, its name is null.
                    switch (resultEntity.getQuestionType()) {
                        case 6: {
                            sectionName = "例句翻译";
                            break;
                        }
                        case 5: {
                            sectionName = getString(R.string.sentence_listening);
                            break;

                        }
                        case 19: {
                            sectionName = "例句默写";
                            break;
                        }
                    }
                }
                sectionEntity.setName(sectionName);
                sections.add(sectionEntity);
                if (resultEntity.getAnswerType() == 2) {
                    filteredSections.add(sectionEntity);
                }
            }
            allResults.addAll(list);
            // Uses the same answerType == 2 test as the loop above, so filteredResults stays
            // aligned with filteredSections.
            filteredResults.addAll(filterByAnswerType(list));

        }
    }

    @Override
    public void onRightClick(int id) {
        super.onRightClick(id);
        // Set before setData so that the redrawn headers read the matching section list.
        showAll = id == R.id.action_show_all;
        if (id == R.id.action_show_all) {
            adapter.setData(allResults);
        } else {
            adapter.setData(filteredResults);
        }
        answerListView.scrollToPosition(0);

    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    protected void initListener() {
        // The lists must exist before addSection runs, because it appends to all four.
        sections = new ArrayList<>();
        filteredSections = new ArrayList<>();
        allResults = new ArrayList<>();
        filteredResults = new ArrayList<>();
        // The call order sets the display order. quizTypeNames needs at least six entries, or
        // indexing throws.
        addSection(app.sectionOneResults, quizTypeNames[0]);
        addSection(app.sectionTwoResults, quizTypeNames[1]);
        addSection(app.sectionThreeResults, quizTypeNames[2]);
        addSection(app.sectionFourResults, quizTypeNames[3]);
        addSection(app.sectionFiveResults, quizTypeNames[4]);
        addSection(app.sectionSixResults, quizTypeNames[5]);
        // Null makes addSection name these headers by question type.
        addSection(app.sentenceResults, null);
        adapter = new AnswerDetailAdapter();
        adapter.setData(allResults);
        answerListView.setAdapter(adapter);

    }

    @Override
    protected void initView() {
        setTitleRes(R.string.answer_detail);
        // Menu clicks arrive in onRightClick.
        setMenuResId(6);
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        answerListView.setLayoutManager(manager);
    }

    @Override
    public void onBackPressed() {
        // onBackClick then calls finish again after the default back handling.
        super.onBackPressed();
        onBackClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_common_layout;
    }

    @Override
    protected void initData() {
        answerListView.addItemDecoration(new SectionDecoration(this,
                new SectionDecoration.SectionCallback() {
                    @Override
                    public String getGroupName(int position) {
                        //获取索引名称
                        List<SectionEntity> shown = showAll ? sections : filteredSections;
                        // The position is the adapter position, which is only valid because the
                        // shown list lines up with the adapter data. If the list is empty, this
                        // returns null.
                        return shown.size() > 0 ? shown.get(position).getName() : null;
                    }

                    @Override
                    public int getGroupId(int position) {// 获取索引类型
                        List<SectionEntity> shown = showAll ? sections : filteredSections;
                        // When the list is empty, 0 is returned as the group id.
                        return shown.size() > 0 ? shown.get(position).getType() : 0;
                    }
                }));
    }

    @Override
    public void onRequestResult(boolean success, String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    public void onClick(View v) {

    }


    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * 筛选 answerType 为 2 的答案
     */

    private List<ResultEntity> filterByAnswerType(List<ResultEntity> list) {

        // Keeps the input order, so the result lines up with the answerType-2 entities added in
        // addSection.
        List<ResultEntity> wrongResults = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAnswerType() == 2) {
                wrongResults.add(list.get(i));
            }
        }

        return wrongResults;
    }

}
