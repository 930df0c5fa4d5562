/*
 * Lists the resumes a company has received in a pull-to-refresh list, filtered by status and paged
 * by pageIndex. Every load goes through getTalentResume, which posts comp_id, status and page and
 * appends the parsed page to resumeList. The adapter holds a reference to that same list. Pulling
 * down or switching a status tab first calls initData to return to page 1 and clear the list,
 * while pulling up moves to the next page. Tapping a row opens SeePersonResumeActivity with the
 * row's InfoItem as the "bean" extra.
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
import com.cn.galvino.view.TitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

public class TalentActivity extends BaseActivity {
	// Titleview
	@ViewInject(R.id.titleview)
	private TitleView mTitleView;
	/**
	 * Mode BOTH is set in init, so pulling down refreshes and pulling up loads the next page.
	 */
	@ViewInject(R.id.plv_resume)
	private PullToRefreshListView plv_resume;
	private ListView lv_resume;
	private ResumeAdapter mAdapter;
	@ViewInject(R.id.tv_received_resume)
	private TextView tv_received_resume;
	@ViewInject(R.id.tv_success_resume)
	private TextView tv_pass_resume;
	@ViewInject(R.id.tv_refused_resume)
	private TextView tv_refused_resume;

	/**
	 * The one backing list, shared with mAdapter through setData; pages are appended to it, never
	 * swapped in, so loaded pages accumulate.
	 */
	private ArrayList<InfoItem> resumeList = new ArrayList<InfoItem>();
	/**
	 * One-based page sent to the server. initData resets it to 1, and a failed request above page
	 * 1 steps it back.
	 */
	private int pageIndex = 1;
	/**
	 * Status filter sent with every request: 0 for received, 1 for passed and 2 for rejected, set
	 * by the three tab texts.
	 */
	private int status = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_talent);
		ViewUtils.inject(this);
		init();
		getTalentResume();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void init() {
		mTitleView.setCenterText(getString(R.string.zhaogong));
		mAdapter = new ResumeAdapter();
		plv_resume.setMode(PullToRefreshBase.Mode.BOTH);
		plv_resume.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Reset comes first so the fresh page 1 replaces the rows already shown instead of
				// being appended after them.
				initData();
				getTalentResume();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Increments before the request so it asks for the next page; after pages 1 and 2
				// are loaded, this asks for page 3.
				pageIndex++;
				getTalentResume();
			}
		});
		lv_resume = plv_resume.getRefreshableView();
		lv_resume.setAdapter(mAdapter);
		lv_resume.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				InfoItem item = (InfoItem) parent.getItemAtPosition(position);
				Intent it = new Intent(mContext, SeePersonResumeActivity.class);
				// putExtra takes the item as a Serializable or Parcelable, so InfoItem must be one
				// of those for this to compile.
				it.putExtra("bean", item);
				startActivity(it);
			}
		});
	}

	/**
	 * 点击事件
	 * 
	 * @param v
	 */
	@OnClick({ R.id.tv_right, R.id.tv_left, R.id.tv_received_resume, R.id.tv_success_resume, R.id.tv_refused_resume })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_right:// 搜索人才
			startIntent(SearchTalentActivity.class);
			break;
		case R.id.tv_left:// 面试管理
			startIntent(InterviewManagementActivity.class);
			break;
		case R.id.tv_received_resume:// 已投递简历
			// Each tab sets status first, because changeTextBg reloads the list with whatever
			// status holds at that moment.
			status = 0;
			changeTextBg(tv_received_resume, tv_pass_resume, tv_refused_resume);
			break;
		case R.id.tv_success_resume:// 通过简历
			status = 1;
			changeTextBg(tv_pass_resume, tv_received_resume, tv_refused_resume);
			break;
		case R.id.tv_refused_resume:// 驳回简历
			status = 2;
			changeTextBg(tv_refused_resume, tv_received_resume, tv_pass_resume);
			break;
		}
	}

	/**
	 * 改变文本颜色
	 */
	private void changeTextBg(TextView tv1, TextView tv2, TextView tv3) {
		// tv1 is the tab just picked and turns green; the other two go back to the default text
		// color before the list reloads from page 1.
		tv1.setTextColor(getResources().getColor(R.color.green));
		tv2.setTextColor(getResources().getColor(R.color.text_black_white));
		tv3.setTextColor(getResources().getColor(R.color.text_black_white));
		initData();
		getTalentResume();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Clears the shared list and notifies right away, so the old rows disappear even if the
		// next request fails.
		pageIndex = 1;
		resumeList.clear();
		mAdapter.notifyDataSetChanged();
	}

	private void getTalentResume() {
		// comp_id comes from shared preferences; status and page are sent as strings.
		params.addBodyParameter("comp_id", mApplication.getShareString("comp_id"));
		params.addBodyParameter("status", "" + status);
		params.addBodyParameter("page", "" + pageIndex);
		mHttpUtils.send(HttpRequest.HttpMethod.POST,
				AppURL.GET_COMP_RESUME, params,
				new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException exception, String message) {
				BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
				System.out.println("fail--->" + message);
				// 该页没有取到，下次上拉重新请求
				if (pageIndex > 1) {
					// A failed request for page 3 leaves pageIndex at 2, so the next pull-up asks
					// for page 3 again. A failed page 1 keeps it at 1.
					pageIndex--;
				}
				// The refresh indicator is stopped on both paths, or it would keep spinning.
				plv_resume.onRefreshComplete();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				System.out.println("resume detail---" + responseInfo.result);
				CheckUtil<InfoItem> check = new CheckUtil<InfoItem>(mContext);
				check.isPopupDataNull = true;
				// checkJsonData returns true on failure. A failed check appends nothing, but
				// setData still runs so the adapter points at resumeList and redraws.
				boolean isFail = check.checkJsonData(responseInfo.result, InfoJson.class);
				if (!isFail) {
					resumeList.addAll(check.getList());
				}
				mAdapter.setData(resumeList);
				plv_resume.onRefreshComplete();
			}
		});
	}

	/**
	 * Shows whatever list setData last handed it; getCount is 0 until then.
	 */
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates the row and looks up its five TextViews only for a new view; a recycled
			// view brings its holder back through the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.lv_item_resume, null);
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_resume_name);
				holder.tv_postion = (TextView) convertView.findViewById(R.id.tv_resume_position);
				holder.tv_experience = (TextView) convertView.findViewById(R.id.tv_resume_experience);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_resume_time);
				holder.tv_state = (TextView) convertView.findViewById(R.id.tv_resume_state);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			InfoItem item = list.get(position);
			holder.tv_name.setText(item.name);
			holder.tv_postion.setText(item.position_name);
			holder.tv_experience.setText(item.work_experience_name);
			holder.tv_time.setText(DateUtil.getDateFromSeconds(item.add_time));
			// Maps "0", "1" and "2" to the delivered, passed and rejected labels; any other value
			// leaves tv_state unchanged.
			String status = item.status;// status为0正在投递的简历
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
	 * Caches one row's TextViews so getView avoids findViewById on recycled rows.
	 */
	static class ViewHolder {
		private TextView tv_name;
		private TextView tv_postion;
		private TextView tv_experience;
		private TextView tv_time;
		private TextView tv_state;
	}
}
