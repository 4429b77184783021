/*
 * Shows the student's chosen course programs and lets them pick a series and then a version from a
 * drop-down popup before loading that version's programs. On start the last saved series and
 * version are read from SpUtil: if a version is saved its programs load at once, otherwise the
 * series list is fetched, the first series is preselected and its versions fill the popup.
 * Selection state is shared through fields: selectedSeriesId feeds the version request and
 * selectedVersionId feeds the program request, both through the one reused requestParams map.
 * Every pick is written back to SpUtil so the next launch restores it. Tapping a program either
 * opens a first quiz or returns the program name to the host activity.
 */
package com.pridalia.app.ui.student.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.constant.ApiUrls;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.adapter.ProgramListAdapter;
import com.pridalia.app.adapter.SeriesListAdapter;
import com.pridalia.app.adapter.VersionListAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BaseRecyclerAdapter;
import com.pridalia.app.dialog.LoadingDialog;
import com.pridalia.app.entity.ProgramBean;
import com.pridalia.app.entity.SeriesEntity;
import com.pridalia.app.entity.VersionBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.ui.student.activity.ActivityWordQuiz;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.LogUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的课程
 */
public class FragmentMyCourse extends BaseFragment {

    /**
     * Bound by the generated FragmentMyCourse_ViewBinding, which also sets these four fields back
     * to null on unbind, so they are only usable between bind and unbind.
     */
    @BindView(R.id.selectorTextView)
    TextView selectorTextView;

    @BindView(R.id.selectorImageView)
    ImageView selectorImageView;

    @BindView(R.id.selectorLayout)
    LinearLayout selectorLayout;

    @BindView(R.id.programListView)
    RecyclerView programListView;

    /**
     * Lives inside the popup layout, so it and the two ListViews below stay null until initPopup
     * has inflated that layout.
     */
    private ProgressBar versionLoadingBar;

    private PopupWindow programSelectorPopup;
    private ListView seriesListView;
    private ListView versionListView;

    /**
     * Shared by every request; loadVersions and loadPrograms clear it before adding their own
     * keys, so a request sends only what the last filler put in.
     */
    HashMap<String, String> requestParams = new HashMap<>();
    LoadingDialog progressDialog;

    /**
     * Stays -1 until a saved choice is restored or a series or version is picked; loadVersions
     * sends selectedSeriesId as parentId and loadPrograms sends selectedVersionId as seriesId.
     */
    private Integer selectedSeriesId = -1;
    private Integer selectedVersionId = -1;

    private SeriesListAdapter seriesAdapter;
    private VersionListAdapter versionAdapter;
    private ProgramListAdapter programAdapter;

    /**
     * Hold the values that are written to and read back from SpUtil under the myHistory keys;
     * versionName also drives onHiddenChanged, which reopens the selector while it is empty.
     */
    private Integer seriesId;
    private Integer versionId;
    private String seriesName;
    private String versionName;

    private WindowManager.LayoutParams windowParams;

