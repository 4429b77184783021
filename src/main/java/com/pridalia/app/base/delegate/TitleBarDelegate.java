package com.pridalia.app.base.delegate;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.core.widget.NestedScrollView;

/**
 * The title-bar shell of BaseActivityWithTitle on the mid version's screens (IActivityImpl):
 * toolbar title and subtitle, back arrow, menu actions and the content area.
 */
public interface TitleBarDelegate {
    void setTitle(CharSequence title, CharSequence subtitle);

    /**
     * The resource-id form of setTitle.
     */
    void setTitleRes(int title, int subtitle);

    NestedScrollView getScrollView();

    void showTitleBar(boolean isShow);

    void setDisplayHomeAsUp(boolean isShowHomeAsUp);

    void setDisplayShowTitle(boolean isShowTitle);

    /**
     * Named apart from Activity.setContentView; this takes a layout id, and setContentView3 takes
     * a view.
     */
    void setContentView2(@LayoutRes int layoutResID);

    void setContentView3(View view);

    void setHomeAsUpIndicator(int resId);

    void showMenuItems(int menuType);
}
