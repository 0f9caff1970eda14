/*
 * Base screen for activity calendars: onCreate binds the layout, the two mode buttons and the tab
 * host, and the buttons call list and calendar hooks that do nothing here. The date helpers count
 * a day's activities by start time and cache the matching indexes under a "Y-M-D" key in
 * Constants.temp_map, which the calendar click handler checks before it opens the day's page.
 */
package com.norlemex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.Toast;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.fragment.CalendarFragment;
import com.norlemex.infos.Activity_Overview_Model;
import com.norlemex.mytools.Constants;
import com.norlemex.mytools.TabHostUtils;
import com.norlemex.mytools.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

//活动日历页的基类：标题、返回键、列表/日历切换按钮和 calendar_layout 容器
public class CalendarActivity extends BaseActivity {

	protected FragmentManager manager;
	protected CalendarFragment calendarFragment;
	protected Button bottom_btn1, bottom_btn2;
	protected LinearLayout Mode_switching;
	private TabHost tabhost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);
		manager = getSupportFragmentManager();
		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		Mode_switching = (LinearLayout) findViewById(R.id.Mode_switching);
		tabhost = (TabHost) findViewById(R.id.calendar_tabhost);
	}

	/** 列表页 */
	public void initListFragment(int type, String yes) {
	}

	/** 日历页 */
	public void initCalendarFragment(List<Activity_Overview_Model> list) {
	}

	void LoadFragment(int type, String yes) {
		initListFragment(type, yes);
	}

	void GoneAllTabHost() {
		tabhost.setVisibility(View.GONE);
	}

	public void OnClick0(View v) {
		// Selected states are swapped before the hook runs, so the highlighted button matches the
		// page being loaded.
		bottom_btn1.setSelected(true);
		bottom_btn2.setSelected(false);
		initListFragment(1, null);
	}

	public void OnClick1(View v) {
		bottom_btn1.setSelected(false);
		bottom_btn2.setSelected(true);
		initCalendarFragment(null);
	}

	protected void initTabHostTWO(int id, int id2) {
		initTabHost(id, id2);
	}

	public void initTabHostTHREE(int id, int id2, int id3) {
		initTabHost(id, id2, id3);
	}

	private void initTabHost(int... ids) {
		// Tab i shows the layout child contents[i], so at most three label ids fit; a fourth would
		// index past this array.
		int[] contents = { R.id.tab1, R.id.tab2, R.id.tab3 };
		manager = getSupportFragmentManager();
		// setup() must come before addTab when the TabHost is not inside a TabActivity.
		tabhost.setup();
		for (int i = 0; i < ids.length; i++) {
			tabhost.addTab(tabhost.newTabSpec("calendar_tabhost " + i)
					.setIndicator(getResources().getString(ids[i]),
							getResources().getDrawable(com.velverel.R.drawable.ic_launcher))
					.setContent(contents[i]));
		}
		TabHostUtils.SetTabHost(this, tabhost);
		// This runs before the listener is attached, so the first switch changes neither
		// Constants.is_initiator nor the calendar adapter.
		tabhost.setCurrentTab(1);
		tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String arg0) {
				// 第一个标签只标记自己发起的活动
				Constants.is_initiator = tabhost.getCurrentTab() == 0;
				// Redraws the calendar grid so that its cells are rebuilt under the new
				// is_initiator value.
				calendarFragment.getCalendarAdapter(new CalendarFragment.getAdapter() {

					@Override
					public void getAdapter(CalendarFragment.CalendarGridViewAdapter adapter) {
						adapter.notifyDataSetChanged();
					}
				});
			}
		});
	}

	/**
	 * True only when all three fields match; day 3 against day 4 of the same month gives false.
	 */
	protected boolean ShowStartButton(int Y, int M, int D, int YY, int MM, int DD) {
		return YY == Y && MM == M && DD == D;
	}

	protected boolean ShowEndButton(int Y, int M, int D, int YY, int MM, int DD) {
		return YY == Y && MM == M && DD == D;
	}

	/** 当天有活动时返回活动数量的文字，否则 null */
	public String ShowActivity(int Y, int M, int D, List<Activity_Overview_Model> models) {
		// Stops at the first model on that day, and panduan then rescans the whole list to count
		// and record every match; two matches give l_xb40, then 2, then l_xb41.
		for (int i = 0; i < models.size(); i++) {
			if (isDay(Y, M, D, models.get(i))) {
				return getResources().getString(R.string.l_xb40) + panduan(Y, M, D, models)
						+ getResources().getString(R.string.l_xb41);
			}
		}
		// With no model on that day, temp_map is left untouched.
		return null;
	}

	/** 返回日期活动数量，并把下标记在 Constants.temp_map 里 */
	private int panduan(int Y, int M, int D, List<Activity_Overview_Model> models) {
		// A fresh list is made on each call, so the list stored in temp_map for an earlier date is
		// not changed by later calls.
		Constants.temp_num = new ArrayList<Integer>();
		for (int i = 0; i < models.size(); i++) {
			if (isDay(Y, M, D, models.get(i))) {
				Constants.temp_num.add(i);
			}
		}
		// Key parts are not zero-padded, so month 3 gives "-3-"; backdd matches keys through
		// Utils.getStringMillis, not as text.
		Constants.temp_map.put(Y + "-" + M + "-" + D, Constants.temp_num);
		return Constants.temp_num.size();
	}

	private boolean isDay(int Y, int M, int D, Activity_Overview_Model model) {
		// Compares against the year, month and day that AfterLandingActivity's BackYear, BackMonth
		// and BackDay take from start_time.
		String time = model.getStart_time();
		return Y == AfterLandingActivity.BackYear(time) && M == AfterLandingActivity.BackMonth(time)
				&& D == AfterLandingActivity.BackDay(time);
	}

	/** 日历界面当前月份点击事件 */
	protected void initOnCalendarItemClistener(AdapterView<?> p, View v, int pos, long id,
			CalendarFragment.CalendarGridViewAdapter calendaradapter) {
		Toast.makeText(this, calendaradapter.getYearMonthDay(pos) + "", Toast.LENGTH_SHORT).show();
		// Opens the detail page only when temp_map holds at least one index for the tapped date;
		// backdd also leaves that list in Constants.temp_num.
		if (backdd(Constants.temp_map, calendaradapter.getYearMonthDay(pos)).size() > 0) {
			Intent intent = new Intent(this, Data_Me_Activity.class);
			intent.putExtra("日期", calendaradapter.getYearMonthDay(pos));
			intent.putExtra("uid", Utils.getUid(this));
			startActivity(intent);
		}
	}

	/** 日期对应的活动，同时放进 Constants.temp_num */
	public List<Integer> backdd(Map<String, Object> map, String time) {
		Set<Map.Entry<String, Object>> set = map.entrySet();
		List<Integer> integers = new ArrayList<Integer>();
		// Every entry is scanned without a break, so when two keys give the same millis the later
		// one in iteration order wins; no match gives an empty list.
		for (Iterator<Map.Entry<String, Object>> it = set.iterator(); it.hasNext();) {
			Map.Entry<String, Object> entry = it.next();
			if (Utils.getStringMillis(time) == Utils.getStringMillis(entry.getKey())) {
				integers = (List<Integer>) entry.getValue();
			}
		}
		Constants.temp_num = integers;
		return integers;
	}
}
