/*
 * Shows the answers from the quiz result lists held on app as one list with section headers, and
 * can switch to only the results whose answer type is 2. initData passes the six result lists
 * through addSection, which fills two parallel pairs: allResults with sections, and answerResults
 * with answerSections. shownSections is kept pointing at the header list that matches what the
 * adapter shows, because the item decoration looks up a row's header by its position. onRightClick
 * swaps both together; exitPage clears the lists on app before finishing.
 */
package com.pridalia.app.ui.student.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.adapter.AnswerDetailAdapter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.entity.ResultEntity;
import com.pridalia.app.entity.SectionEntity;
import com.pridalia.app.util.SectionDecoration;

import java.util.ArrayList;
import java.util.List;

public class AnswersDetailActivity extends BaseActivityWithTitle {

    @BindView(R.id.answerListView)
    RecyclerView answerListView;

    @BindArray(R.array.quizTypeNames)
    String[] quizTypeNames;

    /**
     * Every result from every list, in the order addSection was called; parallel to sections.
     */
    List<ResultEntity> allResults;
    /**
     * Only results with answer type 2, in the same relative order as in allResults.
     */
    List<ResultEntity> answerResults;
    List<SectionEntity> sections;
    /**
     * One entry per result in answerResults, so a position in answerResults indexes the matching
     * header data.
     */
    List<SectionEntity> answerSections;
    /**
     * The header data matching the list the adapter currently shows.
     */
    List<SectionEntity> shownSections;

    /**
     * Header entry most recently built by addSection; it is used only while that method runs.
     */
    SectionEntity currentSection;
    AnswerDetailAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_detail;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initViews() {
        // A one-column grid lays the rows out as a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        answerListView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        setRightMenu(8);
        setLeftIcon(R.mipmap.ic_close_white_24dp);
        sections = new ArrayList<>();
        answerSections = new ArrayList<>();
        // Starts on the full header list, matching adapter.setData(allResults) below.
        shownSections = sections;
        allResults = new ArrayList<>();
        answerResults = new ArrayList<>();
        // The order of these calls sets the order of rows and headers; a null list is skipped.
        addSection(app.choiceQuestions, quizTypeNames[0]);
        addSection(app.blankQuestions, quizTypeNames[1]);
        addSection(app.pairQuestions, quizTypeNames[2]);
        addSection(app.spellQuestions, quizTypeNames[3]);
        addSection(app.dictateQuestions, quizTypeNames[4]);
        // The sentence quiz's answers have no fixed title; addSection picks one from the question
        // type of each result.
        addSection(app.sentenceResults, null);

        adapter = new AnswerDetailAdapter();
        adapter.setData(allResults);
        answerListView.setAdapter(adapter);
    }

    /**
     * Appends one header entry to sections for every result, and adds the same entry object to
     * answerSections when the result's answer type is 2. This keeps both header lists
     * index-aligned with allResults and answerResults.
     */
    private void addSection(List<ResultEntity> results, String sectionTitle) {
        if (results != null) {
            // Each result gets its own SectionEntity with its own type and name.
            boolean byType = sectionTitle == null;
            for (ResultEntity result : results) {
                currentSection = new SectionEntity();
                currentSection.setType(result.getQuestionType());
                // Without a fixed title, the title is picked from each result's type; a type
                // other than 13, 14 or 82 keeps the previous title (null at first).
                if (byType) {
                    switch (result.getQuestionType()) {
                        case 13:
                            sectionTitle = "例句听力";
                            break;
                        case 14:
                            sectionTitle = "例句翻译";
                            break;
                        case 82:
                            sectionTitle = "例句默写";
                            break;

                    }
                }
                currentSection.setName(sectionTitle);
                sections.add(currentSection);
                // For example, results with answer types 1, 2 and 2 add three entries to sections
                // and only the last two to answerSections.
                if (result.getAnswerType() == 2) {
                    answerSections.add(currentSection);
                }
            }
            allResults.addAll(results);
            // Uses the same answer-type-2 test as the loop, so answerResults grows by exactly as
            // many items as answerSections did.
            answerResults.addAll(filterAnswerResults(results));
        }
    }

    /**
     * Returns a new list of the results whose answer type is 2, keeping their order; the parameter
     * hides the field of the same name.
     */
    private List<ResultEntity> filterAnswerResults(List<ResultEntity> allResults) {
        List<ResultEntity> answerResults = new ArrayList<>();
        for (int i = 0; i < allResults.size(); i++) {
            if (allResults.get(i).getAnswerType() == 2) {
                answerResults.add(allResults.get(i));
            }
        }
        return answerResults;
    }

    @Override
    protected void setListeners() {
        // When shownSections is empty, both callbacks return 0 and null instead of indexing into
        // it.
        answerListView.addItemDecoration(new SectionDecoration(this, new SectionDecoration.SectionCallback() {
            @Override
            public int getGroupId(int position) {
                // Uses the position as an index into the header data of the list currently shown.
                return shownSections.size() > 0 ? shownSections.get(position).getType() : 0;
            }

            @Override
            public String getGroupName(int position) {
                return shownSections.size() > 0 ? shownSections.get(position).getName() : null;
            }
        }));
    }

    @Override
    public void onRightClick(int menuId) {
        super.onRightClick(menuId);
        // Menu id 9 shows every result, and any other id shows only answer-type-2 results. The
        // header list and the adapter data are switched together so positions stay aligned.
        if (menuId == 9) {
            shownSections = sections;
            adapter.setData(allResults);
        } else {
            shownSections = answerSections;
            adapter.setData(answerResults);
        }
        // Returns to the top, since the new list may be shorter than the old scroll position.
        answerListView.scrollToPosition(0);
    }

    @Override
    public void exitPage() {
        // Clears each of the six shared lists on app that initData read, skipping any that is
        // null.
        if (app.choiceQuestions != null) {
            app.choiceQuestions.clear();
        }
        if (app.blankQuestions != null) {
            app.blankQuestions.clear();
        }
        if (app.pairQuestions != null) {
            app.pairQuestions.clear();
        }
        if (app.spellQuestions != null) {
            app.spellQuestions.clear();
        }
        if (app.dictateQuestions != null) {
            app.dictateQuestions.clear();
        }
        if (app.sentenceResults != null) {
            app.sentenceResults.clear();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Runs the base back handling first, then clears the shared lists through exitPage.
        super.onBackPressed();
        exitPage();
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }
}
