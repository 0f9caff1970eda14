/*
 * Input helpers for an EditText: one makes it focusable and focused, the other toggles the soft
 * keyboard.
 */
package com.norlemex.mytools;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EditTextTools {

	public static void getFocusable(EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
	}

	/** Opens the soft keyboard, or closes it when open. */
	public static void OpenOrCloseSoftKeyboard(EditText editText) {
		InputMethodManager imm = (InputMethodManager) editText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The toggle flips the current state, so two calls in a row leave the keyboard as it was;
		// call getFocusable first so the keyboard has a target.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
