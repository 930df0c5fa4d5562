/*
 * Checks where the launcher StartActivity sends the user, depending on the preferences first,
 * userstate and usertype: the welcome guide, the seeker's MainActivity, login, or the company
 * account. start() builds the launcher, asserts that it finished and returns the intent it
 * started. open() checks that intent's target, builds that activity from the intent and drains the
 * main looper. Tab contents are built as separate activities after the tab tag is checked, because
 * Robolectric does not run a TabActivity's children.
 */
package com.cn.galvino.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.galvino.BackendRule;
import com.cn.galvino.R;
import com.cn.galvino.config.EmApplication;
import com.cn.galvino.domain.TodayJobsItem;
import com.cn.galvino.pulltorefresh.PullToRefreshListView;
import com.cn.galvino.ui.job.TodayJobActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
	@Rule
	public BackendRule backend = new BackendRule();

	/** Starts the launcher and returns the intent of the screen it goes on to. */
	private static Intent start() {
		StartActivity start = Robolectric.setupActivity(StartActivity.class);
		assertTrue(start.isFinishing());
		return shadowOf(start).getNextStartedActivity();
	}

	/**
	 * Building from the given intent keeps its extras. Idling the looper runs work the activity
	 * posted during setup.
	 */
	private static <T extends Activity> T open(Intent intent, Class<T> cls) {
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void firstLaunchShowsTheGuideThenTheSeekerHome() {
		WelcomeActivity welcome = open(start(), WelcomeActivity.class);
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.viewpager_welcome);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, ((LinearLayout) welcome.findViewById(R.id.ll_point)).getChildCount());

		// Reaching the last of the three pages starts StartActivity again. The second start()
		// leads to MainActivity rather than the guide.
		pager.setCurrentItem(2);
		open(shadowOf(welcome).getNextStartedActivity(), StartActivity.class);
		MainActivity main = open(start(), MainActivity.class);
		// The city preference is set asynchronously; the test waits for 深圳市 before the job list is
		// loaded for it.
		BackendRule.until(() -> "深圳市".equals(EmApplication.getInstance().getShareString("city")));
		// Robolectric does not run a TabActivity's children: the tab is checked, then its screen opened.
		assertEquals("work", main.getTabHost().getCurrentTabTag());
		TodayJobActivity todayJob = Robolectric.setupActivity(TodayJobActivity.class);
		assertEquals("今日招聘", ((TextView) todayJob.findViewById(R.id.tv_title)).getText().toString());
		ListView jobs = ((PullToRefreshListView) todayJob.findViewById(R.id.todayjob_list)).getRefreshableView();
		BackendRule.until(() -> jobs.getAdapter() != null);
		// Ten is one page of the seeded recruiting positions.
		assertEquals(10, jobs.getAdapter().getCount());
		TodayJobsItem first = (TodayJobsItem) jobs.getAdapter().getItem(0);
		assertEquals("服务员", first.position_name);
		assertEquals("深圳示例科技有限公司", first.company_name);
	}

	@Test
	public void seekerMineTabAsksALoggedOutUserToLogIn() {
		// Setting first to true makes start() skip the guide and go to MainActivity.
		EmApplication.getInstance().setShareBoolean("first", true);
		MainActivity main = open(start(), MainActivity.class);
		main.findViewById(R.id.main_tab_me).performClick();
		// Logged out, the mine tab click starts login instead of switching tabs.
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// With userstate true, the same click switches to the "me" tab.
		EmApplication.getInstance().setShareBoolean("userstate", true);
		main = open(start(), MainActivity.class);
		main.findViewById(R.id.main_tab_me).performClick();
		assertEquals("me", main.getTabHost().getCurrentTabTag());
		MineActivity mine = Robolectric.setupActivity(MineActivity.class);
		assertEquals("我的", ((TextView) mine.findViewById(R.id.tv_center)).getText().toString());
	}

	@Test
	public void companyUserGoesToItsAccountWhenLoggedInElseToLogin() {
		EmApplication app = EmApplication.getInstance();
		// usertype "1" routes to login while logged out and to CompanyAccountActivity once
		// userstate is true.
		app.setShareBoolean("first", true);
		app.setShareString("usertype", "1");
		assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());

		app.setShareBoolean("userstate", true);
		assertEquals(CompanyAccountActivity.class.getName(), start().getComponent().getClassName());
	}
}
