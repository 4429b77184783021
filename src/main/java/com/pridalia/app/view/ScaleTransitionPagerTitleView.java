/*
 * A pager tab title that scales itself between mMinScale and full size as pages change, on top of
 * the colour fade it inherits from its parent class.
 */
package com.pridalia.app.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    public float getMinScale() {
        return mMinScale;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);

        // With a minimum of 0.75, enterPercent 0 gives 0.75, 0.5 gives 0.875 and 1 gives full
        // size.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirrors onEnter, shrinking from 1.0 toward mMinScale as leavePercent goes from 0 to 1.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    /**
     * Affects only later onEnter/onLeave calls, since the current scale is not recomputed here.
     */
    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

}
