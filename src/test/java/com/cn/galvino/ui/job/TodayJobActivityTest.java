/*
 * Tests the TodayJobActivity job list: pull-up paging, failed requests, and the area, salary,
 * job-type and more filter popups. Before each test the province and city are set, the activity is
 * opened, and the test waits for the jobs, districts and position types to arrive. reloaded clears
 * the adapter before an action, so a freshly set adapter proves the reply replaced the list. drag
 * sends down, move and up touches to the pull view. The popups and their lists are reached through
 * the activity's private fields.
 */
package com.cn.galvino.ui.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cn.galvino.BackendRule;
import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.config.EmApplication;
import com.cn.galvino.domain.JobCategory;
import com.cn.galvino.domain.TodayJobsItem;
import com.cn.galvino.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class TodayJobActivityTest {
	@Rule
	public BackendRule backend = new BackendRule();
	private TodayJobActivity activity;
	private PullToRefreshListView pull;
	private ListView jobs;

	@Before
	public void open() {
		EmApplication.getInstance().setShareString("province", "广东省");
		EmApplication.getInstance().setShareString("city", "深圳市");
		activity = Robolectric.setupActivity(TodayJobActivity.class);
		pull = (PullToRefreshListView) activity.findViewById(R.id.todayjob_list);
		jobs = pull.getRefreshableView();
		// the jobs, the districts and the position types are asked for at once: wait for all three
		BackendRule.until(() -> jobs.getAdapter() != null && ReflectionHelpers.getField(activity, "parentItem") != null
				&& !((List<?>) ReflectionHelpers.getField(activity, "areaData")).isEmpty());
	}

	/**
	 * Reads one field from every row: "district", "name", or the salary for anything else.
	 */
	private List<String> shown(String field) {
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < jobs.getAdapter().getCount(); i++) {
			TodayJobsItem item = (TodayJobsItem) jobs.getAdapter().getItem(i);
			values.add(field.equals("district") ? item.district_name : field.equals("name") ? item.position_name : item.salary_name);
		}
		return values;
	}

	/** Waits for a reload to replace the list: with the adapter taken off, the reply sets it again. */
	private void reloaded(Runnable action) {
		// Without clearing it first, the old adapter would satisfy the wait before the reply came.
		jobs.setAdapter(null);
		action.run();
		BackendRule.until(() -> jobs.getAdapter() != null);
	}

	/**
	 * A fromY larger than toY is an upward pull.
	 */
	private void drag(float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, toY, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	@Test
	public void listsTenRecruitingPositionsAndPullingUpAtTheEndLoadsTheNextPage() {
		assertEquals(10, jobs.getAdapter().getCount());
		// A downward drag must leave the ten rows unchanged.
		drag(100, 400); // pulling down is not this list's mode
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(10, jobs.getAdapter().getCount());
		// Row 9 is the last of the ten, so the upward drag pulls from the end. The next page adds
		// the 2 remaining positions, giving 12.
		jobs.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		reloaded(() -> drag(400, 100));
		assertEquals(12, jobs.getAdapter().getCount());
	}

	@Test
	public void aPageThatFailsIsAskedForAgainAndTheJobTabOpensWithoutTypes() throws Exception {
		// With the backend stopped, the page request fails with the error toast.
		backend.backend.stop();
		jobs.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		drag(400, 100);
		String failed = activity.getString(R.string.error_request_fail);
		BackendRule.until(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
		// the position types never came: the job tab opens with nothing to choose
		TodayJobActivity offline = Robolectric.setupActivity(TodayJobActivity.class);
		offline.findViewById(R.id.todayjob_linear_job).performClick();

		// Restarts on the same port, and pulling up again brings the page that failed, giving 12
		// rows.
		backend.backend.start(URI.create(AppURL.APP_URL).getPort());
		reloaded(() -> drag(400, 100));
		assertEquals(12, jobs.getAdapter().getCount());

		// a new filter empties the list while it waits, and a tap on it then finds nothing
		backend.backend.stop();
		// Clears earlier toasts so the wait below sees only the toast from this request.
		ShadowToast.reset();
		activity.findViewById(R.id.todayjob_linear_more).performClick();
		((PopupWindow) ReflectionHelpers.getField(activity, "pWindow3")).getContentView()
				.findViewById(R.id.popumore_linear_sure).performClick();
		long t = SystemClock.uptimeMillis();
		// A tap on the emptied list must start nothing, and the list keeps zero rows after the
		// failure.
		jobs.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		jobs.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 50, 0));
		BackendRule.until(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, jobs.getAdapter().getCount());
	}

	/** Checks the given buttons in 更多 and confirms it. */
	private void more(int... buttons) {
		activity.findViewById(R.id.todayjob_linear_more).performClick();
		View popup = ((PopupWindow) ReflectionHelpers.getField(activity, "pWindow3")).getContentView();
		for (int id : buttons) {
			((RadioButton) popup.findViewById(id)).setChecked(true);
		}
		reloaded(() -> popup.findViewById(R.id.popumore_linear_sure).performClick());
	}

	/**
	 * Asserts the count shown and that each shown position's 福利 or 岗位性质 agrees with the rule;
	 * returns whether the posted 搬运工 is among them.
	 */
	private boolean shown(int count, Predicate<TodayJobsItem> rule) {
		assertEquals(count, jobs.getAdapter().getCount());
		boolean posted = false;
		for (int i = 0; i < count; i++) {
			TodayJobsItem item = (TodayJobsItem) jobs.getAdapter().getItem(i);
			assertTrue(item.welfare + " " + item.property_name, rule.test(item));
			posted |= item.position_name.equals("搬运工");
		}
		return posted;
	}

	@Test
	public void eachMoreFilterNarrowsTheListToThePositionsThatHaveItAndBuXianBringsAllBack() throws Exception {
		// Reuses the first listed position's company for the new position, so it shares that
		// company's data.
		String compId = ((TodayJobsItem) jobs.getAdapter().getItem(0)).comp_id;
		BackendRule.post("positionApi/addPosition", "comp_id", compId, "name", "搬运工", "city_name", "深圳市",
				"district_name", "南山区", "salary_name", "3000-5000", "welfare", "包吃,班车", "property_name", "临时工");
		List<Map<String, String>> positions = ReflectionHelpers.getField(backend.backend, "positions");
		// Sets the added position's state to "0" in the backend's private list so it is listed
		// with the others.
		positions.get(positions.size() - 1).put("state", "0"); // the site's review lets it go live

		Predicate<TodayJobsItem> food = item -> item.welfare.contains("包吃") || item.welfare.contains("包住");
		// Each call checks one button, and the first button of the previous group clears that
		// filter. 搬运工 (包吃, 班车, 临时工) is in the food, bus and temporary-work results, and out of the
		// no-food, 工服 and non-temporary ones.
		more(R.id.popumore_radiobtn_food_2);
		assertTrue(shown(7, food));
		more(R.id.popumore_radiobtn_food_3);
		assertFalse(shown(6, food.negate()));
		more(R.id.popumore_radiobtn_food_1, R.id.popumore_radiobtn_bus_2);
		assertTrue(shown(5, item -> item.welfare.contains("班车")));
		more(R.id.popumore_radiobtn_bus_1, R.id.popumore_radiobtn_clothes_2);
		assertFalse(shown(8, item -> item.welfare.contains("工服")));
		more(R.id.popumore_radiobtn_clothes_1, R.id.popumore_radiobtn_type_2);
		assertFalse(shown(9, item -> !item.property_name.equals("临时工")));
		more(R.id.popumore_radiobtn_type_3);
		assertTrue(shown(4, item -> item.property_name.equals("临时工")));
		more(R.id.popumore_radiobtn_type_1);
		// With every group back on its first button, the list returns to a full page of 10.
		assertEquals(10, jobs.getAdapter().getCount());
	}

	/**
	 * Clicks the row at position with no view; the position is also passed as its id.
	 */
	private void pick(String list, int position) {
		ListView popup = ReflectionHelpers.getField(activity, list);
		popup.performItemClick(null, position, position);
	}

	@Test
	public void areaSalaryAndJobTypePopupsNarrowTheListAndBuXianResetsIt() {
		activity.findViewById(R.id.todayjob_linear_area).performClick();
		ListView areas = ReflectionHelpers.getField(activity, "lv_area");
		assertEquals("不限", ((JobCategory) areas.getAdapter().getItem(0)).getName());
		// The area list has four rows: 不限 first, then the districts.
		assertEquals(4, areas.getAdapter().getCount());
		reloaded(() -> pick("lv_area", 1));
		assertEquals(Arrays.asList("南山区", "南山区", "南山区", "南山区", "南山区"), shown("district"));
		assertEquals("南山区", ((TextView) activity.findViewById(R.id.todayjob_text_area)).getText().toString());

		activity.findViewById(R.id.todayjob_linear_sar).performClick();
		// Drains the main looper after the salary popup opens and before its list is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		reloaded(() -> pick("lv_salary", 4));
		assertEquals(Arrays.asList("3000-5000", "3000-5000"), shown("salary"));

		activity.findViewById(R.id.todayjob_linear_job).performClick();
		// The first list picks a parent type and the second a child, which triggers the reload.
		pick("lv_job_positon1", 0);
		reloaded(() -> pick("lv_job_position2", 0));
		assertEquals(Arrays.asList("服务员"), shown("name"));

		activity.findViewById(R.id.todayjob_linear_area).performClick();
		// Row 0 resets the area label to 区域. The salary and job filters still apply, which leaves
		// two 服务员 rows once the salary is reset too.
		reloaded(() -> pick("lv_area", 0));
		assertEquals("区域", ((TextView) activity.findViewById(R.id.todayjob_text_area)).getText().toString());
		activity.findViewById(R.id.todayjob_linear_sar).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		reloaded(() -> pick("lv_salary", 0));
		assertEquals(Arrays.asList("服务员", "服务员"), shown("name"));
	}
}
