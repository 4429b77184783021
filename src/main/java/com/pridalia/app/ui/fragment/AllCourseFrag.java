/*
 * Lists the programs of one course series and lets the user switch to one of them. On setup it
 * restores the last series from SpUtil or opens ChoseCoursePopWindow to pick one. A choice sets
 * seriesId, which is posted with programType "1" while LoadingDialog is shown; the returned list
 * replaces the adapter's data. Tapping a program leads either to its entry quiz or, after
 * confirmation, to HomeActivity or back to the calling activity. initWidget must run before
 * initView, and initView before initListener, since each uses objects the previous one creates.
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
import com.pridalia.app.ui.activity.CourseCenterActivity;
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

public class AllCourseFrag extends BaseFragment {

    @BindView(R.id.selectorTextView)
    TextView selectorTextView;

    @BindView(R.id.selectorImageView)
    ImageView selectorImageView;

    @BindView(R.id.programListView)
    RecyclerView programListView;

    /**
     * Read by the program click listener to decide what a tap does.
     */
    private CourseCenterActivity activity;
    /**
     * Replaced on every successful load. The click listener indexes into it by adapter position,
     * so it must stay the same list the adapter was last given.
     */
    private ArrayList<ProgramBean> programs = null;

    private ProgramListAdapter programAdapter;

    /**
     * A separate map from BaseFragment's params. loadPrograms clears it before each request, so
     * only programType and seriesId are sent.
     */
    HashMap<String, String> requestParams = new HashMap<>();

    /**
     * Empty means no series has been chosen yet; restoreSelection and onResume both test this
     * before loading.
     */
    String seriesId = "";

    ChoseCoursePopWindow popWindow;

    /* The progress dialog for waiting */
    LoadingDialog loadingDialog;

    /**
     * Restores the last selected series, or asks for one if none was saved.
     */
    private void restoreSelection() {
        // Only the id decides the branch. A saved id still loads even if the names are missing;
        // names "Starter" and "A" are shown as "Starter-A".
        seriesId = SpUtil.getInstance().getString("allSeriesId");
        String seriesName = SpUtil.getInstance().getString("allSeriesName");
        String versionName = SpUtil.getInstance().getString("allVersionName");

        if (!TextUtils.isEmpty(seriesId)) {
            selectorTextView.setText(String.format("%s-%s", seriesName, versionName));
            loadPrograms();
        } else {
            // With no saved id, nothing loads until the popup listener supplies one.
            popWindow.show();
        }
    }

    /**
     * Loads the programs of the selected series.
     */
    private void loadPrograms() {
        // Shown before posting and dismissed in both callbacks, so every reply path has to dismiss
        // it or it stays on screen.
        loadingDialog.show();

        requestParams.clear();
        requestParams.put("programType", "1");
        requestParams.put("seriesId", seriesId);

        HttpClient.post("https://app.lessons.example/app/student/getAllProgramList", requestParams, new ResponseTCallBack<BaseInfo<ArrayList<ProgramBean>>>() {

            @Override
            public void onFailure(IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(BaseInfo<ArrayList<ProgramBean>> s) {
                loadingDialog.dismiss();

                // Any code other than ResultCodes.SUCCESS leaves the previous list and adapter
                // data in place.
                if (s.getCode() == ResultCodes.SUCCESS) {
                    programs = s.getData();
                    programAdapter.setData(programs);
                }
            }

        });
    }

    @Override
    protected void initView() {
        // Relies on initWidget having run: activity is set there, and restoreSelection below uses
        // popWindow and loadingDialog, which are created there.
        programListView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        programListView.setItemAnimator(new DefaultItemAnimator());

        // programs starts as an empty list; the adapter receives data only through loadPrograms.
        programs = new ArrayList<>();
        programAdapter = new ProgramListAdapter();
        programListView.setAdapter(programAdapter);

        restoreSelection();
    }

    @Override
    protected void initListener() {
        // The lambda parameter seriesId hides the field, hence AllCourseFrag.this.seriesId. A null
        // id only sets the label to seriesName and loads nothing; otherwise the label becomes
        // name-version and the list reloads. programAdapter below must already exist from
        // initView.
        popWindow.setListener((seriesId, seriesName, versionName) -> {
            if (seriesId == null) {
                selectorTextView.setText(seriesName);
            } else {
                selectorTextView.setText(String.format("%s-%s", seriesName, versionName));
                AllCourseFrag.this.seriesId = seriesId;

                loadPrograms();
            }
        });

        programAdapter.setOnItemClickListener((position, holder) -> {
            // Reads the list last set by loadPrograms, which is the same one handed to the
            // adapter.
            String programName = programs.get(position).getProgramName();
            String programCNName = programs.get(position).getProgramCNName();
            String firstQuizFinish = programs.get(position).getFirstQuizFinish();
            // "N" means the entry quiz for the program is not done yet, so the user is sent to it
            // instead of switching program; null is handled like any other value.
            switch (firstQuizFinish == null ? "" : firstQuizFinish) {
                case "N":
                    DialogUtil.showDialog(getActivity(), R.string.prompt, R.string.program_before_quiz,
                            (dialog, which) -> {
                                // title is a string resource id, unitName is empty and quizTypeId
                                // is 3. The host activity is finished after the quiz is started.
                                Bundle bundle = new Bundle();
                                bundle.putInt("title", R.string.course_previous_quiz);
                                bundle.putString("subtitle", programCNName);
                                bundle.putString("programName", programName);
                                bundle.putString("unitName", "");
                                bundle.putInt("quizTypeId", 3);
                                IntentUtil.startActivity(getActivity(), WordQuizActivity.class, bundle);

                                getActivity().finish();

                                dialog.dismiss();
                            }, (dialog, which) -> {
                                dialog.dismiss();
                            });
                    break;
                default:
                    // Behaviour depends on which tab of CourseCenterActivity hosts this list: tab
                    // 0 (or another host) switches the current program, tab 1 only opens home.
                    if (activity == null || activity.tabIndex == 0) {
                        DialogUtil.showDialog(getActivity(), R.string.prompt, R.string.switch_program,
                                (dialog, which) -> {
                                    // When courseCenterOpened is set, home is started directly; otherwise
                                    // the caller receives SWITCH_PROGRAM with the program as its
                                    // result.
                                    if (app.courseCenterOpened) {
                                        Intent intent = new Intent(getActivity(), HomeActivity.class);
                                        intent.putExtra("programName", programName);
                                        intent.putExtra("planType", "0");
                                        getActivity().startActivity(intent);
                                        getActivity().finish();

                                        // The flag is cleared on both paths, so a later switch
                                        // takes the result path unless the flag is set again.
                                        app.courseCenterOpened = false;
                                    } else {
                                        Intent intent = new Intent();
                                        intent.putExtra("programName", programName);
                                        intent.putExtra("planType", "0");
                                        // The result code is ResultCodes.REFRESH; programName and
                                        // planType "0" go back in the result Intent.
                                        getActivity().setResult(ResultCodes.REFRESH, intent);
                                        getActivity().finish();

                                        app.courseCenterOpened = false;
                                    }
                                }, (dialog, which) -> {
                                    dialog.dismiss();
                                });
                    } else if (activity.tabIndex == 1) {
                        // Tab 1 starts HomeActivity with no extras and keeps the host open; any
                        // other tabIndex does nothing.
                        IntentUtil.startActivity(activity, HomeActivity.class);
                    }
                    break;
            }
        });
    }

    @OnClick(R.id.selectorLayout)
    @Override
    public void onClick(View view) {
        // Reached through AllCourseFrag_ViewBinding for selectorLayout only; the arrow switches to
        // acc_down as the popup opens.
        switch (view.getId()) {
            case R.id.selectorLayout:
                selectorImageView.setImageResource(R.mipmap.acc_down);
                popWindow.show();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reload the list whenever the page comes back into view.
        if (!TextUtils.isEmpty(seriesId)) {
            loadPrograms();
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_course, container, false);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initWidget(View root) {
        // Only CourseCenterActivity has a tabIndex to read later; another host leaves this null.
        if (getActivity() instanceof CourseCenterActivity) {
            activity = (CourseCenterActivity) getActivity();
        }
        // popWindow gets selectorTextView and the value 1. It and loadingDialog are created here,
        // and restoreSelection and loadPrograms depend on both existing.
        popWindow = new ChoseCoursePopWindow(getActivity(), 1, selectorTextView);
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.loading));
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

}
