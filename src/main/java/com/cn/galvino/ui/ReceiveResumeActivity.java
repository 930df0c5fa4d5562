/*
 * Lists the resumes received for one position of one company, fetched page by page from the server
 * into a pull-to-refresh list. onCreate injects the views, then init reads the position_id and
 * comp_id extras and wires the refresh and click listeners, and then the first page is requested.
 * Every request goes through getReceiveResume, which posts the two ids and the current page and
 * appends the returned items to resumeList. Pulling down first resets page and the list, and
 * pulling up advances page. Tapping a row hands its InfoItem to SeePersonResumeActivity.
 */
package com.cn.galvino.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.domain.InfoItem;
import com.cn.galvino.domain.InfoJson;
import com.cn.galvino.pulltorefresh.PullToRefreshBase;
import com.cn.galvino.pulltorefresh.PullToRefreshListView;
import com.cn.galvino.util.BaseUtil;
import com.cn.galvino.util.CheckUtil;
import com.cn.galvino.util.DateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

/**
 * 收到的简历的页面，查到所有投递的简历
 */
public class ReceiveResumeActivity extends BaseActivity {

	@ViewInject(R.id.plv_resume)
	private PullToRefreshListView plv_resume;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	private ListView lv_resume;

	/**
	 * Accumulates every page loaded so far; the adapter is given this same list, so clearing or
	 * appending here changes what the adapter sees.
	 */
	private ArrayList<InfoItem> resumeList = new ArrayList<>();
	private ResumeAdapter mAdapter;
	/**
	 * One-based page number sent with each request; only the two refresh callbacks, initData and
	 * the failure path change it.
	 */
	private int page = 1;

	private String position_id;
	private String comp_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receive_resume);
		ViewUtils.inject(this);
		init();
		getReceiveResume();
	}

	private void init() {
		tv_title.setText("收到的简历");
		Intent it = getIntent();
		position_id = it.getStringExtra("position_id");
		comp_id = it.getStringExtra("comp_id");

		mAdapter = new ResumeAdapter();
		// BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
		// page.
		plv_resume.setMode(PullToRefreshBase.Mode.BOTH);
		plv_resume
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// The reset must come first so the request below asks for page 1 and the
						// results are not appended after stale rows.
						initData();
						getReceiveResume();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						page++;
						getReceiveResume();
					}
				});
		lv_resume = plv_resume.getRefreshableView();
		lv_resume.setAdapter(mAdapter);
		lv_resume
		.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				// The tapped InfoItem travels as the "bean" extra, which the receiving screen
				// reads back with getSerializableExtra.
				InfoItem item = (InfoItem) parent.getItemAtPosition(position);
				Intent it = new Intent(mContext, SeePersonResumeActivity.class);
				it.putExtra("bean", item);
				startActivity(it);
			}
		});
	}

	private void initData() {
		page = 1;
		resumeList.clear();
		// Before the first successful load the adapter has no list and shows zero rows; afterwards
		// it holds resumeList, so this empties the view at once.
		mAdapter.notifyDataSetChanged();
	}

	@OnClick({ R.id.iv_back })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}

	private void getReceiveResume() {
		params.addBodyParameter("position_id", position_id);
		params.addBodyParameter("comp_id", comp_id);
		params.addBodyParameter("page", page + "");
		mHttpUtils.send(HttpRequest.HttpMethod.POST,
				AppURL.GET_RECEIVE_RESUME,
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error,
							String message) {
						BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
						// 该页没有取到，下次上拉重新请求
						if (page > 1) {
							// Example: a pull-up to page 3 fails, page drops back to 2, and the
							// next pull-up asks for 3 again; page 1 is never lowered.
							page--;
						}
						// Called on both outcomes so the refresh indicator always stops.
						plv_resume.onRefreshComplete();
					}

					@Override
					public void onSuccess(
							ResponseInfo<String> responseInfo) {
						System.out.println("resume detail---" + responseInfo.result);
						CheckUtil<InfoItem> check = new CheckUtil<>(mContext);
						check.isPopupDataNull = true;
						// A false result is taken as success, and only then is getList read; on
						// failure nothing is appended, but the list is still handed to the
						// adapter.
						boolean isFail = check.checkJsonData(responseInfo.result,
								InfoJson.class);
						if(!isFail) {
							ArrayList<InfoItem> list = check.getList();
							resumeList.addAll(list);
						}
						// Passing resumeList again keeps the adapter on the shared list and makes
						// it redraw.
						mAdapter.setData(resumeList);
						plv_resume.onRefreshComplete();
					}
				});

	}

	class ResumeAdapter extends BaseAdapter {

		private ArrayList<InfoItem> list;

		public void setData(ArrayList<InfoItem> list) {
			this.list = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position serves as the id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;

			if (convertView == null) {
				holder = new ViewHolder();
				// With a null root the row layout is inflated without parent layout params.
				convertView = mInflater.inflate(R.layout.lv_item_resume, null);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_resume_name);
				holder.tv_postion = (TextView) convertView
						.findViewById(R.id.tv_resume_position);
				holder.tv_experience = (TextView) convertView
						.findViewById(R.id.tv_resume_experience);
				holder.tv_time = (TextView) convertView
						.findViewById(R.id.tv_resume_time);
				holder.tv_state = (TextView) convertView
						.findViewById(R.id.tv_resume_state);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			InfoItem item = list.get(position);
			holder.tv_name.setText(item.name);
			holder.tv_postion.setText(item.position);
			holder.tv_experience.setText(item.work_experience_name);
			holder.tv_time.setText(DateUtil.getDateFromSeconds(item.add_time));
			// Maps the server status code to a label: "0" submitted, "1" passed, "2" rejected, the
			// same codes SeePersonResumeActivity sends when a resume is passed or refused.
			String status = item.status;
			if (status.equals("0")) {
				holder.tv_state.setText("投递成功");
			} else if (status.equals("1")) {
				holder.tv_state.setText("通过");
			} else if (status.equals("2")) {
				holder.tv_state.setText("驳回");
			}
			return convertView;
		}

	}

	/**
	 * Caches a row's five text views in the row's tag so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		private TextView tv_name;
		private TextView tv_postion;
		private TextView tv_experience;
		private TextView tv_time;
		private TextView tv_state;
	}
}
