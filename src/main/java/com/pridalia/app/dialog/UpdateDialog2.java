/*
 * Shows the agreement text with its two titles turned into tappable links, and makes the user
 * agree or decline before the host activity goes on. The dialog is not cancellable, so only its
 * two buttons leave it, and both finish the host. Agreeing also stores isAgree as true and starts
 * OneSentenceDayActivity with 2 under the key data in its bundle.
 */
package com.pridalia.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.ui.activity.OneSentenceDayActivity;
import com.pridalia.app.ui.activity.PrivacyDetailsActivity;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.SpUtil;

/**
 * The user agreement and privacy policy, to be agreed to before the app goes on: agreeing is
 * remembered ("isAgree") and the start goes on to the daily sentence; declining closes the app.
 */
public class UpdateDialog2 extends Dialog {

    public UpdateDialog2(Context context, int themeResId, Activity host) {
        super(context, themeResId);
        setContentView(R.layout.dialog_agreement);
        setCancelable(false);
        TextView message = findViewById(R.id.tv_agreement_message);
        String agreement = context.getString(R.string.user_agreement);
        String privacy = context.getString(R.string.privacy_policy);
        // The formatted message embeds both titles, so link can find each one in it again by its
        // text.
        String text = context.getString(R.string.agreement_message, agreement, privacy);
        SpannableString span = new SpannableString(text);
        link(span, text, agreement, "https://app.vendor.example/app/agreement.html");
        link(span, text, privacy, "https://app.vendor.example/app/privacy.html");
        message.setText(span);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not react to
        // taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.btn_agreement_agree).setOnClickListener(v -> {
            SpUtil.getInstance().putBoolean("isAgree", true);
            dismiss();
            Bundle bundle = new Bundle();
            bundle.putInt("data", 2);
            IntentUtil.startActivity(host, OneSentenceDayActivity.class, bundle);
            host.finish();
        });
        findViewById(R.id.btn_agreement_disagree).setOnClickListener(v -> {
            dismiss();
            host.finish();
        });
    }

    private void link(SpannableString span, String text, String part, String url) {
        // Only the first occurrence of part becomes a link, so the title must appear in text
        // exactly as given.
        int start = text.indexOf(part);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Each link opens PrivacyDetailsActivity with its own url and its visible title as
                // the url and title extras.
                Intent intent = new Intent(getContext(), PrivacyDetailsActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", part);
                getContext().startActivity(intent);
            }
        }, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
