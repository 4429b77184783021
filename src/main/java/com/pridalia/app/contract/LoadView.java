package com.pridalia.app.contract;

/**
 * A page that shows its own loading phase and wants the window focus changes of the activity
 * holding it (to measure its views once they are laid out).
 */
public interface LoadView {
    /**
     * onLoadStart and onLoadEnd bracket one load of the page.
     */
    void onLoadStart();

    void onLoadEnd();

    void onWindowFocusChanged(boolean hasFocus);
}
