/*
 * Checks the notice and invitation screens reached from the main screen. bubble starts the main
 * screen as user 1 and presses a top bubble to obtain the intent it launches; tabs checks the
 * action bar, which fragment shows per tab and how home leaves; recreate checks that recreating a
 * screen keeps one fragment for each tab. Fragment tags are built as a prefix, the tab index and
 * "()".
 */
package com.norlemex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.AppTestBase;
import com.norlemex.mytools.Constants;
import com.norlemex.mytools.DisplayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The notice and invitation screens, opened from the main screen's top bubbles. */
public class NoticeInvitationsTest extends AppTestBase {
	/** Presses and releases the main screen's top bubble and returns the screen it starts. */
	static Intent bubble(int id) {
		login("1", "111111");
		// Setting the count to -1 makes the wait below end only once the main screen has loaded a
		// fresh count, not on a value left by an earlier test.
		Constants.zhanneixinnum = -1;
		AfterLandingActivity a = Robolectric.buildActivity(AfterLandingActivity.class).setup().get();
		until(() -> Constants.zhanneixinnum >= 0);
		View v = a.findViewById(id);
		// The bubble is pressed with a raw down and up touch pair at (1,1) sharing one timestamp.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		return nextStarted(a);
	}

	/** Checks the 70 dp badge icon and the tab texts, then selects each tab given and checks that only its fragment shows. */
	static void tabs(Activity a, String tagPrefix, int[] names, int... select) {
		ActionBar bar = a.getActionBar();
		ImageView icon = (ImageView) a.getWindow().getDecorView().findViewById(android.R.id.home);
		assertEquals(DisplayUtil.dip2px(a, 70), icon.getDrawable().getIntrinsicWidth());
		assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
		assertEquals(names.length, bar.getTabCount());
		for (int i = 0; i < names.length; i++) {
			// Tab texts may carry "@" characters, which are stripped before comparing with the
			// string resources.
			assertEquals(a.getString(names[i]), bar.getTabAt(i).getText().toString().replace("@", ""));
		}
		FragmentManager fm = a.getFragmentManager();
		// The first tab's fragment is kept so the end can check that switching tabs reused it
		// instead of making a new one.
		android.app.Fragment first = fm.findFragmentByTag(tagPrefix + "0()");
		for (int s : select) {
			bar.selectTab(bar.getTabAt(s));
			// Idling the main looper lets the fragment transaction started by selectTab finish
			// before the checks.
			shadowOf(a.getMainLooper()).idle();
			for (int i = 0; i < names.length; i++) {
				android.app.Fragment f = fm.findFragmentByTag(tagPrefix + i + "()");
				// A tab never selected may have no fragment yet, which counts as not showing.
				assertEquals(i == s, f != null && f.isAdded() && !f.isHidden());
			}
		}
		assertTrue(first == fm.findFragmentByTag(tagPrefix + "0()"));
		// Pressing home must finish the screen with slide_left2 as the pending enter animation.
		shadowOf(a).clickMenuItem(android.R.id.home);
		assertTrue(a.isFinishing());
		assertEquals(R.anim.slide_left2, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void noticesOpenFromTheBubbleWithSixTabs() {
		Intent in = bubble(R.id.after_landing_top_paoPaobtn2);
		assertEquals(NoticeActivity.class.getName(), in.getComponent().getClassName());
		// For user 1 the notice bubble passes messageNum "2" to the new screen.
		assertEquals("2", in.getStringExtra("messageNum"));
		NoticeActivity n = Robolectric.buildActivity(NoticeActivity.class, in).setup().get();
		assertEquals(n.getString(R.string.m_information), n.getActionBar().getTitle());
		// The first notice fragment gets the logged-in uid in its arguments.
		assertEquals("1", n.getFragmentManager().findFragmentByTag("AfterLandingMessageItem00()").getArguments()
				.getString("uid"));
		// Selecting tabs 3, 5 and then 0 ends back on the first tab, whose fragment must be the
		// same object as at the start.
		tabs(n, "AfterLandingMessageItem0", new int[] { R.string.Pair, R.string.SetUp, R.string.Praise,
				R.string.Comment, R.string.Share, R.string.Collect }, 3, 5, 0);
	}

	@Test
	public void invitationsOpenFromTheBubbleWithThreeTabs() {
		Intent in = bubble(R.id.after_landing_top_paoPaobtn1);
		assertEquals(InvitationsActivity.class.getName(), in.getComponent().getClassName());
		InvitationsActivity v = Robolectric.buildActivity(InvitationsActivity.class, in).setup().get();
		assertEquals(v.getString(R.string.m_invitation), v.getActionBar().getTitle());
		tabs(v, "AfterLandingAddFriendsMsgItemFragment", new int[] { R.string.Friends_validation,
				R.string.ClubInvitation, R.string.Me }, 2, 1, 0);
	}

	/** Selects tab 2, recreates the screen, then selects each tab: only its one fragment shows. */
	static void recreate(Class<? extends Activity> type, String tagPrefix) {
		login("1", "111111");
		ActivityController<? extends Activity> c = Robolectric.buildActivity(type, new Intent(context(), type)).setup();
		// Tab 2 is selected before recreating, so its fragment is part of the saved state.
		c.get().getActionBar().selectTab(c.get().getActionBar().getTabAt(2));
		Activity a = c.recreate().get();
		for (int s : new int[] { 0, 2, 1 }) {
			a.getActionBar().selectTab(a.getActionBar().getTabAt(s));
			shadowOf(a.getMainLooper()).idle();
			List<String> shown = new ArrayList<String>();
			for (android.app.Fragment f : a.getFragmentManager().getFragments()) {
				if (!f.isHidden()) {
					shown.add(f.getTag());
				}
			}
			assertEquals(Arrays.asList(tagPrefix + s + "()"), shown);
		}
		// Three fragments in all means recreation and the later selections added none beyond one
		// per tab.
		assertEquals(3, a.getFragmentManager().getFragments().size());
	}

	@Test
	public void recreatedScreensKeepOneFragmentATab() {
		recreate(NoticeActivity.class, "AfterLandingMessageItem0");
		recreate(InvitationsActivity.class, "AfterLandingAddFriendsMsgItemFragment");
	}
}
