/*
 * Tests the music_select screen, which picks a track through a GET_CONTENT chooser and uploads it.
 * The chooser's answer is a content uri that the Media provider resolves to a temp file and a
 * title; the upload then goes to the stub server or to a local HttpServer started by answering().
 * Before each test the statics are reset, a fresh song file is written and the provider is
 * registered. answering() repoints the "server" property, and the @After method points it back to
 * the stub server when answering() was used.
 */
package com.norlemex.slide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.AppTestBase;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MusicSelectTest extends AppTestBase {
	/**
	 * The uploaded file must arrive with exactly these bytes.
	 */
	static final byte[] SONG = "ID3 a short song".getBytes();
	static File song;
	HttpServer other;

	/** The media store as the GET_CONTENT chooser's answer reaches it: one track with DATA and TITLE. */
	public static class Media extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		/**
		 * Uri, projection and selection are ignored: every query gives the same single row with
		 * the temp file's path as DATA and "Birdsong" as TITLE.
		 */
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE });
			c.addRow(new Object[] { song.getPath(), "Birdsong" });
			return c;
		}

		public String getType(Uri uri) {
			return "audio/mpeg";
		}

		public Uri insert(Uri uri, ContentValues v) {
			return null;
		}

		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	@Before
	public void freshProcess() throws Exception {
		// The screen's chosen file is held in statics, so they are cleared and each test starts
		// with nothing picked.
		music_select.fileName = "";
		music_select.fileNamePath = "";
		song = File.createTempFile("song", ".mp3");
		FileOutputStream out = new FileOutputStream(song);
		out.write(SONG);
		out.close();
		Robolectric.setupContentProvider(Media.class, "test.media");
	}

	@After
	public void backToServer() {
		if (other != null) {
			other.stop(0);
			System.setProperty("server", server.url());
		}
	}

	/** Points the app at a server that answers every request with the code and the body. */
	private void answering(final int code, final String body) throws Exception {
		// The loop in unreadableOrFailedReplyShowsNetError calls this twice, so the first server
		// is stopped before a new one starts.
		if (other != null) {
			other.stop(0);
		}
		// Port 0 takes a free port, which is read back for the property below.
		other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		other.createContext("/", x -> {
			// The length counts chars, which equals the bytes written for the ASCII bodies used
			// here.
			x.sendResponseHeaders(code, body.length());
			x.getResponseBody().write(body.getBytes());
			x.close();
		});
		other.start();
		System.setProperty("server", "http://127.0.0.1:" + other.getAddress().getPort());
	}

	/** Opens the screen for the activity, taps "pick music" and answers the chooser with data. */
	private music_select pick(String actId, Intent data) {
		music_select activity = Robolectric.buildActivity(music_select.class,
				new Intent(context(), music_select.class).putExtra("actId", actId)).setup().get();
		activity.findViewById(R.id.button2).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The chooser carries the real GET_CONTENT request in EXTRA_INTENT.
		Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, inner.getAction());
		// Feeds data back as the chooser's result, as if the user had picked a track; clicking
		// imageView2 then starts the upload.
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, data);
		activity.findViewById(R.id.imageView2).performClick();
		return activity;
	}

	@Test
	public void pickedTrackIsUploaded() {
		final music_select activity = pick("1", new Intent().setData(Uri.parse("content://test.media/audio/7")));
		assertEquals("Birdsong", ((TextView) activity.findViewById(R.id.textview3)).getText().toString());
		ProgressDialog bar = (ProgressDialog) ShadowDialog.getLatestDialog();
		ProgressBar horizontal = (ProgressBar) bar.findViewById(android.R.id.progress);
		// The upload shows a determinate progress bar with a maximum of 100.
		assertTrue(bar.isShowing() && !horizontal.isIndeterminate() && horizontal.getMax() == 100);
		until(() -> activity.isFinishing());
		assertFalse(bar.isShowing());
		// On success the screen finishes with result code 300, a slide_name extra and a slide_path
		// extra under which the server stored the file.
		assertEquals(300, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals("Birdsong", result.getStringExtra("slide_name"));
		assertArrayEquals(SONG, server.file(result.getStringExtra("slide_path")));
	}

	@Test
	public void nothingPickedAsksForMusic() {
		// An answer with no uri means nothing was picked, so the screen asks for music instead of
		// uploading.
		pick("1", new Intent());
		assertEquals("請先選取音樂", lastToast());
	}

	@Test
	public void refusedUploadShowsNetError() {
		// actId "999" is expected to make the stub server refuse the upload, which must close the
		// bar, show the net error and keep the screen open.
		final music_select activity = pick("999", new Intent().setData(Uri.parse("content://test.media/audio/7")));
		final ProgressDialog bar = (ProgressDialog) ShadowDialog.getLatestDialog();
		until(() -> activity.getString(R.string.l_net_error).equals(lastToast()));
		assertFalse(bar.isShowing());
		assertFalse(activity.isFinishing());
	}

	/** A page that is no reply (a portal's 200) and a failed request (502) each close the bar and say so. */
	@Test
	public void unreadableOrFailedReplyShowsNetError() throws Exception {
		for (int code : new int[] { 200, 502 }) {
			// The same HTML body comes once with 200 and once with 502, which the upload's
			// callback receives as an unreadable success and as a failure.
			answering(code, "<html>Bad Gateway</html>");
			// Toasts are reset so that lastToast can only be this round's message.
			ShadowToast.reset();
			final music_select activity = pick("1", new Intent().setData(Uri.parse("content://test.media/audio/7")));
			final ProgressDialog bar = (ProgressDialog) ShadowDialog.getLatestDialog();
			until(() -> !bar.isShowing());
			assertEquals(activity.getString(R.string.l_net_error), lastToast());
			assertFalse(activity.isFinishing());
		}
	}
}
