package com.cn.galvino.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.galvino.BackendRule;
import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URI;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {
	@Rule
	public BackendRule backend = new BackendRule();

	private static String next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void itsRowsOpenRecordsResumeCollectionsAndSettings() {
		MineActivity mine = Robolectric.setupActivity(MineActivity.class);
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
		BackendRule.until(() -> list.getChildCount() > 0);
		return list.getChildAt(0);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Applies for and collects the listed position at this index as the logged-in seeker; returns its id. */
	private static String applyAndCollect(String resumeId, int index) throws Exception {
		JsonObject position = BackendRule.post("PositionApi/GetPositionList").getAsJsonArray("data").get(index).getAsJsonObject();
		String positionId = position.get("position_id").getAsString();
		BackendRule.post("positionApi/sendResume", "resume_id", resumeId, "position_id", positionId, "position",
				position.get("position_name").getAsString());
		BackendRule.post("PositionApi/collectPosition", "user_id", EmApplication.getInstance().getShareString("user_id"),
				"position_id", positionId);
		return positionId;
	}

	private static String resume(String mobile) throws Exception {
		BackendRule.logIn("0", mobile);
		return BackendRule.post("resumeApi/createBaseInfo", "user_id", EmApplication.getInstance().getShareString("user_id"),
				"name", "王五").getAsJsonObject("data").get("resume_id").getAsString();
	}

	private static void drag(View pull, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	@Test
	public void recordsAndCollectionsShowWhatThisAccountAppliedForAndCollected() throws Exception {
		String positionId = applyAndCollect(resume("13912340003"), 0);

		MyRecordActivity records = Robolectric.setupActivity(MyRecordActivity.class);
		View row = firstRow(records, R.id.plv_record);
		assertEquals("职位名称: 服务员", text(row, R.id.collectitem_text_jobname));
		assertEquals("投递状态: 投递成功", text(row, R.id.tv_status));
		ListView list = ((PullToRefreshListView) records.findViewById(R.id.plv_record)).getRefreshableView();
		list.performItemClick(row, 0, 0);
		assertEquals(positionId, shadowOf(records).getNextStartedActivity().getStringExtra("position_id"));

		MyCollectActivity collections = Robolectric.setupActivity(MyCollectActivity.class);
		row = firstRow(collections, R.id.plv_collect);
		assertEquals("公司名称: 深圳示例科技有限公司", text(row, R.id.collectitem_text_jobcompany));
		assertEquals("3000-5000元/月", text(row, R.id.tv_job_salary));
		list = ((PullToRefreshListView) collections.findViewById(R.id.plv_collect)).getRefreshableView();
		list.performItemClick(row, 0, 0);
		assertEquals(JobDetailActivity2.class.getName(), next(collections));
	}

	@Test
	public void aPageThatFailsIsAskedForAgainAndTheListPullsDownOnceTheBackendIsBack() throws Exception {
		String resumeId = resume("13912340004");
		applyAndCollect(resumeId, 0);
		Activity[] screens = { Robolectric.setupActivity(MyRecordActivity.class), Robolectric.setupActivity(MyCollectActivity.class) };
		int[] lists = { R.id.plv_record, R.id.plv_collect };
		for (int i = 0; i < screens.length; i++) {
			Activity screen = screens[i];
			firstRow(screen, lists[i]);
			View pull = screen.findViewById(lists[i]);
			ListView list = ((PullToRefreshListView) pull).getRefreshableView();
			backend.backend.stop();
			for (float[] pulled : new float[][] { { 400, 100 }, { 100, 400 } }) { // the next page, then the first again
				ShadowToast.reset();
				drag(pull, pulled[0], pulled[1]);
				drag(list, 50, 50); // a tap while the reply is awaited
				BackendRule.until(() -> screen.getString(R.string.error_request_fail).equals(ShadowToast.getTextOfLatestToast()));
				assertEquals(1, (int) ReflectionHelpers.getField(screen, "pageIndex"));
			}

			backend.backend.start(URI.create(AppURL.APP_URL).getPort());
			if (i == 0) {
				applyAndCollect(resumeId, 1);
			}
			drag(pull, 100, 400);
			BackendRule.until(() -> list.getAdapter().getCount() == 2);
		}
	}
}
