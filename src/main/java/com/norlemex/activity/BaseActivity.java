/*
 * Base for every page. The first onCreate of any instance sets up the shared image loader, and
 * each instance sits in a static list from onCreate to onDestroy so that exit() can finish them
 * all. Subclasses also get main-thread handlers, a screen-size query and a toast helper.
 */
package com.norlemex.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.norlemex.mytools.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends FragmentActivity {

	/** Every BaseActivity between onCreate and onDestroy, for exit(). */
	private static List<BaseActivity> activities = new ArrayList<BaseActivity>();

	/**
	 * All three handlers post to the main looper, so runnables sent from worker threads can touch
	 * views.
	 */
	protected Handler mhandler = new Handler(Looper.getMainLooper());
	protected Handler mhandlerSend = new Handler(Looper.getMainLooper());
	protected Handler error_handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The loader is a process-wide singleton; only the first BaseActivity created configures
		// it, and later ones skip this block.
		if (!ImageLoader.getInstance().isInited()) {
			// Images, like every request, go to the server that the `server` setting names.
			ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(getApplicationContext())
					.imageDownloader(new BaseImageDownloader(getApplicationContext()) {
						@Override
						protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
							return super.getStreamFromNetwork(Utils.serverUrl(imageUri), extra);
						}
					}).build());
		}
		// onDestroy removes the page again, so the list holds only pages that are not yet
		// destroyed.
		activities.add(this);
	}

	@Override
	protected void onDestroy() {
		activities.remove(this);
		super.onDestroy();
	}

	/**
	 * Must run before setContentView, since Android rejects window features requested after the
	 * content is set.
	 */
	public void hideTitleBar() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/** 0 gives the screen width, anything else the height. */
	public float getScreenSize(int which) {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return which == 0 ? metrics.widthPixels : metrics.heightPixels;
	}

	public static void ShowToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** Finishes this and every other BaseActivity still open. */
	public void exit() {
		// Loops over a copy so that removals from activities while pages finish cannot disturb the
		// iteration.
		for (BaseActivity activity : new ArrayList<BaseActivity>(activities)) {
			activity.finish();
		}
	}

	public static class ViewFragmentHolder {
		public FragmentManager manager;
		public FragmentTransaction transaction;
	}
}
