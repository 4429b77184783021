package com.pridalia.app.ui.student.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.constant.ApiUrls;
import com.pridalia.app.constant.ResultCode;
import com.pridalia.app.adapter.UnitListAdapter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.event.BusEvent;
import com.pridalia.app.event.EventBus;
import com.pridalia.app.event.EventType;
import com.pridalia.app.entity.UnitBean;
import com.pridalia.app.okhttp.HttpRequest;
import com.pridalia.app.okhttp.callback.BaseInfo;
import com.pridalia.app.okhttp.callback.ResponseTCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 程序单元
 */
public class ActivityFunUnitList extends BaseActivityWithTitle {

    @BindView(R.id.unitListView)
    ListView unitListView;

    private List<UnitBean> unitList;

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

    /**
     * Reloads on every resume, so the lock state of units stays current after returning from
     * another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadUnits();
    }

    private void loadUnits() {
        params.clear();
        params.put("programName", quizSession.programName);
        params.put("deviceType", String.valueOf(quizSession.deviceType));
        HttpRequest.post(ApiUrls.UNIT_LIST_URL, params, new ResponseTCallBack() {
            @Override
            public void onFailure(IOException e) {

            }

            @Override
            protected void onSuccess(Object o) {
                showUnits((BaseInfo<ArrayList<UnitBean>>) o);
            }

            protected void showUnits(BaseInfo<ArrayList<UnitBean>> response) {
                // Any code other than success leaves the previous list and adapter in place.
                if (response.getCode() == ResultCode.SUCCESS) {
                    unitList = response.getData();
                    unitListView.setAdapter(new UnitListAdapter(context, (ArrayList<UnitBean>) unitList));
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
        unitListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // unitList is null until the first load succeeds; locked units ignore clicks.
                if (!unitList.get(i).getLocked()) {
                    quizSession.unitName = unitList.get(i).getUnitName();
                    // Posts event type 7 after storing the chosen unit name in quizSession.
                    EventBus.post(new BusEvent(7));
                    finish();
                }
            }
        });
    }

    @Override
    public void onBack() {
        setResult(RESULT_CANCELED);
        finish();
        // Slides out toward the bottom instead of using the default transition.
        overridePendingTransition(0, R.anim.abc_slide_out_bottom);
    }

    @Override
    protected void onEvent(BusEvent event) {
        super.onEvent(event);
        // The event data must be a String for this cast.
        if(event.getType() == EventType.UNIT_SELECTED) {
            changeUnit(quizSession.unitId, (String) event.getData());
        }
    }
}
