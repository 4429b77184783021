/* Stand-in for Android-PickerView (not served by any registry here): only what the app calls, written from its callers. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Given the picker's custom layout once it is inflated, to set up its own views.
 */
public interface CustomListener {

    void customLayout(View v);
}
