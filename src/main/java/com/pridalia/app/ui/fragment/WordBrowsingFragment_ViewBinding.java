/*
 * Connects WordBrowsingFragment's Butterknife fields and click handler to its layout. The
 * constructor looks up each required view by id and stores it in the matching field on the target.
 * It also routes clicks on the collect image, the play image and the view id to onViewClicked
 * through debouncing listeners. unbind undoes this once, nulling the fields and detaching the
 * listeners so the fragment no longer holds the views.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class WordBrowsingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null value to detect a second call.
   */
  private WordBrowsingFragment target;

  /**
   * Kept only so that unbind can detach this view's click listener; the other two clickable views
   * are kept for the same reason.
   */
  private View imgCollectView;

  private View imgPlayView;

  private View viewClickView;

  @UiThread
  public WordBrowsingFragment_ViewBinding(final WordBrowsingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvPhoneticSymbol = Utils.findRequiredViewAsType(source, R.id.tv_phonetic_symbol, "field 'tvPhoneticSymbol'", TextView.class);
    target.tvSingleWordParaphrase = Utils.findRequiredViewAsType(source, R.id.tv_single_word_paraphrase, "field 'tvSingleWordParaphrase'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onViewClicked'");
    target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    imgCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSingleSentenParaphrase = Utils.findRequiredViewAsType(source, R.id.tv_single_senten_paraphrase, "field 'tvSingleSentenParaphrase'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.imgPlaySen = Utils.findRequiredViewAsType(source, R.id.img_play_sen, "field 'imgPlaySen'", ImageView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tvSingleSentenShape = Utils.findRequiredViewAsType(source, R.id.tv_single_senten_shape, "field 'tvSingleSentenShape'", TextView.class);
    // img_play has no field in the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.img_play, "method 'onViewClicked'");
    imgPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view, "method 'onViewClicked'");
    viewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WordBrowsingFragment target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.tvPhoneticSymbol = null;
    target.tvSingleWordParaphrase = null;
    target.tvCollect = null;
    target.imgCollect = null;
    target.tvSingleSentenParaphrase = null;
    target.tv3 = null;
    target.imgPlaySen = null;
    target.tv4 = null;
    target.tvSingleSentenShape = null;

    imgCollectView.setOnClickListener(null);
    imgCollectView = null;
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
    viewClickView.setOnClickListener(null);
    viewClickView = null;
  }
}
