/*
 * Binds the views of the WordPKActivity layout to the activity's fields and routes clicks on four
 * views to its widgetClick method, then undoes both on unbind. The constructor looks up each view
 * in the source hierarchy by resource id, casts it to the field's type and assigns it to the
 * target. For the clickable views it also keeps the view in a private field, so that unbind can
 * detach the listener later. unbind clears the target's fields and those listeners, and it can
 * succeed only once per binding.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.CircleImageView;

public class WordPKActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private WordPKActivity target;

    /**
     * Views kept only so unbind can remove their click listeners; back and reRank are also stored
     * in target fields, while tv_rule and tv_see are held only here.
     */
    private View backView;
    private View reRankView;
    private View tvRuleView;
    private View tvSeeView;

    @UiThread
    public WordPKActivity_ViewBinding(WordPKActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole window
        // hierarchy, and the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WordPKActivity_ViewBinding(final WordPKActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when the id is missing or the view
        // has the wrong type; this view backs both a field and a click handler, so it is found
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'widgetClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener ignores a click that follows too quickly on the previous one,
        // so a fast double tap reaches widgetClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
        // Views with no click handler are found and cast in one call.
        target.tvCompetition = Utils.findRequiredViewAsType(source, R.id.tv_competition, "field 'tvCompetition'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.imgRank = Utils.findRequiredViewAsType(source, R.id.img_rank, "field 'imgRank'", ImageView.class);
        target.imgEnergy = Utils.findRequiredViewAsType(source, R.id.img_energy, "field 'imgEnergy'", ImageView.class);
        target.tvEnergy = Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'tvEnergy'", TextView.class);
        target.tv_few = Utils.findRequiredViewAsType(source, R.id.tv_few, "field 'tv_few'", TextView.class);
        target.rePer = Utils.findRequiredViewAsType(source, R.id.re_per, "field 'rePer'", RelativeLayout.class);
        target.tvNumberChallenges = Utils.findRequiredViewAsType(source, R.id.tv_number_challenges, "field 'tvNumberChallenges'", TextView.class);
        view = Utils.findRequiredView(source, R.id.re_rank, "field 'reRank' and method 'widgetClick'");
        target.reRank = Utils.castView(view, R.id.re_rank, "field 'reRank'", RelativeLayout.class);
        reRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
        target.imgLock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'imgLock'", ImageView.class);
        target.progressDay = Utils.findRequiredViewAsType(source, R.id.progress_day, "field 'progressDay'", ProgressBar.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.tv_pro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tv_pro'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.reBlackBg = Utils.findRequiredViewAsType(source, R.id.re_black_bg, "field 'reBlackBg'", RelativeLayout.class);
        target.reContent = Utils.findRequiredViewAsType(source, R.id.re_content, "field 'reContent'", RelativeLayout.class);
        target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
        // tv_rule has only a click handler and no field in the activity, so unbind reaches it only
        // through tvRuleView.
        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'widgetClick'");
        tvRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_see, "method 'widgetClick'");
        tvSeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WordPKActivity target = this.target;
        // Clearing target before anything else makes a second unbind throw here instead of running
        // on released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulls every field assigned in the constructor, so the activity no longer holds the views
        // after unbind.
        target.back = null;
        target.tvCompetition = null;
        target.tvDate = null;
        target.tvName = null;
        target.imgRank = null;
        target.imgEnergy = null;
        target.tvEnergy = null;
        target.tv_few = null;
        target.rePer = null;
        target.tvNumberChallenges = null;
        target.reRank = null;
        target.imgLock = null;
        target.progressDay = null;
        target.imgHead = null;
        target.tvRank = null;
        target.tv_pro = null;
        target.tv1 = null;
        target.reBlackBg = null;
        target.reContent = null;
        target.tvSurplus = null;

        // Each anonymous listener holds the target activity, so removing them stops the views from
        // keeping the activity reachable.
        backView.setOnClickListener(null);
        backView = null;
        reRankView.setOnClickListener(null);
        reRankView = null;
        tvRuleView.setOnClickListener(null);
        tvRuleView = null;
        tvSeeView.setOnClickListener(null);
        tvSeeView = null;
    }
}
