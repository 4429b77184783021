/*
 * Connects TeachStudyReportDetails to its layout. It looks up the date fields, date row, search
 * label and search layout under a root view and assigns them to the activity's fields. It routes
 * clicks on the two date fields and on the search layout to the activity's onClick, and it loads
 * the option labels array. unbind reverses all of this once.
 */
package com.pridalia.app.ui.teacher.activity;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class TeachStudyReportDetails_ViewBinding implements Unbinder {
    private TeachStudyReportDetails target;
    private View viewStartDate;
    private View viewEndDate;
    private View viewLayoutSearch;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * when this runs.
     */
    @UiThread
    public TeachStudyReportDetails_ViewBinding(TeachStudyReportDetails target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeachStudyReportDetails_ViewBinding(final TeachStudyReportDetails target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string is
        // used only in that error message.
        view = Utils.findRequiredView(source, R.id.startDate, "field 'startDate' and method 'onClick'");
        target.startDate = Utils.castView(view, R.id.startDate, "field 'startDate'", AppCompatEditText.class);
        viewStartDate = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first one has
        // been handled, which stops a double tap from opening a picker or popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.endDate, "field 'endDate' and method 'onClick'");
        target.endDate = Utils.castView(view, R.id.endDate, "field 'endDate'", AppCompatEditText.class);
        viewEndDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.dateLayout = Utils.findRequiredViewAsType(source, R.id.dateLayout, "field 'dateLayout'", LinearLayout.class);
        target.searchType = Utils.findRequiredViewAsType(source, R.id.search_type, "field 'searchType'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.layout_search, "method 'onClick'");
        viewLayoutSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // The activity reads labels by fixed index (0 to 7), so the order of this resource array
        // has to match those indexes.
        target.options = res.getStringArray(R.array.study_report_search_option);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeachStudyReportDetails target = this.target;
        // Clearing target first makes a second unbind fail fast instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.startDate = null;
        target.endDate = null;
        target.dateLayout = null;
        target.searchType = null;

        // The clicked views are kept in fields only so their listeners can be detached here.
        viewStartDate.setOnClickListener(null);
        viewStartDate = null;
        viewEndDate.setOnClickListener(null);
        viewEndDate = null;
        viewLayoutSearch.setOnClickListener(null);
        viewLayoutSearch = null;
    }
}
