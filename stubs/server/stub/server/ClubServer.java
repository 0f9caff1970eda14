/*
 * Answers App/... HTTP calls on a free loopback port from one mutable JSON store loaded from the
 * data file; at load, its relative "M/dd HH:mm" dates become epoch seconds. Under the server's
 * lock, handle parses the query, form and multipart parameters, and call then dispatches on the
 * path. A returned value becomes ret true; a Wrong becomes ret false with its message; any other
 * runtime exception gives "bad request", and an unknown path also answers 404. The apk path
 * instead serves generated bytes of the configured size. Ids for reports, posts and uploads come
 * from one counter starting at 100.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the club backend server, which can't be had: a plain JDK HTTP server on a free
 * loopback port that answers the App/... calls of the app from an in-memory store seeded from
 * stubs/server/club-data.json. Every answer is {"ret": true|false, "retmsg": ...}; a wrong call
 * (unknown user or content, missing parameter) answers ret false with a message.
 * Dates in the data file are "M/dd HH:mm": day dd of the month M months from now.
 */
public class ClubServer implements HttpHandler {
	private static final String[] INFO = { "uid", "nickName", "head", "gold", "advisory_fees", "needGold",
			"alipay", "alipayName", "friend_count", "applyCount", "is_expert", "typeid", "language" };
	private final HttpServer http;
	private final JsonObject db;
	private final byte[] apk;
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private int seq = 100;

	/** A call the server refuses: answered ret false with the message. */
	private static class Wrong extends RuntimeException {
		Wrong(String message) {
			super(message);
		}
	}

