/*
 * Connects LockPagerFrag to its inflated layout. The constructor looks up the five text views by
 * id and stores them in the fragment's fields, and routes clicks on the two play buttons to the
 * fragment's onClick through debouncing listeners. unbind reverses this, clearing the fields and
 * detaching the listeners. It can run once per binding, because a second call finds target already
 * cleared and throws.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class LockPagerFrag_ViewBinding implements Unbinder {
    private LockPagerFrag target;

    private View viewPlayWord;
    private View viewPlaySentence;

    @UiThread
    public LockPagerFrag_ViewBinding(final LockPagerFrag target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception if the id is absent or the view is of another type,
        // and the quoted text names the field in that error.
        target.word = Utils.findRequiredViewAsType(source, R.id.word, "field 'word'", AppCompatTextView.class);
        target.syllable = Utils.findRequiredViewAsType(source, R.id.syllable, "field 'syllable'", AppCompatTextView.class);
        target.meaning = Utils.findRequiredViewAsType(source, R.id.meaning, "field 'meaning'", AppCompatTextView.class);
        target.sentence = Utils.findRequiredViewAsType(source, R.id.sentence, "field 'sentence'", AppCompatTextView.class);
        target.sentenceMeaning = Utils.findRequiredViewAsType(source, R.id.sentenceMeaning, "field 'sentenceMeaning'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.playWord, "method 'onClick'");
        // The button is kept so unbind can detach its listener later.
        viewPlayWord = view;
        // DebouncingOnClickListener filters out repeated rapid clicks before calling doClick, so a
        // quick double tap does not start the audio twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.playSentence, "method 'onClick'");
        viewPlaySentence = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LockPagerFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later call to unbind hits the exception
        // above.
        this.target = null;

        target.word = null;
        target.syllable = null;
        target.meaning = null;
        target.sentence = null;
        target.sentenceMeaning = null;

        // Removing the listeners drops the anonymous classes that hold the fragment, so the views
        // no longer reference it.
        viewPlayWord.setOnClickListener(null);
        viewPlayWord = null;
        viewPlaySentence.setOnClickListener(null);
        viewPlaySentence = null;
    }
}
