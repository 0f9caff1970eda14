package com.norlemex.activity;

import android.app.ActionBar;
import android.app.ActionBar.Tab;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.fragment.AfterLandingMessageItem00;
import com.norlemex.fragment.AfterLandingMessageItem01;
import com.norlemex.fragment.AfterLandingMessageItem02;
import com.norlemex.fragment.AfterLandingMessageItem03;
import com.norlemex.fragment.AfterLandingMessageItem04;
import com.norlemex.fragment.AfterLandingMessageItem05;
import com.norlemex.fragment.AfterLandingMessageItem06;
import com.norlemex.mytools.DisplayUtil;
import com.norlemex.mytools.ImageTools;
import com.norlemex.mytools.Utils;
import com.velverel.util.StringUtil;

public class NoticeActivity extends Activity {
	private ActionBar actionBar;
	private String uid = "1";
	String messageNum;
	NotificationManager nm;
	static final int NOTIFICATION_ID = 0x123;
	AfterLandingMessageItem00 afterLandingMessageItem00;
	AfterLandingMessageItem01 afterLandingMessageItem01;
	AfterLandingMessageItem02 afterLandingMessageItem02;
	AfterLandingMessageItem03 afterLandingMessageItem03;
	AfterLandingMessageItem04 afterLandingMessageItem04;
	AfterLandingMessageItem05 afterLandingMessageItem05;
	AfterLandingMessageItem06 afterLandingMessageItem06;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);
		uid = Utils.getUid(this);
		messageNum = getIntent().getStringExtra("messageNum");
		nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// A recreated screen gets its fragments back under their tags; the tabs show and hide those.
		FragmentManager fm = getFragmentManager();
		afterLandingMessageItem00 = (AfterLandingMessageItem00) fm
				.findFragmentByTag("AfterLandingMessageItem00()");
		afterLandingMessageItem01 = (AfterLandingMessageItem01) fm
				.findFragmentByTag("AfterLandingMessageItem01()");
		afterLandingMessageItem02 = (AfterLandingMessageItem02) fm
				.findFragmentByTag("AfterLandingMessageItem02()");
		afterLandingMessageItem03 = (AfterLandingMessageItem03) fm
				.findFragmentByTag("AfterLandingMessageItem03()");
		afterLandingMessageItem04 = (AfterLandingMessageItem04) fm
				.findFragmentByTag("AfterLandingMessageItem04()");
		afterLandingMessageItem05 = (AfterLandingMessageItem05) fm
				.findFragmentByTag("AfterLandingMessageItem05()");
		// This must run after uid and messageNum are read. Adding the first tab selects it at
		// once, which creates the first fragment with uid in its arguments (or shows the restored
		// one) and builds the badge from messageNum.
		initActionBar();
	}

	private void initActionBar() {
		actionBar = getActionBar();
		actionBar.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.blue_bg));
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setStackedBackgroundDrawable(getResources().getDrawable(
				R.drawable.white_bg));

		actionBar.setTitle(getResources().getString(R.string.m_information));
		actionBar.setDisplayHomeAsUpEnabled(true);

		View v = LayoutInflater.from(this).inflate(R.layout.notice_title, null);
		v.findViewById(R.id.paoPaoButton1)
				.setBackgroundResource(R.drawable.after_landing_title2);

		TextView message = (TextView) v.findViewById(R.id.messageNum);
		// When messageNum is non-empty it must be an integer string, or parseInt throws. Counts
		// above 99 show as "99+", e.g. "150" becomes "99+".
		if (!StringUtil.isNullOrEmpty(messageNum)) {
			if (Integer.parseInt(messageNum) > 99) {
				message.setText("99+");
			} else {
				message.setText(messageNum);
			}
		}
		// Only the exact string "0" hides the badge. Null or empty leaves the layout's default
		// text visible.
		if ("0".equals(messageNum)) {
			v.findViewById(R.id.f_messageNum).setVisibility(View.INVISIBLE);
		}

		// The badge layout is drawn off-screen into a 70dp square bitmap and used as the action
		// bar icon.
		Bitmap badge = ImageTools.loadBitmapFromView(this, v,
				DisplayUtil.dip2px(this, 70.0F), DisplayUtil.dip2px(this, 70.0F));
		Drawable noticeIcon = ImageTools.bitmapToDrawable(badge);
		actionBar.setIcon(noticeIcon);

		Tab tab3 = actionBar.newTab();
		// Each tag is an Integer that onTabSelected reads back through toString and parseInt, so
		// tags must stay numeric.
		actionBar.addTab(actionBar.newTab()
				.setText(getResources().getString(R.string.Pair))
				.setTag(0)
				.setTabListener(new MyTabListener()));
		actionBar.addTab(actionBar.newTab()
				.setText(getResources().getString(R.string.SetUp))
				.setTag(1)
				.setTabListener(new MyTabListener()));
		// Tab position follows addTab order, not newTab order, so tab3 appears third with tag 2.
		actionBar.addTab(tab3
				.setText(getResources().getString(R.string.Praise))
				.setTag(2)
				.setTabListener(new MyTabListener()));
		actionBar.addTab(actionBar.newTab()
				.setText(getResources().getString(R.string.Comment))
				.setTag(3)
				.setTabListener(new MyTabListener()));
		actionBar.addTab(actionBar.newTab()
				.setText(getResources().getString(R.string.Share))
				.setTag(4)
				.setTabListener(new MyTabListener()));
		actionBar.addTab(actionBar.newTab()
				.setText(getResources().getString(R.string.Collect))
				.setTag(5)
				.setTabListener(new MyTabListener()));
	}

	/**
	 * Shows one fragment per tab inside notice_layout. Each fragment is created on the first
	 * selection and only hidden afterwards, so it keeps its state across tab switches.
	 */
	public class MyTabListener implements ActionBar.TabListener {

		@Override
		public void onTabReselected(Tab tab, FragmentTransaction ft) {
		}

		@Override
		public void onTabSelected(Tab tab, FragmentTransaction ft) {

			// Tags 0 to 5 map to the fields 00 to 05. Any other value leaves the transaction
			// unchanged.
			switch (Integer.parseInt(tab.getTag().toString())) {
			case 0:
				// Hiding every fragment first means only the one shown or added below stays
				// visible.
				hideFragments(ft);
				if (afterLandingMessageItem00 != null) {
					ft.show(afterLandingMessageItem00);
				} else {
					// This runs on the first selection only. Arguments must be set before the add
					// so the fragment sees uid when it is created.
					afterLandingMessageItem00 = new AfterLandingMessageItem00();
					Bundle bun = new Bundle();
					bun.putString("uid", uid);
					afterLandingMessageItem00.setArguments(bun);
					ft.add(R.id.notice_layout, afterLandingMessageItem00,
							"AfterLandingMessageItem00()");
				}
				break;
			case 1:
				hideFragments(ft);
				if (afterLandingMessageItem01 != null) {
					ft.show(afterLandingMessageItem01);
				} else {
					afterLandingMessageItem01 = new AfterLandingMessageItem01();
					Bundle bun = new Bundle();
					bun.putString("uid", uid);
					afterLandingMessageItem01.setArguments(bun);
					ft.add(R.id.notice_layout, afterLandingMessageItem01,
							"AfterLandingMessageItem01()");
				}
				break;
			case 2:
				hideFragments(ft);
				if (afterLandingMessageItem02 != null) {
					ft.show(afterLandingMessageItem02);
				} else {
					afterLandingMessageItem02 = new AfterLandingMessageItem02();
					Bundle bun = new Bundle();
					bun.putString("uid", uid);
					afterLandingMessageItem02.setArguments(bun);
					ft.add(R.id.notice_layout, afterLandingMessageItem02,
							"AfterLandingMessageItem02()");
				}
				break;
			case 3:
				hideFragments(ft);
				if (afterLandingMessageItem03 != null) {
					ft.show(afterLandingMessageItem03);
				} else {
					afterLandingMessageItem03 = new AfterLandingMessageItem03();
					Bundle bun = new Bundle();
					bun.putString("uid", uid);
					afterLandingMessageItem03.setArguments(bun);
					ft.add(R.id.notice_layout, afterLandingMessageItem03,
							"AfterLandingMessageItem03()");
				}
				break;
			case 4:
				hideFragments(ft);
				if (afterLandingMessageItem04 != null) {
					ft.show(afterLandingMessageItem04);
				} else {
					afterLandingMessageItem04 = new AfterLandingMessageItem04();
					Bundle bun = new Bundle();
					bun.putString("uid", uid);
					afterLandingMessageItem04.setArguments(bun);
					ft.add(R.id.notice_layout, afterLandingMessageItem04,
							"AfterLandingMessageItem04()");
				}
				break;
			case 5:
				hideFragments(ft);
				if (afterLandingMessageItem05 != null) {
					ft.show(afterLandingMessageItem05);
				} else {
					afterLandingMessageItem05 = new AfterLandingMessageItem05();
					Bundle bun = new Bundle();
					bun.putString("uid", uid);
					afterLandingMessageItem05.setArguments(bun);
					ft.add(R.id.notice_layout, afterLandingMessageItem05,
							"AfterLandingMessageItem05()");
				}
				break;
			case 6:
				hideFragments(ft);
				if (afterLandingMessageItem06 != null) {
					ft.show(afterLandingMessageItem06);
				} else {
					afterLandingMessageItem06 = new AfterLandingMessageItem06();
					Bundle bun = new Bundle();
					bun.putString("uid", uid);
					afterLandingMessageItem06.setArguments(bun);
					ft.add(R.id.notice_layout, afterLandingMessageItem06,
							"AfterLandingMessageItem06()");
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void onTabUnselected(Tab tab, FragmentTransaction ft) {
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// overridePendingTransition has to follow finish immediately to replace the default exit
		// animation.
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.slide_left2, R.anim.slide_right2);
			break;

		default:
			break;
		}
		// Every menu item counts as handled, including ones with no case.
		return true;
	}

	/**
	 * Null fields are skipped because their fragments have not been added to the transaction's
	 * manager yet.
	 */
	public void hideFragments(FragmentTransaction ft) {
		if (afterLandingMessageItem00 != null) {
			ft.hide(afterLandingMessageItem00);
		}
		if (afterLandingMessageItem01 != null) {
			ft.hide(afterLandingMessageItem01);
		}
		if (afterLandingMessageItem02 != null) {
			ft.hide(afterLandingMessageItem02);
		}
		if (afterLandingMessageItem03 != null) {
			ft.hide(afterLandingMessageItem03);
		}
		if (afterLandingMessageItem04 != null) {
			ft.hide(afterLandingMessageItem04);
		}
		if (afterLandingMessageItem05 != null) {
			ft.hide(afterLandingMessageItem05);
		}
		if (afterLandingMessageItem06 != null) {
			ft.hide(afterLandingMessageItem06);
		}

	}
}
