/*
 * Builds a DatePickerDialog tied to a text field that holds a date as year-month-day. The picker
 * starts from the field's current text, or from today when the field is empty. The dialog has no
 * date-set listener, so the chosen date reaches the field only through the replaced positive
 * button, which writes it back in the same dash-separated form with a two-digit month and day. The
 * two overloads are the same except for the field type, and since EditText extends TextView, Java
 * picks the EditText overload for an EditText argument.
 */
package com.pridalia.app.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

public class DatePickerUtil {
	public static DatePickerDialog getDatePickerDialog(Context ctx,final TextView tv) {
        int year, month, dayOfMonth;  
        // Non-empty text must split on "-" into at least three integer parts, or parsing throws.
        if (tv.getText().toString().length() == 0) {  
        	Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        } else {  
            String currDate = tv.getText().toString();
            year = Integer.valueOf(currDate.split("-")[0].toString());
            // Subtracts one because DatePicker months are 0-based, so a text month of 03 seeds
            // month index 2.
            month = Integer.valueOf(currDate.split("-")[1].toString()) - 1;
            dayOfMonth = Integer.valueOf(currDate.split("-")[2].toString());
        }  
        // No date-set listener is given; the positive button below is what writes the result.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(ctx,null, year, month,dayOfMonth);

		datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				DatePicker datePicker = datePickerDialog.getDatePicker();
				int year = datePicker.getYear();
				int monthOfYear = datePicker.getMonth();
				int dayOfMonth = datePicker.getDayOfMonth();
				StringBuilder mm = new StringBuilder();
				// Adds one to undo the 0-based month and zero-pads values below 10, so month index
				// 2 and day 5 produce "-03-05".
				if (monthOfYear + 1 < 10) {
					mm.append("0");
				}
				mm.append(monthOfYear + 1);
				StringBuilder dd = new StringBuilder();
				if (dayOfMonth < 10) {
					dd.append("0");
				}
				dd.append(dayOfMonth);
				tv.setText(year + "-" + mm + "-" + dd);
			}
		});
		datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				datePickerDialog.cancel();
			}
		});
        // Hides the calendar view so only the date fields are shown.
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        return datePickerDialog;  
    }
	public static DatePickerDialog getDatePickerDialog(Context ctx,final EditText et) {
        int year, month, dayOfMonth;  
        if (et.getText().toString().length() == 0) {  
        	Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        } else {  
            String currDate = et.getText().toString();
            year = Integer.valueOf(currDate.split("-")[0].toString());
            month = Integer.valueOf(currDate.split("-")[1].toString()) - 1;
            dayOfMonth = Integer.valueOf(currDate.split("-")[2].toString());
        }  
       // Same construction and button wiring as the TextView overload, writing the result into the
       // EditText.
       final DatePickerDialog datePickerDialog =  new DatePickerDialog(ctx,null, year, month,dayOfMonth);
		datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				DatePicker datePicker = datePickerDialog.getDatePicker();
				int year = datePicker.getYear();
				int monthOfYear = datePicker.getMonth();
				int dayOfMonth = datePicker.getDayOfMonth();
				StringBuilder mm = new StringBuilder();
				if (monthOfYear + 1 < 10) {
					mm.append("0");
				}
				mm.append(monthOfYear + 1);
				StringBuilder dd = new StringBuilder();
				if (dayOfMonth < 10) {
					dd.append("0");
				}
				dd.append(dayOfMonth);
				et.setText(year + "-" + mm + "-" + dd);
			}
		});
		datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				datePickerDialog.cancel();
			}
		});
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        return datePickerDialog;  
    }
}
