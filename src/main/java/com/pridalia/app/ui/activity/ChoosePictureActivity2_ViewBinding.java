/*
 * Implements ButterKnife's Unbinder for ChoosePictureActivity2, filling its six view fields from a
 * layout and clearing them on unbind. The one-argument constructor searches the activity window's
 * decor view, and the two-argument form accepts any root view. Each lookup fails with an error
 * naming the field if the id is missing or the view is of another type.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ChoosePictureActivity2_ViewBinding implements Unbinder {
  private ChoosePictureActivity2 target;

  @UiThread
  public ChoosePictureActivity2_ViewBinding(ChoosePictureActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePictureActivity2_ViewBinding(ChoosePictureActivity2 target, View source) {
    this.target = target;

    target.cirImg = Utils.findRequiredViewAsType(source, R.id.cir_img, "field 'cirImg'", CircleImageView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The pager is looked up under the id recy, so the layout must give that id to a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.recy, "field 'viewPager'", ViewPager.class);
    target.btnD = Utils.findRequiredViewAsType(source, R.id.btn_D, "field 'btnD'", Button.class);
    target.magicIndicator1 = Utils.findRequiredViewAsType(source, R.id.magic_indicator1, "field 'magicIndicator1'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePictureActivity2 target = this.target;
    // Unbinding twice throws, because the first call clears the target reference before nulling
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cirImg = null;
    target.img_back = null;
    target.tv_name = null;
    target.viewPager = null;
    target.btnD = null;
    target.magicIndicator1 = null;
  }
}
