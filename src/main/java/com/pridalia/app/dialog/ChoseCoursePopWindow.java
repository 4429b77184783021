/*
 * Lets the user pick a series and then a version under it from two lists in a match-parent popup,
 * both loaded from the server. The first show() loads the series list, preselects its first entry
 * and chains into loadVersions, and the popup appears only when a version list arrives. Later
 * show() calls just reopen it. type 0 uses the student's own series and version endpoints with a
 * result code check, and any other type uses the all-series endpoint parsed as raw JSON for both
 * levels. Picking a series reports its name and reloads versions; picking a version saves the
 * choice in SpUtil, reports it and closes the popup.
 */
package com.pridalia.app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.adapter.SeriesListAdapter;
import com.pridalia.app.entity.SeriesEntity;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.constant.ResultCodes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类描述：选择系列和版本
 */
public class ChoseCoursePopWindow extends BasePopWindow {
    @BindView(R.id.seriesListView)
    ListView seriesListView;
    @BindView(R.id.versionListView)
    ListView versionListView;
    @BindView(R.id.versionLoading)
    ProgressBar versionLoading;
    /**
     * Both click handlers call this without a null check, so it must be set before the popup is
     * shown.
     */
    private CourseSelectListener listener;
    /**
     * 0 picks the student's own series and version endpoints and the my-prefixed SpUtil keys. Any
     * other value picks the all-series endpoint and the all-prefixed keys.
     */
    private int type;
    private View anchorView;
    /**
     * seriesId holds the chosen series' id until a version is tapped. After that it holds that
     * version's id, which is what gets saved and reported.
     */
    private String seriesId, seriesName, versionName;
    private ArrayList<SeriesEntity> seriesList;//系列list
    private ArrayList<SeriesEntity> versionList;//版本list
    private SeriesListAdapter seriesAdapter, versionAdapter;
    //参数
    private HashMap<String, String> params = new HashMap<>();

    public ChoseCoursePopWindow(Context context, int type, View anchorView) {
        super(context);
        this.anchorView = anchorView;
        this.type = type;
        View contentView = View.inflate(context, R.layout.popup_program_selector, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        //创建Adapter
        seriesAdapter = new SeriesListAdapter(context, seriesList);
        versionAdapter = new SeriesListAdapter(context, versionList);
        versionAdapter.setType(1);
        seriesListView.setAdapter(seriesAdapter);
        versionListView.setAdapter(versionAdapter);
        //窗口相关设置
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.popup_window_bg));
        // 设置点外面可以取消显示
        setOutsideTouchable(true);
        setFocusable(true);

