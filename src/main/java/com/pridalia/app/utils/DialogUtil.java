/*
 * Shows two-button dialogs, either a platform AlertDialog or the app's CustomDialog, with the
 * caller's click listeners attached, and shows each dialog as soon as it is built.
 */
package com.pridalia.app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.pridalia.app.R;
import com.pridalia.app.view.CustomDialog;

public class DialogUtil {
	public CustomDialog.Builder builder;
	
	/**
	 * title and message are string resource ids, and the button labels come from the confirm and
	 * cancel resources; a null listener leaves its button only dismissing the dialog.
	 */
	public static void showDefaultDialog(Context context, int title, int message,
			DialogInterface.OnClickListener positiveOnClick, DialogInterface.OnClickListener negativesOnClick){
		AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.confirm, positiveOnClick)
				.setNegativeButton(R.string.cancel, negativesOnClick).create();
		alertDialog.show();
	}
	
	/**
	 * Labels both buttons with caller-given resource ids and builds through CustomDialog.Builder,
	 * creating and showing in one chain.
	 */
	public static void showCustomDialog(Context context,int title,int message,int positiveOkText,int negativeNoText,
			final DialogInterface.OnClickListener positiveOkOnClick,final DialogInterface.OnClickListener negativeNoOnClick) {
		CustomDialog.Builder iBuilder = new CustomDialog.Builder(context);
		iBuilder.setTitle(title)
				.setMessage(message)
				.setPositiveButton(positiveOkText, positiveOkOnClick)
				.setNegativeButton(negativeNoText, negativeNoOnClick)
				.create().show();
	}
	
	/**
	 * Same as the overload above, but takes the message as a ready string instead of a resource
	 * id.
	 */
	public static void showCustomDialog(Context context,int title,String message,int positiveOkText,int negativeNoText,
			final DialogInterface.OnClickListener positiveOkOnClick,final DialogInterface.OnClickListener negativeNoOnClick) {
		CustomDialog.Builder iBuilder = new CustomDialog.Builder(context);
		iBuilder.setTitle(title)
				.setMessage(message)
				.setPositiveButton(positiveOkText, positiveOkOnClick)
				.setNegativeButton(negativeNoText, negativeNoOnClick)
				.create().show();
	}
}
