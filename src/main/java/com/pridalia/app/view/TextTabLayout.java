/*
 * Arranges its children left to right in rows that wrap when the next child would pass the right
 * edge, with a horizontal gap and a row gap read from attributes. onMeasure replays the wrapping
 * to count rows and derive the height, and onLayout then places each child using the same gaps.
 * Both passes space rows by a single child height, so rows line up only when the children share
 * one height.
 */
package com.pridalia.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.pridalia.app.R;

import java.util.ArrayList;
import java.util.List;

public class TextTabLayout extends ViewGroup {
    private static final String TAG = "LineBreakLayout";

    private int LEFT_RIGHT_SPACE;//左右标签间隔
    private int ROW_SPACE;//每行间隔
    private List<String> lables;
    private List<String> lableSelected=new ArrayList<>();


    public TextTabLayout(Context context) {
        this(context, null);
    }

    public TextTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the horizontal gap and the row gap from the first and second entries of the
        // TextTabLayout styleable, each defaulting to 10 pixels.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TextTabLayout);
        LEFT_RIGHT_SPACE = attributes.getDimensionPixelSize(0, 10);
        ROW_SPACE = attributes.getDimensionPixelSize(1, 10);
        attributes.recycle();

    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {


            final  int count = getChildCount();
            int left = 0;
            int top = 0;
            int rowNum = 0;//行数
            int right, bottom = 0;

            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();

                right = left + w;
                // Rows sit at a fixed pitch of h + ROW_SPACE; with h = 40 and ROW_SPACE = 10, row
                // 1 spans top 50 to bottom 90.
                bottom = h + rowNum * (h + ROW_SPACE);

                // r and l are in parent coordinates while left starts at 0, so the test uses the
                // layout's own width r - l.
                if (right > r - l - LEFT_RIGHT_SPACE) {//换行
                     rowNum++;
                     bottom = h + rowNum * (h + ROW_SPACE);
                     right = w;
                }
                // After a wrap right equals w, so left resets to 0; otherwise left is unchanged
                // and the child keeps its running position.
                left = right - w;
                top = bottom - h;
                Log.d(TAG, "left = " + left + " top = " + top + " right = " + right + " botom = " + bottom);
                child.layout(left, top, right, bottom);
                left += w + LEFT_RIGHT_SPACE;
            }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            measureChildren(widthMeasureSpec, heightMeasureSpec);
            int sizeHeight = MeasureSpec.getMode(heightMeasureSpec);
            int h=MeasureSpec.getSize(heightMeasureSpec);
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int width = w;
            int height = h;

            // With an exact height the given size is used as is; otherwise the height is computed
            // from the rows the children need.
            if (sizeHeight != MeasureSpec.EXACTLY ) {
                //获取孩子数量
                int childCount = getChildCount();
                if(childCount<=0){
                    setMeasuredDimension(width,0);
                    return;
                }
                int rowNum = 1;// 当前是第几行
                int remainWidth = w;// 当前行剩余宽度
                // Simulates the wrapping: with w = 300, a gap of 10 and three children 100 wide,
                // the remaining width goes 300, 190, 80, and the third child starts row 2 with 190
                // left.
                for (int index = 0; index < childCount; index++) {
                    View child = getChildAt(index);
                    int childWidth = child.getMeasuredWidth();
                    Log.v(TAG,"标签宽度:"+childWidth+" 行数："+rowNum+"  剩余宽度："+remainWidth);
                    if(remainWidth>=childWidth){
                        remainWidth=remainWidth-childWidth;
                    }else{
                        rowNum++;
                        remainWidth=w-childWidth;
                    }
                    remainWidth-=LEFT_RIGHT_SPACE;
                }
                int childHeight=getChildAt(0).getMeasuredHeight();
                // Rows times the first child's height plus the gaps between rows; two rows of 40
                // with ROW_SPACE 10 give 90.
                height=rowNum*childHeight+(rowNum-1)*ROW_SPACE;
                width = w;
                Log.v(TAG,"总高度:"+height+" 行数："+rowNum+"  标签高度："+childHeight);

            }
            setMeasuredDimension(width, height);



    }



}
