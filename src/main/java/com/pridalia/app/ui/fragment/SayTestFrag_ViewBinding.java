/*
 * ButterKnife binding for SayTestFrag. The constructor finds four views in the inflated layout,
 * assigns them to the fragment's fields and sends clicks on the three clickable ones to
 * onViewClicked; unbind reverses every step. The clickable views are also kept in their own fields
 * so their listeners can be removed after the fragment's fields are cleared. findRequiredView
 * throws when an id is missing from the layout.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class SayTestFrag_ViewBinding implements Unbinder {
  private SayTestFrag target;

  private View imgRecordingView;

  private View imgStopRecordView;

  private View btnUnknowView;

  @UiThread
  public SayTestFrag_ViewBinding(final SayTestFrag target, View source) {
    this.target = target;

    View view;
    target.tvWordMeaning = Utils.findRequiredViewAsType(source, R.id.tv_word_meaning, "field 'tvWordMeaning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_recording, "field 'imgRecording' and method 'onViewClicked'");
    target.imgRecording = Utils.castView(view, R.id.img_recording, "field 'imgRecording'", ImageView.class);
    imgRecordingView = view;
    // The debouncing listener ignores repeat taps that arrive before the first one has been
    // handled, so onViewClicked does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_stop_record, "field 'imgStopRecord' and method 'onViewClicked'");
    target.imgStopRecord = Utils.castView(view, R.id.img_stop_record, "field 'imgStopRecord'", ImageView.class);
    imgStopRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unknow, "field 'btnUnknow' and method 'onViewClicked'");
    target.btnUnknow = Utils.castView(view, R.id.btn_unknow, "field 'btnUnknow'", Button.class);
    btnUnknowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SayTestFrag target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWordMeaning = null;
    target.imgRecording = null;
    target.imgStopRecord = null;
    target.btnUnknow = null;

    // Removing the listeners means the views no longer hold the fragment through the click
    // callbacks.
    imgRecordingView.setOnClickListener(null);
    imgRecordingView = null;
    imgStopRecordView.setOnClickListener(null);
    imgStopRecordView = null;
    btnUnknowView.setOnClickListener(null);
    btnUnknowView = null;
  }
}
