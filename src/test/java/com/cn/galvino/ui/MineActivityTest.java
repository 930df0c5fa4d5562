/*
 * Checks the personal screen's rows, and the application-record and collection lists built from a
 * seeker's own actions. applyAndCollect prepares the data by posting straight to the backend
 * through BackendRule. The list screens are then started, and firstRow waits for their first row
 * before its text and click target are checked.
 */
package com.cn.galvino.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.galvino.BackendRule;
import com.cn.galvino.R;
import com.cn.galvino.config.EmApplication;
import com.cn.galvino.pulltorefresh.PullToRefreshListView;
import com.cn.galvino.ui.job.JobDetailActivity2;
import com.cn.galvino.ui.resume.MyResumeActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {
	@Rule
	public BackendRule backend = new BackendRule();

	/**
	 * Assumes a screen was started; with none, getNextStartedActivity returns null and this
	 * throws.
	 */
	private static String next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void itsRowsOpenRecordsResumeCollectionsAndSettings() {
		MineActivity mine = Robolectric.setupActivity(MineActivity.class);
		// Paired by index with screens. Each click's intent is consumed by next, so each pass sees
		// only the intent from its own click.
		int[] rows = { R.id.ll_record, R.id.ll_info, R.id.ll_collect, R.id.ll_setting };
		Class<?>[] screens = { MyRecordActivity.class, MyResumeActivity.class, MyCollectActivity.class, MySettingsActivity.class };
		for (int i = 0; i < rows.length; i++) {
			mine.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), next(mine));
		}
	}

	/** The first row of a list screen, once its reply has arrived. */
	private static View firstRow(Activity activity, int listId) {
		ListView list = ((PullToRefreshListView) activity.findViewById(listId)).getRefreshableView();
		// A child appears only after the reply has been bound and the list laid out, so text is
		// never read from an empty list.
		BackendRule.until(() -> list.getChildCount() > 0);
		return list.getChildAt(0);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Logs in a seeker with a résumé who applies for and collects the first listed position; returns its id. */
	private static String applyAndCollect(String mobile) throws Exception {
		BackendRule.logIn("0", mobile);
		// The user_id was stored by the login just above, and the résumé, application and
		// collection below all hang off it.
		String userId = EmApplication.getInstance().getShareString("user_id");
		String resumeId = BackendRule.post("resumeApi/createBaseInfo", "user_id", userId, "name", "王五")
				.getAsJsonObject("data").get("resume_id").getAsString();
		// The first position in the backend's list is the one applied for and collected, so both
		// lists show the same company and salary.
		JsonObject position = BackendRule.post("PositionApi/GetPositionList").getAsJsonArray("data").get(0).getAsJsonObject();
		String positionId = position.get("position_id").getAsString();
		// The "服务员" sent here is the name the record row later shows after its label.
		BackendRule.post("positionApi/sendResume", "resume_id", resumeId, "position_id", positionId, "position", "服务员");
		BackendRule.post("PositionApi/collectPosition", "user_id", userId, "position_id", positionId);
		return positionId;
	}

	@Test
	public void recordsAndCollectionsShowWhatThisAccountAppliedForAndCollected() throws Exception {
		String positionId = applyAndCollect("13912340003");

		MyRecordActivity records = Robolectric.setupActivity(MyRecordActivity.class);
		View row = firstRow(records, R.id.plv_record);
		assertEquals("职位名称: 服务员", text(row, R.id.collectitem_text_jobname));
		assertEquals("投递状态: 投递成功", text(row, R.id.tv_status));
		ListView list = ((PullToRefreshListView) records.findViewById(R.id.plv_record)).getRefreshableView();
		// Clicks row 0 with id 0; the record row must open a screen carrying the applied
		// position's id as the position_id extra.
		list.performItemClick(row, 0, 0);
		assertEquals(positionId, shadowOf(records).getNextStartedActivity().getStringExtra("position_id"));

		MyCollectActivity collections = Robolectric.setupActivity(MyCollectActivity.class);
		row = firstRow(collections, R.id.plv_collect);
		assertEquals("公司名称: 深圳示例科技有限公司", text(row, R.id.collectitem_text_jobcompany));
		assertEquals("3000-5000元/月", text(row, R.id.tv_job_salary));
		list = ((PullToRefreshListView) collections.findViewById(R.id.plv_collect)).getRefreshableView();
		list.performItemClick(row, 0, 0);
		// A collected row opens JobDetailActivity2, which is checked by class rather than by
		// extras.
		assertEquals(JobDetailActivity2.class.getName(), next(collections));
	}

	@Test
	public void aPageThatFailsIsAskedForAgainAndTheListPullsAgainOnceTheBackendIsBack() throws Exception {
		// A fresh mobile keeps this account's lists separate from the other test's, and each list
		// then has at least one row to page through.
		applyAndCollect("13912340004");
		// Both list screens go through the same BackendRule check, which is given the list id and
		// the paging parameter name pageIndex.
		backend.pullsThroughAFailure(Robolectric.setupActivity(MyRecordActivity.class), R.id.plv_record, "pageIndex");
		backend.pullsThroughAFailure(Robolectric.setupActivity(MyCollectActivity.class), R.id.plv_collect, "pageIndex");
	}
}