        bindListeners();
    }

    /**
     * 加载版本
     */
    private void loadVersions() {
        // Every response and failure path below hides this spinner again, including a non-success
        // result code.
        versionLoading.setVisibility(View.VISIBLE);
        //参数
        params.clear();
        params.put("type", String.valueOf(1));
        // Versions are requested as children of the current seriesId, with type "1" on both
        // endpoints.
        params.put("parentId", seriesId);
        String url;
        if (type == 0) {
            url = "https://study.portal.example/app/student/getMyVersionList";
            HttpClient.post(url, params, new ResponseTCallBack<BaseInfo<ArrayList<SeriesEntity>>>() {
                @Override
                protected void onSuccess(BaseInfo<ArrayList<SeriesEntity>> response) {
                    versionLoading.setVisibility(View.GONE);
                    if (response.getCode() == ResultCodes.SUCCESS) {
                        // The popup first appears here. type 0 shows it on any success code, even
                        // with no data, while the other branch needs a non-empty array.
                        if (!isShowing()) {
                            showAsDropDown(anchorView);
                        }
                        // The adapter receives the same list that the version click handler
                        // indexes into, so the two stay aligned.
                        versionList = response.getData();
                        versionAdapter.setData(versionList);
                        // Jump to the first row so a new series' versions start at the top.
                        versionListView.setSelection(0);
                        versionListView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    versionLoading.setVisibility(View.GONE);
                }
            });
        } else {
            // Same URL as the all-series load in loadSeries, but with the chosen series as
            // parentId instead of "0".
            url = "https://study.portal.example/app/student/getAllSeriesList";
            HttpClient.post(url, params, new StringCallBack() {
                @Override
                public void onFailure(IOException e) {
                    versionLoading.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(String response) {
                    versionLoading.setVisibility(View.GONE);
                    JSONObject jsonObject = JSON.parseObject(response);
                    final JSONArray jsonArray = jsonObject.getJSONArray("seriesList");
                    // An empty or missing array keeps the previous version list on screen and only
                    // hides the spinner.
                    if (jsonArray != null && jsonArray.size() > 0) {
                        if (!isShowing()) {
                            showAsDropDown(anchorView);
                        }
                        versionList = new ArrayList<>();
                        versionList = (ArrayList<SeriesEntity>) JSON.parseArray(jsonArray.toJSONString(), SeriesEntity.class);
                        versionAdapter.setData(versionList);
                        versionListView.setSelection(0);
                        versionListView.setVisibility(View.VISIBLE);

                    }
                }

            });
        }

    }

    /**
     * 监听
     */
    private void bindListeners() {
        // Series tap: saves the name under the type's key and moves the selection highlight. It
        // then reports the name alone, with null id and version, and fetches that series'
        // versions.
        seriesListView.setOnItemClickListener((parent, view, position, id) -> {
            seriesId = seriesList.get(position).getSeriesId();
            seriesName = seriesList.get(position).getSeriesCNName();
            if (type == 0) {
                SpUtil.getInstance().putString("mySeriesName", seriesName);
            } else {
                SpUtil.getInstance().putString("allSeriesName", seriesName);
            }
            // Clear every flag first so only the tapped series stays highlighted.
            for (int i = 0; i < seriesList.size(); i++) {
                seriesList.get(i).setSelected(false);
            }
            seriesList.get(position).setSelected(true);
            seriesAdapter.notifyDataSetChanged();
            listener.onCourseSelected(null, seriesName, null);
            loadVersions();
        });
        // Version tap: seriesId is overwritten with the version's id, so the saved id and the
        // reported id are the version's, next to the series and version names.
        versionListView.setOnItemClickListener((parent, view, position, id) -> {
            seriesId = versionList.get(position).getSeriesId();
            versionName = versionList.get(position).getSeriesCNName();
            if (type == 0) {
                SpUtil.getInstance().putString("mySeriesName", seriesName);
                SpUtil.getInstance().putString("mySeriesId", seriesId);
                SpUtil.getInstance().putString("myVersionName", versionName);
            } else {
                SpUtil.getInstance().putString("allSeriesName", seriesName);
                SpUtil.getInstance().putString("allSeriesId", seriesId);
                SpUtil.getInstance().putString("allVersionName", versionName);
            }
            listener.onCourseSelected(seriesId, seriesName, versionName);
            ChoseCoursePopWindow.this.dismiss();
        });
    }

    /**
     * Loads the top-level list and stores only a non-empty result. After a failure or an empty
     * reply, seriesList stays null and the next show() tries again.
     */
    private void loadSeries() {
        versionLoading.setVisibility(View.VISIBLE);
        if (type == 0) {
            String url = "https://study.portal.example/app/student/getMySeriesList";
            HttpClient.post(url, params, new ResponseTCallBack<BaseInfo<ArrayList<SeriesEntity>>>() {
                @Override
                protected void onSuccess(BaseInfo<ArrayList<SeriesEntity>> response) {
                    versionLoading.setVisibility(View.GONE);
                    if (response.getCode() == ResultCodes.SUCCESS) {
                        if ((response.getData() != null && response.getData().size() != 0)) {
                            seriesList = response.getData();
                            // Preselect the first series, which is the one loadVersions will
                            // request next.
                            seriesId = seriesList.get(0).getSeriesId();
                            seriesName = seriesList.get(0).getSeriesCNName();
                            seriesList.get(0).setSelected(true);
                            seriesAdapter.setData(seriesList);
                            loadVersions();
                        }
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    versionLoading.setVisibility(View.GONE);
                }
            });
        } else {
            // Cleared first so no leftover version parameters are sent with this request.
            params.clear();
            params.put("parentId", "0");
            String url = "https://study.portal.example/app/student/getAllSeriesList";
            HttpClient.post(url, params, new StringCallBack() {
                @Override
                public void onFailure(IOException e) {
                    versionLoading.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(String response) {
                    versionLoading.setVisibility(View.GONE);
                    JSONObject jsonObject = JSON.parseObject(response);
                    final JSONArray jsonArray = jsonObject.getJSONArray("seriesList");
                    if (jsonArray != null && jsonArray.size() > 0) {
                        seriesList = (ArrayList<SeriesEntity>) JSON.parseArray(jsonArray.toJSONString(), SeriesEntity.class);
                        seriesId = seriesList.get(0).getSeriesId();
                        seriesName = seriesList.get(0).getSeriesCNName();
                        seriesList.get(0).setSelected(true);
                        seriesAdapter.setData(seriesList);
                        loadVersions();
                    }
                }

            });
        }


    }

    /**
     * Once a series list exists, the popup simply reopens under the anchor with the earlier lists
     * and highlight. Until then each call starts a new load.
     */
    public void show() {
        if (seriesList != null)
            showAsDropDown(anchorView);
        else
            loadSeries();
    }

    public void setListener(CourseSelectListener courseSelectListener) {
        this.listener = courseSelectListener;
    }


    /**
     * seriesId and versionName arrive null when only a series was tapped.
     */
    public interface CourseSelectListener {
        void onCourseSelected(String seriesId, String seriesName, String versionName);

    }
}
