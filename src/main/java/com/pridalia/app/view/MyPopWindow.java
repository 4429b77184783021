/*
 * A full-width bottom menu popup with start, delete and cancel buttons. Cancel closes it, the
 * other two buttons go to the caller's listener, and a tap above the menu panel also closes it.
 */
package com.pridalia.app.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.pridalia.app.R;

public class MyPopWindow extends PopupWindow{

	private View mMenuView;
	private Button btn_start,btn_delete,btn_cancel;
	public MyPopWindow(Activity context,android.view.View.OnClickListener itemOnClick) {
		LayoutInflater inflater=(LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popup_item, null);
		btn_start = (Button) mMenuView.findViewById(R.id.btn_startlearn);
		btn_delete = (Button) mMenuView.findViewById(R.id.btn_deletebook);
		btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		//取消按钮
		btn_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		//设置按钮监听
		btn_start.setOnClickListener(itemOnClick);
		// The popup does not close itself after start or delete, so the shared listener must call
		// dismiss if needed, and it can tell the two buttons apart by view id.
		btn_delete.setOnClickListener(itemOnClick);
		//设置弹出窗体的View  
        this.setContentView(mMenuView);  
        //设置弹出窗体的宽  
        this.setWidth(LayoutParams.MATCH_PARENT);  
        //设置弹出窗体的高  
        this.setHeight(LayoutParams.WRAP_CONTENT);  
        //设置弹出窗体可点击  
        this.setFocusable(true);  
        //设置窗口显示和消失动画
        this.setAnimationStyle(R.style.DialogStyle);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框  
        mMenuView.setOnTouchListener(new OnTouchListener() {  
              
            public boolean onTouch(View v, MotionEvent event) {  
                  
                // getTop gives pop_layout's top edge relative to mMenuView, the same frame as
                // event.getY, so a smaller y means the finger lifted above the panel; for example,
                // a top of 400 and a y of 150 dismiss the popup.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();  
                int y=(int) event.getY();  
                if(event.getAction()==MotionEvent.ACTION_UP){  
                    if(y<height){  
                        dismiss();  
                    }  
                }                 
                return true;  
            }  
        });
	}

}
