/*
 * Shows invitation messages as three action-bar tabs, each backed by a lazily created fragment
 * placed in `invitations_layout`. `onCreate` first recovers any fragments restored under their
 * tags, then builds the action bar. The bar's icon is a badge view rendered to a bitmap that shows
 * the `messageNum` extra. Selecting a tab hides every existing fragment, then shows the tab's
 * fragment or adds it, so only one is visible at a time. The home arrow closes the screen with a
 * slide animation.
 */
package com.norlemex.activity;

import android.app.ActionBar;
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
import com.norlemex.fragment.AfterLandingAddFriendsMsgItemFragment0;
import com.norlemex.fragment.AfterLandingAddFriendsMsgItemFragment1;
import com.norlemex.fragment.AfterLandingAddFriendsMsgItemFragment2;
import com.norlemex.mytools.DisplayUtil;
import com.norlemex.mytools.ImageTools;
import com.velverel.util.StringUtil;

/**
 * 具体的消息依然使用fragment展示
 */
public class InvitationsActivity extends BaseActivity {
	
	private ActionBar actionBar = null;
	private AfterLandingAddFriendsMsgItemFragment0 fragment0;
	private AfterLandingAddFriendsMsgItemFragment1 fragment1;
	private AfterLandingAddFriendsMsgItemFragment2 fragment2;
	/**
	 * Unread count passed by the caller; it may be null or empty, and in that case the badge keeps
	 * its layout text.
	 */
	private String messageNum;
	NotificationManager nm;
	static final int NOTIFICATION_ID = 291;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitations);

		messageNum = getIntent().getStringExtra("messageNum");

		nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// A recreated screen gets its fragments back under their tags; the tabs show and hide those.
		FragmentManager fm = getFragmentManager();
		// These tags must match the ones used in `ft.add` in `onTabSelected`. Otherwise a
		// recreated screen would add a second copy of a fragment over the restored one.
		fragment0 = (AfterLandingAddFriendsMsgItemFragment0) fm
				.findFragmentByTag("AfterLandingAddFriendsMsgItemFragment0()");
		fragment1 = (AfterLandingAddFriendsMsgItemFragment1) fm
				.findFragmentByTag("AfterLandingAddFriendsMsgItemFragment1()");
		fragment2 = (AfterLandingAddFriendsMsgItemFragment2) fm
				.findFragmentByTag("AfterLandingAddFriendsMsgItemFragment2()");

		initActionBar();
	}

	/**
	 * 初始化导航条，根据需要进行相应的定制。
	 */
	@SuppressWarnings("deprecation")
	private void initActionBar() {
		actionBar = getActionBar();
		actionBar.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.blue_bg));
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setStackedBackgroundDrawable(getResources().getDrawable(
				R.drawable.white_bg));
		actionBar.setTitle(getResources().getString(R.string.m_invitation));
		actionBar.setDisplayHomeAsUpEnabled(true);

		View v = LayoutInflater.from(this).inflate(R.layout.notice_title, null);

		TextView messageNumView = (TextView) v.findViewById(R.id.messageNum);
		if (!StringUtil.isNullOrEmpty(messageNum)) {
			// A count above 99 is capped: "150" shows "99+", while "42" shows "42".
			if (Integer.parseInt(messageNum) > 99) {
				messageNumView.setText("99+");
			} else
				messageNumView.setText(messageNum);
		}

		// INVISIBLE hides the badge but keeps its space, so the icon size is unchanged when the
		// count is "0".
		if ("0".equals(messageNum)) {
			v.findViewById(R.id.f_messageNum).setVisibility(View.INVISIBLE);
		}

		// The inflated badge view is drawn into a 70dp-square bitmap and wrapped as a Drawable,
		// because the action bar icon takes a Drawable, not a View.
		Bitmap badge = ImageTools.loadBitmapFromView(this, v,
				DisplayUtil.dip2px(this, 70), DisplayUtil.dip2px(this, 70));
		Drawable noticeIcon = ImageTools.bitmapToDrawable(badge);

		actionBar.setIcon(noticeIcon);
		// Created first but added last, so it becomes the third tab with tag 2. Tab position
		// follows the order of the `addTab` calls: tags 0, 1, 2.
		ActionBar.Tab tab = actionBar.newTab();
		// The first tab added to an empty action bar becomes selected, so onTabSelected runs with
		// tag 0 and creates fragment0, or shows the restored one.
		actionBar
				.addTab(actionBar
						.newTab()
						.setText(
								getResources().getString(
										R.string.Friends_validation))
						.setTag(0).setTabListener(new MyTabListener()));

		actionBar
				.addTab(actionBar
						.newTab()
						.setText(
								getResources().getString(
										R.string.ClubInvitation)).setTag(1)
						.setTabListener(new MyTabListener()));

		actionBar.addTab(tab.setText("@" + getResources().getString(R.string.Me))
				.setTag(2).setTabListener(new MyTabListener()));

	}

	/**
	 * 用于处理tab选择事件。根据不同的需求，这里应该是有不同的处理方式
	 * 
	 */
	public class MyTabListener implements ActionBar.TabListener {

		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

		}

		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
			// The tag is the Integer given to `setTag`. Converting it to text and back yields 0 to
			// 2, and any other value changes nothing.
			switch (Integer.parseInt(tab.getTag().toString())) {
			case 0:
				// Hiding runs before the add or show, so a freshly added fragment stays visible
				// while the others are hidden in the same transaction.
				hideFragments(ft);
				if (fragment0 != null) {
					ft.show(fragment0);
				} else {
					fragment0 = new AfterLandingAddFriendsMsgItemFragment0();
					ft.add(R.id.invitations_layout, fragment0,
							"AfterLandingAddFriendsMsgItemFragment0()");
				}
				break;
			case 1:
				hideFragments(ft);
				if (fragment1 != null) {
					ft.show(fragment1);
				} else {
					fragment1 = new AfterLandingAddFriendsMsgItemFragment1();
					ft.add(R.id.invitations_layout, fragment1,
							"AfterLandingAddFriendsMsgItemFragment1()");
				}
				break;
			case 2:
				hideFragments(ft);
				if (fragment2 != null) {
					ft.show(fragment2);
				} else {
					fragment2 = new AfterLandingAddFriendsMsgItemFragment2();
					ft.add(R.id.invitations_layout, fragment2,
							"AfterLandingAddFriendsMsgItemFragment2()");
				}
				break;
			}
		}

		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// After the home case, execution falls through into default, which only breaks. True is
		// returned for every item, marking each one as handled.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.slide_left2, R.anim.slide_right2);
		default:
			break;
		}

		return true;
	}

	// 隐藏fragments
	public void hideFragments(FragmentTransaction ft) {
		// The null checks are needed because a fragment exists only after its tab has been
		// selected once or restored by tag.
		if (fragment2 != null) {
			ft.hide(fragment2);
		}
		if (fragment1 != null) {
			ft.hide(fragment1);
		}
		if (fragment0 != null) {
			ft.hide(fragment0);
		}
	}
}
