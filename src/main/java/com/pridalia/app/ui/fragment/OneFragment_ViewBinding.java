/*
 * Butter Knife binding for OneFragment. The constructor looks up the image and four text views by
 * id and stores them in the fragment, failing with the given field description when an id is
 * missing from the layout. unbind drops the target first, so a second call throws, and then clears
 * all five view fields so the fragment no longer holds those views.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class OneFragment_ViewBinding implements Unbinder {
  private OneFragment target;

  @UiThread
  public OneFragment_ViewBinding(OneFragment target, View source) {
    this.target = target;

    target.imgC = Utils.findRequiredViewAsType(source, R.id.img_c, "field 'imgC'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSaying = Utils.findRequiredViewAsType(source, R.id.tv_saying, "field 'tvSaying'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgC = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvSaying = null;
    target.tvName = null;
  }
}
