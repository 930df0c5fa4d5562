package com.cn.galvino.ui.resume;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.ui.BaseActivity;
import com.cn.galvino.view.EditTextWithDel;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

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
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_my_train);
		ViewUtils.inject(this);
		
		tv_title.setText("培训经历");
		tv_to.setText("您还没有填写培训经历");
		tv_add_edu.setText("添加培训经历");
		
		getTrainDetail();
	}
	
	@OnClick({R.id.iv_back,R.id.norecord_linear_go})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
			
		case R.id.norecord_linear_go:
			startIntent(AddTrainActivity.class);
			break;

		default:
			break;
		}
	}
	
	class TrainAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView==null){
				ViewHolder holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.train_edit_item, null);
				holder.tv_begintime = (TextView) convertView.findViewById(R.id.train_item_begintime);
				holder.tv_endtime = (TextView) convertView.findViewById(R.id.train_item_endtime);
				holder.tv_xueli = (TextView) convertView.findViewById(R.id.edu_item_record);
				convertView.setTag(holder);
			}else{
				ViewHolder holder = (ViewHolder)convertView.getTag();
			}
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
		
	}
}
