/*
 * Shows a program's viewed, learned and dropped word counts and launches quizzes from them.
 * onCreate stores the arguments. initData then parses the second argument into programType and
 * posts it with the program name, and the response callback fills three counters and their text
 * views. Clicks arrive through widgetClick, which builds a Bundle of title, subtitle, program name
 * and quiz type id, then starts WordQuizActivity or SentenceQuizActivity. programType is the
 * shared state: it selects the request value, the row labels, the title resource, the quiz type id
 * and the activity that is opened.
 */
package com.pridalia.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonParseException;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.ui.activity.SentenceQuizActivity;
import com.pridalia.app.ui.activity.WordQuizActivity;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.HashMap;

public class TestCenterFragment extends BaseFragment {
    private static final int NUM_ONE = 1;
    private static final int NUM_THREE = 3;
    @BindView(R.id.dimensionLayout)
    RelativeLayout dimensionLayout;
    @BindView(R.id.viewedTextView)
    TextView viewedTextView;
    @BindView(R.id.droppedNameTextView)
    TextView droppedNameTextView;
    @BindView(R.id.learnedNameTextView)
    TextView learnedNameTextView;
    @BindView(R.id.learnedTextView)
    TextView learnedTextView;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The three counts stay 0 until the request returns, so a click before then falls into the
     * under-10 dialog branch of startQuiz.
     */
    private int viewedCount;
    private int droppedCount;
    private int learnedCount;
    /**
     * Stays 0 when no second argument is given; getQuizTypeId and startQuiz then treat the
     * fragment as program 0, a word program.
     */
    private int programType;
    /**
     * Created in initData and cleared at the start of every loadWordCounts call, so each request
     * carries only programName and deviceType.
     */
    private HashMap<String, String> requestParams;
    private static final int NUM_TWO = 2;
    @BindView(R.id.droppedTextView)
    TextView droppedTextView;
    private String param1Value;
    private String param2Value;

