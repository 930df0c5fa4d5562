/*
 * Shows the user's resume hub. onCreate sets the title and the saved phone number, loads the state
 * labels and requests completeness once. Each section row opens its own editing screen.
 * getCompleteInfo posts user_id and, when CheckUtil accepts the reply, reads the first
 * CompleteItem. From it, it writes the percentage, a 完善/未完善 label per section and the state label.
 * The request runs only from onCreate, so these labels are not refreshed when the user comes back
 * from an editing screen.
 */
package com.cn.galvino.ui.resume;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.domain.CompleteItem;
import com.cn.galvino.domain.CompleteJson;
import com.cn.galvino.ui.BaseActivity;
import com.cn.galvino.util.BaseUtil;
import com.cn.galvino.util.CheckUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 我的简历界面
 */
public class MyResumeActivity extends BaseActivity{
	
	@ViewInject(R.id.resume_see) private TextView resumeSee;
	@ViewInject(R.id.resume_info_content) private RelativeLayout resumeInfoLayout;
	@ViewInject(R.id.resume_qiuzhi_content) private RelativeLayout rl_qiuzhi;
	@ViewInject(R.id.resume_gongzuojl_content) private RelativeLayout rl_work;
	@ViewInject(R.id.resume_jaoyu_content) private RelativeLayout rl_education;
	@ViewInject(R.id.resume_peixun_content) private RelativeLayout rl_train;
	@ViewInject(R.id.resume_phone_num) private TextView resumePhone;
	@ViewInject(R.id.tv_title) private TextView tv_title;
	@ViewInject(R.id.iv_back) private ImageView iv_back;
	@ViewInject(R.id.myresume_activity_top) private LinearLayout myresume_activity_top;
	@ViewInject(R.id.myresume_activity_top2) private LinearLayout myresume_activity_top2;
	@ViewInject(R.id.resume_info) private TextView tv_info;
	@ViewInject(R.id.resume_qiuzhi) private TextView tv_qiuzhi;
	@ViewInject(R.id.resume_gongzuojl) private TextView tv_work;
	@ViewInject(R.id.resume_jaoyu) private TextView tv_education;
	@ViewInject(R.id.resume_status) private TextView tv_status;
	@ViewInject(R.id.resume_complete_percent) private TextView tv_complete_percent;
	
	/**
	 * Labels from R.array.array_state, picked by the numeric state string the server returns.
	 */
	private String[] stateArray;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.my_resume);
		ViewUtils.inject(this);
		
		tv_title.setText("我");
		resumePhone.setText(mApplication.getShareString("mobile"));
		
		// Must be loaded before getCompleteInfo is started, because its success callback indexes
		// this array.
		stateArray = this.getResources().getStringArray(R.array.array_state);
		
		// Runs once per creation; returning from a section screen does not repeat it.
		getCompleteInfo();
	}
	
	@OnClick({R.id.iv_back,R.id.resume_see,R.id.resume_info_content,R.id.resume_qiuzhi_content,
		R.id.resume_gongzuojl_content,R.id.resume_jaoyu_content,R.id.resume_peixun_content})
	public void onClick(View v){
		// Every id in the @OnClick list maps to one screen, except iv_back, which closes this one.
		// The training row opens its screen but has no status label filled by getCompleteInfo.
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
			
		case R.id.resume_see:
			startIntent(SeeResumeActivity.class);
			break;
			
		case R.id.resume_info_content:
			startIntent(PersonInfoActivity.class);
			break;
			
		case R.id.resume_qiuzhi_content:
			startIntent(JobIntentionActivity.class);
			break;
			
		case R.id.resume_gongzuojl_content:
			startIntent(MyResumeWorkActivity.class);
			break;
			
		case R.id.resume_jaoyu_content:
			startIntent(MyResumeEduActivity.class);
			break;
			
		case R.id.resume_peixun_content:
			startIntent(MyResumeTrainActivity.class);
			break;

		default:
			break;
		}
	}
	
	/**
	 * 获取完整度
	 */
	private void getCompleteInfo(){
		// The request is keyed only by the user_id stored in shared preferences.
		params.addBodyParameter("user_id", mApplication.getShareString("user_id"));
		mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.GET_COMPLETE_INFO, params, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// On failure only a toast appears, and every label keeps its layout text.
				BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> response) {
				System.out.println("percent-->"+response.result);
				CheckUtil<CompleteItem> check = new CheckUtil<CompleteItem>(mContext);
				// A false result means the data passed. Only then is the list read, and its first
				// element is taken as the user's completeness record.
				boolean isFail = check.checkJsonData(response.result, CompleteJson.class);
				if(!isFail){
					CompleteItem item = check.getList().get(0);
					
					// For example, a complete_percent of "80" is shown as "完整度：80%".
					tv_complete_percent.setText("完整度："+item.complete_percent+"%");
					
					// Only the exact string "1" counts as complete; any other value, such as "0",
					// shows 未完善. The three checks below follow the same rule.
					if(item.base_info.equals("1"))
						tv_info.setText("完善");
					else
						tv_info.setText("未完善");
					
					if(item.expect_work.equals("1"))
						tv_qiuzhi.setText("完善");
					else
						tv_qiuzhi.setText("未完善");
					
					if(item.work_info.equals("1"))
						tv_work.setText("完善");
					else
						tv_work.setText("未完善");
					
					if(item.education_info.equals("1"))
						tv_education.setText("完善");
					else
						tv_education.setText("未完善");
					
					// A non-empty state is parsed as an index into stateArray, so "2" selects the
					// third label. It must be a decimal integer within the array's bounds. An
					// empty state leaves the label as laid out.
					if(!TextUtils.isEmpty(item.state)){
						tv_status.setText(stateArray[Integer.parseInt(item.state)]);
					}
					
				}
				
			}
		});
	}
}
