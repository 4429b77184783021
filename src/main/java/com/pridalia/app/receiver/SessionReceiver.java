/*
 * On every broadcast it receives, builds an UpdateDialog with the dialog_update style on the
 * receiving context and shows it, so the user cannot dismiss it by touching outside.
 */
package com.pridalia.app.receiver;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pridalia.app.R;
import com.pridalia.app.dialog.UpdateDialog;

public class SessionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    Dialog tipDialog= new UpdateDialog(context,R.style.dialog_update);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.show();
    }
}
