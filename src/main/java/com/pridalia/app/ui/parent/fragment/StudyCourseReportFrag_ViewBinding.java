/*
 * Connects StudyCourseReportFrag's view fields to the views in its inflated layout and disconnects
 * them again. The constructor looks up each of the twenty-one ids under the given root view and
 * stores the cast view in the matching fragment field. unbind takes the target out of this object
 * first, then sets every one of those fields back to null.
 */
package com.pridalia.app.ui.parent.fragment;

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
   * Non-null from construction until unbind; it is cleared at the start of unbind so that a second
   * call can be detected.
   */
  private StudyCourseReportFrag target;

  @UiThread
  public StudyCourseReportFrag_ViewBinding(StudyCourseReportFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or if the view is not of the
    // requested class. The quoted field name is used in that error message.
    target.reportListView = Utils.findRequiredViewAsType(source, R.id.reportListView, "field 'reportListView'", CustomExpandListView.class);
    // The remaining lookups follow the same pattern for the TextView counters and, last, the
    // scroll container.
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
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local so the field can be cleared before the views are released.
    StudyCourseReportFrag target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected once the view hierarchy goes away,
    // even if the fragment object itself lives on.
    target.reportListView = null;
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
    target.nestedScroll = null;
  }
}
