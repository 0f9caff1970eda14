/*
 * Sets a plain TextView holding the concrete subclass's simple name as the content, so the empty
 * subclasses need no layout.
 */
package com.norlemex.activity;

import android.os.Bundle;
import android.widget.TextView;

//只用来跳转的页面：显示页面名
public class TitleActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView title = new TextView(this);
		title.setText(getClass().getSimpleName());
		setContentView(title);
	}
}
