/*
 * Has no setters, so selectNumber and upperLimit keep 0 and 3 for the life of each instance. Only
 * the drawable pair is built per instance.
 */
package com.norlemex.infos;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** The interest grid's settings: nothing chosen at first, at most 3 choices, the button colours. */
public class AddingRecordNewInfos {
	private int selectNumber = 0;
	private int upperLimit = 3;
	private Drawable[] save_btn_color;

	public AddingRecordNewInfos(Context context) {
		// Index 0 is light grey and index 1 the other colour; the caller decides which button
		// state each one marks.
		save_btn_color = new Drawable[] { new ColorDrawable(Color.LTGRAY),
				new ColorDrawable(Color.rgb(0xfa, 0x78, 0x22)) };
	}

	public int getSelectNumber() {
		return selectNumber;
	}

	public int getUpperLimit() {
		return upperLimit;
	}

	public Drawable[] getSave_btn_color() {
		return save_btn_color;
	}
}
