/*
 * Declares an empty platform Fragment subclass that adds no view or behavior.
 */
package com.pridalia.app.fragment;

import android.app.Fragment;

public class FragmentTeachMessage extends Fragment {
}
