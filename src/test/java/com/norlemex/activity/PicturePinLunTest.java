/*
 * Exercises the photo comment screen against the server's stored data, often logging in as
 * different users because praise, reply, report and delete depend on who is logged in. open builds
 * a photo model from inline JSON with owner uid 2, one praise and a title, starts the screen and
 * treats a click listener on the emoticon button as the sign that setup is done. row finds a
 * comment row by its visible text, popup opens that row's menu and taps one item, and seed and has
 * add to or search the server's JSON lists.
 */
package com.norlemex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.azhmkuke.xitdmxwohw.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlemex.AppTestBase;
import com.norlemex.infos.ImgShowModel;
import com.norlemex.uniclubber.SinaExpressionActivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A tall screen keeps more comment rows laid out as list children, and row only searches children
 * that exist.
 */
@Config(qualifiers = "h1500dp")
public class PicturePinLunTest extends AppTestBase {
	private static PicturePinLunActivity open(String photo) {
		ImgShowModel m = new Gson().fromJson("{id:'" + photo + "',uid:'2',path:'Uploads/photo/1.jpg',"
				+ "title:'Sunset',admire:'1'}", ImgShowModel.class);
		Intent i = new Intent(context(), PicturePinLunActivity.class).putExtra("imgShowModel", m);
		final PicturePinLunActivity a = Robolectric.buildActivity(PicturePinLunActivity.class, i).setup().get();
		until(() -> a.findViewById(R.id.biaoqing).hasOnClickListeners());
		return a;
	}

