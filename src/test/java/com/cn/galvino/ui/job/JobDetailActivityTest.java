/*
 * Tests JobDetailActivity, whose position, company and comment pages sit in a ViewPager with title
 * tabs, a more menu and a paged comment list. The pager may not have attached every page, so
 * page() searches the activity's private viewList for a view id. open waits for the company and
 * position pages and for the comment page to settle on either a list adapter or the no-record
 * view. Comments are created through PushCommentActivity or directly on the backend, then checked
 * as list rows, counts and averages.
 */
package com.cn.galvino.ui.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cn.galvino.BackendRule;
import com.cn.galvino.R;
import com.cn.galvino.config.EmApplication;
import com.cn.galvino.domain.CommentDetailItem2;
import com.cn.galvino.pulltorefresh.PullToRefreshListView;
import com.cn.galvino.ui.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JobDetailActivityTest {
	@Rule
	public BackendRule backend = new BackendRule();

	/**
	 * Takes the first position of the default list.
	 */
	private static JsonObject position() throws Exception {
		return BackendRule.post("PositionApi/GetPositionList").getAsJsonArray("data").get(0).getAsJsonObject();
	}

	private static JobDetailActivity open(JsonObject position) {
		Intent intent = new Intent().putExtra("position_id", position.get("position_id").getAsString())
				.putExtra("comp_id", position.get("comp_id").getAsString());
		JobDetailActivity detail = Robolectric.buildActivity(JobDetailActivity.class, intent).setup().get();
		// The comment page ends in one of two states: a list adapter when comments exist, or the
		// no-record view when none do. Either one counts as loaded.
		BackendRule.until(() -> text(detail, R.id.vpcompanyinfo_text_jobarea).length() > 0
				&& text(detail, R.id.vpjobdetail_text_shijianneirong).length() > 0
				&& (comments(detail).getAdapter() != null || noRecord(detail).getVisibility() == View.VISIBLE));
		return detail;
	}

	/** A view of one of the three pages, whether or not the pager has attached it. */
	private static View page(JobDetailActivity detail, int id) {
		for (View page : ReflectionHelpers.<List<View>>getField(detail, "viewList")) {
			if (page.findViewById(id) != null) {
				return page.findViewById(id);
			}
		}
		return null;
	}

	private static String text(JobDetailActivity detail, int id) {
		return ((TextView) page(detail, id)).getText().toString();
	}

	private static ListView comments(JobDetailActivity detail) {
		return ((PullToRefreshListView) page(detail, R.id.vpcomment_list)).getRefreshableView();
	}

	private static View noRecord(JobDetailActivity detail) {
		return page(detail, R.id.in_norecord);
	}

	/**
	 * The title tabs are outside the pager, so they are found on the activity itself.
	 */
	private static int color(JobDetailActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getCurrentTextColor();
	}

	@Test
	public void threePagesSwitchByTitleOrSwipeAndTheMoreMenuToggles() throws Exception {
		JobDetailActivity detail = open(position());
		assertEquals("服务员", text(detail, R.id.vpjobdetail_text_jobname));
		assertEquals("白班", text(detail, R.id.vpjobdetail_text_shijianneirong));
		assertEquals("深圳示例科技有限公司", text(detail, R.id.vpcompanyinfo_text_jobname));
		ViewPager pager = (ViewPager) detail.findViewById(R.id.jobdetail_viewpager);
		int orange = detail.getResources().getColor(R.color.ff9900);

		// Clicking the third title moves the pager to item 2, colours that title with
		// R.color.ff9900 and starts the indicator's animation.
		detail.findViewById(R.id.jobdetail_text_qiyepingjia).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(orange, color(detail, R.id.jobdetail_text_qiyepingjia));
		assertNotNull(detail.findViewById(R.id.jobdetail_image_xuanxiangtiao).getAnimation());
		// Swiping with setCurrentItem recolours the titles the same way a title click does.
		pager.setCurrentItem(1);
		assertEquals(orange, color(detail, R.id.jobdetail_text_gongsixinxi));
		detail.findViewById(R.id.jobdetail_text_zhiweixiangqing).performClick();
		assertEquals(0, pager.getCurrentItem());

		View more = detail.findViewById(R.id.jobdetail_linear_moregengduo);
		// The more button toggles the menu: first visible, then gone.
		detail.findViewById(R.id.jobdetail_linear_gengduo).performClick();
		assertEquals(View.VISIBLE, more.getVisibility());
		detail.findViewById(R.id.jobdetail_linear_gengduo).performClick();
		assertEquals(View.GONE, more.getVisibility());
	}

	@Test
	public void theEmptyCommentPageSendsALoggedOutUserToLogIn() throws Exception {
		JobDetailActivity detail = open(position());
		// The first seeded position has no comments, so the no-record view shows.
		assertEquals(View.VISIBLE, noRecord(detail).getVisibility());
		assertEquals("还没有相关的评论", text(detail, R.id.norecord_text_to));
		page(detail, R.id.norecord_linear_go).performClick();
		Intent login = shadowOf(detail).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("login", login.getStringExtra("type"));
	}

	@Test
	public void theCommentButtonsWaitForTheCompanyToLoad() throws Exception {
		JsonObject position = position();
		BackendRule.logIn("0", "13912340073");
		// The position and login are fetched before the backend stops, so only the activity's own
		// requests fail. Both comment buttons must then start nothing.
		backend.backend.stop();
		JobDetailActivity offline = Robolectric.buildActivity(JobDetailActivity.class, new Intent()
				.putExtra("position_id", position.get("position_id").getAsString())
				.putExtra("comp_id", position.get("comp_id").getAsString())).setup().get();
		BackendRule.until(() -> offline.getString(R.string.error_request_fail).equals(ShadowToast.getTextOfLatestToast()));
		page(offline, R.id.norecord_linear_go).performClick();
		// The write-comment button is in the list header held in the private viewHead field.
		ReflectionHelpers.<View>getField(offline, "viewHead").findViewById(R.id.vpcomment_linear_fabiaopinglun).performClick();
		assertNull(shadowOf(offline).getNextStartedActivity());
	}

	@Test
	public void pullingUpTheCommentsAddsTheNextPageAndTheCountFollows() throws Exception {
		JsonObject position = position();
		// Adds 14 comments. The first page shows 10 of them plus the header row, giving 11.
		for (int i = 0; i < 14; i++) {
			BackendRule.post("Comment/createComment", "company_id", position.get("comp_id").getAsString(), "mobile_id",
					"13912340071", "wages_score", "4", "environment_score", "4", "food_score", "4", "comment_msg", "评论" + i);
		}
		JobDetailActivity detail = open(position);
		((ViewPager) detail.findViewById(R.id.jobdetail_viewpager)).setCurrentItem(2);
		ListView list = comments(detail);
		assertEquals(11, list.getAdapter().getCount());
		// Selecting the last row puts the list at its end, so the upward drag below loads the next
		// page.
		list.setSelection(10);
		shadowOf(Looper.getMainLooper()).idle();
		View pull = page(detail, R.id.vpcomment_list);
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 100, 0));
		// Header plus all 14 comments makes 15 rows, and row 14 holds the last comment, 评论13. The
		// total label shows 14.
		BackendRule.until(() -> list.getAdapter().getCount() == 15);
		assertEquals("评论13", ((CommentDetailItem2) list.getAdapter().getItem(14)).comment_msg);
		assertEquals("14", text(detail, R.id.vpcomment_text_toatalpinglun));
	}

	@Test
	public void aPostedCommentShowsWithTheNewAveragesWhenThePageLoadsAgain() throws Exception {
		BackendRule.logIn("0", "13912340070");
		JsonObject position = position();
		JobDetailActivity detail = open(position);
		page(detail, R.id.norecord_linear_go).performClick();
		Intent push = shadowOf(detail).getNextStartedActivity();
		assertEquals(PushCommentActivity.class.getName(), push.getComponent().getClassName());

		// Built from the intent the detail started, so the company data passes through and names
		// the title.
		PushCommentActivity comment = Robolectric.buildActivity(PushCommentActivity.class, push).setup().get();
		assertEquals("深圳示例科技有限公司", ((TextView) comment.findViewById(R.id.tv_title)).getText().toString());
		int[] bars = { R.id.ca_rb_xz, R.id.ca_rb_hj, R.id.ca_rb_hs };
		String[] missing = { "薪资请打分", "环境请打分", "伙食请打分" };
		// Each submit with bar i still unrated gives missing[i]; the bar is then rated 5, 2 or 3
		// before the next try. With all bars rated, the empty message gives the length toast.
		for (int i = 0; i < bars.length; i++) {
			comment.findViewById(R.id.ca_image_back).performClick();
			assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
			((RatingBar) comment.findViewById(bars[i])).setRating(new int[] { 5, 2, 3 }[i]);
		}
		comment.findViewById(R.id.ca_image_back).performClick();
		assertEquals("请输入6-200字", ShadowToast.getTextOfLatestToast());
		((EditText) comment.findViewById(R.id.ca_tv_msg)).setText("环境不错，伙食很好");
		comment.findViewById(R.id.ca_image_back).performClick();
		BackendRule.until(() -> BackendRule.comments(position) == 1);
		// A second comment scores 3, 4 and 1. Together with 5, 2 and 3 this averages wages
		// (5+3)/2=4, environment (2+4)/2=3 and food (3+1)/2=2.
		BackendRule.post("Comment/createComment", "company_id", position.get("comp_id").getAsString(), "mobile_id",
				"13912340071", "reply_type", "0", "wages_score", "3", "environment_score", "4", "food_score", "1",
				"comment_msg", "伙食一般");

		JobDetailActivity again = open(position);
		ListView list = comments(again);
		assertEquals(3, list.getAdapter().getCount()); // the header and both comments
		CommentDetailItem2 posted = (CommentDetailItem2) list.getAdapter().getItem(1);
		// The poster's mobile is what shows in real_name.
		assertEquals("13912340070", posted.real_name);
		assertEquals("环境不错，伙食很好", posted.comment_msg);
		View header = ReflectionHelpers.getField(again, "viewHead");
		// 综合评分 is the mean of the wages (4), environment (3) and food (2) averages.
		assertEquals("3.00", ((TextView) header.findViewById(R.id.vpcomment_text_zonghepingfen)).getText().toString());
		assertEquals("2", ((TextView) header.findViewById(R.id.vpcomment_text_toatalpinglun)).getText().toString());
		assertEquals(2f, ((RatingBar) header.findViewById(R.id.vpcomment_ratingbar_huoshi)).getRating(), 0f);
	}
}
