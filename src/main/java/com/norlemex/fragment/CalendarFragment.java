/*
 * Shows one month as a grid of whole weeks under a row of weekday names and a year-month title.
 * The fragment owns one CalendarGridViewAdapter. The host's CalendarListener, set through
 * setOnCalendarOnClistener, is asked for each cell's label and start and end marks. The
 * CalendarGridViewListener receives each grid tap along with the adapter, so it can turn the
 * position into a date. Both listeners must be set before the grid is drawn or tapped, because the
 * adapter and the click handler call them directly.
 */
package com.norlemex.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.azhmkuke.xitdmxwohw.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/** A month grid: each day shows the host's activity label and its start and end marks. */
public class CalendarFragment extends BaseFragment {
	/**
	 * Made when the fragment is constructed, so the setters and getCalendarAdapter work before
	 * onCreateView; its month is the one current at that moment.
	 */
	private final CalendarGridViewAdapter adapter = new CalendarGridViewAdapter();
	private CalendarGridViewListener itemListener;

	public interface CalendarListener {
		boolean AddStartButton(int Year, int Month, int Day);

		boolean AddEndButton(int Year, int Month, int Day);

		String AddActivity(int Year, int Month, int Day);
	}

	public interface CalendarGridViewListener {
		void ItemListener(AdapterView<?> arg0, View arg1, int arg2, long arg3, CalendarGridViewAdapter cgr);
	}

	public interface getAdapter {
		void getAdapter(CalendarGridViewAdapter adapter);
	}

	public static CalendarFragment getInstance() {
		return new CalendarFragment();
	}

	public void setOnCalendarOnClistener(CalendarListener listener) {
		// The fragment writes the adapter's private field directly, which Java allows because the
		// adapter is nested in this class.
		adapter.listener = listener;
	}

	public void setOnCalendarItemClistener(CalendarGridViewListener listener) {
		itemListener = listener;
	}

	public void getCalendarAdapter(getAdapter callback) {
		callback.getAdapter(adapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_calendar, container, false);
		TextView title = (TextView) view.findViewById(R.id.calendar_month_title);
		LinearLayout week = (LinearLayout) view.findViewById(R.id.calendar_week);
		// getShortWeekdays is indexed by the Calendar constants SUNDAY (1) to SATURDAY (7), and
		// index 0 is not a weekday, so the loop runs over those constants.
		String[] days = new DateFormatSymbols().getShortWeekdays();
		for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
			TextView day = new TextView(getActivity());
			day.setText(days[i]);
			day.setGravity(Gravity.CENTER);
			// Width 0 with weight 1 gives the seven header cells equal shares of the row.
			week.addView(day, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		GridView grid = (GridView) view.findViewById(R.id.calendar_grid);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The adapter goes along so the listener can call getItem or getYearMonthDay with
				// the tapped position.
				itemListener.ItemListener(parent, v, position, id, adapter);
			}
		});
		// MONTH is zero-based, hence the +1: month index 2 shows as "-3".
		title.setText(adapter.month.get(Calendar.YEAR) + "-" + (adapter.month.get(Calendar.MONTH) + 1));
		return view;
	}

	/** The days of whole weeks (Sunday first) that cover the shown month. */
	public static class CalendarGridViewAdapter extends BaseAdapter {
		private final Calendar month = Calendar.getInstance();
		private CalendarListener listener;

		/**
		 * Steps back from day 1 of the month to the Sunday on or before it; a month that starts on
		 * a Wednesday (DAY_OF_WEEK 4) steps back 3 days. The clone leaves month unchanged.
		 */
		private Calendar first() {
			Calendar c = (Calendar) month.clone();
			c.set(Calendar.DAY_OF_MONTH, 1);
			c.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
			return c;
		}

		public int getCount() {
			Calendar c = (Calendar) month.clone();
			c.set(Calendar.DAY_OF_MONTH, 1);
			// Days before day 1 plus the month's length, rounded up to whole weeks. A 31-day month
			// starting on a Saturday gives 6 + 31 + 6 = 43, then 43 / 7 = 6, then 6 × 7 = 42
			// cells.
			return (c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + c.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7 * 7;
		}

		public Object getItem(int position) {
			Calendar c = first();
			// Position 0 is first(), so cells before day 1 and after the last day fall in the
			// neighbouring months.
			c.add(Calendar.DAY_OF_MONTH, position);
			return c;
		}

		public long getItemId(int position) {
			return position;
		}

		/** "Y-M-D" without zero padding, the form of the keys in Constants.temp_map. */
		public String getYearMonthDay(int position) {
			Calendar c = (Calendar) getItem(position);
			return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
		}

		public View getView(int position, View view, ViewGroup parent) {
			// A recycled cell is reused; every field is set again below, so nothing from an
			// earlier day stays.
			if (view == null) {
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_day, parent, false);
			}
			Calendar c = (Calendar) getItem(position);
			int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
			// The host is asked with the 1-based month, and a null label shows as empty text.
			String label = listener.AddActivity(y, m, d);
			((TextView) view.findViewById(R.id.calendar_day)).setText(String.valueOf(d));
			((TextView) view.findViewById(R.id.calendar_day_label)).setText(label == null ? "" : label);
			view.findViewById(R.id.calendar_day_start).setVisibility(listener.AddStartButton(y, m, d) ? View.VISIBLE : View.GONE);
			view.findViewById(R.id.calendar_day_end).setVisibility(listener.AddEndButton(y, m, d) ? View.VISIBLE : View.GONE);
			// Days outside the shown month are faded to 0.4 alpha.
			view.setAlpha(m == month.get(Calendar.MONTH) + 1 ? 1f : 0.4f);
			return view;
		}
	}
}
