/*
 * Keeps one chat connection in static state, replaced by startSocket and cleared by stopSocket.
 * Its thread connects, starts a reader, then writes queued frames until closed. Incoming lines
 * whose type is "chat" go to mhandler as what 1 and bump new_message_num; other lines go to
 * mhandlerSend. A failure while open sends message 0 to error_handler, then closes.
 */
package com.norlemex.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.norlemex.mytools.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The chat connection: one JSON object per line (UTF-8) over TCP.
 * Host from the server setting (Utils), port from the "chat.port" property (default 8999).
 */
public class Send_Geshi_Tool {

	public static SocketThread socketThread;
	public static int new_message_num;
	public static Handler public_new_mes_num_handler;

	/** The login frame. */
	public static String fengzhuang_Login(String uid, String pwd) {
		try {
			return new JSONObject().put("type", "login").put("uid", uid)
					.put("pwd", pwd).toString();
		} catch (JSONException e) {
			return null;
		}
	}

	public static void startSocket(Handler mhandler, Handler mhandlerSend,
			Handler error_handler, Context context) {
		socketThread = new SocketThread(mhandler, mhandlerSend, error_handler);
		socketThread.start();
	}

	public static void stopSocket() {
		if (socketThread != null) {
			socketThread.close();
			socketThread = null;
		}
	}

	/** Connects, then writes the queued frames; a reader thread handles what comes in. */
	public static class SocketThread extends Thread {
		private final Handler mhandler, mhandlerSend, error_handler;
		private final LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<String>();
		private volatile boolean closed;
		private volatile Socket socket;

		SocketThread(Handler mhandler, Handler mhandlerSend, Handler error_handler) {
			this.mhandler = mhandler;
			this.mhandlerSend = mhandlerSend;
			this.error_handler = error_handler;
		}

		/** Queues a frame; it goes out once connected. */
		public void Send(String frame) {
			// LinkedBlockingQueue.offer throws on null, so a null frame, as from a failed
			// fengzhuang_Login, is dropped here.
			if (frame != null) {
				queue.offer(frame);
			}
		}

		@Override
		public void run() {
			try {
				String host = new URL(Utils.serverUrl("http://www.appserver.example/")).getHost();
				socket = new Socket(host, Integer.getInteger("chat.port", 8999));
				// close may have run during the blocking connect, while socket was still null, so
				// the socket is closed here instead.
				if (closed) {
					socket.close();
					return;
				}
				new Thread() {
					@Override
					public void run() {
						read();
					}
				}.start();
				OutputStream out = socket.getOutputStream();
				while (!closed) {
					// take blocks until a frame is queued; close interrupts it, and the thrown
					// exception ends the loop through lost.
					out.write((queue.take() + "\n").getBytes("UTF-8"));
					out.flush();
				}
			} catch (Exception e) {
				lost();
			}
		}

		private void read() {
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						socket.getInputStream(), "UTF-8"));
				String line;
				while ((line = in.readLine()) != null) {
					// A line that is not a JSON object throws and ends reading as a lost
					// connection.
					if ("chat".equals(new JSONObject(line).optString("type"))) {
						new_message_num++;
						if (public_new_mes_num_handler != null) {
							public_new_mes_num_handler.sendEmptyMessage(6);
						}
						tell(mhandler, line);
					} else {
						tell(mhandlerSend, line);
					}
				}
			} catch (Exception e) {
			}
			lost();
		}

		private void tell(Handler h, String frame) {
			if (h != null) {
				Message.obtain(h, 1, frame).sendToTarget();
			}
		}

		private void lost() {
			if (!closed && error_handler != null) {
				error_handler.sendEmptyMessage(0);
			}
			close();
		}

		void close() {
			closed = true;
			// interrupt wakes the writer from take, and closing the socket breaks the reader out
			// of readLine.
			interrupt();
			try {
				if (socket != null) {
					socket.close();
				}
			} catch (Exception e) {
			}
		}
	}
}
