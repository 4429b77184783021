/* Stand-in for Android-PickerView (not served by any registry here): only what the app calls, written from its callers. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told the chosen indexes when the user confirms a pick (unused levels report 0).
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
