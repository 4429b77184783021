/*
 * Turns an edit field into one typed only through a keyboard built in code and added once to the
 * activity's content frame at the bottom. showKeyboard builds or reshows it and, after layout,
 * lifts the registered layout; hideKeyboard hides it and drops the layout back. Detaching the
 * field removes the keyboard so the next show builds a fresh one. Keys edit the field's text at
 * the cursor, and confirm passes the whole text to the listener.
 */
package com.pridalia.app.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.pridalia.app.R;
import com.pridalia.app.listener.KeyboardListener;

/**
 * Answer field that types through the app's own keyboard instead of the system one: letters, a
 * shift key, the punctuation of English sentences, space, delete and a confirm key. The keyboard
 * lies over the bottom of the screen while it shows; the layout given with setRelativeLayout (the
 * row of answer buttons) is lifted above it so that both are seen together. Confirm hands the
 * typed text to the KeyboardListener.
 */
public class CustomKeyboard extends AppCompatEditText {

    /** Code passed to the listener for the confirm key. */
    public static final int KEY_CONFIRM = -4;

    /**
     * Rows are built in this order, and the shift and delete keys are placed around index 2 in
     * buildKeyboard, so reordering rows moves them.
     */
    private static final String[] ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm", ",.'-?!"};

    private KeyboardListener keyboardListener;
    private RelativeLayout relativeLayout;
    private LinearLayout keyboardView;
    private boolean upperCase;

    public CustomKeyboard(Context context) {
        this(context, null);
    }

    public CustomKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Focus and the cursor still work, but the system soft keyboard does not open.
        setShowSoftInputOnFocus(false);
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    /**
     * The layout to keep in sight above the keyboard.
     */
    public void setRelativeLayout(RelativeLayout relativeLayout) {
        this.relativeLayout = relativeLayout;
    }

    public void showKeyboard() {
        if (keyboardView == null) {
            // showKeyboard does nothing when the root has no FrameLayout content frame, for
            // example when the field is not attached yet.
            View content = getRootView().findViewById(android.R.id.content);
            if (!(content instanceof FrameLayout)) {
                return;
            }
            keyboardView = buildKeyboard();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            ((FrameLayout) content).addView(keyboardView, params);
        }
        keyboardView.setVisibility(VISIBLE);
        // Keeps the keyboard above any siblings added to the content frame after it.
        keyboardView.bringToFront();
        // Posted so both locations are read after the keyboard has been measured and laid out.
        keyboardView.post(this::liftLayout);
    }

    public void hideKeyboard() {
        if (keyboardView != null) {
            keyboardView.setVisibility(GONE);
        }
        if (relativeLayout != null) {
            relativeLayout.setTranslationY(0);
        }
    }

