/*
 * Builds an answer sheet from a unit's questions, collects one answer string per question and
 * posts them all, then swaps the sheet for the score and a QuestionsFragment. initData fills
 * questions and, in the same order, rows, which hold one inflated view per question. submit walks
 * both lists by index, so the two must stay parallel. type() is sent with both requests, so
 * loading and submitting refer to the same check.
 */
package com.pridalia.app.ui.grammar.ac;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.ui.grammar.bean.BasicBean;
import com.pridalia.app.ui.grammar.fr.QuestionsFragment;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A check of a unit ("unitId"): the basic check ("title" 基础检测, its score is the unit's
 * syncScore) or the unit check (本节检测, the unit's score). The learner answers every question on
 * one page and hands them in; the grammar server marks them and keeps the score, and the page then
 * shows the score and each answer marked (QuestionsFragment).
 */
public class BasicInspectionActivity extends BaseActivityWithTitle {
    private static final String BASIC_CHECK = "基础检测";
    /**
     * These arrays are indexed by option position, so option i drives radio, box and blank i.
     * There is one more blank than there are choices, so questionRow reads options[0] to
     * options[4].
     */
    private static final int[] RADIOS = {R.id.rb_A, R.id.rb_B, R.id.rb_C, R.id.rb_D};
    private static final int[] BOXES = {R.id.cb_A, R.id.cb_B, R.id.cb_C, R.id.cb_D};
    private static final int[] BLANKS = {R.id.ed_A, R.id.ed_B, R.id.ed_C, R.id.ed_D, R.id.ed_E};

    private LinearLayout llQuestions;
    private List<BasicBean.QuestionListBean> questions;
    private final List<View> rows = new ArrayList<>();

    /**
     * Returns "1" for the basic check title and "2" for any other title, including a missing one.
     */
    private String type() {
        return BASIC_CHECK.equals(getIntent().getStringExtra("title")) ? "1" : "2";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basic_inspection;
    }

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra("title"));
        llQuestions = findViewById(R.id.ll_questions);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("unitId", getIntent().getStringExtra("unitId"));
        params.put("type", type());
        HttpClient.get(InteractiveActivity.GRAMMAR_SERVER + "/grammar/inspection/loadQuestions", params, new ResponseTCallBack<BaseInfo<BasicBean>>() {
            @Override
            protected void onSuccess(BaseInfo<BasicBean> info) {
                // Rows are built in list order, so rows.get(i) is always the row of
                // questions.get(i).
                questions = info.getData().getQuestionList();
                for (int i = 0; i < questions.size(); i++) {
                    rows.add(questionRow(i, questions.get(i)));
                }
            }

            @Override
            public void onFailure(IOException e) {
                showToast(e.getMessage());
            }
        });
    }

    /** A question to answer, in the row of the answer sheet: choices, boxes or blanks by its type. */
    private View questionRow(int position, BasicBean.QuestionListBean question) {
        // The row is inflated without attaching so that it takes its layout params from
        // llQuestions; it is added explicitly at the end.
        View row = LayoutInflater.from(this).inflate(R.layout.adapter_layout, llQuestions, false);
        ((TextView) row.findViewById(R.id.tv_index)).setText((position + 1) + ".");
        ((TextView) row.findViewById(R.id.tv_question)).setText(Html.fromHtml(question.getQuestion()));
        // The shared row layout also carries three views that the sheet hides.
        row.findViewById(R.id.img_awser).setVisibility(View.GONE);
        row.findViewById(R.id.tv_correct).setVisibility(View.GONE);
        row.findViewById(R.id.tv_pease).setVisibility(View.GONE);
        // Type 1 shows the radio group, type 2 the check boxes and type 3 the blanks; answerOf
        // reads the same views by the same types.
        int type = question.getQuestionType();
        row.findViewById(R.id.rg).setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        row.findViewById(R.id.ll).setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        row.findViewById(R.id.ll2).setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        String[] options = question.getOptions();
        // An empty option hides the view at its position in all three groups, so a three-option
        // choice shows only A to C.
        for (int i = 0; i < BLANKS.length; i++) {
            boolean shown = !TextUtils.isEmpty(options[i]);
            row.findViewById(BLANKS[i]).setVisibility(shown ? View.VISIBLE : View.GONE);
            if (i < RADIOS.length) {
                TextView radio = row.findViewById(RADIOS[i]);
                TextView box = row.findViewById(BOXES[i]);
                radio.setText(options[i]);
                box.setText(options[i]);
                radio.setVisibility(shown ? View.VISIBLE : View.GONE);
                box.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        }
        llQuestions.addView(row);
        return row;
    }

    /** The answer in a row: the letter chosen, the letters ticked ("A,C") or the blanks ("is|are"). */
    private String answerOf(View row, BasicBean.QuestionListBean question) {
        // The number of blanks read is the number of non-empty options. Two blanks filled with
        // "is" and "are" give "is|are", and an empty second blank gives "is| ".
        if (question.getQuestionType() == 3) {
            EditText[] fields = new EditText[BLANKS.length];
            for (int i = 0; i < BLANKS.length; i++) {
                fields[i] = row.findViewById(BLANKS[i]);
            }
            return InteractiveActivity.blanksAnswer(fields, InteractiveActivity.blankAnswers(question).size());
        }
        List<String> parts = new ArrayList<>();
        // Type 1 reads the radio buttons and any other type reads the check boxes. Ticking B and D
        // gives "B,D", and nothing ticked gives an empty string, which is still sent.
        for (int i = 0; i < RADIOS.length; i++) {
            boolean checked = question.getQuestionType() == 1 ? ((RadioButton) row.findViewById(RADIOS[i])).isChecked()
                    : ((CheckBox) row.findViewById(BOXES[i])).isChecked();
            if (checked) {
                parts.add(String.valueOf("ABCD".charAt(i)));
            }
        }
        return TextUtils.join(",", parts);
    }

    private void submit() {
        // questions stays null until loading succeeds, so a tap before then sends nothing.
        if (questions == null) {
            return;
        }
        List<Map<String, Object>> answers = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            Map<String, Object> answer = new HashMap<>();
            answer.put("questionId", questions.get(i).getId());
            answer.put("answer", answerOf(rows.get(i), questions.get(i)));
            answers.add(answer);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("unitId", getIntent().getStringExtra("unitId"));
        params.put("type", type());
        params.put("answers", answers);
        HttpClient.postJson(InteractiveActivity.GRAMMAR_SERVER + "/grammar/inspection/submit", params, new ResponseTCallBack<BaseInfo<BasicBean>>() {
            @Override
            protected void onSuccess(BaseInfo<BasicBean> info) {
                // After a success the sheet and the submit button are hidden, so the same answers
                // cannot be posted twice. The score and the marked questions come from the
                // response.
                findViewById(R.id.sv_questions).setVisibility(View.GONE);
                findViewById(R.id.tv_submit).setVisibility(View.GONE);
                TextView score = findViewById(R.id.tv_score);
                score.setText(getString(R.string.grammar_check_score, info.getData().getScore()));
                score.setVisibility(View.VISIBLE);
                // commitAllowingStateLoss keeps the transaction from throwing if the response
                // arrives after the activity's state has been saved.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_result,
                        QuestionsFragment.newInstance(getIntent().getStringExtra("title"), info.getData().getQuestionList())).commitAllowingStateLoss();
            }

            @Override
            public void onFailure(IOException e) {
                // On failure the sheet stays as it is, so the answers can be submitted again.
                showToast(e.getMessage());
            }
        });
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    protected void onClick(View v) {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
