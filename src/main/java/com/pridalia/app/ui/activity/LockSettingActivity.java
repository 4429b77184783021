/*
 * Settings screen that turns the lock screen on or off. The choice is stored as "lock_screen" in
 * SpUtil, and LockScreenService is started or stopped to match. When the feature is on, the skin
 * section shows a 3-column grid of system skins. initWindow fetches these from the server once and
 * reuses them afterwards. The presenter and message/loading callbacks are left empty, and
 * createPresenter returns null.
 */
package com.pridalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.adapter.LockSkinAdapter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.SkinEntity;
import com.pridalia.app.service.LockScreenService;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.impl.SpaceItemDecoration;
import com.pridalia.app.view.SwitchButton;

import java.io.IOException;
import java.util.ArrayList;

public class LockSettingActivity extends BaseActivityWithTitle {
    @BindView(R.id.lockScreen)
    SwitchButton lockScreen;
    @BindView(R.id.lockSkin)
    RecyclerView lockSkin;
    @BindView(R.id.skinLayout)
    LinearLayout skinLayout;
    LockSkinAdapter skinAdapter;
    ArrayList<SkinEntity> skinList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_setting;
    }

    @Override
    protected void initListener() {
        setRightIcon(R.string.lock_skin);
    }

    @Override
    protected void initView() {
        // The switch and the visibility of the skin section both come from the stored flag, so the
        // screen shows the setting as it was saved.
        lockScreen.setChecked(SpUtil.getInstance().getBoolean("lock_screen"));
        skinLayout.setVisibility(SpUtil.getInstance().getBoolean("lock_screen") ? View.VISIBLE : View.GONE);
        lockSkin.setLayoutManager(new GridLayoutManager(this, 3));
        lockSkin.addItemDecoration(new SpaceItemDecoration(5));
        skinAdapter = new LockSkinAdapter();
        // The list starts empty, so the first initWindow call always sends the request.
        skinList = new ArrayList<>();
        lockSkin.setAdapter(skinAdapter);
        // Skins are requested here even when the lock is off, while the section is still hidden.
        initWindow();
    }


    @Override
    protected void initData() {
        lockScreen.setOnCheckedChangeListener(new SwitchButton.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean ischeck) {
                // The flag is saved before the service starts or stops, so the stored value and
                // the service state change together.
                SpUtil.getInstance().putBoolean("lock_screen", ischeck);
                skinLayout.setVisibility(ischeck ? View.VISIBLE : View.GONE);
                if (ischeck) {
                    startService(new Intent(activity, LockScreenService.class));
                    initWindow();
                } else {
                    stopService(new Intent(activity, LockScreenService.class));
                }
            }
        });

    }

    // Loads the system skins once, then reuses the cached list
    private void initWindow() {
        // An empty list causes a fetch. If the server returns an empty list, the next call fetches
        // again.
        if (skinList.size() == 0) {
            // "type" is added to the inherited extras map before the request.
            extras.put("type", String.valueOf(1));
            HttpClient.post("https://app.learning.example/app/getSystemImage", extras, new ResponseTCallBack<BaseInfo<ArrayList<SkinEntity>>>() {
                // On failure the list stays empty, so turning the switch on again retries the
                // request.
                @Override
                public void onFailure(IOException e) {

                }

                @Override
                protected void onSuccess(BaseInfo<ArrayList<SkinEntity>> response) {
                    skinList = response.getData();
                    skinAdapter.setData(skinList);
                }
            });
        } else {
            skinAdapter.setData(skinList);
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showResult(boolean isSuccess, String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        // The screen closes after the base class handles the back click.
        finish();
    }
}
