/*
 * Restyles the indicators already in the TabWidget, so call it after adding tabs; tabs added later
 * keep their default look.
 */
package com.norlemex.mytools;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

public class TabHostUtils {

	/** Tab indicators 40dp high with grey 14sp titles. */
	public static void SetTabHost(Context context, TabHost tabHost) {
		TabWidget widget = tabHost.getTabWidget();
		for (int i = 0; i < widget.getChildCount(); i++) {
			View tab = widget.getChildAt(i);
			tab.getLayoutParams().height = DisplayUtil.dip2px(context, 40);
			// Indicators need a TextView with id android.R.id.title; without one, title is null
			// and setTextSize throws.
			TextView title = (TextView) tab.findViewById(android.R.id.title);
			title.setTextSize(14);
			title.setTextColor(Color.DKGRAY);
		}
	}
}
