/*
 * Builds the title-bar frame for activities of type BaseActivityWithTitle. The constructor
 * installs one of two base layouts through the activity's AppCompat delegate, makes that layout's
 * Toolbar the support action bar and sends navigation and menu clicks back to the activity. Titles
 * go into the layout's own title and subtitle TextViews, and showing those turns off the action
 * bar's built-in title, so only one of the two is visible. Screen content is inflated or passed in
 * and added to the base_content container. Menu items are revealed by a type code, and their
 * clicks are reported to the activity as a second set of codes.
 */
package com.pridalia.app.base.impl;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.LayoutRes;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.delegate.TitleBarDelegate;

public class IActivityImpl implements Toolbar.OnMenuItemClickListener, TitleBarDelegate {

    private View mContentView;
    private NestedScrollView mScrollView;
    private int mLayoutRes;
    private Toolbar mToolbar;
    private BaseActivityWithTitle mActivity;
    private CharSequence mTitle, mSubtitle;
    private boolean mShowHomeAsUp = false;

    public IActivityImpl(Activity activity) {
        // The cast needs a BaseActivityWithTitle, and isScrollContent is read only once here, so
        // the choice of base layout is fixed for this instance.
        mActivity = (BaseActivityWithTitle) activity;

        // Only the scrolling layout holds base_scrollView, so getScrollView returns null with the
        // plain layout.
        if (mActivity.isScrollContent()) {
            mActivity.getDelegate().setContentView(R.layout.activity_scroll_base);
            mScrollView = (NestedScrollView) mActivity.findViewById(R.id.base_scrollView);
        } else {
            mActivity.getDelegate().setContentView(R.layout.activity_base);
        }

        // The lookup must come after setContentView, and both base layouts must contain
        // R.id.toolbar.
        mToolbar = (Toolbar) mActivity.findViewById(R.id.toolbar);

        mActivity.setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onNavigationClick();
            }
        });
        mToolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public void setTitle(CharSequence title, CharSequence subtitle) {
        TextView contentTitle;
        TextView subTitle;
        mTitle = title;
        mSubtitle = subtitle;
        contentTitle = (TextView) mActivity.findViewById(R.id.title);
        subTitle = (TextView) mActivity.findViewById(R.id.subtitle);
        // Null or empty text hides the matching TextView. For example, setTitle("", null) hides
        // both lines, yet showTitleBar(true) still makes the title layout visible.
        if (TextUtils.isEmpty(title)) {
            contentTitle.setVisibility(View.GONE);
        } else {
            contentTitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(subtitle)) {
            subTitle.setVisibility(View.GONE);
        } else {
            subTitle.setVisibility(View.VISIBLE);
        }
        contentTitle.setText(title);
        subTitle.setText(subtitle);
        showTitleBar(true);
    }

    @Override
    public void setTitleRes(int title, int subtitle) {
        // Zero means no resource, which becomes null text and hides that line; for example,
        // setTitleRes(someRes, 0) shows only the title.
        if (title != 0) {
            mTitle = mActivity.getResources().getString(title);
        } else {
            mTitle = null;
        }

        if (subtitle != 0) {
            mSubtitle = mActivity.getResources().getString(subtitle);
        } else {
            mSubtitle = null;
        }
        setTitle(mTitle, mSubtitle);
    }

    @Override
    public NestedScrollView getScrollView() {
        return mScrollView;
    }

    @Override
    public void showTitleBar(boolean isShow) {
        TextView contentTitle = (TextView) mActivity.findViewById(R.id.title);
        TextView subTitle = (TextView) mActivity.findViewById(R.id.subtitle);
        View toolBarLayout = mActivity.findViewById(R.id.layout_title_toolbar);
        if (isShow) {
            toolBarLayout.setVisibility(View.VISIBLE);
            // When no title has been set, the Toolbar's own title fills the title TextView.
            if (mTitle == null)
                contentTitle.setText(mToolbar.getTitle());

            if (!TextUtils.isEmpty(mSubtitle))
                subTitle.setText(mSubtitle);

            // Without the up arrow, the title layout gets full width and a 10 pixel left margin.
            // With the arrow it keeps its existing params, so setDisplayHomeAsUp has to be called
            // before this for the arrow case to apply.
            if (!mShowHomeAsUp) {
                Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                        Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 0, 0, 0);
                toolBarLayout.setLayoutParams(params);

            }
            // Passing false turns off the action bar's own title without calling back into
            // showTitleBar, so the two methods do not loop.
            setDisplayShowTitle(false);
        } else {
            toolBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDisplayHomeAsUp(boolean isShowHomeAsUp) {
        ActionBar actionBar = mActivity.getSupportActionBar();
        // Stored even when there is no action bar, because showTitleBar reads it to choose the
        // layout params.
        mShowHomeAsUp = isShowHomeAsUp;
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(isShowHomeAsUp);
    }

    @Override
    public void setDisplayShowTitle(boolean isShowTitle) {
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(isShowTitle);
            // Showing the built-in title hides the custom title layout, the reverse of what
            // showTitleBar(true) does.
            if (isShowTitle)
                showTitleBar(false);
        }
    }

    @Override
    public void setContentView2(@LayoutRes int layoutResID) {
        mLayoutRes = layoutResID;
        LayoutInflater inflater =
                (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's own layout attributes are not applied;
        // setContentView3 gives the view match-parent size instead.
        mContentView = inflater.inflate(mLayoutRes, null);
        setContentView3(mContentView);
    }

    @Override
    public void setContentView3(View view) {
        mContentView = view;
        RelativeLayout contentView = (RelativeLayout) mActivity.findViewById(R.id.base_content);
        // If the current base layout has no base_content, the view is kept in mContentView but
        // never shown.
        if (contentView != null) {
            contentView.addView(mContentView,
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void setHomeAsUpIndicator(int resId) {
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(resId);
            // Setting a custom indicator also turns the up arrow on and records that for
            // showTitleBar.
            setDisplayHomeAsUp(true);
        }
    }

    @Override
    public void showMenuItems(int menuType) {
        Menu menu = mToolbar.getMenu();
        MenuItem itemWord, itemSentence, showAllItem, showErrorItem;

        // Codes 0, 1, 2, 5, 6, 7 and 8 reveal items, and any other code changes nothing. Items are
        // only ever made visible here, and each one looked up must already be in the toolbar's
        // menu.
        switch (menuType) {
            case 0:
                menu.findItem(R.id.action_alter).setVisible(true);
                break;
            case 1:
                menu.findItem(R.id.action_send).setVisible(true);
                break;
            case 2:
                menu.findItem(R.id.action_sendMsg).setVisible(true);
                break;
            case 5:
                itemSentence = menu.findItem(R.id.action_sentence_book);
                itemWord = menu.findItem(R.id.action_word_book);
                itemWord.setVisible(true);
                itemSentence.setVisible(true);
                break;

            case 6:
                menu.findItem(R.id.action_share).setVisible(true);
                break;
            case 7:
                menu.findItem(R.id.action_submit).setVisible(true);
                break;
            case 8:
                showAllItem = menu.findItem(R.id.action_show_all);
                showErrorItem = menu.findItem(R.id.action_show_error);
                showAllItem.setVisible(true);
                showErrorItem.setVisible(true);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Click codes differ from the showMenuItems codes: the items shown by 5 report 4 and 3,
        // and those shown by 8 report 9 and 10. The first four branches return true to mark the
        // click handled; the rest fall through to false.
        if (item.getItemId() == R.id.action_sentence_book) {
            mActivity.onToolbarMenuClick(4);
            return true;
        } else if (item.getItemId() == R.id.action_word_book) {
            mActivity.onToolbarMenuClick(3);
            return true;
        } else if (item.getItemId() == R.id.action_sendMsg) {
            mActivity.onToolbarMenuClick(2);
            return true;
        } else if (item.getItemId() == R.id.action_send) {
            mActivity.onToolbarMenuClick(1);
            return true;
        } else if (item.getItemId() == R.id.action_alter) {
            mActivity.onToolbarMenuClick(0);
        } else if (item.getItemId() == R.id.action_share) {
            mActivity.onToolbarMenuClick(6);
        } else if (item.getItemId() == R.id.action_submit) {
            mActivity.onToolbarMenuClick(7);
        } else if (item.getItemId() == R.id.action_show_all) {
            mActivity.onToolbarMenuClick(9);
        } else if (item.getItemId() == R.id.action_show_error) {
            mActivity.onToolbarMenuClick(10);
        }
        return false;
    }
}
