/*
 * Tests CalendarRigionActivity, which lists the activities of one area and can switch to a
 * calendar. open builds it with an areaid and a title and waits for the expected row count. rows
 * reads titles through the XListView's adapter, loadMore clicks its footer, and pullDown drags the
 * list down. The paging tests add copies of the first seed activity to the server data and check
 * eight rows a page, the step back after an empty page, and the handling of a refresh and a
 * load-more that overlap. The rest cover the category and sort popups, the return button and the
 * marked calendar days.
 */
package com.norlemex.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.azhmkuke.xitdmxwohw.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlemex.AppTestBase;
import com.norlemex.fragment.CalendarFragment;
import com.view.my_view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CalendarRigionTest extends AppTestBase {
	private CalendarRigionActivity activity;

	/** Area 2 (Lakeside) holds activities 3, 4, 5 and 9 of the seed data. */
	private void open(String areaid, final int rows) {
		Intent intent = new Intent(context(), CalendarRigionActivity.class).putExtra("areaid", areaid)
				.putExtra("title", "Lakeside");
		activity = Robolectric.buildActivity(CalendarRigionActivity.class, intent).setup().get();
		waitRows(rows);
	}

	private XListView list() {
		return (XListView) activity.findViewById(R.id.after_landing_friends00_xlistView2);
	}

	/** The titles of the rows, as the adapter draws them. */
	private List<String> rows() {
		XListView lv = list();
		ListAdapter ad = lv.getAdapter();
		List<String> out = new ArrayList<String>();
		// Adapter positions include the XListView's header and footer views. They are skipped so
		// that only activity rows count.
		for (int i = lv.getHeaderViewsCount(); i < ad.getCount() - lv.getFooterViewsCount(); i++) {
			out.add(((TextView) ad.getView(i, null, lv).findViewById(R.id.item_activity_title)).getText().toString());
		}
		return out;
	}

	private void waitRows(final int n) {
		until(() -> rows().size() == n);
	}

	private void loadMore() {
		ListAdapter ad = list().getAdapter();
		// The last adapter position is the footer. Clicking the view built for it asks for the
		// next page.
		ad.getView(ad.getCount() - 1, null, list()).performClick();
	}

	private void pullDown() {
		// A 100 dp drag converted to pixels, for example 200 at density 2, starting near the top
		// of the list.
		float pull = 100 * activity.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		// All three events share the down time t, with event times 10 ms apart.
		list().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
		list().dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 5 + pull, 0));
		list().dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 5 + pull, 0));
	}

	/** Taps a row of the popup the layout opened last, once its list has n rows. */
	private void popupRow(int layout, int position, final int n) {
		activity.findViewById(layout).performClick();
		final ListView lv = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.type_list);
		// Waiting for n rows avoids tapping a list whose data has not arrived yet.
		until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == n);
		lv.performItemClick(null, position, position);
	}

	private String interest() {
		return ((TextView) activity.findViewById(R.id.interestid)).getText().toString();
	}

	private void addActivity(JsonArray acts, String id) {
		// A deep copy leaves the seed object unchanged. The copy also keeps its area, so the
		// extras land where the first seed activity is unless changed.
		JsonObject a = acts.get(0).getAsJsonObject().deepCopy();
		a.addProperty("id", id);
		a.addProperty("names", "Extra " + id);
		acts.add(a);
	}

	@Test
	public void opensTheAreasActivities() {
		open("2", 4);
		assertEquals(asList("Study group", "River walk", "Chess afternoon", "Five-a-side football"), rows());
		until(() -> list().getChildCount() > 1);
		Calendar next = Calendar.getInstance();
		next.set(Calendar.DAY_OF_MONTH, 1);
		next.add(Calendar.MONTH, 1);
		next.set(Calendar.DAY_OF_MONTH, 10);
		String date = new SimpleDateFormat("yyyy-MM-dd").format(next.getTime());
		assertEquals(asList("Study group", date, "Lakeside School"), texts(list().getChildAt(1)));
		assertEquals("Lakeside" + " " + activity.getString(R.string.l_xb38),
				((TextView) activity.findViewById(R.id.calendar_title)).getText().toString());
	}

	/** Eight a page; load more asks the next page; a failed page steps back; pull starts at page 1. */
	@Test
	public void pagingRules() {
		JsonArray acts = server.data().getAsJsonArray("activities");
		// Ten extras, ids 11 to 20, fill area 1 past one page.
		for (int id = 11; id <= 20; id++) {
			addActivity(acts, String.valueOf(id));
		}
		open("1", 8);
		// Page 1 opens with Extra 20.
		assertEquals("Extra 20", rows().get(0));
		loadMore();
		waitRows(16);
		// Page 2 brings the total to 16, ending with a seed activity.
		assertEquals("Morning hike", rows().get(15));
		int toasts = ShadowToast.shownToastCount();
		// Page 3 is empty, so a toast shows and the row count stays at 16.
		loadMore();
		until(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals(activity.getString(R.string.l_xa10), lastToast());
		// An extra with id 0 fills page 3. The next load-more asks for page 3 again rather than
		// page 4, adding one row to make 17.
		addActivity(acts, "0");
		loadMore();
		waitRows(17);
		assertEquals("Extra 0", rows().get(16));
		// A pull reloads from page 1, and the load-more after it asks for page 2 again.
		pullDown();
		waitRows(8);
		assertEquals("Extra 20", rows().get(0));
		loadMore();
		waitRows(16);
	}

	/** A refresh drops the answer of a load-more it overtook; a load-more after a refresh adds its page. */
	@Test
	public void overlappingPageRequests() {
		// Area 3 gets twelve activities, so page 1 holds 8 and page 2 the other 4.
		server.data().getAsJsonArray("areas").add(JsonParser.parseString("{id:'3',area_name:'Hilltop'}"));
		JsonArray acts = server.data().getAsJsonArray("activities");
		for (int id = 31; id <= 42; id++) {
			addActivity(acts, String.valueOf(id));
			acts.get(acts.size() - 1).getAsJsonObject().addProperty("areaid", "3");
		}
		open("3", 8);
		// Both gestures are made while holding the server's lock, with the load-more issued before
		// the refresh.
		synchronized (server) {
			loadMore();
			pullDown();
		}
		until(() -> rows().size() >= 8);
		// After a pause the list must still hold 8 rows, because the load-more's page 2 answer,
		// overtaken by the refresh, is dropped.
		settle(300);
		assertEquals(8, rows().size());
		// Here the refresh comes first and the load-more second. The page is added, giving 12
		// distinct titles with none repeated.
		synchronized (server) {
			pullDown();
			loadMore();
		}
		waitRows(12);
		assertEquals(12, new HashSet<String>(rows()).size());
		synchronized (server) {
			loadMore();
			pullDown();
		}
		waitRows(8);
		settle(300);
		// A load-more made after the refresh has settled adds page 2 as normal.
		loadMore();
		until(() -> rows().size() > 8);
		assertEquals(12, rows().size());
	}

	/** A row tapped while a pull-to-refresh waits for its answer. */
	@Test
	public void tapDuringRefresh() {
		open("2", 4);
		synchronized (server) {
			pullDown();
			long t = SystemClock.uptimeMillis();
			// Taps a point 5 px inside the third child while the refresh is pending. The list must
			// still come back with its 4 rows.
			int y = list().getChildAt(2).getTop() + 5;
			list().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
			list().dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 50, y, 0));
		}
		waitRows(4);
	}

	@Test
	public void categoryPopupReloadsFromPageOne() {
		open("2", 4);
		// The category popup has five rows. Row 4, Study, leaves two activities, and row 0 brings
		// back the Category label and all four.
		popupRow(R.id.interestlayout, 4, 5);
		waitRows(2);
		assertEquals("Study", interest());
		assertEquals(asList("Study group", "Chess afternoon"), rows());
		popupRow(R.id.interestlayout, 0, 5);
		waitRows(4);
		assertEquals(activity.getString(R.string.Category), interest());
	}

	@Test
	public void sortPopupReloadsFromPageOne() {
		open("2", 4);
		// Each sort row reloads from page 1 in its own order. Row 4 also sets the type label to
		// Start.
		popupRow(R.id.typelayout, 1, 5);
		until(() -> rows().equals(asList("Five-a-side football", "River walk", "Study group", "Chess afternoon")));
		popupRow(R.id.typelayout, 2, 5);
		until(() -> rows().equals(asList("Study group", "Five-a-side football", "Chess afternoon", "River walk")));
		popupRow(R.id.typelayout, 4, 5);
		until(() -> rows().equals(asList("Five-a-side football", "Chess afternoon", "River walk", "Study group")));
		assertEquals(activity.getString(R.string.Start),
				((TextView) activity.findViewById(R.id.typeId)).getText().toString());
	}

	@Test
	public void returnResetsTheCategoryThenCloses() {
		open("2", 4);
		// Row 3 leaves one activity. The first return resets the category and reloads all four
		// instead of closing, and the second return closes.
		popupRow(R.id.interestlayout, 3, 5);
		waitRows(1);
		activity.findViewById(R.id.calendar_return_btn).performClick();
		waitRows(4);
		assertEquals(activity.getString(R.string.Category), interest());
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.calendar_return_btn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void returnClosesTheCalendar() {
		open("2", 4);
		// In calendar mode a single return closes the screen.
		activity.findViewById(R.id.bottom_btn2).performClick();
		until(() -> activity.findViewById(R.id.calendar_grid) != null);
		activity.findViewById(R.id.calendar_return_btn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void calendarMarksTheDaysAndOpensOne() {
		open("2", 4);
		// The list / calendar buttons are hidden on this screen (CalendarRigion:67); their onClick runs OnClick1.
		activity.findViewById(R.id.bottom_btn2).performClick();
		until(() -> activity.findViewById(R.id.calendar_grid) != null);
		final GridView grid = (GridView) activity.findViewById(R.id.calendar_grid);
		// Waits for at least 28 laid-out cells, enough for day 12, whose cell index is at most 6 +
		// 11 = 17.
		until(() -> grid.getChildCount() > 27);
		Calendar now = Calendar.getInstance();
		String day12 = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-12";
		int at = -1;
		// The cell is found through the adapter's own date string, so the check does not depend on
		// the weekday the month starts on.
		for (int i = 0; i < grid.getCount(); i++) {
			if (((CalendarFragment.CalendarGridViewAdapter) grid.getAdapter()).getYearMonthDay(i).equals(day12)) {
				at = i;
			}
		}
		View cell = grid.getChildAt(at - grid.getFirstVisiblePosition());
		// The day's label wraps its count of 1 between the l_xb40 and l_xb41 strings.
		assertEquals(activity.getString(R.string.l_xb40) + 1 + activity.getString(R.string.l_xb41),
				((TextView) cell.findViewById(R.id.calendar_day_label)).getText().toString());
		grid.performItemClick(cell, at, at);
		Intent started = nextStarted(activity);
		assertEquals(Data_Me_Activity.class.getName(), started.getComponent().getClassName());
		assertEquals(day12, started.getStringExtra("日期"));
	}
}
