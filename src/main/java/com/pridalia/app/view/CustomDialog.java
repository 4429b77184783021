/*
 * Builds a prompt in code without a layout file. Builder collects title, message, button texts and
 * listeners in any order, and create() turns the values held at that moment into a new dialog: a
 * vertical layout with two text views above a row of two buttons.
 */
package com.pridalia.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The old screens' prompt: a title, a message and one or two buttons, each of which hands the
 * dialog to its listener (which dismisses it).
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	/**
	 * Fields left unset stay null. A null title or message still adds an empty text view, and a
	 * null button text hides that button.
	 */
	public static class Builder {
		private final Context context;
		private CharSequence title;
		private CharSequence message;
		private CharSequence positiveText;
		private CharSequence negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(int title) {
			return setTitle(context.getText(title));
		}

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(int message) {
			return setMessage(context.getText(message));
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
			return setPositiveButton(context.getText(text), listener);
		}

		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		/**
		 * Only a resource-id form exists for the negative button.
		 */
		public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
			negativeText = context.getText(text);
			negativeListener = listener;
			return this;
		}

		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context);
			// The title is shown in the content itself, so the window's title bar is removed. This
			// must come before setContentView.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			// The padding values are raw pixels, not dp.
			layout.setPadding(40, 30, 40, 30);
			layout.addView(text(android.R.id.title, title, 20));
			layout.addView(text(android.R.id.message, message, 16));
			LinearLayout buttons = new LinearLayout(context);
			// Both buttons are always added. When one is hidden, it takes no share of the row's
			// weight, so the other spans the whole row.
			buttons.addView(button(dialog, android.R.id.button1, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE));
			buttons.addView(button(dialog, android.R.id.button2, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE));
			layout.addView(buttons);
			dialog.setContentView(layout);
			return dialog;
		}

		private TextView text(int id, CharSequence value, int size) {
			TextView view = new TextView(context);
			view.setId(id);
			view.setText(value);
			view.setTextSize(size);
			view.setPadding(0, 10, 0, 10);
			return view;
		}

		private Button button(final CustomDialog dialog, int id, CharSequence text,
				final DialogInterface.OnClickListener listener, final int which) {
			Button button = new Button(context);
			button.setId(id);
			button.setText(text);
			button.setVisibility(text == null ? View.GONE : View.VISIBLE);
			// Zero width with weight 1 makes two visible buttons split the row equally.
			button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With a listener set, the button does not close the dialog itself; the
					// listener gets the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE and must
					// dismiss it.
					if (listener != null) {
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
			return button;
		}
	}
}
