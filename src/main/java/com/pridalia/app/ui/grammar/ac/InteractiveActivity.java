/*
 * Steps a learner through knowledge points: current picks the point, part one of its four parts,
 * and index a question of that part. showKnowledge starts a point at part 0, and showPart filters
 * the point's questions by step and shows the first, passing over parts with none. next and
 * nextPart move on through the parts, then the points, and finally out of the page. Part 0 uses
 * the observation views and parts 2 and 3 share the strengthening views, so the view helpers
 * choose their arrays through observing(). submit marks an answer on screen, posts it and stores
 * the returned status on the point.
 */
package com.pridalia.app.ui.grammar.ac;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.ui.grammar.adapter.IndexAdapter;
import com.pridalia.app.ui.grammar.adapter.InteractiveAdapter;
import com.pridalia.app.ui.grammar.bean.BasicBean;
import com.pridalia.app.ui.grammar.bean.GrammarBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The interactive grammar lesson of a unit ("unitId"; "isFirst" false starts at the first point
 * not yet mastered) or the review of a course ("review": its points failed or weak). Each knowledge
 * point goes through four parts: observation (a first question), refinement (its rule),
 * strengthening and application (more questions). An answer is marked at once, right or wrong
 * with the right answer and its explanation, and sent to the grammar server, which keeps it and
 * answers with the point's new learning status.
 */
public class InteractiveActivity extends BaseActivity {
    /**
     * Base of every grammar request, here and in BasicInspectionActivity; each request appends its
     * path to it.
     */
    static final String GRAMMAR_SERVER = "http://203.0.113.10:8280";
    /** The question step of each part; the refinement (part 1) has no questions. */
    private static final int[] PART_STEPS = {1, 0, 3, 4};
    /**
     * Option i is labelled and answered with the letter at position i, so select and the labels in
     * showQuestion agree.
     */
    private static final String LETTERS = "ABCD";

