/*
 * Lets the student pick a unit of the current program. Each onResume posts the program name and
 * device type and, when the reply code is SUCCESS, hands the unit list to the adapter. Tapping an
 * unlocked unit stores its name in app.unitName, posts REFRESH_HOME on the event bus and closes
 * the screen. A sticky TITLE_CHANGE event can replace the title.
 */
package com.pridalia.app.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.adapter.UnitListAdapter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.entity.UnitEntity;
import com.pridalia.app.util.EventBusUtils;
import com.pridalia.app.util.EventBusUtils.EventCodes;
import com.pridalia.app.util.EventMessage;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;

import java.io.IOException;
import java.util.ArrayList;

public class UnitActivity extends BaseActivityWithTitle {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initView, and initData attaches the click listener to it, so initView must run
     * before initData.
     */
    UnitListAdapter adapter;

    /**
     * Holds the last tapped unit, even when that unit is locked.
     */
    UnitEntity selectedUnit;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady(BasePresenter presenter) {

    }

    /**
     * Only the TITLE_CHANGE sticky event is handled here; it sets the title to the event's data.
     */
    @Override
    protected void onStickyEventMessage(EventMessage message) {
        super.onStickyEventMessage(message);
        if (message.getCode() == EventCodes.TITLE_CHANGE) {
            setTitleText((String) message.getData());
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        setTitleRes(R.string.unit_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UnitListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showResult(boolean isOk, String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        initWindow();
    }

    private void initWindow() {
        extras.clear();
        extras.put("programName", app.programName);
        // moduleType is sent as its decimal string.
        extras.put("deviceType", String.valueOf(app.moduleType));
        HttpClient.post("https://server.example/app/student/getUnitList", extras, new ResponseTCallBack<BaseInfo<ArrayList<UnitEntity>>>() {
            @Override
            protected void onSuccess(BaseInfo<ArrayList<UnitEntity>> response) {
                // Any other reply code leaves the current list in place, and a failed request is
                // ignored the same way.
                if (response.getCode() == ResultCodes.SUCCESS) {
                    adapter.setData(response.getData());
                }
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    @Override
    public void onBackClick() {
        // Backing out reports RESULT_CANCELED to the caller; picking a unit finishes without
        // setting a result.
        setResult(RESULT_CANCELED);
        finish();
        // Called after finish, it applies no enter animation and slides this screen out toward the
        // bottom.
        overridePendingTransition(0,R.anim.abc_slide_out_bottom);
    }

    @Override
    protected void initData() {

        adapter.setOnItemClickListener((position, item) -> {
            selectedUnit = (UnitEntity) item;
            // Taps on locked units do nothing and the screen stays open.
            if (!selectedUnit.getLocked()) {
                app.unitName = selectedUnit.getUnitName();
                // Posted after unitName is set, so any receiver that reads it sees the new unit.
                EventBusUtils.post(new EventMessage(EventBusUtils.EventCodes.REFRESH_HOME));
                finish();
            }
        });
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Opts this screen into the base class's event-bus handling.
        return true;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_common_layout;
    }
}
