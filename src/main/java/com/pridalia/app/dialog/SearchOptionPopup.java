package com.pridalia.app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pridalia.app.R;
import com.pridalia.app.listener.ClickListener;

/**
 * The date ranges of a study report (today, yesterday, the last three or seven days, this or last
 * month, by date, the course report); the chosen option's view goes to the listener.
 */
public class SearchOptionPopup extends PopupWindow {
    private static final int[] OPTIONS = {R.id.today, R.id.yesterday, R.id.last_three_days, R.id.last_seven_days,
            R.id.this_month, R.id.last_month, R.id.search_by_date, R.id.program_follow};
    private ClickListener listener;

    public SearchOptionPopup(Context context) {
        // The last argument makes the popup focusable, so it takes key events and back closes it.
        super(LayoutInflater.from(context).inflate(R.layout.popup_search_option, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int id : OPTIONS) {
            // Every id in OPTIONS must exist in popup_search_option, or findViewById returns null
            // and this line throws.
            View option = getContentView().findViewById(id);
            option.setOnClickListener(v -> {
                // Dismissed before the listener runs. The listener gets the tapped view, whose id
                // tells the option.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            });
        }
    }

    public void setOnOptionClickListener(ClickListener listener) {
        this.listener = listener;
    }

    /** Whether a touch outside closes the popup. */
    public void setCancelable(boolean cancelable) {
        // Touches outside close it only when set to true here.
        setOutsideTouchable(cancelable);
    }
}
