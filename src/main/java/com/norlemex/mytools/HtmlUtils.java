/*
 * Binds one html string to one TextView. The constructor stores both, and nothing is shown until
 * showTextView parses and sets the text.
 */
package com.norlemex.mytools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.azhmkuke.xitdmxwohw.R;

/** Shows html text; emoticon images appear as a small placeholder. */
public class HtmlUtils {
	private Context context;
	private TextView textView;
	private String html;

	public HtmlUtils(Context context, TextView textView, String html) {
		this.context = context;
		this.textView = textView;
		this.html = html;
	}

	public void showTextView() {
		// Every img tag gets the same stub drawable whatever its source. The null tag handler
		// leaves unknown tags to Html's default handling.
		textView.setText(Html.fromHtml(html, new Html.ImageGetter() {
			public Drawable getDrawable(String source) {
				Drawable d = context.getResources().getDrawable(R.drawable.ic_stub);
				int size = DisplayUtil.dip2px(context, 20);
				// Without bounds the image takes no space. At 20 dp square and density 2, the stub
				// is 40 px on each side.
				d.setBounds(0, 0, size, size);
				return d;
			}
		}, null));
	}
}
