/*
 * Lists a company's job postings in a pull-to-refresh list, filtered by one posting state (0, 1 or
 * 3) and loaded from the server one page at a time. A click on a state tab or a pull-down resets
 * the page to 1, empties the list and fetches again. A pull-up asks for the next page and appends
 * it. The activity owns jobList and passes that same object to JobAdapter, so clearing or
 * appending to it changes what the list shows once the adapter is notified. Tapping a row opens
 * the job detail screen, and the row's button opens the received resumes for that job.
 */
package com.cn.galvino.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.domain.JobsItem;
import com.cn.galvino.domain.JobsJson;
import com.cn.galvino.pulltorefresh.PullToRefreshBase;
import com.cn.galvino.pulltorefresh.PullToRefreshListView;
import com.cn.galvino.ui.job.JobDetailActivity2;
import com.cn.galvino.util.BaseUtil;
import com.cn.galvino.util.CheckUtil;
import com.cn.galvino.util.DateUtil;
import com.cn.galvino.view.TitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

public class JobManageActivity extends BaseActivity {
	@ViewInject(R.id.titleview)
	private TitleView mTitleView;
	@ViewInject(R.id.tv_zhaopin)
	private TextView tv_zhaopin;
	@ViewInject(R.id.tv_shenhe)
	private TextView tv_shenhe;
	@ViewInject(R.id.tv_xiaxian)
	private TextView tv_xiaxian;
	@ViewInject(R.id.plv_job)
	private PullToRefreshListView plv_job;
	private ListView lv_job;
	private JobAdapter mAdapter;

