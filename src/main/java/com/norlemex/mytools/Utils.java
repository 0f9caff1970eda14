package com.norlemex.mytools;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.WeakHashMap;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlemex.infos.Results;

public class Utils {
	/** One progress dialog per screen. Touched on the main thread only. */
	private static final Map<Context, ProgressDialog> dialogs = new WeakHashMap<Context, ProgressDialog>();
	private static ProgressDialog hen;

	/**
	 * With the system property "server" set (e.g. http://127.0.0.1:8089), it replaces the scheme
	 * and host of the url; path and query are kept.
	 */
	public static String serverUrl(String url) {
		String server = System.getProperty("server");
		if (server == null || server.equals("")) {
			return url;
		}
		int i = url.indexOf('/', url.indexOf("://") + 3);
		return server + (i < 0 ? "" : url.substring(i));
	}

	/** Posts the map as a form (UTF-8); the body, or null on any failure. */
	public static String sendRequest(Map<String, Object> params, String url) {
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, Object> e : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
			}
			HttpURLConnection c = open(url);
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			c.getOutputStream().write(form.toString().getBytes("UTF-8"));
			return read(c);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * GETs the url, escaping what a URL may not hold (callers paste text into the query); the
	 * body, or null on any failure.
	 */
	public static String getRequest(String url) {
		try {
			URL u = new URL(url);
			return read(open(new URI(u.getProtocol(), u.getAuthority(), u.getPath(), u.getQuery(), null)
					.toASCIIString()));
		} catch (Exception e) {
			return null;
		}
	}

	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
		c.setConnectTimeout(10000);
		c.setReadTimeout(30000);
		return c;
	}

	private static String read(HttpURLConnection c) throws Exception {
		InputStream in = c.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;) {
				out.write(b, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	/**
	 * Reads {"ret", "retmsg"}: retmsg as its JSON text (a string as itself, "null" for none); null
	 * when unreadable.
	 */
	public static Results checkResult_NNN(Context context, String json) {
		try {
			JsonObject o = JsonParser.parseString(json).getAsJsonObject();
			JsonElement msg = o.get("retmsg");
			Results results = new Results();
			results.setRet(o.get("ret").getAsBoolean());
			results.setRetmsg(msg == null || msg.isJsonNull() ? "null"
					: msg.isJsonPrimitive() ? msg.getAsString() : msg.toString());
			return results;
		} catch (Exception e) {
			return null;
		}
	}

	public static String getUid(Context context) {
		return new MySharePreferences(context, "user").get("uid", "");
	}

	public static String getPwd(Context context) {
		return new MySharePreferences(context, "user").get("pwd", "");
	}

	private static void onMain(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			new Handler(Looper.getMainLooper()).post(r);
		}
	}

	public static void showPrgress(final Context context) {
		onMain(new Runnable() {
			public void run() {
				if (dialogs.get(context) == null) {
					dialogs.put(context, ProgressDialog.show(context, null, null));
				}
			}
		});
	}

	public static void ExitPrgress(final Context context) {
		onMain(new Runnable() {
			public void run() {
				ProgressDialog d = dialogs.remove(context);
				if (d != null) {
					d.dismiss();
				}
			}
		});
	}

	/** Closes the screen's dialogs, the horizontal one too, and leaves the screen open. */
	public static void ExitPrgress_Noclose(Context context) {
		ExitPrgress(context);
		ExitProgress_hen(context);
	}

	public static void showProgress_hen(final Context context) {
		onMain(new Runnable() {
			public void run() {
				hen = new ProgressDialog(context);
				hen.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				hen.setMax(100);
				hen.show();
			}
		});
	}

	public static void setProgress_hen(final int progress) {
		onMain(new Runnable() {
			public void run() {
				if (hen != null) {
					hen.setProgress(progress);
				}
			}
		});
	}

	public static void ExitProgress_hen(Context context) {
		onMain(new Runnable() {
			public void run() {
				if (hen != null) {
					hen.dismiss();
					hen = null;
				}
			}
		});
	}

	public static void showMessage(final Context context, final String msg) {
		onMain(new Runnable() {
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** An update was found by the last check. */
	public static boolean isGenXin(Context context) {
		return "1".equals(new MySharePreferences(context, "isCanGenXin").get("isCanGenXin", ""));
	}

	/** The text of the personal QR code. */
	public static String getGeRenErWeiMa(String uid) {
		return "http://www.appserver.example/App/Index/user?uid=" + uid;
	}

	/** The plain text of the html. */
	public static String getContent(String html) {
		return Html.fromHtml(html).toString();
	}

	public static String formatDay(Calendar calendar) {
		return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
	}

	/** The first day of the month months after that of date. */
	public static String getFirstday_Month(Date date, int months) {
		Calendar c = month(date, months);
		c.set(Calendar.DAY_OF_MONTH, 1);
		return formatDay(c);
	}

	/** The last day of the month months after that of date. */
	public static String getLastday_Month(Date date, int months) {
		Calendar c = month(date, months);
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		return formatDay(c);
	}

	private static Calendar month(Date date, int months) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.MONTH, months);
		return c;
	}

	/** A "y-M-d" day (zero padding optional) as millis; 0 when unreadable. */
	public static long getStringMillis(String date) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
		} catch (Exception e) {
			return 0;
		}
	}
}
