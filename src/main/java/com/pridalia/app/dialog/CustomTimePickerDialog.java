/*
 * Shows a platform TimePickerDialog inside a DialogFragment and passes the chosen time, or a press
 * of the cancel button, to callbacks the caller sets.
 */
package com.pridalia.app.dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import java.util.Calendar;

public class CustomTimePickerDialog extends DialogFragment implements
		TimePickerDialog.OnTimeSetListener {
	private int mHour;
    private int mMinute;
    TimeSetCallback mTimeSetCallback;
	CancelCallback mCancelCallback;

	@Override
	public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
		// Zeros mean no given time, so the picker opens at the current hour and minute, in 24-hour
		// form when the device setting calls for it.
		initTime(0, 0);

		// Create a new instance of TimePickerDialog and return it
		TimePickerDialog dialog = new TimePickerDialog(getActivity(),
				this, mHour, mMinute, DateFormat
				.is24HourFormat(getActivity()));

		// mCancelCallback must be set before this button is pressed; touching outside the dialog
		// does not close it.
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
				new DialogInterface.OnClickListener() {
					@Override
                    public void onClick(DialogInterface dialog, int which) {
						mCancelCallback.onCancelled();
					}
				});
		dialog.setCanceledOnTouchOutside(false);

		return dialog;
	}

	public void initTime(int givenHour, int givenMinute) {
		Calendar c = Calendar.getInstance();

		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);

		// A zero value falls back to the clock. At 14:05, initTime(0, 30) gives 14:30 and
		// initTime(9, 0) gives 9:05.
		if (givenHour != 0) {
			hour = givenHour;
		}

		if (givenMinute != 0) {
			minute = givenMinute;
		}

		mHour = hour;
		mMinute = minute;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// mTimeSetCallback must be set before the user confirms a time.
		mTimeSetCallback.onTimeSelected(hourOfDay, minute);
	}

	public void setTimeSetCallback(TimeSetCallback callback) {
		mTimeSetCallback = callback;
	}

	public void setCancelCallback(CancelCallback callback) {
		mCancelCallback = callback;
	}

	public interface TimeSetCallback {
		void onTimeSelected(int hourOfDay, int minute);
	}

	public interface CancelCallback {
		void onCancelled();
	}
}
