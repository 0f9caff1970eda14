/*
 * Replaces the parent's height limit with AT_MOST Integer.MAX_VALUE >> 2, which fits a
 * MeasureSpec's 30 size bits, so the WebView's own measuring sets its height.
 */
package com.view.my_view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 显示全部内容的WebView (放在ScrollView中时不自己滚动).
 */
public class MyWebView_ShowAll extends WebView {

	public MyWebView_ShowAll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
