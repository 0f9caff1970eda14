/*
 * Renders a view off-screen into a bitmap, and wraps a bitmap as a drawable.
 */
package com.norlemex.mytools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.MeasureSpec;

public class ImageTools {

	/** Lays the view out at w x h and draws it into a bitmap. */
	public static Bitmap loadBitmapFromView(Context context, View view, int w, int h) {
		// EXACTLY specs force the view to w x h whatever its layout params, so a view never
		// attached to a window still gets a size before layout and draw.
		view.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		view.layout(0, 0, w, h);
		// ARGB_8888 uses 4 bytes a pixel, so 200 x 100 needs 80,000 bytes.
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	public static Drawable bitmapToDrawable(Bitmap bitmap) {
		return new BitmapDrawable(bitmap);
	}
}
