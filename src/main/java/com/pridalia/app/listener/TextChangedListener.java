package com.pridalia.app.listener;

import android.text.TextWatcher;

/**
 * Follows the text typed into a custom input (InputLayout).
 */
public interface TextChangedListener extends TextWatcher {
}
