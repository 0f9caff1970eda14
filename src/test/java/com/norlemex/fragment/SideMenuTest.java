/*
 * Drives the main screen's side menu under Robolectric: main() logs in and builds
 * AfterLandingActivity, open() clicks the avatar button and waits for the header row, and each
 * test then reads row texts or taps rows and header views. It checks the intent started, the
 * fragment shown, the fee dialog, the toast or the stub server's data. The helpers share the
 * fields a and list, and list is set only inside row(), so tap() and feeDialog() act on the list
 * that the last row() call found. Every test keeps the order main, open, then taps, and it waits
 * with until wherever a result comes back from the server.
 */
package com.norlemex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.azhmkuke.xitdmxwohw.R;
import com.google.gson.JsonObject;
import com.norlemex.AppTestBase;
import com.norlemex.activity.*;
import com.norlemex.infos.UserInfoModel;
import com.norlemex.mytools.Constants;
import com.norlemex.mytools.IOUtils;
import com.norlemex.mytools.JSONUtils;
import com.norlemex.mytools.Utils;
import com.norlemex.uniclubber.ShowErWeiMaActivity;
import com.view.my_view.SlideMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The side menu, opened with the main screen's avatar button (all 19 rows fit on this tall screen). */
@Config(qualifiers = "w360dp-h1600dp")
public class SideMenuTest extends AppTestBase {
	/**
	 * Replaced on every main() call, so after feeRules logs in a second time the helpers act on
	 * the second user's screen.
	 */
	AfterLandingActivity a;
	/**
	 * Assigned only in row(); open() calls row through its until, so a list is set before any tap.
	 */
	ListView list;

	/** Logs in, starts the main screen and waits for its message counts. */
	void main(String uid, String pwd) {
		login(uid, pwd);
		// The -1 makes the wait below hold until this activity has loaded its own count, not a
		// value kept from an earlier login.
		Constants.zhanneixinnum = -1;
		a = Robolectric.buildActivity(AfterLandingActivity.class).setup().get();
		until(() -> Constants.zhanneixinnum >= 0);
	}

