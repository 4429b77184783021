/*
 * Queues the removal of restored fragments whose id matches the container; the caller still owns
 * the transaction and must commit it before anything changes.
 */
package com.pridalia.app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Clears the fragments that the system restored into a container, so a screen that adds its
 * fragments again after being recreated does not show both copies.
 */
public class FragmentUtil {

    /** Adds to the transaction the removal of each fragment the manager holds in the container. */
    public static FragmentTransaction removeRestored(FragmentManager manager, FragmentTransaction transaction, int containerId) {
        for (Fragment fragment : manager.getFragments()) {
            // A fragment added to a container has that container's view id as its id.
            if (fragment != null && fragment.getId() == containerId) {
                transaction.remove(fragment);
            }
        }
        return transaction;
    }
}
