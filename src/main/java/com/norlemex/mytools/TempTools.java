package com.norlemex.mytools;

import java.util.Locale;

public class TempTools {

	/** The server's language code for a stored choice: 1 Chinese, 2 English, else the system language. */
	public static String BackLanguage(int languageType) {
		if (languageType != 1 && languageType != 2) {
			languageType = Locale.getDefault().getLanguage().equals("zh") ? 1 : 2;
		}
		return languageType == 1 ? "cn" : "en";
	}
}
