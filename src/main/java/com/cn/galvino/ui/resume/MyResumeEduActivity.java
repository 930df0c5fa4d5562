/*
 * Lists the user's education entries and lets them be added or deleted. getEduDetail posts
 * user_id. When CheckUtil accepts the reply, it hides the empty-state panel and binds the items to
 * EducationAdapter. It is called from onCreate, from the getEdu EventBus handler and after a
 * successful delete. A row's delete icon leads through showDialog to delEdu, which reloads the
 * list only when the server answers with code "200". The EventBus registration made in onCreate is
 * paired with unregister in onDestroy.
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
import com.cn.galvino.domain.EduItem;
import com.cn.galvino.domain.EduJson;
import com.cn.galvino.event.EventAddEdu;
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

/**
 * 简历中的教育背景界面
 */
public class MyResumeEduActivity extends BaseActivity {
	
	@ViewInject(R.id.iv_back) private ImageView iv_back;
	@ViewInject(R.id.tv_title) private TextView tv_title;
	@ViewInject(R.id.lv_education) private MyListView lv_education;
	@ViewInject(R.id.rl_norecord) private RelativeLayout rl_norecord;
	@ViewInject(R.id.norecord_linear_go) private LinearLayout ll_add_edu;
	@ViewInject(R.id.layout_edu) private LinearLayout layout_edu;
	@ViewInject(R.id.norecord_text_to) private TextView tv_to;
	@ViewInject(R.id.bt_add) private Button bt_add;
	@ViewInject(R.id.norecord_text_to3) private TextView tv_add_edu;
	
	private EducationAdapter eduAdapter;
	/**
	 * Replaced by each successful load; the adapter is handed the same list reference.
	 */
	private ArrayList<EduItem> eduList = new ArrayList<EduItem>();
	private EduItem mEduTable; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_my_education);
		ViewUtils.inject(this);
		// Registers the method named getEdu as the receiver for EventAddEdu, so a posted event can
		// trigger a reload while this screen exists.
		EventBus.getDefault().register(this, "getEdu", EventAddEdu.class);
		tv_title.setText("教育背景");
		tv_to.setText("您还没有填写教育背景");
		tv_add_edu.setText("添加教育背景");
		// The adapter must exist before getEduDetail starts, because the callback fills it.
		eduAdapter = new EducationAdapter();
		getEduDetail();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	public void getEdu(EventAddEdu event){
		// Only an event whose flag is true reloads the list; a false flag is ignored.
		if(event.isFlag()){
			getEduDetail();
		}
	}
	
	@OnClick({R.id.iv_back,R.id.norecord_linear_go,R.id.bt_add})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
			
		// The empty-state link and bt_add both lead to AddEduActivity.
		case R.id.norecord_linear_go:
			startIntent(AddEduActivity.class);
			break;
			
		case R.id.bt_add:
			startIntent(AddEduActivity.class);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Adapter over the current education list. setData swaps in a new list and redraws. getCount
	 * returns 0 while no list has been set.
	 */
	class EducationAdapter extends BaseAdapter{
		private ArrayList<EduItem> list;
		
		public void setData(ArrayList<EduItem> list){
			this.list = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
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
			ViewHolder holder = null;
			// A row is inflated, and its child views are cached in the tag, only when no recycled
			// view is offered; otherwise the cached holder is reused.
			if(convertView==null){
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.edu_edit_item, null);
				
				holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
				holder.tv_begintime = (TextView) convertView.findViewById(R.id.edu_item_begintime);
				holder.tv_endtime = (TextView) convertView.findViewById(R.id.edu_item_endtime);
				holder.tv_school = (TextView) convertView.findViewById(R.id.edu_item_school);
				holder.tv_xueli = (TextView) convertView.findViewById(R.id.edu_item_record);
				holder.tv_profess = (TextView) convertView.findViewById(R.id.edu_item_profess);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			// Declared final so the delete listener captures this position's entry. The listener
			// is set on every bind, so a recycled row always deletes the entry it currently shows.
			final EduItem item = list.get(position);
			holder.tv_begintime.setText(item.getStart_date());
			holder.tv_endtime.setText(item.getEnd_date());
			holder.tv_school.setText(item.getSchool_name());
			holder.tv_xueli.setText(item.getEducation_type());
			holder.tv_profess.setText(item.getProfession());
			holder.iv_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Only opens the confirmation; the entry leaves the list once delEdu succeeds
					// and getEduDetail reloads it.
					showDialog(item.getEducation_id());
					notifyDataSetChanged();
				}
			});
			return convertView;
		}
	}
	
	class ViewHolder{
		private TextView tv_begintime,tv_endtime,tv_school,tv_xueli,tv_profess;
		private ImageView iv_delete;
	}
	
	/**
	 * 获取教育背景详情
	 */
	private void getEduDetail(){
		params.addBodyParameter("user_id", mApplication.getShareString("user_id"));
		mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.GET_EDU_LIST, params, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				System.out.println("edu-->>"+responseInfo.result);
				CheckUtil<EduItem> check = new CheckUtil<EduItem>(mContext);
				boolean isFail = check.checkJsonData(responseInfo.result, EduJson.class);
				// A passed check shows the list panel, hides the empty-state panel and rebinds the
				// adapter with the new list.
				if(!isFail){
					rl_norecord.setVisibility(View.GONE);
					layout_edu.setVisibility(View.VISIBLE);
					eduList = check.getList();
					eduAdapter.setData(eduList);
					lv_education.setAdapter(eduAdapter);
				}else if(check.checkList(check.getList())){
					rl_norecord.setVisibility(View.VISIBLE);
					layout_edu.setVisibility(View.GONE);
					eduAdapter.setData(check.getList());
					lv_education.setAdapter(eduAdapter);
				}
			}
		});
	}
	/**
	 * 弹出对话框
	 * @param id
	 */
	private void showDialog(final String id){
		// Only the confirm button's listener is supplied; it passes the captured education id on
		// to delEdu.
		Dialog dialog = BaseUtil.createDialog(mContext, "提示", "确定要删除吗?", android.R.drawable.ic_dialog_info, 
				new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				delEdu(id);
			}
		});
		dialog.show();
	}
	
	/**
	 *删除教育背景
	 * @param id
	 */
	private void delEdu(String id){
		// The entry's education_id is sent under the key "id".
		params.addBodyParameter("id", id);
		mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.DEL_EDU, params, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
				System.out.println("fail--->>"+arg1);
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				System.out.println("del--->"+responseInfo.result);
				try {
					// The reply must be JSON with a string "code". Only "200" toasts success and
					// reloads the list; any other code toasts 删除失败. A reply that is not such JSON
					// is only logged, with no toast.
					JSONObject obj = new JSONObject(responseInfo.result);
					String code = obj.getString("code");
					if(code.equals("200")){
						BaseUtil.shortToast(mContext, "删除成功");
						getEduDetail();
					}
					else
						BaseUtil.shortToast(mContext, "删除失败");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in onCreate, so no further events reach this activity after it
		// is destroyed.
		EventBus.getDefault().unregister(this);
	}
	
}
