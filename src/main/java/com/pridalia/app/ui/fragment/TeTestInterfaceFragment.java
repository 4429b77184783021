/*
 * Shows one four-choice vocabulary question from the bean passed in the arguments and scores the
 * user's pick. correctOption holds the answer index 0 to 3, and the option views map A to D onto
 * those indices. canAnswer and answered are shared by the click handler, onOptionChosen and the
 * timer handler, and they decide what the state image does and whether a pick repaints. Picks and
 * reveals post Integer 2 on EventBus, a second state tap posts Integer 1, and a TimerBean whose
 * time matches firstArg reveals the answer. initView needs levelData set in onCreate.
 */
package com.pridalia.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.TimerBean;
import com.pridalia.app.entity.VocabularyTestBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * a simple {@link Fragment} subclass.
 */
public class TeTestInterfaceFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    @BindView(R.id.questionTextView)
    TextView questionTextView;
    @BindView(R.id.optionATextView)
    TextView optionATextView;
    @BindView(R.id.optionBTextView)
    TextView optionBTextView;
    @BindView(R.id.optionCTextView)
    TextView optionCTextView;
    @BindView(R.id.optionDTextView)
    TextView optionDTextView;
    @BindView(R.id.img_state)
    ImageView imgState;

    /**
     * The question, its options and the correct index, read from arguments in onCreate.
     */
    private VocabularyTestBean.LevelDataListBean levelData;
    private String firstArg;
    private String secondArg;
    /**
     * Index 0 to 3 of the correct option, matching the order of levelData's options list.
     */
    private int correctOption;
    /**
     * True until a pick, a reveal or a timer event; while true, tapping the state image reveals
     * the answer instead of posting 1.
     */
    private boolean canAnswer = true;
    /**
     * Set once the answer is shown; blocks further picks from repainting or posting again.
     */
    private boolean answered = false;


    public TeTestInterfaceFragment() {
        // Required empty public constructor
    }


    /**
     * The bean goes in through putSerializable, so it must be Serializable to survive the bundle.
     */
    public static TeTestInterfaceFragment newInstance(String param1,
                                                      String param2,
                                                      VocabularyTestBean.LevelDataListBean tests) {
        TeTestInterfaceFragment fragment = new TeTestInterfaceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putSerializable(ARG_PARAM3, tests);
        fragment.setArguments(args);
        return fragment;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString(ARG_PARAM1);
            secondArg = getArguments().getString(ARG_PARAM2);

                // Cast back from the bundle; stays null if no bean was stored under ARG_PARAM3.
                levelData = (VocabularyTestBean.LevelDataListBean) getArguments().getSerializable(ARG_PARAM3);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void onResult(boolean isSuccess, String msg) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Bound to all five views; options A to D map to indices 0 to 3.
     */
    @OnClick({R.id.optionATextView, R.id.optionBTextView, R.id.optionCTextView, R.id.optionDTextView, R.id.img_state})
    @Override
    protected void widgetClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.optionATextView:
                onOptionChosen(0);
                break;
            case R.id.optionBTextView:
                onOptionChosen(1);
                break;
            case R.id.optionCTextView:
                onOptionChosen(2);
                break;
            case R.id.optionDTextView:
                onOptionChosen(3);
                break;
            case R.id.img_state:
                if (canAnswer) {


                    // First state tap before any pick reveals the answer, posts 2 and turns the
                    // image into the next icon.
                    markOptionCorrect(correctOption);
                    canAnswer = false;
                    EventBus.getDefault().post(new Integer(2));
                    answered = true;
                    imgState.setImageResource(R.mipmap.wordtest_next);
                } else {
                    // A later state tap clears answered and posts 1.
                    answered = false;
                    EventBus.getDefault().post(new Integer(1));
                }
                break;
            default:
                break;
        }

    }

    /**
     * 点击检测所选项，并且处理选项框的状态
     *
     * @param index 所选项
     */
    private void onOptionChosen(int index) {
        // The image and canAnswer change before the answered check, so even a repeated pick leaves
        // the state image as the next icon.
        imgState.setImageResource(R.mipmap.wordtest_next);
        canAnswer = false;

        if (answered){
            return;
        }



        // Example: correctOption 2 and a tap on A (index 0) gives A the error background and C the
        // correct one; a tap on C colours only C.
        if (correctOption != index) {
            markOptionWrong(index);
            markOptionCorrect(correctOption);
        } else {
            markOptionCorrect(correctOption);
        }
        // A second pick now returns at the check above with no repaint and no event.
        answered=true;
        EventBus.getDefault().post(new Integer(2));

    }

    /**
     * Index outside 0 to 3 changes nothing.
     */
    private void markOptionWrong(int index) {
        switch (index) {
            case 0:
                optionATextView.setBackground(getResources().getDrawable(R.drawable.shape_vertical_error_bg));
                break;
            case 1:
                optionBTextView.setBackground(getResources().getDrawable(R.drawable.shape_vertical_error_bg));
                break;
            case 2:
                optionCTextView.setBackground(getResources().getDrawable(R.drawable.shape_vertical_error_bg));
                break;
            case 3:
                optionDTextView.setBackground(getResources().getDrawable(R.drawable.shape_vertical_error_bg));
                break;
        }
    }

    /**
     * Same mapping as markOptionWrong, with the correct background.
     */
    private void markOptionCorrect(int index) {
        switch (index) {
            case 0:
                optionATextView.setBackground(getResources().getDrawable(R.drawable.shape_vertical_correct_bg));
                break;
            case 1:
                optionBTextView.setBackground(getResources().getDrawable(R.drawable.shape_vertical_correct_bg));
                break;
            case 2:
                optionCTextView.setBackground(getResources().getDrawable(R.drawable.shape_vertical_correct_bg));
                break;
            case 3:
                optionDTextView.setBackground(getResources().getDrawable(R.drawable.shape_vertical_correct_bg));
                break;
        }
    }
    /**
     * Delivered on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(TimerBean timerBean) {
        // Compares the time as text; with firstArg "3", only a TimerBean whose time is 3 reveals
        // this question.
        if (firstArg.equals(timerBean.getTime()+"")){

            imgState.setImageResource(R.mipmap.wordtest_next);

            // Locks the question like a pick, but posts no event.
            answered=true;
            canAnswer = false;
            switch (correctOption) {
                case 0:
                    optionATextView.setBackground(getResources().getDrawable(R.drawable.shape_vertical_correct_bg));
                    break;
                case 1:
                    optionBTextView.setBackground(getResources().getDrawable(R.drawable.shape_vertical_correct_bg));
                    break;
                case 2:
                    optionCTextView.setBackground(getResources().getDrawable(R.drawable.shape_vertical_correct_bg));
                    break;
                case 3:
                    optionDTextView.setBackground(getResources().getDrawable(R.drawable.shape_vertical_correct_bg));
                    break;
            }

        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_te_test_interface, container, false);
    }

    /**
     * Assumes levelData is non-null and has at least four options; any beyond the fourth are not
     * shown.
     */
    @Override
    protected void initView(View view) {
        String question = levelData.getQuestion();
        correctOption = levelData.getCorrect();
        List<String> options = levelData.getOptions();
        questionTextView.setText(question);
        optionATextView.setText(options.get(0));
        optionBTextView.setText(options.get(1));
        optionCTextView.setText(options.get(2));
        optionDTextView.setText(options.get(3));
    }

    /**
     * onEventBusCome gets TimerBean events only while this fragment is registered with EventBus.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initData() {

    }
}