	private ClubServer() throws IOException {
		db = JsonParser.parseReader(new InputStreamReader(new FileInputStream("stubs/server/club-data.json"),
				"UTF-8")).getAsJsonObject();
		for (JsonObject a : list("activities")) {
			a.addProperty("start", when(s(a, "start")));
			a.addProperty("end", when(s(a, "end")));
		}
		for (JsonObject d : list("discussions")) {
			d.addProperty("post_time", when(s(d, "post_time")));
			for (JsonElement c : d.getAsJsonArray("comment")) {
				c.getAsJsonObject().addProperty("post_time", when(s(c.getAsJsonObject(), "post_time")));
			}
		}
		apk = new byte[db.getAsJsonObject("apk").get("size").getAsInt()];
		for (int i = 0; i < apk.length; i++) {
			apk[i] = (byte) i;
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		http.createContext("/", this);
		http.start();
	}

	/** Starts on a free loopback port, loads the seed data and sets the "server" property to it. */
	public static ClubServer start() {
		try {
			ClubServer s = new ClubServer();
			System.setProperty("server", s.url());
			return s;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The whole store (users, clubs, activities, discussions, praises, reports, ...). */
	public JsonObject data() {
		return db;
	}

	/** The bytes of an uploaded file by the path the upload answered. */
	public synchronized byte[] file(String path) {
		return files.get(path);
	}

	public void handle(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath().substring(1);
		byte[] out;
		String type = "application/json; charset=utf-8";
		int code = 200;
		if (path.equals("Public/App/apk/client.apk")) {
			out = apk;
			type = "application/vnd.android.package-archive";
		} else {
			JsonObject r = new JsonObject();
			synchronized (this) {
				try {
					Map<String, byte[]> parts = new HashMap<String, byte[]>();
					JsonElement msg = call(path, params(x, parts), parts);
					r.addProperty("ret", true);
					r.add("retmsg", msg == null ? JsonNull.INSTANCE : msg);
				} catch (RuntimeException e) {
					r.addProperty("ret", false);
					r.addProperty("retmsg", e instanceof Wrong ? e.getMessage() : "bad request: " + e.getMessage());
					code = e instanceof UnsupportedOperationException ? 404 : 200;
				}
			}
			out = r.toString().getBytes("UTF-8");
		}
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, out.length);
		OutputStream os = x.getResponseBody();
		os.write(out);
		os.close();
	}

	private JsonElement call(String path, Map<String, String> p, Map<String, byte[]> parts) {
		if (path.equals("App/Index/personal_cente_home_page")) {
			JsonObject u = user(req(p, "uid"));
			JsonObject r = pick(u, "nickName", "head", "gold", "message", "zhanneiNum");
			r.addProperty("clubapply", String.valueOf(applications(s(u, "uid"), null)));
			return r;
		} else if (path.equals("App/Index/userDataShow")) {
			JsonObject u = user(req(p, "id"));
			JsonObject r = pick(u, INFO);
			r.addProperty("club_count", String.valueOf(count("julebu-member", s(u, "uid"))));
			return r;
		} else if (path.equals("App/Index/userDataSet")) {
			JsonObject u = user(req(p, "uid"));
			JsonObject d = JsonParser.parseString(req(p, "data")).getAsJsonObject();
			for (String k : d.keySet()) {
				if (u.has(k) && !k.equals("uid") && !k.equals("pwd") && d.get(k).isJsonPrimitive()) {
					u.addProperty(k, d.get(k).getAsString());
				}
			}
			return new JsonPrimitive("saved");
		} else if (path.equals("App/chat/blacklist")) {
			return user(req(p, "uid")).get("blacklist");
		} else if (path.equals("App/Index/logout")) {
			user(req(p, "uid")).addProperty("online", "0");
			return new JsonPrimitive("logged out");
		} else if (path.equals("App/user/set_advisory_fees")) {
			JsonObject u = user(req(p, "uid"));
			int fee = Integer.parseInt(req(p, "advisory_fees").trim());
			if (fee < 0 || fee != 0 && fee < n(u, "needGold")) {
				throw new Wrong("the fee must be 0 or at least " + s(u, "needGold"));
			}
			u.addProperty("advisory_fees", String.valueOf(fee));
			return new JsonPrimitive("saved");
		} else if (path.equals("App/type/listType")) {
			String type = req(p, "type");
			JsonArray types = db.getAsJsonObject("types").getAsJsonArray(type);
			if (types == null) {
				throw new Wrong("unknown type " + type);
			}
			JsonArray lists = new JsonArray();
			for (JsonElement e : types) {
				JsonObject t = pick(e.getAsJsonObject(), "id", "name");
				t.addProperty("num", String.valueOf(count(type, s(t, "id"))));
				lists.add(t);
			}
			JsonObject r = new JsonObject();
			r.add("lists", lists);
			return r;
		} else if (path.equals("App/Index/li_activity_show")) {
			String uid = s(user(req(p, "uid")), "uid");
			long from = day(req(p, "start")), to = day(req(p, "end")) + 86399;
			String cid = p.get("cid");
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject a : list("activities")) {
				boolean joined = a.getAsJsonArray("participants").contains(new JsonPrimitive(uid));
				if (a.get("start").getAsLong() >= from && a.get("start").getAsLong() <= to
						&& (uid.equals(s(a, "uid")) || joined)
						&& (cid == null || cid.equals("0") || cid.equals(s(a, "cid")))) {
					found.add(a);
				}
			}
			sort(found, 5, null);
			JsonArray r = new JsonArray();
			for (JsonObject a : found) {
				JsonObject o = overview(a);
				if (!uid.equals(s(a, "uid"))) {
					o.addProperty("a_uid", s(a, "uid"));
				}
				r.add(o);
			}
			return r;
		} else if (path.equals("App/area/activitise")) {
			JsonObject area = get("areas", req(p, "areaId"), "area");
			String t = p.get("activityType");
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject a : list("activities")) {
				if (s(a, "areaid").equals(s(area, "id"))
						&& (t == null || t.equals("0") || t.equals(s(a, "typeid")))) {
					found.add(a);
				}
			}
			sort(found, Integer.parseInt(req(p, "type")), area);
			int page = Integer.parseInt(req(p, "page")), show = Integer.parseInt(req(p, "showNum"));
			JsonArray acts = new JsonArray();
			for (int i = (page - 1) * show; i >= 0 && i < found.size() && i < page * show; i++) {
				JsonObject o = overview(found.get(i));
				o.addProperty("title", s(found.get(i), "names"));
				acts.add(o);
			}
			if (acts.size() == 0) {
				throw new Wrong("no more activities");
			}
			JsonObject r = new JsonObject();
			r.add("activitys", acts);
			r.add("area", pick(area, "id", "area_name"));
			return r;
		} else if (path.equals("App/activity/showActivity")) {
			return detail(get("activities", req(p, "actId"), "activity"), p.get("uid"));
		} else if (path.equals("App/club/attendClub")) {
			JsonObject u = user(req(p, "uid"));
			JsonObject c = get("clubs", req(p, "cid"), "club");
			JsonPrimitive uid = new JsonPrimitive(s(u, "uid"));
			if (c.getAsJsonArray("members").contains(uid)) {
				throw new Wrong("already a member");
			}
			if (req(p, "is_apply").equals("1")) {
				if (find(c.getAsJsonArray("applications"), "uid", s(u, "uid")) != null) {
					throw new Wrong("already applied");
				}
				JsonObject a = new JsonObject();
				a.add("uid", uid);
				a.addProperty("contents", req(p, "contents"));
				c.getAsJsonArray("applications").add(a);
				return new JsonPrimitive("application sent");
			}
			if (!s(c, "is_apply").equals("0")) {
				throw new Wrong("this club takes members by application");
			}
			if (n(u, "gold") < n(c, "price")) {
				throw new Wrong("not enough gold");
			}
			u.addProperty("gold", String.valueOf(n(u, "gold") - n(c, "price")));
			c.getAsJsonArray("members").add(uid);
			return new JsonPrimitive("joined");
		} else if (path.equals("App/club/clubInfo")) {
			JsonObject u = user(req(p, "uid"));
			JsonObject c = get("clubs", req(p, "cid"), "club");
			JsonObject r = pick(u, "gold", "message", "zhanneiNum");
			r.addProperty("price", s(c, "price"));
			r.addProperty("is_apply", s(c, "is_apply"));
			r.addProperty("club_type", s(c, "uid").equals(s(u, "uid")) ? "1"
					: c.getAsJsonArray("members").contains(u.get("uid")) ? "2" : "3");
			r.addProperty("nickName", s(c, "name"));
			r.addProperty("head", s(c, "logo"));
			r.addProperty("clubapply", String.valueOf(applications(null, s(c, "id"))));
			return r;
		} else if (path.equals("App/club/clubMember")) {
			JsonArray r = new JsonArray();
			for (JsonElement m : get("clubs", req(p, "cid"), "club").getAsJsonArray("members")) {
				r.add(mini(m.getAsString()));
			}
			return r;
		} else if (path.equals("App/commonality/jubao")) {
			JsonObject j = JsonParser.parseString(req(p, "jubao")).getAsJsonObject();
			user(req(j, "uid"));
			user(req(j, "b_uid"));
			get("jubao", req(j, "jb_typeid"), "report type");
			if (j.has("table")) {
				owner(s(j, "table"), req(j, "tid"));
			}
			j.addProperty("id", String.valueOf(seq++));
			db.getAsJsonArray("reports").add(j);
			return new JsonPrimitive("report received");
		} else if (path.equals("App/Index/praise_operate")) {
			String uid = s(user(req(p, "uid")), "uid"), table = req(p, "type"), id = req(p, "nid");
			owner(table, id);
			if (praisers(table, id).contains(new JsonPrimitive(uid))) {
				throw new Wrong("already praised");
			}
			JsonObject o = new JsonObject();
			o.addProperty("table", table);
			o.addProperty("id", id);
			o.addProperty("uid", uid);
			db.getAsJsonArray("praises").add(o);
			return new JsonPrimitive("praised");
		} else if (path.equals("App/commonality/is_praise")) {
			String uid = s(user(req(p, "uid")), "uid"), table = req(p, "type"), id = req(p, "contentId");
			owner(table, id);
			if (!praisers(table, id).contains(new JsonPrimitive(uid))) {
				throw new Wrong("not praised");
			}
			return new JsonPrimitive("praised");
		} else if (path.equals("App/commonality/praiseList")) {
			String table = req(p, "type"), id = req(p, "contentId");
			owner(table, id);
			return users(praisers(table, id));
		} else if (path.equals("App/commonality/showDisscuss")) {
			String table = req(p, "type"), id = req(p, "id");
			owner(table, id);
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject d : list("discussions")) {
				if (s(d, "table").equals(table) && s(d, "conId").equals(id)) {
					found.add(0, d);
				}
			}
			int max = p.containsKey("disNum") ? Integer.parseInt(p.get("disNum")) : found.size();
			JsonArray discu = new JsonArray();
			for (int i = 0; i < found.size() && i < max; i++) {
				JsonObject d = found.get(i);
				JsonObject o = pick(d, "id", "uid", "message", "post_time");
				o.addProperty("nickName", s(mini(s(d, "uid")), "nickName"));
				o.addProperty("head", s(mini(s(d, "uid")), "head"));
				JsonArray comment = new JsonArray();
				for (JsonElement e : d.getAsJsonArray("comment")) {
					JsonObject c = pick(e.getAsJsonObject(), "id", "uid", "message", "post_time");
					c.add("user", mini(s(c, "uid")));
					c.add("to_user", mini(s(e.getAsJsonObject(), "to_uid")));
					comment.add(c);
				}
				o.add("comment", comment);
				discu.add(o);
			}
			JsonObject r = new JsonObject();
			r.add("discu", discu);
			return r;
		} else if (path.equals("App/Index/user_discuss")) {
			String uid = s(user(req(p, "uid")), "uid"), table = req(p, "type"), id = req(p, "conId");
			owner(table, id);
			JsonObject d = post(uid, req(p, "content"));
			d.addProperty("table", table);
			d.addProperty("conId", id);
			d.add("comment", new JsonArray());
			db.getAsJsonArray("discussions").add(d);
			return new JsonPrimitive("comment posted");
		} else if (path.equals("App/commonality/replyDiscuss")) {
			String uid = s(user(req(p, "uid")), "uid"), to = s(user(req(p, "re_uid")), "uid");
			JsonObject d = get("discussions", req(p, "first_discussId"), "discussion");
			String rid = req(p, "rid");
			if (!rid.equals(s(d, "id")) && find(d.getAsJsonArray("comment"), "id", rid) == null) {
				throw new Wrong("unknown content " + rid);
			}
			JsonObject c = post(uid, req(p, "message"));
			c.addProperty("to_uid", to);
			d.getAsJsonArray("comment").add(c);
			return new JsonPrimitive("reply posted");
		} else if (path.equals("App/commonality/deleteDiscuss")) {
			String id = req(p, "id"), uid = p.get("uid");
			for (JsonObject d : list("discussions")) {
				JsonObject c = s(d, "id").equals(id) ? d : find(d.getAsJsonArray("comment"), "id", id);
				if (c != null) {
					if (uid != null && !uid.equals(s(c, "uid")) && !uid.equals(s(d, "uid"))
							&& !uid.equals(owner(s(d, "table"), s(d, "conId")))) {
						throw new Wrong("not allowed");
					}
					(c == d ? db.getAsJsonArray("discussions") : d.getAsJsonArray("comment")).remove(c);
					return new JsonPrimitive("deleted");
				}
			}
			throw new Wrong("unknown discussion " + id);
		} else if (path.equals("App/web/getApkInfo")) {
			JsonObject apk = db.getAsJsonObject("apk");
			return s(apk, "versionCode").equals("") ? null : pick(apk, "versionCode", "versionName", "apkFileName");
		} else if (path.equals("App/Index/toUploadAmr")) {
			if (p.containsKey("aid")) {
				get("activities", p.get("aid"), "activity");
			}
			String name = req(p, "info");
			if (parts.get("info") == null) {
				throw new Wrong("missing file info");
			}
			String stored = "Uploads/amr/" + (seq++) + "_" + name;
			files.put(stored, parts.get("info"));
			return new JsonPrimitive(stored);
		}
		throw new UnsupportedOperationException("no such path " + path);
	}

	/** An activity as the lists show it: start_time and end_time as "yyyy-MM-dd". */
	private JsonObject overview(JsonObject a) {
		JsonObject o = pick(a, "id", "uid", "names", "image", "typeid", "areaid", "cid", "address", "map_x",
				"map_y", "limit", "gold");
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		o.addProperty("start_time", f.format(a.get("start").getAsLong() * 1000));
		o.addProperty("end_time", f.format(a.get("end").getAsLong() * 1000));
		o.addProperty("applied", String.valueOf(a.getAsJsonArray("participants").size()));
		o.addProperty("admire", String.valueOf(praisers("activity", s(a, "id")).size()));
		o.addProperty("discuss", String.valueOf(discussions("activity", s(a, "id"))));
		return o;
	}

	/** One activity's detail (ActivityReadingModel) for the asking user. */
	private JsonObject detail(JsonObject a, String uid) {
		JsonObject o = overview(a);
		o.addProperty("start_time", s(a, "start"));
		o.addProperty("end_time", s(a, "end"));
		o.add("introduce", a.get("introduce"));
		o.add("organization", a.get("organization"));
		o.add("organization_introduce", a.get("organization_introduce"));
		o.add("share", a.get("share"));
		o.addProperty("is_limit", n(a, "limit") > 0 ? "1" : "0");
		o.addProperty("is_gold", n(a, "gold") > 0 ? "1" : "0");
		JsonArray praisers = praisers("activity", s(a, "id"));
		o.addProperty("is_praised", praisers.contains(new JsonPrimitive(String.valueOf(uid))) ? "1" : "0");
		o.add("praisedUserInfo", praisers.size() > 0 ? users(praisers) : new JsonArray());
		o.add("typeName", pick(get("huodong", s(a, "typeid"), "type"), "id", "name"));
		JsonArray people = new JsonArray();
		people.add(new JsonPrimitive(s(a, "uid")));
		people.addAll(a.getAsJsonArray("participants"));
		o.add("user", users(people));
		try {
			o.addProperty("url", "data:text/html;charset=utf-8,"
					+ URLEncoder.encode(s(a, "introduce"), "UTF-8").replace("+", "%20"));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		JsonObject c = find(db.getAsJsonArray("clubs"), "id", s(a, "cid"));
		if (c != null) {
			o.addProperty("c_name", s(c, "name"));
			o.addProperty("c_uid", s(c, "uid"));
			o.addProperty("logo", s(c, "logo"));
			if (c.getAsJsonArray("members").contains(new JsonPrimitive(String.valueOf(uid)))) {
				o.addProperty("isJoinClub", "1");
			}
		}
		return o;
	}

	/** Orders activities: 1 newest, 2 hottest, 3 nearest the area's centre, 4 ending first, 5 starting first. */
	private static void sort(List<JsonObject> list, final int order, final JsonObject area) {
		Collections.sort(list, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				int c = Double.compare(key(a), key(b));
				return c != 0 ? c : n(a, "id") - n(b, "id");
			}

			double key(JsonObject a) {
				switch (order) {
				case 1:
					return -n(a, "id");
				case 2:
					return -a.getAsJsonArray("participants").size();
				case 3:
					double x = Double.parseDouble(s(a, "map_x")) - Double.parseDouble(s(area, "map_x"));
					double y = Double.parseDouble(s(a, "map_y")) - Double.parseDouble(s(area, "map_y"));
					return x * x + y * y;
				case 4:
					return a.get("end").getAsLong();
				default:
					return a.get("start").getAsLong();
				}
			}
		});
	}

	/** How many entries belong to one id of a type list (activities, clubs, interested users, reports). */
	private int count(String type, String id) {
		int n = 0;
		if (type.equals("huodong")) {
			for (JsonObject a : list("activities")) {
				n += s(a, "typeid").equals(id) ? 1 : 0;
			}
		} else if (type.equals("julebu")) {
			for (JsonObject c : list("clubs")) {
				n += s(c, "type").equals(id) ? 1 : 0;
			}
		} else if (type.equals("julebu-member")) {
			for (JsonObject c : list("clubs")) {
				n += c.getAsJsonArray("members").contains(new JsonPrimitive(id)) ? 1 : 0;
			}
		} else if (type.equals("xingqu")) {
			for (JsonObject u : list("users")) {
				n += ("," + s(u, "typeid") + ",").contains("," + id + ",") ? 1 : 0;
			}
		} else {
			for (JsonObject r : list("reports")) {
				n += s(r, "jb_typeid").equals(id) ? 1 : 0;
			}
		}
		return n;
	}

	/** Pending applications to the clubs the owner runs, or to one club. */
	private int applications(String owner, String cid) {
		int n = 0;
		for (JsonObject c : list("clubs")) {
			if (s(c, "uid").equals(owner) || s(c, "id").equals(cid)) {
				n += c.getAsJsonArray("applications").size();
			}
		}
		return n;
	}

	/** The owner of a content (activity, photo_img, discuss), or ret false when it is unknown. */
	private String owner(String table, String id) {
		JsonObject o = null;
		if (table.equals("activity")) {
			o = find(db.getAsJsonArray("activities"), "id", id);
		} else if (table.equals("photo_img")) {
			o = find(db.getAsJsonArray("photos"), "id", id);
		} else if (table.equals("discuss")) {
			for (JsonObject d : list("discussions")) {
				o = o != null ? o : s(d, "id").equals(id) ? d : find(d.getAsJsonArray("comment"), "id", id);
			}
		}
		if (o == null) {
			throw new Wrong("unknown content " + table + " " + id);
		}
		return s(o, "uid");
	}

	/** The uids who praised a content, in order. */
	private JsonArray praisers(String table, String id) {
		JsonArray r = new JsonArray();
		for (JsonObject p : list("praises")) {
			if (s(p, "table").equals(table) && s(p, "id").equals(id)) {
				r.add(p.get("uid"));
			}
		}
		return r;
	}

	/** Discussions and their replies on a content. */
	private int discussions(String table, String id) {
		int n = 0;
		for (JsonObject d : list("discussions")) {
			if (s(d, "table").equals(table) && s(d, "conId").equals(id)) {
				n += 1 + d.getAsJsonArray("comment").size();
			}
		}
		return n;
	}

	private JsonObject post(String uid, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("id", String.valueOf(seq++));
		o.addProperty("uid", uid);
		o.addProperty("message", message);
		o.addProperty("post_time", System.currentTimeMillis() / 1000);
		return o;
	}

	/** {id, nickName, head} of each uid, or null for none. */
	private JsonElement users(JsonArray uids) {
		if (uids.size() == 0) {
			return null;
		}
		JsonArray r = new JsonArray();
		for (JsonElement e : uids) {
			r.add(mini(e.getAsString()));
		}
		return r;
	}

	private JsonObject mini(String uid) {
		JsonObject u = user(uid);
		JsonObject r = pick(u, "nickName", "head");
		r.addProperty("id", uid);
		return r;
	}

	private JsonObject user(String uid) {
		JsonObject u = find(db.getAsJsonArray("users"), "uid", uid);
		if (u == null) {
			throw new Wrong("unknown user " + uid);
		}
		return u;
	}

	/** An entry by id from a store list or a type list. */
	private JsonObject get(String list, String id, String what) {
		JsonArray a = db.has(list) ? db.getAsJsonArray(list) : db.getAsJsonObject("types").getAsJsonArray(list);
		JsonObject o = find(a, "id", id);
		if (o == null) {
			throw new Wrong("unknown " + what + " " + id);
		}
		return o;
	}

	private List<JsonObject> list(String name) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonElement e : db.getAsJsonArray(name)) {
			r.add(e.getAsJsonObject());
		}
		return r;
	}

	private static JsonObject find(JsonArray a, String key, String value) {
		for (JsonElement e : a) {
			if (s(e.getAsJsonObject(), key).equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject pick(JsonObject o, String... keys) {
		JsonObject r = new JsonObject();
		for (String k : keys) {
			r.addProperty(k, s(o, k));
		}
		return r;
	}

	private static String s(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	private static int n(JsonObject o, String key) {
		return s(o, key).equals("") ? 0 : Integer.parseInt(s(o, key));
	}

	private static String req(Map<String, String> p, String key) {
		String v = p.get(key);
		if (v == null || v.equals("")) {
			throw new Wrong("missing " + key);
		}
		return v;
	}

	private static String req(JsonObject o, String key) {
		if (s(o, key).equals("")) {
			throw new Wrong("missing " + key);
		}
		return s(o, key);
	}

	/** "yyyy-MM-dd" to epoch seconds at the start of that day. */
	private static long day(String date) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / 1000;
		} catch (ParseException e) {
			throw new Wrong("bad date " + date);
		}
	}

	/** "M/dd HH:mm" (day dd of the month M months from now) to epoch seconds. */
	private static long when(String rel) {
		String[] f = rel.split("[/ :]");
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.MONTH, Integer.parseInt(f[0]));
		c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(f[1]));
		c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(f[2]));
		c.set(Calendar.MINUTE, Integer.parseInt(f[3]));
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis() / 1000;
	}

	/** Query and body parameters; multipart file parts go to parts, their file name to the params. */
	private static Map<String, String> params(HttpExchange x, Map<String, byte[]> parts) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		form(p, x.getRequestURI().getRawQuery());
		byte[] body = x.getRequestBody().readAllBytes();
		String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
		if (!type.startsWith("multipart/form-data")) {
			form(p, new String(body, "ISO-8859-1"));
			return p;
		}
		byte[] delim = ("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes("ISO-8859-1");
		for (int at = indexOf(body, delim, 0), next; at >= 0; at = next) {
			next = indexOf(body, delim, at + delim.length);
			int head = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), at);
			if (next < 0 || head < 0) {
				break;
			}
			String headers = new String(body, at, head - at, "UTF-8");
			String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
			byte[] value = java.util.Arrays.copyOfRange(body, head + 4, next - 2);
			if (headers.contains("filename=\"")) {
				p.put(name, headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
				parts.put(name, value);
			} else {
				p.put(name, new String(value, "UTF-8"));
			}
		}
		return p;
	}

	private static void form(Map<String, String> p, String raw) throws IOException {
		if (raw == null || raw.equals("")) {
			return;
		}
		for (String pair : new String(raw.getBytes("ISO-8859-1"), "UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
			} catch (IllegalArgumentException e) {
				p.put(k, v);
			}
		}
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		for (int i = from; i <= a.length - b.length; i++) {
			int j = 0;
			while (j < b.length && a[i + j] == b[j]) {
				j++;
			}
			if (j == b.length) {
				return i;
			}
		}
		return -1;
	}
}
