/*
 * Covers two uses of AfterLandingActivity: the calendar mode of the activity page, and the club
 * page the code opens through jiazai(8) with cid, c_uid and is_join extras. start logs in, marks
 * the first-login guide done, builds the activity with the given intent and waits for the start's
 * progress dialog to close. club adds jiazai(8) and waits for the page's model. pos and label turn
 * a day of this month into a grid cell and read its mark. The club tests post as a member, join as
 * a non-member, and attempt a join that the club's gold price blocks.
 */
package com.norlemex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.azhmkuke.xitdmxwohw.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.norlemex.AppTestBase;
import com.norlemex.mytools.Constants;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class AfterLandingCalendarClubTest extends AppTestBase {
	private static AfterLandingActivity start(String uid, String pwd, Intent intent) {
		login(uid, pwd);
		// the first-login guide was done
		context().getSharedPreferences("login_first", Context.MODE_PRIVATE).edit().putString("turn_white", "editInfo")
				.commit();
		AfterLandingActivity a = Robolectric.buildActivity(AfterLandingActivity.class, intent).setup().get();
		// the home page counts have loaded once the start's progress dialog closes
		until(() -> !ShadowDialog.getLatestDialog().isShowing());
		return a;
	}

	/** The grid position of a day of this month (weeks start on Sunday). */
	private static int pos(int day) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1);
		// Adds the day to the offset of the 1st. For example, if the 1st is a Wednesday,
		// DAY_OF_WEEK is 4, so day 12 sits at 4 - 1 + 12 - 1 = 14.
		return c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
	}

	private static String label(GridView grid, int day) {
		// getChildAt counts only laid-out children, so the first visible position is subtracted
		// from the adapter position.
		View cell = grid.getChildAt(pos(day) - grid.getFirstVisiblePosition());
		return ((TextView) cell.findViewById(R.id.calendar_day_label)).getText().toString();
	}

	/** Alice sponsors day 3 of this month and takes part on 8 and 12 (and more, below the three rows shown). */
	@Test
	public void calendarModeMarksTheMonthAndOpensADay() {
		final AfterLandingActivity a = start("1", "111111", new Intent());
		// A lone ACTION_DOWN is enough to switch to the activity page here.
		a.findViewById(R.id.after_landing_bottom_paoPaobtn2)
				.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		a.findViewById(R.id.listtypelayout).performClick();
		ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.type_list);
		// Row 1 of the list-type popup selects calendar mode.
		types.performItemClick(null, 1, 1);
		until(() -> a.findViewById(R.id.calendar_grid) != null);
		final GridView grid = (GridView) a.findViewById(R.id.calendar_grid);
		// Waits until the row holding day 12 is laid out and its label is filled.
		until(() -> grid.getChildCount() > pos(12) && label(grid, 12).length() > 0);
		assertEquals("(1)", label(grid, 3));
		assertEquals("(1)", label(grid, 8));
		// An unmarked day has an empty label.
		assertEquals("", label(grid, 4));
		TabHost tabs = (TabHost) a.findViewById(R.id.calendar_tabhost);
		tabs.setCurrentTab(0); // Sponsor (Robolectric's TabHost keeps no tab views to tap)
		// The sponsor tab drops the mark on day 8, where Alice only takes part, and sets the
		// static Constants.is_initiator.
		until(() -> label(grid, 8).equals(""));
		assertTrue(Constants.is_initiator);
		assertEquals("(1)", label(grid, 3));
		tabs.setCurrentTab(1); // Partake
		until(() -> label(grid, 8).equals("(1)"));
		assertFalse(Constants.is_initiator);
		// Tapping a day with no mark starts nothing.
		grid.performItemClick(grid.getChildAt(pos(4)), pos(4), pos(4));
		assertNull(nextStarted(a));
		grid.performItemClick(grid.getChildAt(pos(12)), pos(12), pos(12));
		Intent day = nextStarted(a);
		assertEquals(Data_Me_Activity.class.getName(), day.getComponent().getClassName());
		Calendar c = Calendar.getInstance();
		// The date extra is year-month-day with no zero padding. Calendar's month is zero-based,
		// hence the + 1.
		assertEquals(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-12", day.getStringExtra("日期"));
	}

	/** The club page as the code opens it: started with cid, c_uid and is_join, then jiazai(8). */
	private static AfterLandingActivity club(String cid, String uid, String pwd, String isJoin) {
		final AfterLandingActivity a = start(uid, pwd, new Intent().putExtra("cid", cid).putExtra("c_uid", cid)
				.putExtra("is_join", isJoin));
		a.jiazai(8);
		// personalCenterHomePageModel2 is set once the club data has loaded, and the post name
		// below is read from it.
		until(() -> a.personalCenterHomePageModel2 != null);
		return a;
	}

	@Test
	public void clubMemberPosts() {
		// User 2 is a member, so is_join is 1 and the post button goes straight to the post
		// screen.
		AfterLandingActivity a = club("1", "2", "222222", "1");
		a.findViewById(R.id.clubfadongtai).performClick();
		Intent post = nextStarted(a);
		assertEquals(Club_SendDynamicActivity.class.getName(), post.getComponent().getClassName());
		assertEquals("1", post.getStringExtra("cid"));
		assertEquals(a.personalCenterHomePageModel2.getNickName(), post.getStringExtra("name"));
		a.findViewById(R.id.club_activity).performClick();
		assertEquals(PostActivity1Activity.class.getName(), nextStarted(a).getComponent().getClassName());
	}

	private static void join(final AfterLandingActivity a) {
		a.findViewById(R.id.clubfadongtai).performClick();
		// For a non-member, the post button shows the wx2_3 prompt instead, and the prompt's
		// add-club view sends the join.
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.wx2_3), ((TextView) prompt.findViewById(R.id.infos)).getText().toString());
		prompt.findViewById(R.id.record_linear_add_club).performClick();
	}

	@Test
	public void nonMemberJoinsTheClub() {
		final AfterLandingActivity a = club("1", "3", "333333", "0");
		join(a);
		// A successful join finishes this screen and starts the club home page for the same cid.
		until(() -> a.isFinishing());
		Intent home = nextStarted(a);
		assertEquals(ClubHomepageActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("1", home.getStringExtra("cid"));
		JsonObject c = server.data().getAsJsonArray("clubs").get(0).getAsJsonObject();
		// The server's club record now lists user 3 among its members.
		assertTrue(c.getAsJsonArray("members").contains(new JsonPrimitive("3")));
	}

	@Test
	public void joiningNeedsTheClubsPriceInGold() {
		JsonObject c = server.data().getAsJsonArray("clubs").get(1).getAsJsonObject();
		// The second club's price is raised to 1000 before the activity exists. The finally block
		// sets it back to 0.
		c.addProperty("price", "1000");
		try {
			AfterLandingActivity a = club("2", "3", "333333", "0");
			join(a);
			// The join is refused with the wx_txt_111 toast, and nothing is started.
			assertEquals(a.getString(R.string.wx_txt_111), lastToast());
			assertNull(nextStarted(a));
		} finally {
			c.addProperty("price", "0");
		}
	}
}
