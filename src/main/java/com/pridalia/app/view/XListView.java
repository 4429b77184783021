package com.pridalia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The word book's list, which tells its listener when the user pulls to refresh or to load more.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Adds only the listener interface; the list itself works as a plain ListView.
	 */
	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
