/*
 * Drives the report screen and the interest picker through Robolectric, then checks what the
 * server's stored data holds afterwards. inform builds a report screen with fixed table and
 * bei_cid extras, waits for the report types and types an extra reason; submit can pick a type and
 * then presses submit. interests logs in as user 1, passes the first stored user with preselected
 * ids "3,7" and waits for the interest cells. tap clicks one cell and reports whether its check
 * mark shows, and typeid reads the ids the server stored for that user.
 */
package com.norlemex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.azhmkuke.xitdmxwohw.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.norlemex.AppTestBase;
import com.norlemex.infos.UserInfoModel;
import com.norlemex.mytools.IOUtils;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class InformInterestTest extends AppTestBase {
	/**
	 * Either id may be null, which reportChecks uses to reach the missing-target toast.
	 */
	private static InformActivity inform(String person, String content) {
		Intent i = new Intent(context(), InformActivity.class).putExtra("table", "discuss")
				.putExtra("bei_person_id", person).putExtra("bei_neirong_id", content).putExtra("bei_cid", "0");
		final InformActivity a = Robolectric.buildActivity(InformActivity.class, i).setup().get();
		// Four grid children mean the report types have loaded; submit indexes these children, so
		// clicking earlier would hit a missing child.
		until(() -> ((GridView) a.findViewById(R.id.chose_inform_type)).getChildCount() == 4);
		((EditText) a.findViewById(R.id.inform_bucong_neirong)).setText("rude");
		return a;
	}

	/**
	 * A negative type skips picking, so submit runs with no type chosen.
	 */
	private static void submit(InformActivity a, int type) {
		if (type >= 0) {
			((GridView) a.findViewById(R.id.chose_inform_type)).getChildAt(type).performClick();
		}
		a.findViewById(R.id.tijiao).performClick();
	}

	@Test
	public void reportReachesTheServerAndCloses() {
		login("3", "333333");
		final InformActivity a = inform("2", "5");
		assertEquals(Arrays.asList("Spam", "Abuse", "Fraud", "Other"), texts(a.findViewById(R.id.chose_inform_type)));
		// Cell 1 is "Abuse", and the stored report carries it as jb_typeid "2" together with the
		// reason typed by inform.
		submit(a, 1);
		until(a::isFinishing);
		assertEquals(a.getString(R.string.l_xb55), lastToast());
		assertTrue(server.data().getAsJsonArray("reports").toString().contains("{\"uid\":\"3\",\"b_uid\":\"2\","
				+ "\"table\":\"discuss\",\"tid\":\"5\",\"b_cid\":\"0\",\"jb_typeid\":\"2\",\"reasons\":\"rude\""));
	}

	@Test
	public void reportChecks() {
		login("3", "333333");
		final InformActivity a = inform("2", "5");
		submit(a, -1);
		assertEquals(a.getString(R.string.l_xb76), lastToast());
		// Null person and content ids give l_xb74 even though a type is picked.
		final InformActivity b = inform(null, null);
		submit(b, 0);
		assertEquals(a.getString(R.string.l_xb74), lastToast());
		// Content id "999" ends in the SystemError toast, and the screen must stay open rather
		// than finish.
		final InformActivity c = inform("2", "999");
		submit(c, 0);
		until(() -> a.getString(R.string.SystemError).equals(lastToast()));
		assertTrue(!c.isFinishing());
	}

	private static InterestSelectActivity interests() {
		login("1", "111111");
		// The first stored user is rebuilt as a UserInfoModel and passed under the key
		// MyDataActivity.
		UserInfoModel user = new Gson().fromJson(server.data().getAsJsonArray("users").get(0), UserInfoModel.class);
		Intent i = new Intent(context(), InterestSelectActivity.class).putExtra("typeid", "3,7")
				.putExtra("MyDataActivity", user);
		final InterestSelectActivity a = Robolectric.buildActivity(InterestSelectActivity.class, i).setup().get();
		until(() -> ((GridView) a.findViewById(R.id.interest_select_gridView1)).getChildCount() == 5);
		return a;
	}

	private static String typeid() {
		return server.data().getAsJsonArray("users").get(0).getAsJsonObject().get("typeid").getAsString();
	}

	/**
	 * Clicks the cell, lets pending work run, then returns whether its check mark is visible: true
	 * means the tap selected it, false that it was cleared or refused.
	 */
	private static boolean tap(InterestSelectActivity a, int position) {
		GridView gv = (GridView) a.findViewById(R.id.interest_select_gridView1);
		gv.performItemClick(gv.getChildAt(position), position, position);
		settle(50);
		return gv.getChildAt(position).findViewById(R.id.check).getVisibility() == View.VISIBLE;
	}

	@Test
	public void interestsAreSavedOnTheServerAndInTheCache() throws Exception {
		final InterestSelectActivity a = interests();
		GridView gv = (GridView) a.findViewById(R.id.interest_select_gridView1);
		// Cell 2 starts checked from the preselected ids; the finish button stays hidden until the
		// first tap.
		assertEquals(View.VISIBLE, gv.getChildAt(2).findViewById(R.id.check).getVisibility());
		assertEquals(View.INVISIBLE, gv.getChildAt(0).findViewById(R.id.check).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.insterest_finish).getVisibility());
		assertTrue(tap(a, 4));
		assertEquals(View.VISIBLE, a.findViewById(R.id.insterest_finish).getVisibility());
		// Tapping preselected cell 2 clears it, so only cell 4 is saved, stored as "5".
		assertTrue(!tap(a, 2));
		a.findViewById(R.id.insterest_finish).performClick();
		until(a::isFinishing);
		assertEquals("5", typeid());
		// The saved user is also written to the local cache file; converting it back through Gson
		// checks the same typeid there.
		UserInfoModel cached = (UserInfoModel) IOUtils.readSerializedObjectsToSDcard(IOUtils.getObjectYouHuaCaiDanPath(a));
		assertEquals("5", new Gson().toJsonTree(cached).getAsJsonObject().get("typeid").getAsString());
	}

	@Test
	public void atMostThreeInterests() {
		final InterestSelectActivity a = interests();
		// With preselected cell 2 and cells 0 and 1 there are three choices, so cell 3 is refused
		// with a toast built from l_xb77, the limit 3 and l_xb5; clearing cell 0 frees the slot.
		assertTrue(tap(a, 0));
		assertTrue(tap(a, 1));
		assertTrue(!tap(a, 3));
		assertEquals(a.getString(R.string.l_xb77) + 3 + a.getString(R.string.l_xb5), lastToast());
		assertTrue(!tap(a, 0));
		assertTrue(tap(a, 3));
		a.findViewById(R.id.insterest_finish).performClick();
		until(a::isFinishing);
		// Only the set of ids is compared, not their order in the stored string.
		assertEquals(new HashSet<String>(Arrays.asList("2", "3", "4")), new HashSet<String>(Arrays.asList(typeid().split(","))));
	}

	@Test
	public void secondFinishTapSavesTheSameChoice() {
		final InterestSelectActivity a = interests();
		assertTrue(tap(a, 4));
		a.findViewById(R.id.insterest_finish).performClick();
		until(a::isFinishing);
		String saved = typeid();
		// Counting toasts first lets the wait below end on the second tap's own toast rather than
		// the earlier one.
		int toasts = ShadowToast.shownToastCount();
		a.findViewById(R.id.insterest_finish).performClick();
		until(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals(saved, typeid());
	}

	@Test
	public void unreadableInterestListIsReported() {
		login("1", "111111");
		// Removing the interest types makes the list unreadable; the finally block puts them back
		// so later tests see the usual data.
		JsonElement types = server.data().getAsJsonObject("types").remove("xingqu");
		try {
			Robolectric.buildActivity(InterestSelectActivity.class).setup();
			until(() -> context().getString(R.string.l_xa10).equals(lastToast()));
			assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		} finally {
			server.data().getAsJsonObject("types").add("xingqu", types);
		}
	}

	@Test
	public void returnOpensMyData() {
		InterestSelectActivity a = interests();
		// Return must start MyDataActivity and finish this screen in the same click.
		a.findViewById(R.id.return_btn).performClick();
		assertEquals(MyDataActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
	}
}
