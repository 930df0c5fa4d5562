/*
 * JUnit rule that starts a Backend server, seeded from a JSON file, on the port named by the
 * app.url system property before each test, and stops it afterwards. Tests use its static helpers
 * to post setup data over HTTP, to log a user in by writing the shared preferences the app reads,
 * and to run the Robolectric main looper until a condition holds. pullsThroughAFailure exercises a
 * paged list screen with the server stopped, then again after a restart.
 */
package com.cn.galvino;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.cn.galvino.config.AppURL;
import com.cn.galvino.config.EmApplication;
import com.cn.galvino.pulltorefresh.PullToRefreshListView;
import com.cn.galvino.util.BaseUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Runs a fresh backend stand-in on the loopback port that app.url names, for each test. */
public class BackendRule extends ExternalResource {
	public Backend backend;

	@Override
	protected void before() throws Throwable {
		// A fresh server for each test keeps data posted by one test out of the next.
		backend = new Backend("stubs/backend/seed.json");
		backend.start(URI.create(System.getProperty("app.url")).getPort());
	}

	@Override
	protected void after() {
		backend.stop();
	}

	/**
	 * Sends a press and a release at the same x with no move between them. The pull logic only
	 * compares their y values, so toY minus fromY sets the drag's direction and length.
	 */
	private static void touch(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	/**
	 * With the stand-in down, pulling the screen's list up and then down each tell of the failure,
	 * keep the first page and leave the list to be tapped; back up, a pull fills the list again.
	 */
	public void pullsThroughAFailure(Activity screen, int listId, String pageField) throws IOException {
		View pull = screen.findViewById(listId);
		ListView rows = ((PullToRefreshListView) pull).getRefreshableView();
		// Waits for the first page, so shown records its real size.
		until(() -> rows.getAdapter().getCount() > 0);
		int shown = rows.getAdapter().getCount();
		backend.stop();
		// Example: the pair { 400, 100 } drags up 300 pixels with the list at its last row, asking
		// for the next page; { 100, 400 } drags down from row 0, asking for the first page.
		for (float[] pulled : new float[][] { { 400, 100 }, { 100, 400 } }) { // the next page, then the first again
			// setSelection only takes effect after layout, so the looper is idled before the drag
			// checks the list's edge.
			rows.setSelection(pulled[0] > pulled[1] ? shown - 1 : 0);
			shadowOf(Looper.getMainLooper()).idle();
			// Cleared so the wait below matches a toast from this round, not one left over from
			// the previous round.
			ShadowToast.reset();
			touch(pull, pulled[0], pulled[1]);
			// Sent straight to the inner ListView, so it bypasses the wrapper's pull detection.
			touch(rows, 50, 50); // a tap while the reply is awaited
			until(() -> screen.getString(R.string.error_request_fail).equals(ShadowToast.getTextOfLatestToast()));
			// The screen's page field, read by reflection, must still be 1 after each failed load.
			assertEquals(1, (int) ReflectionHelpers.getField(screen, pageField));
		}
		// Restarts on the port from AppURL.APP_URL, which the screen's requests use.
		backend.start(URI.create(AppURL.APP_URL).getPort());
		touch(pull, 100, 400);
		// A downward pull from the top reloads the first page and brings back the earlier row
		// count.
		until(() -> rows.getAdapter().getCount() == shown);
	}

	/** Posts form fields to the stand-in as the app does, for a test's own setup; returns the reply. */
	public static JsonObject post(String path, String... fields) throws IOException {
		// Each body starts with the sign field, followed by fields taken as name and value pairs.
		// Only the values are URL-encoded, so names must be plain.
		StringBuilder form = new StringBuilder("sign=").append(BaseUtil.getSign());
		for (int i = 0; i < fields.length; i += 2) {
			form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		}
		// setDoOutput makes HttpURLConnection send a POST with the form as its body.
		HttpURLConnection connection = (HttpURLConnection) new URL(AppURL.APP_URL + path).openConnection();
		connection.setDoOutput(true);
		connection.getOutputStream().write(form.toString().getBytes("UTF-8"));
		try (InputStream in = connection.getInputStream()) {
			// getInputStream throws IOException on an error status, so a failing endpoint fails
			// the test's setup.
			return JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject();
		}
	}

	/** How many comments the stand-in holds for the position's company. */
	public static int comments(JsonObject position) {
		try {
			// With pagesize 100 one page holds all of the company's comments, so the size of
			// data.data is the total.
			return post("Comment/getcommentDetail", "company_id", position.get("comp_id").getAsString(), "pagesize", "100")
					.getAsJsonObject("data").getAsJsonArray("data").size();
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Registers and logs in a seeker (usertype "0") or company ("1") as LoginActivity stores it. */
	public static void logIn(String userType, String mobile) throws IOException {
		// Any userType other than "1" uses the seeker endpoints.
		String register = userType.equals("1") ? "user/registerRecruiter" : "user/register";
		String login = userType.equals("1") ? "user/loginRecruiter" : "user/loginApplicant";
		post(register, "mobile", mobile, "password", "123456");
		JsonObject user = post(login, "mobile", mobile, "password", "123456").getAsJsonArray("data").get(0).getAsJsonObject();
		EmApplication app = EmApplication.getInstance();
		app.setShareString("usertype", userType);
		app.setShareString("mobile", mobile);
		app.setShareBoolean("userstate", true);
		for (String key : new String[] { "user_id", "resume_id", "comp_id" }) {
			// A key missing from the login reply is stored as an empty string, so screens always
			// find all three keys set.
			app.setShareString(key, user.has(key) ? user.get(key).getAsString() : "");
		}
	}

	/** Runs the main looper until the condition holds, as replies arrive from the backend. */
	public static void until(BooleanSupplier condition) {
		// Gives up after 10 seconds of wall time. Each round idles the looper so posted callbacks
		// run, then sleeps 10 ms while HTTP threads wait for replies.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the backend");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
