/*
 * Asks for runtime permissions named by index into PERMISSIONS and routes the answer back.
 * checkPermission stores the callback under the index and requests with the index as request code.
 * The activity must forward its onRequestPermissionsResult here so the stored callback is found.
 */
package com.pridalia.app.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions by index into PERMISSIONS (the index is also the request code).
 */
public class PermissionUtils {
    /**
     * Index 0 is RECORD_AUDIO and index 1 is WRITE_EXTERNAL_STORAGE. Any other index throws.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Holds one pending callback per index: a second request for the same index before the answer
     * replaces the first.
     */
    private static final SparseArray<PermissionCallback> callbacks = new SparseArray<>();

    public interface PermissionCallback {
        void onGranted();

        /**
         * @param denied        refused this time, may be asked again
         * @param deniedForever refused with "don't ask again": only the settings can grant it
         */
        void onDenied(String[] denied, String[] deniedForever);

        default void onCancel() {
        }
    }

    public static void checkPermission(Activity activity, int index, PermissionCallback callback) {
        // If the permission is already granted, onGranted runs at once and nothing is stored or
        // asked.
        if (ContextCompat.checkSelfPermission(activity, PERMISSIONS[index]) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
        } else {
            callbacks.put(index, callback);
            requestPermission(activity, index);
        }
    }

    public static void requestPermission(Context context, int index) {
        // context must be an Activity, as the cast requires.
        ActivityCompat.requestPermissions((Activity) context, new String[]{PERMISSIONS[index]}, index);
    }

    /**
     * Hands the answer to a request made by checkPermission to its callback.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions) {
        PermissionCallback callback = callbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        // The callback is removed before it is called, so each stored callback fires once.
        callbacks.remove(requestCode);
        if (permissions.length == 0) {
            // The request was interrupted before the user answered.
            callback.onCancel();
            return;
        }
        boolean granted = true;
        for (String permission : permissions) {
            // Each permission's grant state is read back from the system rather than from grant
            // results.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callback.onGranted();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, PERMISSIONS[requestCode])) {
            // The rationale flag is still true after a plain refusal, so the permissions may be
            // asked again.
            callback.onDenied(permissions, new String[0]);
        } else {
            // No rationale after a refusal means "don't ask again" was chosen, so only the
            // settings page can grant them.
            callback.onDenied(new String[0], permissions);
        }
    }

    /**
     * Offers to open this app's details page in the system settings, the only way to grant a
     * permission refused for good.
     */
    public static void showSettingsDialog(Context context, String message, String positive, String negative, boolean cancelable) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positive, (dialog, which) -> context.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + context.getPackageName()))))
                .setNegativeButton(negative, null)
                .show();
    }
}
