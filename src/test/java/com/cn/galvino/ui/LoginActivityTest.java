/*
 * Drives the registration and login screens under Robolectric by typing into their fields and
 * clicking finish. It then checks the toasts, the next started screen, and the values that login
 * leaves in EmApplication's shared storage. The register and logIn helpers fill in and submit a
 * form without waiting, and nextScreen waits for a screen to finish before it reads the intent
 * that screen started. Backend replies come through BackendRule, and each test registers its own
 * mobile number.
 */
package com.cn.galvino.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.galvino.BackendRule;
import com.cn.galvino.R;
import com.cn.galvino.config.EmApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	@Rule
	public BackendRule backend = new BackendRule();
	/**
	 * Read once per test instance, and queried only after a flow has finished, so it sees what the
	 * login just stored.
	 */
	private final EmApplication app = EmApplication.getInstance();

	/**
	 * Throws ClassCastException if the id does not name an EditText in the activity's layout.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Only submits the form; callers either wait on isFinishing for a request, or idle the main
	 * looper when a check fails before any request is sent.
	 */
	private static RegisterActivity register(String mobile, String password, String again) {
		RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
		type(register, R.id.regist_tel, mobile);
		type(register, R.id.regist_passwd1, password);
		type(register, R.id.regist_passwd2, again);
		register.findViewById(R.id.bt_finish).performClick();
		return register;
	}

	/**
	 * The "type" extra reaches LoginActivity: "" is the plain start used by most tests, while
	 * "login" makes it return without opening another screen.
	 */
	private static LoginActivity logIn(String type, String mobile, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				new Intent().putExtra("type", type)).setup().get();
		type(login, R.id.login_edit_name, mobile);
		type(login, R.id.login_edit_pass, password);
		login.findViewById(R.id.bt_finish).performClick();
		return login;
	}

	/**
	 * Returns null when the screen finished without starting anything, which is the case the
	 * "login" test expects.
	 */
	private static String nextScreen(Activity activity) {
		BackendRule.until(activity::isFinishing);
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void seekerRegistersThenLogsInToTheHomeWithTheAccountsIds() {
		RegisterActivity register = register("13912345678", "123456", "123456");
		BackendRule.until(register::isFinishing);
		assertEquals("注册成功,请登录", ShadowToast.getTextOfLatestToast());

		assertEquals(MainActivity.class.getName(), nextScreen(logIn("", "13912345678", "123456")));
		assertTrue(app.getShareBoolean("userstate"));
		assertEquals("13912345678", app.getShareString("mobile"));
		// The id comes from the backend, so only its presence is checked; resume_id stays empty
		// because this account has no résumé yet.
		assertFalse(app.getShareString("user_id").isEmpty());
		assertEquals("", app.getShareString("resume_id"));
	}

	@Test
	public void theCompanySwitchRegistersAndLogsInACompany() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("type", "")).setup().get();
		// Clicking the identity switch stores usertype "1" and retitles the screen, and later
		// logins in this test follow the company path.
		login.findViewById(R.id.tv_identify).performClick();
		assertEquals("1", app.getShareString("usertype"));
		assertEquals("企业登录", ((TextView) login.findViewById(R.id.tv_title)).getText().toString());
		login.findViewById(R.id.login_text_regist).performClick();
		assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		BackendRule.until(register("13912345679", "123456", "123456")::isFinishing);

		assertEquals(CompanyAccountActivity.class.getName(), nextScreen(logIn("", "13912345679", "123456")));
		assertEquals("", app.getShareString("comp_id"));
		// This mobile is never registered here, so it must be an account the backend already holds
		// with a company; that is why its comp_id is filled, unlike the account registered just
		// above.
		assertEquals(CompanyAccountActivity.class.getName(), nextScreen(logIn("", "13800000001", "123456")));
		assertFalse(app.getShareString("comp_id").isEmpty());
	}

	@Test
	public void registerChecksEachFieldAndSendsNothingUntilTheyPass() throws Exception {
		// Each row holds the mobile, password, repeated password and expected toast. The rows
		// cover an empty mobile, a five-digit mobile, a five-character password, and a mismatched
		// repeat, in the order the screen checks them.
		String[][] cases = { { "", "123456", "123456", "手机号不能为空" }, { "12345", "123456", "123456", "手机号格式不正确" },
				{ "13912345670", "12345", "12345", "密码长度为6-20位" },
				{ "13912345670", "123456", "1234567", "两次输入的密码不相等,请重新输入" } };
		for (String[] c : cases) {
			RegisterActivity register = register(c[0], c[1], c[2]);
			// Idling the main looper runs any posted work, so a toast from the click is in place
			// before it is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
			assertFalse(register.isFinishing());
		}
		// All four attempts used this mobile, so a code of 500 when logging in with it shows that
		// no registration reached the backend.
		assertEquals("500", BackendRule.post("user/loginApplicant", "mobile", "13912345670", "password", "123456")
				.get("code").getAsString());
	}

	@Test
	public void loginRefusesAnUnknownMobileOrAWrongPassword() throws Exception {
		BackendRule.post("user/register", "mobile", "13912345671", "password", "123456");
		for (String password : new String[] { "123456", "654321" }) {
			// The first pass uses the correct password with an unregistered mobile, and the second
			// uses a wrong password for the account registered above; both must show the same
			// toast.
			LoginActivity login = logIn("", password.equals("123456") ? "13912345672" : "13912345671", password);
			BackendRule.until(() -> "用户不存在,请注册".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(login.isFinishing());
			// Without this reset, the second pass's wait would be satisfied at once by the first
			// pass's toast.
			ShadowToast.reset();
		}
		// The empty mobile is rejected before any request, so the toast is read at once without
		// waiting.
		logIn("", "", "123456");
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginFromAScreenThatWaitsForItComesBack() throws Exception {
		BackendRule.post("user/register", "mobile", "13912345673", "password", "123456");
		assertNull(nextScreen(logIn("login", "13912345673", "123456")));
		assertTrue(app.getShareBoolean("userstate"));
	}
}
