/*
 * Lists the units of the program named in app.programName for app.moduleType, loading them on
 * every onResume and again on an UNIT_SELECTED event. Only a SUCCESS result replaces unitList and
 * reattaches the single adapter. Tapping an unlocked unit stores its name in app.unitName, posts a
 * REFRESH_HOME event and closes the screen; locked units ignore taps.
 */
package com.pridalia.app.ui.student.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.constant.ApiUrls;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.adapter.UnitListAdapter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BaseRecyclerAdapter;
import com.pridalia.app.util.EventMessage;
import com.pridalia.app.util.EventBusUtils;
import com.pridalia.app.entity.UnitEntity;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 程序单元
 */
public class ActivityFunUnitList extends BaseActivityWithTitle {

    @BindView(R.id.unitListView)
    RecyclerView unitListView;

    /**
     * Null until the first successful load; the click handler indexes it by adapter position, so
     * it must be the same list the adapter holds.
     */
    private List<UnitEntity> unitList;
    private final UnitListAdapter unitListAdapter = new UnitListAdapter();

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unit_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to this screen, so the list is fetched again
        // each time.
        loadUnits();
    }

    private void loadUnits() {
        params.clear();
        params.put("programName", app.programName);
        params.put("deviceType", String.valueOf(app.moduleType));
        HttpClient.post(ApiUrls.UNIT_LIST_URL, params, new ResponseTCallBack<BaseInfo<ArrayList<UnitEntity>>>() {
            @Override
            public void onFailure(IOException e) {

            }

            @Override
            protected void onSuccess(BaseInfo<ArrayList<UnitEntity>> o) {
                showUnits(o);
            }

            protected void showUnits(BaseInfo<ArrayList<UnitEntity>> response) {
                // Any other code, or a failure, keeps the previous list on screen.
                if (response.getCode() == ResultCodes.SUCCESS) {
                    unitList = response.getData();
                    unitListAdapter.setData(unitList);
                    unitListView.setAdapter(unitListAdapter);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // A RecyclerView lays out no items without a layout manager, so this must be set before
        // data arrives.
        unitListView.setLayoutManager(new LinearLayoutManager(this));
        unitListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<UnitEntity>() {
            @Override
            public void onItemClick(int i, UnitEntity unit) {
                // A locked unit is ignored: nothing is stored and the screen stays open.
                if (!unitList.get(i).getLocked()) {
                    app.unitName = unitList.get(i).getUnitName();
                    // Posts event type 7 after storing the chosen unit name in the application.
                    EventBusUtils.post(new EventMessage(EventBusUtils.EventCodes.REFRESH_HOME));
                    finish();
                }
            }
        });
    }

    @Override
    public void onBack() {
        // Closes with a canceled result and a slide-out-to-bottom exit animation, with no enter
        // animation for the screen below.
        setResult(RESULT_CANCELED);
        finish();
        overridePendingTransition(0, R.anim.abc_slide_out_bottom);
    }

    @Override
    protected void onEvent(EventMessage event) {
        super.onEvent(event);
        // The home page's module changed (its name is the data): the units are shown again.
        if(event.getType() == EventBusUtils.EventCodes.UNIT_SELECTED) {
            // Same request as onResume, using the current programName and moduleType.
            loadUnits();
        }
    }
}