	void open(String name) {
		// Clicking the avatar button opens the menu, and idling the main looper runs the work that
		// click posted.
		a.findViewById(R.id.after_landing_closedraw_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The header row may need several rounds before it shows the name, because the name comes
		// from the server.
		until(() -> row(0).contains(name));
	}

	List<String> row(int i) {
		list = (ListView) a.findViewById(R.id.after_landing_left_listView);
		// A row that is not laid out yet gives an empty list instead of throwing, so conditions
		// such as row(14).contains("25RMB") stay false until the row exists.
		return i < list.getChildCount() ? texts(list.getChildAt(i)) : Arrays.asList();
	}

	/** The row shows its label and the badge, if any. */
	void badge(int i, int label, String... badge) {
		// Expected texts are the label followed by the badges, so badge(6,
		// R.string.m_informationdaxie, "2") expects [label, "2"], and a call with no badge fails
		// if the row shows any extra text.
		List<String> want = new ArrayList<String>(Arrays.asList(badge));
		want.add(0, a.getString(label));
		assertEquals(want, row(i));
	}

	void tap(int i) {
		// Position and id are both i, and child i is position i only because every row fits on the
		// tall screen and the first child is position 0.
		list.performItemClick(list.getChildAt(i), i, i);
	}

	Intent started(Class<?> c) {
		// Takes the next intent the activity started, so successive calls must follow the order of
		// the taps.
		Intent i = nextStarted(a);
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	JsonObject user(int i) {
		// refusedLogoutSaysSo changes this object's uid and puts it back in a finally block.
		return server.data().getAsJsonArray("users").get(i).getAsJsonObject();
	}

	@Test
	public void showsCachedUserThenFreshDataAndCachesIt() throws Exception {
		main("1", "111111");
		final String path = IOUtils.getObjectYouHuaCaiDanPath(a);
		synchronized (server) { // holds the server's answers
			settle(300); // answers already on their way land first
			// A record that has only a nickname is written to the path the menu reads its cached
			// user from, so the header can show "Cached" before any reply arrives.
			IOUtils.WriteSerializedObjectsToSDcard(path, JSONUtils.getEntityByJsonString("{nickName:'Cached'}", UserInfoModel.class));
			a.findViewById(R.id.after_landing_closedraw_button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// This is read while the lock is still held, so the header can only be showing the
			// cached record.
			assertEquals("Cached", row(0).get(0));
		}
		// Once the lock is released the fresh reply replaces the header, and the next line checks
		// that the same reply was serialized back to the cache path.
		until(() -> row(0).contains("Alice"));
		assertEquals("Alice", ((UserInfoModel) IOUtils.readSerializedObjectsToSDcard(path)).getNickName());
		// Rows asserted with no badge must show only their label.
		badge(4, R.string.clubs);
		badge(5, R.string.m_invitationdaxie);
		badge(6, R.string.m_informationdaxie, "2");
		badge(7, R.string.mail_daxie, "1");
		badge(8, R.string.chat);
		badge(11, R.string.afrienddaxie, "2");
		badge(12, R.string.ApplicationFormdaxie, "1");
		badge(13, R.string.ManageClub, "1");
		// The fee badge is the server's advisory_fees followed by "RMB", so a stored "30" would be
		// expected as "30RMB".
		badge(14, R.string.cankaoConsultFees, user(0).get("advisory_fees").getAsString() + "RMB");
		badge(16, R.string.BalanceOfGoldCOINS, "120");
	}

	@Test
	public void headerButtonsOpenTheirScreens() {
		context().getSharedPreferences("isCanGenXin", Context.MODE_PRIVATE).edit().putString("isCanGenXin", "1").commit();
		main("1", "111111");
		open("Alice");
		View h = list.getChildAt(0);
		// ids and to are parallel: the view at index i must start the activity at the same index.
		int[] ids = { R.id.head, R.id.dongtai, R.id.tupian, R.id.jilu, R.id.after_landing_btn_erweima };
		Class<?>[] to = { SeeOwnSpaceActivity.class, SeeOwnSpaceActivity.class, MyPoly1Activity.class,
				RecordMyRecordListActivity.class, ShowErWeiMaActivity.class };
		for (int i = 0; i < ids.length; i++) {
			h.findViewById(ids[i]).performClick();
			Intent in = started(to[i]);
			// Index 2 carries no uid extra, so null is expected; index 4 is checked on its
			// "erweima" extra against Utils.getGeRenErWeiMa("1"); every other index must carry uid
			// "1".
			assertEquals(i == 2 ? null : i == 4 ? Utils.getGeRenErWeiMa("1") : "1",
					in.getStringExtra(i == 4 ? "erweima" : "uid"));
		}
		assertTrue(h.findViewById(R.id.news).isShown());
		// The setting button starts no activity but places the settings fragment in the left
		// layout, so the test checks the fragment manager after idling.
		h.findViewById(R.id.after_landing_btn_setting).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.after_landing_left_layout) instanceof AfterLandingRightSlidingSettingFragment);
	}

	@Test
	public void rowsOpenTheirScreens() {
		main("1", "111111");
		open("Alice");
		// Each pair is a row position and the activity its tap must start; rows 14, 17 and 18 open
		// a dialog, the collect page and logout and are tested separately.
		Object[][] rows = { { 1, PeopleNearByActivity.class }, { 2, SeeActivityListActivity.class },
				{ 3, SeeClubListActivity.class }, { 5, InvitationsActivity.class }, { 6, NoticeActivity.class },
				{ 7, AfterLandingZhanNeiXinActivity.class }, { 8, AfterLandingChatXinActivity.class },
				{ 10, MyDataActivity.class }, { 11, AfterLandingFreindXinActivity.class },
				{ 12, ClubApplicationFormActivity.class }, { 13, ManageClubActivity.class },
				{ 15, ConsultingEvaluationActivity.class }, { 16, RechargeActivity.class } };
		// Indexed by row position so that extras are read back by the row that started them; 16 is
		// the highest position tapped.
		Intent[] in = new Intent[17];
		for (Object[] r : rows) {
			tap((Integer) r[0]);
			in[(Integer) r[0]] = started((Class<?>) r[1]);
		}
		assertEquals(3, in[2].getIntExtra("type", 0));
		assertEquals("nearby", in[3].getStringExtra("type"));
		assertEquals(a.getString(R.string.Category), in[3].getStringExtra("name"));
		// uid and messageNum are joined so that one assert checks both, e.g. "1 2" for the notice
		// row, whose badge shows 2.
		assertEquals("1 0", in[5].getStringExtra("uid") + " " + in[5].getStringExtra("messageNum"));
		assertEquals("1 2", in[6].getStringExtra("uid") + " " + in[6].getStringExtra("messageNum"));
		assertEquals("Alice", in[7].getStringExtra("name"));
		assertEquals("1 1", in[10].getStringExtra("uid") + " " + in[15].getStringExtra("uid"));
	}

	@Test
	public void collectClosesTheMenuAndOpensThePersonalPage() {
		main("1", "111111");
		open("Alice");
		// The collect row starts no activity: it closes the menu and loads the personal page
		// fragment with enterCollect set to true.
		tap(17);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(((SlideMenu) a.findViewById(R.id.slide_menu)).isMainScreenShowing());
		android.support.v4.app.Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.after_landing_layout);
		assertTrue(f instanceof AfterLandingMyHomePageMyFragment && f.getArguments().getBoolean("enterCollect"));
	}

