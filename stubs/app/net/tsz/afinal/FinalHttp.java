package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import com.norlemex.mytools.Utils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the afinal library's FinalHttp (the library is served by no registry): posts the
 * params as multipart/form-data on a background thread, answers on the main thread.
 */
public class FinalHttp {
	private final Handler main = new Handler(Looper.getMainLooper());

	public FinalHttp() {
	}

	public <T> void post(final String url, final AjaxParams params, final AjaxCallBack<T> callBack) {
		callBack.onStart();
		new Thread() {
			@Override
			public void run() {
				try {
					String boundary = "----afinal" + System.currentTimeMillis();
					final byte[] body = params.toMultipart(boundary);
					// Unlike the afinal library's FinalHttp, which connects to the url it is
					// given, this stub first passes the url through the app's Utils.serverUrl.
					HttpURLConnection con = (HttpURLConnection) new URL(
							Utils.serverUrl(url)).openConnection();
					con.setDoOutput(true);
					con.setFixedLengthStreamingMode(body.length);
					con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
					OutputStream out = con.getOutputStream();
					for (int i = 0; i < body.length; i += 4096) {
						out.write(body, i, Math.min(4096, body.length - i));
						final long current = Math.min(i + 4096, body.length);
						main.post(new Runnable() {
							public void run() {
								callBack.onLoading(body.length, current);
							}
						});
					}
					out.close();
					final int code = con.getResponseCode();
					InputStream in = code < 400 ? con.getInputStream() : con.getErrorStream();
					ByteArrayOutputStream buf = new ByteArrayOutputStream();
					byte[] b = new byte[4096];
					for (int n; in != null && (n = in.read(b)) > 0;) {
						buf.write(b, 0, n);
					}
					final String text = buf.toString("UTF-8");
					main.post(new Runnable() {
						@SuppressWarnings("unchecked")
						public void run() {
							if (code < 400) {
								callBack.onSuccess((T) text);
							} else {
								callBack.onFailure(new Exception("HTTP " + code), code, text);
							}
						}
					});
				} catch (final Exception e) {
					main.post(new Runnable() {
						public void run() {
							callBack.onFailure(e, 0, e.toString());
						}
					});
				}
			}
		}.start();
	}
}
