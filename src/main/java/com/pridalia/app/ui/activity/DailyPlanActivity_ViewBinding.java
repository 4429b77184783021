/*
 * Connects DailyPlanActivity to its layout using ButterKnife. The constructor looks up each
 * required view by id and stores it in the activity's fields. For eight clickable views it also
 * attaches a debouncing listener that forwards the click to the activity's single onViewClicked
 * handler. The binding keeps its own references to those eight views so that unbind can later
 * detach their listeners. unbind clears every activity field and listener and may be called only
 * once; after that the instance cannot be used again.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public class DailyPlanActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind sets it to null, and that null is
   * the marker unbind checks to detect a second call.
   */
  private DailyPlanActivity target;

  /**
   * These raw View references are held only for views that get click listeners, so unbind can
   * still reach them to call setOnClickListener(null) after the activity's typed fields are
   * cleared.
   */
  private View viewImgSetting;

  private View viewBtnInsert;

  private View viewImg2;

  private View viewBtnInsert2;

  private View viewImgBig;

  private View viewImgSmall;

  private View viewImgEnjoinBig;

  private View viewImgEnjoinSmall;

  @UiThread
  public DailyPlanActivity_ViewBinding(DailyPlanActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // window. The content layout must already be in that window, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyPlanActivity_ViewBinding(final DailyPlanActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPlanPro = Utils.findRequiredViewAsType(source, R.id.tv_plan_pro, "field 'tvPlanPro'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    viewImgSetting = Utils.findRequiredView(source, R.id.img_setting, "field 'img_setting' and method 'onViewClicked'");
    target.img_setting = Utils.castView(viewImgSetting, R.id.img_setting, "field 'img_setting'", ImageView.class);
    // The debouncing listener collapses rapid repeated taps on this view into a single forwarded
    // call.
    viewImgSetting.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same method, so the activity must tell the sources apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    target.recyState = Utils.findRequiredViewAsType(source, R.id.recy_state, "field 'recyState'", RecyclerView.class);
    target.tvProgramname = Utils.findRequiredViewAsType(source, R.id.tv_programname, "field 'tvProgramname'", TextView.class);
    target.tvCurriculumItem = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_item, "field 'tvCurriculumItem'", TextView.class);
    target.tvIsLearn = Utils.findRequiredViewAsType(source, R.id.tv_is_learn, "field 'tvIsLearn'", TextView.class);
    viewBtnInsert = Utils.findRequiredView(source, R.id.btn_insert, "field 'btnInsert' and method 'onViewClicked'");
    target.btnInsert = Utils.castView(viewBtnInsert, R.id.btn_insert, "field 'btnInsert'", Button.class);
    viewBtnInsert.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.idre = Utils.findRequiredViewAsType(source, R.id.idre, "field 'idre'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    viewImg2 = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(viewImg2, R.id.img2, "field 'img2'", ImageView.class);
    viewImg2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewBtnInsert2 = Utils.findRequiredView(source, R.id.btn_insert2, "field 'btnInsert2' and method 'onViewClicked'");
    target.btnInsert2 = Utils.castView(viewBtnInsert2, R.id.btn_insert2, "field 'btnInsert2'", Button.class);
    viewBtnInsert2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCurriculumItem2 = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_item2, "field 'tvCurriculumItem2'", TextView.class);
    viewImgBig = Utils.findRequiredView(source, R.id.img_big, "field 'imgBig' and method 'onViewClicked'");
    target.imgBig = Utils.castView(viewImgBig, R.id.img_big, "field 'imgBig'", ImageView.class);
    viewImgBig.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewImgSmall = Utils.findRequiredView(source, R.id.img_small, "field 'imgSmall' and method 'onViewClicked'");
    target.imgSmall = Utils.castView(viewImgSmall, R.id.img_small, "field 'imgSmall'", ImageView.class);
    viewImgSmall.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // imgOpen is bound as a field only and gets no click listener here.
    target.imgOpen = Utils.findRequiredViewAsType(source, R.id.img_open, "field 'imgOpen'", ImageView.class);
    viewImgEnjoinBig = Utils.findRequiredView(source, R.id.img_enjoin_big, "field 'imgEnjoinBig' and method 'onViewClicked'");
    target.imgEnjoinBig = Utils.castView(viewImgEnjoinBig, R.id.img_enjoin_big, "field 'imgEnjoinBig'", ImageView.class);
    viewImgEnjoinBig.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewImgEnjoinSmall = Utils.findRequiredView(source, R.id.img_enjoin_small, "field 'imgEnjoinSmall' and method 'onViewClicked'");
    target.imgEnjoinSmall = Utils.castView(viewImgEnjoinSmall, R.id.img_enjoin_small, "field 'imgEnjoinSmall'", ImageView.class);
    viewImgEnjoinSmall.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyPlanActivity target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the views be collected even while the activity
    // object stays alive.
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
    target.imgOpen = null;
    target.imgEnjoinBig = null;
    target.imgEnjoinSmall = null;

    // Each listener is removed before its reference is dropped. Every anonymous listener captures
    // the activity, so detaching it from the view also releases that hold on the activity.
    viewImgSetting.setOnClickListener(null);
    viewImgSetting = null;
    viewBtnInsert.setOnClickListener(null);
    viewBtnInsert = null;
    viewImg2.setOnClickListener(null);
    viewImg2 = null;
    viewBtnInsert2.setOnClickListener(null);
    viewBtnInsert2 = null;
    viewImgBig.setOnClickListener(null);
    viewImgBig = null;
    viewImgSmall.setOnClickListener(null);
    viewImgSmall = null;
    viewImgEnjoinBig.setOnClickListener(null);
    viewImgEnjoinBig = null;
    viewImgEnjoinSmall.setOnClickListener(null);
    viewImgEnjoinSmall = null;
  }
}
