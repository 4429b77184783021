/*
 * Binds views from GrammarFragment's layout to the fragment's fields and sends clicks from eight
 * views to its single onViewClicked method, then undoes both in unbind. The constructor looks each
 * view up by id in the source view, casts it where the fragment has a typed field, and keeps every
 * clickable view in a private field. unbind can then detach those listeners even for views the
 * fragment holds no field for. The constructor must run while the inflated layout exists, and
 * unbind may run only once, because a second call throws.
 */
package com.pridalia.app.ui.grammar.fr;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class GrammarFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards is the marker that bindings were already
     * cleared.
     */
    private GrammarFragment target;
    /**
     * These fields keep the clickable views so unbind can remove their listeners, including re2
     * and tv_knowledge, which have no field on the fragment.
     */
    private View viewTvKnowledge;
    private View viewTvReview;
    private View viewTvSwitch;
    private View viewTvChProgram;
    private View viewReBasic;
    private View viewTvUnit;
    private View viewReUnitJc;
    private View viewRe2;

    @UiThread
    public GrammarFragment_ViewBinding(final GrammarFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the description string only
        // names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
        target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
        viewTvSwitch = view;
        // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself,
        // so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound view calls this same method, so onViewClicked has to tell the views
                // apart by the id of v.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ch_program, "field 'tvChProgram' and method 'onViewClicked'");
        target.tvChProgram = Utils.castView(view, R.id.tv_ch_program, "field 'tvChProgram'", TextView.class);
        viewTvChProgram = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_review, "field 'tvReview' and method 'onViewClicked'");
        target.tvReview = Utils.castView(view, R.id.tv_review, "field 'tvReview'", TextView.class);
        viewTvReview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that only need a field, with no click handler, are found and cast in one
        // findRequiredViewAsType call.
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.recyState = Utils.findRequiredViewAsType(source, R.id.recy_state, "field 'recyState'", RecyclerView.class);
        target.tvBasicsScore = Utils.findRequiredViewAsType(source, R.id.tv_basics_score, "field 'tvBasicsScore'", TextView.class);
        target.reBasicsScore = Utils.findRequiredViewAsType(source, R.id.re_basics_score, "field 'reBasicsScore'", RelativeLayout.class);
        target.tvUnitScore = Utils.findRequiredViewAsType(source, R.id.tv_unit_score, "field 'tvUnitScore'", TextView.class);
        target.reUnitScore = Utils.findRequiredViewAsType(source, R.id.re_unit_score, "field 'reUnitScore'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tvUnit' and method 'onViewClicked'");
        target.tvUnit = Utils.castView(view, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        viewTvUnit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_basic, "field 'reBasic' and method 'onViewClicked'");
        target.reBasic = Utils.castView(view, R.id.re_basic, "field 'reBasic'", RelativeLayout.class);
        viewReBasic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_unit_jc, "field 'reUnitJc' and method 'onViewClicked'");
        target.reUnitJc = Utils.castView(view, R.id.re_unit_jc, "field 'reUnitJc'", RelativeLayout.class);
        viewReUnitJc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.img_lock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'img_lock'", ImageView.class);
        // re2 is bound for its click only, so nothing is written to the fragment here.
        view = Utils.findRequiredView(source, R.id.re2, "method 'onViewClicked'");
        viewRe2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_knowledge is likewise click-only; its view is kept just so unbind can clear the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_knowledge, "method 'onViewClicked'");
        viewTvKnowledge = view;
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
        // Copied to a local before the field is nulled, so the remaining fragment fields can still
        // be cleared below.
        GrammarFragment target = this.target;
        // A repeated unbind fails here instead of dereferencing the released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        // Nulling the fragment's fields stops it from holding views of a layout that is being torn
        // down.
        target.tvSwitch = null;
        target.tvChProgram = null;
        target.tvReview = null;
        target.tvScore = null;
        target.recyState = null;
        target.tvBasicsScore = null;
        target.reBasicsScore = null;
        target.tvUnitScore = null;
        target.reUnitScore = null;
        target.tvUnit = null;
        target.reBasic = null;
        target.reUnitJc = null;
        target.img_lock = null;
        // Removing each listener breaks the link from the view back to the fragment that the
        // anonymous listener captured.
        viewTvSwitch.setOnClickListener(null);
        viewTvSwitch = null;
        viewTvChProgram.setOnClickListener(null);
        viewTvChProgram = null;
        viewTvReview.setOnClickListener(null);
        viewTvReview = null;
        viewTvUnit.setOnClickListener(null);
        viewTvUnit = null;
        viewReBasic.setOnClickListener(null);
        viewReBasic = null;
        viewReUnitJc.setOnClickListener(null);
        viewReUnitJc = null;
        viewRe2.setOnClickListener(null);
        viewRe2 = null;
        viewTvKnowledge.setOnClickListener(null);
        viewTvKnowledge = null;
    }
}
