/*
 * Builds and shows AlertDialogs. The overloads taking string resource ids resolve them with
 * context.getString and pass on, so every path ends in one of the two builder methods. The dialog
 * returned is already showing.
 */
package com.pridalia.app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.pridalia.app.R;

/**
 * Message dialogs: a title, a message and one or two buttons.
 */
public class DialogUtil {

    public static AlertDialog showDialog(Context context, int title, int message, DialogInterface.OnClickListener ok) {
        return showDialog(context, context.getString(title), context.getString(message), ok);
    }

    public static AlertDialog showDialog(Context context, String title, String message, DialogInterface.OnClickListener ok) {
        // The one-button form labels its button with R.string.ok.
        return showDialog(context, title, message, context.getString(R.string.ok), ok);
    }

    public static AlertDialog showDialog(Context context, String title, String message, String button,
                                         DialogInterface.OnClickListener ok) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(button, ok).show();
    }

    public static AlertDialog showDialog(Context context, int title, int message, DialogInterface.OnClickListener ok,
                                         DialogInterface.OnClickListener cancel) {
        // Defaults the two button labels to R.string.ok and R.string.cancel.
        return showDialog(context, title, message, R.string.ok, R.string.cancel, ok, cancel);
    }

    public static AlertDialog showDialog(Context context, int title, int message, int okText, int cancelText,
                                         DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        // Only title and message are resolved here. okText and cancelText stay resource ids, which
        // the builder's int overloads look up.
        return showDialog(context, context.getString(title), context.getString(message), okText, cancelText, ok, cancel);
    }

    public static AlertDialog showDialog(Context context, String title, String message, int okText, int cancelText,
                                         DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        // ok answers the positive button and cancel the negative one. The dialog closes after
        // either click, whether or not a listener was given.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(okText, ok).setNegativeButton(cancelText, cancel).show();
    }
}
