/*
 * Fills RankFragment's eight view fields from the given root view by id and type, and reads the
 * scope and type string arrays from that view's context resources. A missing or mistyped view
 * makes its lookup fail. unbind sets the view fields to null and rejects a second call; the two
 * arrays are left as they are.
 */
package com.pridalia.app.ui.parent.fragment;

import android.content.Context;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.CircleImageView;

public class RankFragment_ViewBinding implements Unbinder {
    private RankFragment target;

    @UiThread
    public RankFragment_ViewBinding(RankFragment target, View source) {
        this.target = target;

        target.rankScopeSpinner = Utils.findRequiredViewAsType(source, R.id.rankScope, "field 'rankScopeSpinner'", AppCompatSpinner.class);
        target.rankTimeSpinner = Utils.findRequiredViewAsType(source, R.id.rankTime, "field 'rankTimeSpinner'", AppCompatSpinner.class);
        target.rankListView = Utils.findRequiredViewAsType(source, R.id.rankListView, "field 'rankListView'", ListView.class);
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.rankBy = Utils.findRequiredViewAsType(source, R.id.rankBy, "field 'rankBy'", TextView.class);
        target.coinsNum = Utils.findRequiredViewAsType(source, R.id.coinsNum, "field 'coinsNum'", TextView.class);
        target.myRank = Utils.findRequiredViewAsType(source, R.id.myRank, "field 'myRank'", RelativeLayout.class);

        // The arrays come from the source view's context, so they follow that context's resource
        // configuration, such as its locale.
        Context context = source.getContext();
        target.scopeArray = context.getResources()
                                   .getStringArray(R.array.rankScope);
        target.typeArray = context.getResources()
                                  .getStringArray(R.array.rankType);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankFragment target = this.target;
        // Throws when the bindings were already cleared, because target is set to null right after
        // this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only views are released here; after this, fragment code that touches these fields meets
        // null.
        target.rankScopeSpinner = null;
        target.rankTimeSpinner = null;
        target.rankListView = null;
        target.userAvatar = null;
        target.userName = null;
        target.rankBy = null;
        target.coinsNum = null;
        target.myRank = null;
    }
}
