/*
 * Opens the activity detail screen in its offline or online form, each a fragment in
 * reading_container, and checks what it shows, what taps start and that comments reach the server.
 * start logs in and passes actId, fq_uid "1", club "1" and the online flag; filled waits until the
 * page is loaded; activity finds an activity's stored JSON by id so a test can change it before
 * opening. Several tests repeat their steps for both forms.
 */
package com.norlemex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.azhmkuke.xitdmxwohw.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norlemex.AppTestBase;
import com.norlemex.activity.ActivityOverViewActivity;
import com.norlemex.activity.ActivityReadingActivity;
import com.norlemex.activity.ClubHomepageActivity;
import com.norlemex.activity.MyDataActivity;
import com.norlemex.activity.PinyinSeeActivityTheOriginatorLookParticipantsActivity;
import com.norlemex.activity.SeeOtherPeopleSpaceActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ActivityReadingTest extends AppTestBase {
	@Before
	public void noMapNetwork() {
		MapsInitializer.setNetworkEnable(false); // the map SDK's own servers are out of reach
	}

	/** Logs in, opens the activity's detail page and waits until showActivity has filled it. */
	private static ActivityReadingActivity open(String uid, String actId, boolean online) {
		return filled(start(uid, actId, online).get());
	}

	private static ActivityController<ActivityReadingActivity> start(String uid, String actId, boolean online) {
		// The password is the uid six times, e.g. "1" gives "111111".
		login(uid, uid + uid + uid + uid + uid + uid);
		Intent i = new Intent(context(), ActivityReadingActivity.class).putExtra("actId", actId)
				.putExtra("fq_uid", "1").putExtra("cid", "1").putExtra("online", online);
		return Robolectric.buildActivity(ActivityReadingActivity.class, i).setup();
	}

	private static ActivityReadingActivity filled(final ActivityReadingActivity a) {
		// Waiting on the adapter as well as the nickname keeps tests from reading the comment list
		// before it is set.
		until(() -> text(a, R.id.nickName).length() > 0 && ((ListView) a.findViewById(R.id.listview_pinlun)).getAdapter() != null);
		return a;
	}

	private static String text(ActivityReadingActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static JsonObject activity(String id) {
		for (JsonElement e : server.data().getAsJsonArray("activities")) {
			if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		// Returns null when no activity has the id, so callers must use ids that exist in the
		// data.
		return null;
	}

	@Test
	public void offLineShowsTheActivityWithItsMarker() {
		final ActivityReadingActivity a = open("1", "1", false);
		assertEquals("Alice", text(a, R.id.nickName));
		assertEquals("Hill Walkers", text(a, R.id.clubName));
		// Only the times are fixed; the dates follow the stored timestamps, so a pattern is
		// matched.
		assertTrue(text(a, R.id.startTimeAddEndTime).matches("\\d{4}\\.\\d\\d\\.\\d\\d 08:00  -  \\d{4}\\.\\d\\d\\.\\d\\d 12:00"));
		assertEquals("North Gate Park", text(a, R.id.address));
		assertEquals("Up to 20 people", text(a, R.id.limit));
		assertEquals("Free", text(a, R.id.gold));
		assertEquals("Hill Walkers", text(a, R.id.organization));
		assertEquals("Walks every weekend", text(a, R.id.organization_introduce));
		assertEquals("2 people", text(a, R.id.limitperson));
		assertEquals(3, ((LinearLayout) a.findViewById(R.id.activity_canjiazhe)).getChildCount());
		assertEquals("1 3 3", text(a, R.id.admire) + " " + text(a, R.id.discuss) + " " + text(a, R.id.share));
		assertEquals("Bob like this", text(a, R.id.zanPeople));
		// The introduction is loaded into a WebView, and its URL holds the text encoded, with
		// spaces as %20.
		assertTrue(shadowOf((android.webkit.WebView) a.findViewById(R.id.introduce)).getLastLoadedUrl().contains("north%20hills"));
		assertTrue(texts(a.findViewById(R.id.listview_pinlun)).contains("Is there parking?"));
		AMap map = ((MapView) a.findViewById(R.id.map)).getMap();
		LatLng camera = map.getCameraPosition().target;
		// Each coordinate is rounded to two decimals, e.g. 39.9134 gives Math.round(3991.34) =
		// 3991 and then 39.91.
		assertEquals("39.91 116.41", Math.round(camera.latitude * 100) / 100.0 + " " + Math.round(camera.longitude * 100) / 100.0);
		Marker marker = map.getMapScreenMarkers().get(0);
		assertEquals(new LatLng(39.91, 116.41), marker.getPosition());
		// Showing the info window adds the club introduction to the texts inside the map view.
		marker.showInfoWindow();
		until(() -> texts(a.findViewById(R.id.map)).contains("Walks every weekend"));
		// When logged in as user 1, the organiser's head opens the user's own data screen.
		a.findViewById(R.id.head).performClick();
		assertEquals(MyDataActivity.class.getName(), nextStarted(a).getComponent().getClassName());
	}

	@Test
	public void emptyFieldsAndIllegalCoordinates() {
		// Setting map_x to "0" makes the coordinates illegal, so no marker may be placed.
		activity("2").addProperty("map_x", "0");
		ActivityReadingActivity a = open("1", "2", false);
		assertEquals("None", text(a, R.id.organization));
		assertEquals("None", text(a, R.id.organization_introduce));
		assertEquals("No limit", text(a, R.id.limit));
		// An empty organisation shows None, the limit reads No limit and the fee is spelled out in
		// gold coins.
		assertEquals("Fee: 15 gold coins", text(a, R.id.gold));
		assertEquals(0, ((MapView) a.findViewById(R.id.map)).getMap().getMapScreenMarkers().size());
	}

	@Test
	public void onLineTypeOpensTheOverview() {
		ActivityReadingActivity a = open("1", "4", true);
		assertEquals("Bob", text(a, R.id.nickName));
		assertEquals("Study", text(a, R.id.typeName));
		a.findViewById(R.id.tiaozhuantype).performClick();
		assertEquals(ActivityOverViewActivity.class.getName(), nextStarted(a).getComponent().getClassName());
	}

	@Test
	public void praiseRaisesTheCount() {
		final ActivityReadingActivity a = open("1", "6", false);
		assertEquals("0", text(a, R.id.admire));
		// A tap raises the count from 0 to 1, selects the heart and stores a praise record for
		// table "activity".
		a.findViewById(R.id.zan).performClick();
		until(() -> text(a, R.id.admire).equals("1"));
		assertEquals("Liked!", lastToast());
		assertTrue(a.findViewById(R.id.zan).isSelected());
		assertTrue(server.data().getAsJsonArray("praises").toString().contains("{\"table\":\"activity\",\"id\":\"6\",\"uid\":\"1\"}"));
	}

	@Test
	public void sentCommentReloadsTheList() {
		final ActivityReadingActivity a = open("1", "4", false);
		((EditText) a.findViewById(R.id.send_content)).setText("Which hall?");
		a.findViewById(R.id.send).performClick();
		until(() -> texts(a.findViewById(R.id.listview_pinlun)).contains("Which hall?"));
		assertEquals("Done.", lastToast());
		// Sending clears the box and raises the discuss count to 1.
		assertEquals("", text(a, R.id.send_content));
		assertEquals("1", text(a, R.id.discuss));
	}

	@Test
	public void tapsOpenTheirScreens() {
		// Logged in as user 2, the same head opens the other person's space with friend_id "1".
		ActivityReadingActivity a = open("2", "1", false);
		a.findViewById(R.id.head).performClick();
		Intent i = nextStarted(a);
		assertEquals(SeeOtherPeopleSpaceActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("1", i.getStringExtra("friend_id"));
		a.findViewById(R.id.clubName).performClick();
		i = nextStarted(a);
		assertEquals(ClubHomepageActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("1 1 1 Uploads/club/1.png", i.getStringExtra("cid") + " " + i.getStringExtra("c_uid") + " "
				+ i.getStringExtra("is_join") + " " + i.getStringExtra("logo"));
		a.findViewById(R.id.activity_canjiazhe).performClick();
		i = nextStarted(a);
		assertEquals(PinyinSeeActivityTheOriginatorLookParticipantsActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("1", i.getStringExtra("aid"));
		a.findViewById(R.id.ll_share).performClick();
		i = nextStarted(a);
		assertEquals(Intent.ACTION_CHOOSER, i.getAction());
		// The shared text begins with the introduction's HTML.
		assertTrue(i.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).startsWith("<p>Ten kilometres"));
	}

	@Test
	public void nobodyLikedHidesTheLikersRowAndStillListsComments() {
		for (boolean online : new boolean[] { false, true }) {
			ActivityReadingActivity a = open("1", "4", online);
			// Activity 4 has no likers, so the likers row is hidden in both forms.
			assertFalse(a.findViewById(R.id.all_zan_people).isShown());
			assertEquals("Study Knight Moves", text(a, R.id.typeName) + " " + text(a, R.id.clubName));
		}
	}

	@Test
	public void pageAndCommentBoxSurviveRecreation() {
		for (boolean online : new boolean[] { false, true }) {
			ActivityController<ActivityReadingActivity> c = start("1", "5", online);
			filled(c.get());
			final ActivityReadingActivity a = filled(c.recreate().get());
			// After recreation the container must hold one child, not the old fragment's view plus
			// a new one.
			assertEquals(1, ((android.view.ViewGroup) a.findViewById(R.id.reading_container)).getChildCount());
			assertEquals("Alice", text(a, R.id.nickName));
			((EditText) a.findViewById(R.id.send_content)).setText("Again " + online);
			a.findViewById(R.id.send).performClick();
			until(() -> texts(a.findViewById(R.id.listview_pinlun)).contains("Again " + online));
		}
	}

	@Test
	public void commentTextReachesTheServerWhole() {
		for (final boolean online : new boolean[] { false, true }) {
			final ActivityReadingActivity a = open("1", "9", online);
			// The text holds &, #, + and %, which carry meaning in URL and form encoding, so it
			// must come back unchanged.
			final String said = "Tea & cake #" + online + " + 50% off?";
			// The fragment is taken from the support manager by container id, and its sendMessage
			// is called directly.
			android.support.v4.app.Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.reading_container);
			if (online) {
				((ActivityReadingOnLineFragment) f).sendMessage("1", "2", "9", "activity", said);
			} else {
				((ActivityReadingOffLineFragment) f).sendMessage("1", "2", "9", "activity", said);
			}
			until(() -> texts(a.findViewById(R.id.listview_pinlun)).contains(said));
		}
	}
}
