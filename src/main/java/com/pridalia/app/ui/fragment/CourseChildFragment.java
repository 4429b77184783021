/*
 * Shows the programs of one series inside a pager page and lets the user pick a sub-series and
 * switch program. It takes three arguments: an id, a title and a mode. initWidget chooses the two
 * request URLs from the mode and builds the picker. initView then posts the id as parentId to
 * versionUrl, fills the picker with the returned names and loads programs for the first entry from
 * seriesUrl. Picking another row reloads programs for that row, and every program gets the second
 * argument as its title before reaching the adapter.
 */
package com.pridalia.app.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.pridalia.app.R;
import com.pridalia.app.adapter.ProgramListAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.entity.ProgramBean;
import com.pridalia.app.entity.SeriesBean;
import com.pridalia.app.ui.activity.HomeActivity;
import com.pridalia.app.ui.activity.WordQuizActivity;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CourseChildFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CourseChildFragment extends BaseFragment {
    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same key.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * mParam1 is posted as parentId, mParam2 is copied onto each program as its title, and mParam3
     * is compared with "1" to choose URLs. All three stay null without arguments.
     */
    private String mParam1;
    private String mParam2;
    private String mParam3;
    @BindView(R.id.tv_program)
    TextView tvProgram;
    @BindView(R.id.re_replace)
    RelativeLayout reReplace;
    @BindView(R.id.recy)
    RecyclerView recy;
    /**
     * Built in initWidget. Its rows are set from dataList on each version reply, so a row index
     * maps straight into dataList.
     */
    private OptionsPickerView pickerView;
    /**
     * Empty until initWidget sets them from mParam3, so no request may be posted before that.
     */
    String versionUrl = "";
    String seriesUrl = "";

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CourseChildFragment.
     */
    public static CourseChildFragment newInstance(String param1, String param2, String param3) {
        CourseChildFragment fragment = new CourseChildFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    private ProgramListAdapter programAdapter;

    private ArrayList<ProgramBean> programs;
    /**
     * Replaced by each version reply; the picker callback indexes into it by row.
     */
    private List<SeriesBean.DataBean> dataList;

    @Override
    protected void initView() {
        recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        programAdapter = new ProgramListAdapter();
        recy.setAdapter(programAdapter);
        // versionUrl must already be set by initWidget at this point.
        loadVersions();
    }

    private void loadVersions() {
        // Concatenating with "" turns a null mParam1 into the text "null" rather than passing
        // null.
        loadVersionList("" + mParam1);
    }

    @Override
    protected void initListener() {
        programAdapter.setOnItemClickListener((position, holder) -> {
            // Indexes programs, the list last passed to the adapter by loadProgramList.
            String programName = programs.get(position).getProgramName();
            String programCNName = programs.get(position).getProgramCNName();
            String firstQuizFinish = programs.get(position).getFirstQuizFinish();
            switch (firstQuizFinish == null ? "" : firstQuizFinish) {
                case "N":
                    DialogUtil.showDialog(getActivity(), R.string.prompt, R.string.program_before_quiz,
                            (dialog, which) -> {
                                Bundle bundle = new Bundle();
                                bundle.putInt("title", R.string.course_previous_quiz);
                                // Unlike AllCourseFrag, the subtitle is prefixed with " - " and
                                // the host activity is not finished, so it stays open behind the
                                // quiz.
                                bundle.putString("subtitle", " - " + programCNName);
                                bundle.putString("programName", programName);
                                bundle.putString("unitName", "");
                                bundle.putInt("quizTypeId", 3);

                                IntentUtil.startActivity(getActivity(), WordQuizActivity.class, bundle);
                                dialog.dismiss();
                            }, (dialog, which) -> {
                                dialog.dismiss();
                            });
                    break;
                default:
                    DialogUtil.showDialog(getActivity(), R.string.prompt, R.string.switch_program,
                            (dialog, which) -> {
                                // When courseCenterOpened is set, home is started directly; otherwise the
                                // caller gets SWITCH_PROGRAM with the chosen program.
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
                                    // The result code is ResultCodes.REFRESH, with programName and
                                    // planType "0" in the Intent; courseCenterOpened is cleared on
                                    // both paths.
                                    getActivity().setResult(ResultCodes.REFRESH, intent);
                                    getActivity().finish();

                                    app.courseCenterOpened = false;
                                }
                            }, (dialog, which) -> {
                                dialog.dismiss();
                            });
                    break;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_child, container, false);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initWidget(View root) {
        // Mode "1" takes the version list for versionUrl and the series list for seriesUrl. Any
        // other value, including null, shifts one step: series list for versions, program list for
        // programs. AllCoureseFragment passes "2".
        if (TextUtils.equals(mParam3, "1")) {
            versionUrl = "https://app.lessons.example/app/student/getMyVersionList";
            seriesUrl = "https://app.lessons.example/app/student/getAllSeriesList";
        } else {
            versionUrl = "https://app.lessons.example/app/student/getAllSeriesList";
            seriesUrl = "https://app.lessons.example/app/student/getAllProgramList";
        }
        // options1 is the chosen row of the first column and indexes dataList, whose names fill
        // the picker. The label and the reload therefore follow that row.
        pickerView = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
            tvProgram.setText(dataList.get(options1).getSeriesCNName());
            loadProgramList("" + dataList.get(options1).getId());
        }).setTextColorCenter(Color.parseColor("#0CBB87")).setLayoutRes(R.layout.option_layout, null)
                .setTextColorOut(Color.parseColor("#666666")).setBgColor(Color.parseColor("#FFFFFF")).setContentTextSize(15).build();
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void bindPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onResult(boolean isSucceed, String message) {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    @OnClick(R.id.re_replace)
    public void onViewClicked() {
        // Until the first version reply calls setPicker, the picker has no rows.
        pickerView.show();
    }

    private void loadVersionList(String id) {
        // params is BaseFragment's shared map, so it is cleared before parentId is added.
        params.clear();
        params.put("parentId", id);
        HttpClient.post(versionUrl, params, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
            }

            @Override
            public void onResponse(String s) {
                SeriesBean allSeriesBean = new Gson().fromJson(s, SeriesBean.class);
                dataList = allSeriesBean.getData();
                // A null or empty list returns early and leaves the picker rows, the label and the
                // program list unchanged.
                if (dataList == null || dataList.size() <= 0) {
                    return;
                }
                ArrayList<String> list1 = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    list1.add(dataList.get(i).getSeriesCNName());
                }
                pickerView.setPicker(list1);
                // The first row is preselected: its name becomes the label, and its id is posted
                // as text (7 becomes "7") to load programs.
                tvProgram.setText(dataList.get(0).getSeriesCNName());
                int aLong = dataList.get(0).getId();
                loadProgramList("" + aLong);
            }
        });
    }

    private void loadProgramList(String id) {
        // clear removes the parentId left by loadVersionList, so only seriesId is sent.
        params.clear();
        params.put("seriesId", id);
        HttpClient.post(seriesUrl, params, new ResponseTCallBack<BaseInfo<ArrayList<ProgramBean>>>() {

            @Override
            public void onFailure(IOException e) {
            }

            @Override
            protected void onSuccess(BaseInfo<ArrayList<ProgramBean>> s) {
                if (s.getCode() == ResultCodes.SUCCESS) {
                    programs = s.getData();
                    for (int i = 0; i < programs.size(); i++) {
                        // Every program gets mParam2, the name passed by the parent tab, as its
                        // title before the adapter sees the list.
                        programs.get(i).setTitle(mParam2);
                    }
                    // Replaces the adapter's data only when the code is ResultCodes.SUCCESS; other
                    // codes keep the previous list.
                    programAdapter.setData(programs);
                }
            }

        });
    }
}
