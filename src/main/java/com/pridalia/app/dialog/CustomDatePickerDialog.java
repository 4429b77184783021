/*
 * An AlertDialog that hosts an inflated DatePicker with confirm and cancel buttons and reports the
 * picked day to an optional listener when confirm is pressed. The picker starts on today, and by
 * default nothing after the current moment can be picked. Callers can narrow the range or preset
 * the shown day through the setters, either before or after showing the dialog. The dialog is both
 * the button listener and the picker's date-change listener, so every callback comes back into
 * this class.
 */
package com.pridalia.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

import com.pridalia.app.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CustomDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener, DatePicker.OnDateChangedListener {

    private final DatePicker datePicker;
    private OnDateSelectedListener listener;

    public CustomDatePickerDialog(Context context) {
        this(context, 0, null);
    }
    public CustomDatePickerDialog(Context context, OnDateSelectedListener listener){
        this(context, 0, listener);
    }

    public CustomDatePickerDialog(Context context, int themeResId,OnDateSelectedListener listener) {
        super(context, themeResId);
        this.listener = listener;

        final Context ctx = getContext();

        setButton(DialogInterface.BUTTON_POSITIVE, "确 定", this);
        setButton(DialogInterface.BUTTON_NEGATIVE, "取 消", this);
        // Both are called before the picker is looked up, so datePicker is still unassigned while
        // they run.
        setIcon(0);
        final LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View view = inflater.inflate(R.layout.dialog_date_picker, null);

        setView(view);

        datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        // Caps the range at the moment of construction; a later setMaxDate call replaces this cap.
        datePicker.setMaxDate(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        // Month is zero-based as in Calendar, so the picker opens on the current local day and
        // registers this dialog for date changes.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);
    }

    /**
     * Takes epoch milliseconds, the same unit as System.currentTimeMillis.
     */
    public void setMinDate(long minDate){
        this.datePicker.setMinDate(minDate);
    }

    public void setMaxDate(long maxDate){
        this.datePicker.setMaxDate(maxDate);
    }


    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    private void notifyDateSelected() {
        if (listener != null) {
            // Clearing focus lets a value still being typed into the picker be committed before it
            // is read below.
            datePicker.clearFocus();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            // Only the date fields are reset, so the current time of day stays in the Calendar;
            // the pattern below prints only the date, so the time does not matter.
            calendar.set(datePicker.getYear(),
                    datePicker.getMonth(),
                    datePicker.getDayOfMonth());
            sdf.format(calendar.getTime());
            // The month passed here is zero-based, while the formatted string is one-based, so a
            // month index of 0 arrives with "01" in the string.
            listener.onDateSelected(datePicker.getYear(),
                    datePicker.getMonth(),
                    datePicker.getDayOfMonth(), sdf.format(calendar.getTime()));
        }
    }

    /** Shows the day of the time (milliseconds). */
    public void setTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // The millis are split into year, month and day in the device's default time zone.
        setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setDate(int year, int month, int dayOfMonth) {
        this.datePicker.updateDate(year, month, dayOfMonth);
    }

    public DatePicker getDatePicker(){
        return this.datePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // AlertDialog dismisses itself after either button, so cancel needs no work here and only
        // confirm reports a date.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                notifyDateSelected();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                break;
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Re-initialises the picker with the date it just reported and keeps this dialog
        // registered as its listener.
        this.datePicker.init(year, monthOfYear, dayOfMonth, this);
    }


    /**
     * The month is zero-based, and formattedDate is the same day in the yyyy-MM-dd pattern under
     * the default locale.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day, String formattedDate);
    }
}
