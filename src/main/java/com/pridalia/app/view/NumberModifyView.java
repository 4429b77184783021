/*
 * Stepper control with a minus button, a number and a plus button that move num by spanNum between
 * minNum and maxNum. Start values and the four button images come from XML attributes or from
 * setParams and setButtonBackground. initParams redraws the number and picks each button's normal
 * or disabled image from the current value. Every click on either button reports the current
 * number to the registered listener, even when the value did not change.
 */
package com.pridalia.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridalia.app.R;

/**
 * 数字增减控件
 */
public class NumberModifyView extends LinearLayout implements View.OnClickListener {
    private Button subButton;
    private Button addButton;
    private TextView numTextView;
    private int spanNum;
    private int minNum;
    private int maxNum;
    private int num;
    private int add_normal;
    private int add_disable;
    private int sub_normal;
    private int sub_disable;
    private OnNumberChangeListener mListener;

    public NumberModifyView(Context context) {
        this(context, null);
    }

    public NumberModifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.number_modify_layout, this);
        subButton = (Button) findViewById(R.id.subButton);
        addButton = (Button) findViewById(R.id.addButton);
        numTextView = (TextView) findViewById(R.id.numTextView);
        subButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.NumberModifyView);
        // Attribute indices: 0 and 1 are the plus images, 2 the start value, 3 the step, 4 the
        // max, 5 the min, and 6 and 7 the minus images. Defaults give step 1, value 0 and range 0
        // to 5.
        spanNum = arr.getInt(3,1);
        num = arr.getInt(2, 0);
        maxNum = arr.getInt(4, 5);
        minNum = arr.getInt(5, 0);
        add_normal = arr.getInt(0, R.mipmap.word_play_repeat_add);
        add_disable = arr.getInt(1, R.mipmap.word_play_add_disable);
        sub_normal = arr.getInt(6, R.mipmap.word_play_repeat_sub);
        sub_disable = arr.getInt(7, R.mipmap.word_play_sub_disable);
        initParams();
        arr.recycle();
    }

    private void initParams() {
        // The value is shown as given and not clamped, so setParams(7, 1, 0, 5) shows 7 with plus
        // disabled and minus enabled.
        numTextView.setText(String.valueOf(num));
        setSubButtonAvailable(num > minNum);
        setAddButtonAvailable(num < maxNum);
    }

    private void setSubButtonAvailable(boolean isAvailable) {
        if (isAvailable) {
            subButton.setBackgroundResource(sub_normal);
        } else {
            subButton.setBackgroundResource(sub_disable);
        }
    }

    private void setAddButtonAvailable(boolean isAvailable) {
        if (isAvailable) {
            addButton.setBackgroundResource(add_normal);
        } else {
            addButton.setBackgroundResource(add_disable);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addButton:
                if (num < maxNum) {
                    // A step stops at the limit; with span 2, min 0, max 5 the value goes 0, 2, 4, 5.
                    num = Math.min(num + spanNum, maxNum);
                    numTextView.setText(String.valueOf(num));
                    if (num == maxNum) {
                        setAddButtonAvailable(false);
                    }
                }
                // After a plus click the minus image turns normal when the value is at or above
                // the minimum.
                if (num >= minNum) {
                    setSubButtonAvailable(true);
                }
                break;
            case R.id.subButton:
                if (num > minNum) {
                    // Stepping down stops at the minimum: with span 2, min 0 and value 5 it goes
                    // 3, 1, 0, and then minus shows disabled.
                    num = Math.max(num - spanNum, minNum);
                    numTextView.setText(String.valueOf(num));
                    if (num == minNum) {
                        setSubButtonAvailable(false);
                    }
                }
                if (num <= maxNum) {
                    setAddButtonAvailable(true);
                }
                break;
        }
        if (mListener!=null){
            // Fires for every click on either button, even at a limit where num is unchanged, and
            // passes the number TextView rather than this control.
            mListener.onNumberChange(numTextView, num);//回调
        }
    }

    public void setParams(int current, int span, int min, int max) {
        this.num = current;
        this.spanNum = span;
        this.minNum = min;
        this.maxNum = max;
        initParams();
    }

    public void setButtonBackground(int add_normal, int add_disable, int sub_normal, int sub_disable) {
        this.add_normal = add_normal;
        this.add_disable = add_disable;
        this.sub_normal = sub_normal;
        this.sub_disable = sub_disable;
        // Reapplies the images at once for the current value.
        initParams();
    }

    public void setOnNumberChangeListener(OnNumberChangeListener mListener) {
        this.mListener = mListener;
    }

    public interface OnNumberChangeListener {
        public void onNumberChange(View view, int num);
    }
}
