/*
 * Lists the user's training entries and offers an add button. The adapter is attached in onCreate
 * with no list and shows no rows until getTrainDetail runs. getTrainDetail runs on every onResume,
 * posts user_id and hands whatever list CheckUtil returns to TrainAdapter. Because loading sits in
 * onResume, returning from AddTrainActivity refreshes the list without any event. A failed check
 * shows the empty-state panel and hides bt_add; a passed check does the reverse.
 */
package com.cn.galvino.ui.resume;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.domain.TrainItem;
import com.cn.galvino.domain.TrainJson;
import com.cn.galvino.ui.BaseActivity;
import com.cn.galvino.util.BaseUtil;
import com.cn.galvino.util.CheckUtil;
import com.cn.galvino.view.EditTextWithDel;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

/**
 * 简历中的培训经历界面
 */
public class MyResumeTrainActivity extends BaseActivity {
	
	@ViewInject(R.id.tv_title) private TextView tv_title;
	@ViewInject(R.id.iv_back) private ImageView iv_back;
	@ViewInject(R.id.rl_education) private RelativeLayout rl_education;
	@ViewInject(R.id.lv_train) private ListView lv_train;
	@ViewInject(R.id.norecord_linear_go) private LinearLayout ll_add_train;
	@ViewInject(R.id.norecord_text_to) private TextView tv_to;
	@ViewInject(R.id.norecord_text_to3) private TextView tv_add_edu;
	@ViewInject(R.id.rl_norecord) private RelativeLayout rl_norecord;
	@ViewInject(R.id.bt_add) private Button bt_add;
	
	/**
	 * Created with the activity so onCreate can attach it to lv_train. The load callback sets its
	 * list field directly.
	 */
	private TrainAdapter trainAdapter = new TrainAdapter();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_my_train);
		ViewUtils.inject(this);
		
		tv_title.setText("培训经历");
		tv_to.setText("您还没有填写培训经历");
		tv_add_edu.setText("添加培训经历");
		// Attached before any data arrives; getCount keeps the list empty until the first
		// response.
		lv_train.setAdapter(trainAdapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first display and on every return to this screen, so the list always reflects
		// the latest server state.
		getTrainDetail();
	}
	
	@OnClick({R.id.iv_back,R.id.norecord_linear_go,R.id.bt_add})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
			
		// The empty-state link and bt_add fall through to the same case and both open
		// AddTrainActivity.
		case R.id.norecord_linear_go:
		case R.id.bt_add:
			startIntent(AddTrainActivity.class);
			break;

		default:
			break;
		}
	}
	
	class TrainAdapter extends BaseAdapter{
		private ArrayList<TrainItem> list;

		@Override
		public int getCount() {
			// A null list gives 0 rows, which covers the time before the first response.
			return list==null?0:list.size();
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
			// A row is inflated and its views cached in the tag only when no recycled view is
			// offered; otherwise the cached holder is reused.
			if(convertView==null){
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.train_edit_item, null);
				holder.tv_begintime = (TextView) convertView.findViewById(R.id.train_item_begintime);
				holder.tv_endtime = (TextView) convertView.findViewById(R.id.train_item_endtime);
				holder.tv_xueli = (TextView) convertView.findViewById(R.id.edu_item_record);
				holder.train_item_org = (EditTextWithDel) convertView.findViewById(R.id.train_item_org);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			TrainItem item = list.get(position);
			holder.tv_begintime.setText(item.start_date);
			holder.tv_endtime.setText(item.end_date);
			// The certificate value goes into the view held as tv_xueli.
			holder.tv_xueli.setText(item.certificate);
			// The organisation is written into an EditTextWithDel rather than a plain TextView.
			holder.train_item_org.setText(item.org);
			return convertView;
		}
	}
	
	class ViewHolder{
		private TextView tv_begintime,tv_endtime,tv_xueli;
		private EditTextWithDel train_item_org;
	}
	
	/**
	 * 获取培训经历
	 */
	private void getTrainDetail(){
		params.addBodyParameter("user_id", mApplication.getShareString("user_id"));
		mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.GET_TRAIN_LIST, params, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				CheckUtil<TrainItem> check = new CheckUtil<TrainItem>(mContext);
				boolean isFail = check.checkJsonData(responseInfo.result, TrainJson.class);
				// The list is assigned whether or not the check failed, and the rows are then
				// redrawn.
				trainAdapter.list = check.getList();
				trainAdapter.notifyDataSetChanged();
				// The two visibilities are kept opposite. For example, isFail true makes the
				// empty-state panel visible and hides bt_add; false hides the panel and shows
				// bt_add.
				rl_norecord.setVisibility(isFail ? View.VISIBLE : View.GONE);
				bt_add.setVisibility(isFail ? View.GONE : View.VISIBLE);
			}
		});
	}
}
