/*
 * Robolectric tests of the company side of the app, each run against a fresh backend. The apply
 * helper fills the server with seekers who send résumés to a seeded position. BackendRule.logIn
 * stores a company session, and each test then drives activities built by Robolectric, waiting
 * with BackendRule.until whenever a reply is due. Lists are reached through the ListView inside
 * each PullToRefreshListView, and further pages are loaded by drag gestures on the wrapper.
 */
package com.cn.galvino.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cn.galvino.BackendRule;
import com.cn.galvino.R;
import com.cn.galvino.config.EmApplication;
import com.cn.galvino.domain.InfoItem;
import com.cn.galvino.domain.JobsItem;
import com.cn.galvino.pulltorefresh.PullToRefreshListView;
import com.cn.galvino.ui.job.JobDetailActivity2;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompanyJobsTest {
	/**
	 * Starts and stops the server around each test method, so every test sees only the seed data
	 * plus whatever it posts itself.
	 */
	@Rule
	public BackendRule backend = new BackendRule();
	/**
	 * The application singleton whose shared preferences logIn writes and the screens read.
	 */
	private final EmApplication app = EmApplication.getInstance();

	/** A seeker with a résumé applies to the seeded position at this index; returns that position. */
	private static JsonObject apply(String mobile, String name, int index) throws Exception {
		// The register reply is ignored; the first data entry of the login reply supplies the
		// user_id used below.
		BackendRule.post("user/register", "mobile", mobile, "password", "123456");
		String userId = BackendRule.post("user/loginApplicant", "mobile", mobile, "password", "123456")
				.getAsJsonArray("data").get(0).getAsJsonObject().get("user_id").getAsString();
		// The résumé_id from data in this reply is what links the application sent below to this
		// seeker.
		String resumeId = BackendRule.post("resumeApi/createBaseInfo", "user_id", userId, "name", name, "sex", "男", "mobile", mobile)
				.getAsJsonObject("data").get("resume_id").getAsString();
		BackendRule.post("resumeApi/createEducation", "user_id", userId, "school_name", "深圳大学");
		// With pagesize 100 the seeded positions come back in one page, so index selects from the
		// full list.
		JsonObject position = BackendRule.post("PositionApi/GetPositionList", "pagesize", "100").getAsJsonArray("data")
				.get(index).getAsJsonObject();
		// The position's name is sent along with its id.
		BackendRule.post("positionApi/sendResume", "resume_id", resumeId, "position_id",
				position.get("position_id").getAsString(), "position", position.get("position_name").getAsString());
		return position;
	}

	/**
	 * Each screen holds a PullToRefreshListView under the id; its rows live in the inner ListView.
	 */
	private static ListView list(Activity activity, int id) {
		return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
	}

	/**
	 * Robolectric records started activities instead of launching them; this takes the next
	 * recorded one and returns its class name.
	 */
	private static String next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Aimed at the pull wrapper so PullToRefreshBase sees the gesture. A toY above fromY pulls up
	 * for the next page; a toY below it pulls down for the first page.
	 */
	private static void drag(Activity activity, int id, float fromY, float toY) {
		View pull = activity.findViewById(id);
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	@Test
	public void companyHomeSwitchesItsThreeTabs() {
		// setupActivity takes the activity to resumed, so its tab host already holds all three
		// tabs.
		CompanyAccountActivity home = Robolectric.setupActivity(CompanyAccountActivity.class);
		assertEquals("person", home.getTabHost().getCurrentTabTag());
		((RadioButton) home.findViewById(R.id.main_tab_job)).setChecked(true);
		assertEquals("job", home.getTabHost().getCurrentTabTag());
		((RadioButton) home.findViewById(R.id.main_tab_setting)).setChecked(true);
		assertEquals("setting", home.getTabHost().getCurrentTabTag());
	}

	@Test
	public void talentListsSentResumesByStatusPagesOnAndAPassShowsEverywhere() throws Exception {
		// Eleven seekers apply to the first seeded position, one more than a page of ten, so the
		// second page holds exactly one row.
		for (int i = 0; i < 11; i++) {
			// The two-digit suffix, running from 20 to 30, keeps every mobile unique within this
			// test.
			apply("139123400" + (20 + i), "求职者" + i, 0);
		}
		BackendRule.logIn("1", "13800000001");
		TalentActivity talent = Robolectric.setupActivity(TalentActivity.class);
		ListView rows = list(talent, R.id.plv_resume);
		// The first page holds ten rows, and the earliest sender comes first.
		BackendRule.until(() -> rows.getAdapter().getCount() == 10);
		assertEquals("求职者0", text(rows.getChildAt(0), R.id.tv_resume_name));
		// Scrolls to the last row and idles so it is laid out; only then does isReadyForPullEnd
		// see the bottom edge.
		rows.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		// A 300-pixel upward drag at the bottom asks for page two, which appends its single row.
		drag(talent, R.id.plv_resume, 400, 100);
		BackendRule.until(() -> rows.getAdapter().getCount() == 11);

		rows.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		// A downward drag at the top reloads page one, which replaces the eleven rows with ten.
		drag(talent, R.id.plv_resume, 100, 400);
		BackendRule.until(() -> rows.getAdapter().getCount() == 10);

		// Clicking a row starts the résumé screen with that row's InfoItem as the bean extra.
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		Intent see = shadowOf(talent).getNextStartedActivity();
		assertEquals(SeePersonResumeActivity.class.getName(), see.getComponent().getClassName());
		String seeker = ((InfoItem) see.getSerializableExtra("bean")).user_id;
		// The two trainings are posted after the click but before the résumé screen is built, so
		// that screen loads them.
		for (String org : new String[] { "烹饪学校", "电脑培训班" }) {
			BackendRule.post("resumeApi/createTrain", "user_id", seeker, "org", org, "start_date", "2016-03-01",
					"end_date", "2016-06-30", "content", "培训");
		}
		// Built from the recorded Intent, so the screen gets the same bean extra.
		SeePersonResumeActivity person = Robolectric.buildActivity(SeePersonResumeActivity.class, see).setup().get();
		assertEquals("求职者0的简历", ((TextView) person.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("13912340020", text(person.getWindow().getDecorView(), R.id.text_resume_phone_num));
		ListView edu = (ListView) person.findViewById(R.id.scrolview_myresume_jiaoyuebeiji);
		// The wait is for the education list only; once it has one row, the training list is
		// expected to be filled as well.
		BackendRule.until(() -> edu.getAdapter().getCount() == 1);
		ListView train = (ListView) person.findViewById(R.id.scrolview_myresume_peixunjinli);
		assertEquals(2, train.getAdapter().getCount());
		// Row 1 is the second training posted, so the rows keep the order in which they were
		// created.
		assertEquals("电脑培训班", text(train.getAdapter().getView(1, null, train), R.id.train_item_org));
		// Passing the résumé sends a status change. The success toast and the hidden state bar
		// show that it took effect.
		person.findViewById(R.id.bt_pass).performClick();
		BackendRule.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, person.findViewById(R.id.ll_resume_state).getVisibility());

		// Switches the talent list to passed résumés, of which only the one just passed exists.
		talent.findViewById(R.id.tv_success_resume).performClick();
		BackendRule.until(() -> rows.getAdapter().getCount() == 1);
		// Only the first two characters are compared, so any text after the state word is allowed.
		assertEquals("通过", text(rows.getChildAt(0), R.id.tv_resume_state).substring(0, 2));

		// The seeker's own application list shows status "1" once the résumé is passed.
		assertEquals("1", BackendRule.post("user/curApplicantApplyList", "user_id", seeker).getAsJsonArray("data")
				.get(0).getAsJsonObject().get("status").getAsString());

		// The title bar's right and left labels each start a screen; their clicks are checked in
		// the order they are recorded.
		talent.findViewById(R.id.tv_right).performClick();
		assertEquals(SearchTalentActivity.class.getName(), next(talent));
		talent.findViewById(R.id.tv_left).performClick();
		assertEquals(InterviewManagementActivity.class.getName(), next(talent));
	}

	@Test
	public void jobManagementListsByStateAndOpensResumesDetailAndPosting() throws Exception {
		// The first application is kept so its position_id can be compared later; ten more make
		// eleven applicants for that position.
		JsonObject applied = apply("13912340040", "赵六", 0);
		for (int i = 1; i < 11; i++) {
			apply("139123400" + (40 + i), "求职者" + i, 0);
		}
		BackendRule.logIn("1", "13800000001");
		// Built with an empty type extra; the last test builds the same screen from an Intent
		// whose type is push.
		JobManageActivity manage = Robolectric.buildActivity(JobManageActivity.class, new Intent().putExtra("type", ""))
				.setup().get();
		ListView rows = list(manage, R.id.plv_job);
		// The position list shows a first page of ten rows.
		BackendRule.until(() -> rows.getAdapter().getCount() == 10);
		View first = rows.getChildAt(0);
		assertEquals("职位名称：服务员", text(first, R.id.tv_job_name));
		// The first row counts all eleven applications to the seeded position.
		assertEquals("投递人数：11", text(first, R.id.tv_post_num));
		// Row 0's view is passed as convertView for row 1. Row 1 has no applicants, so reuse must
		// clear the count to empty text rather than keep row 0's value.
		View reused = rows.getAdapter().getView(1, rows.getAdapter().getView(0, null, rows), rows); // no applicants
		assertEquals("", text(reused, R.id.tv_post_num));
		// The button's started Intent carries the row's position_id and is reused below to build
		// the received-résumé screen.
		first.findViewById(R.id.bt_see_resume).performClick();
		Intent received = shadowOf(manage).getNextStartedActivity();
		assertEquals(applied.get("position_id").getAsString(), received.getStringExtra("position_id"));

		ReceiveResumeActivity receive = Robolectric.buildActivity(ReceiveResumeActivity.class, received).setup().get();
		ListView resumes = list(receive, R.id.plv_resume);
		// Page one of the received résumés holds ten of the eleven, with the earliest first.
		BackendRule.until(() -> resumes.getAdapter().getCount() == 10);
		assertEquals("赵六", text(resumes.getChildAt(0), R.id.tv_resume_name));
		resumes.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		// Pulling up from the last row adds the eleventh résumé.
		drag(receive, R.id.plv_resume, 400, 100);
		BackendRule.until(() -> resumes.getAdapter().getCount() == 11);
		resumes.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		// A received résumé opens the same résumé screen as the talent list does.
		resumes.performItemClick(resumes.getChildAt(0), 0, 0);
		assertEquals(SeePersonResumeActivity.class.getName(), next(receive));

		// A click on the position row opens its detail screen, and the right label starts choosing
		// a job to post.
		rows.performItemClick(first, 0, 0);
		assertEquals(JobDetailActivity2.class.getName(), next(manage));
		manage.findViewById(R.id.tv_right).performClick();
		assertEquals(ChooseJobActivity.class.getName(), next(manage));

		// The tv_xiaxian tab has no positions here, so the list empties and the no-more-data toast
		// appears.
		manage.findViewById(R.id.tv_xiaxian).performClick();
		BackendRule.until(() -> rows.getAdapter().getCount() == 0 && ShadowToast.showedToast("没有更多数据了"));
	}

	@Test
	public void eachCompanyListAsksForAFailedPageAgainAndPullsAgainOnceTheBackendIsBack() throws Exception {
		// One application gives each of the three lists at least one row to wait for.
		JsonObject position = apply("13912340060", "求职者", 0);
		BackendRule.logIn("1", "13800000001");
		// Each screen passes the name of its page field: pageIndex for the talent screen, page for
		// the other two.
		backend.pullsThroughAFailure(Robolectric.setupActivity(TalentActivity.class), R.id.plv_resume, "pageIndex");
		backend.pullsThroughAFailure(Robolectric.buildActivity(JobManageActivity.class, new Intent().putExtra("type", "")).setup().get(),
				R.id.plv_job, "page");
		// The received-résumé screen finds its applicants from the position_id and comp_id extras.
		backend.pullsThroughAFailure(Robolectric.buildActivity(ReceiveResumeActivity.class, new Intent()
				.putExtra("position_id", position.get("position_id").getAsString())
				.putExtra("comp_id", position.get("comp_id").getAsString())).setup().get(), R.id.plv_resume, "page");
	}

	@Test
	public void aNewCompanyAddsItsInfoThenPostsAPositionThatWaitsForReview() throws Exception {
		// A company mobile used nowhere else in the tests, so no company info exists for it yet.
		BackendRule.logIn("1", "13912340050");
		JobManageActivity manage = Robolectric.buildActivity(JobManageActivity.class, new Intent().putExtra("type", ""))
				.setup().get();
		// Without company info, the post button leads first to the company info form.
		manage.findViewById(R.id.tv_right).performClick();
		assertEquals(AddCompanyInfoActivity.class.getName(), next(manage));

		AddCompanyInfoActivity info = Robolectric.setupActivity(AddCompanyInfoActivity.class);
		((EditText) info.findViewById(R.id.et_cmp_name)).setText("新公司");
		((EditText) info.findViewById(R.id.et_cmp_address)).setText("深圳市福田区");
		((EditText) info.findViewById(R.id.et_cmp_size)).setText("20");
		// Saving posts the form, stores the new comp_id in shared preferences, starts job
		// choosing, and finishes the screen.
		info.findViewById(R.id.bt_save).performClick();
		BackendRule.until(info::isFinishing);
		assertEquals(ChooseJobActivity.class.getName(), next(info));
		String compId = app.getShareString("comp_id");
		assertTrue(!compId.isEmpty());

		ChooseJobActivity choose = Robolectric.setupActivity(ChooseJobActivity.class);
		// The child list of the two-level menu only gets an adapter after the categories arrive.
		ListView children = (ListView) choose.findViewById(R.id.popuwin_selecttwo_list2);
		BackendRule.until(() -> children.getAdapter() != null);
		((ListView) choose.findViewById(R.id.popuwin_selecttwo_list1)).performItemClick(null, 2, 2);
		children.performItemClick(null, 0, 0);
		Intent push = shadowOf(choose).getNextStartedActivity();
		assertEquals("快递员", push.getStringExtra("position"));

		PushPositionActivity position = Robolectric.buildActivity(PushPositionActivity.class, push).setup().get();
		EditText description = (EditText) position.findViewById(R.id.et_description);
		// The description field is filled from a reply after the screen loads.
		BackendRule.until(() -> description.length() > 0);
		assertEquals("负责货物收发、分拣与配送，工作认真负责。", description.getText().toString());
		// Publishing with nothing chosen stops at the first missing field, the position property.
		position.findViewById(R.id.tv_right).performClick();
		assertEquals("请选择岗位性质", ShadowToast.getTextOfLatestToast());

		// Each pair gives a row to click and the dialog item to pick; the welfare row opens a
		// multi-choice list, and the loop leaves its item 0 ticked.
		int[][] picks = { { R.id.rl_position_property, 2 }, { R.id.rl_salary, 5 }, { R.id.rl_experience, 1 },
				{ R.id.rl_education, 2 }, { R.id.rl_welfare, 0 } };
		for (int[] pick : picks) {
			position.findViewById(pick[0]).performClick();
			shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(pick[1]);
		}
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // 包吃 unticked
		TextView welfare = (TextView) position.findViewById(R.id.tv_welfare);
		// With the only ticked item cleared, the welfare label is empty again.
		assertEquals("", welfare.getText().toString());
		((EditText) position.findViewById(R.id.et_department)).setText("配送部");
		((EditText) position.findViewById(R.id.et_employ_num)).setText("3");
		((EditText) position.findViewById(R.id.et_contact_name)).setText("陈先生");
		EditText phone = (EditText) position.findViewById(R.id.et_contact_phone);
		// Each pair gives a phone value and the toast it must produce: an empty field, then a
		// number the mobile check rejects.
		for (String[] typed : new String[][] { { "", "请输入联系电话" }, { "12345678901", "手机号格式不正确" } }) {
			phone.setText(typed[0]);
			position.findViewById(R.id.tv_right).performClick();
			assertEquals(typed[1], ShadowToast.getTextOfLatestToast());
		}
		phone.setText("13912340051");
		// The work-place row opens the city picker. Setting the county directly leaves province
		// and city at their first entries, and OK takes that choice.
		position.findViewById(R.id.tv_work_place).performClick();
		position.mCityPicker.counyPicker.setValue(1);
		position.bt_ok.performClick();
		// Welfare is still empty, so publishing now stops at the welfare check.
		position.findViewById(R.id.tv_right).performClick();
		assertEquals("请选择职位福利", ShadowToast.getTextOfLatestToast());
		position.findViewById(R.id.rl_welfare).performClick();
		// The welfare dialog opened on the line before receives the clicks in turn; its label
		// joins the ticked items with commas.
		for (int item : new int[] { 5, 5, 1, 3 }) { // 年终奖 ticked and unticked, then 包住 and 班车
			shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
		}
		assertEquals("包住,班车", welfare.getText().toString());
		position.findViewById(R.id.tv_right).performClick();
		// A successful publish shows a toast, finishes the screen, and starts the manage screen
		// with type push.
		BackendRule.until(position::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		Intent after = shadowOf(position).getNextStartedActivity();
		assertEquals("push", after.getStringExtra("type"));

		// The manage screen built from that Intent lists the new position alone, still under
		// review.
		JobManageActivity review = Robolectric.buildActivity(JobManageActivity.class, after).setup().get();
		ListView rows = list(review, R.id.plv_job);
		BackendRule.until(() -> rows.getAdapter().getCount() == 1);
		JobsItem posted = (JobsItem) rows.getAdapter().getItem(0);
		assertEquals("快递员", posted.name);
		// Salary item 5 appears as its stored range name.
		assertEquals("5000-8000", posted.salary_name);
		assertEquals("包住,班车", posted.welfare);
		assertEquals("审核中", text(rows.getChildAt(0), R.id.tv_job_state));
		// Querying state "1" for the new company shows what the server stored, including the
		// district and the work address joined from the three picker names.
		JsonObject stored = BackendRule.post("positionApi/getPositionListByStatus", "comp_id", compId, "state", "1")
				.getAsJsonArray("data").get(0).getAsJsonObject();
		assertEquals("福田区", stored.get("district_name").getAsString());
		assertEquals("广东省深圳市福田区", stored.get("work_address").getAsString());
		assertEquals("临时工", stored.get("property_name").getAsString());
	}
}
