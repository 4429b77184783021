/*
 * A share popup with two share options and a cancel button that spans the full width, is as high
 * as its content, and has a set background and its own animation. Every button goes to the
 * caller's listener, and a tap above the panel closes the popup.
 */
package com.pridalia.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pridalia.app.R;

public class SelectPicPopupWindow  extends PopupWindow{

	private View mMenuView;
	
	private LinearLayout wx_goodFriend_click_layout,wx_friendQuan_click_layout;
	private Button cancelBtn;
	
	@SuppressLint("InflateParams")
	public SelectPicPopupWindow(Context context,OnClickListener itemsOnClick){
		
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.layout_dialog_popup, null);
		
		//初始化控件
		wx_goodFriend_click_layout = (LinearLayout) mMenuView.findViewById(R.id.wx_goodFriend_click_layout);//微信好友
		wx_friendQuan_click_layout = (LinearLayout) mMenuView.findViewById(R.id.wx_friendQuan_click_layout);//朋友圈
		cancelBtn = (Button) mMenuView.findViewById(R.id.cancelBtn);
		//添加点击事件
		wx_goodFriend_click_layout.setOnClickListener(itemsOnClick);
		wx_friendQuan_click_layout.setOnClickListener(itemsOnClick);
		// Cancel is routed to the caller's listener too, not to dismiss, so the caller must close
		// the popup for it.
		cancelBtn.setOnClickListener(itemsOnClick);
		
		//设置SelectPicPopupWindow的View  
        this.setContentView(mMenuView);  
        //设置SelectPicPopupWindow弹出窗体的宽  
        this.setWidth(LayoutParams.MATCH_PARENT);  
        //设置SelectPicPopupWindow弹出窗体的高  
        this.setHeight(LayoutParams.WRAP_CONTENT);  
        //设置SelectPicPopupWindow弹出窗体可点击  
        this.setFocusable(true);  
        //设置SelectPicPopupWindow弹出窗体动画效果  
        this.setAnimationStyle(R.style.PopupAnimation_share);              
        //实例化一个ColorDrawable颜色为半透明  
        ColorDrawable dw = new ColorDrawable(0x80000000);  
        //设置SelectPicPopupWindow弹出窗体的背景  
        this.setBackgroundDrawable(dw);  
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框  
        mMenuView.setOnTouchListener(new OnTouchListener() {  
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) { 
              
                // The panel's top edge, measured in mMenuView's coordinates like event.getY,
                // divides the popup into the area above the panel and the panel itself.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();  
                int y=(int) event.getY();  
                if(event.getAction()==MotionEvent.ACTION_UP){  
                    // Only the release of a touch is checked, so a press that starts above the
                    // panel and ends on it keeps the popup open.
                    if(y<height){  
                        dismiss();  
                    }  
                }                 
                // Returning true consumes every touch on the root view, so this listener receives
                // the whole gesture even where no child handles it.
                return true;  
            }  
        });  
		
	}
	
}
