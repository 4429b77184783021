/*
 * A non-dismissable-by-outside-touch dialog in the loading style whose single text line can be set
 * from a string or a string resource.
 */
package com.pridalia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pridalia.app.R;

public class LoadingDialog extends Dialog {
    private TextView messageView;

    public LoadingDialog(@NonNull Context context) {
        super(context,R.style.loadingDialogStyle);
        setContentView(R.layout.dialog_loading);
        this.messageView = (TextView) findViewById(R.id.content);
        // Only touches outside the dialog are blocked; the back key can still cancel it because
        // cancelable is left at its default.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message){
        messageView.setText(message);
    }

    public void setMessageResId(int resId){
        setMessage(getContext().getString(resId));
    }
}
