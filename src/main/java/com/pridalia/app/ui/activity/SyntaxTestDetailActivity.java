/*
 * Shows the results of a syntax test as a one-column list of the questions in
 * QuizConfig.syntaxQuestions, each under a header naming its question type. initListener copies
 * the questions into a full list, a wrong-only list and a parallel list of section headers.
 * initData then attaches a SectionDecoration that asks for a header name and id at each adapter
 * position. The right-hand menu swaps the adapter between the full and the wrong-only list. The
 * header lookup maps each shown row back to its index in the full list, so headers stay correct
 * after a swap.
 */
package com.pridalia.app.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.adapter.SyntaxTestResultAdapter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.SectionEntity;
import com.pridalia.app.entity.SyntaxQuestionEntity;
import com.pridalia.app.util.SectionDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 语法测试 结果页
 */
public class SyntaxTestDetailActivity extends BaseActivityWithTitle {


    /**
     * Every question loaded, in source order; sections is filled in step with it, so the two lists
     * share indexes.
     */
    List<SyntaxQuestionEntity> allQuestions;
    /**
     * Subset of allQuestions chosen by filterWrongAnswers, in the same order and holding the same
     * objects, which lets indexOf find them in allQuestions.
     */
    List<SyntaxQuestionEntity> wrongQuestions;
    SyntaxTestResultAdapter adapter;
    /**
     * The list the adapter currently shows, either allQuestions or wrongQuestions.
     */
    List<SyntaxQuestionEntity> shownQuestions;
    /**
     * One entry per loaded question, at the same index as allQuestions, so the section decoration
     * can look up a header for each shown question.
     */
    List<SectionEntity> sections;
    /**
     * Type names indexed from zero, while question types start at 1, so type 1 uses
     * questionType[0].
     */
    @BindArray(R.array.question_type)
    String[] questionType;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Appends one section per entity, then the entities, then the filtered subset. A null list
     * leaves all three lists empty. A type of 0, or one above the array length, throws
     * ArrayIndexOutOfBoundsException.
     */
    private void loadQuestions(List<SyntaxQuestionEntity> entities) {
        if (entities != null) {
            for (SyntaxQuestionEntity entity : entities) {
                SectionEntity section = new SectionEntity();
                section.setType(entity.getQuestionType());
                String name = questionType[entity.getQuestionType() - 1];
                section.setName(name);

                sections.add((section));
            }
            allQuestions.addAll(entities);
            wrongQuestions.addAll(filterWrongAnswers(entities));
        }

    }

    /**
     * Keeps the entries whose answer status equals 2, in their original order; an empty input
     * gives an empty list.
     */
    private List<SyntaxQuestionEntity> filterWrongAnswers(List<SyntaxQuestionEntity> entities) {
        List<SyntaxQuestionEntity> wrongAnswers = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            SyntaxQuestionEntity question = entities.get(i);
            int answerStatus = question.getAnswerStatus();
            if (answerStatus == 2) {
                wrongAnswers.add(entities.get(i));
            }
        }
        return wrongAnswers;
    }

    @Override
    public void onRightClick(int menuId) {
        super.onRightClick(menuId);
        // Any menu id other than action_show_all shows the wrong-only list.
        if (menuId == R.id.action_show_all) {
            shownQuestions = allQuestions;
        } else {
            shownQuestions = wrongQuestions;
        }
        adapter.setData(shownQuestions);
        // Jumps to the top so the old scroll position isn't carried onto the new list, which may
        // be shorter.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady(BasePresenter presenter) {

    }

    @Override
    protected void initView() {
        setTitleRes(R.string.answer_detail);
        setMenuResId(6);
        // A span count of 1 lays the rows out as a single column.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(manager);

    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void initListener() {
        // The three lists must exist before loadQuestions, which appends to them.
        sections = new ArrayList<>();
        allQuestions = new ArrayList<>();
        wrongQuestions = new ArrayList<>();
        List<SyntaxQuestionEntity> entities = QuizConfig.syntaxQuestions;
        loadQuestions(entities);

        adapter = new SyntaxTestResultAdapter();
        // Starts on the full list; shownQuestions must be set before the decoration calls
        // sectionOf.
        shownQuestions = allQuestions;
        adapter.setData(shownQuestions);

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        recyclerView.addItemDecoration(new SectionDecoration(this, new SectionDecoration.SectionCallback() {
            @Override
            public String getGroupName(int position) {
                // With no questions loaded there are no headers, so the name is null and the id
                // below is 0.
                String name = sections.size() > 0 ? sectionOf(position).getName() : null;
                return name;
            }

            @Override
            public int getGroupId(int position) {
                int type = (sections.size() > 0) ? sectionOf(position).getType() : 0;
                return type;
            }
        }));
    }

    /**
     * The section of the question at the adapter position: the position is mapped to the shown
     * question's index in allQuestions, so headers match both the full and the wrong-only list.
     */
    private SectionEntity sectionOf(int position) {
        // Example: if shownQuestions is the wrong list [q3] and q3 is third in allQuestions,
        // position 0 gives indexOf 2 and sections.get(2). indexOf uses equals, so duplicate
        // entries resolve to the first occurrence.
        return sections.get(allQuestions.indexOf(shownQuestions.get(position)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_common_layout;
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onRequestFinished(boolean isSuc, String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
