package com.pridalia.app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.text.Html;
import android.text.Spanned;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Small helpers the screens share: HTML text, percentages, the app version, the answer sound,
 * the keyboard and the screen brightness chosen in the settings.
 */
public class HtmlUtils {
    private static ToneGenerator toneGenerator;

    public static Spanned fromHtml(String html) {
        // A null html gives empty text.
        return Html.fromHtml(html == null ? "" : html);
    }

    /**
     * @param ratio a share between 0 and 1
     * @return the share as a whole percentage, e.g. "45%"
     */
    public static String formatPercent(float ratio) {
        // Ratios above 1 give more than 100%. For example, 1.2 gives "120%".
        return Math.round(ratio * 100) + "%";
    }

    public static String getText(TextView view) {
        // The text is trimmed, so a field holding only spaces reads as empty.
        return view.getText().toString().trim();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // This returns empty text when the package lookup fails.
            return "";
        }
    }

    public static int getScreenHeight() {
        // This is the whole display's height from the system resources, independent of any window.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Applies the screen brightness saved in the settings (0 to 100; 0 leaves the system's).
     */
    public static void adjustWindow(Window window) {
        int brightness = SpUtil.getInstance().getInt("brightness");
        // Android reads screenBrightness on a 0 to 1 scale. For example, a setting of 40 sets 0.4.
        if (brightness > 0) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.screenBrightness = brightness / 100f;
            window.setAttributes(params);
        }
    }

    /**
     * The short tone played after a right answer.
     */
    public static void playRightSound() {
        if (toneGenerator == null) {
            // One generator is created on first use and then reused. It plays on the music stream
            // at volume 80 of 100.
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        }
        // The tone lasts 150 ms.
        toneGenerator.startTone(ToneGenerator.TONE_PROP_ACK, 150);
    }

    public static void release() {
        if (toneGenerator != null) {
            toneGenerator.release();
            // Clearing the field lets the next playRightSound create a fresh generator.
            toneGenerator = null;
        }
    }

    /**
     * Hides the keyboard when it shows, shows it when it is hidden.
     */
    public static void toggleSoftInput(EditText editText, Context context) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, 0);
    }

    public static void showKeyboard(EditText editText) {
        // The field takes focus first, because showSoftInput acts on the focused view.
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
