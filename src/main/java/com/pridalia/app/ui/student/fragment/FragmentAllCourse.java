/*
 * Lets a student pick a course series and then one of its versions from a drop-down popup, lists
 * the programs of that version, and on a program tap either offers a pre-quiz or hands the program
 * back to the host activity. restoreSelection starts the flow: with a saved version it loads
 * programs at once, otherwise loadSeries fetches the top-level series, selects the first and calls
 * loadVersions, which opens the popup. Choosing a version saves the series and version under four
 * SpUtil keys, loads programs and closes the popup. All requests share requestParams, each
 * clearing it before adding its own keys.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class FragmentAllCourse extends BaseFragment {

    @BindView(R.id.selectorTextView)
    TextView selectorTextView;
    @BindView(R.id.selectorImageView)
    ImageView selectorImageView;
    @BindView(R.id.selectorLayout)
    LinearLayout selectorLayout;
    @BindView(R.id.programListView)
    RecyclerView programListView;
    private ProgressBar versionLoadingBar;
    /**
     * Id of the series whose versions the popup shows; loadVersions sends it as parentId. Stays -1
     * until a series is restored, loaded or tapped.
     */
    private Integer currentSeriesId = -1;
    /**
     * Version id that loadPrograms sends; set from the saved selection or from a version tap.
     */
    private Integer querySeriesId = -1;
    private ArrayList<SeriesEntity> seriesList = null;
    private ArrayList<VersionBean> versionList = null;
    private ArrayList<ProgramBean> programList = null;
    /**
     * Shared by loadPrograms, loadSeries and loadVersions; each clears it first, so a request
     * carries only the keys it puts itself.
     */
    HashMap<String, String> requestParams = new HashMap<>();
    private ProgramListAdapter programAdapter;
    private PopupWindow popupWindow;
    private ListView seriesListView;
    private ListView versionListView;
    private VersionListAdapter versionAdapter;
    private SeriesListAdapter seriesAdapter;
    /**
     * The selected* fields mirror what is stored under the allHistory* SpUtil keys and are read
     * back by restoreSelection.
     */
    private Integer selectedSeriesId;
    private String selectedSeriesName;
    private Integer selectedVersionId;
    private String selectedVersionName;
    /**
     * Shown by loadPrograms and loadSeries and dismissed on both response and failure;
     * loadVersions uses versionLoadingBar inside the popup instead.
     */
    LoadingDialog loadingDialog;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_course, container, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.loading));
        // initListeners attaches listeners to popupWindow, seriesListView and versionListView, and
        // those objects are only created here.
        initPopupWindow();
    }

    /**
     * The null guard builds the popup only once. Both lists start empty and are filled later
     * through setData by loadSeries and loadVersions. A background drawable with outside touch and
     * focus lets a tap outside the popup or the back key dismiss it.
     */
    private void initPopupWindow() {
        if (popupWindow == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_program_selector, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.popup_window_bg));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            seriesListView = view.findViewById(R.id.seriesListView);
            versionLoadingBar = view.findViewById(R.id.versionLoading);
            versionListView = view.findViewById(R.id.versionListView);
            seriesList = new ArrayList<>();
            versionList = new ArrayList<>();
            seriesAdapter = new SeriesListAdapter(getActivity(), seriesList);
            versionAdapter = new VersionListAdapter(getActivity(), versionList);
            seriesListView.setAdapter(seriesAdapter);
            versionListView.setAdapter(versionAdapter);
        }
    }

    @Override
    protected void initData() {
        programListView.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
        programListView.setItemAnimator(new DefaultItemAnimator());
        programList = new ArrayList<>();
        programAdapter = new ProgramListAdapter();
        programListView.setAdapter(programAdapter);
        // Programs are only requested once a version id is known, so the list stays empty until
        // restoreSelection or a version tap supplies one.
        restoreSelection();
    }

    /**
     * A stored version id of 0 means no version was ever chosen. For example, a stored version 12
     * with names "A" and "B" sets the label to "A - B", sets querySeriesId to 12 and loads
     * programs without opening the picker; with 0 the picker chain starts through loadSeries.
     */
    private void restoreSelection() {
        selectedSeriesId = SpUtil.getInstance().getInt("allHistorySeriesId");
        selectedSeriesName = SpUtil.getInstance().getString("allHistorySeriesName");
        selectedVersionId = SpUtil.getInstance().getInt("allHistoryVersionId");
        selectedVersionName = SpUtil.getInstance().getString("allHistoryVersionName");
        if (selectedVersionId != 0) {
            selectorTextView.setText(selectedSeriesName + " - " + selectedVersionName);
            currentSeriesId = selectedSeriesId;
            // querySeriesId takes the version id, not the series id.
            querySeriesId = selectedVersionId;
            loadPrograms();
        } else {
            loadSeries();
        }
    }

    /**
     * Posts programType "1" with the chosen version. The dialog is dismissed on both success and
     * failure; a reply whose code is not SUCCESS leaves the previous list and adapter untouched.
     */
    private void loadPrograms() {
        loadingDialog.show();
        requestParams.clear();
        requestParams.put("programType", "1");
        // the selected version id is sent as the series id
        requestParams.put("seriesId", String.valueOf(querySeriesId));

        HttpClient.post(ApiUrls.PROGRAM_LIST_URL, requestParams, new ResponseTCallBack<BaseInfo<ArrayList<ProgramBean>>>() {

            @Override
            protected void onSuccess(BaseInfo<ArrayList<ProgramBean>> baseInfo) {
                handleProgramList(baseInfo);
            }

            @Override
            public void onFailure(IOException exception) {
                loadingDialog.dismiss();
            }

            protected void handleProgramList(BaseInfo<ArrayList<ProgramBean>> baseInfo) {
                loadingDialog.dismiss();
                if (baseInfo.getCode() == ResultCodes.SUCCESS) {
                    // programList is replaced as well as the adapter data, because item clicks
                    // index into programList by position.
                    programList = baseInfo.getData();
                    programAdapter.setData(programList);
                }
            }
        });
    }

    /**
     * parentId "0" requests the top-level series. The reply is parsed by hand from its
     * "seriesList" array, the first entry becomes the default selection, and its versions are
     * fetched next. An empty array makes get(0) throw into the catch, so no versions load and the
     * popup does not open.
     */
    private void loadSeries() {
        loadingDialog.show();
        requestParams.clear();
        requestParams.put("parentId", "0");
        HttpClient.post(ApiUrls.SERIES_LIST_URL, requestParams, new StringCallBack() {
            @Override
            public void onResponse(String response) throws IOException {
                handleSeriesResponse(response);
            }

            @Override
            public void onFailure(IOException e) {
                loadingDialog.dismiss();
            }

            public void handleSeriesResponse(String response) throws IOException {
                loadingDialog.dismiss();
                LogUtil.e(response);
                try {
                    seriesList = new ArrayList<>();
                    JSONArray seriesArray = JSON.parseObject(response).getJSONArray("seriesList");
                    for (int i = 0; i < seriesArray.size(); i++) {
                        SeriesEntity seriesBean = new SeriesEntity();
                        JSONObject seriesObject = seriesArray.getJSONObject(i);
                        seriesBean.setSeriesCNName(seriesObject.getString("seriesCNName"));
                        seriesBean.setSeriesName(seriesObject.getString("seriesName"));
                        seriesBean.setSeriesId(seriesObject.getString("seriesId"));
                        // Every row starts unselected so that only the first one, marked below, is
                        // highlighted.
                        seriesBean.setSelected(false);
                        seriesList.add(seriesBean);
                    }
                    currentSeriesId = Integer.valueOf(seriesList.get(0).getSeriesId());
                    selectedSeriesId = Integer.valueOf(seriesList.get(0).getSeriesId());
                    selectedSeriesName = seriesList.get(0).getSeriesCNName();
                    seriesList.get(0).setSelected(true);
                    seriesAdapter.setData(seriesList);
                    loadVersions();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Versions come from the same endpoint as series, requested with the current series id as
     * parentId. The popup is shown, or refreshed if it is already open, before the new versions
     * are put into its list, and the list is scrolled back to the first row.
     */
    private void loadVersions() {
        versionLoadingBar.setVisibility(View.VISIBLE);
        requestParams.clear();
        requestParams.put("parentId", String.valueOf(currentSeriesId));
        HttpClient.post(ApiUrls.SERIES_LIST_URL, requestParams, new StringCallBack() {

            @Override
            public void onResponse(String response) throws IOException {
                handleVersionResponse(response);
            }


            @Override
            public void onFailure(IOException exception) {
                versionLoadingBar.setVisibility(View.GONE);
            }


            public void handleVersionResponse(String response) throws IOException {
                try {
                    JSONArray versionArray = JSON.parseObject(response).getJSONArray("seriesList");
                    versionList = new ArrayList<>();
                    for (int i = 0; i < versionArray.size(); i++) {
                        VersionBean versionBean = new VersionBean();
                        JSONObject versionObject = versionArray.getJSONObject(i);
                        // Versions use the same seriesCNName, seriesName and seriesId keys as
                        // series; the id is read as an integer here, whereas series ids are kept
                        // as strings.
                        versionBean.setVersionCNName(versionObject.getString("seriesCNName"));
                        versionBean.setVersionENName(versionObject.getString("seriesName"));
                        versionBean.setVersionId(versionObject.getInteger("seriesId"));
                        versionList.add(versionBean);
                    }
                    showPopupWindow();
                    versionAdapter.setData(versionList);
                    versionListView.setSelection(0);
                    versionListView.setVisibility(View.VISIBLE);
                    versionLoadingBar.setVisibility(View.GONE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * When the popup is already open, for example while the user switches series, it is updated in
     * place; otherwise it drops down below selectorLayout.
     */
    private void showPopupWindow() {
        if (popupWindow.isShowing()) {
            popupWindow.update();
        } else {
            popupWindow.showAsDropDown(selectorLayout);
        }
    }

    @Override
    protected void initListeners() {
        // A program whose firstQuizFinish is "N" prompts for the pre-quiz; null is mapped to ""
        // because a string switch on null throws, and every other value takes the default branch.
        // Confirming the pre-quiz starts ActivityWordQuiz with quizTypeId 3 and closes the host.
        // Confirming a switch sets result code 3 with the program name and closes the host.
        // Cancelling either dialog only dismisses it.
        programAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position,Object itemView) {
                // Copied into final locals so the dialog listeners keep the tapped program's names
                // even if programList is replaced before the user answers.
                final String programName = programList.get(position).getProgramName();
                final String programCNName = programList.get(position).getProgramCNName();
                String firstQuizFinish = programList.get(position).getFirstQuizFinish();
                switch (firstQuizFinish == null ? "" : firstQuizFinish) {
                    case "N":
                        DialogUtil.showDialog(getActivity(), R.string.prompt, R.string.program_before_quiz, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("title", R.string.course_previous_quiz);
                                bundle.putString("subtitle", programCNName);
                                bundle.putString("programName", programName);
                                bundle.putString("unitName", "");
                                bundle.putInt("quizTypeId", 3);
                                IntentUtil.startActivity(getActivity(), ActivityWordQuiz.class, bundle);
                                getActivity().finish();
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    default:
                        DialogUtil.showDialog(getActivity(), R.string.prompt, R.string.switch_program, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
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
        });
        // A series tap saves the series at once and shows only its name until a version is chosen.
        // It marks the tapped row alone as selected and fetches that series' versions into the
        // open popup.
        seriesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentSeriesId = Integer.valueOf(seriesList.get(position).getSeriesId());
                selectedSeriesId = currentSeriesId;
                selectedSeriesName = seriesList.get(position).getSeriesCNName();
                selectorTextView.setText(selectedSeriesName);
                SpUtil.getInstance().putString("allHistorySeriesName", selectedSeriesName);
                SpUtil.getInstance().putInt("allHistorySeriesId", selectedSeriesId);
                for (int i = 0; i < seriesList.size(); i++) {
                    seriesList.get(i).setSelected(false);
                }
                seriesList.get(position).setSelected(true);
                seriesAdapter.notifyDataSetChanged();
                loadVersions();
            }
        });
        versionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A version tap stores all four history keys, so that the next restoreSelection
                // skips the picker and loads this version's programs directly.
                querySeriesId = versionList.get(position).getVersionId();
                selectedVersionId = querySeriesId;
                selectedVersionName = versionList.get(position).getVersionCNName();
                SpUtil.getInstance().putString("allHistorySeriesName", selectedSeriesName);
                SpUtil.getInstance().putInt("allHistorySeriesId", selectedSeriesId);
                SpUtil.getInstance().putInt("allHistoryVersionId", selectedVersionId);
                SpUtil.getInstance().putString("allHistoryVersionName", selectedVersionName);
                loadPrograms();
                selectorTextView.setText(selectedSeriesName + " - " + selectedVersionName);
                popupWindow.dismiss();
            }
        });
        // Each dismissal, whether by a version tap or a touch outside, flips the arrow back up and
        // sets the window alpha to 1.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                selectorImageView.setImageResource(R.mipmap.acc_up);
                windowParams = getActivity().getWindow().getAttributes();
                windowParams.alpha = 1f;
                getActivity().getWindow().setAttributes(windowParams);
            }
        });
    }

    /**
     * Used only by the dismiss listener to reset the window opacity.
     */
    private WindowManager.LayoutParams windowParams;

    /**
     * The first open, or any open while no versions are loaded, runs the whole
     * series-then-versions chain, which opens the popup itself once the versions arrive; otherwise
     * the existing popup is shown again.
     */
    @OnClick({R.id.selectorLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectorLayout:
                selectorImageView.setImageResource(R.mipmap.acc_down);
                if (versionList == null || versionList.size() == 0) {
                    loadSeries();
                } else {
                    showPopupWindow();
                }
                break;
        }
    }

    /**
     * On becoming visible with no version chosen, the fragment reruns restoreSelection if the
     * series were never loaded, or reopens the popup so the choice can be finished. Once a version
     * name is set, nothing happens.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (TextUtils.isEmpty(selectedVersionName)) {
                if (seriesList == null || seriesList.size() == 0) {
                    restoreSelection();
                } else {
                    showPopupWindow();
                }
            }
        }
    }

}
