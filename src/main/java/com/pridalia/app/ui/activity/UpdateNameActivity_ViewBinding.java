/*
 * Links UpdateNameActivity's three view fields and routes clicks on tv_rel, tv_back and
 * clearPassWordButton to onViewClicked. It keeps each clicked view so that unbind can remove its
 * listener. Views are looked up under the window's decor view, or under a given root with the
 * two-argument constructor. Missing or mistyped views throw. The listeners are
 * DebouncingOnClickListener instances, which filter out rapid repeated clicks.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class UpdateNameActivity_ViewBinding implements Unbinder {
  private UpdateNameActivity target;

  /**
   * Kept only so unbind can detach the listener; the same view is also assigned to the tvRel
   * field.
   */
  private View tvRelView;

  private View backView;

  private View clearView;

  @UiThread
  public UpdateNameActivity_ViewBinding(UpdateNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNameActivity_ViewBinding(final UpdateNameActivity target, View source) {
    this.target = target;

    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the method, so a missing-view error identifies both
    // uses of tv_rel.
    view = Utils.findRequiredView(source, R.id.tv_rel, "field 'tvRel' and method 'onViewClicked'");
    target.tvRel = Utils.castView(view, R.id.tv_rel, "field 'tvRel'", TextView.class);
    tvRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_back and clearPassWordButton feed only the click method, so no field is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearPassWordButton, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.tvTitle = null;
    target.tvRel = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // activity. A second unbind throws at the null check above.
    tvRelView.setOnClickListener(null);
    tvRelView = null;
    backView.setOnClickListener(null);
    backView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
