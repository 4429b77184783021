/*
 * A frame view that overlays a progress bar, an info text and a retry text. It switches between
 * loading, failure and plain-info states by toggling their visibility, and dismiss hides the whole
 * overlay.
 */
package com.pridalia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pridalia.app.R;

public class LoadingLayout extends FrameLayout {

	private ProgressBar mProgressBar;
	private TextView retryTextView,infoTextView;
	
	public LoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.loading_layout, this);
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		infoTextView = (TextView) findViewById(R.id.infoTextView);
		retryTextView = (TextView) findViewById(R.id.retryTextView);
	}
	
	public void showLoadingPage(int info){
		// Only INVISIBLE is turned back to VISIBLE, matching what dismiss sets, so a layout set to
		// GONE elsewhere stays GONE.
		if(getVisibility()==View.INVISIBLE){//如果显示则不需要再次设置可视
			setVisibility(View.VISIBLE);
		}
		mProgressBar.setVisibility(View.VISIBLE);
		infoTextView.setVisibility(View.VISIBLE);
		retryTextView.setVisibility(View.INVISIBLE);
		// info is a string resource id passed to setText(int).
		infoTextView.setText(info);
	}
	
	public void showFailedPage(int failInfo,OnClickListener onClickListener){
		if(getVisibility()==View.INVISIBLE){//如果显示则不需要再次设置可视
			setVisibility(View.VISIBLE);
		}
		mProgressBar.setVisibility(View.INVISIBLE);
		infoTextView.setVisibility(View.VISIBLE);
		retryTextView.setVisibility(View.VISIBLE);
		infoTextView.setText(failInfo);
		// Each call replaces the retry listener, so the handler from the latest failure is the one
		// that runs.
		retryTextView.setOnClickListener(onClickListener);
		
	}
	
	public void showInfoPage(int info){
		if(getVisibility()==View.INVISIBLE){//如果显示则不需要再次设置可视
			setVisibility(View.VISIBLE);
		}
		mProgressBar.setVisibility(View.INVISIBLE);
		infoTextView.setVisibility(View.VISIBLE);
		retryTextView.setVisibility(View.INVISIBLE);
		infoTextView.setText(info);
	}
	
	public void dismiss(){
		if(getVisibility()==View.VISIBLE){//仅在显示时隐藏
			// INVISIBLE keeps the layout's space, so surrounding views do not shift when it hides.
			setVisibility(View.INVISIBLE);
		}
	}
}
