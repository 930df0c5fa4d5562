/*
 * Drives the job seeker and company settings screens, the feedback form and the about screen under
 * Robolectric against the backend held by BackendRule. Each test builds its activity, waits with
 * BackendRule.until for asynchronous replies, clicks views by id and checks toasts, dialogs,
 * started intents and preferences. The effects are read from two shared stores: the EmApplication
 * singleton's preferences and the backend's private lists, which are reached by reflection.
 * confirm presses the newest dialog's positive button and drains the main looper, so the click's
 * posted work has run before the next assertion.
 */
package com.cn.galvino.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cn.galvino.BackendRule;
import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.config.EmApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
	/**
	 * One test replaces the rule's backend with a server over another seed, so tests always reach
	 * the server through this field rather than keeping their own reference.
	 */
	@Rule
	public BackendRule backend = new BackendRule();
	/**
	 * Same singleton the activities write to, so preferences they store, such as download_id or
	 * userstate, are read back here.
	 */
	private final EmApplication app = EmApplication.getInstance();

	/**
	 * getNextStartedActivity consumes the intent it returns, so each call sees the following
	 * start. If nothing was started, it throws NullPointerException instead of failing an
	 * assertion.
	 */
	private static String next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Acts on whichever AlertDialog was shown last, so it must run right after the click that
	 * opens the dialog.
	 */
	private static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aNewerVersionIsDownloadedAndOpenedForInstallWhenComplete() {
		// With storage not mounted, confirming the update only toasts, so the refusal branch is
		// checked before any download is queued.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
		MySettingsActivity settings = Robolectric.setupActivity(MySettingsActivity.class);
		// Waits for the version check reply to have set mVersionItem before the version row is
		// clicked.
		BackendRule.until(() -> ReflectionHelpers.getField(settings, "mVersionItem") != null);
		settings.findViewById(R.id.setting_rl_xbbjc).performClick();
		assertEquals("有最新版本,建议更新", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		confirm();
		assertEquals("请安装sd卡后，进行更新。", ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		settings.findViewById(R.id.setting_rl_xbbjc).performClick();
		confirm();
		DownloadManager downloads = (DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE);
		// The screen keeps the download id as a string preference; parsing it gives the key for
		// the request held by the shadow DownloadManager.
		long id = Long.parseLong(app.getShareString("download_id"));
		assertEquals(AppURL.APP_URL + "download/Employ.apk",
				shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString());
		// only the download manager says when the download is complete
		assertTrue(shadowOf(settings).getBroadcastIntents().stream()
				.noneMatch(sent -> DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(sent.getAction())));

		// Sends the completion broadcast by hand with the same id, because the shadow download
		// manager never sends one itself.
		Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
		settings.sendBroadcast(complete);
		shadowOf(Looper.getMainLooper()).idle();
		// The installer intent is read from the application's shadow rather than the activity's.
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("Employ.apk"));

		// a download that failed or was removed leaves nothing to install
		downloads.remove(id);
		// After remove(id) the manager no longer knows the id, so the same broadcast must start
		// nothing. The null also shows that the earlier install intent was consumed.
		settings.sendBroadcast(complete);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void theCompanySettingsSayTheVersionIsTheLatestWhenNoNewerIsKnown() throws Exception {
		// a stand-in whose newest version is the app's own
		Path seed = Files.createTempFile("seed", ".json");
		// The replace must match seed.json's exact spacing; otherwise the copy keeps version 1.1
		// and the toast assertion fails.
		Files.write(seed, new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), "UTF-8")
				.replace("\"newversion\": \"1.1\"", "\"newversion\": \"1.0\"").getBytes("UTF-8"));
		// The new server is started on the port taken from AppURL.APP_URL, so the rule's server is
		// stopped first.
		backend.backend.stop();
		backend.backend = new Backend(seed.toString());
		backend.backend.start(URI.create(AppURL.APP_URL).getPort());
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		BackendRule.until(() -> ReflectionHelpers.getField(settings, "mVersionItem") != null);
		settings.findViewById(R.id.setting_rl_xbbjc).performClick();
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackPostsTheChosenTopicsAndText() throws Exception {
		BackendRule.logIn("0", "13912340060");
		FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
		GridView topics = (GridView) feedback.findViewById(R.id.gv_problem);
		CheckBox first = (CheckBox) topics.getChildAt(0);
		// Checking and then unchecking the first topic leaves none chosen, so submitting must give
		// the missing-topic toast.
		first.setChecked(true);
		first.setChecked(false);
		feedback.findViewById(R.id.fankui_text_login).performClick();
		assertEquals("请选择反馈主题", ShadowToast.getTextOfLatestToast());
		// After checking topics 0 and 2 and unchecking 0, only the third stays chosen. The stored
		// item 职位信息不实 confirms that the unchecked topic was not sent.
		first.setChecked(true);
		((CheckBox) topics.getChildAt(2)).setChecked(true);
		first.setChecked(false);
		feedback.findViewById(R.id.fankui_text_login).performClick();
		assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.fankui_edit_neirong)).setText("希望增加夜班职位");
		feedback.findViewById(R.id.fankui_text_login).performClick();
		// The activity finishing is the sign that the submit reply has arrived.
		BackendRule.until(feedback::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// The backend keeps submitted feedback in a private feedbacks list; index 0 is the only
		// entry, since this test submits once.
		List<Map<String, String>> stored = ReflectionHelpers.getField(backend.backend, "feedbacks");
		assertEquals("职位信息不实", stored.get(0).get("item"));
	}

	@Test
	public void feedbackWhileLoggedOutGoesToLogin() {
		// No logIn call is made, so the form is submitted as a logged-out user.
		FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
		feedback.findViewById(R.id.fankui_text_login).performClick();
		assertEquals("请先登录再提交", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), next(feedback));
	}

	@Test
	public void aboutShowsTheTextFromTheBackend() {
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
		TextView text = (TextView) about.findViewById(R.id.tv_about);
		// The about text comes from a backend reply, so the test waits until the view has any
		// text.
		BackendRule.until(() -> text.length() > 0);
		assertTrue(text.getText().toString().startsWith("本应用为求职者提供今日招聘"));
	}

	@Test
	public void logOutClearsTheAccountAndLeavesEachSideForItsStart() throws Exception {
		// Logs in as a type "0" user for the seeker settings screen. Logout must clear userstate
		// and mobile and return to MainActivity.
		BackendRule.logIn("0", "13912340061");
		MySettingsActivity seeker = Robolectric.setupActivity(MySettingsActivity.class);
		seeker.findViewById(R.id.setting_rl_exit).performClick();
		confirm();
		assertFalse(app.getShareBoolean("userstate"));
		assertEquals("", app.getShareString("mobile"));
		assertEquals(MainActivity.class.getName(), next(seeker));

		// Logs in as a type "1" user for the company screen, whose logout leads to LoginActivity
		// instead.
		BackendRule.logIn("1", "13800000001");
		SettingsActivity company = Robolectric.setupActivity(SettingsActivity.class);
		company.findViewById(R.id.setting_rl_exit).performClick();
		confirm();
		assertFalse(app.getShareBoolean("userstate"));
		assertEquals(LoginActivity.class.getName(), next(company));
	}

	@Test
	public void changePasswordAndMobileOpenTheirScreensFromBothSides() {
		// Both screens are opened without logging in. Each click starts one activity, which next()
		// consumes before the following click.
		Activity[] screens = { Robolectric.setupActivity(MySettingsActivity.class), Robolectric.setupActivity(SettingsActivity.class) };
		for (Activity settings : screens) {
			settings.findViewById(R.id.setting_rl_password).performClick();
			assertEquals(ChangePasswdActivity.class.getName(), next(settings));
			settings.findViewById(R.id.setting_rl_tel).performClick();
			assertEquals(ChangeMobileActivity.class.getName(), next(settings));
		}
	}
}
