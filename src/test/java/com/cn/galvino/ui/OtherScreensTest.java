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
import android.widget.ListView;
import android.widget.TextView;

import com.cn.galvino.BackendRule;
import com.cn.galvino.R;
import com.cn.galvino.config.EmApplication;
import com.cn.galvino.domain.AreaTable;
import com.cn.galvino.pulltorefresh.PullToRefreshListView;
import com.cn.galvino.ui.job.CommentActivity;
import com.cn.galvino.ui.job.CompanyEvaluateActivity;
import com.cn.galvino.ui.job.TodayJobActivity;
import com.cn.galvino.ui.resume.MyResumeActivity;
import com.lidroid.xutils.DbUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
	@Rule
	public BackendRule backend = new BackendRule();

	@Test
	public void theAlternateHomeShowsTheLocatedCityAndItsTilesOpenTheirScreens() {
		Robolectric.setupActivity(MainActivity1.class);
		BackendRule.until(() -> "深圳市".equals(EmApplication.getInstance().getShareString("city")));
		MainActivity1 home = Robolectric.setupActivity(MainActivity1.class);
		assertEquals("深圳市", ((TextView) home.findViewById(R.id.maintitle_text_fenzhan)).getText().toString());

		int[] tiles = { R.id.main_linear_zhiweisousuo, R.id.main_linear_jinrizhaopin, R.id.main_linear_fujinzhiwei,
				R.id.main_linear_qiyepingjia, R.id.dialogmain_linear_top, R.id.dialogmain_linear_jianli };
		Class<?>[] screens = { TestActvitity.class, TodayJobActivity.class, NearJobActivity.class,
				CompanyEvaluateActivity.class, LoginActivity.class, MyResumeActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			home.findViewById(tiles[i]).performClick();
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
	}

	@Test
	public void theCommentListOpensWithItsHeaderAndPulls() {
		Intent intent = new Intent().putExtra("JobId", 1).putExtra("JobName", "服务员").putExtra("WitchCome", 0);
		CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
		PullToRefreshListView pull = (PullToRefreshListView) comments.findViewById(R.id.companycomment_list);
		ListView list = pull.getRefreshableView();
		assertEquals(1, list.getHeaderViewsCount());
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 400, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getAdapter().getCount());
		list.getChildAt(0).findViewById(R.id.vpcomment_linear_fabiaopinglun).performClick();
		assertEquals(MainActivity1.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theDbTestSavesFiveAreaRowsAndReadsThemBack() throws Exception {
		Robolectric.setupActivity(TestActvitity.class);
		assertEquals(5, DbUtils.create(RuntimeEnvironment.getApplication()).findAll(AreaTable.class).size());
	}

	@Test
	public void theScreensThatOnlyOpenShowTheirTitleAndGoBack() {
		Class<?>[] screens = { ForgetPasswdActivity.class, ChangePasswdActivity.class, ChangeMobileActivity.class,
				NearJobActivity.class, InterviewManagementActivity.class, SearchTalentActivity.class,
				CompanyEvaluateActivity.class };
		String[] titles = { "忘记密码", "修改密码", "修改手机号", "附近工作", "面试管理", "搜索人才", "企业评价" };
		for (int i = 0; i < screens.length; i++) {
			Activity screen = Robolectric.setupActivity(screens[i].asSubclass(Activity.class));
			assertEquals(titles[i], ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
			screen.findViewById(R.id.iv_back).performClick();
			assertTrue(screen.isFinishing());
		}
	}
}
