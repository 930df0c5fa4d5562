/*
 * Lists the user's saved positions in a pull-to-refresh list that pages from the server. Pulling
 * down resets to page 1 and clears the list, pulling up asks for the next page, and each
 * successful response is appended to collectList, which the adapter shares by reference. Tapping a
 * row opens the job detail screen with the position id, company id and position name.
 */
package com.cn.galvino.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.domain.CollectPositionItem;
import com.cn.galvino.domain.CollectPositionJson;
import com.cn.galvino.pulltorefresh.PullToRefreshBase;
import com.cn.galvino.pulltorefresh.PullToRefreshListView;
import com.cn.galvino.ui.job.JobDetailActivity2;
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

public class MyCollectActivity extends BaseActivity{
	
	@ViewInject(R.id.plv_collect)
	private PullToRefreshListView plv_collect;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	
	private ListView lv_collect;
	
	private CollectAdapter mAdapter;
	/**
	 * Page number sent to the server; it starts at 1, grows on each pull-up and is stepped back if
	 * that request fails.
	 */
	private int pageIndex = 1;
	/**
	 * Accumulates every page loaded since the last reset; the adapter is given this same list
	 * object, so clearing it here empties the view too.
	 */
	private ArrayList<CollectPositionItem> collectList = new ArrayList<CollectPositionItem>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collect);
		ViewUtils.inject(this);
		
		init();
		getCollect();
	}
	
	private void init(){
		tv_title.setText(R.string.my_collect);
		mAdapter = new CollectAdapter();
		// BOTH enables the two gestures handled by the listener below: pulling down to refresh and
		// pulling up for the next page.
		plv_collect.setMode(com.cn.galvino.pulltorefresh.PullToRefreshBase.Mode.BOTH);
		//下拉刷新
		plv_collect.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				initData();
			}
			
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				pageIndex++;
				getCollect();
			}
		});		
		lv_collect = plv_collect.getRefreshableView();
		//去掉ListView分隔线
		lv_collect.setDivider(null);
		// setDivider(null) resets the divider height to 0, so the height is set after it to leave
		// a 20-pixel empty gap between rows.
		lv_collect.setDividerHeight(20);
		lv_collect.setAdapter(mAdapter);
		lv_collect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// The row object is looked up through the list view's own adapter rather than
				// indexed into collectList directly.
				CollectPositionItem item = (CollectPositionItem)parent.getItemAtPosition(position);
				Intent it = new Intent(mContext,JobDetailActivity2.class);
				it.putExtra("position_id", item.position_id);
				it.putExtra("comp_id", item.comp_id);
				it.putExtra("position", item.position_name);
				startActivity(it);
			}
		});
	}
	
	/**
	 * Order matters: the page and list are reset and the adapter notified before the request, so
	 * stale rows vanish at once and the reply refills the list from page 1.
	 */
	private void initData(){
		pageIndex = 1;
		collectList.clear();
		mAdapter.notifyDataSetChanged();
		getCollect();
	}
	
	@OnClick(R.id.iv_back)
	public void onClick(View v){
		finish();
	}
	
	/**
	 * Posts user_id and page through the shared params object and handles the reply
	 * asynchronously; both callbacks end with onRefreshComplete so the pull indicator is always
	 * released.
	 */
	private void getCollect(){
		params.addBodyParameter("user_id",mApplication.getShareString("user_id"));
		params.addBodyParameter("page", pageIndex + "");
		mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.MY_COLLECT, params, new RequestCallBack<String>() {
			public void onFailure(HttpException error, String message) {
				System.out.println(message);
				BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
				// 该页没有取到，下次上拉重新请求
				if (pageIndex > 1) {
					pageIndex--;
				}
				plv_collect.onRefreshComplete();
			}
			
			public void onSuccess(ResponseInfo<String> responseInfo) {
				System.out.println("collect position-->>" + responseInfo.result);
				CheckUtil<CollectPositionItem> check = new CheckUtil<CollectPositionItem>(mContext);
				check.isPopupDataNull = true;
				// checkJsonData returns true when the reply fails its check, so only a passing
				// page is appended and handed to the adapter.
				boolean isFail = check.checkJsonData(responseInfo.result, CollectPositionJson.class);
				if(!isFail){
					ArrayList<CollectPositionItem> list = check.getList();
					collectList.addAll(list);
					mAdapter.setData(collectList);		
				}
				plv_collect.onRefreshComplete();
			}
		});
	}
	
	class CollectAdapter extends BaseAdapter{
		
		private ArrayList<CollectPositionItem> list;
		
		public void setData(ArrayList<CollectPositionItem> list){
			this.list = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Returns 0 until setData has been called at least once, so the list can be attached
			// before any data arrives.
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
			if(convertView == null){
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.collect_item, null);
				holder.tv_postion = (TextView) convertView.findViewById(R.id.collectitem_text_jobname);
				holder.tv_company = (TextView) convertView.findViewById(R.id.collectitem_text_jobcompany);
				holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
				holder.tv_salary = (TextView) convertView.findViewById(R.id.tv_job_salary);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_job_time);
				holder.tv_employ_num = (TextView) convertView.findViewById(R.id.tv_employ_num);
				holder.tv_post_num = (TextView) convertView.findViewById(R.id.tv_post_num);
				
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			CollectPositionItem item = list.get(position);
			
			holder.tv_postion.setText("职位名称: " + item.position_name);
			holder.tv_company.setText("公司名称: " + item.company_name);
			holder.tv_address.setText("公司地址: " + item.work_address);
			holder.tv_time.setText("发布时间: " + DateUtil.getDateFromSeconds(item.update_time));
			holder.tv_employ_num.setText("招聘人数: " + item.job_num);
			String salary = item.salary_name;
			// These two salary names are shown as they are; any other value gets a per-month
			// suffix, so 3000-5000 becomes 3000-5000元/月.
			if(salary.equals("不限") || salary.equals("面议")){
				holder.tv_salary.setText(item.salary_name);
			}else{
				holder.tv_salary.setText(item.salary_name + "元/月");
			}
			
			return convertView;
		}
	}
	
	static class ViewHolder{
		private TextView tv_salary;
		private TextView tv_postion;
		private TextView tv_company;
		private TextView tv_address;
		private TextView tv_time;
		private TextView tv_employ_num;
		private TextView tv_post_num;
	}
}
