/*
 * Connects RWordMeasureFrag to its layout: it stores the chart view in mLineChar and sends taps on
 * the measure view to onClick. unbind clears both links and can run only once.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.pridalia.app.R;

public class RWordMeasureFrag_ViewBinding implements Unbinder {
  private RWordMeasureFrag target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View measureView;

  @UiThread
  public RWordMeasureFrag_ViewBinding(final RWordMeasureFrag target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no chart view of type LineChart.
    target.mLineChar = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mLineChar'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.measure, "method 'onClick'");
    measureView = view;
    // A debouncing listener ignores rapid repeat taps, so a double tap does not open the activity
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RWordMeasureFrag target = this.target;
    // A second unbind fails, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChar = null;

    measureView.setOnClickListener(null);
    measureView = null;
  }
}
