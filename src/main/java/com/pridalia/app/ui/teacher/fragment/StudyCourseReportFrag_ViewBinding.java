/*
 * Binds the views of a StudyCourseReportFrag layout into the fragment's fields and later releases
 * them. The constructor looks up each view in the inflated root by id with Butter Knife's required
 * lookup, which fails with an exception naming the field if the id is absent or the view has
 * another type. unbind clears the stored target and nulls every bound field. The constructor must
 * run before the fragment reads these fields, and unbind may succeed only once per binding.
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
import com.pridalia.app.view.CustomExpandListView;

public class StudyCourseReportFrag_ViewBinding implements Unbinder {
	/**
	 * Fragment whose fields are filled; set to null by unbind, which is how a second unbind is
	 * detected.
	 */
	private StudyCourseReportFrag target;

	/**
	 * The source is the root view searched for each id; all 22 fields are assigned here, and any
	 * failed lookup aborts the binding partway through.
	 */
	@UiThread
	public StudyCourseReportFrag_ViewBinding(StudyCourseReportFrag target, View source) {
		this.target = target;

		target.totalProgram = Utils.findRequiredViewAsType(source, R.id.totalProgram, "field 'totalProgram'", TextView.class);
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
		// Checked as the app's CustomExpandListView rather than a platform list type, so the
		// layout must use that class for this id.
		target.reportListView = Utils.findRequiredViewAsType(source, R.id.reportListView, "field 'reportListView'", CustomExpandListView.class);
		target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
		target.resultTextView = Utils.findRequiredViewAsType(source, R.id.resultTextView, "field 'resultTextView'", TextView.class);
	}

	/**
	 * Copies the target into a local, then clears the field before nulling the views, so a
	 * repeated call throws instead of touching an already released fragment.
	 */
	@Override
	@CallSuper
	public void unbind() {
		StudyCourseReportFrag target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fragment's references lets these views be released while the fragment object
		// itself stays alive.
		target.totalProgram = null;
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
