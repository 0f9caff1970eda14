/*
 * Checks the main screen's chat socket end to end against the ChatServer stub, which start()
 * announces through the "chat.port" property. After logging in, the activity is built with
 * isStartSocket set; the test then waits for the blacklist to be stored and moves the main
 * looper's clock one second so the delayed login frame goes out. A second raw socket logs in as
 * user 2 and sends user 1 a chat frame, which must raise the counters and show the avatar badge.
 * Destroying the activity must clear the socket thread and take user 1 offline.
 */
package com.norlemex.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.AppTestBase;
import com.norlemex.activity.AfterLandingActivity;
import com.norlemex.mytools.Constants;

import java.io.OutputStream;
import java.net.Socket;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;
import stub.server.ChatServer;

public class ChatSocketTest extends AppTestBase {
	@Test
	public void mainScreenLogsInToChatAndAMessageRaisesTheBadge() throws Exception {
		final ChatServer chat = ChatServer.start();
		try {
			login("1", "111111");
			Intent intent = new Intent(context(), AfterLandingActivity.class).putExtra("isStartSocket", true);
			ActivityController<AfterLandingActivity> c = Robolectric.buildActivity(AfterLandingActivity.class, intent);
			final AfterLandingActivity a = c.setup().get();
			assertEquals("1", JPushInterface.alias);
			// The blacklist loads (case 12), the socket starts and the login frame goes a second later.
			until(() -> "[\"3\"]".equals(a.getSharedPreferences("user", Context.MODE_PRIVATE)
					.getString("black_list_id", null)));
			// Moving the looper's clock by one second runs the delayed login without real waiting.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			until(() -> chat.online("1"));
			// The count is static and may hold messages from earlier, so the test compares against
			// the value taken before sending.
			final int before = Send_Geshi_Tool.new_message_num;
			Socket bob = new Socket("127.0.0.1", chat.port());
			OutputStream out = bob.getOutputStream();
			// Two newline-ended frames go out: the login first, because the server forwards chat
			// only from a logged-in connection.
			out.write((Send_Geshi_Tool.fengzhuang_Login("2", "222222") + "\n"
					+ "{\"type\":\"chat\",\"to\":\"1\",\"content\":\"hi\"}\n").getBytes("UTF-8"));
			out.flush();
			until(() -> Constants.chatnum == before + 1);
			assertEquals(before + 1, Send_Geshi_Tool.new_message_num);
			assertEquals(View.VISIBLE, a.findViewById(R.id.iv_touxiang_xiaoxi).getVisibility());
			bob.close();
			c.pause().stop().destroy();
			assertNull(Send_Geshi_Tool.socketThread);
			until(() -> !chat.online("1"));
		} finally {
			chat.stop();
		}
	}
}
