/*
 * Wires DailyPlanFragment's fields to views inside the given source view and routes clicks on six
 * of them to the fragment's onViewClicked. The constructor looks up each id and fails if a view is
 * missing or has another type. For clickable views it keeps the view in a field so unbind can
 * detach the listener. unbind must run once: it nulls the target first, clears every bound field,
 * then removes the click listeners and drops the view references.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pridalia.app.R;

public class DailyPlanFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind's null check uses it to detect a repeat call.
   */
  private DailyPlanFragment target;

  /**
   * Held only so unbind can remove the listener, since the fragment's own field is nulled before
   * that step.
   */
  private View imgSettingView;

  private View btnInsertView;

  private View img2View;

  private View btnInsert2View;

  private View imgBigView;

  private View imgSmallView;

  @UiThread
  public DailyPlanFragment_ViewBinding(final DailyPlanFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPlanPro = Utils.findRequiredViewAsType(source, R.id.tv_plan_pro, "field 'tvPlanPro'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // Lookup and cast are split so the plain View can also receive the click listener; the
    // description names both field and method for the error message.
    View view = Utils.findRequiredView(source, R.id.img_setting, "field 'img_setting' and method 'onViewClicked'");
    target.img_setting = Utils.castView(view, R.id.img_setting, "field 'img_setting'", ImageView.class);
    imgSettingView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset runs
    // on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyState = Utils.findRequiredViewAsType(source, R.id.recy_state, "field 'recyState'", RecyclerView.class);
    target.tvProgramname = Utils.findRequiredViewAsType(source, R.id.tv_programname, "field 'tvProgramname'", TextView.class);
    target.tvCurriculumItem = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_item, "field 'tvCurriculumItem'", TextView.class);
    target.tvIsLearn = Utils.findRequiredViewAsType(source, R.id.tv_is_learn, "field 'tvIsLearn'", TextView.class);
    // After a successful plan load the fragment sets its own listeners on btnInsert and
    // btnInsert2, replacing this one.
    view = Utils.findRequiredView(source, R.id.btn_insert, "field 'btnInsert' and method 'onViewClicked'");
    target.btnInsert = Utils.castView(view, R.id.btn_insert, "field 'btnInsert'", Button.class);
    btnInsertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.idre = Utils.findRequiredViewAsType(source, R.id.idre, "field 'idre'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_insert2, "field 'btnInsert2' and method 'onViewClicked'");
    target.btnInsert2 = Utils.castView(view, R.id.btn_insert2, "field 'btnInsert2'", Button.class);
    btnInsert2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurriculumItem2 = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_item2, "field 'tvCurriculumItem2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_big, "field 'imgBig' and method 'onViewClicked'");
    target.imgBig = Utils.castView(view, R.id.img_big, "field 'imgBig'", ImageView.class);
    imgBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_small, "field 'imgSmall' and method 'onViewClicked'");
    target.imgSmall = Utils.castView(view, R.id.img_small, "field 'imgSmall'", ImageView.class);
    imgSmallView = view;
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
    DailyPlanFragment target = this.target;
    // The target is read and nulled before any clearing, so a second call fails fast instead of
    // touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tvTime = null;
    target.tvPlanPro = null;
    target.progress = null;
    target.tvProgress = null;
    target.content = null;
    target.img_setting = null;
    target.recyState = null;
    target.tvProgramname = null;
    target.tvCurriculumItem = null;
    target.tvIsLearn = null;
    target.btnInsert = null;
    target.appbar = null;
    target.idre = null;
    target.toolbar = null;
    target.title2 = null;
    target.tvTime2 = null;
    target.img2 = null;
    target.btnInsert2 = null;
    target.tvCurriculumItem2 = null;
    target.imgBig = null;
    target.imgSmall = null;

    // Setting the listener to null on the stored view also clears any listener the fragment
    // installed later on the same button.
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    btnInsertView.setOnClickListener(null);
    btnInsertView = null;
    img2View.setOnClickListener(null);
    img2View = null;
    btnInsert2View.setOnClickListener(null);
    btnInsert2View = null;
    imgBigView.setOnClickListener(null);
    imgBigView = null;
    imgSmallView.setOnClickListener(null);
    imgSmallView = null;
  }
}
