package com.norlemex.mytools;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class WidgetUtils {

	/** Shows text with length characters from start (up to its end) in color. */
	public static void setTextTheSpecifiedLocationColor(Context context, String text,
			TextView textView, int color, int start, int length) {
		SpannableStringBuilder style = new SpannableStringBuilder(text);
		style.setSpan(new ForegroundColorSpan(color), start, Math.min(start + length, text.length()),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(style);
	}
}
