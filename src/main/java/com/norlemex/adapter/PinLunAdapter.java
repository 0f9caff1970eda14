/*
 * Only wraps ViewHolder, which caches one comment row's head, set and four text views.
 */
package com.norlemex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 评论列表行的控件, 由PinLunGYAdapter使用
 */
public class PinLunAdapter {

	static class ViewHolder {
		ImageView head, set;
		TextView message, nickName, post_time, to_nickName;
	}
}
