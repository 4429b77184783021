/*
 * Lets the user pick one of six study modules for the current program and unit. Each time the
 * screen resumes, it posts programName and unitName from the shared app object to the module-data
 * endpoint. The reply fills the six ModuleLayout rows with lock state, flag, score, viewed value
 * and word count. A tap on a row stores a module type and group in the app object, posts
 * REFRESH_HOME on the event bus and closes the screen; no result is set on that path.
 */
package com.pridalia.app.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.entity.ModuleEntity;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.EventBusUtils;
import com.pridalia.app.util.EventMessage;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.view.ModuleLayout;

import java.io.IOException;

public class ModuleChoseActivity extends BaseActivityWithTitle implements View.OnClickListener {
    @BindView(R.id.learnLayout)
    ModuleLayout learnLayout;
    @BindView(R.id.spellLayout)
    ModuleLayout spellLayout;
    @BindView(R.id.dictateLayout)
    ModuleLayout dictateLayout;
    @BindView(R.id.listenLayout)
    ModuleLayout listenLayout;
    @BindView(R.id.translateLayout)
    ModuleLayout translateLayout;
    @BindView(R.id.writeLayout)
    ModuleLayout writeLayout;
    /**
     * Clears the shared extras map first, because loadModules reuses it for request parameters.
     * Type and group are stored before the event is posted, so anything that reads app.moduleType
     * on REFRESH_HOME already sees the new values.
     */
    private void selectModule(int type,int group) {
        extras.clear();
        app.moduleType = type;
        app.moduleGroup=group;
        EventBusUtils.post(new EventMessage(EventBusUtils.EventCodes.REFRESH_HOME));
        finish();
    }

    /**
     * Back marks the result as cancelled and closes without touching app.moduleType or
     * app.moduleGroup, so the previous choice stays in force.
     */
    @Override
    public void onBackClick() {
        setResult(RESULT_CANCELED);
        finish();
    }


    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void onStatus(boolean status, String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void initView() {
        setTitleRes(R.string.choose_module);

    }


    @Override
    public void onClick(View view) {
        // Each row maps to a fixed type/group pair: learn 0/0, spell 1/0, dictate 21/0, listen
        // 13/1, translate 14/1, write 82/1. Any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.learnLayout:
                selectModule(0,0);
                break;
            case R.id.spellLayout:
                selectModule(1,0);
                break;
            case R.id.dictateLayout:
                selectModule(21,0);
                break;
            case R.id.listenLayout:
                selectModule(13,1);
                break;
            case R.id.translateLayout:
                selectModule(14,1);
                break;
            case R.id.writeLayout:
                selectModule(82,1);
                break;
        }
    }

    /**
     * Reloading on every resume refreshes scores and lock states whenever the user comes back to
     * this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadModules();
    }

    /**
     * On failure the callback does nothing, so the rows keep whatever they showed before.
     */
    private void loadModules() {
        extras.clear();
        extras.put("programName", app.programName);
        extras.put("unitName", app.unitName);
        HttpClient.post("https://api.studyhub.example/app/student/getAllModuleData", extras, new ResponseTCallBack<ModuleEntity>() {
            @Override
            public void onFailure(IOException e) {

            }

            @Override
            protected void onSuccess(ModuleEntity data) {
                // A null body is ignored in the same way. Every row receives the same total word
                // count; only the lock, flag, score and viewed values differ per module.
                if (data != null) {
                    learnLayout.setData(data.isMemoryLocked(), data.getMemoryFlag(), data.getMemoryScore(), data.getMemoryViewed(), data.getWordsCount());
                    spellLayout.setData(data.isSpellLocked(), data.getSpellFlag(), data.getSpellScore(), data.getSpellViewed(), data.getWordsCount());
                    dictateLayout.setData(data.isDictateLocked(), data.getDictateFlag(), data.getDictateScore(), data.getDictateViewed(), data.getWordsCount());
                    listenLayout.setData(data.isListenLocked(), data.getListenFlag(), data.getListenScore(), data.getListenViewed(), data.getWordsCount());
                    translateLayout.setData(data.isTranslateLocked(), data.getTranslateFlag(), data.getTranslateScore(), data.getTranslateViewed(), data.getWordsCount());
                    writeLayout.setData(data.isWriteLocked(), data.getWriteFlag(), data.getWriteScore(), data.getWriteViewed(), data.getWordsCount());
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // All six rows share this activity as their click listener, and onClick tells them apart
        // by view id.
        learnLayout.setOnClickListener(this);
        spellLayout.setOnClickListener(this);
        dictateLayout.setOnClickListener(this);
        listenLayout.setOnClickListener(this);
        translateLayout.setOnClickListener(this);
        writeLayout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modules;
    }
}
