/*
 * Builds and shows an AlertDialog with radio items, OK and cancel. The last tapped item is kept in
 * itemNum, and either button passes it to the listener. The listener must be set before a button
 * is pressed, because the buttons call it directly.
 */
package com.norlemex.mytools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A single-choice dialog that tells its listener the chosen item on OK or cancel. */
public class MyDiaglogInterface {
	private Context context;
	private OnMyDiaglogInterClickListener listener;
	/**
	 * Starts at 0 to match the first item, which is shown checked; each tap overwrites it.
	 */
	private int itemNum;

	public MyDiaglogInterface(Context context) {
		this.context = context;
	}

	public void singleChoice(String[] items) {
		new AlertDialog.Builder(context)
				.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						itemNum = which;
					}
				}).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Both buttons report itemNum, so the listener gets the choice even on
						// cancel and decides what cancel means.
						listener.ok(itemNum);
					}
				}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.cancle(itemNum);
					}
				}).show();
	}

	public void setOnMyDiaglogInterClickListener(OnMyDiaglogInterClickListener listener) {
		this.listener = listener;
	}

	public interface OnMyDiaglogInterClickListener {
		void ok(int itemNum);

		void cancle(int itemNum);
	}
}
