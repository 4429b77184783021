/*
 * Butter Knife binding for DiscoveryPageFragment. The constructor finds eight required views and
 * gives each a debouncing click listener that forwards the tapped view to the fragment's
 * widgetClick. It keeps each view so unbind can later remove the listener. unbind releases the
 * fragment and every listener, and throws if called again.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

/**
 * 类名称：DiscoveryPageFragment_ViewBinding
 * 类描述: 发现页面 UI 配置文件
 */

public class DiscoveryPageFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. A null value means bindings have already been
     * released.
     */
    private DiscoveryPageFragment target;

    /**
     * Kept only so unbind can detach each listener. The listeners capture the fragment, so leaving
     * them attached would keep it referenced from these views.
     */
    private View viewRankingList;
    private View viewHonor;
    private View viewInteraction;
    private View viewLearningReport;
    private View viewRedEnvelope;
    private View viewVocabularyTest;
    private View viewWordCollection;
    private View viewExcellentDictionary;

    /**
     * Must run on the UI thread, as it sets listeners on views.
     */
    @UiThread
    public DiscoveryPageFragment_ViewBinding(final DiscoveryPageFragment target, View source) {
        this.target = target;

        View view;
        //排行榜
        view = Utils.findRequiredView(source, R.id.re_ranking_list, "method 'widgetClick'");
        viewRankingList = view;
        // DebouncingOnClickListener drops further clicks that follow too quickly, so one fast
        // double tap starts the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View c) {
                target.widgetClick(c);
            }
        });
        //荣誉殿堂
        view = Utils.findRequiredView(source, R.id.relative_honor, "method 'widgetClick'");
        viewHonor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        //师生互动
        view = Utils.findRequiredView(source, R.id.re_interaction_teachers_students, "method 'widgetClick'");
        viewInteraction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        //学习报告
        view = Utils.findRequiredView(source, R.id.re_learning_report, "method 'widgetClick'");
        viewLearningReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        //抢红包
        view = Utils.findRequiredView(source, R.id.re_grab_red_envelope, "method 'widgetClick'");
        // Same pattern as the other entries; the explicit this only qualifies the field.
        this.viewRedEnvelope = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        //测试
        view = Utils.findRequiredView(source, R.id.re_vocabulary_test, "method 'widgetClick'");
        viewVocabularyTest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        //库
        view = Utils.findRequiredView(source, R.id.re_word_collection, "method 'widgetClick'");
        viewWordCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        //优秀词典
        view = Utils.findRequiredView(source, R.id.re_excellent_dictionary, "method 'widgetClick'");
        viewExcellentDictionary = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Guards against a second unbind, which would otherwise act on already cleared fields.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Removing each listener before clearing its field stops the view from keeping the
            // fragment alive.
            this.viewRankingList.setOnClickListener(null);
            this.viewRankingList = null;
            this.viewHonor.setOnClickListener(null);
            this.viewHonor = null;
            this.viewInteraction.setOnClickListener(null);
            this.viewInteraction = null;
            this.viewLearningReport.setOnClickListener(null);
            this.viewLearningReport = null;
            this.viewRedEnvelope.setOnClickListener(null);
            this.viewRedEnvelope = null;
            this.viewVocabularyTest.setOnClickListener(null);
            this.viewVocabularyTest = null;
            this.viewWordCollection.setOnClickListener(null);
            this.viewWordCollection = null;
            this.viewExcellentDictionary.setOnClickListener(null);
            this.viewExcellentDictionary = null;
        }
    }
}
