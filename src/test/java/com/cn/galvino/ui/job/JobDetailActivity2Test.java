/*
 * Exercises JobDetailActivity2, a position detail whose position and company pages live inside a
 * ViewPager, using positions looked up in the backend's seeded list. seeded, open and text are
 * package-visible static helpers. open passes the ids in the intent and waits until both pages
 * show data before returning. Each test then checks one action, such as collecting, applying or
 * calling, first while logged out and then while logged in, and one case with the backend stopped.
 */
package com.cn.galvino.ui.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cn.galvino.BackendRule;
import com.cn.galvino.R;
import com.cn.galvino.config.EmApplication;
import com.cn.galvino.ui.LoginActivity;
import com.cn.galvino.ui.resume.MyResumeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JobDetailActivity2Test {
	@Rule
	public BackendRule backend = new BackendRule();

	/** The seeded recruiting position with this name and salary. */
	static JsonObject seeded(String name, String salary) throws Exception {
		JsonArray all = BackendRule.post("PositionApi/GetPositionList", "pagesize", "100").getAsJsonArray("data");
		for (int i = 0; i < all.size(); i++) {
			JsonObject position = all.get(i).getAsJsonObject();
			if (position.get("name").getAsString().equals(name) && position.get("salary_name").getAsString().equals(salary)) {
				return position;
			}
		}
		throw new AssertionError(name);
	}

	/**
	 * The position_id and comp_id extras are required by the ids passed here; position carries the
	 * name shown.
	 */
	static JobDetailActivity2 open(JsonObject position) {
		Intent intent = new Intent().putExtra("position_id", position.get("position_id").getAsString())
				.putExtra("comp_id", position.get("comp_id").getAsString())
				.putExtra("position", position.get("position_name").getAsString());
		JobDetailActivity2 detail = Robolectric.buildActivity(JobDetailActivity2.class, intent).setup().get();
		// Waits until both the company page's area and the position page's name are filled, so
		// later assertions on either page see loaded data.
		BackendRule.until(() -> text(detail, R.id.vpcompanyinfo_text_jobarea).length() > 0
				&& text(detail, R.id.vpjobdetail_text_jobname).length() > 0);
		return detail;
	}

	/**
	 * Looks the id up inside the pager, where the page views live.
	 */
	static String text(JobDetailActivity2 detail, int id) {
		View pager = detail.findViewById(R.id.jobdetail_viewpager);
		return ((TextView) pager.findViewById(id)).getText().toString();
	}

	/**
	 * Appends the "type" extra; when the extra is missing it prints as "null", which the resume
	 * case expects.
	 */
	private static String next(JobDetailActivity2 detail) {
		Intent next = shadowOf(detail).getNextStartedActivity();
		return next.getComponent().getClassName() + ":" + next.getStringExtra("type");
	}

	@Test
	public void showsThePositionAndItsCompanyWithANegotiableSalaryAsSuch() throws Exception {
		JobDetailActivity2 detail = open(seeded("服务员", "3000-5000"));
		assertEquals("服务员", text(detail, R.id.vpjobdetail_text_jobname));
		assertEquals("3000-5000", text(detail, R.id.vpjobdetail_text_sar));
		assertEquals("深圳示例科技有限公司", text(detail, R.id.vpcompanyinfo_text_jobname));
		assertEquals("100-500人", text(detail, R.id.vpcompanyinfo_text_gongsiguimoneirong));

		// For the negotiable salary 面议 the unit view next to the salary is hidden.
		detail = open(seeded("质检员", "面议"));
		assertEquals("面议", text(detail, R.id.vpjobdetail_text_sar));
		assertEquals(View.GONE, detail.findViewById(R.id.jobdetail_viewpager)
				.findViewById(R.id.vpjobdetail_text_yuan).getVisibility());
	}

	@Test
	public void collectingNeedsLoginThenCollectsAndUncollects() throws Exception {
		JsonObject position = seeded("厨师", "面议");
		JobDetailActivity2 detail = open(position);
		View collect = detail.findViewById(R.id.jobdetail_viewpager).findViewById(R.id.todayjobitem_linear_shoucang);
		collect.performClick();
		assertEquals(LoginActivity.class.getName() + ":login", next(detail));

		// After logging in, a fresh detail is opened so it starts from the logged-in state.
		BackendRule.logIn("0", "13912340001");
		detail = open(position);
		View collectAgain = detail.findViewById(R.id.jobdetail_viewpager).findViewById(R.id.todayjobitem_linear_shoucang);
		collectAgain.performClick();
		BackendRule.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		String userId = EmApplication.getInstance().getShareString("user_id");
		// The backend's collect list for this user is the check: one entry after collecting, none
		// after the second click uncollects it.
		assertEquals(1, BackendRule.post("user/curApplicantPositionCollect", "user_id", userId).getAsJsonArray("data").size());
		collectAgain.performClick();
		BackendRule.until(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, BackendRule.post("user/curApplicantPositionCollect", "user_id", userId).getAsJsonArray("data").size());
	}

	@Test
	public void applyingNeedsLoginAndAResumeThenAsksAndShowsThePositionAsApplied() throws Exception {
		JsonObject position = seeded("快递员", "5000-8000");
		JobDetailActivity2 detail = open(position);
		detail.findViewById(R.id.jobdetail_linear_shengqing).performClick();
		assertEquals(LoginActivity.class.getName() + ":login", next(detail));

		BackendRule.logIn("0", "13912340002");
		detail.findViewById(R.id.jobdetail_linear_shengqing).performClick();
		// Logged in but with no resume_id, applying opens MyResumeActivity with no type extra.
		assertEquals(MyResumeActivity.class.getName() + ":null", next(detail));

		EmApplication app = EmApplication.getInstance();
		// Creates a resume on the backend and stores its id under resume_id, so the next click
		// gets past the resume check to the confirm dialog.
		app.setShareString("resume_id", BackendRule.post("resumeApi/createBaseInfo", "user_id", app.getShareString("user_id"),
				"name", "李四").getAsJsonObject("data").get("resume_id").getAsString());
		detail.findViewById(R.id.jobdetail_linear_shengqing).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定要申请吗?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		BackendRule.until(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
		// A successful apply disables the button. Reopening the position below shows that the
		// applied state comes from the backend, not only this screen.
		assertFalse(detail.findViewById(R.id.jobdetail_linear_shengqing).isEnabled());

		assertFalse(open(position).findViewById(R.id.jobdetail_linear_shengqing).isEnabled());
	}

	@Test
	public void callDialsThePublishedNumberOrSaysThereIsNone() throws Exception {
		JsonObject position = seeded("收银员", "2000-3000");
		JobDetailActivity2 detail = open(position);
		detail.findViewById(R.id.jobdetail_linear_phone).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:075512345678", dial.getDataString());

		// Adds a position with an empty phone. It then appears in the company's state "1" list,
		// and index 0 is taken as that new position.
		BackendRule.post("positionApi/addPosition", "comp_id", position.get("comp_id").getAsString(), "name", "保洁",
				"salary_name", "面议", "city_name", "深圳市", "phone", "");
		JsonArray review = BackendRule.post("positionApi/getPositionListByStatus", "comp_id",
				position.get("comp_id").getAsString(), "state", "1").getAsJsonArray("data");
		detail = open(review.get(0).getAsJsonObject());
		detail.findViewById(R.id.jobdetail_linear_phone).performClick();
		assertEquals("电话未公布", ShadowToast.getTextOfLatestToast());

		// with the backend down no number is known
		backend.backend.stop();
		// With the backend stopped, the detail request fails with error_request_fail, so the call
		// button has no number to dial.
		JobDetailActivity2 offline = Robolectric.buildActivity(JobDetailActivity2.class,
				new Intent().putExtra("position_id", "1").putExtra("comp_id", "1")).setup().get();
		BackendRule.until(() -> offline.getString(R.string.error_request_fail).equals(ShadowToast.getTextOfLatestToast()));
		offline.findViewById(R.id.jobdetail_linear_phone).performClick();
		assertEquals("电话未公布", ShadowToast.getTextOfLatestToast());
	}
}
