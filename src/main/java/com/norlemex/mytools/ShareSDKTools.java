/*
 * Builds a plain-text send intent and opens the system chooser with the title as its heading.
 */
package com.norlemex.mytools;

import android.content.Context;
import android.content.Intent;

/** Shares through the system chooser. */
public class ShareSDKTools {
	public static void ShowOneKeyShare(Context context, String title, String text, String titleUrl,
			String imageUrl, String type, String id, String uid, String cid, String table) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		// The image link is added to the text after a space, because a text/plain intent carries
		// no image.
		intent.putExtra(Intent.EXTRA_TEXT, text + " " + imageUrl);
		context.startActivity(Intent.createChooser(intent, title));
	}
}
