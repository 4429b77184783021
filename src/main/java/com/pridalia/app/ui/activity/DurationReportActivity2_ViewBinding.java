/*
 * Connects a DurationReportActivity2 to its layout. It fills the activity's view fields by id and
 * sends clicks on four images to the activity's single onViewClicked. The constructor must run
 * before those fields are used. unbind reverses every step and can run only once. The four clicked
 * views are kept only so that unbind can detach their listeners.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.pridalia.app.R;

/**
 * Looks up the calendar and day-detail views of a DurationReportActivity2 and routes the back,
 * help and month arrows to onViewClicked.
 */
public class DurationReportActivity2_ViewBinding implements Unbinder {
    private DurationReportActivity2 target;

    /**
     * Held only so unbind can remove this view's listener. The same holds for the three fields
     * below.
     */
    private View imgWenView;
    private View imgBackView;
    private View imgLeftView;
    private View imgRightView;

    @UiThread
    public DurationReportActivity2_ViewBinding(DurationReportActivity2 target) {
        // Uses the activity's decor view as the root, so any id anywhere in its window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DurationReportActivity2_ViewBinding(final DurationReportActivity2 target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view has another type. The quoted
        // text names the field in that error.
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.reSc = Utils.findRequiredViewAsType(source, R.id.re_sc, "field 'reSc'", RelativeLayout.class);
        target.reData = Utils.findRequiredViewAsType(source, R.id.re_data, "field 'reData'", RelativeLayout.class);
        target.imgNodata = Utils.findRequiredViewAsType(source, R.id.img_nodata, "field 'imgNodata'", ImageView.class);
        target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.reEfficiency = Utils.findRequiredViewAsType(source, R.id.re_efficiency, "field 'reEfficiency'", RelativeLayout.class);
        target.reOther = Utils.findRequiredViewAsType(source, R.id.re_other, "field 'reOther'", RelativeLayout.class);
        target.tvZuroiTime = Utils.findRequiredViewAsType(source, R.id.tv_zuroi_time, "field 'tvZuroiTime'", TextView.class);
        target.tvZurText = Utils.findRequiredViewAsType(source, R.id.tv_zur_text, "field 'tvZurText'", TextView.class);
        target.tvEfficiency = Utils.findRequiredViewAsType(source, R.id.tv_efficiency, "field 'tvEfficiency'", TextView.class);
        target.tvEffText = Utils.findRequiredViewAsType(source, R.id.tv_eff_text, "field 'tvEffText'", TextView.class);
        target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
        // Click-only view: it gets no field on the activity, only a listener.
        view = Utils.findRequiredView(source, R.id.img_wen, "method 'onViewClicked'");
        imgWenView = view;
        // The debouncing listener ignores further clicks until the main thread has run its next
        // posted task, so a quick double tap calls onViewClicked once. All four listeners pass the
        // tapped view, which lets onViewClicked tell the images apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
        imgLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
        imgRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DurationReportActivity2 target = this.target;
        // A second call fails rather than running through fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so the state is already marked as unbound if a
        // later step throws.
        this.target = null;

        // Drops the activity's references to its views once the binding ends.
        target.mCalendarView = null;
        target.tvYear = null;
        target.tv_text = null;
        target.recycler = null;
        target.title = null;
        target.reSc = null;
        target.reData = null;
        target.imgNodata = null;
        target.tv_nodata = null;
        target.tvDate = null;
        target.reEfficiency = null;
        target.reOther = null;
        target.tvZuroiTime = null;
        target.tvZurText = null;
        target.tvEfficiency = null;
        target.tvEffText = null;
        target.tvOnline = null;

        // Removing each listener breaks the link from the view back to the activity held by the
        // anonymous class.
        imgWenView.setOnClickListener(null);
        imgWenView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgLeftView.setOnClickListener(null);
        imgLeftView = null;
        imgRightView.setOnClickListener(null);
        imgRightView = null;
    }
}
