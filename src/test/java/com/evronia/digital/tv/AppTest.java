package com.evronia.digital.tv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evronia.constants.AbsConstants;
import com.evronia.stub.ListingsServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Shared by the screen tests: one in-process listings server, bounded waits for the screens' worker
 * threads, and the user the screens run as.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void startServer() {
		ListingsServer.start();
		AbsConstants.isFavUnFavDone = false;
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Runs the main looper for that long, for a screen that must show nothing more. */
	static void idleFor(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Stops the listings server and holds its port without answering; closing the socket fails every request. */
	static ServerSocket silentServer() throws Exception {
		ListingsServer.stop();
		return new ServerSocket(ListingsServer.PORT, 50, InetAddress.getByName("127.0.0.1"));
	}

	/** Starts the screen, cancels its loading dialog, which closes it, and then lets the load fail. */
	static <T extends Activity> T cancelFailingLoad(Class<T> screen) throws Exception {
		try (ServerSocket silent = silentServer()) {
			final T activity = start(screen);
			ShadowDialog.getLatestDialog().cancel();
			waitFor("closed", () -> activity.isFinishing());
			return activity;
		}
	}

	static void logIn(String userId) {
		AbsConstants.userID = userId;
		RuntimeEnvironment.getApplication().getSharedPreferences("USER_DETAIL", Context.MODE_PRIVATE).edit()
				.putString("USERID", userId).commit();
	}

	static void logOut() {
		AbsConstants.userID = "0";
		RuntimeEnvironment.getApplication().getSharedPreferences("USER_DETAIL", Context.MODE_PRIVATE).edit()
				.clear().commit();
	}

	static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The message of the newest alert dialog that is not a progress dialog, or null. */
	static String alertMessage() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Dialog dialog = shown.get(i);
			if (dialog instanceof AlertDialog && !(dialog instanceof android.app.ProgressDialog)) {
				TextView message = (TextView) dialog.findViewById(android.R.id.message);
				return message == null ? null : message.getText().toString();
			}
		}
		return null;
	}

	/** How many alert dialogs, progress dialogs aside, have been shown. */
	static int alerts() {
		int count = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof AlertDialog && !(dialog instanceof android.app.ProgressDialog))
				count++;
		return count;
	}

	/** Waits for an alert dialog with that message. */
	static void waitForAlert(final String message) throws Exception {
		waitFor("dialog " + message, new Callable<Boolean>() {
			public Boolean call() {
				String shown = alertMessage();
				return shown != null && shown.contains(message);
			}
		});
	}

	/** Waits until the screen has started another one, and returns its intent. */
	static Intent waitForStart(final Activity activity) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor("a started screen", new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	static void waitForRows(final ListView list, final int atLeast) throws Exception {
		waitFor("rows", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() >= atLeast;
			}
		});
	}

	static void clickRow(ListView list, int position) {
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(position), position, position);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