    @Override
    protected void initData() {
        requestParams = new HashMap<>();
        if (param2Value != null) {
            // Integer.parseInt throws NumberFormatException for a non-numeric argument; when
            // param2Value is null no counts are requested at all.
            programType = Integer.parseInt(this.param2Value);
            loadWordCounts(programType);
        }
        // Sentence programs 13, 14 and 82 relabel the learned and dropped rows and hide the
        // dimension test; INVISIBLE keeps its space, so the other rows do not shift.
        if (programType == 13 || programType == 14 || programType == 82) {
            learnedNameTextView.setText(R.string.learned_sentence_quiz);
            droppedNameTextView.setText(R.string.dropped_sentence_quiz);
            dimensionLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here so that param2Value is already set when initData parses it.
        if (getArguments() != null) {
            param1Value = getArguments().getString(ARG_PARAM1);
            param2Value = getArguments().getString(ARG_PARAM2);
        }
    }

    @OnClick({R.id.viewedLayout, R.id.droppedLayout, R.id.dimensionLayout, R.id.learnedLayout})
    @Override
    protected void widgetClick(final View view) {
        switch (view.getId()) {
            // The dimension test skips the minimum-count check and always sends quizTypeId 1,
            // whatever the program type.
            case R.id.dimensionLayout:
                final Bundle dimTestBundle = new Bundle();
                dimTestBundle.putInt("title", R.string.dimension_test);
                dimTestBundle.putString("subtitle", app.programCNName);
                dimTestBundle.putString("programName", app.programName);
                dimTestBundle.putInt("quizTypeId", 1);
                IntentUtil.startActivity(getActivity(), WordQuizActivity.class, dimTestBundle);
                break;
            case R.id.viewedLayout:
                // Viewed quizzes use quizType 3 and one title for every program; the dropped and
                // learned rows pick a word or sentence title through chooseByProgram.
                startQuiz(viewedCount, 3, R.string.viewed_quiz);
                break;
            case R.id.droppedLayout:
                startQuiz(droppedCount, 2, chooseByProgram(R.string.dropped_test, R.string.dropped_sentence_quiz));
                break;
            case R.id.learnedLayout:
                startQuiz(learnedCount, 1, chooseByProgram(R.string.learned_test, R.string.learned_sentence_quiz));
                break;
            default:
                break;
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param param1 Parameter 1.
     * @param param2 Parameter 2, the program type as a number.
     * @return A new instance of fragment TestCenterFragment.
     */
    public static TestCenterFragment newInstance(String param1, String param2) {
        TestCenterFragment fragment = new TestCenterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The program type is sent as "deviceType"; programName comes from programInfo instead.
     */
    private void loadWordCounts(int deviceType) {
        requestParams.clear();
        requestParams.put("programName", app.programName);
        requestParams.put("deviceType", String.valueOf(deviceType));
        HttpClient.post("https://app.example/app/student/getProgramWordNum", requestParams, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                // On failure the counts keep their previous values (0 on first load) and only the
                // exception message is shown.
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    if (jsonObject != null) {
                        // getIntValue yields 0 for a missing key, so an incomplete response shows
                        // zeros and later leads startQuiz to the insufficient-count dialog.
                        viewedCount = jsonObject.getIntValue("wordsNum");
                        learnedCount = jsonObject.getIntValue("wordsLearned");
                        droppedCount = jsonObject.getIntValue("wordsDropped");
                        viewedTextView.setText(String.valueOf(viewedCount));
                        learnedTextView.setText(String.valueOf(learnedCount));
                        droppedTextView.setText(String.valueOf(droppedCount));
                    }
                } catch (JsonParseException | com.alibaba.fastjson.JSONException e) {
                    ToastUtil.show(R.string.data_parse_error);
                }
            }
        });
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test_center, container, false);
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * Maps the quiz type (1 learned, 2 dropped, 3 viewed) to the quiz type id of the current program.
     */
    private int getQuizTypeId(int quizType) {
        // Each program has its own ids, e.g. programType 1 with quizType 2 returns 50. Program 82,
        // any other program and any quizType outside 1 to 3 fall through to -1, which startQuiz
        // passes on unchanged as quizTypeId.
        switch (programType) {
            // 智能记忆
            case 0:
                switch (quizType) {
                    case 1:
                        return 9;
                    case 2:
                        return 10;
                    case 3:
                        return 16;
                }
                break;
            case 1:
                // 智能听写
                switch (quizType) {
                    case 1:
                        return 5;
                    case 2:
                        return 50;
                    case 3:
                        return 44;
                    default:
                }
                break;
            case 21:
                // 智能默写
                switch (quizType) {
                    case 1:
                        return 7;
                    case 2:
                        return 51;
                    case 3:
                        return 45;
                    default:
                }
                break;
            case 13:
                // 例句听组
                switch (quizType) {
                    case 1:
                        return 48;
                    case 2:
                        return 52;
                    case 3:
                        return 46;
                    default:
                }
                break;
            case 14:
                // 例句翻译
                switch (quizType) {
                    case 1:
                        return 49;
                    case 2:
                        return 53;
                    case 3:
                        return 47;
                    default:
                }
                break;
            default:
        }
        return -1;
    }

    /**
     * Returns the sentence resource for programs 13, 14 and 82 and the word resource otherwise;
     * initData and startQuiz test the same three codes.
     */
    int chooseByProgram(int dropWord, int dropSentence) {
        return programType == 13 || programType == 14 || programType == 82 ? dropSentence : dropWord;
    }

    /**
     * count is the figure for the clicked row: below 10 (e.g. 9) a prompt dialog opens and nothing
     * starts, and at 10 or more the quiz Bundle is built.
     */
    void startQuiz(int count, int quizType, int titleRes) {
        if (count < 10) {
            DialogUtil.showDialog(getActivity(), R.string.prompt, R.string.count_sufficient, (dialog, which) -> dialog.dismiss());
        }else {
            Bundle bundle = new Bundle();
            bundle.putInt("title", titleRes);
            // The subtitle appends the numeric program type, e.g. the name followed by " - 21" for
            // programType 21.
            bundle.putString("subtitle", app.programCNName + " - " + programType);
            bundle.putString("programName", app.programName);
            bundle.putInt("quizTypeId", getQuizTypeId(quizType));
            // The activity follows programType; any value outside these six cases builds the
            // Bundle but opens no screen.
            switch (programType) {
                case 0:
                case 1:
                case 21:
                    IntentUtil.startActivity(getActivity(), WordQuizActivity.class, bundle);
                    break;
                case 13:
                case 14:
                case 82:
                    IntentUtil.startActivity(getActivity(), SentenceQuizActivity.class, bundle);
                    break;
                default:
            }
        }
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

    /**
     * No presenter is created; the view callbacks above stay empty, and all loading happens
     * directly in loadWordCounts.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
