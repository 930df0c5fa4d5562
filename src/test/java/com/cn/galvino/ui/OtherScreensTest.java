/*
 * Covers the remaining screens: the alternate home MainActivity1 with its city title and tiles,
 * company evaluation with its comment list, paging and comment posting, the TestActvitity database
 * check, and screens that only show a title and close. Comments and companies are created by
 * posting to the backend through BackendRule. Each list assertion first waits with
 * BackendRule.until until the list reflects the reply.
 */
package com.cn.galvino.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cn.galvino.BackendRule;
import com.cn.galvino.R;
import com.cn.galvino.config.EmApplication;
import com.cn.galvino.domain.AreaTable;
import com.cn.galvino.domain.CommentDetailItem2;
import com.cn.galvino.pulltorefresh.PullToRefreshListView;
import com.cn.galvino.ui.job.CommentActivity;
import com.cn.galvino.ui.job.CompanyEvaluateActivity;
import com.cn.galvino.ui.job.PushCommentActivity;
import com.cn.galvino.ui.job.TodayJobActivity;
import com.cn.galvino.ui.resume.MyResumeActivity;
import com.cn.galvino.util.DateUtil;
import com.lidroid.xutils.DbUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
	@Rule
	public BackendRule backend = new BackendRule();

	@Test
	public void theAlternateHomeShowsTheLocatedCityAndItsTilesOpenTheirScreens() {
		// The first instance only has to store the located city; a second instance is started
		// after that, so its title is read while the city is already stored.
		Robolectric.setupActivity(MainActivity1.class);
		BackendRule.until(() -> "深圳市".equals(EmApplication.getInstance().getShareString("city")));
		MainActivity1 home = Robolectric.setupActivity(MainActivity1.class);
		assertEquals("深圳市", ((TextView) home.findViewById(R.id.maintitle_text_fenzhan)).getText().toString());

		int[] tiles = { R.id.main_linear_zhiweisousuo, R.id.main_linear_jinrizhaopin, R.id.main_linear_fujinzhiwei,
				R.id.main_linear_qiyepingjia, R.id.dialogmain_linear_top, R.id.dialogmain_linear_jianli };
		Class<?>[] screens = { TestActvitity.class, TodayJobActivity.class, NearJobActivity.class,
				CompanyEvaluateActivity.class, LoginActivity.class, MyResumeActivity.class };
		// Tiles and screens are paired by index, and getNextStartedActivity consumes each intent,
		// so each pass checks only its own click.
		for (int i = 0; i < tiles.length; i++) {
			home.findViewById(tiles[i]).performClick();
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
	}

	/** Posts a comment on the company with these wages, environment and food scores. */
	private static void comment(String compId, String message, String... scores) throws Exception {
		BackendRule.post("Comment/createComment", "company_id", compId, "mobile_id", "13912340090", "reply_type", "0",
				"wages_score", scores[0], "environment_score", scores[1], "food_score", scores[2], "comment_msg", message);
	}

	private static String seededCompany() throws Exception {
		// Takes comp_id from the first listed position, so comments land on the company that the
		// backend already lists.
		return BackendRule.post("PositionApi/GetPositionList").getAsJsonArray("data").get(0).getAsJsonObject()
				.get("comp_id").getAsString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void companyEvaluationListsEachCompanyWithItsCommentsAndOpensThem() throws Exception {
		String compId = seededCompany();
		// The scores give means of 4 for wages, 3 for environment and 2 for food across the two
		// comments; the later checks rely on these numbers.
		comment(compId, "工资按时发", "5", "2", "3");
		comment(compId, "伙食一般", "3", "4", "1");
		// Registering a recruiter and creating its company adds a second company with no comments,
		// which becomes the second row.
		String recruiter = BackendRule.post("user/registerRecruiter", "mobile", "13912340091", "password", "123456")
				.getAsJsonArray("data").get(0).getAsJsonObject().get("user_id").getAsString();
		BackendRule.post("companyApi/createCompanyInfo", "user_id", recruiter, "name", "新公司");

		CompanyEvaluateActivity evaluate = Robolectric.setupActivity(CompanyEvaluateActivity.class);
		assertEquals("企业评价", ((TextView) evaluate.findViewById(R.id.tv_title)).getText().toString());
		ListView companies = (ListView) evaluate.findViewById(R.id.commentCompant_list);
		BackendRule.until(() -> companies.getChildCount() == 2);
		View rated = companies.getChildAt(0);
		assertEquals("深圳示例科技有限公司", text(rated, R.id.companypj_text_jobname));
		// The row shows the comment count, 2, and the text of the most recent comment, the one
		// posted second.
		assertEquals("2", text(rated, R.id.companypj_text_pingjia_num));
		assertEquals(3f, ((RatingBar) rated.findViewById(R.id.companypj_rb_xz)).getRating(), 0f);
		assertEquals("伙食一般", text(rated, R.id.companypj_text_pingjia));
		String latest = BackendRule.post("Comment/getCommentIndex").getAsJsonObject("data").getAsJsonArray("Orgs").get(0)
				.getAsJsonObject().get("CommentTime").getAsString();
		assertEquals(latest.substring(11, 16), text(rated, R.id.companypj_text_time)); // today's shows its time
		// an empty or unreadable time, as a reply may carry, shows nothing
		assertEquals("", DateUtil.changeDate(new String("")));
		assertEquals("", DateUtil.changeDate("2026/12/16"));
		View unrated = companies.getChildAt(1);
		assertEquals("新公司", text(unrated, R.id.companypj_text_jobname));
		// A company without comments hides its count view instead of showing zero.
		assertEquals(View.GONE, unrated.findViewById(R.id.companypj_text_pingjia_num).getVisibility());

		rated.performClick();
		Intent open = shadowOf(evaluate).getNextStartedActivity();
		// Reusing the clicked row's intent opens the comments for that company; the same intent is
		// reused later to reopen the list.
		CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, open).setup().get();
		assertEquals("深圳示例科技有限公司", ((TextView) comments.findViewById(R.id.tv_title)).getText().toString());
		ListView list = ((PullToRefreshListView) comments.findViewById(R.id.companycomment_list)).getRefreshableView();
		BackendRule.until(() -> list.getAdapter().getCount() == 3); // the header and both comments
		// Item 0 is the header, so the comments follow in the order they were posted.
		assertEquals("工资按时发", ((CommentDetailItem2) list.getAdapter().getItem(1)).comment_msg);
		View header = list.getChildAt(0);
		assertEquals("3.00", text(header, R.id.vpcomment_text_zonghepingfen)); // the mean of 4, 3 and 2
		assertEquals("2", text(header, R.id.vpcomment_text_toatalpinglun));
		// The environment and food bars show the means 3 and 2 worked out above.
		assertEquals(3f, ((RatingBar) header.findViewById(R.id.vpcomment_ratingbar_huanjing)).getRating(), 0f);
		assertEquals(2f, ((RatingBar) header.findViewById(R.id.vpcomment_ratingbar_huoshi)).getRating(), 0f);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(list.getChildAt(1), R.id.vpcommentitem_text_date));

		header.findViewById(R.id.vpcomment_linear_fabiaopinglun).performClick();
		// With nobody logged in, the post-comment control opens login; after BackendRule.logIn the
		// same click opens PushCommentActivity.
		assertEquals(LoginActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
		BackendRule.logIn("0", "13912340092");
		header.findViewById(R.id.vpcomment_linear_fabiaopinglun).performClick();
		PushCommentActivity push = Robolectric.buildActivity(PushCommentActivity.class,
				shadowOf(comments).getNextStartedActivity()).setup().get();
		assertEquals("深圳示例科技有限公司", text(push.getWindow().getDecorView(), R.id.tv_title));
		for (int bar : new int[] { R.id.ca_rb_xz, R.id.ca_rb_hj, R.id.ca_rb_hs }) {
			((RatingBar) push.findViewById(bar)).setRating(4);
		}
		((EditText) push.findViewById(R.id.ca_tv_msg)).setText("环境很好，按时发工资");
		// The reopened list below must hold a fourth entry, so leaving through the back image is
		// expected to send the comment.
		push.findViewById(R.id.ca_image_back).performClick();
		CommentActivity again = Robolectric.buildActivity(CommentActivity.class, open).setup().get();
		ListView listed = ((PullToRefreshListView) again.findViewById(R.id.companycomment_list)).getRefreshableView();
		BackendRule.until(() -> listed.getAdapter().getCount() == 4);
		assertEquals("环境很好，按时发工资", ((CommentDetailItem2) listed.getAdapter().getItem(3)).comment_msg);
	}

	@Test
	public void theCommentListAddsTheNextPageOnPullingUp() throws Exception {
		String compId = seededCompany();
		for (int i = 0; i < 12; i++) {
			comment(compId, "第" + i + "条评论", "4", "4", "4");
		}
		// JobId is passed as an int parsed from comp_id, and JobName supplies the title.
		Intent intent = new Intent().putExtra("JobId", Integer.parseInt(compId)).putExtra("JobName", "深圳示例科技有限公司");
		CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
		PullToRefreshListView pull = (PullToRefreshListView) comments.findViewById(R.id.companycomment_list);
		ListView list = pull.getRefreshableView();
		// With twelve comments posted, the first reply fills the header plus ten rows: 11 adapter
		// items.
		BackendRule.until(() -> list.getAdapter().getCount() == 11);
		// Selecting the last row and idling lays the list out at its bottom, where an upward drag
		// counts as pulling up.
		list.setSelection(10);
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		// A press at y 400 released at y 100, 200 ms later, is an upward drag of 300 pixels.
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 100, 0));
		// The second page adds the remaining two comments for 13 items, the newest one last, while
		// the header's total counts all twelve.
		BackendRule.until(() -> list.getAdapter().getCount() == 13);
		assertEquals("第11条评论", ((CommentDetailItem2) list.getAdapter().getItem(12)).comment_msg);
		View header = ReflectionHelpers.getField(comments, "viewHead");
		assertEquals("12", text(header, R.id.vpcomment_text_toatalpinglun));
	}

	@Test
	public void theDbTestSavesFiveAreaRowsAndReadsThemBack() throws Exception {
		Robolectric.setupActivity(TestActvitity.class);
		// A new DbUtils on the same application reads back what the screen saved, so exactly five
		// rows must be there.
		assertEquals(5, DbUtils.create(RuntimeEnvironment.getApplication()).findAll(AreaTable.class).size());
	}

	@Test
	public void theScreensThatOnlyOpenShowTheirTitleAndGoBack() {
		Class<?>[] screens = { ForgetPasswdActivity.class, ChangePasswdActivity.class, ChangeMobileActivity.class,
				NearJobActivity.class, InterviewManagementActivity.class, SearchTalentActivity.class };
		String[] titles = { "忘记密码", "修改密码", "修改手机号", "附近工作", "面试管理", "搜索人才" };
		for (int i = 0; i < screens.length; i++) {
			// asSubclass turns the wildcard class into an Activity subclass for setupActivity, and
			// throws ClassCastException for any other class.
			Activity screen = Robolectric.setupActivity(screens[i].asSubclass(Activity.class));
			assertEquals(titles[i], ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
			// Each back button must finish its own screen, which is checked before the next screen
			// is started.
			screen.findViewById(R.id.iv_back).performClick();
			assertTrue(screen.isFinishing());
		}
	}
}
