/*
 * Formats epoch milliseconds with a pattern in the default time zone; the double is truncated to a
 * long first.
 */
package com.norlemex.mytools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarTools {
	public static String getFormatTime(double millis, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date((long) millis));
	}
}
