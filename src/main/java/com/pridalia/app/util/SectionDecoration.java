/*
 * Draws group headers for a RecyclerView whose items are grouped by a SectionCallback.
 * getItemOffsets reserves headerHeight above the first item of each group and dividerHeight below
 * every item; onDraw paints a header into that reserved gap; onDrawOver paints a sticky header for
 * the first visible item of each group, pinned to the top and pushed up by the group's last item
 * as it scrolls away. Adjacent positions with different group ids mark where a new group starts.
 */
package com.pridalia.app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;

import com.pridalia.app.R;

public class SectionDecoration extends RecyclerView.ItemDecoration {

    private TextPaint textPaint;
    private Paint backgroundPaint;
    private int headerHeight;
    private int contentPadding;
    private int dividerHeight;
    /**
     * Supplies group id and name by adapter position; it is queried for visible positions and for
     * position plus or minus one.
     */
    private SectionCallback callback;

    public SectionDecoration(Context context, SectionCallback sectionCallback) {
        Resources res = context.getResources();
        this.callback = sectionCallback;
        backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimaryPressed));  //设置背景颜色
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.dp2px(context, 20)); //设置文字大小
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.WHITE);
        // Sizes come from dimension resources in pixels; headerHeight must exceed contentPadding
        // for the header box to have positive height.
        headerHeight = res.getDimensionPixelSize(R.dimen.section_top);
        contentPadding = res.getDimensionPixelSize(R.dimen.content_padding);
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.section_divider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Example with group ids 1, 1, 2: positions 0 and 2 get a top offset of headerHeight,
        // position 1 gets 0, and each gets dividerHeight below.
        if (position == 0 || isSectionStart(position))
            outRect.top = headerHeight;
        else
            outRect.top = 0;
        outRect.bottom = dividerHeight;
    }

    /**
     * 判断是否到达新的条目
     *
     * @param position 定位点
     */
    private boolean isSectionStart(int position) {
        // The position 0 check comes first so getGroupId is never called with -1.
        return position == 0 || callback.getGroupId(position - 1) != callback.getGroupId(position);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int paddingLeft = parent.getPaddingLeft();    // the left margin
        final int paddingRight = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = parent.getChildAt(index);
            int position = parent.getChildAdapterPosition(child);
            String label = callback.getGroupName(position);
            if (position == 0) {
                // The box spans from headerHeight above the child's top to contentPadding above
                // it, and the label's baseline sits on the child's top edge.
                c.drawRect(paddingLeft, child.getTop() - headerHeight, paddingRight, child.getTop() - contentPadding, backgroundPaint);
                c.drawText(label, paddingLeft, child.getTop(), textPaint);
            } else {
                if (isSectionStart(position)) {
                    c.drawRect(paddingLeft, child.getTop() - headerHeight, paddingRight, child.getTop() - contentPadding, backgroundPaint);
                    c.drawText(label, paddingLeft, child.getTop(), textPaint);
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int itemCount = state.getItemCount();
        int childCount = parent.getChildCount();
        int paddingLeft = parent.getPaddingLeft();
        int paddingRight = parent.getWidth() - parent.getPaddingRight();

        // groupId starts at -1 so the first visible child is compared against no group; preGroupId
        // holds the previous visible child's id, so only the first visible child of each run
        // draws.
        int preGroupId, groupId = -1;
        String label;

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);

            preGroupId = groupId;
            groupId = callback.getGroupId(position);

            // Negative group ids never get a sticky header, and later children of the same group
            // are skipped.
            if (groupId < 0 || groupId == preGroupId)
                continue;

            label = callback.getGroupName(position);

            int viewBottom = view.getBottom();

            // textY is the header's bottom edge; example with headerHeight 60: a top at -30 gives
            // 60, pinning the header, while a top at 150 gives 150.
            float textY = Math.max(headerHeight, view.getTop());

            if (position + 1 < itemCount) {    //下一个和当前不一样移动当前
                int nextGroupId = callback.getGroupId(position + 1);
                // Example with headerHeight 60: if the group's last visible item has its bottom at
                // 40, textY becomes 40, so the box spans -20 to 40 and slides off as the next
                // group arrives.
                if (nextGroupId != groupId && viewBottom < textY) {     //组内最后一个view进入了header
                    textY = viewBottom;
                }
            }
            // sticky header background
            c.drawRect(paddingLeft, textY - headerHeight, paddingRight, textY, backgroundPaint);
            // sticky header text
            c.drawText(label, paddingLeft + contentPadding * 2, textY - contentPadding, textPaint);
        }
    }

    /**
     * Implemented by the list's owner; the same position must yield the same id in every call
     * while drawing.
     */
    public interface SectionCallback {
        int getGroupId(int position);

        String getGroupName(int position);
    }
}
