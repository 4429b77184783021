package com.pridalia.app.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Types a text into a TextView one character at a time, one character every interval
 * milliseconds, starting as soon as it is made.
 */
public class TypeWriterTextView {
    private final TextView textView;
    private final String text;
    private final long interval;
    /**
     * Main looper, so each setText runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int shown;

    public TypeWriterTextView(TextView textView, String text, long interval) {
        this.textView = textView;
        this.text = text;
        this.interval = interval;
        textView.setText("");
        // E.g. "abc" at 100 ms shows "a" on the next loop pass, "ab" 100 ms later and "abc" after
        // 200 ms.
        handler.post(this::typeNext);
    }

    private void typeNext() {
        // Stops posting once all of the text shows.
        if (shown < text.length()) {
            shown++;
            textView.setText(text.substring(0, shown));
            handler.postDelayed(this::typeNext, interval);
        }
    }
}
