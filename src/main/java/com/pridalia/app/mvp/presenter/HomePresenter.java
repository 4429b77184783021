/*
 * Loads the home page in two chained posts. load sends the program name and parses the reply
 * twice, once with fastjson to test haveProgram and once with Gson into ProgramDataBean. buildItem
 * picks the unit, and then the view gets the item and the review counts. Only then does
 * loadModules fetch that unit's modules. The module type read from MyApplication chooses the
 * learned/dropped counts, the score and the review number through three switches that share the
 * same cases. Every callback checks isViewAttached, because the view may go away while a request
 * is running.
 */
package com.pridalia.app.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pridalia.app.MyApplication;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.constant.AppConstants;
import com.pridalia.app.entity.ModuleEntity;
import com.pridalia.app.entity.ProgramDataBean;
import com.pridalia.app.mvp.contract.HomeContract;
import com.pridalia.app.mvp.model.ReviewCounts;
import com.pridalia.app.mvp.model.SmartHomeItem;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the student's home page: the program's study state (/student/studyStatus/loadProgramStatus)
 * gives the course, the unit studied and its progress in the session's module, and the review
 * counts; the unit's module state comes from /app/student/getAllModuleData.
 */
public class HomePresenter extends BasePresenter<HomeContract.HomeView> {

    /**
     * @param programName the program to show (empty: the one the server has as current)
     * @param unitName    the unit to show; empty or unknown: the first unit not yet studied
     * @param stage       the study stage the page is in, handed back with the result
     */
    public void load(String programName, String unitName, int stage) {
        HashMap<String, String> params = new HashMap<>();
        // A null program name is sent as empty, the same as asking for the current program.
        params.put("programName", programName == null ? "" : programName);
        if (isViewAttached()) {
            view.showLoading();
        }
        HttpClient.post("https://api.study.example/student/studyStatus/loadProgramStatus", params, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                if (isViewAttached()) {
                    view.hideLoading();
                    view.showMessage(e.getMessage());
                }
            }

            @Override
            public void onResponse(String body) {
                // A reply arriving after the view detached is dropped, and no module request
                // follows.
                if (!isViewAttached()) {
                    return;
                }
                view.hideLoading();
                JSONObject object;
                try {
                    // A malformed body throws here, and the parser's message is shown instead of
                    // the page.
                    object = JSON.parseObject(body);
                } catch (JSONException e) {
                    view.showMessage(e.getMessage());
                    return;
                }
                // "N": the student has no program yet.
                if (object == null || TextUtils.equals(object.getString("haveProgram"), "N")) {
                    view.showEmpty();
                    return;
                }
                ProgramDataBean data;
                try {
                    // The same body is mapped a second time, now into the typed bean the rest of
                    // the method uses.
                    data = new Gson().fromJson(body, ProgramDataBean.class);
                } catch (JsonParseException e) {
                    view.showMessage(e.getMessage());
                    return;
                }
                List<ProgramDataBean.UnitStatusListBean> units = data.getUnitStatusList();
                if (units == null || units.isEmpty()) {
                    view.showEmpty();
                    return;
                }
                // Read when the reply arrives, not when load was called.
                int moduleType = MyApplication.getInstance().moduleType;
                SmartHomeItem item = buildItem(data, units, unitName, moduleType, stage);
                view.onHomeDataLoaded(item);
                view.showCounts(new ReviewCounts(data.getMemoryReviewNum(), data.getSpellReviewNum(),
                        data.getDictateReviewNum(), data.getListenReviewNum(), data.getTranslateReviewNum(),
                        data.getWriteReviewNum()));
                // The names come from the built item, so an empty programName resolves to the
                // server's program and the chosen unit. A failure of this second call only shows a
                // message; the home data already shown stays.
                loadModules(item.getProgramName(), item.getUnitName());
            }
        });
    }

    private void loadModules(String programName, String unitName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("programName", programName);
        params.put("unitName", unitName);
        HttpClient.post("https://api.studyhub.example/app/student/getAllModuleData", params, new ResponseTCallBack<ModuleEntity>() {
            @Override
            public void onFailure(IOException e) {
                if (isViewAttached()) {
                    view.showMessage(e.getMessage());
                }
            }

            @Override
            protected void onSuccess(ModuleEntity module) {
                if (isViewAttached() && module != null) {
                    view.showModule(module);
                }
            }
        });
    }

    /**
     * Picks the unit: first the one named, then the first not fully studied, else the last. For
     * example, with units A (20 words, 20 studied) and B (15 words, 3 studied) and an empty
     * unitName, B is chosen with progress 3*100/15 = 20. When every unit is done, the last one is
     * shown with status "Y", quiz type 2 and no unit selected.
     */
    private SmartHomeItem buildItem(ProgramDataBean data, List<ProgramDataBean.UnitStatusListBean> units,
                                    String unitName, int moduleType, int stage) {
        ProgramDataBean.UnitStatusListBean unit = null;
        // A named unit wins even when it is fully studied, and allStudied then stays false.
        if (!TextUtils.isEmpty(unitName)) {
            for (ProgramDataBean.UnitStatusListBean u : units) {
                if (unitName.equals(u.getUnitName())) {
                    unit = u;
                    break;
                }
            }
        }
        boolean allStudied = false;
        if (unit == null) {
            for (ProgramDataBean.UnitStatusListBean u : units) {
                if (getStudied(u, moduleType) < u.getWordsCount()) {
                    unit = u;
                    break;
                }
            }
        }
        if (unit == null) {
            allStudied = true;
            unit = units.get(units.size() - 1);
        }
        SmartHomeItem item = new SmartHomeItem();
        item.setStatus(allStudied ? "Y" : "N");
        item.setProgramName(data.getProgramName());
        item.setCourseName(data.getProgramCNName());
        item.setUnitName(unit.getUnitName());
        int wordsCount = unit.getWordsCount();
        // Integer percent, rounded down and capped at 100, with 0 for a unit with no words. For
        // example, 7 of 9 gives 700/9 = 77, and 12 of 10 gives 120, shown as 100.
        item.setProgress(wordsCount == 0 ? 0 : Math.min(100, getStudied(unit, moduleType) * 100 / wordsCount));
        item.setScore(getScore(unit, moduleType));
        item.setStudyCount(getReviewNum(data, moduleType));
        // Quiz type 2 applies only when no unit is left to study; otherwise AppConstants maps the
        // module type.
        item.setQuizTypeId(allStudied ? 2 : AppConstants.getQuizTypeId(moduleType));
        item.setStage(stage);
        item.setUnitSelected(!allStudied);
        return item;
    }

    /**
     * Words of the unit the module has been through (learned and dropped).
     */
    private int getStudied(ProgramDataBean.UnitStatusListBean unit, int moduleType) {
        // This switch and the two below must keep the same cases; any other module type falls back
        // to the memory fields.
        switch (moduleType) {
            case 1:
                return unit.getSpellLearned() + unit.getSpellDropped();
            case 21:
                return unit.getDictateLearned() + unit.getDictateDropped();
            case 13:
                return unit.getListenLearned() + unit.getListenDropped();
            case 14:
                return unit.getTranslateLearned() + unit.getTranslateDropped();
            case 82:
                return unit.getWriteLearned() + unit.getWriteDropped();
            case 126:
                return unit.getWordListenLearned() + unit.getWordListenDropped();
            case 157:
                return unit.getSentenceListenLearned() + unit.getSentenceListenDropped();
            default:
                return unit.getMemoryLearned() + unit.getMemoryDropped();
        }
    }

    private int getScore(ProgramDataBean.UnitStatusListBean unit, int moduleType) {
        switch (moduleType) {
            case 1:
                return unit.getQuizSpell();
            case 21:
                return unit.getQuizDictate();
            case 13:
                return unit.getQuizListen();
            case 14:
                return unit.getQuizTranslate();
            case 82:
                return unit.getQuizWrite();
            case 126:
                return unit.getQuizWordListen();
            case 157:
                return unit.getQuizSentenceListenLastScore();
            default:
                return unit.getQuizMemory();
        }
    }

    private int getReviewNum(ProgramDataBean data, int moduleType) {
        switch (moduleType) {
            case 1:
                return data.getSpellReviewNum();
            case 21:
                return data.getDictateReviewNum();
            case 13:
                return data.getListenReviewNum();
            case 14:
                return data.getTranslateReviewNum();
            case 82:
                return data.getWriteReviewNum();
            case 126:
                return data.getWordListenReviewNum();
            case 157:
                return data.getSentenceListenReviewNum();
            default:
                return data.getMemoryReviewNum();
        }
    }
}
