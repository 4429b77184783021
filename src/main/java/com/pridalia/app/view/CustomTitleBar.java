/*
 * A title bar view that inflates its own layout into itself and keeps references to the back area,
 * the title, the more area, the more text and the more button. It offers setters so a screen can
 * change the texts, click handlers and visibility without touching the inner views.
 */
package com.pridalia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridalia.app.R;

/**
 * Title bar that inflates custom_title_bar into itself and lays its parts out in a row.
 */
public class CustomTitleBar extends LinearLayout{

	private LinearLayout backLinearLayout,moreLinearLayout;
	private TextView backTextView,titleTextView,moreTextView;
	private Button moreButton;
	
	public CustomTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as the root attaches the layout's children to this bar, so the
		// findViewById calls below search those children and must come after this line.
		LayoutInflater.from(context).inflate(R.layout.custom_title_bar, this);
		backLinearLayout = (LinearLayout) findViewById(R.id.backLinearLayout);
		moreLinearLayout = (LinearLayout) findViewById(R.id.moreLinearLayout);		
		backTextView = (TextView) findViewById(R.id.backTextView);
		titleTextView = (TextView) findViewById(R.id.titleTextView);
		moreTextView = (TextView) findViewById(R.id.moreTextView);
		moreButton = (Button) findViewById(R.id.moreButton);
	}
	
	public void setBackText(String text){
		backTextView.setText(text);
	}
	/**
	 * The int overloads take a string resource id, not a number to display.
	 */
	public void setBackText(int resId){
		backTextView.setText(resId);
	}
	public void setTitleText(String text){
		titleTextView.setText(text);
	}
	public void setTitleText(int resId){
		titleTextView.setText(resId);
	}
	public void setMoreText(String text){
		moreTextView.setText(text);
	}
	public void setMoreText(int resId){
		moreTextView.setText(resId);
	}
	//为backLinearLayout设置点击事件监听器
	public void setOnBackClickListener(OnClickListener backListener){
		// A null listener is ignored rather than clearing the current one, so once set, the back
		// click handler can only be replaced through this method, not removed.
		if(backListener!=null){
			backLinearLayout.setOnClickListener(backListener);		
		}
	}
	//为moreLinearLayout设置点击事件监听器
	public void setOnMoreClickListener(OnClickListener moreListener){
		if(moreListener!=null){
			moreLinearLayout.setOnClickListener(moreListener);
		}
	}
	
	/**
	 * @describe 设置moreTextView可见
	 * @param isVisiable true 可见；false gone
	 */
	public void setMoreTextVisibility(Boolean isVisiable){
		if(isVisiable){
			moreTextView.setVisibility(View.VISIBLE);
		}else{
			// GONE frees the space the text took in the row, unlike INVISIBLE.
			moreTextView.setVisibility(View.GONE);
		}
	}
	/**
	 * @describe 设置moreButton可见
	 * @param isVisiable true 可见；false gone
	 */
	public void setMoreButtonVisibility(Boolean isVisiable){
		if(isVisiable){
			moreButton.setVisibility(View.VISIBLE);
		}else{
			moreButton.setVisibility(View.GONE);
		}
	}

}