	Dialog feeDialog() {
		tap(14);
		// The tap's dialog is the latest one only while nothing else has opened a dialog after it.
		return ShadowDialog.getLatestDialog();
	}

	void ok(Dialog d, String fee) {
		((EditText) d.findViewById(R.id.et_Advisory_fees)).setText(fee);
		// Nothing is idled here, so the callers wait with until for any result that depends on the
		// server.
		d.findViewById(R.id.Modify_Ok).performClick();
	}

	@Test
	public void validFeeIsSavedAndTheMenuReloads() {
		main("1", "111111");
		open("Alice");
		Dialog d = feeDialog();
		assertEquals(a.getString(R.string.zwckybddy10yyyczlxwdw, 20), texts(d.findViewById(R.id.tishi)).get(0));
		ok(d, "25");
		assertFalse(d.isShowing());
		// The new fee shows in row 14 only after the menu has reloaded from the server, and the
		// server record now holds "25".
		until(() -> row(14).contains("25RMB"));
		assertEquals("25", user(0).get("advisory_fees").getAsString());
		assertEquals(a.getString(R.string.l_xb53), lastToast());
	}

	@Test
	public void feeRules() {
		main("1", "111111");
		open("Alice");
		Dialog d = feeDialog();
		// Empty input, "." and "15" each give a toast and leave the dialog open; "." and "15"
		// share the message that names 20.
		ok(d, "");
		assertEquals(a.getString(R.string.wx_txt_61), lastToast());
		ok(d, ".");
		assertEquals(a.getString(R.string.l_xb7) + 20 + a.getString(R.string.l_xb8), lastToast());
		ok(d, "15");
		assertEquals(a.getString(R.string.l_xb7) + 20 + a.getString(R.string.l_xb8), lastToast());
		assertTrue(d.isShowing());
		// A fee of 0 is accepted and the row then shows "0RMB".
		ok(d, "0");
		until(() -> row(14).contains("0RMB"));
		main("2", "222222");
		open("Bob");
		// The fee 25, which the first user could save, gives a different toast when the second
		// user tries it.
		ok(feeDialog(), "25");
		assertEquals(a.getString(R.string.wx_txt_122), lastToast());
	}

	@Test
	public void aboutConsultingFeesOpensItsScreen() {
		main("1", "111111");
		open("Alice");
		Dialog d = feeDialog();
		d.findViewById(R.id.AboutConsultingFees).performClick();
		started(AboutConsultingFeesActivity.class);
		// Following the link to the fee explanation also closes the dialog.
		assertFalse(d.isShowing());
	}

	@Test
	public void logoutClearsTheUserAndClosesTheMainScreen() {
		main("1", "111111");
		open("Alice");
		tap(18);
		until(() -> a.isFinishing());
		started(BeforeLandingPageActivity.class);
		// After logout the stored uid is the empty string.
		assertEquals("", Utils.getUid(a));
		assertEquals(a.getString(R.string.wx_dengchu_success), lastToast());
	}

	@Test
	public void refusedLogoutSaysSo() {
		main("1", "111111");
		open("Alice");
		// With this uid changed in the server data, the logout request is expected to be refused.
		user(0).addProperty("uid", "gone");
		try {
			tap(18);
			until(() -> a.getString(R.string.wx_dengchu_false).equals(lastToast()));
		} finally {
			user(0).addProperty("uid", "1");
		}
		assertFalse(a.isFinishing());
	}
}
