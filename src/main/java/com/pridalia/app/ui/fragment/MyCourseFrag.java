/*
 * Shows the programs of the user's chosen course series and lets the user start a pre-quiz or
 * switch program. initView builds the series picker popup and the loading dialog. initData sets up
 * the RecyclerView and adapter and then calls initSeries, which opens the picker when no series is
 * stored or loads the programs of the stored one. Picking a series, or resuming once a series is
 * known, calls loadPrograms again, which replaces the programs list that the item click handler
 * indexes into. Tapping a program opens a confirmation dialog whose action depends on its
 * first-quiz flag.
 */
package com.pridalia.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.adapter.ProgramListAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.dialog.ChoseCoursePopWindow;
import com.pridalia.app.dialog.LoadingDialog;
import com.pridalia.app.entity.ProgramBean;
import com.pridalia.app.ui.activity.HomeActivity;
import com.pridalia.app.ui.activity.WordQuizActivity;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class MyCourseFrag extends BaseFragment {
    @BindView(R.id.selectorTextView)
    TextView selectorTextView;
    @BindView(R.id.selectorImageView)
    ImageView selectorImageView;
    @BindView(R.id.programListView)
    RecyclerView programListView;

    ChoseCoursePopWindow courseSelectorPopWindow;
    LoadingDialog loadingDialog;
    private String versionName;

    private ProgramListAdapter adapter;

    /**
     * Program list shown by the adapter. The click listener reads item data from this list by
     * adapter position, so it must stay the same list that was passed to adapter.setData.
     */
    private ArrayList<ProgramBean> programs = null;
    HashMap<String, String> programParams = new HashMap<>();
    /**
     * Empty until a series is stored or picked. initSeries and onResume use this emptiness to
     * decide whether programs can be requested.
     */
    String seriesId = "";
    private void initSeries() {
        // The stored series id, name and version name are read through SpUtil. When an id is
        // present, the label joins name and version with a hyphen; for example "Level 1" and "B"
        // give "Level 1-B".
        seriesId = SpUtil.getInstance().getString("mySeriesId");
        String seriesName = SpUtil.getInstance().getString("mySeriesName");
        versionName = SpUtil.getInstance().getString("myVersionName");
        if (TextUtils.isEmpty(seriesId)) {
            courseSelectorPopWindow.show();
        } else {
            selectorTextView.setText(String.format("%s-%s", seriesName, versionName));
            loadPrograms();
        }
    }
    private void loadPrograms() {
        // The dialog is dismissed in both the success and the failure callback, so each request
        // leaves it closed whatever the result code.
        loadingDialog.show();
        programParams.clear();
        programParams.put("programType", "1");
        programParams.put("seriesId", seriesId);
        HttpClient.post("https://app.school.example/app/student/getMyProgramList", programParams,
                new ResponseTCallBack<BaseInfo<ArrayList<ProgramBean>>>() {
                    @Override
                    protected void onSuccess(BaseInfo<ArrayList<ProgramBean>> response) {
                        loadingDialog.dismiss();
                        // Only a SUCCESS code replaces programs and the adapter data. Any other
                        // code keeps the list from the last successful load.
                        if (response.getCode() == ResultCodes.SUCCESS) {
                            programs = response.getData();
                            adapter.setData(programs);
                        }
                    }
                    @Override
                    public void onFailure(IOException e) {
                        loadingDialog.dismiss();
                    }
                });
    }

    public MyCourseFrag() {
        // Required empty public constructor
    }

    @Override
    public void initListener() {
        // The lambda's seriesId and versionName shadow the fields, so only this.seriesId is
        // updated here and the versionName field keeps its stored value. A null id only relabels
        // the selector with the name and sends no request.
        courseSelectorPopWindow.setListener((seriesId, name, versionName) -> {
            if (seriesId == null) {
                selectorTextView.setText(name);
            } else {
                selectorTextView.setText(String.format("%s-%s", name, versionName));
                this.seriesId = seriesId;
                loadPrograms();
            }
        });
        // Needs initData to have created adapter before this runs. The position indexes programs,
        // which holds the same list the adapter was given.
        adapter.setOnItemClickListener((position, view) -> {
            String programName = programs.get(position).getProgramName();
            String programCNName = programs.get(position).getProgramCNName();
            String firstQuizFinish = programs.get(position).getFirstQuizFinish();
            // A null flag is mapped to the empty string because a switch on a null String throws.
            // Only "N" leads to the quiz prompt, and any other value, including null, falls to the
            // switch-program dialog.
            switch (firstQuizFinish == null ? "" : firstQuizFinish) {
                case "N":
                    // 前测未完成
                    DialogUtil.showDialog(getActivity(), R.string.prompt, R.string.program_before_quiz,
                            (dialog, which) -> {
                                // Extras for WordQuizActivity. The subtitle joins the stored
                                // versionName field and the program's CN name with " - ", and
                                // unitName is sent empty.
                                Bundle bundlea = new Bundle();
                                bundlea.putInt("title", R.string.course_previous_quiz);
                                bundlea.putString("subtitle", versionName + " - " + programCNName);
                                bundlea.putString("programName", programName);
                                bundlea.putString("unitName", "");
                                bundlea.putInt("quizTypeId", 3);
                                IntentUtil.startActivity(getActivity(), WordQuizActivity.class,
                                        bundlea);
                                dialog.dismiss();
                            }, (dialog, which) -> dialog.dismiss());
                    ;
                    break;
                default:
                    DialogUtil.showDialog(getActivity(), R.string.prompt, R.string.switch_program,
                            (dialog, which) -> {
                                // When this screen was opened to start home, HomeActivity is
                                // launched directly; otherwise the choice goes back to the caller
                                // as SWITCH_PROGRAM. Both paths reset courseCenterOpened.
                                if (app.courseCenterOpened) {
                                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                                    intent.putExtra("programName", programName);
                                    intent.putExtra("planType", "0");
                                    getActivity().startActivity(intent);
                                    getActivity().finish();
                                    app.courseCenterOpened = false;
                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra("programName", programName);
                                    intent.putExtra("planType", "0");
                                    getActivity().setResult(ResultCodes.REFRESH, intent);
                                    getActivity().finish();
                                    app.courseCenterOpened = false;
                                }
                            }, (dialog, which) -> dialog.dismiss());
                    ;
            }
        });
    }

    @OnClick(R.id.selectorLayout)
    @Override
    public void onClick(View view) {
        // Turns the arrow to the up icon before showing the series picker.
        switch (view.getId()) {
            case R.id.selectorLayout:
                selectorImageView.setImageResource(R.mipmap.acc_up);
                courseSelectorPopWindow.show();
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // The list, animator and adapter are set up before initSeries, so a stored series can load
        // straight into the adapter.
        programListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        programListView.setItemAnimator(new DefaultItemAnimator());
        programs = new ArrayList<>();
        adapter = new ProgramListAdapter();
        programListView.setAdapter(adapter);
        initSeries();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the programs on every resume once a series id is set. With no id, no request is
        // sent and the picker opened by initSeries handles the first load.
        if (!TextUtils.isEmpty(seriesId))
            loadPrograms();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_course, container, false);
    }

    @Override
    protected void initView(View view) {
        // The popup and the loading dialog are created here because initSeries, loadPrograms and
        // initListener all dereference them.
        courseSelectorPopWindow = new ChoseCoursePopWindow(getActivity(), 0, selectorTextView);
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.loading));
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showStatus(boolean isSuccess, String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void widgetClick(View v) {

    }

}
