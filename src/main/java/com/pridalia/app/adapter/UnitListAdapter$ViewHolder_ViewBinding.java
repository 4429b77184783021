/*
 * Wires a UnitListAdapter.ViewHolder to its row layout. The constructor looks up the seven
 * required child views in the source view and stores them in the holder's fields. unbind later
 * clears those fields and drops the held holder, so it must come after construction and works only
 * once.
 */
package com.pridalia.app.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class UnitListAdapter$ViewHolder_ViewBinding implements Unbinder {
   private UnitListAdapter.ViewHolder target;

   @UiThread
   public UnitListAdapter$ViewHolder_ViewBinding(UnitListAdapter.ViewHolder target, View source) {
      this.target = target;
      target.unitName = Utils.findRequiredViewAsType(source, R.id.unit_name, "field 'unitName'", AppCompatTextView.class);
      target.learn = Utils.findRequiredViewAsType(source, R.id.learn, "field 'learn'", AppCompatImageView.class);
      target.spell = Utils.findRequiredViewAsType(source, R.id.spell, "field 'spell'", AppCompatImageView.class);
      target.dictate = Utils.findRequiredViewAsType(source, R.id.dictate, "field 'dictate'", AppCompatImageView.class);
      target.listen = Utils.findRequiredViewAsType(source, R.id.listen, "field 'listen'", AppCompatImageView.class);
      target.translate = Utils.findRequiredViewAsType(source, R.id.translate, "field 'translate'", AppCompatImageView.class);
      target.write = Utils.findRequiredViewAsType(source, R.id.write, "field 'write'", AppCompatImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      UnitListAdapter.ViewHolder target = this.target;
      if (target != null) {
         this.target = null;
         target.unitName = null;
         target.learn = null;
         target.spell = null;
         target.dictate = null;
         target.listen = null;
         target.translate = null;
         target.write = null;
      } else {
         // A second unbind lands here because the first one already set target to null.
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
