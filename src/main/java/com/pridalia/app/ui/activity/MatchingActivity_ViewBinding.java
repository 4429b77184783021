/*
 * Binds a MatchingActivity to its layout. The constructor looks up each view by id, stores it in
 * one of the activity's fields, and attaches a listener that forwards taps to onViewClicked;
 * unbind later undoes all of it. The four option texts get both a field and a listener, while img,
 * img_back and img_cancel get only a listener, and the pk_opponent_area view is optional. Every
 * view given a listener is also kept here, so unbind can detach the listeners without a second
 * lookup. Construction must follow the activity's setContentView, and unbind may run only once per
 * instance.
 */
package com.pridalia.app.ui.activity;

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
import com.pridalia.app.view.CircleImageView;
import com.pridalia.app.view.CountDownView;

/**
 * Looks up the match views of a MatchingActivity and routes the start, back, cancel and option
 * taps to onViewClicked.
 */
public class MatchingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; finding it null is how a second unbind is detected.
     */
    private MatchingActivity target;

    /**
     * These views received a listener and are kept only so that unbind can remove it. The four
     * option views are the same objects as the activity's option fields.
     */
    private View optionATextViewView;
    private View optionBTextViewView;
    private View optionCTextViewView;
    private View optionDTextViewView;
    /**
     * Stays null when the layout has no pk_opponent_area view, and unbind checks for that.
     */
    private View view2131297103View;
    private View imgView;
    private View imgBackView;
    private View imgCancelView;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set or every required lookup fails.
     */
    @UiThread
    public MatchingActivity_ViewBinding(MatchingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MatchingActivity_ViewBinding(final MatchingActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredView call throws an IllegalStateException when the id is missing from
        // source, and the quoted text names the field or method in its message. castView fails the
        // same way when the view is not of the requested class.
        target.questionTextView = Utils.findRequiredViewAsType(source, R.id.questionTextView, "field 'questionTextView'", TextView.class);
        // Each option is looked up once as a plain View, so the same object can be cast into the
        // field and also kept for its listener.
        view = Utils.findRequiredView(source, R.id.optionATextView, "field 'optionATextView' and method 'onViewClicked'");
        target.optionATextView = Utils.castView(view, R.id.optionATextView, "field 'optionATextView'", TextView.class);
        optionATextViewView = view;
        // DebouncingOnClickListener drops a tap that arrives before the previous debounced tap has
        // been handled, so a quick double tap on an option answers only once. p0 is the view that
        // was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.optionBTextView, "field 'optionBTextView' and method 'onViewClicked'");
        target.optionBTextView = Utils.castView(view, R.id.optionBTextView, "field 'optionBTextView'", TextView.class);
        optionBTextViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.optionCTextView, "field 'optionCTextView' and method 'onViewClicked'");
        target.optionCTextView = Utils.castView(view, R.id.optionCTextView, "field 'optionCTextView'", TextView.class);
        optionCTextViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.optionDTextView, "field 'optionDTextView' and method 'onViewClicked'");
        target.optionDTextView = Utils.castView(view, R.id.optionDTextView, "field 'optionDTextView'", TextView.class);
        optionDTextViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here to imgDM the views are bound to fields only, with no listener, so taps on them
        // never reach onViewClicked.
        target.re_next = Utils.findRequiredViewAsType(source, R.id.re_next, "field 're_next'", RelativeLayout.class);
        target.re_count_down = Utils.findRequiredViewAsType(source, R.id.re_count_down, "field 're_count_down'", RelativeLayout.class);
        target.re_answer_sheet = Utils.findRequiredViewAsType(source, R.id.re_answer_sheet, "field 're_answer_sheet'", RelativeLayout.class);
        target.cdv_down = Utils.findRequiredViewAsType(source, R.id.cdv_down, "field 'cdv_down'", CountDownView.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
        target.tv_cishu = Utils.findRequiredViewAsType(source, R.id.tv_cishu, "field 'tv_cishu'", TextView.class);
        target.tv_own_score = Utils.findRequiredViewAsType(source, R.id.tv_own_score, "field 'tv_own_score'", TextView.class);
        target.tv_mac_score = Utils.findRequiredViewAsType(source, R.id.tv_mac_score, "field 'tv_mac_score'", TextView.class);
        target.reMac = Utils.findRequiredViewAsType(source, R.id.re_mac, "field 'reMac'", RelativeLayout.class);
        target.reOwn = Utils.findRequiredViewAsType(source, R.id.re_own, "field 'reOwn'", RelativeLayout.class);
        target.tvOwnName = Utils.findRequiredViewAsType(source, R.id.tv_own_name1, "field 'tvOwnName'", TextView.class);
        target.tvMatchingName = Utils.findRequiredViewAsType(source, R.id.tv_matching_name, "field 'tvMatchingName'", TextView.class);
        target.tvMacing = Utils.findRequiredViewAsType(source, R.id.tv_macing, "field 'tvMacing'", RelativeLayout.class);
        target.reAswer = Utils.findRequiredViewAsType(source, R.id.re_aswer, "field 'reAswer'", RelativeLayout.class);
        target.tv_have_time = Utils.findRequiredViewAsType(source, R.id.tv_have_time, "field 'tv_have_time'", TextView.class);
        target.imgOwnHead = Utils.findRequiredViewAsType(source, R.id.img_own_head, "field 'imgOwnHead'", CircleImageView.class);
        target.imgMacHead = Utils.findRequiredViewAsType(source, R.id.img_mac_head, "field 'imgMacHead'", CircleImageView.class);
        target.re3 = Utils.findRequiredViewAsType(source, R.id.re3, "field 're3'", RelativeLayout.class);
        target.reContinue = Utils.findRequiredViewAsType(source, R.id.re_continue, "field 'reContinue'", RelativeLayout.class);
        target.reMeWin = Utils.findRequiredViewAsType(source, R.id.re_meWin, "field 'reMeWin'", RelativeLayout.class);
        target.reHeWin = Utils.findRequiredViewAsType(source, R.id.re_heWin, "field 'reHeWin'", RelativeLayout.class);
        target.re_recy = Utils.findRequiredViewAsType(source, R.id.re_recy, "field 're_recy'", RelativeLayout.class);
        target.img_win_lose = Utils.findRequiredViewAsType(source, R.id.img_win_lose, "field 'img_win_lose'", ImageView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.img_energy = Utils.findRequiredViewAsType(source, R.id.img_energy, "field 'img_energy'", ImageView.class);
        target.tv_many_qu = Utils.findRequiredViewAsType(source, R.id.tv_many_qu, "field 'tv_many_qu'", TextView.class);
        // The letter images imgA to imgD and imgAM to imgDM have no listener of their own; option
        // taps arrive through the four text views above.
        target.imgA = Utils.findRequiredViewAsType(source, R.id.imgA, "field 'imgA'", ImageView.class);
        target.imgB = Utils.findRequiredViewAsType(source, R.id.imgB, "field 'imgB'", ImageView.class);
        target.imgC = Utils.findRequiredViewAsType(source, R.id.imgC, "field 'imgC'", ImageView.class);
        target.imgD = Utils.findRequiredViewAsType(source, R.id.imgD, "field 'imgD'", ImageView.class);
        target.imgAM = Utils.findRequiredViewAsType(source, R.id.imgAM, "field 'imgAM'", ImageView.class);
        target.imgBM = Utils.findRequiredViewAsType(source, R.id.imgBM, "field 'imgBM'", ImageView.class);
        target.imgCM = Utils.findRequiredViewAsType(source, R.id.imgCM, "field 'imgCM'", ImageView.class);
        target.imgDM = Utils.findRequiredViewAsType(source, R.id.imgDM, "field 'imgDM'", ImageView.class);
        // onViewClicked's numeric id, named pk_opponent_area in public.xml so that it keeps its
        // value. No layout holds it yet, so its view is looked up optionally.
        view = source.findViewById(R.id.pk_opponent_area);
        // Recorded even when null, so unbind can tell there is nothing to detach.
        view2131297103View = view;
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
        // img, img_back and img_cancel get no activity field, only the shared listener, so the
        // activity can reach them only through the view passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.img, "method 'onViewClicked'");
        imgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
        imgCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the activity's fields first and then the listeners. Any code that reads those fields
     * afterwards sees null.
     */
    @Override
    @CallSuper
    public void unbind() {
        MatchingActivity target = this.target;
        // On a second call the kept view references are already null, so this check throws a clear
        // error instead of a NullPointerException further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so the instance counts as unbound even if a later line
        // throws.
        this.target = null;

        target.questionTextView = null;
        target.optionATextView = null;
        target.optionBTextView = null;
        target.optionCTextView = null;
        target.optionDTextView = null;
        target.re_next = null;
        target.re_count_down = null;
        target.re_answer_sheet = null;
        target.cdv_down = null;
        target.tvIndex = null;
        target.tv_cishu = null;
        target.tv_own_score = null;
        target.tv_mac_score = null;
        target.reMac = null;
        target.reOwn = null;
        target.tvOwnName = null;
        target.tvMatchingName = null;
        target.tvMacing = null;
        target.reAswer = null;
        target.tv_have_time = null;
        target.imgOwnHead = null;
        target.imgMacHead = null;
        target.re3 = null;
        target.reContinue = null;
        target.reMeWin = null;
        target.reHeWin = null;
        target.re_recy = null;
        target.img_win_lose = null;
        target.recycler = null;
        target.img_energy = null;
        target.tv_many_qu = null;
        target.imgA = null;
        target.imgB = null;
        target.imgC = null;
        target.imgD = null;
        target.imgAM = null;
        target.imgBM = null;
        target.imgCM = null;
        target.imgDM = null;

        // Removing each listener also drops the listener's hold on the activity, which every
        // anonymous listener captured as target.
        optionATextViewView.setOnClickListener(null);
        optionATextViewView = null;
        optionBTextViewView.setOnClickListener(null);
        optionBTextViewView = null;
        optionCTextViewView.setOnClickListener(null);
        optionCTextViewView = null;
        optionDTextViewView.setOnClickListener(null);
        optionDTextViewView = null;
        // The optional view was recorded as null when the layout lacked it, so it is detached only
        // when present.
        if (view2131297103View != null) {
            view2131297103View.setOnClickListener(null);
            view2131297103View = null;
        }
        imgView.setOnClickListener(null);
        imgView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgCancelView.setOnClickListener(null);
        imgCancelView = null;
    }
}