	private String type;
	/**
	 * Posting state sent to the server. It is 0, 1 or 3 to match the three tabs, and the adapter
	 * checks each item's own state against the same values as strings.
	 */
	private int state = 0;
	/**
	 * One-based page number. initData resets it to 1, a pull-up raises it, and a failed request
	 * lowers it again.
	 */
	private int page = 1;
	/**
	 * The adapter gets this same instance through setData, so initData's clear() also empties the
	 * adapter's rows.
	 */
	private ArrayList<JobsItem> jobList = new ArrayList<JobsItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_manage);
		ViewUtils.inject(this);
		init();
		// The "type" extra must be present, because getStringExtra returns null when it is missing
		// and the equals call below would then throw.
		type = getIntent().getStringExtra("type");
		// With "push" the screen opens on state 1, and changeTextBg does the fetch. Otherwise it
		// fetches with the default state 0 and leaves the tab colours as the layout set them.
		if (type.equals("push")) {
			state = 1;
			changeTextBg(tv_shenhe, tv_zhaopin, tv_xiaxian);
		} else {
			getPostitonStatus();
		}
	}

	private void init() {
		mTitleView.setCenterText("职位管理");
		mTitleView.setRightText("发布职位");
		mAdapter = new JobAdapter();
		// BOTH turns on pull-down (reload) and pull-up (next page) together.
		plv_job.setMode(PullToRefreshBase.Mode.BOTH);
		plv_job.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Resets page and list first, so the reply replaces the rows instead of being
				// added after them.
				initData();
				getPostitonStatus();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Moves to the next page before sending. If the request fails, onFailure undoes
				// this so the same page is asked for again.
				++page;
				getPostitonStatus();
			}
		});
		lv_job = plv_job.getRefreshableView();
		lv_job.setAdapter(mAdapter);
		lv_job.setDividerHeight(20);
		lv_job.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				JobsItem item = (JobsItem) parent.getItemAtPosition(position);
				Intent it = new Intent(mContext, JobDetailActivity2.class);
				it.putExtra("position_id", item.position_id);
				it.putExtra("comp_id", item.comp_id);
				it.putExtra("position", item.position_name);
				startActivity(it);
			}
		});
	}

	@OnClick({ R.id.tv_right, R.id.tv_zhaopin, R.id.tv_shenhe, R.id.tv_xiaxian })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_right:
			// An empty stored comp_id means the company profile is not set up yet, so company info
			// is collected before choosing a job to publish.
			if (TextUtils.isEmpty(mApplication.getShareString("comp_id"))) {
				startIntent(AddCompanyInfoActivity.class);
			} else {
				startIntent(ChooseJobActivity.class);
			}
			break;
		case R.id.tv_zhaopin:
			state = 0;
			changeTextBg(tv_zhaopin, tv_shenhe, tv_xiaxian);
			break;
		case R.id.tv_shenhe:
			state = 1;
			changeTextBg(tv_shenhe, tv_zhaopin, tv_xiaxian);
			break;
		case R.id.tv_xiaxian:
			// The offline tab sends 3. The value 2 is never sent from this screen.
			state = 3;
			changeTextBg(tv_xiaxian, tv_zhaopin, tv_shenhe);
			break;

		default:
			break;
		}
	}

	/**
	 * The first TextView is coloured green and the other two plain. Because it also resets and
	 * refetches, every tab click starts a new query at page 1 for the state just set.
	 */
	private void changeTextBg(TextView tv1, TextView tv2, TextView tv3) {
		tv1.setTextColor(getResources().getColor(R.color.green));
		tv2.setTextColor(getResources().getColor(R.color.text_black_white));
		tv3.setTextColor(getResources().getColor(R.color.text_black_white));
		initData();
		getPostitonStatus();
	}

	private void initData() {
		page = 1;
		jobList.clear();
		// Notifies at once so old rows disappear while the new request is still running.
		mAdapter.notifyDataSetChanged();
	}

	private void getPostitonStatus() {
		String url = AppURL.GET_POSITION_STATUS;
		System.out.println("comp_id>>>>"+mApplication.getShareString("comp_id"));
		params.addBodyParameter("comp_id", mApplication.getShareString("comp_id")) ;
		params.addBodyParameter("state", state + "");
		params.addBodyParameter("page", page + "");
		mHttpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
						// 该页没有取到，下次上拉重新请求
						if (page > 1) {
							page--;
						}
						// Called on both the failure and success paths so the pull indicator
						// always stops.
						plv_job.onRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						System.out.println("职位管理--" + info.result);
						CheckUtil<JobsItem> check = new CheckUtil<JobsItem>(
								mContext);
						check.isPopupDataNull = true;
						// checkJsonData returns true when the reply is not usable. In that case
						// nothing is appended and the pages already loaded stay.
						boolean isFail = check.checkJsonData(info.result,
								JobsJson.class);
						if (!isFail) {
							ArrayList<JobsItem> list = check.getList();
							jobList.addAll(list);
						}
						// Runs even when the check failed, so the adapter receives the list
						// reference on the first reply. Until then its list is null and getCount
						// returns 0.
						mAdapter.setData(jobList);
						plv_job.onRefreshComplete();
					}
				});

	}

	class JobAdapter extends BaseAdapter {
		/**
		 * Null until the first setData call, which getCount allows for and getItem/getView do not.
		 */
		private ArrayList<JobsItem> jobList;

		public void setData(ArrayList<JobsItem> jobList) {
			this.jobList = jobList;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Treats a null list as empty, so the ListView can ask for the count before any reply
			// arrives.
			return jobList == null ? 0 : jobList.size();
		}

		@Override
		public Object getItem(int position) {
			return jobList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.lv_item_job_manage,
						null);
				holder.tv_job_name = (TextView) convertView
						.findViewById(R.id.tv_job_name);
				holder.tv_department = (TextView) convertView
						.findViewById(R.id.tv_department);
				holder.tv_job_time = (TextView) convertView
						.findViewById(R.id.tv_job_time);
				holder.tv_employ_num = (TextView) convertView
						.findViewById(R.id.tv_employ_num);
				holder.tv_post_num = (TextView) convertView
						.findViewById(R.id.tv_post_num);
				holder.tv_job_salary = (TextView) convertView
						.findViewById(R.id.tv_job_salary);
				holder.tv_job_state = (TextView) convertView
						.findViewById(R.id.tv_job_state);
				holder.bt_see_resume = (Button) convertView
						.findViewById(R.id.bt_see_resume);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final JobsItem item = jobList.get(position);
			holder.tv_job_name.setText("职位名称：" + item.name);
			holder.tv_department.setText("所属部门：" + item.department);
			holder.tv_job_time.setText("发布时间："
					+ DateUtil.getDateFromSeconds(item.update_time));
			holder.tv_employ_num.setText("招聘人数：" + item.job_num);
			holder.tv_job_salary.setText(item.salary_name);
			// resume_num must not be null. "0" clears the text rather than showing a zero count.
			if (!item.resume_num.equals("0")) {
				holder.tv_post_num.setText("投递人数：" + item.resume_num);
			} else {
				holder.tv_post_num.setText("");
			}
			String status = item.state;
			// State "0" shows the see-resumes button. States "1" and "3" hide it and show a status
			// label instead.
			if (status.equals("0")) {
				holder.tv_job_state.setVisibility(View.GONE);
				holder.bt_see_resume.setVisibility(View.VISIBLE);
			} else if (status.equals("1")) {
				holder.tv_job_state.setVisibility(View.VISIBLE);
				holder.bt_see_resume.setVisibility(View.GONE);
				holder.tv_job_state.setText("审核中");
			} else if (status.equals("3")) {
				holder.tv_job_state.setVisibility(View.VISIBLE);
				holder.bt_see_resume.setVisibility(View.GONE);
				holder.tv_job_state.setText("已下线");
			}
			// The listener is set again on every bind so a recycled row's button opens resumes for
			// the item now shown, which the final item captures.
			holder.bt_see_resume.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent it = new Intent(mContext, ReceiveResumeActivity.class) ;
					it.putExtra("position_id", item.position_id);
					it.putExtra("comp_id", item.comp_id);
					startActivity(it);
				}
			});
			return convertView;
		}
	}

	/**
	 * Caches a row's child views in the row's tag so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		private TextView tv_job_name, tv_department, tv_job_time, tv_employ_num,
				tv_post_num, tv_job_salary, tv_job_state;
		private Button bt_see_resume;
	}
}
