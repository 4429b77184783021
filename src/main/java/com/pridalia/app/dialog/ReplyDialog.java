package com.pridalia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.listener.ConfirmListener;
import com.pridalia.app.util.ToastUtil;

/**
 * Reply to a teacher's message: shows whom and which message the reply is for, and hands the
 * typed text to the listener. An empty reply is not sent.
 */
public class ReplyDialog extends Dialog {
    private final TextView replyToView;
    private final TextView replyTitleView;
    private final EditText contentEdit;

    /**
     * listener must not be null: both buttons call it without a check.
     */
    public ReplyDialog(Context context, int themeResId, ConfirmListener listener) {
        super(context, themeResId);
        setContentView(R.layout.dialog_reply);
        replyToView = findViewById(R.id.tv_reply_to);
        replyTitleView = findViewById(R.id.tv_reply_title);
        contentEdit = findViewById(R.id.edit_reply);
        Button cancel = findViewById(R.id.btn_reply_cancel);
        Button send = findViewById(R.id.btn_reply_send);
        cancel.setOnClickListener(v -> {
            listener.cancel();
            dismiss();
        });
        send.setOnClickListener(v -> {
            String content = contentEdit.getText().toString();
            // Only an empty string is refused; a reply of spaces alone is sent.
            if (content.length() == 0) {
                ToastUtil.show(context.getString(R.string.reply_empty), context);
                return;
            }
            listener.onConfirm(content);
            // Cleared only after a send, so a cancelled draft is still in the box when this dialog
            // is shown again.
            contentEdit.setText("");
            dismiss();
        });
    }

    /**
     * @param senderName who wrote the message being answered
     * @param title      that message's title
     */
    public void setReplyInfo(String senderName, String title) {
        replyToView.setText(getContext().getString(R.string.reply_to, senderName));
        replyTitleView.setText(title);
    }
}
