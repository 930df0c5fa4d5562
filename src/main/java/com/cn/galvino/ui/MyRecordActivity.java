/*
 * Shows the user's job-application records in a pull-to-refresh list paged from the server.
 * Pulling down clears and reloads page 1, pulling up fetches the next page, and successful pages
 * are appended to recordList, which the adapter holds by reference. Each row shows position,
 * company, address, time and a status line, and tapping it opens the job detail screen.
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
import com.cn.galvino.domain.RecordItem;
import com.cn.galvino.domain.RecordItemJson;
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

public class MyRecordActivity extends BaseActivity{
	
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	@ViewInject(R.id.plv_record)
	private PullToRefreshListView plv_record;
	
	private ListView lv_record;
	private ArrayList<RecordItem> recordList = new ArrayList<RecordItem>();
	private RecordAdapter mAdapter;
	
	/**
	 * Current server page, starting at 1; raised by a pull-up and lowered again if that request
	 * fails.
	 */
	private int pageIndex = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_record);
		ViewUtils.inject(this);
		
		init();
		getRecord();
	}
	
	private void init(){
		//设置标题
		tv_title.setText("我的投递记录");
		
		mAdapter = new RecordAdapter();
		
		// Both pull directions are enabled so the listener below receives both refresh and
		// load-more events.
		plv_record.setMode(com.cn.galvino.pulltorefresh.PullToRefreshBase.Mode.BOTH);
		//下拉刷新
		plv_record.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				initData();
			}
			
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				pageIndex++;
				getRecord();
			}
		});		
		lv_record = plv_record.getRefreshableView();
		//去掉ListView分隔线
		lv_record.setDivider(null);
		// Set after setDivider(null), which zeroes the height; this leaves a 20-pixel blank gap
		// between records.
		lv_record.setDividerHeight(20);
		lv_record.setAdapter(mAdapter);
		lv_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				RecordItem item = (RecordItem)parent.getItemAtPosition(position);
				Intent it = new Intent(mContext, JobDetailActivity2.class);
				it.putExtra("position_id", item.position_id);
				it.putExtra("comp_id", item.comp_id);
				it.putExtra("position", item.position_name);
				startActivity(it);
			}
		});
	}
	
	/**
	 * Clears and notifies before requesting, so old records disappear immediately and the response
	 * rebuilds the list from page 1.
	 */
	private void initData(){
		pageIndex = 1;
		recordList.clear();
		mAdapter.notifyDataSetChanged();
		
		getRecord();
	}
	
	@OnClick(R.id.iv_back)
	public void onClick(View v){
		finish();
	}
	
	/**
	 * Sends user_id and page through the shared params object; onRefreshComplete runs on both
	 * success and failure so the pull indicator never stays active.
	 */
	private void getRecord(){
		params.addBodyParameter("user_id",mApplication.getShareString("user_id"));
		params.addBodyParameter("page", pageIndex + "");
		mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.MY_RECORD, params,new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
				BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
				// 该页没有取到，下次上拉重新请求
				if (pageIndex > 1) {
					pageIndex--;
				}
				plv_record.onRefreshComplete();
			}
			
			public void onSuccess(ResponseInfo<String> responseInfo) {
				System.out.println("record detail---" + responseInfo.result);
				CheckUtil<RecordItem> check = new CheckUtil<RecordItem>(mContext);
				check.isPopupDataNull = true;
				// A true result from checkJsonData means the reply did not pass; only otherwise
				// are the parsed items appended and handed to the adapter.
				boolean isFail = check.checkJsonData(responseInfo.result, RecordItemJson.class);
				if(!isFail){
					ArrayList<RecordItem> list = check.getList();
					recordList.addAll(list);
					mAdapter.setData(recordList);			
				}
				plv_record.onRefreshComplete();
			}
		});
	}
	
	
	class RecordAdapter extends BaseAdapter{
		
		/**
		 * Points at the activity's recordList after setData; getCount treats the null value before
		 * that as an empty list.
		 */
		private ArrayList<RecordItem> list;
		
		public void setData(ArrayList<RecordItem> list){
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
			if(convertView == null){
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.lv_item_record, null);
				holder.tv_postion = (TextView) convertView.findViewById(R.id.collectitem_text_jobname);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_job_time);
				holder.tv_company = (TextView) convertView.findViewById(R.id.collectitem_text_jobcompany);
				holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
				holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			RecordItem item = list.get(position);
			
			holder.tv_postion.setText("职位名称: " + item.position_name);
			holder.tv_company.setText("公司名称: " + item.company_name);
			holder.tv_address.setText("公司地址: " + item.work_address);
			holder.tv_time.setText("投递时间: " + DateUtil.getDateFromSeconds(item.update_time));
			
			// Status codes map to text: 0 shows delivered, 1 resume passed, 2 rejected. Any other
			// code, such as 3, leaves the line blank, which also clears text left over from a
			// recycled row.
			String status = item.status;
			if(status.equals("0")){
				holder.tv_status.setText("投递状态: 投递成功");
			}else if(status.equals("1")){
				holder.tv_status.setText("投递状态: 简历通过");
			}else if(status.equals("2")){
				holder.tv_status.setText("投递状态: 拒绝");
			}else{
				holder.tv_status.setText("");
			}
			return convertView;
		}
	}
	
	static class ViewHolder{
		private TextView tv_postion;
		//时间
		private TextView tv_time;
		//公司
		private TextView tv_company;
		//地址
		private TextView tv_address;
		//状态
		private TextView tv_status;
	}
}
