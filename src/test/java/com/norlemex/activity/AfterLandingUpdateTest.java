/*
 * Tests the update check that AfterLandingActivity runs when started as after a login that saw an
 * update, with isCanGenXin set to 1 and the version_gengxin extra true. The server's apk object
 * drives each case. Its versionCode decides whether the update dialog appears and what is stored
 * under isCanGenXin. Its apkFileName names the file the download saves under download/ in external
 * storage. download confirms the dialog and then waits for the progress dialog that follows to
 * close.
 */
package com.norlemex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.ProgressBar;

import com.azhmkuke.xitdmxwohw.R;
import com.google.gson.JsonObject;
import com.norlemex.AppTestBase;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class AfterLandingUpdateTest extends AppTestBase {
	/** Starts the main screen as the login does when an update was seen: version_gengxin, "editInfo". */
	private static AfterLandingActivity start() {
		login("1", "111111");
		context().getSharedPreferences("isCanGenXin", Context.MODE_PRIVATE).edit().putString("isCanGenXin", "1").commit();
		context().getSharedPreferences("login_first", Context.MODE_PRIVATE).edit().putString("turn_white", "editInfo")
				.commit();
		Intent intent = new Intent().putExtra("version_gengxin", true);
		return Robolectric.buildActivity(AfterLandingActivity.class, intent).setup().get();
	}

	private static String stored() {
		return context().getSharedPreferences("isCanGenXin", Context.MODE_PRIVATE).getString("isCanGenXin", "");
	}

	/** The latest alert shown, leaving out the start's progress dialog. */
	private static AlertDialog latest() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// ProgressDialog extends AlertDialog, so the start's progress dialog has to be screened
		// out by type.
		return d instanceof ProgressDialog ? null : d;
	}

	private static AlertDialog updateDialog() {
		until(() -> latest() != null);
		return latest();
	}

	private static JsonObject apk() {
		return server.data().getAsJsonObject("apk");
	}

	/** Starts the download from the update dialog and waits until its dialog closes. */
	private static AlertDialog download() {
		final AlertDialog notice = updateDialog();
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The download's progress dialog replaces the notice as the latest alert.
		until(() -> latest() != notice);
		final AlertDialog progress = latest();
		until(() -> !progress.isShowing());
		return progress;
	}

	/** The download fetches the fixed client.apk; the server's apkFileName names the saved file. */
	@Test
	public void updateDownloadsAndInstallsTheServersApk() {
		// External storage is marked mounted so the download can be saved there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		apk().addProperty("apkFileName", "club-1.1.apk");
		try {
			AfterLandingActivity a = start();
			ProgressBar bar = (ProgressBar) download().findViewById(R.id.update_progress);
			assertTrue(bar.getProgress() > 90);
			File file = new File(Environment.getExternalStorageDirectory(), "download/club-1.1.apk");
			Intent install = nextStarted(a);
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			// The install intent points at the saved file through a file URI of its absolute path.
			assertEquals("file://" + file, install.getData().toString());
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertEquals(20480, file.length());
		} finally {
			apk().addProperty("apkFileName", "client.apk");
		}
	}

	@Test
	public void onlyANewerVersionAsksToUpdate() {
		try {
			apk().addProperty("versionCode", "1");
			final AfterLandingActivity a = start();
			// Version code 1 is not newer, so 0 is stored and no dialog appears.
			until(() -> stored().equals("0"));
			assertNull(latest());
			apk().addProperty("versionCode", "2");
			// getApkInfo reruns the check on the running activity, so each server change is tested
			// without a restart.
			a.update.getApkInfo();
			assertTrue(updateDialog().isShowing());
			assertEquals("1", stored());
			// With no versionCode the check ends in the l_xa10 toast. With the server unreachable
			// it ends in l_net_error.
			apk().remove("versionCode");
			a.update.getApkInfo();
			until(() -> a.getString(R.string.l_xa10).equals(lastToast()));
			System.setProperty("server", "http://127.0.0.1:1");
			a.update.getApkInfo();
			until(() -> a.getString(R.string.l_net_error).equals(lastToast()));
		} finally {
			apk().addProperty("versionCode", "2");
			System.setProperty("server", server.url());
		}
	}

	@Test
	public void aFileNameLeavingTheDownloadFolderIsRefused() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A name containing .. would resolve outside download/. The test expects no install intent
		// and no file in the storage root.
		apk().addProperty("apkFileName", "../client.apk");
		try {
			AfterLandingActivity a = start();
			download();
			assertNull(nextStarted(a));
			assertFalse(new File(Environment.getExternalStorageDirectory(), "client.apk").exists());
		} finally {
			apk().addProperty("apkFileName", "client.apk");
		}
	}
}
