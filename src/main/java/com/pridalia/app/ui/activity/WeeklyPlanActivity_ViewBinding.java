/*
 * Binds WeeklyPlanActivity's fields to views in its layout and sends clicks on four images to its
 * onViewClicked. Each plain field is fetched and type-checked in one call. img_big, img2, img1 and
 * img_small are fetched as plain views, then cast into their ImageView fields. Those four are also
 * kept in this object and get a debounced listener that passes on the clicked view. unbind nulls
 * every field it set, then removes those four listeners, and it must run at most once.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pridalia.app.R;

public class WeeklyPlanActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from binding until unbind. unbind nulls it before clearing anything, so a
   * second call hits the null check and throws.
   */
  private WeeklyPlanActivity target;

  /**
   * The four click views are kept here as well as in the activity, so unbind can still remove
   * their listeners after the activity's fields are nulled.
   */
  private View imgBigView;

  private View img1View;

  private View img2View;

  private View imgSmallView;

  @UiThread
  public WeeklyPlanActivity_ViewBinding(WeeklyPlanActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeeklyPlanActivity_ViewBinding(final WeeklyPlanActivity target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent or the view is not of the given class, and
    // the message names the field. A layout change therefore fails here, not later as a null
    // pointer.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.re_top_content = Utils.findRequiredViewAsType(source, R.id.re_top_content, "field 're_top_content'", RelativeLayout.class);
    target.re_toolbar_content = Utils.findRequiredViewAsType(source, R.id.re_toolbar_content, "field 're_toolbar_content'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMonday = Utils.findRequiredViewAsType(source, R.id.tv_monday, "field 'tvMonday'", TextView.class);
    target.tvTuesday = Utils.findRequiredViewAsType(source, R.id.tv_tuesday, "field 'tvTuesday'", TextView.class);
    target.tvWednesday = Utils.findRequiredViewAsType(source, R.id.tv_wednesday, "field 'tvWednesday'", TextView.class);
    target.tvThursday = Utils.findRequiredViewAsType(source, R.id.tv_thursday, "field 'tvThursday'", TextView.class);
    target.tvFriday = Utils.findRequiredViewAsType(source, R.id.tv_friday, "field 'tvFriday'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tvSaturday = Utils.findRequiredViewAsType(source, R.id.tv_saturday, "field 'tvSaturday'", TextView.class);
    target.tvSunday = Utils.findRequiredViewAsType(source, R.id.tv_sunday, "field 'tvSunday'", TextView.class);
    // Lookups run in order, so the first one that fails ends the constructor and leaves every
    // later field and listener unset.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.linearAll = Utils.findRequiredViewAsType(source, R.id.linear_all, "field 'linearAll'", LinearLayout.class);
    target.linearTwo = Utils.findRequiredViewAsType(source, R.id.linear_two, "field 'linearTwo'", LinearLayout.class);
    target.linearThree = Utils.findRequiredViewAsType(source, R.id.linear_three, "field 'linearThree'", LinearLayout.class);
    target.imgThree1 = Utils.findRequiredViewAsType(source, R.id.img_three1, "field 'imgThree1'", ImageView.class);
    target.tvThree1 = Utils.findRequiredViewAsType(source, R.id.tv_three1, "field 'tvThree1'", TextView.class);
    target.imgThree2 = Utils.findRequiredViewAsType(source, R.id.img_three2, "field 'imgThree2'", ImageView.class);
    target.tvThree2 = Utils.findRequiredViewAsType(source, R.id.tv_three2, "field 'tvThree2'", TextView.class);
    target.imgThree3 = Utils.findRequiredViewAsType(source, R.id.img_three3, "field 'imgThree3'", ImageView.class);
    target.tvThree3 = Utils.findRequiredViewAsType(source, R.id.tv_three3, "field 'tvThree3'", TextView.class);
    target.imgTwo1 = Utils.findRequiredViewAsType(source, R.id.img_two1, "field 'imgTwo1'", ImageView.class);
    target.tvTwo1 = Utils.findRequiredViewAsType(source, R.id.tv_two1, "field 'tvTwo1'", TextView.class);
    target.imgTwo2 = Utils.findRequiredViewAsType(source, R.id.img_two2, "field 'imgTwo2'", ImageView.class);
    target.tvTwo2 = Utils.findRequiredViewAsType(source, R.id.tv_two2, "field 'tvTwo2'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvIsProgress = Utils.findRequiredViewAsType(source, R.id.tv_is_progress, "field 'tvIsProgress'", TextView.class);
    target.tvIsLearn = Utils.findRequiredViewAsType(source, R.id.tv_is_learn, "field 'tvIsLearn'", TextView.class);
    target.btnInsert = Utils.findRequiredViewAsType(source, R.id.btn_insert, "field 'btnInsert'", Button.class);
    // Reused for each of the four clickable images in turn, and copied into its own field before
    // it is overwritten.
    View view;
    // The description names both the field and the method because one view serves both. The cast
    // is a separate step so the uncast view can be kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.img_big, "field 'imgBig' and method 'onViewClicked'");
    // castView checks the view against ImageView and throws if the layout uses another class.
    target.imgBig = Utils.castView(view, R.id.img_big, "field 'imgBig'", ImageView.class);
    imgBigView = view;
    // The debounced listener drops taps that land before the main thread re-enables clicking. The
    // view is passed so the activity can tell which of the four images was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProgramname = Utils.findRequiredViewAsType(source, R.id.tv_programname, "field 'tvProgramname'", TextView.class);
    target.tvCurriculumItem = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_item, "field 'tvCurriculumItem'", TextView.class);
    // img2 is bound before img1; the order matters only for which lookup fails first.
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field idre is filled from the id re, so search the layout for re, not idre.
    target.idre = Utils.findRequiredViewAsType(source, R.id.re, "field 'idre'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvCurriculumItem2 = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_item2, "field 'tvCurriculumItem2'", TextView.class);
    target.btnInsert2 = Utils.findRequiredViewAsType(source, R.id.btn_insert2, "field 'btnInsert2'", Button.class);
    // Last of the four clickable images; like the others, it forwards the pressed view to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.img_small, "field 'imgSmall' and method 'onViewClicked'");
    target.imgSmall = Utils.castView(view, R.id.img_small, "field 'imgSmall'", ImageView.class);
    imgSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups are plain fields with no click handling.
    target.ctlTitle = Utils.findRequiredViewAsType(source, R.id.ctl_title, "field 'ctlTitle'", CollapsingToolbarLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.reIspro = Utils.findRequiredViewAsType(source, R.id.re_ispro, "field 'reIspro'", RelativeLayout.class);
    target.tvProgressNum = Utils.findRequiredViewAsType(source, R.id.tv_progress_num, "field 'tvProgressNum'", TextView.class);
    target.imgIsprogress = Utils.findRequiredViewAsType(source, R.id.img_isprogress, "field 'imgIsprogress'", ImageView.class);
    target.reWeekJindu = Utils.findRequiredViewAsType(source, R.id.re_week_jindu, "field 'reWeekJindu'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the clearing begins.
    WeeklyPlanActivity target = this.target;
    // A second unbind throws here instead of clearing fields of an activity that is already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the views be reclaimed even while the activity object is still
    // referenced.
    target.toolbar = null;
    target.re_top_content = null;
    target.re_toolbar_content = null;
    target.tvTime = null;
    target.tvMonday = null;
    target.tvTuesday = null;
    target.tvWednesday = null;
    target.tvThursday = null;
    target.tvFriday = null;
    target.appbar = null;
    target.tvSaturday = null;
    target.tvSunday = null;
    target.recycler = null;
    target.content = null;
    target.linearAll = null;
    target.linearTwo = null;
    target.linearThree = null;
    target.imgThree1 = null;
    target.tvThree1 = null;
    target.imgThree2 = null;
    target.tvThree2 = null;
    target.imgThree3 = null;
    target.tvThree3 = null;
    target.imgTwo1 = null;
    target.tvTwo1 = null;
    target.imgTwo2 = null;
    target.tvTwo2 = null;
    target.tvOne = null;
    target.tvIsProgress = null;
    target.tvIsLearn = null;
    target.btnInsert = null;
    target.imgBig = null;
    target.tvProgramname = null;
    target.tvCurriculumItem = null;
    target.img2 = null;
    target.idre = null;
    target.img1 = null;
    target.title2 = null;
    target.tvTime2 = null;
    target.tvCurriculumItem2 = null;
    target.btnInsert2 = null;
    target.imgSmall = null;
    target.ctlTitle = null;
    target.tv = null;
    target.img = null;
    target.text = null;
    target.reIspro = null;
    target.tvProgressNum = null;
    target.imgIsprogress = null;
    target.reWeekJindu = null;

    // Listeners are removed last, through this object's own copies, because the activity's image
    // fields were nulled above.
    imgBigView.setOnClickListener(null);
    imgBigView = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img1View.setOnClickListener(null);
    img1View = null;
    imgSmallView.setOnClickListener(null);
    imgSmallView = null;
  }
}
