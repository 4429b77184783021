/*
 * Wires a StudentStudyTraceFrag's view fields to views found by id under a given root view, and
 * clears those fields again on unbind. The constructor looks up each id in source and writes the
 * result straight into the fragment's field, while unbind nulls the same fields and the stored
 * target. Construction must come before the fragment reads these fields, and unbind may run only
 * once per binding instance.
 */
package com.pridalia.app.ui.teacher.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.CustomListView;

public class StudentStudyTraceFrag_ViewBinding implements Unbinder {
    /**
     * Holds the fragment being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private StudentStudyTraceFrag target;

    /**
     * Expects source to be the root of a layout that contains every id listed below, and runs on
     * the UI thread.
     */
    @UiThread
    public StudentStudyTraceFrag_ViewBinding(StudentStudyTraceFrag target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife's Utils throws IllegalStateException if the id is
        // absent under source or the view is not of the given class, and the quoted field name
        // goes into that error message. One missing id in the layout therefore aborts the whole
        // binding.
        target.totalValidTime = Utils.findRequiredViewAsType(source, R.id.totalValidTime, "field 'totalValidTime'", TextView.class);
        target.studyEffect = Utils.findRequiredViewAsType(source, R.id.studyEffect, "field 'studyEffect'", TextView.class);
        target.totalLearn = Utils.findRequiredViewAsType(source, R.id.totalLearn, "field 'totalLearn'", TextView.class);
        target.totalWord = Utils.findRequiredViewAsType(source, R.id.totalWord, "field 'totalWord'", TextView.class);
        target.learnCount = Utils.findRequiredViewAsType(source, R.id.learnCount, "field 'learnCount'", TextView.class);
        target.listenCount = Utils.findRequiredViewAsType(source, R.id.listenCount, "field 'listenCount'", TextView.class);
        target.writeCount = Utils.findRequiredViewAsType(source, R.id.writeCount, "field 'writeCount'", TextView.class);
        target.totalSentence = Utils.findRequiredViewAsType(source, R.id.totalSentence, "field 'totalSentence'", TextView.class);
        target.sentenceLearn = Utils.findRequiredViewAsType(source, R.id.sentenceLearn, "field 'sentenceLearn'", TextView.class);
        target.sentenceTranslate = Utils.findRequiredViewAsType(source, R.id.sentenceTranslate, "field 'sentenceTranslate'", TextView.class);
        target.sentenceWrite = Utils.findRequiredViewAsType(source, R.id.sentenceWrite, "field 'sentenceWrite'", TextView.class);
        target.totalReviewed = Utils.findRequiredViewAsType(source, R.id.totalReviewed, "field 'totalReviewed'", TextView.class);
        target.wordReview = Utils.findRequiredViewAsType(source, R.id.wordReview, "field 'wordReview'", TextView.class);
        target.reviewLearn = Utils.findRequiredViewAsType(source, R.id.reviewLearn, "field 'reviewLearn'", TextView.class);
        target.reviewListen = Utils.findRequiredViewAsType(source, R.id.reviewListen, "field 'reviewListen'", TextView.class);
        target.reviewWrite = Utils.findRequiredViewAsType(source, R.id.reviewWrite, "field 'reviewWrite'", TextView.class);
        target.sentenceReview = Utils.findRequiredViewAsType(source, R.id.sentenceReview, "field 'sentenceReview'", TextView.class);
        target.reviewSentenceLearn = Utils.findRequiredViewAsType(source, R.id.reviewSentenceLearn, "field 'reviewSentenceLearn'", TextView.class);
        target.reviewSentenceTranslate = Utils.findRequiredViewAsType(source, R.id.reviewSentenceTranslate, "field 'reviewSentenceTranslate'", TextView.class);
        target.reviewSentenceWrite = Utils.findRequiredViewAsType(source, R.id.reviewSentenceWrite, "field 'reviewSentenceWrite'", TextView.class);
        // reportListView and nestedScroll are looked up as their own view classes, while every
        // other field here is a TextView.
        target.reportListView = Utils.findRequiredViewAsType(source, R.id.reportListView, "field 'reportListView'", CustomListView.class);
        target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
        target.resultTextView = Utils.findRequiredViewAsType(source, R.id.resultTextView, "field 'resultTextView'", TextView.class);
    }

    /**
     * Drops the fragment's view references so the views can be collected once the fragment's view
     * is gone; because of CallSuper, any subclass that overrides this must call it.
     */
    @Override
    @CallSuper
    public void unbind() {
        StudentStudyTraceFrag target = this.target;
        // A second call finds target already null and throws, so each binding instance must be
        // unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding itself stops referring to the fragment, even though the
        // local copy still nulls the fields below.
        this.target = null;

        // Nulls the same fields the constructor set, one for one; adding a bound field needs a
        // matching line here as well.
        target.totalValidTime = null;
        target.studyEffect = null;
        target.totalLearn = null;
        target.totalWord = null;
        target.learnCount = null;
        target.listenCount = null;
        target.writeCount = null;
        target.totalSentence = null;
        target.sentenceLearn = null;
        target.sentenceTranslate = null;
        target.sentenceWrite = null;
        target.totalReviewed = null;
        target.wordReview = null;
        target.reviewLearn = null;
        target.reviewListen = null;
        target.reviewWrite = null;
        target.sentenceReview = null;
        target.reviewSentenceLearn = null;
        target.reviewSentenceTranslate = null;
        target.reviewSentenceWrite = null;
        target.reportListView = null;
        target.nestedScroll = null;
        target.resultTextView = null;
    }
}
