package com.norlemex.mytools;

import android.content.Context;
import android.view.View;
import android.view.Window;

/** The language code for the server, and a dialog holding a view. */
public class Dialog {
	private android.app.Dialog dialog;

	/** From the choice stored in the "language" preferences, else the system language. */
	public static String getSystemLanguageType(Context context) {
		return TempTools.BackLanguage(new MySharePreferences(context, "language").get("language", 0));
	}

	public static String getSystemLanguageTypegy(Context context) {
		return getSystemLanguageType(context);
	}

	public static String getSystemLanguageTypegrzx(Context context) {
		return getSystemLanguageType(context);
	}

	public void CreateDialog(Context context, View view) {
		dialog = new android.app.Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.show();
	}

	public void DialogDissMiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
