/*
 * Drives AfterLandingActivity, the screen reached after login, under Robolectric against the
 * shared test server. It exercises the top count bubbles, the bottom bubbles that swap fragments
 * in the page area, the filter popups, the index button, the back key and restarts. Each test
 * calls start or open, which log in, mark the first-login guide done and build a fresh activity
 * into the fields. Checks read the fragment shown in the page area through page, along with the
 * next started intent, the latest toast and view texts. Tests that change the static server's data
 * or the server property put them back in finally blocks, so later tests see the seed values.
 */
package com.norlemex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.azhmkuke.xitdmxwohw.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norlemex.AppTestBase;
import com.norlemex.mytools.Constants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AfterLandingActivityTest extends AppTestBase {
	/**
	 * Kept so a test can drive the lifecycle after setup, as the restart test does with pause,
	 * stop and restart.
	 */
	private ActivityController<AfterLandingActivity> controller;
	/**
	 * The activity under test. Each start or open replaces it, so a test that starts twice checks
	 * only the newer activity from then on.
	 */
	private AfterLandingActivity a;

	@Test
	public void startShowsCountsAvatarBlacklistAndPollsEveryFiveSeconds() {
		// The downloader lambda fills this list on the image loader's worker threads while the
		// test thread reads it in until, so the list has to be thread-safe.
		final List<String> images = new CopyOnWriteArrayList<String>();
		// The image loader is a process-wide singleton. Destroying an earlier configuration first
		// lets this one, with its recording downloader, take effect.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context())
				.imageDownloader((uri, extra) -> {
					images.add(uri);
					// Every image fetch fails without touching the network, but the URI is
					// recorded before the throw, which is all the avatar check needs.
					throw new IOException("no photo host");
				}).build());
		start("1", "111111");
		// The second top bubble lists its count and then its word. User 1's seed count is 2, the
		// value the finally block restores.
		assertEquals("[2, " + a.getString(R.string.m_information) + "]",
				texts(a.findViewById(R.id.after_landing_top_paoPaobtn2)).toString());
		// The black list is stored in the user preferences as a JSON array string, here holding
		// the single id 3.
		until(() -> "[\"3\"]".equals(context().getSharedPreferences("user", Context.MODE_PRIVATE).getString("black_list_id", null)));
		until(() -> images.contains("http://photo.clubapp.example/Uploads/head/1.png!appPhoto4img"));
		until(() -> shown(R.id.iv_touxiang_xiaoxi));
		// The first seed user is the logged-in user 1. Its message count is edited under the
		// server's lock while the activity runs.
		JsonObject alice = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
		synchronized (server) {
			alice.addProperty("message", "7");
		}
		try {
			// The bubble can only show 7 if the activity asks the server again after its first
			// load, which is what this wait proves.
			until(() -> texts(a.findViewById(R.id.after_landing_top_paoPaobtn2)).contains("7"));
		} finally {
			// Restores the seed count and drops the failing image loader so later tests start from
			// the usual state.
			synchronized (server) {
				alice.addProperty("message", "2");
			}
			ImageLoader.getInstance().destroy();
		}
	}

	@Test
	public void topBubblesOpenInvitationsAndNoticeWithTheirCounts() {
		// User 2's seed data gives one invitation and no notices. Each bubble passes its count on
		// as the messageNum string extra.
		start("2", "222222");
		press(R.id.after_landing_top_paoPaobtn1);
		Intent i = nextStarted(a);
		assertEquals(InvitationsActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("1", i.getStringExtra("messageNum"));
		press(R.id.after_landing_top_paoPaobtn2);
		i = nextStarted(a);
		assertEquals(NoticeActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("0", i.getStringExtra("messageNum"));
	}

	@Test
	public void bottomBubblesSwitchPages() throws Exception {
		start("1", "111111");
		press(R.id.after_landing_bottom_paoPaobtn1);
		// assertPage checks the fragment class, the page title in the first top text, and that the
		// page's filter bar is visible.
		assertPage("ClubOverview0Fragmenteshouye", R.string.ClubOverView, R.id.clubleibie);
		press(R.id.after_landing_bottom_paoPaobtn2);
		assertPage("ActivityOverViewFragmentshouye", R.string.ActivityOverview, R.id.eventleibie);
		// Leaving the club page hides its filter bar.
		assertFalse(shown(R.id.clubleibie));
		press(R.id.after_landing_bottom_paoPaobtn4);
		assertPage("MyRecordList0Fragment", R.string.m_notesxiaoxie, R.id.my_record_tabhost);
		((TabHost) a.findViewById(R.id.my_record_tabhost)).setCurrentTab(1);
		// The record page nests a TabHost. Moving it to tab 1 swaps the shown fragment to the
		// second record list.
		assertEquals("MyRecordList1Fragment", page().getClass().getSimpleName());
		press(R.id.after_landing_bottom_paoPaobtn5);
		// The selected bubble's label turns blue, and the one chosen before loses that colour.
		int blue = a.getResources().getColor(R.color.blue);
		assertEquals(blue, ((TextView) a.findViewById(R.id.after_landing_botton_text5)).getCurrentTextColor());
		assertFalse(blue == ((TextView) a.findViewById(R.id.after_landing_botton_text4)).getCurrentTextColor());

		// The middle bubble opens a popup menu instead of a page. Its items are clicked directly
		// on the popup's content view.
		press(R.id.after_landing_bottom_paoPaobtn3);
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		menu.findViewById(R.id.fadongtai).performClick();
		Intent i = nextStarted(a);
		assertEquals(SendDynamicActivity.class.getName(), i.getComponent().getClassName());
		// The post screen gets the user's nickname, Alice in the seed data, as the name extra.
		assertEquals("Alice", i.getStringExtra("name"));
		// The menu view fetched above serves for the second item as well.
		menu.findViewById(R.id.xiejilu).performClick();
		assertEquals(AddingRecordNewActivity.class.getName(), nextStarted(a).getComponent().getClassName());
	}

	@Test
	public void topTextsSwitchToTheSecondPagesAndBack() throws Exception {
		start("1", "111111");
		// Each row pairs a bottom bubble with the filter bar that must show again once the first
		// top text brings the page back.
		int[][] pages = { { R.id.after_landing_bottom_paoPaobtn1, R.id.clubleibie },
				{ R.id.after_landing_bottom_paoPaobtn2, R.id.eventleibie },
				{ R.id.after_landing_bottom_paoPaobtn4, R.id.my_record_tabhost } };
		// The fragment class expected after tapping the second top text, in the same order as
		// pages.
		String[] second = { "MyClubFragment0", "ActivityMyActivityFragmentCeShi", "RecordFragment0" };
		for (int p = 0; p < pages.length; p++) {
			press(pages[p][0]);
			// Remembered so that the return through the first top text can be checked against the
			// same class.
			String first = page().getClass().getSimpleName();
			tap(R.id.after_landing_top_text2);
			assertEquals(second[p], page().getClass().getSimpleName());
			// after_landing_top_ImageView2 turns visible while the second page is up.
			assertTrue(shown(R.id.after_landing_top_ImageView2));
			tap(R.id.after_landing_top_text1);
			assertEquals(first, page().getClass().getSimpleName());
			assertTrue(shown(pages[p][1]));
		}
		// The fifth bubble's second text reads the guanzhu string and leads to the home page
		// fragment. It is checked outside the loop, with no return trip.
		press(R.id.after_landing_bottom_paoPaobtn5);
		tap(R.id.after_landing_top_text2);
		assertEquals("AfterLandingMyHomePageFragment", page().getClass().getSimpleName());
		assertEquals(a.getString(R.string.guanzhu), text(R.id.after_landing_top_text2));
	}

	@Test
	public void activityFiltersPickCategorySortAndListMode() throws Exception {
		start("1", "111111");
		press(R.id.after_landing_bottom_paoPaobtn2);
		// On the activity page the interestlayout filters sit on the second page, so the second
		// top text is tapped first.
		tap(R.id.after_landing_top_text2);
		ListView list = popup(R.id.interestlayout);
		// Row 0 is the Category heading. Each category row carries its activity count in brackets,
		// as in Outdoor (n).
		assertEquals(a.getString(R.string.Category), row(list, 0));
		assertTrue(row(list, 1).matches("Outdoor \\(\\d+\\)"));
		pick(list, 1);
		assertEquals("Outdoor", text(R.id.interestid));
		// Choosing a category rebuilds the page fragment with the category id as the string
		// argument tid.
		assertEquals("1", page().getArguments().getString("tid"));
		// Sort rows map to an int argument one above their position: row 4 gives type 5 and the
		// Start label.
		pick(popup(R.id.typelayout), 4);
		assertEquals(a.getString(R.string.Start), text(R.id.typeId));
		assertEquals(5, page().getArguments().getInt("type"));
		// Row 0 of the list-type popup keeps list mode, so the calendar stays hidden and the
		// filter bar stays visible.
		pick(popup(R.id.listtypelayout), 0);
		assertEquals(a.getString(R.string.ListMode), text(R.id.ListtypeId));
		assertFalse(shown(R.id.calendar_tabhost));
		assertTrue(shown(R.id.interestlayout));
	}

	@Test
	public void clubEventAndRecordFiltersReloadTheirLists() throws Exception {
		start("1", "111111");
		press(R.id.after_landing_bottom_paoPaobtn1);
		// Unlike the activity page, the club page has its category filter on its first page.
		ListView list = popup(R.id.interestclublayout);
		assertEquals(a.getString(R.string.Category), row(list, 0));
		pick(list, 2);
		assertEquals("Board games", text(R.id.interestidclub));
		// Club and event filters pass the category as the TYPE_id argument rather than tid.
		assertEquals("2", page().getArguments().getString("TYPE_id"));
		pick(popup(R.id.typelayoutclub), 1);
		// The club sort passes a word, hot for row 1. The event sort below passes an int, 2 for
		// row 1.
		assertEquals("hot", page().getArguments().getString("type"));

		press(R.id.after_landing_bottom_paoPaobtn2);
		list = popup(R.id.interesteventlayout);
		assertEquals(a.getString(R.string.Category), row(list, 0));
		pick(list, 3);
		assertEquals("Sports", text(R.id.interestidevent));
		assertEquals("3", page().getArguments().getString("TYPE_id"));
		pick(popup(R.id.typelayoutevent), 1);
		assertEquals(2, page().getArguments().getInt("type"));

		press(R.id.after_landing_bottom_paoPaobtn4);
		// Record filters live on the record page's second page.
		tap(R.id.after_landing_top_text2);
		pick(popup(R.id.interestrecordlayout), 1);
		assertEquals(a.getString(R.string.CollectionRecords), text(R.id.interestidrecord));
		assertEquals("collectRecord", page().getArguments().getString("showType"));
		pick(popup(R.id.typelayoutrecord), 2);
		assertEquals(a.getString(R.string.VoteRanking), text(R.id.typeIdrecord));
		// The VoteRanking sort replaces the page with a different record fragment class rather
		// than only changing its arguments.
		assertEquals("RecordFragment2", page().getClass().getSimpleName());
	}

	@Test
	public void indexButtonOpensIndexOrWhenSelectedTheEditDialog() {
		start("1", "111111");
		// While unselected, the index button simply starts IndexActivity.
		tap(R.id.after_landing_index);
		assertEquals(IndexActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		// Once the button is selected, each tap shows a choice dialog instead. After the positive
		// button, item 0 leads to group management and item 1 to adding friends.
		a.findViewById(R.id.after_landing_index).setSelected(true);
		Class<?>[] opens = { GroupManagementActivity.class, AddFriendsActivity.class };
		for (int item = 0; item < 2; item++) {
			tap(R.id.after_landing_index);
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			shadowOf(d).clickOnItem(item);
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Idling the main looper runs anything the confirm posted before the started intent is
			// read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(opens[item].getName(), nextStarted(a).getComponent().getClassName());
		}
	}

	@Test
	public void backToastsThenExitsAndRestartRebuildsWhileAsked() {
		start("1", "111111");
		// Constants.shouyeshuaxin is static state shared with the activity. Forcing it false makes
		// the first restart keep the activity.
		Constants.shouyeshuaxin = false;
		controller.pause().stop().restart();
		assertFalse(a.isFinishing());
		// That restart leaves the flag true, so the next restart starts a new AfterLandingActivity
		// and finishes this one.
		assertTrue(Constants.shouyeshuaxin);
		controller.stop().restart();
		assertEquals(AfterLandingActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		assertTrue(a.isFinishing());

		// A fresh activity is needed because the previous one is finishing.
		start("1", "111111");
		// The first back press only shows the l_xb3 toast. A second press finishes the activity.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(a.getString(R.string.l_xb3), lastToast());
		assertFalse(a.isFinishing());
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
	}

	/** With the server down the home page never loads: a chat count, the side menu, posting and the my page still work. */
	@Test
	public void withoutTheHomePageTheMenuPostAndMyPageStillOpen() throws Exception {
		// Port 1 on the loopback address has no listener, so every request the activity makes
		// fails at once. The finally block points the property back at the test server.
		System.setProperty("server", "http://127.0.0.1:1");
		try {
			// This uses open, not start, because start waits for counts that never arrive here.
			open("1", "111111");
			// The failed home page load ends in the l_net_error toast.
			until(() -> a.getString(R.string.l_net_error).equals(lastToast()));
			// Message 6 is sent to the handler directly, since no server answer can produce it
			// here.
			a.handler.sendEmptyMessage(6);
			tap(R.id.after_landing_closedraw_button);
			press(R.id.after_landing_bottom_paoPaobtn3);
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
					.findViewById(R.id.fadongtai).performClick();
			assertEquals(SendDynamicActivity.class.getName(), nextStarted(a).getComponent().getClassName());
			// jiazai(9) still installs the my page fragment even though no home data has loaded.
			a.jiazai(9);
			assertEquals("AfterLandingMyHomePageMyFragment", page().getClass().getSimpleName());
		} finally {
			System.setProperty("server", server.url());
		}
	}

	@Test
	public void refusedTypeListsCloseTheProgressAndSaySo() {
		start("1", "111111");
		// Removing the huodong type list makes the server refuse the type request that both
		// activity filters make. The element is kept so it can be put back.
		JsonObject types = server.data().getAsJsonObject("types");
		JsonElement events;
		synchronized (server) {
			events = types.remove("huodong");
		}
		try {
			press(R.id.after_landing_bottom_paoPaobtn2);
			for (int anchor : new int[] { R.id.interesteventlayout, R.id.interestlayout }) {
				// Clearing toasts stops the previous anchor's error from satisfying this wait.
				ShadowToast.reset();
				tap(anchor);
				// Each refusal must both toast the network error and close the progress dialog it
				// opened.
				until(() -> a.getString(R.string.l_net_error).equals(lastToast())
						&& !ShadowDialog.getLatestDialog().isShowing());
			}
		} finally {
			synchronized (server) {
				types.add("huodong", events);
			}
		}
	}

	/** Pages that take the whole area (my page, another user's, the tab methods) leave the cached pages to show again. */
	@Test
	public void cachedPagesShowAgainAfterOtherPages() throws Exception {
		start("1", "111111");
		press(R.id.after_landing_bottom_paoPaobtn1);
		// jiazai(9) and jiazai(11) each take the whole page area. 11 opens another user's page
		// with fid 1.
		a.jiazai(9);
		a.jiazai(11);
		assertEquals("1", page().getArguments().getString("fid"));
		// Pressing the club bubble again brings the club overview back.
		press(R.id.after_landing_bottom_paoPaobtn1);
		assertEquals("ClubOverview0Fragmenteshouye", page().getClass().getSimpleName());
		// Calling BottonPaofour twice and then BottonPaothree must still leave exactly one visible
		// page, the activity overview.
		a.BottonPaofour("new", "0", "All");
		a.BottonPaofour("new", "0", "All");
		a.BottonPaothree(1, "0", "All");
		assertEquals(1, shownPages().size());
		assertEquals("ActivityOverViewFragmentshouye", page().getClass().getSimpleName());
	}

	/** Starts the main screen logged in (past the first-login guide) and waits for the counts. */
	private void start(String uid, String pwd) {
		open(uid, pwd);
		// Each bubble shows its word; a count adds a third text.
		until(() -> texts(a.findViewById(R.id.after_landing_top_paoPaobtn1)).size()
				+ texts(a.findViewById(R.id.after_landing_top_paoPaobtn2)).size() > 2);
	}

	private void open(String uid, String pwd) {
		login(uid, pwd);
		context().getSharedPreferences("login_first", Context.MODE_PRIVATE).edit().putString("turn_white", "editInfo").commit();
		// setup runs create, start and resume and makes the activity visible, so its views can be
		// found straight away.
		controller = Robolectric.buildActivity(AfterLandingActivity.class).setup();
		a = controller.get();
	}

	private void press(int id) {
		View v = a.findViewById(id);
		// A down and an up event at the view's origin make a complete touch gesture. tap, by
		// contrast, goes through performClick.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		// Idling the main looper runs posted work, such as fragment commits, before the caller
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tap(int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean shown(int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps the filter and waits for its popup list to be filled. */
	private ListView popup(int anchor) {
		tap(anchor);
		// The list is found through the latest popup window, so the anchor must open one.
		final ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.type_list);
		// The adapter is set only once the popup's data has arrived.
		until(() -> list.getAdapter() != null);
		return list;
	}

	private String row(ListView list, int i) {
		// Rows are built directly from the adapter, so they read correctly even before the list is
		// laid out.
		return ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
	}

	private void pick(ListView list, int i) {
		// A null view is enough here. Position and id are both the row index.
		list.performItemClick(null, i, i);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The fragment shown in the page area. */
	private Fragment page() throws Exception {
		List<Fragment> shown = shownPages();
		// The last visible fragment in added order is taken as the one on top. The result is null
		// when none is shown.
		return shown.isEmpty() ? null : shown.get(shown.size() - 1);
	}

	private List<Fragment> shownPages() throws Exception {
		FragmentManager m = a.getSupportFragmentManager();
		// Pending transactions run first so that mAdded reflects every commit made so far.
		m.executePendingTransactions();
		// mAdded is a private field of the support FragmentManager implementation, read by
		// reflection. If that field were absent, getDeclaredField would throw
		// NoSuchFieldException.
		Field f = m.getClass().getDeclaredField("mAdded");
		f.setAccessible(true);
		List<Fragment> shown = new ArrayList<Fragment>();
		for (Object o : (List<?>) f.get(m)) {
			Fragment x = (Fragment) o;
			// Only fragments in the page container that are not hidden count, so cached pages
			// hidden behind the current one are left out.
			if (x.getId() == R.id.after_landing_layout && !x.isHidden()) {
				shown.add(x);
			}
		}
		return shown;
	}

	private void assertPage(String fragment, int title, int bar) throws Exception {
		assertEquals(fragment, page().getClass().getSimpleName());
		assertEquals(a.getString(title), text(R.id.after_landing_top_text1));
		assertTrue(shown(bar));
	}
}
