package com.pridalia.app.base.titlebar;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;

/**
 * Title bar above a screen's own layout: back button, title and a right button. Back and right
 * clicks go to the activity's onBackClick and onRightClick.
 */
public class TitleBar {
    private final Activity activity;
    private final View root;
    private final View bar;
    private final ImageView back;
    private final TextView title;
    private final ImageView right;
    private final FrameLayout content;
    private int rightResId;

    public TitleBar(Activity activity) {
        this.activity = activity;
        // Inflated with no parent, because show() makes it the window's content.
        root = LayoutInflater.from(activity).inflate(R.layout.layout_title_bar, null);
        bar = root.findViewById(R.id.title_bar);
        back = root.findViewById(R.id.iv_title_back);
        title = root.findViewById(R.id.tv_title);
        right = root.findViewById(R.id.iv_title_right);
        content = root.findViewById(R.id.fl_title_content);
        // Clicks are wired only for BaseActivityWithTitle; in other activities back and right do
        // nothing.
        if (activity instanceof BaseActivityWithTitle) {
            BaseActivityWithTitle host = (BaseActivityWithTitle) activity;
            back.setOnClickListener(v -> host.onBackClick());
            // rightResId is read at click time, so the latest setRightIcon value is passed.
            right.setOnClickListener(v -> host.onRightClick(rightResId));
        }
    }

    public void setContentLayout(int layoutResId) {
        // Each call replaces the previous content, and show() sets the whole bar again as the
        // window content.
        content.removeAllViews();
        LayoutInflater.from(activity).inflate(layoutResId, content, true);
        show();
    }

    public void setContentView(View view) {
        content.removeAllViews();
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        show();
    }

    private void show() {
        // Goes through the AppCompat delegate so that its own window decoration is used.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getDelegate().setContentView(root);
        } else {
            activity.getWindow().setContentView(root);
        }
    }

    /**
     * Background of the bar (a colour or drawable resource), colour of the title text and the back
     * icon (0 shows none).
     */
    public void setStyle(int backgroundRes, int titleColor, int backIconRes) {
        bar.setBackgroundResource(backgroundRes);
        title.setTextColor(titleColor);
        // Resource 0 clears the back image.
        back.setImageResource(backIconRes);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setTitleRes(int resId) {
        title.setText(resId);
    }

    public void setTitleWithColor(String text, int color) {
        title.setText(text);
        title.setTextColor(color);
    }

    public void setTitleVisible(boolean visible) {
        // GONE frees the bar's space. Back and right use INVISIBLE, so the title stays where it
        // is.
        bar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBackVisible(boolean visible) {
        back.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightIcon(int iconRes) {
        rightResId = iconRes;
        // The screens name themselves here with a string, which shows as the title.
        if ("string".equals(activity.getResources().getResourceTypeName(iconRes))) {
            title.setText(iconRes);
        } else {
            right.setImageResource(iconRes);
        }
        setRightVisible(true);
    }

    public void setRightVisible(boolean visible) {
        right.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the right button for the actions of R.menu.menu_base whose orderInCategory is this
     * number: one action is taken at once, several are offered in a menu; the chosen action's id
     * goes to onRightClick.
     */
    public void setMenuResId(int menuResId) {
        // -1 means the screen has no menu.
        if (menuResId == -1) {
            return;
        }
        PopupMenu popup = new PopupMenu(activity, right);
        popup.inflate(R.menu.menu_base);
        Menu menu = popup.getMenu();
        // Walks backwards because removing an item shifts the indexes of the later ones.
        for (int i = menu.size() - 1; i >= 0; i--) {
            if (menu.getItem(i).getOrder() != menuResId) {
                menu.removeItem(menu.getItem(i).getItemId());
            }
        }
        // If no action matches, or the activity cannot take clicks, the right button is left as it
        // was.
        if (menu.size() == 0 || !(activity instanceof BaseActivityWithTitle)) {
            return;
        }
        BaseActivityWithTitle host = (BaseActivityWithTitle) activity;
        popup.setOnMenuItemClickListener(item -> {
            host.onRightClick(item.getItemId());
            return true;
        });
        right.setImageResource(R.drawable.title_menu);
        // This listener replaces the constructor's, so rightResId no longer reaches onRightClick.
        right.setOnClickListener(v -> {
            // menu.size() is read at click time.
            if (menu.size() == 1) {
                host.onRightClick(menu.getItem(0).getItemId());
            } else {
                popup.show();
            }
        });
        setRightVisible(true);
    }
}
