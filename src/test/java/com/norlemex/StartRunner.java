package com.norlemex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.activity.AfterLandingActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: not part of the test run (mvn -B test -Dtest=StartRunner). Starts the stand-in server, logs in
 * as the seeded user 1 the way the login screen does, opens the launcher screen, lets its requests finish,
 * opens the side menu with the avatar button, writes the window to target/screen.png and prints the texts on
 * screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartRunner extends AppTestBase {
	@Test
	public void start() throws Exception {
		login("1", "111111");
		Activity activity = Robolectric.buildActivity(AfterLandingActivity.class).setup().get();
		settle(6000); // past the first 5 s poll of the counts
		activity.findViewById(R.id.after_landing_closedraw_button).performClick();
		settle(2000);
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen written to target/screen.png; texts on screen:");
		for (String text : texts(root)) {
			if (text.length() > 0) {
				System.out.println("  " + text);
			}
		}
	}
}
