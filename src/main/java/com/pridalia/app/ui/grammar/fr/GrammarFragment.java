/*
 * Shows a user's grammar course and the chosen unit's scores, and opens the course's study and
 * test screens. initData starts a chain of three posts: the first reply gives t, userId and
 * dcwserver, the second sends them as form fields, and only after the second reply does
 * loadUserCourse fetch the course and unit list. Until that last reply arrives, currentUnit and
 * userCourse are null, and onViewClicked ignores the unit-based buttons. The shown unit is shared
 * state read by the click handlers. It starts as the first unit in the list and is replaced
 * whenever a UnitListBean event arrives, which also redraws its scores and knowledge list.
 */
package com.pridalia.app.ui.grammar.fr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.dialog.ChoiceDialog;
import com.pridalia.app.dialog.UnitPickerDialog;
import com.pridalia.app.entity.GrammarOneBean;
import com.pridalia.app.entity.WGrammarBean;
import com.pridalia.app.ui.grammar.ac.BasicInspectionActivity;
import com.pridalia.app.ui.grammar.ac.GrammarCourseActivity;
import com.pridalia.app.ui.grammar.ac.InteractiveActivity;
import com.pridalia.app.ui.grammar.ac.KnowledgeActivity;
import com.pridalia.app.ui.grammar.adapter.GraStateAdapter;
import com.pridalia.app.ui.grammar.bean.GrammarBean;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GrammarFragment extends BaseFragment {

    /**
     * Keys under which newInstance stores its two strings in the arguments bundle; onCreate reads
     * them back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.recy_state)
    RecyclerView recyState;
    @BindView(R.id.tv_review)
    TextView tvReview;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_ch_program)
    TextView tvChProgram;
    @BindView(R.id.re_basics_score)
    RelativeLayout reBasicsScore;
    @BindView(R.id.re_basic)
    RelativeLayout reBasic;
    @BindView(R.id.tv_basics_score)
    TextView tvBasicsScore;
    @BindView(R.id.re_unit_score)
    RelativeLayout reUnitScore;
    @BindView(R.id.re_unit_jc)
    RelativeLayout reUnitJc;
    @BindView(R.id.img_lock)
    ImageView img_lock;
    /**
     * Units from the last course reply, handed to the unit picker; null until loadUserCourse has
     * parsed a reply.
     */
    private List<GrammarBean.UnitListBean> unitList;
    /**
     * The unit the screen shows and that the unit buttons act on; set to the first unit on load
     * and replaced by each unit event.
     */
    private GrammarBean.UnitListBean currentUnit;
    @BindView(R.id.tv_unit_score)
    TextView tvUnitScore;
    private String mParam1;
    private String mParam2;
    /**
     * Course from the last reply; supplies the header text and the course id sent by the review
     * button.
     */
    private GrammarBean.UserCourseBean userCourse;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;

    public GrammarFragment() {
        // Required empty public constructor
    }

    public static GrammarFragment newInstance(String param1, String param2) {
        GrammarFragment fragment = new GrammarFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initPresenter(BasePresenter presenter) {

    }

    @Override
    protected void initData() {
        // Starts the request chain; every score, label and list on the screen is filled only when
        // that chain finishes.
        login();
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showResult(boolean isSuccess, String result) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean useEventBus() {
        // onEventBusComeDialog is an EventBus subscriber, so this stays true for it to receive
        // unit events.
        return true;
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return super.isLazyLoadEnabled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor instead of
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Runs on the main thread because it changes views; a null event leaves the current unit and
     * the screen unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusComeDialog(GrammarBean.UnitListBean unit) {
        if (unit != null) {
            currentUnit = unit;
            updateUnitView(unit);
            tvUnit.setText(unit.getName());
        }

    }

    @OnClick({R.id.tv_unit, R.id.tv_knowledge, R.id.re2, R.id.re_unit_jc, R.id.tv_ch_program, R.id.re_basic, R.id.tv_review, R.id.tv_switch})
    public void onViewClicked(View view) {
        // Until the course has loaded there is no unit, so only the course buttons go on.
        if (currentUnit == null && view.getId() != R.id.tv_ch_program && view.getId() != R.id.tv_switch) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_unit:
                // The picker lists whatever unitList the last course reply gave.
                UnitPickerDialog unitPickerDialog = new UnitPickerDialog(getActivity(), R.style.recharge_pay_dialog);
                unitPickerDialog.setUnitList(unitList);
                unitPickerDialog.show();

                break;
            case R.id.tv_knowledge:
                Bundle bundle3 = new Bundle();
                // Passes the whole unit object, knowledge list included, as a Serializable under
                // the key "unitlist".
                bundle3.putSerializable("unitlist", currentUnit);
                IntentUtil.startActivity(getActivity(), KnowledgeActivity.class, bundle3);
                break;
            case R.id.re2:
                Bundle bundle_2 = new Bundle();
                bundle_2.putString("unitId", currentUnit.getId() + "");
                // A score of -1 marks a unit with no score yet, so the flag becomes the string
                // "true"; a score of 75 gives "false".
                bundle_2.putString("isFirst", (currentUnit.getScore() < 0) + "");
                IntentUtil.startActivity(getActivity(), InteractiveActivity.class, bundle_2);
                break;
            case R.id.re_unit_jc://课后测试
                Bundle bundle_5 = new Bundle();
                bundle_5.putString("unitId", currentUnit.getId() + "");
                bundle_5.putString("title", "本节检测");
                // updateUnitView disables this button while the unit is locked, so a click reaches
                // here only when the unit score is -1 or the basic score is 90 or more.
                IntentUtil.startActivity(getActivity(), BasicInspectionActivity.class, bundle_5);
                break;
            case R.id.tv_ch_program:
                IntentUtil.startActivity(getActivity(), GrammarCourseActivity.class);
                break;
            case R.id.re_basic:
                Bundle bundle1 = new Bundle();
                bundle1.putString("unitId", currentUnit.getId() + "");
                bundle1.putString("title", "基础检测");
                // Opens the same activity as the unit test but with a different title string; both
                // send the unit id as text.
                IntentUtil.startActivity(getActivity(), BasicInspectionActivity.class, bundle1);
                break;
            case R.id.tv_review:
                Bundle reviewBundle = new Bundle();
                // Review works on the whole course, so it sends the course id under "review"
                // instead of a unit id.
                reviewBundle.putString("review", userCourse.getCourseId() + "");
                IntentUtil.startActivity(getActivity(), InteractiveActivity.class, reviewBundle);
                break;
            case R.id.tv_switch:
                ChoiceDialog choiceDialog = new ChoiceDialog(getActivity(), R.style.dialog_update, 2);
                // Whatever flag the dialog hands back, the listener posts the same event and
                // closes the dialog.
                choiceDialog.setListener(flag -> {
                    EventBus.getDefault().post(new WGrammarBean(2));
                    choiceDialog.dismiss();
                });
                choiceDialog.show();
                break;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_grammar, container, false);
        return inflate;
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal, so the unit's knowledge items run in a single scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyState.setLayoutManager(layoutManager);

    }

    private void login() {
        // params is one map reused by every request here, so it is cleared first to keep fields
        // from an earlier call out of this post.
        params.clear();
        HttpClient.post("https://app.example/app/cross-server/toGrammar", params, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                ToastUtil.show(e.getMessage(), getActivity());
            }

            @Override
            public void onResponse(String response) {

                // The data fields of the first reply become the three form fields of the login
                // post.
                GrammarOneBean grammarOneBean = new Gson().fromJson(response, GrammarOneBean.class);
                String t = grammarOneBean.getData().getT();
                String userId = grammarOneBean.getData().getUserId();
                String dcwserver = grammarOneBean.getData().getDcwserver();

                // Cleared again because the nested post reuses the same map that the first request
                // filled.
                params.clear();
                params.put("userId", userId);
                params.put("t", t);
                params.put("dcwserver", dcwserver);
                HttpClient.post("http://203.0.113.10:8280/app/user/login", params, new StringCallBack() {
                    @Override
                    public void onFailure(IOException e) {
                        ToastUtil.show(e.getMessage(), getActivity());
                    }

                    @Override
                    public void onResponse(String response) {
                        // The login reply body is not read; any successful reply moves the chain
                        // on to loading the course.
                        loadUserCourse();
                    }

                });

            }

        });
    }

    private void loadUserCourse() {
        // The course request sends no fields of its own.
        params.clear();
        HttpClient.post("http://203.0.113.10:8280/grammar/course/loadUserCourse", params, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                ToastUtil.show(e.getMessage(), getActivity());
            }

            @Override
            public void onResponse(String response) {
                // A reply after the page was left finds no views to fill.
                if (getActivity() == null) {
                    return;
                }
                GrammarBean grammarBean = new Gson().fromJson(response, GrammarBean.class);
                userCourse = grammarBean.getUserCourse();
                tvChProgram.setText(userCourse.getVersionName() + " - " + userCourse.getCourseName());


                int score1 = userCourse.getScore1();
                int score2 = userCourse.getScore2();
                int score3 = userCourse.getScore3();
                // Each of the three scores prints a placeholder word instead of -1; for example,
                // scores 80, -1 and 65 show as 80/placeholder/65.
                tvScore.setText("你的水平：" + (score1 == -1 ? "无" : score1) + "/"
                        + (score2 == -1 ? "无" : score2) + "/" + (score3 == -1 ? "无" : score3));
                unitList = grammarBean.getUnitList();
                // The first unit is selected by default; later picks arrive through the EventBus
                // handler.
                currentUnit = unitList.get(0);
                updateUnitView(currentUnit);
                tvUnit.setText(currentUnit.getName());
            }

        });
    }

    private void updateUnitView(GrammarBean.UnitListBean currentUnit) {
        //设置单元进度
        if (currentUnit.getScore() == -1 || currentUnit.getSyncScore() >= 90) {
            reUnitJc.setBackground(getResources().getDrawable(R.drawable.shape_49));
            img_lock.setVisibility(View.GONE);
            reUnitJc.setEnabled(true);
        } else {
            reUnitJc.setBackground(getResources().getDrawable(R.drawable.shape_50));
            img_lock.setVisibility(View.VISIBLE);
            reUnitJc.setEnabled(false);
        }
        int syncScore = currentUnit.getSyncScore();
        int score = currentUnit.getScore();
        // A basic score of -1 hides its badge; any other value shows it, red below 90 and green at
        // 90 or more, so 89 is red and 90 is green.
        if (syncScore == -1) {
            reBasicsScore.setVisibility(View.GONE);
        } else {
            reBasicsScore.setVisibility(View.VISIBLE);
            if (syncScore < 90) {
                reBasicsScore.setBackground(getResources().getDrawable(R.mipmap.red_2));
            } else {
                reBasicsScore.setBackground(getResources().getDrawable(R.mipmap.green_2));
            }
            tvBasicsScore.setText(syncScore + "分");
        }

        // The unit score badge follows the same rules: hidden at -1, red below 90, green from 90.
        if (score == -1) {
            reUnitScore.setVisibility(View.GONE);
        } else {
            reUnitScore.setVisibility(View.VISIBLE);
            if (score < 90) {
                reUnitScore.setBackground(getResources().getDrawable(R.mipmap.red_2));
            } else {
                reUnitScore.setBackground(getResources().getDrawable(R.mipmap.green_2));
            }
            tvUnitScore.setText(score + "分");
        }
        List<GrammarBean.UnitListBean.KnowledgeListBean> knowledgeList = currentUnit.getKnowledgeList();
        // A new adapter is built for each unit shown, replacing the previous unit's knowledge list
        // in the row.
        GraStateAdapter graStateAdapter = new GraStateAdapter(knowledgeList);
        recyState.setAdapter(graStateAdapter);
    }

}