    @BindView(R.id.img_open)
    ImageView imgOpen;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.recy_current)
    RecyclerView recyCurrent;
    @BindView(R.id.se_optionA)
    TextView seOptionA;
    @BindView(R.id.se_optionB)
    TextView seOptionB;
    @BindView(R.id.se_optionC)
    TextView seOptionC;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.re_answer)
    RelativeLayout reAnswer;
    @BindView(R.id.re_selection)
    RelativeLayout re_selection;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;
    @BindView(R.id.img_answer)
    ImageView imgAnswer;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_optionA)
    TextView tvOptionA;
    @BindView(R.id.tv_optionB)
    TextView tvOptionB;
    @BindView(R.id.tv_optionC)
    TextView tvOptionC;
    @BindView(R.id.tv_img)
    TextView tvImg;
    @BindView(R.id.re5)
    RelativeLayout re5;
    @BindView(R.id.tv_refine_content)
    TextView tvRefineContent;
    @BindView(R.id.tv_next2)
    TextView tvNext2;
    @BindView(R.id.re_refine_modular)
    RelativeLayout reRefineModular;
    @BindView(R.id.re_observation_modular)
    RelativeLayout reObservationModular;
    @BindView(R.id.tv_observation)
    TextView tvObservation;
    @BindView(R.id.re_observation)
    RelativeLayout reObservation;
    @BindView(R.id.tv_refine)
    TextView tvRefine;
    @BindView(R.id.re_refine)
    RelativeLayout reRefine;
    @BindView(R.id.tv_strengthen)
    TextView tvStrengthen;
    @BindView(R.id.re_strengthen)
    RelativeLayout reStrengthen;
    @BindView(R.id.tv_application)
    TextView tvApplication;
    @BindView(R.id.re_application)
    RelativeLayout reApplication;
    @BindView(R.id.tv_ytk)
    TextView tvYtk;
    @BindView(R.id.tv_streng_A)
    TextView tvStrengA;
    @BindView(R.id.tv_streng_B)
    TextView tvStrengB;
    @BindView(R.id.tv_streng_C)
    TextView tvStrengC;
    @BindView(R.id.tv_streng_D)
    TextView tvStrengD;
    @BindView(R.id.st_optionA)
    TextView stOptionA;
    @BindView(R.id.st_optionB)
    TextView stOptionB;
    @BindView(R.id.st_optionC)
    TextView stOptionC;
    @BindView(R.id.st_optionD)
    TextView stOptionD;
    @BindView(R.id.tv_str_submit)
    TextView tvStrSubmit;
    @BindView(R.id.re_strengthen_modular)
    RelativeLayout reStrengthenModular;
    @BindView(R.id.tv_st_answer)
    TextView tvStAnswer;
    @BindView(R.id.img_st_answer)
    ImageView imgStAnswer;
    @BindView(R.id.tv_st_analysis)
    TextView tvStAnalysis;
    @BindView(R.id.tv_st_next)
    TextView tvStNext;
    @BindView(R.id.tv_st_help)
    TextView tvStHelp;
    @BindView(R.id.re_st_answer)
    RelativeLayout reStAnswer;
    @BindView(R.id.re_st)
    RelativeLayout reSt;
    @BindView(R.id.re_index)
    RecyclerView reIndex;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_blanksA)
    EditText tvBlanksA;
    @BindView(R.id.tv_blanksB)
    EditText tvBlanksB;
    @BindView(R.id.re_blank)
    LinearLayout reBlank;
    @BindView(R.id.img_blank_A)
    ImageView imgBlankA;
    @BindView(R.id.img_blank_B)
    ImageView imgBlankB;
    @BindView(R.id.tv_pa)
    TextView tvPa;
    @BindView(R.id.tv_st_blanksA)
    EditText tvStBlanksA;
    @BindView(R.id.img_st_blank_A)
    ImageView imgStBlankA;
    @BindView(R.id.tv_st_blanksB)
    EditText tvStBlanksB;
    @BindView(R.id.img_st_blank_B)
    ImageView imgStBlankB;
    @BindView(R.id.re_st_blank)
    LinearLayout reStBlank;
    @BindView(R.id.re_st_op)
    RelativeLayout reStOp;
    @BindView(R.id.tv_st_one)
    TextView tvStOne;
    @BindView(R.id.tv_st_two)
    TextView tvStTwo;
    @BindView(R.id.tv_optionD)
    TextView tvOptionD;
    @BindView(R.id.se_optionD)
    TextView seOptionD;
    @BindView(R.id.ll_blankA)
    LinearLayout llBlankA;
    @BindView(R.id.ll_blankB)
    LinearLayout llBlankB;
    @BindView(R.id.tv_blanksC)
    EditText tvBlanksC;
    @BindView(R.id.ll_blankC)
    LinearLayout llBlankC;
    @BindView(R.id.tv_blanksD)
    EditText tvBlanksD;
    @BindView(R.id.ll_blankD)
    LinearLayout llBlankD;
    @BindView(R.id.tv_blanksE)
    EditText tvBlanksE;
    @BindView(R.id.ll_blankE)
    LinearLayout llBlankE;
    @BindView(R.id.img_blank_C)
    ImageView imgBlankC;
    @BindView(R.id.img_blank_D)
    ImageView imgBlankD;
    @BindView(R.id.img_blank_E)
    ImageView imgBlankE;
    @BindView(R.id.ll_st_blankA)
    LinearLayout llStBlankA;
    @BindView(R.id.ll_st_blankB)
    LinearLayout llStBlankB;
    @BindView(R.id.tv_st_blanksC)
    EditText tvStBlanksC;
    @BindView(R.id.img_st_blank_C)
    ImageView imgStBlankC;
    @BindView(R.id.ll_st_blankC)
    LinearLayout llStBlankC;
    @BindView(R.id.tv_st_blanksD)
    EditText tvStBlanksD;
    @BindView(R.id.img_st_blank_D)
    ImageView imgStBlankD;
    @BindView(R.id.ll_st_blankD)
    LinearLayout llStBlankD;
    @BindView(R.id.tv_st_blanksE)
    EditText tvStBlanksE;
    @BindView(R.id.img_st_blank_E)
    ImageView imgStBlankE;
    @BindView(R.id.ll_st_blankE)
    LinearLayout llStBlankE;

    /**
     * current indexes this list through knowledge(), so current must stay below its size.
     */
    private List<GrammarBean.UnitListBean.KnowledgeListBean> knowledgeList;
    private int current;
    /**
     * 0 is observation, 1 refinement, 2 strengthening and 3 application; the number indexes both
     * PART_STEPS and the tab row.
     */
    private int part;
    /**
     * Holds the current point's questions whose step matches the part; index points at the one on
     * screen.
     */
    private List<BasicBean.QuestionListBean> questions = new ArrayList<>();
    private int index;
    /**
     * Holds the letter of the chosen option, or null until one is chosen; showQuestion clears it
     * for each question.
     */
    private String selected;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interactive;
    }

    @Override
    protected void initView() {
        recyCurrent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        reIndex.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        HashMap<String, String> params = new HashMap<>();
        String review = getIntent().getStringExtra("review");
        // A review request sends only the review extra, and unitId is sent only when there is no
        // review.
        if (review != null) {
            params.put("review", review);
        } else {
            params.put("unitId", getIntent().getStringExtra("unitId"));
        }
        HttpClient.get(GRAMMAR_SERVER + "/grammar/knowledge/loadKnowledge", params,
                new ResponseTCallBack<BaseInfo<GrammarBean.UnitListBean>>() {
                    @Override
                    protected void onSuccess(BaseInfo<GrammarBean.UnitListBean> info) {
                        // No data closes the page with the server's message, and an empty list
                        // closes it with the nothing-to-review text. Both paths leave before
                        // knowledgeList is set.
                        if (info.getData() == null || info.getData().getKnowledgeList().isEmpty()) {
                            showToast(info.getData() == null ? info.getMessage() : getString(R.string.grammar_nothing_to_review));
                            finish();
                            return;
                        }
                        tvTitle.setText(review != null ? getString(R.string.grammar_review) : info.getData().getName());
                        knowledgeList = info.getData().getKnowledgeList();
                        current = 0;
                        // Only a unit lesson whose isFirst is not "true" skips ahead, past points
                        // with learnStatus 3, and it never passes the last point. For example,
                        // statuses 3, 3, 1, 0 start at point 2, and all 3 start at the last point.
                        if (review == null && !"true".equals(getIntent().getStringExtra("isFirst"))) {
                            while (current < knowledgeList.size() - 1 && knowledge().getLearnStatus() == 3) {
                                current++;
                            }
                        }
                        showKnowledge();
                    }

                    @Override
                    public void onFailure(IOException e) {
                        showToast(e.getMessage());
                        finish();
                    }
                });
    }

    private GrammarBean.UnitListBean.KnowledgeListBean knowledge() {
        return knowledgeList.get(current);
    }

    private void showKnowledge() {
        tvUnit.setText(knowledge().getName());
        // The help text of the previous point is hidden when a new point starts.
        tvPa.setVisibility(View.GONE);
        showStates();
        showPart(0);
    }

    /** The points of the lesson, the one being learnt marked as such (10), the others by status. */
    private void showStates() {
        List<Integer[]> states = new ArrayList<>();
        for (int i = 0; i < knowledgeList.size(); i++) {
            // Statuses come from the list, so a status changed by submit shows only when the strip
            // is rebuilt here.
            states.add(new Integer[]{i, i == current ? 10 : knowledgeList.get(i).getLearnStatus()});
        }
        recyCurrent.setAdapter(new InteractiveAdapter(states));
    }

    private void showPart(int part) {
        this.part = part;
        RelativeLayout[] tabs = {reObservation, reRefine, reStrengthen, reApplication};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == part);
        }
        reObservationModular.setVisibility(part == 0 ? View.VISIBLE : View.GONE);
        reRefineModular.setVisibility(part == 1 ? View.VISIBLE : View.GONE);
        // Parts 2 and 3 share one panel; only the tab selection and the step filter tell them
        // apart.
        reStrengthenModular.setVisibility(part >= 2 ? View.VISIBLE : View.GONE);
        // Refinement only shows the point's rule and returns before questions and index are
        // rebuilt. It is left through tv_next2, which calls nextPart.
        if (part == 1) {
            tvRefineContent.setText(Html.fromHtml(knowledge().getRefine()));
            return;
        }
        questions = new ArrayList<>();
        for (BasicBean.QuestionListBean question : knowledge().getQuestionList()) {
            // Part 0 takes step 1 questions, part 2 step 3 and part 3 step 4; questions of any
            // other step are never shown.
            if (question.getStep() == PART_STEPS[part]) {
                questions.add(question);
            }
        }
        List<Integer> numbers = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            numbers.add(i);
        }
        reIndex.setAdapter(new IndexAdapter(numbers));
        index = 0;
        // A part with no questions is passed over at once. Since nextPart may call showPart again,
        // a run of empty parts is skipped in one go. Refinement is never skipped this way because
        // it returns earlier.
        if (questions.isEmpty()) {
            nextPart();
        } else {
            showQuestion();
        }
    }

    private void nextPart() {
        // After part 3 the next point starts at part 0, and after the last point's part 3 the
        // lesson ends.
        if (part < PART_STEPS.length - 1) {
            showPart(part + 1);
        } else if (current < knowledgeList.size() - 1) {
            current++;
            showKnowledge();
        } else {
            showToast(getString(R.string.grammar_lesson_done));
            finish();
        }
    }

    /** The views of the question's part: the observation's or the strengthening's (also the application's). */
    private boolean observing() {
        // Every helper below picks its views from this, so part must already be set when they run.
        return part == 0;
    }

    private TextView[] selectors() {
        return observing() ? new TextView[]{seOptionA, seOptionB, seOptionC, seOptionD}
                : new TextView[]{stOptionA, stOptionB, stOptionC, stOptionD};
    }

    private LinearLayout[] blankRows() {
        return observing() ? new LinearLayout[]{llBlankA, llBlankB, llBlankC, llBlankD, llBlankE}
                : new LinearLayout[]{llStBlankA, llStBlankB, llStBlankC, llStBlankD, llStBlankE};
    }

    private EditText[] blanks() {
        return observing() ? new EditText[]{tvBlanksA, tvBlanksB, tvBlanksC, tvBlanksD, tvBlanksE}
                : new EditText[]{tvStBlanksA, tvStBlanksB, tvStBlanksC, tvStBlanksD, tvStBlanksE};
    }

    private ImageView[] blankMarks() {
        return observing() ? new ImageView[]{imgBlankA, imgBlankB, imgBlankC, imgBlankD, imgBlankE}
                : new ImageView[]{imgStBlankA, imgStBlankB, imgStBlankC, imgStBlankD, imgStBlankE};
    }

    /** The right words of a blanks question: its options that are not empty, in order. */
    static List<String> blankAnswers(BasicBean.QuestionListBean question) {
        // TextUtils.isEmpty skips only null and "", so an option made of spaces still counts.
        // Options "is", "are", "", "", "" give [is, are].
        List<String> answers = new ArrayList<>();
        for (String option : question.getOptions()) {
            if (!TextUtils.isEmpty(option)) {
                answers.add(option);
            }
        }
        return answers;
    }

    /** The blanks' answer: their words joined by "|", an empty blank as a space so that it keeps its part. */
    static String blanksAnswer(EditText[] fields, int count) {
        List<String> parts = new ArrayList<>();
        // count must not exceed fields.length. Writing a space for an empty blank keeps every
        // position when submit splits on "|": "is", empty, "are" give "is| |are". An empty string
        // at the end would instead be dropped by String.split.
        for (int i = 0; i < count; i++) {
            String text = fields[i].getText().toString().trim();
            parts.add(text.isEmpty() ? " " : text);
        }
        return TextUtils.join("|", parts);
    }

    private void showQuestion() {
        BasicBean.QuestionListBean question = questions.get(index);
        // Type 3 is the blanks question; every other type is shown as a choice.
        boolean choice = question.getQuestionType() != 3;
        selected = null;
        (observing() ? reAnswer : reStAnswer).setVisibility(View.GONE);
        (observing() ? tvQuestion : tvYtk).setText(Html.fromHtml(question.getQuestion()));
        // The counter shows the position counted from 1 beside the number of questions in the
        // part, for example 2 and 5.
        tvStOne.setText(String.valueOf(index + 1));
        tvStTwo.setText(String.valueOf(questions.size()));
        if (observing()) {
            re5.setVisibility(choice ? View.VISIBLE : View.GONE);
            re_selection.setVisibility(choice ? View.VISIBLE : View.GONE);
            reBlank.setVisibility(choice ? View.GONE : View.VISIBLE);
        } else {
            reStOp.setVisibility(choice ? View.VISIBLE : View.GONE);
            reStBlank.setVisibility(choice ? View.GONE : View.VISIBLE);
        }
        TextView[] optionTexts = observing() ? new TextView[]{tvOptionA, tvOptionB, tvOptionC, tvOptionD}
                : new TextView[]{tvStrengA, tvStrengB, tvStrengC, tvStrengD};
        String[] options = question.getOptions();
        TextView[] selectors = selectors();
        // Choices always read options[0] to options[3]. An empty option hides both its label and
        // its selector, and every selector starts unselected.
        for (int i = 0; i < optionTexts.length; i++) {
            boolean shown = !TextUtils.isEmpty(options[i]);
            optionTexts[i].setText(shown ? LETTERS.charAt(i) + ". " + options[i] : "");
            optionTexts[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            selectors[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            selectors[i].setSelected(false);
        }
        // A choice shows no blank rows, and a blanks question shows one row per non-empty option.
        // All five fields are cleared and their marks hidden so that nothing from the previous
        // question remains.
        int blankCount = choice ? 0 : blankAnswers(question).size();
        LinearLayout[] rows = blankRows();
        EditText[] fields = blanks();
        ImageView[] marks = blankMarks();
        for (int i = 0; i < fields.length; i++) {
            rows[i].setVisibility(i < blankCount ? View.VISIBLE : View.GONE);
            fields[i].setText("");
            marks[i].setVisibility(View.GONE);
        }
    }

    private void select(int option) {
        selected = String.valueOf(LETTERS.charAt(option));
        TextView[] selectors = selectors();
        for (int i = 0; i < selectors.length; i++) {
            // Only the chosen selector stays selected, and choosing again replaces the letter.
            selectors[i].setSelected(i == option);
        }
    }

    /**
     * Marks the answer given (a choice must be made, and at least one blank filled), shows the
     * right answer and the explanation, and sends the answer.
     */
    private void submit() {
        BasicBean.QuestionListBean question = questions.get(index);
        String answer;
        boolean right;
        String rightAnswer;
        if (question.getQuestionType() != 3) {
            // Nothing is marked or sent until an option is chosen.
            if (selected == null) {
                showToastRes(R.string.grammar_choose_answer);
                return;
            }
            answer = selected;
            rightAnswer = question.getCorrectOption();
            right = TextUtils.equals(answer, rightAnswer);
        } else {
            List<String> answers = blankAnswers(question);
            answer = blanksAnswer(blanks(), answers.size());
            // Separators and spaces are removed before this check, so "  |  " counts as nothing
            // filled and is not sent. By contrast, "is| " is marked, with its second blank wrong.
            if (answer.replace("|", "").trim().isEmpty()) {
                showToastRes(R.string.grammar_fill_blanks);
                return;
            }
            // Each blank is marked on its own, and the question is right only when every blank is.
            // A blank left empty was written as a space, which never equals a trimmed word.
            String[] given = answer.split("\\|");
            right = true;
            ImageView[] marks = blankMarks();
            for (int i = 0; i < answers.size(); i++) {
                boolean blankRight = given[i].equals(answers.get(i).trim());
                right &= blankRight;
                marks[i].setImageResource(blankRight ? R.mipmap.page_practise_right_248 : R.mipmap.page_practise_wrong_249);
                marks[i].setVisibility(View.VISIBLE);
            }
            // The right words are shown joined, as in "is / are".
            rightAnswer = TextUtils.join(" / ", answers);
        }
        (observing() ? reAnswer : reStAnswer).setVisibility(View.VISIBLE);
        (observing() ? imgAnswer : imgStAnswer).setImageResource(right ? R.mipmap.page_practise_right_248 : R.mipmap.page_practise_wrong_249);
        (observing() ? tvAnswer : tvStAnswer).setText(getString(R.string.grammar_right_answer, rightAnswer));
        (observing() ? tvAnalysis : tvStAnalysis).setText(question.getParse());
        // The point is captured before the request, so the returned status lands on the point that
        // was answered even if current has moved on.
        GrammarBean.UnitListBean.KnowledgeListBean knowledge = knowledge();
        HashMap<String, String> params = new HashMap<>();
        params.put("questionId", String.valueOf(question.getId()));
        params.put("answer", answer);
        HttpClient.post(GRAMMAR_SERVER + "/grammar/knowledge/submitAnswer", params, new ResponseTCallBack<BaseInfo<Integer>>() {
            @Override
            protected void onSuccess(BaseInfo<Integer> info) {
                // Without data the status stays as it was.
                if (info.getData() != null) {
                    knowledge.setLearnStatus(info.getData());
                }
            }

            @Override
            public void onFailure(IOException e) {
                showToast(e.getMessage());
            }
        });
    }

    private void next() {
        // After the last question of the part, the next tap moves on to the next part.
        if (index < questions.size() - 1) {
            index++;
            showQuestion();
        } else {
            nextPart();
        }
    }

    public void onViewClicked(View view) {
        // Both panels' A to D selectors reach the same select, and both panels share submit and
        // next. The tab views jump straight to a part, which starts again from its first question.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_open:
                reIndex.setVisibility(reIndex.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_help:
            case R.id.tv_st_help:
                // The help views of both panels toggle the same text, the current point's rule.
                tvPa.setText(Html.fromHtml(knowledge().getRefine()));
                tvPa.setVisibility(tvPa.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.se_optionA:
            case R.id.st_optionA:
                select(0);
                break;
            case R.id.se_optionB:
            case R.id.st_optionB:
                select(1);
                break;
            case R.id.se_optionC:
            case R.id.st_optionC:
                select(2);
                break;
            case R.id.se_optionD:
            case R.id.st_optionD:
                select(3);
                break;
            case R.id.tv_submit:
            case R.id.tv_str_submit:
                submit();
                break;
            case R.id.tv_next:
            case R.id.tv_st_next:
                next();
                break;
            case R.id.tv_next2:
                nextPart();
                break;
            case R.id.tv_observation:
                showPart(0);
                break;
            case R.id.tv_refine:
                showPart(1);
                break;
            case R.id.tv_strengthen:
                showPart(2);
                break;
            case R.id.tv_application:
                showPart(3);
                break;
        }
    }

    @Override
    protected void widgetClick(View v) {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
