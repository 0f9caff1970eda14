/*
 * Checks the two ways AfterLandingActivity starts. Logged in as user 1, the second top bubble
 * comes to show the server's count of 2. With no login, the before_fanhui button shows the l_xb10
 * toast and finishes the activity.
 */
package com.norlemex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AfterLandingStartTest extends AppTestBase {
	@Test
	public void loggedInStartShowsTheServersBadges() {
		login("1", "111111");
		final AfterLandingActivity activity = Robolectric.buildActivity(AfterLandingActivity.class).setup().get();
		until(() -> texts(activity.findViewById(R.id.after_landing_top_paoPaobtn2)).contains("2"));
	}

	@Test
	public void loggedOutStartAsksToLogIn() {
		AfterLandingActivity activity = Robolectric.buildActivity(AfterLandingActivity.class).setup().get();
		activity.findViewById(R.id.before_fanhui).performClick();
		assertEquals(activity.getString(R.string.l_xb10), lastToast());
		assertTrue(activity.isFinishing());
	}
}