    public boolean isKeyboardShown() {
        return keyboardView != null && keyboardView.getVisibility() == VISIBLE;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The keyboard lives in the activity's frame, not under this field, so it is removed here
        // and nulled so that the next show rebuilds it.
        if (keyboardView != null && keyboardView.getParent() instanceof ViewGroup) {
            ((ViewGroup) keyboardView.getParent()).removeView(keyboardView);
            keyboardView = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Moves the layout up by as much as the keyboard would cover of it.
     */
    private void liftLayout() {
        if (relativeLayout == null || keyboardView == null || keyboardView.getVisibility() != VISIBLE) {
            return;
        }
        // Resetting first means the measured location is the untranslated one, so repeated calls
        // do not stack offsets.
        relativeLayout.setTranslationY(0);
        int[] layoutPos = new int[2];
        int[] keyboardPos = new int[2];
        relativeLayout.getLocationInWindow(layoutPos);
        keyboardView.getLocationInWindow(keyboardPos);
        // If the layout's bottom is at y 1800 and the keyboard's top at 1500, covered is 300 and
        // the layout moves up 300 px. A layout already clear of the keyboard stays in place.
        int covered = layoutPos[1] + relativeLayout.getHeight() - keyboardPos[1];
        if (covered > 0) {
            relativeLayout.setTranslationY(-covered);
        }
    }

    private LinearLayout buildKeyboard() {
        LinearLayout keyboard = new LinearLayout(getContext());
        keyboard.setOrientation(LinearLayout.VERTICAL);
        keyboard.setBackgroundColor(getResources().getColor(R.color.gray_light));
        // Clicks on gaps between keys are absorbed instead of reaching the views beneath.
        keyboard.setClickable(true);
        int pad = dp(3);
        keyboard.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < ROWS.length; i++) {
            LinearLayout row = newRow(keyboard);
            if (i == 2) {
                addKey(row, "\u21e7", 1.5f, v -> toggleCase());
            }
            for (char c : ROWS[i].toCharArray()) {
                // Types the key's current label, so after shift the letter goes in upper case.
                TextView key = addKey(row, String.valueOf(c), 1f, v -> type(((TextView) v).getText().toString()));
                // Only letter keys are tagged, so applyCase changes them and leaves punctuation
                // alone.
                key.setTag(Character.isLetter(c) ? "letter" : null);
            }
            if (i == 2) {
                addKey(row, "\u232b", 1.5f, v -> delete());
            }
        }
        LinearLayout bottom = newRow(keyboard);
        addKey(bottom, "\u7a7a\u683c", 5f, v -> type(" "));
        TextView confirm = addKey(bottom, "\u786e\u5b9a", 2f, v -> {
            if (keyboardListener != null) {
                // Passes an empty string when the field holds no text.
                keyboardListener.onKey(KEY_CONFIRM, getText() == null ? "" : getText().toString());
            }
        });
        confirm.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        confirm.setTextColor(Color.WHITE);
        return keyboard;
    }

    private LinearLayout newRow(LinearLayout keyboard) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Each row is 44 dp tall. Inside a row, keys share the width by weight: 1.5 + 7 + 1.5 in
        // the third row, and 5 + 2 in the bottom row.
        keyboard.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        return row;
    }

    private TextView addKey(LinearLayout row, String label, float weight, OnClickListener onClick) {
        TextView key = new TextView(getContext());
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        key.setTextColor(getResources().getColor(R.color.text_color));
        key.setBackgroundColor(Color.WHITE);
        key.setOnClickListener(onClick);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight);
        params.setMargins(dp(2), dp(2), dp(2), dp(2));
        row.addView(key, params);
        return key;
    }

    private void toggleCase() {
        upperCase = !upperCase;
        // Walks the keyboard's whole view tree, since the keys sit inside row layouts.
        applyCase(keyboardView);
    }

    private void applyCase(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                applyCase((ViewGroup) child);
            } else if ("letter".equals(child.getTag())) {
                String letter = ((TextView) child).getText().toString();
                ((TextView) child).setText(upperCase ? letter.toUpperCase() : letter.toLowerCase());
            }
        }
    }

    private void type(String text) {
        // A disabled field ignores all keys.
        if (!isEnabled()) {
            return;
        }
        Editable editable = getText();
        if (editable == null) {
            setText(text);
            return;
        }
        // A missing cursor gives -1, which is clamped to 0 so the text goes in at the start. A
        // selection is replaced by the typed text.
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        editable.replace(start, end, text);
    }

    private void delete() {
        Editable editable = getText();
        if (!isEnabled() || editable == null || editable.length() == 0) {
            return;
        }
        int start = Math.min(getSelectionStart(), getSelectionEnd());
        int end = Math.max(getSelectionStart(), getSelectionEnd());
        // With no cursor, deletion acts at the end of the text.
        if (start < 0) {
            start = end = editable.length();
        }
        // An empty selection deletes the character before the cursor ("cat" with the cursor at 3
        // becomes "ca"), and at position 0 nothing happens. A selection from 1 to 3 deletes "at".
        if (start == end) {
            if (start == 0) {
                return;
            }
            start--;
        }
        editable.delete(start, end);
    }

    /**
     * Converts dp to whole pixels: at density 3, 44 dp becomes 132 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
