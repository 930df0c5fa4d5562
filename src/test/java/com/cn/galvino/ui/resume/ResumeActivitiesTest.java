/*
 * Drives the résumé screens under Robolectric against the backend that BackendRule provides,
 * checking what each screen shows, saves and loads again. Each test logs in first, then either
 * seeds records by posting straight to resumeApi paths or fills a screen through its own widgets
 * and dialogs. It then presses the save control and waits with BackendRule.until for a visible
 * result. The private helpers stand for a user's clicks: typing, picking a list-dialog item,
 * setting a date, confirming the city dialog and confirming a yes/no dialog. Saved values are read
 * back through a fresh activity or by posting resumeApi/getBaseInfo and reading data[0].
 */
package com.cn.galvino.ui.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.galvino.BackendRule;
import com.cn.galvino.R;
import com.cn.galvino.config.EmApplication;
import com.cn.galvino.ui.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric runs the activities on the JVM, and every dialog, toast and started intent below is
 * read through its shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeActivitiesTest {
	@Rule
	public BackendRule backend = new BackendRule();
	/**
	 * The application instance holds the shared preferences the tests read (user_id, resume_id),
	 * and exitAccount on it logs the user out.
	 */
	private final EmApplication app = EmApplication.getInstance();
	/**
	 * Set after each login; every direct post passes it as user_id so that seeded records belong
	 * to the logged-in account.
	 */
	private String userId;

	@Before
	public void logIn() throws Exception {
		// Runs before every test, so each screen starts logged in with 13912340010, the number the
		// résumé home screen is expected to display.
		BackendRule.logIn("0", "13912340010");
		userId = app.getShareString("user_id");
	}

	/**
	 * Searches from the decor view so that the same lookup serves activities and, through the View
	 * overload, list rows and views built by adapters.
	 */
	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/**
	 * The id must belong to a TextView or a subclass such as EditText, or the cast fails.
	 */
	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Sets the content directly, with no focus or key events.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Clicks a field whose list dialog fills it, and picks an item. */
	private static void choose(Activity activity, int id, int item) {
		// The item is a zero-based position in the dialog's list; the field must open an
		// AlertDialog, since the latest dialog is cast to one.
		activity.findViewById(id).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
	}

	/**
	 * The month is zero-based, as in DatePickerDialog.updateDate, so (1990, 4, 9) shows as
	 * 1990-05-09 and (2018, 11, 31) as 2018-12-31.
	 */
	private static void date(Activity activity, int id, int year, int month, int day) {
		activity.findViewById(id).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the positive click queued on the main looper, so the field holds the date
		// before the next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Confirms the city dialog with its starting selection and picks no city; the tests expect
	 * 广东省深圳市南山区 from it. It uses cityDialog and bt_ok of BaseActivity, so it fits any screen built
	 * on BaseActivity.
	 */
	private static void city(com.cn.galvino.ui.BaseActivity activity, int id) {
		activity.findViewById(id).performClick();
		// Fails early if the click opened no city dialog, rather than pressing bt_ok of a hidden
		// one.
		assertTrue(activity.cityDialog.isShowing());
		activity.bt_ok.performClick();
	}

	/**
	 * Presses the positive button of the most recent AlertDialog, such as the one a delete raises
	 * with 确定要删除吗?.
	 */
	private static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void resumeHomeShowsCompletenessAndStateAndOpensEachPart() throws Exception {
		// Seeds base info and an intention only, so two of the four parts read 完善 and two read
		// 未完善, which the test pairs with 完整度：50%.
		BackendRule.post("resumeApi/createBaseInfo", "user_id", userId, "name", "张三");
		BackendRule.post("resumeApi/insertExpectWork", "user_id", userId, "state", "在职，月内到岗", "state_id", "2");
		MyResumeActivity resume = Robolectric.setupActivity(MyResumeActivity.class);
		// Waits for the percent text before reading anything, because the assertions after it run
		// only once.
		BackendRule.until(() -> text(resume, R.id.resume_complete_percent).length() > 0);
		assertEquals("13912340010", text(resume, R.id.resume_phone_num));
		assertEquals("完整度：50%", text(resume, R.id.resume_complete_percent));
		assertEquals("完善", text(resume, R.id.resume_info));
		assertEquals("完善", text(resume, R.id.resume_qiuzhi));
		assertEquals("未完善", text(resume, R.id.resume_gongzuojl));
		assertEquals("未完善", text(resume, R.id.resume_jaoyu));
		assertEquals("在职，月内到岗", text(resume, R.id.resume_status));

		// rows and screens are parallel arrays: a click on rows[i] must start screens[i].
		int[] rows = { R.id.resume_see, R.id.resume_info_content, R.id.resume_qiuzhi_content, R.id.resume_gongzuojl_content,
				R.id.resume_jaoyu_content, R.id.resume_peixun_content };
		Class<?>[] screens = { SeeResumeActivity.class, PersonInfoActivity.class, JobIntentionActivity.class,
				MyResumeWorkActivity.class, MyResumeEduActivity.class, MyResumeTrainActivity.class };
		for (int i = 0; i < rows.length; i++) {
			resume.findViewById(rows[i]).performClick();
			// getNextStartedActivity takes started intents in order, so each check sees only the
			// start caused by its own click.
			assertEquals(screens[i].getName(), shadowOf(resume).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void personalInfoIsFilledFromItsPickersSavedAndLoadedAgain() throws Exception {
		// Nothing is seeded here; every field comes from the screen's widgets and pickers.
		PersonInfoActivity info = Robolectric.setupActivity(PersonInfoActivity.class);
		type(info, R.id.edit_personinfo_Name, "张三");
		type(info, R.id.edit_personinfo_phone, "13912340010");
		type(info, R.id.edit_personinfo_qq, "zhangsan");
		// Item 1 of the sex list comes back as 女 after reloading.
		choose(info, R.id.text_personinfo_sex, 1);
		date(info, R.id.text_personinfo_BirthDate, 1990, 4, 9);
		city(info, R.id.text_personinfo_BirthplaceName);
		city(info, R.id.text_personinfo_PersonalAddName);
		// Item 4 of the seniority list comes back as 5年以上 and is stored as work_experience 4; item
		// 0 of the marriage list comes back as 未婚.
		choose(info, R.id.text_personinfo_WorkSeniorityName, 4);
		choose(info, R.id.text_personinfo_MarrigedName, 0);
		assertEquals("1990-05-09", text(info, R.id.text_personinfo_BirthDate));
		assertEquals("广东省深圳市南山区", text(info, R.id.text_personinfo_BirthplaceName));

		// On this screen tv_right saves; the other screens use iv_right.
		info.findViewById(R.id.tv_right).performClick();
		BackendRule.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		// The first save leaves a resume_id in shared preferences.
		assertFalse(app.getShareString("resume_id").isEmpty());

		PersonInfoActivity again = Robolectric.setupActivity(PersonInfoActivity.class);
		// A second instance loads the saved record; the wait is on the marriage field, the last
		// picker filled.
		BackendRule.until(() -> text(again, R.id.text_personinfo_MarrigedName).length() > 0);
		assertEquals("张三", text(again, R.id.edit_personinfo_Name));
		assertEquals("女", text(again, R.id.text_personinfo_sex));
		assertEquals("5年以上", text(again, R.id.text_personinfo_WorkSeniorityName));
		assertEquals("未婚", text(again, R.id.text_personinfo_MarrigedName));

		type(again, R.id.edit_personinfo_qq, "zhangsan2");
		type(again, R.id.edit_personinfo_phone, "13912340019");
		// Clears the earlier 保存成功 so that the wait below needs a new toast from the second save.
		ShadowToast.reset();
		again.findViewById(R.id.tv_right).performClick();
		BackendRule.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		// Reads the stored record directly, so the edits are shown to have reached the backend and
		// not only the screen.
		JsonObject saved = BackendRule.post("resumeApi/getBaseInfo", "user_id", userId).getAsJsonArray("data").get(0).getAsJsonObject();
		assertEquals("zhangsan2", saved.get("wechat").getAsString());
		assertEquals("13912340019", saved.get("mobile").getAsString());
		assertEquals("4", saved.get("work_experience").getAsString());
	}

	@Test
	public void savingPersonalInfoWithAnEmptyNameSaysSoAndPostsNothing() {
		PersonInfoActivity info = Robolectric.setupActivity(PersonInfoActivity.class);
		info.findViewById(R.id.tv_right).performClick();
		assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
		// getBodyParams yields each field as an array whose first element is its name, so no name
		// entry means no name was put into a request.
		assertTrue(info.params.getBodyParams().stream().noneMatch(field -> field[0].equals("name")));
	}

	@Test
	public void jobIntentionIsFilledFromItsListsSavedAndReloaded() throws Exception {
		BackendRule.post("resumeApi/createBaseInfo", "user_id", userId, "name", "张三");
		JobIntentionActivity intention = Robolectric.setupActivity(JobIntentionActivity.class);
		// lv_job_position2 is private and read by reflection; it is the job-type list that the
		// 期望行业 field uses.
		ListView jobTypes = ReflectionHelpers.getField(intention, "lv_job_position2");
		// Both the job-type adapter and mInfoItem must be loaded before any choice, or the later
		// clicks act on unloaded data.
		BackendRule.until(() -> jobTypes.getAdapter() != null && ReflectionHelpers.getField(intention, "mInfoItem") != null);
		// Status item 0 is stored as state_id 1.
		choose(intention, R.id.text_jobintention_WorkStatus, 0);
		city(intention, R.id.text_jobintention_ExpOfAddress);
		intention.findViewById(R.id.text_jobintention_ExpOfTrade).performClick();
		// Position 1 of the job-type list is 厨师, stored with expect_position_type 102.
		jobTypes.performItemClick(null, 1, 1);
		// Salary item 4 shows as 3000-5000.
		choose(intention, R.id.text_jobintention_ExpOfSalary, 4);
		choose(intention, R.id.text_jobintention_ExpOfJobNatureName, 0);
		intention.findViewById(R.id.iv_right).performClick();
		BackendRule.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

		JsonObject saved = BackendRule.post("resumeApi/getBaseInfo", "user_id", userId).getAsJsonArray("data").get(0).getAsJsonObject();
		assertEquals("厨师", saved.get("expect_position").getAsString());
		assertEquals("102", saved.get("expect_position_type").getAsString());
		assertEquals("1", saved.get("state_id").getAsString());
		assertEquals("3000-5000", text(intention, R.id.text_jobintention_ExpOfSalary));
		assertEquals("广东省深圳市南山区", text(intention, R.id.text_jobintention_ExpOfAddress));
	}

	@Test
	public void reSavingTheIntentionWithOnlyANewSalaryKeepsItsOtherChoices() throws Exception {
		BackendRule.post("resumeApi/createBaseInfo", "user_id", userId, "name", "张三");
		// Seeds a full intention: status id 2, salary 3000-5000 with id 5, and property id 1.
		BackendRule.post("resumeApi/insertExpectWork", "user_id", userId, "state", "在职，月内到岗", "state_id", "2",
				"expect_position", "厨师", "expect_position_type", "102", "expect_salary", "3000-5000",
				"expect_salary_id", "5", "position_property", "全职", "position_property_id", "1");
		JobIntentionActivity intention = Robolectric.setupActivity(JobIntentionActivity.class);
		BackendRule.until(() -> ReflectionHelpers.getField(intention, "mInfoItem") != null);
		// Only the salary changes; item 5 is stored as expect_salary_id 6, one past the seeded id
		// 5 that item 4 gives.
		choose(intention, R.id.text_jobintention_ExpOfSalary, 5);
		intention.findViewById(R.id.iv_right).performClick();
		BackendRule.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

		JsonObject saved = BackendRule.post("resumeApi/getBaseInfo", "user_id", userId).getAsJsonArray("data").get(0).getAsJsonObject();
		// The untouched choices must survive the save with their seeded ids.
		assertEquals("2", saved.get("state_id").getAsString());
		assertEquals("6", saved.get("expect_salary_id").getAsString());
		assertEquals("102", saved.get("expect_position_type").getAsString());
		assertEquals("1", saved.get("position_property_id").getAsString());
		MyResumeActivity resume = Robolectric.setupActivity(MyResumeActivity.class);
		BackendRule.until(() -> text(resume, R.id.resume_complete_percent).length() > 0);
		// The home screen still shows the seeded status text after the re-save.
		assertEquals("在职，月内到岗", text(resume, R.id.resume_status));
	}

	@Test
	public void workIsAddedListedThroughTheEventAndDeletedAfterAsking() {
		MyResumeWorkActivity work = Robolectric.setupActivity(MyResumeWorkActivity.class);
		// rl_norecord is the empty view; it becomes visible once the empty list has loaded.
		View empty = work.findViewById(R.id.rl_norecord);
		BackendRule.until(() -> empty.getVisibility() == View.VISIBLE);
		work.findViewById(R.id.norecord_linear_go).performClick();
		assertEquals(AddWorkActivity.class.getName(), shadowOf(work).getNextStartedActivity().getComponent().getClassName());

		// Set up separately because Robolectric records the started intent without launching it;
		// the list screen stays alive underneath.
		AddWorkActivity add = Robolectric.setupActivity(AddWorkActivity.class);
		date(add, R.id.work_begintime, 2015, 0, 1);
		date(add, R.id.work_endtime, 2018, 11, 31);
		type(add, R.id.work_company, "某餐厅");
		type(add, R.id.work_job, "服务员");
		type(add, R.id.et_work_content, "点餐与收银");
		add.findViewById(R.id.iv_right).performClick();
		// The add screen finishes once its save has gone through.
		BackendRule.until(add::isFinishing);

		ListView list = (ListView) work.findViewById(R.id.lv_work);
		// The test neither pauses nor resumes the work screen, so the new row must reach it
		// through the event the test's name refers to.
		BackendRule.until(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
		View row = list.getChildAt(0);
		assertEquals("2015-01-01", ((TextView) row.findViewById(R.id.work_item_begintime)).getText().toString());
		assertEquals("2018-12-31", ((TextView) row.findViewById(R.id.work_item_endtime)).getText().toString());

		// Delete asks first; nothing is removed until confirm presses the positive button.
		row.findViewById(R.id.iv_delete).performClick();
		assertEquals("确定要删除吗?", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		confirm();
		BackendRule.until(() -> empty.getVisibility() == View.VISIBLE);
	}

	@Test
	public void addingWorkLoggedOutGoesToLogin() {
		// After logging out, save must send the user to LoginActivity.
		app.exitAccount();
		AddWorkActivity add = Robolectric.setupActivity(AddWorkActivity.class);
		add.findViewById(R.id.iv_right).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void educationIsAddedThroughTheEventAndDeletingTheLastShowsTheEmptyView() {
		MyResumeEduActivity edu = Robolectric.setupActivity(MyResumeEduActivity.class);
		View empty = edu.findViewById(R.id.rl_norecord);
		BackendRule.until(() -> empty.getVisibility() == View.VISIBLE);

		AddEduActivity add = Robolectric.setupActivity(AddEduActivity.class);
		type(add, R.id.edu_school, "深圳大学");
		// Record item 4 shows as 本科.
		choose(add, R.id.edu_record, 4);
		type(add, R.id.et_profession, "管理");
		date(add, R.id.edu_begintime, 2008, 8, 1);
		date(add, R.id.edu_endtime, 2012, 6, 1);
		add.findViewById(R.id.iv_right).performClick();
		BackendRule.until(add::isFinishing);

		ListView list = (ListView) edu.findViewById(R.id.lv_education);
		BackendRule.until(() -> empty.getVisibility() == View.GONE && list.getChildCount() == 1);
		assertEquals("本科", ((TextView) list.getChildAt(0).findViewById(R.id.edu_item_record)).getText().toString());

		list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
		confirm();
		BackendRule.until(() -> empty.getVisibility() == View.VISIBLE);
		// Deleting the last record also hides layout_edu, besides showing the empty view.
		assertEquals(View.GONE, edu.findViewById(R.id.layout_edu).getVisibility());
	}

	@Test
	public void trainingIsRefusedWithoutItsOrgThenAddedAndListedBesideAnother() throws Exception {
		// Kept as a controller, unlike the other screens, so that it can be paused and resumed
		// later.
		ActivityController<MyResumeTrainActivity> controller = Robolectric.buildActivity(MyResumeTrainActivity.class).setup();
		MyResumeTrainActivity train = controller.get();
		View empty = train.findViewById(R.id.rl_norecord);
		BackendRule.until(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals("您还没有填写培训经历", text(train, R.id.norecord_text_to));
		train.findViewById(R.id.norecord_linear_go).performClick();
		assertEquals(AddTrainActivity.class.getName(), shadowOf(train).getNextStartedActivity().getComponent().getClassName());

		AddTrainActivity add = Robolectric.setupActivity(AddTrainActivity.class);
		date(add, R.id.train_begintime, 2016, 2, 1);
		date(add, R.id.train_endtime, 2016, 5, 30);
		type(add, R.id.train_content, "中式烹调");
		add.findViewById(R.id.iv_right).performClick();
		// Without 培训机构 the save is refused with a toast and the screen stays open.
		assertEquals("请输入培训机构", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		type(add, R.id.train_org, "烹饪学校");
		type(add, R.id.train_certificate, "中式烹调师");
		add.findViewById(R.id.iv_right).performClick();
		BackendRule.until(add::isFinishing);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// A second training is posted straight to the backend; the screen can show it only after
		// loading again.
		BackendRule.post("resumeApi/createTrain", "user_id", userId, "org", "电脑培训班", "start_date", "2017-01-01",
				"end_date", "2017-02-01", "content", "办公软件");

		// The test relies on this pause and resume making the screen load its list again, so that
		// both trainings appear.
		controller.pause().resume();
		ListView list = (ListView) train.findViewById(R.id.lv_train);
		BackendRule.until(() -> list.getChildCount() == 2);
		assertEquals(View.GONE, empty.getVisibility());
		assertEquals(View.VISIBLE, train.findViewById(R.id.bt_add).getVisibility());
		View row = list.getChildAt(0);
		assertEquals("烹饪学校", text(row, R.id.train_item_org));
		// The certificate appears in the row view whose id is edu_item_record.
		assertEquals("中式烹调师", text(row, R.id.edu_item_record));
		assertEquals("2016-03-01", text(row, R.id.train_item_begintime));
		assertEquals("2016-06-30", text(row, R.id.train_item_endtime));
		// Rows keep creation order: the one added on screen first, the posted one second.
		assertEquals("电脑培训班", text(list.getChildAt(1), R.id.train_item_org));
	}

	@Test
	public void previewShowsTheBaseInfoEducationWorkAndTraining() throws Exception {
		BackendRule.post("resumeApi/createBaseInfo", "user_id", userId, "name", "张三", "sex", "男");
		BackendRule.post("resumeApi/createEducation", "user_id", userId, "school_name", "深圳大学", "education_type", "本科");
		BackendRule.post("resumeApi/insertWorkExperience", "user_id", userId, "company_name", "某餐厅",
				"start_time", "2015-01-01", "end_time", "2018-12-31");
		SeeResumeActivity see = Robolectric.setupActivity(SeeResumeActivity.class);
		BackendRule.until(() -> text(see, R.id.tv_name).length() > 0);
		assertEquals("男", text(see, R.id.tv_sex));
		ListView edu = (ListView) see.findViewById(R.id.scrolview_myresume_jiaoyuebeiji);
		ListView work = (ListView) see.findViewById(R.id.scrolview_myresume_gongzuo_jinli);
		// Reads adapter items, not row views, cast to EduItem and WorkItem.
		assertEquals("深圳大学", ((com.cn.galvino.domain.EduItem) edu.getAdapter().getItem(0)).getSchool_name());
		assertEquals("某餐厅", ((com.cn.galvino.domain.WorkItem) work.getAdapter().getItem(0)).company_name);
		// No training exists yet, so the training adapter is empty.
		assertEquals(0, ((ListView) see.findViewById(R.id.scrolview_myresume_peixunjinli)).getAdapter().getCount());

		BackendRule.post("resumeApi/createTrain", "user_id", userId, "org", "烹饪学校", "start_date", "2016-03-01",
				"end_date", "2016-06-30", "content", "中式烹调", "certificate", "中式烹调师");
		BackendRule.post("resumeApi/createTrain", "user_id", userId, "org", "电脑培训班", "start_date", "2017-01-01",
				"end_date", "2017-02-01", "content", "办公软件");
		// A fresh preview is needed because the first one loaded before the trainings existed.
		SeeResumeActivity again = Robolectric.setupActivity(SeeResumeActivity.class);
		ListView train = (ListView) again.findViewById(R.id.scrolview_myresume_peixunjinli);
		BackendRule.until(() -> train.getAdapter().getCount() == 2);
		// Builds row 0 straight from the adapter rather than reading the list's child views.
		View row = train.getAdapter().getView(0, null, train);
		assertEquals("烹饪学校", text(row, R.id.train_item_org));
		assertEquals("中式烹调师", text(row, R.id.edu_item_record));
		assertEquals("2016-03-01", text(row, R.id.train_item_begintime));
		assertEquals("2016-06-30", text(row, R.id.train_item_endtime));
	}
}