    /**
     * Created in initPopup and handed to the adapters there; the response handlers later replace
     * them with fresh lists and pass those to the adapters through setData.
     */
    private ArrayList<SeriesEntity> seriesList = null;
    private ArrayList<VersionBean> versionList = null;
    private ArrayList<ProgramBean> programList = null;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_course, container, false);
    }

    @Override
    protected void initViews(View view) {
        // Shown by loadSeries and loadPrograms and dismissed in each of their success and failure
        // paths.
        progressDialog = new LoadingDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading));
    }

    @Override
    protected void initData() {
        // initPopup must run before loadHistory, because loadHistory may call loadSeries, whose
        // response path uses versionLoadingBar, the adapters and the popup that only initPopup
        // creates.
        programListView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        programListView.setItemAnimator(new DefaultItemAnimator());
        programList = new ArrayList<>();
        programAdapter = new ProgramListAdapter();
        programListView.setAdapter(programAdapter);

        initPopup();

        loadHistory();
    }

    @OnClick(R.id.selectorLayout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectorLayout:
                // The arrow turns up while the popup is open; the dismiss listener set in
                // initListeners turns it back down.
                selectorImageView.setImageResource(R.mipmap.acc_up);
                // With no versions loaded yet the whole series-then-versions chain is fetched, and
                // it opens the popup itself; otherwise the already filled popup is simply shown.
                if (versionList == null || versionList.size() == 0) {
                    loadSeries();
                } else {
                    showPopup();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Only reacts when no version has been chosen yet, so the user is pushed to pick one
            // each time the fragment becomes visible without a selection.
            if (TextUtils.isEmpty(versionName)) {
                if (seriesList == null || seriesList.size() == 0) {
                    loadHistory();
                } else {
                    showPopup();
                }
            }
        }
    }

    /**
     * Restores the last selection; a saved versionId of 0 counts as no saved version and falls
     * back to fetching the series list.
     */
    private void loadHistory() {
        seriesId = SpUtil.getInstance().getInt("myHistorySeriesId");
        seriesName = SpUtil.getInstance().getString("myHistorySeriesName");
        versionId = SpUtil.getInstance().getInt("myHistoryVersionId");
        versionName = SpUtil.getInstance().getString("myHistoryVersionName");
        if (versionId == 0) {
            loadSeries();
        } else {
            // With a saved series "Starter" and version "Book 1" the selector reads "Starter -
            // Book 1", and programs for that version id load without opening the popup.
            selectorTextView.setText(seriesName + " - " + versionName);
            selectedSeriesId = seriesId;
            selectedVersionId = versionId;
            loadPrograms();
        }
    }

    private void initPopup() {
        // The guard keeps the popup, its lists and adapters created once, so later calls reuse the
        // same views.
        if (programSelectorPopup == null) {
            View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_program_selector, null);
            // Filling the screen lets a tap on the space around the lists count as inside the
            // popup, while outside touches still dismiss it through setOutsideTouchable.
            programSelectorPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            programSelectorPopup.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.popup_window_bg));
            programSelectorPopup.setOutsideTouchable(true);
            // Focusable lets the popup take touch and back-key events, so dismissing it fires the
            // dismiss listener that resets the arrow and window alpha.
            programSelectorPopup.setFocusable(true);

            seriesListView = (ListView) popupView.findViewById(R.id.seriesListView);
            versionLoadingBar = (ProgressBar) popupView.findViewById(R.id.versionLoading);
            versionListView = (ListView) popupView.findViewById(R.id.versionListView);

            seriesList = new ArrayList<>();
            versionList = new ArrayList<>();
            seriesAdapter = new SeriesListAdapter(getActivity(), seriesList);
            versionAdapter = new VersionListAdapter(getActivity(), versionList);
            seriesListView.setAdapter(seriesAdapter);
            versionListView.setAdapter(versionAdapter);
        }
    }

    private void showPopup() {
        // If the popup is already open, update() refreshes it in place instead of showing it a
        // second time.
        if (!programSelectorPopup.isShowing()) {
            programSelectorPopup.showAsDropDown(selectorLayout);
        } else {
            programSelectorPopup.update();
        }
    }

    /**
     * The series request is the first step of the selector chain: on success it picks the first
     * series and calls loadVersions, which then opens the popup.
     */
    private void loadSeries() {
        progressDialog.show();
        HttpClient.post(ApiUrls.PARENT_SERIES_LIST, requestParams, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                // A failed series request only closes the loading dialog, leaving the old lists
                // and the popup unchanged.
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(String response) throws IOException {
                handleSeriesResponse(response);
            }

            /**
             * 处理加载系列响应数据
             * @param response
             * @throws IOException
             */
            public void handleSeriesResponse(String response) throws IOException{
                progressDialog.dismiss();
                try {
                    // A new list is built on each response, so series from an earlier fetch are
                    // never mixed in.
                    seriesList = new ArrayList<>();
                    JSONArray seriesArray = JSON.parseObject(response).getJSONArray("parentSeriesList");
                    // Each JSON object becomes one SeriesEntity with its Chinese name, English
                    // name and id string, all starting unselected.
                    for (int i = 0; i < seriesArray.size(); i++) {
                        SeriesEntity series = new SeriesEntity();
                        JSONObject seriesObject = seriesArray.getJSONObject(i);
                        series.setSeriesCNName(seriesObject.getString("seriesCNName"));
                        series.setSeriesName(seriesObject.getString("seriesName"));
                        series.setSeriesId(seriesObject.getString("id"));
                        series.setSelected(false);
                        seriesList.add(series);
                    }
                    // 初始化第一个系列版本数据
                    selectedSeriesId = Integer.valueOf(seriesList.get(0).getSeriesId());
                    seriesId = Integer.valueOf(seriesList.get(0).getSeriesId());
                    seriesName = seriesList.get(0).getSeriesCNName();
                    seriesList.get(0).setSelected(true);
                    // The first series is preselected: for a first entry with id "12",
                    // selectedSeriesId and seriesId become 12, it is marked selected, and
                    // loadVersions asks for parentId "12".
                    seriesAdapter.setData(seriesList);

                    ToastUtil.show(R.string.select_program_please);

                    loadVersions();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadVersions() {
        // The spinner in the version column shows until the response is handled or the request
        // fails.
        versionLoadingBar.setVisibility(View.VISIBLE);
        requestParams.clear();
        requestParams.put("type", String.valueOf(1));
        // For selectedSeriesId 12 the request body is type "1" and parentId "12".
        requestParams.put("parentId", String.valueOf(selectedSeriesId));
        HttpClient.post(ApiUrls.SERIES_LIST, requestParams, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                // On failure the spinner hides and the message is logged; the version column keeps
                // its previous content.
                versionLoadingBar.setVisibility(View.GONE);
                LogUtil.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) throws IOException {
                handleVersionsResponse(response);
            }

            public void handleVersionsResponse(String response) throws IOException{
                LogUtil.e(response);
                try {
                    // Versions arrive under seriesList and reuse the series field names:
                    // seriesCNName, seriesName and id map to the version's Chinese name, English
                    // name and integer id.
                    JSONArray versionArray = JSON.parseObject(response).getJSONArray("seriesList");
                    versionList = new ArrayList<>();
                    for (int i = 0; i < versionArray.size(); i++) {
                        VersionBean version = new VersionBean();
                        JSONObject versionObject = versionArray.getJSONObject(i);
                        version.setVersionCNName(versionObject.getString("seriesCNName"));
                        version.setVersionENName(versionObject.getString("seriesName"));
                        version.setVersionId(versionObject.getInteger("id"));
                        versionList.add(version);
                    }
                    // The list scrolls back to the top and becomes visible, the spinner hides, and
                    // the popup opens or refreshes so the user can pick a version.
                    versionAdapter.setData(versionList);
                    versionListView.setSelection(0);
                    versionListView.setVisibility(View.VISIBLE);
                    versionLoadingBar.setVisibility(View.GONE);
                    showPopup();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadPrograms() {
        // Loads the programs of the chosen version; the version id travels under the key seriesId
        // with programType "1".
        progressDialog.show();
        requestParams.clear();
        requestParams.put("programType", "1");
        requestParams.put("seriesId", String.valueOf(selectedVersionId));
        HttpClient.post(ApiUrls.PROGRAM_LIST, requestParams, new ResponseTCallBack<BaseInfo<ArrayList<ProgramBean>>>() {
            @Override
            protected void onSuccess(BaseInfo<ArrayList<ProgramBean>> response) {
                handleProgramsResponse(response);
            }

            @Override
            public void onFailure(IOException e) {
                progressDialog.dismiss();
            }

            protected void handleProgramsResponse(BaseInfo<ArrayList<ProgramBean>> response) {
                progressDialog.dismiss();
                // Only a response whose code equals ResultCodes.SUCCESS replaces programList; any
                // other code leaves the previous programs on screen.
                if (response.getCode() == ResultCodes.SUCCESS) {
                    programList = response.getData();
                    programAdapter.setData(programList);
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        // Runs after initData, since it uses programAdapter and the popup views created there.
        programAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // programList is the same list last given to programAdapter, so the clicked
                // position indexes the shown program.
                final String programName = programList.get(position).getProgramName();
                final String programCNName = programList.get(position).getProgramCNName();

                // "N" means the program's first quiz is not finished; any other value, including
                // an unexpected one or null, goes to the switch-program branch.
                String firstQuizFinish = programList.get(position).getFirstQuizFinish();
                switch (firstQuizFinish == null ? "" : firstQuizFinish) {
                    case "N":
                        DialogUtil.showDialog(getActivity(), R.string.prompt, R.string.program_before_quiz, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The quiz screen gets a title resource, a subtitle such as "Book
                                // 1 - Unit Program", the program name, an empty unit name and
                                // quizTypeId 3.
                                Bundle bundle = new Bundle();
                                bundle.putInt("title", R.string.course_previous_quiz);
                                bundle.putString("subtitle", versionName + " - " + programCNName);
                                bundle.putString("programName", programName);
                                bundle.putString("unitName", "");
                                bundle.putInt("quizTypeId", 3);
                                IntentUtil.startActivity(getActivity(), ActivityWordQuiz.class, bundle);
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    default: {
                        DialogUtil.showDialog(getActivity(), R.string.prompt, R.string.switch_program, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming ends the host activity with result code 3 and the
                                // program name in the intent, leaving the caller to act on the
                                // switch.
                                Intent intent = new Intent();
                                intent.putExtra("programName", programName);
                                getActivity().setResult(3, intent);
                                getActivity().finish();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    }
                }
            }
        });
        // Picking a series saves it at once, shows only the series name until a version is picked,
        // and reloads the version column for that series.
        seriesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedSeriesId = Integer.valueOf(seriesList.get(position).getSeriesId());
                seriesId = selectedSeriesId;
                seriesName = seriesList.get(position).getSeriesCNName();
                selectorTextView.setText(seriesName);
                SpUtil.getInstance().putString("myHistorySeriesName", seriesName);
                SpUtil.getInstance().putInt("myHistorySeriesId", seriesId);
                // Clears every flag before marking the tapped row, so exactly one series shows as
                // selected.
                for (int i = 0; i < seriesList.size(); i++) {
                    seriesList.get(i).setSelected(false);
                }
                seriesList.get(position).setSelected(true);
                seriesAdapter.notifyDataSetChanged();
                loadVersions();
            }
        });
        // Picking a version completes the selection: it saves both series and version, loads the
        // programs and closes the popup.
        versionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedVersionId = versionList.get(position).getVersionId();
                versionId = selectedVersionId;
                versionName = versionList.get(position).getVersionCNName();
                // All four keys are written together so loadHistory later restores a matching
                // series and version pair.
                SpUtil.getInstance().putString("myHistorySeriesName", seriesName);
                SpUtil.getInstance().putInt("myHistorySeriesId", seriesId);
                SpUtil.getInstance().putInt("myHistoryVersionId", versionId);
                SpUtil.getInstance().putString("myHistoryVersionName", versionName);
                loadPrograms();
                selectorTextView.setText(seriesName + " - " + versionName);
                // Dismissing here fires the dismiss listener below, which restores the arrow and
                // window alpha.
                programSelectorPopup.dismiss();
            }
        });
        programSelectorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Sets the window alpha back to 1, so the activity window is fully opaque again
                // whenever the popup closes by any route.
                selectorImageView.setImageResource(R.mipmap.acc_down);
                windowParams = getActivity().getWindow().getAttributes();
                windowParams.alpha = 1f;
                getActivity().getWindow().setAttributes(windowParams);
            }
        });
    }

}
