/*
 * Keeps text fields and files in insertion order and writes them as a multipart/form-data body:
 * all text parts first, then each file's bytes, then the closing boundary.
 */
package net.tsz.afinal.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the afinal library's AjaxParams (the library is served by no registry). */
public class AjaxParams {
	private final Map<String, String> urlParams = new LinkedHashMap<String, String>();
	private final Map<String, File> fileParams = new LinkedHashMap<String, File>();

	public AjaxParams() {
	}

	public void put(String key, String value) {
		urlParams.put(key, value);
	}

	public void put(String key, File file) throws FileNotFoundException {
		if (!file.isFile()) {
			throw new FileNotFoundException(file.getPath());
		}
		fileParams.put(key, file);
	}

	/** The multipart/form-data body with the given boundary. */
	public byte[] toMultipart(String boundary) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Map.Entry<String, String> e : urlParams.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
					+ e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
		}
		for (Map.Entry<String, File> e : fileParams.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
					+ e.getKey() + "\"; filename=\"" + e.getValue().getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(e.getValue());
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		return out.toByteArray();
	}
}