	/** The comment row showing the text, or null. */
	private static View row(PicturePinLunActivity a, String text) {
		// Rows are matched by substring over all their texts, so the first row containing the text
		// wins; null means no row has it.
		settle(100);
		ViewGroup list = (ViewGroup) a.findViewById(R.id.listview_pinlun);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).toString().contains(text)) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	/** Opens the row's popup and taps one of its items. */
	private static void popup(PicturePinLunActivity a, String text, int item) {
		row(a, text).findViewById(R.id.set).performClick();
		// The popup taken is the latest one in the application, so each call must open a fresh one
		// before tapping.
		shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
	}

	private static void seed(String list, String json) {
		server.data().getAsJsonArray(list).add(JsonParser.parseString(json));
	}

	private static boolean has(String list, String text) {
		// The search runs over the list serialised as JSON, so expected text must use JSON
		// escaping and the stored key order.
		return server.data().getAsJsonArray(list).toString().contains(text);
	}

	private static String text(PicturePinLunActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void praisedHeartAndTapPraisesOnceOnly() {
		login("3", "333333");
		final PicturePinLunActivity c = open("1");
		// For user 3 the heart turns selected without any tap.
		until(() -> c.findViewById(R.id.zan).isSelected());
		login("1", "111111");
		final PicturePinLunActivity a = open("1");
		until(() -> a.findViewById(R.id.zan).hasOnClickListeners());
		// User 1's tap raises the count from 1 to 2 and stores a praise record; a second tap shows
		// l_xb113.
		a.findViewById(R.id.zan).performClick();
		until(() -> a.findViewById(R.id.zan).isSelected());
		assertEquals(a.getString(R.string.l_xb55), lastToast());
		assertEquals("2", text(a, R.id.admire));
		assertTrue(has("praises", "{\"table\":\"photo_img\",\"id\":\"1\",\"uid\":\"1\"}"));
		a.findViewById(R.id.zan).performClick();
		until(() -> a.getString(R.string.l_xb113).equals(lastToast()));
	}

	@Test
	public void praiseNames() {
		// Photo 11 gets one liker, photo 12 thirteen (N21 to N33) and photo 13 none.
		for (int i = 11; i <= 13; i++) {
			seed("photos", "{id:'" + i + "',uid:'2'}");
		}
		seed("praises", "{table:'photo_img',id:'11',uid:'3'}");
		for (int i = 21; i <= 33; i++) {
			seed("users", "{uid:'" + i + "',nickName:'N" + i + "',head:''}");
			seed("praises", "{table:'photo_img',id:'12',uid:'" + i + "'}");
		}
		String twelve = "N21、N22、N23、N24、N25、N26、N27、N28、N29、N30、N31、N32";
		// Up to twelve names are joined with "、" and the total is given as a count, so the
		// thirteenth name, N33, is not shown.
		String[][] cases = { { "11", "Carol", " like this" }, { "12", twelve, " and more, 13 people like this" } };
		for (String[] c : cases) {
			final PicturePinLunActivity a = open(c[0]);
			until(() -> text(a, R.id.zanPeople).length() > 0);
			assertEquals(c[1] + c[2], text(a, R.id.zanPeople));
			Spanned s = (Spanned) ((TextView) a.findViewById(R.id.zanPeople)).getText();
			// The coloured span must end where the names end; for photo 12 that is 12 names of 3
			// characters plus 11 separators, 47.
			assertEquals(c[1].length(), s.getSpanEnd(s.getSpans(0, s.length(), ForegroundColorSpan.class)[0]));
		}
		final PicturePinLunActivity none = open("13");
		// With no likers the whole likers row is hidden.
		until(() -> none.findViewById(R.id.all_zan_people).getVisibility() == View.GONE);
	}

	private static String time(JsonObject o) {
		// post_time is in seconds, so it is multiplied by 1000 and formatted in the default time
		// zone.
		return new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(o.get("post_time").getAsLong() * 1000));
	}

	@Test
	public void commentsWithReplies() {
		PicturePinLunActivity a = open("1");
		JsonObject d = server.data().getAsJsonArray("discussions").get(2).getAsJsonObject();
		JsonObject c = d.getAsJsonArray("comment").get(0).getAsJsonObject();
		String more = a.getString(R.string.ly_more);
		assertEquals(Arrays.asList("Alice", time(d), "Lovely colours", more), texts(row(a, "Lovely colours")));
		// A reply row shows the replier, the name replied to, the time, the text and the more
		// label.
		assertEquals(Arrays.asList("Bob", "Alice", time(c), "Thanks!", more), texts(row(a, "Thanks!")));
	}

	@Test
	public void sendPostsAComment() {
		login("3", "333333");
		final PicturePinLunActivity a = open("1");
		((EditText) a.findViewById(R.id.send_content)).setText("Nice one [smile]");
		a.findViewById(R.id.send).performClick();
		until(() -> row(a, "Nice one") != null);
		assertEquals(a.getString(R.string.l_xb55), lastToast());
		Spanned shown = (Spanned) ((TextView) row(a, "Nice one").findViewById(R.id.message)).getText();
		assertEquals(1, shown.getSpans(0, shown.length(), ImageSpan.class).length);
		// The [smile] code is sent to the server as an img tag and shown back as one image span.
		assertTrue(has("discussions", "\"uid\":\"3\",\"message\":\"Nice one <img src=\\\"smile\\\">\""));
	}

	@Test
	public void replyFromThePopup() {
		login("3", "333333");
		final PicturePinLunActivity a = open("1");
		EditText box = (EditText) a.findViewById(R.id.send_content);
		popup(a, "Lovely colours", R.id.huifu);
		// Choosing reply sets the hint to l_xb161 plus the author's name and a colon, focuses the
		// box and opens the soft keyboard.
		assertEquals(a.getString(R.string.l_xb161) + "Alice:", box.getHint().toString());
		InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
		assertTrue(box.hasFocus() && shadowOf(imm).isSoftInputVisible());
		box.setText("Agreed");
		a.findViewById(R.id.send).performClick();
		until(() -> row(a, "Agreed") != null);
		// After sending, the hint goes back to l_xb162.
		assertEquals(a.getString(R.string.l_xb162), box.getHint().toString());
		assertTrue(has("discussions", "\"uid\":\"3\",\"message\":\"Agreed\",\"post_time\""));
	}

	@Test
	public void deleteTapKeepsTheReplyTarget() {
		login("3", "333333");
		final PicturePinLunActivity a = open("1");
		popup(a, "Lovely colours", R.id.huifu);
		// The delete tap on a reply user 3 may not remove must keep the target chosen just before,
		// so the new reply still goes to uid 1.
		popup(a, "Thanks!", R.id.shanchu);
		((EditText) a.findViewById(R.id.send_content)).setText("Me too");
		a.findViewById(R.id.send).performClick();
		until(() -> row(a, "Me too") != null);
		JsonArray replies = server.data().getAsJsonArray("discussions").get(2).getAsJsonObject().getAsJsonArray("comment");
		assertEquals("1", replies.get(replies.size() - 1).getAsJsonObject().get("to_uid").getAsString());
	}

	@Test
	public void reportOpensInform() {
		login("3", "333333");
		PicturePinLunActivity a = open("1");
		popup(a, "Thanks!", R.id.jubao);
		Intent i = nextStarted(a);
		assertEquals(InformActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("2 5 discuss 0", i.getStringExtra("bei_person_id") + " " + i.getStringExtra("bei_neirong_id")
				+ " " + i.getStringExtra("table") + " " + i.getStringExtra("bei_cid"));
	}

	@Test
	public void deletePermission() {
		// One seeded comment by user 1 holds a reply by user 3, and one more comment is by user 3.
		seed("discussions", "{id:'91',table:'photo_img',conId:'1',uid:'1',message:'By Alice',post_time:0,comment:["
				+ "{id:'93',uid:'3',to_uid:'1',message:'Reply by Carol',post_time:0}]}");
		seed("discussions", "{id:'92',table:'photo_img',conId:'1',uid:'3',message:'By Carol',post_time:0,comment:[]}");
		login("3", "333333");
		final PicturePinLunActivity a = open("1");
		// User 3 may delete its own reply but neither another user's comment nor another user's
		// reply; those give l_xb121.
		popup(a, "By Alice", R.id.shanchu);
		assertEquals(a.getString(R.string.l_xb121), lastToast());
		popup(a, "Thanks!", R.id.shanchu);
		assertEquals(a.getString(R.string.l_xb121), lastToast());
		popup(a, "Reply by Carol", R.id.shanchu);
		until(() -> row(a, "Reply by Carol") == null);
		// Logging in again changes who the open screen acts as, without reopening it.
		login("1", "111111");
		popup(a, "By Alice", R.id.shanchu);
		until(() -> row(a, "By Alice") == null);
		// User 2 is the photo's owner in open, and removes user 3's comment.
		login("2", "222222");
		popup(a, "By Carol", R.id.shanchu);
		until(() -> row(a, "By Carol") == null);
		// Every seeded "By " comment is gone, while the original reply stays.
		assertTrue(!has("discussions", "By ") && has("discussions", "Thanks!"));
	}

	@Test
	public void loggedOutCanNotComment() {
		final PicturePinLunActivity a = open("1");
		((EditText) a.findViewById(R.id.send_content)).setText("Hi");
		a.findViewById(R.id.send).performClick();
		assertEquals(a.getString(R.string.l_xb10), lastToast());
		for (int item : new int[] { R.id.huifu, R.id.jubao, R.id.shanchu }) {
			// Toasts are reset before each item so that a toast left from the previous step cannot
			// pass the check.
			ShadowToast.reset();
			popup(a, "Lovely colours", item);
			assertEquals(a.getString(R.string.l_xb10), lastToast());
		}
		assertNull(nextStarted(a));
	}

	@Test
	public void shareOpensTheChooser() {
		PicturePinLunActivity a = open("1");
		a.findViewById(R.id.ll_share).performClick();
		Intent i = nextStarted(a);
		assertEquals(Intent.ACTION_CHOOSER, i.getAction());
		String text = ((Intent) i.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		// The shared text begins with the photo title and ends with its path.
		assertTrue(text.startsWith("Sunset ") && text.endsWith("/Uploads/photo/1.jpg"));
	}

	@Test
	public void emoticonGoesIntoTheBox() {
		PicturePinLunActivity a = open("1");
		EditText box = (EditText) a.findViewById(R.id.send_content);
		box.setText("ab");
		// The cursor sits between a and b, so the code returned by the emoticon screen must be
		// inserted there rather than appended.
		box.setSelection(1);
		a.findViewById(R.id.biaoqing).performClick();
		Intent i = nextStarted(a);
		assertEquals(SinaExpressionActivity.class.getName(), i.getComponent().getClassName());
		// The result comes back under request code 8081 with the chosen code in the result extra.
		shadowOf(a).receiveResult(i, 8081, new Intent().putExtra("result", "[smile]"));
		assertEquals("a[smile]b", box.getText().toString());
	}
}
