/*
 * Relays line-based JSON frames on a free loopback port, with one thread accepting connections and
 * one thread per connection. A successful login puts the socket in the concurrent online map. A
 * chat frame from a logged-in connection goes to the addressee's socket with "from" set, and is
 * otherwise dropped. When a connection ends or a frame fails, its login entry is removed.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's chat server: one JSON object per line (UTF-8). Checks a login frame
 * against the users of stubs/server/club-data.json, answers {"type":"login","ret":..}, and
 * forwards a chat frame to the addressee's logged-in connection.
 */
public class ChatServer {
	private final ServerSocket server;
	private final Map<String, String> users = new HashMap<String, String>();
	private final Map<String, Socket> online = new ConcurrentHashMap<String, Socket>();

	private ChatServer() throws IOException {
		JsonObject data = JsonParser.parseReader(new InputStreamReader(
				new FileInputStream("stubs/server/club-data.json"), "UTF-8")).getAsJsonObject();
		for (JsonElement u : data.getAsJsonArray("users")) {
			users.put(u.getAsJsonObject().get("uid").getAsString(),
					u.getAsJsonObject().get("pwd").getAsString());
		}
		server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		new Thread() {
			@Override
			public void run() {
				try {
					while (true) {
						final Socket s = server.accept();
						new Thread() {
							@Override
							public void run() {
								serve(s);
							}
						}.start();
					}
				} catch (IOException e) {
				}
			}
		}.start();
	}

	/** Starts on a free loopback port and sets the "chat.port" property to it. */
	public static ChatServer start() {
		try {
			ChatServer c = new ChatServer();
			System.setProperty("chat.port", String.valueOf(c.port()));
			return c;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public int port() {
		return server.getLocalPort();
	}

	/** Whether the user has a logged-in connection. */
	public boolean online(String uid) {
		return online.containsKey(uid);
	}

	public void stop() {
		try {
			server.close();
			for (Socket s : online.values()) {
				s.close();
			}
		} catch (IOException e) {
		}
	}

	private void serve(Socket s) {
		String uid = null;
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
			for (String line; (line = in.readLine()) != null;) {
				JsonObject f = JsonParser.parseString(line).getAsJsonObject();
				String type = f.get("type").getAsString();
				if (type.equals("login")) {
					String u = f.get("uid").getAsString();
					boolean ok = users.containsKey(u) && users.get(u).equals(f.get("pwd").getAsString());
					if (ok) {
						uid = u;
						online.put(u, s);
					}
					send(s, "{\"type\":\"login\",\"ret\":" + ok + "}");
				} else if (type.equals("chat") && uid != null) {
					Socket to = online.get(f.get("to").getAsString());
					if (to != null) {
						f.addProperty("from", uid);
						send(to, f.toString());
					}
				}
			}
		} catch (Exception e) {
		}
		if (uid != null) {
			online.remove(uid, s);
		}
	}

	private static void send(Socket s, String frame) throws IOException {
		OutputStream out = s.getOutputStream();
		synchronized (s) {
			out.write((frame + "\n").getBytes("UTF-8"));
			out.flush();
		}
	}
}
