/*
 * Base class for the Robolectric tests. Before each test it takes the app from Stubs.start, resets
 * Backend, and clears Orddetail's static pick triggers, so a pick from one test cannot fill a form
 * in the next. The helpers open activities, follow the Intent an activity started, click and type,
 * read the latest toast or dialog, and take the network down. waitFor keeps the main looper
 * running until background AsyncTask work has posted its result. openOrders chains the login with
 * the loaded order list, which is where most tests start.
 */
package com.example.storen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.storen.stubs.Backend;
import com.example.storen.stubs.Stubs;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts the stand-ins before each test, and drives the app as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected MyApp app;

	@Before
	public void startStubs() throws Exception {
		app = Stubs.start();
		Backend.reset();
		// Static fields outlive each test's activities. Only the two triggers that onResume checks
		// need to be reset.
		Orddetail.s_hpno = "";
		Orddetail.v_CUST_ADDR2 = "";
	}

	/** Runs the main looper until done holds (AsyncTasks work on real threads). */
	protected static void waitFor(BooleanSupplier done) {
		// Up to 1000 rounds of idling the looper and sleeping 10 ms, about ten seconds in all,
		// before the assert fails with "timed out". Each idle runs posted main-thread work, such
		// as onPostExecute.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	protected static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Opens the screen that from started, as Android would. */
	protected static <T extends Activity> T next(Activity from, Class<T> screen) {
		// getNextStartedActivity removes the recorded Intent and returns null when none is left.
		// Checking the class first makes a wrong screen fail clearly, and building with that
		// Intent keeps its extras.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// performClick runs the listener at once, and idle then runs whatever the click posted to
		// the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String toast() {
		// Returns the text of the latest toast, or null if there was none. Tests wait on toast()
		// != null for that reason.
		return ShadowToast.getTextOfLatestToast();
	}

	protected static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** Taps the positive button of the latest dialog. */
	protected static void yes() {
		dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String dialogMessage() {
		return shadowOf(dialog()).getMessage().toString();
	}

	/** Takes wifi and mobile down. */
	protected static void offline() {
		android.net.ConnectivityManager cm = org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(android.net.ConnectivityManager.class);
		for (int type : new int[] { android.net.ConnectivityManager.TYPE_WIFI, android.net.ConnectivityManager.TYPE_MOBILE }) {
			// Marks wifi and mobile as disconnected and clears the active network.
			// getActiveNetworkInfo then returns null, which the screens read as offline.
			shadowOf(cm).setNetworkInfo(type, org.robolectric.shadows.ShadowNetworkInfo.newInstance(
					android.net.NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, false));
		}
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** The stand-in's order of that f_seq. */
	protected static org.json.JSONObject order(String seq) throws Exception {
		// A linear search of Backend's orders by f_seq. It fails with an AssertionError that
		// carries the seq when no order matches.
		for (int i = 0; i < Backend.data.getJSONArray("orders").length(); i++) {
			if (Backend.data.getJSONArray("orders").getJSONObject(i).getString("f_seq").equals(seq)) {
				return Backend.data.getJSONArray("orders").getJSONObject(i);
			}
		}
		throw new AssertionError(seq);
	}

	/** Logs in from the launcher screen. */
	protected static MyActivity login(String id, String pwd) {
		MyActivity login = open(MyActivity.class);
		type(login, R.id.loginemail, id);
		type(login, R.id.loginhpno, pwd);
		click(login, R.id.btnlogin);
		return login;
	}

	/** Logs in as the data file's store and waits for the order list. */
	protected static MyUse openOrders() {
		MyUse use = next(login("store1", "pass1"), MyUse.class);
		// login only submits the form, so the wait happens here. It ends once txt4 on the orders
		// screen starts with "합계 ".
		waitFor(() -> text(use, R.id.txt4).startsWith("합계 "));
		return use;
	}
}
