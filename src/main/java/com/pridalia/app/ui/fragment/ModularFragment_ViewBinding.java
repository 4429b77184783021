/*
 * Binds ModularFragment's view fields to views inside the inflated card layout, assigning each
 * annotated field directly on the target. The constructor throws if a required id is missing or
 * has the wrong class. unbind nulls the same fields and may run only once: a second call finds
 * target already null and throws IllegalStateException.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.CircularProgressView;

public class ModularFragment_ViewBinding implements Unbinder {
   /**
    * Non-null until unbind; a null value here is what marks the bindings as cleared.
    */
   private ModularFragment target;

   @UiThread
   public ModularFragment_ViewBinding(ModularFragment target, View source) {
      this.target = target;
      // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
      // and its message names the field that needed it.
      target.imgLabel = Utils.findRequiredViewAsType(source, R.id.img_label, "field 'imgLabel'", ImageView.class);;
      target.tvIntelligenceTitle = Utils.findRequiredViewAsType(source, R.id.tv_intelligence_title, "field 'tvIntelligenceTitle'", TextView.class);
      target.progressHorizontal = Utils.findRequiredViewAsType(source, R.id.progress_horizontal, "field 'progressHorizontal'", CircularProgressView.class);
      target.tvSpeedOfProgress = Utils.findRequiredViewAsType(source, R.id.tv_speed_of_progress, "field 'tvSpeedOfProgress'", TextView.class);
      target.tvLearningState = Utils.findRequiredViewAsType(source, R.id.tv_learning_state, "field 'tvLearningState'", TextView.class);
      target.tvNeedReviewVolume = Utils.findRequiredViewAsType(source, R.id.tv_need_review_volume, "field 'tvNeedReviewVolume'", TextView.class);
      target.relativeBg = Utils.findRequiredViewAsType(source, R.id.relative_bg, "field 'relativeBg'", RelativeLayout.class);
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.reLock = Utils.findRequiredViewAsType(source, R.id.re_lock, "field 'reLock'", RelativeLayout.class);
      target.reAll = Utils.findRequiredViewAsType(source, R.id.re_all, "field 'reAll'", RelativeLayout.class);
      // view1 and view2 are declared as plain View, so only presence is checked and no cast is
      // needed.
      target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
      target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
      target.reIng = Utils.findRequiredViewAsType(source, R.id.re_ing, "field 'reIng'", RelativeLayout.class);
      target.pro = Utils.findRequiredViewAsType(source, R.id.pro, "field 'pro'", ProgressBar.class);;
   }

   @Override
   @CallSuper
   public void unbind() {
      ModularFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Clears the reference first so a repeated unbind is rejected, then drops each field, so
         // the fragment keeps no views after its layout is gone.
         this.target = null;
         target.imgLabel = null;
         target.tvIntelligenceTitle = null;
         target.progressHorizontal = null;
         target.tvSpeedOfProgress = null;
         target.tvLearningState = null;
         target.tvNeedReviewVolume = null;
         target.relativeBg = null;
         target.tvTitle = null;
         target.reLock = null;
         target.reAll = null;
         target.view1 = null;
         target.view2 = null;
         target.reIng = null;
         target.pro = null;

      }
   }
}
