package com.pridalia.app.listener;

/**
 * The confirm key of the app's own keyboard (view.CustomKeyboard): the key's code and the text
 * typed so far.
 */
public interface KeyboardListener {
    /**
     * text holds the whole input so far, not just this key.
     */
    void onKey(int keyCode, String text);
}
