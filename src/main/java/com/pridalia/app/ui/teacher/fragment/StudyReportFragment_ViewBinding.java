/*
 * Binds StudyReportFragment's RecyclerView and loading overlay by id when constructed and nulls
 * both on unbind. A missing or mistyped view makes the lookup fail with the field's name in the
 * message.
 */
package com.pridalia.app.ui.teacher.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.LoadingLayout;

public class StudyReportFragment_ViewBinding implements Unbinder {
	private StudyReportFragment target;

	@UiThread
	public StudyReportFragment_ViewBinding(StudyReportFragment target, View source) {
		this.target = target;

		target.reportListView = Utils.findRequiredViewAsType(source, R.id.reportListView, "field 'reportListView'", RecyclerView.class);
		target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		StudyReportFragment target = this.target;
		// Because target is cleared just after this check, a second unbind always throws
		// IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.reportListView = null;
		target.loadingLayout = null;
	}
}
