/*
 * Fills TeacherIndexActivity's view fields by looking up each ID under a root view and casting it
 * to the field's type. unbind sets them back to null. The one-argument constructor uses the
 * window's decor view as the root, so it must run after the activity's layout is set. A missing ID
 * or a view of another type makes the lookup fail, with the quoted field description in the
 * message.
 */
package com.pridalia.app.ui.teacher.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.CircleImageView;

public class TeacherIndexActivity_ViewBinding implements Unbinder {
    private TeacherIndexActivity target;

    @UiThread
    public TeacherIndexActivity_ViewBinding(TeacherIndexActivity target) {
        // Searches the whole window, so any of the IDs can sit anywhere in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherIndexActivity_ViewBinding(TeacherIndexActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tl_custom, "field 'toolbar'", Toolbar.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.slide_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rightLayout, "field 'rightLayout'", RelativeLayout.class);
        target.groupList = Utils.findRequiredViewAsType(source, R.id.groupList, "field 'groupList'", ListView.class);
        target.leftLayout = Utils.findRequiredViewAsType(source, R.id.leftLayout, "field 'leftLayout'", LinearLayout.class);
        target.currentClass = Utils.findRequiredViewAsType(source, R.id.currentClass, "field 'currentClass'", AppCompatTextView.class);
        target.teachIndexRadioGroup = Utils.findRequiredViewAsType(source, R.id.teachIndexRadioGroup, "field 'teachIndexRadioGroup'", RadioGroup.class);
        target.headIcon = Utils.findRequiredViewAsType(source, R.id.headIcon, "field 'headIcon'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherIndexActivity target = this.target;
        // unbind works once: the target reference is dropped before the fields are cleared, so a
        // second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mDrawerLayout = null;
        target.rightLayout = null;
        target.groupList = null;
        target.leftLayout = null;
        target.currentClass = null;
        target.teachIndexRadioGroup = null;
        target.headIcon = null;
    }
}
