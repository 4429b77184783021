/*
 * An EditText that, on every touch event, asks its third ancestor not to intercept touches, so an
 * enclosing scrolling container does not take the gesture away from the text field.
 */
package com.pridalia.app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    //获得edittext中的text内容是否超出edittext本身，并且能被滚动
    private boolean editScroll(EditText view) {
        int scrollY = view.getScrollY();
        // Content height minus the padded visible area, which is how far the text extends beyond
        // what is shown; 0 means it fits exactly.
        int height = view.getLayout().getHeight() - (
                view.getHeight() - view.getCompoundPaddingTop() - view.getCompoundPaddingBottom());

        if (height == 0) {
            return false;
        }
        //获取是否向上或者是向下滚动
        if (scrollY > 0 || scrollY < height - 1) {
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // This needs at least three ancestors; with fewer, a getParent call returns null and the
        // chain throws.
        getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

}
