/*
 * Binds twelve text views in three groups of four: today, week and total. Each group has
 * efficiency, learned, online and eff figures under matching ids, and unbind clears them in the
 * same order. No listeners are attached, so unbind only has to null the fields.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

/**
 * Looks up the today, week and total figures of a StudyStatisticsActivity and clears them again
 * on unbind.
 */
public class StudyStatisticsActivity_ViewBinding implements Unbinder {
    private StudyStatisticsActivity target;

    @UiThread
    public StudyStatisticsActivity_ViewBinding(StudyStatisticsActivity target) {
        // Using the decor view as root lets the lookups search the activity's whole window. The
        // activity must have set its content view before this runs, or every required lookup
        // throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudyStatisticsActivity_ViewBinding(final StudyStatisticsActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or holds another view type, so a layout lacking
        // one figure fails the whole binding rather than leaving a single field null.
        target.todayEfficiencyTextView = Utils.findRequiredViewAsType(source, R.id.todayEfficiencyTextView, "field 'todayEfficiencyTextView'", TextView.class);
        target.todayLearnedTextView = Utils.findRequiredViewAsType(source, R.id.todayLearnedTextView, "field 'todayLearnedTextView'", TextView.class);
        target.todayOnlineTextView = Utils.findRequiredViewAsType(source, R.id.todayOnlineTextView, "field 'todayOnlineTextView'", TextView.class);
        target.todayEffTextView = Utils.findRequiredViewAsType(source, R.id.todayEffTextView, "field 'todayEffTextView'", TextView.class);
        target.weekEfficiencyTextView = Utils.findRequiredViewAsType(source, R.id.weekEfficiencyTextView, "field 'weekEfficiencyTextView'", TextView.class);
        target.weekLearnedTextView = Utils.findRequiredViewAsType(source, R.id.weekLearnedTextView, "field 'weekLearnedTextView'", TextView.class);
        target.weekOnlineTextView = Utils.findRequiredViewAsType(source, R.id.weekOnlineTextView, "field 'weekOnlineTextView'", TextView.class);
        target.weekEffTextView = Utils.findRequiredViewAsType(source, R.id.weekEffTextView, "field 'weekEffTextView'", TextView.class);
        target.totalEfficiencyTextView = Utils.findRequiredViewAsType(source, R.id.totalEfficiencyTextView, "field 'totalEfficiencyTextView'", TextView.class);
        target.totalLearnedTextView = Utils.findRequiredViewAsType(source, R.id.totalLearnedTextView, "field 'totalLearnedTextView'", TextView.class);
        target.totalOnlineTextView = Utils.findRequiredViewAsType(source, R.id.totalOnlineTextView, "field 'totalOnlineTextView'", TextView.class);
        target.totalEffTextView = Utils.findRequiredViewAsType(source, R.id.totalEffTextView, "field 'totalEffTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyStatisticsActivity target = this.target;
        // The first unbind nulls target, so any later call throws here without touching the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in the order they were bound; adding a figure needs a line both in
        // the constructor and here.
        target.todayEfficiencyTextView = null;
        target.todayLearnedTextView = null;
        target.todayOnlineTextView = null;
        target.todayEffTextView = null;
        target.weekEfficiencyTextView = null;
        target.weekLearnedTextView = null;
        target.weekOnlineTextView = null;
        target.weekEffTextView = null;
        target.totalEfficiencyTextView = null;
        target.totalLearnedTextView = null;
        target.totalOnlineTextView = null;
        target.totalEffTextView = null;
    }
}
