/*
 * Connects the three view fields of SplashActivity to the views with ids versionTextView, tv_we
 * and tv_se, and clears them again in unbind. The one-argument constructor searches the window's
 * decor view, and the two-argument form searches the given root. Each lookup is required, so a
 * layout that lacks one of these ids fails at binding time.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.util.ChangeTextViewSpace;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;
        target.versionTextView = Utils.findRequiredViewAsType(source, R.id.versionTextView, "field 'versionTextView'", TextView.class);
        target.schoolNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_we, "field 'schoolNameTextView'", ChangeTextViewSpace.class);
        target.sloganTextView = Utils.findRequiredViewAsType(source, R.id.tv_se, "field 'sloganTextView'", ChangeTextViewSpace.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.versionTextView = null;
        target.schoolNameTextView = null;
        target.sloganTextView = null;
    }
}
