package com.norlemex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import stub.server.ClubServer;

/** Starts the stand-in server for each test class and gives the tests a few ways to wait and look. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static ClubServer server;

	@BeforeClass
	public static void startServer() {
		server = ClubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** The screens in front, as the application's lifecycle callbacks tell them. */
	private final Set<Activity> resumed = new LinkedHashSet<Activity>();

	@Before
	public void trackScreens() {
		((Application) context()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityResumed(Activity activity) {
				resumed.add(activity);
			}

			public void onActivityPaused(Activity activity) {
				resumed.remove(activity);
			}

			public void onActivityCreated(Activity activity, Bundle state) {
			}

			public void onActivityStarted(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle state) {
			}

			public void onActivityDestroyed(Activity activity) {
			}
		});
	}

	/**
	 * Pauses and stops every screen the test left in front, so that no main screen polls on into a
	 * later test, then lets each poll thread end before the next test starts.
	 */
	@After
	public void stopScreens() throws InterruptedException {
		Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
		for (Activity activity : new ArrayList<Activity>(resumed)) {
			instrumentation.callActivityOnPause(activity);
			instrumentation.callActivityOnStop(activity);
		}
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement frame : thread.getStackTrace()) {
				if (frame.getClassName().endsWith("AfterLandingActivity$messageTheadmsg")) {
					thread.interrupt();
					thread.join(10000);
					break;
				}
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Logs in the way the login screen does: uid and pwd in the "user" preferences. */
	protected static void login(String uid, String pwd) {
		context().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("uid", uid)
				.putString("pwd", pwd).commit();
	}

	/** Runs the main looper and lets the app's worker threads finish until the condition holds. */
	protected static void until(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("condition not met in 10 s");
				}
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets queued work run for a while when there is nothing to wait for. */
	protected static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Every text shown under the view. */
	protected static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		if (view instanceof TextView && view.isShown()) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}
}
