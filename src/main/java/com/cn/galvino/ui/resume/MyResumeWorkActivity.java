/*
 * Shows the signed-in user's work-experience entries in a list, loads them from the server by
 * user_id, and lets each entry be deleted after confirmation. getWorkDetail fetches and parses the
 * list, then either hands it to WorkAdapter and shows the list, or shows the empty-state panel. It
 * runs on create, after each successful delete, and whenever an EventAddWork with a true flag
 * arrives through EventBus. The delete icon in each row leads through showDialog to
 * delWorkExperience, which reloads the list when the server answers with code 200. The EventBus
 * registration made in onCreate is paired with the unregister in onDestroy.
 */
package com.cn.galvino.ui.resume;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.domain.WorkItem;
import com.cn.galvino.domain.WorkItemJson;
import com.cn.galvino.event.EventAddWork;
import com.cn.galvino.ui.BaseActivity;
import com.cn.galvino.util.BaseUtil;
import com.cn.galvino.util.CheckUtil;
import com.cn.galvino.view.MyListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyResumeWorkActivity extends BaseActivity{
	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.lv_work)
	private MyListView lv_work;
	
	@ViewInject(R.id.rl_norecord)
	private RelativeLayout rl_norecord;
	@ViewInject(R.id.norecord_text_to)
	private TextView tv_to;
	@ViewInject(R.id.norecord_text_to3)
	private TextView tv_add_work;
	@ViewInject(R.id.norecord_linear_go)
	private LinearLayout ll_add_work;
	@ViewInject(R.id.bt_add)
	private Button bt_add;
	
	
	
	private WorkAdapter mAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_work);
		ViewUtils.inject(this);
		// getWork is looked up by name and called when an EventAddWork is posted
		EventBus.getDefault().register(this, "getWork", EventAddWork.class);
		tv_title.setText("工作经历");
		tv_to.setText("您还没有填写工作经历");
		tv_add_work.setText("添加工作经历");
		// The request only starts here; its callback writes to mAdapter, which the next lines
		// create before onCreate returns.
		getWorkDetail();
		mAdapter = new WorkAdapter();
		lv_work.setAdapter(mAdapter);
	}
	
	
	
	/**
	 * Handler for EventAddWork: it reloads only when the event's flag is true, so an event with a
	 * false flag leaves the list as it is.
	 */
	public void getWork(EventAddWork event){
		if(event.isFlag()){
			getWorkDetail();
		}
	
	}
	
	
	/**
	 * Both the empty-state link and the add button open AddWorkActivity; the back icon just
	 * finishes this screen.
	 */
	@OnClick({R.id.iv_back,R.id.norecord_linear_go,R.id.bt_add})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.norecord_linear_go:
			startIntent(AddWorkActivity.class);
			break;
		case R.id.bt_add:
			startIntent(AddWorkActivity.class);
			break;

		default:
			break;
		}
	}
	
	private void getWorkDetail() {
		// params, mHttpUtils, mApplication and mContext are inherited from BaseActivity; user_id
		// is read from the app's shared-string store.
		params.addBodyParameter("user_id", mApplication.getShareString("user_id"));
		mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.GET_WORK_LIST, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				System.out.println(responseInfo.result);
				CheckUtil<WorkItem> check = new CheckUtil<WorkItem>(mContext);
				// checkJsonData returns true on failure, so !isFail is the success branch that
				// shows the list and hides the empty panel.
				boolean isFail = check.checkJsonData(responseInfo.result, WorkItemJson.class);
				if(!isFail){
					rl_norecord.setVisibility(View.GONE);
					lv_work.setVisibility(View.VISIBLE);
					mAdapter.setData(check.getList());
				}else{
					// On failure the empty panel is shown only when checkList returns true;
					// otherwise the views keep whatever state they had before.
					boolean empty = check.checkList(check.getList());
					if(empty){
						rl_norecord.setVisibility(View.VISIBLE);
						lv_work.setVisibility(View.GONE);
						mAdapter.setData(check.getList());
					}
				}
			}
		});
		
	}
	
	
	/**
	 * id is final so the confirm listener can pass it on to delWorkExperience when the user
	 * accepts.
	 */
	private void showDialog(final String id){
		Dialog dialog = BaseUtil.createDialog(mContext, "提示", "确定要删除吗?", android.R.drawable.ic_dialog_info, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				delWorkExperience(id);
			}
		});
		dialog.show();
	}
	
	private void delWorkExperience(String id){
		params.addBodyParameter("id", id);
		mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.DEL_WORK, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				System.out.println("del--->"+responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					// Success means the string "200" under code, which triggers a reload of the
					// whole list; a missing code key throws JSONException, which is only printed.
					if(jsonObject.getString("code").equals("200")){
						BaseUtil.shortToast(mContext, "删除成功");
						getWorkDetail();
					}else{
						BaseUtil.shortToast(mContext, "删除失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});	
	}
	
	
	/**
	 * Adapter over the last list handed to setData; before the first setData the list is null and
	 * getCount returns 0, so no rows are requested.
	 */
	class WorkAdapter extends BaseAdapter{
		private  ArrayList<WorkItem> list;
		
		
		/**
		 * Stores the given reference and asks the list view to redraw.
		 */
		public void setData(ArrayList<WorkItem> list){
			this.list = list;
			this.notifyDataSetChanged();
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
			ViewHolder holder = null;
			// A recycled row reuses the holder kept in its tag, so findViewById runs only once per
			// inflated row.
			if(convertView ==null){
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.work_edit_item, null);
				
				holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
				holder.tv_begintime = (TextView) convertView.findViewById(R.id.work_item_begintime);
				holder.tv_endtime = (TextView) convertView.findViewById(R.id.work_item_endtime);
				holder.tv_company = (TextView) convertView.findViewById(R.id.work_item_comp);
				holder.tv_job = (TextView) convertView.findViewById(R.id.work_item_job);
				
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Final so the delete listener below can reach this row's work_id.
			final WorkItem item = list.get(position);
			holder.tv_begintime.setText(item.start_time);
			holder.tv_endtime.setText(item.end_time);
			holder.tv_company.setText(item.company_name);
			holder.tv_job.setText(item.position_name);
			
			
			// A new listener is set on every bind, so a recycled row always deletes the entry it
			// currently shows.
			holder.iv_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					showDialog(item.work_id);
					notifyDataSetChanged();
				}
			});
			return convertView;
		}
		
	}
	
	
	/**
	 * Caches one row's child views; it is created once per inflated row and stored as that row's
	 * tag.
	 */
	class ViewHolder{
		private ImageView iv_delete;
		private TextView tv_begintime;
		private TextView tv_endtime;
		private TextView tv_company;
		private TextView tv_job;
		
	}
	
	 @Override
	protected void onDestroy() {
		 super.onDestroy();
		 // Matches the register call in onCreate, so getWork is no longer invoked on this finished
		 // activity.
		 EventBus.getDefault().unregister(this);
	}

}
