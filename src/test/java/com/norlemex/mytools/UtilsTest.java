/*
 * Tests helpers of Utils and of AfterLandingActivity against AppTestBase's stub server.
 * checkResult_NNN is checked on false, null, array, non-JSON and null replies; getRequest and
 * sendRequest are checked with the "server" property set and with it unset. The month-bound
 * helpers are checked across leap years and year ends, and ShowActivity is checked together with
 * backdd through the shared Constants.temp_map.
 */
package com.norlemex.mytools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.norlemex.AppTestBase;
import com.norlemex.activity.AfterLandingActivity;
import com.norlemex.infos.Activity_Overview_Model;
import com.norlemex.infos.Results;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UtilsTest extends AppTestBase {
	@Test
	public void resultsOfFalseNullAndUnreadableReplies() {
		Results r = Utils.checkResult_NNN(context(), "{\"ret\":false,\"retmsg\":\"no such user\"}");
		// A false reply still keeps its message.
		assertFalse(r.isRet());
		assertEquals("no such user", r.getRetmsg());
		r = Utils.checkResult_NNN(context(), "{\"ret\":true,\"retmsg\":null}");
		assertTrue(r.isRet());
		// A JSON null message becomes the text "null", and an array message is given back as its
		// JSON text.
		assertEquals("null", r.getRetmsg());
		assertEquals("[{\"id\":\"1\"}]", Utils.checkResult_NNN(context(), "{\"ret\":true,\"retmsg\":[{\"id\":\"1\"}]}").getRetmsg());
		// Replies that are not JSON, and a null reply, both give null instead of a Results.
		assertNull(Utils.checkResult_NNN(context(), "<html>502 Bad Gateway</html>"));
		assertNull(Utils.checkResult_NNN(context(), null));
	}

	@Test
	public void serverSettingRewritesTheHostAndUnsetLeavesUrlsAsWritten() {
		// A comment as the detail page sends it: pasted unencoded into a GET url of another host.
		String text = "See you at 8, caf\u00e9 100%";
		assertTrue(Utils.checkResult_NNN(context(), Utils.getRequest(
				"http://www.partyhub.example/App/Index/user_discuss?uid=2&buid=1&conId=1&type=activity&content="
						+ text)).isRet());
		JsonArray all = server.data().getAsJsonArray("discussions");
		// The last entry of discussions is the one this request just added.
		assertEquals(text, all.get(all.size() - 1).getAsJsonObject().get("message").getAsString());
		// clearProperty returns the old value, so setting holds the server's base url while the
		// property stays unset inside the try; the finally block puts it back.
		String setting = System.clearProperty("server");
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("uid", "1");
			assertEquals("[\"3\"]", Utils.checkResult_NNN(context(),
					Utils.sendRequest(map, setting + "/App/chat/blacklist")).getRetmsg());
			// With the property unset a url is used as written, so a loopback port the test
			// expects to refuse gives null.
			assertNull(Utils.sendRequest(map, "http://127.0.0.1:1/App/chat/blacklist"));
		} finally {
			System.setProperty("server", setting);
		}
	}

	@Test
	public void monthBounds() throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		// January 31 with offset 1 gives February 1 and February 29, 2024, without running over
		// into March; offset -1 from January 2024 crosses back into December 2023.
		assertEquals("2024-02-01", Utils.getFirstday_Month(f.parse("2024-01-31"), 1));
		assertEquals("2024-02-29", Utils.getLastday_Month(f.parse("2024-01-31"), 1));
		assertEquals("2023-02-28", Utils.getLastday_Month(f.parse("2023-02-10"), 0));
		assertEquals("2023-12-01", Utils.getFirstday_Month(f.parse("2024-01-15"), -1));
		assertEquals("2023-12-31", Utils.getLastday_Month(f.parse("2024-01-15"), -1));
	}

	@Test
	public void dayKeysOfTheCalendarAreFoundAgain() throws Exception {
		// The activity is built but not set up, because only its two helpers are called.
		AfterLandingActivity a = Robolectric.buildActivity(AfterLandingActivity.class).get();
		List<Activity_Overview_Model> models = JSONUtils.getListByJsonString("[{\"start_time\":\"2024-03-05\"},"
				+ "{\"start_time\":\"2024-03-15\"},{\"start_time\":\"2024-03-05\"}]", Activity_Overview_Model.class);
		// temp_map is static, so it is cleared first, or entries from an earlier run would add to
		// the counts.
		Constants.temp_map.clear();
		// The calendar labels each day (panduan writes "2024-3-5"), then a tap looks up the day.
		assertEquals("(2)", a.ShowActivity(2024, 3, 5, models));
		assertEquals("(1)", a.ShowActivity(2024, 3, 15, models));
		assertNull(a.ShowActivity(2024, 3, 6, models));
		// backdd returns the indices of that day's models, 0 and 2, for a padded or unpadded key
		// alike; another day or month gives an empty list.
		assertEquals(Arrays.asList(0, 2), a.backdd(Constants.temp_map, "2024-3-5"));
		assertEquals(Arrays.asList(0, 2), a.backdd(Constants.temp_map, "2024-03-05"));
		assertEquals(Arrays.asList(1), a.backdd(Constants.temp_map, "2024-3-15"));
		assertEquals(Collections.emptyList(), a.backdd(Constants.temp_map, "2024-3-6"));
		assertEquals(Collections.emptyList(), a.backdd(Constants.temp_map, "2024-4-5"));
	}
}
