/*
 * Wraps one private SharedPreferences file. The int getter reads the text form of a value and
 * parses it back.
 */
package com.norlemex.mytools;

import android.content.Context;
import android.content.SharedPreferences;

/** A named preferences file; every value is kept as text. */
public class MySharePreferences {
	private SharedPreferences sp;

	public MySharePreferences(Context context, String fileName) {
		sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	public void put(String key, String value) {
		// commit writes to disk before it returns, so the value is stored by the time put returns.
		sp.edit().putString(key, value).commit();
	}

	public String get(String key, String def) {
		return sp.getString(key, def);
	}

	public int get(String key, int def) {
		// The default is turned into text and then parsed back; a stored value that is not a
		// number throws NumberFormatException.
		return Integer.parseInt(sp.getString(key, "" + def));
	}

	public void Clear() {
		sp.edit().clear().commit();
	}
}
