/*
 * Collects one work-history entry (start and end dates, company, job title and description) and
 * posts it to the server. onCreate inflates and binds the views. onClick sends each tap to finish,
 * to one of the two date pickers, or to saveWork. saveWork sends only after checkInput passes. On
 * a "200" reply an EventAddWork(true) goes out on the default EventBus and the screen closes, so a
 * listener elsewhere can refresh; any other reply, or JSON that fails to parse, keeps the form
 * open and shows a failure toast.
 */
package com.cn.galvino.ui.resume;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.event.EventAddWork;
import com.cn.galvino.ui.BaseActivity;
import com.cn.galvino.ui.LoginActivity;
import com.cn.galvino.util.BaseUtil;
import com.cn.galvino.view.EditTextWithDel;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加工作经历
 */
public class AddWorkActivity extends BaseActivity{

	@ViewInject(R.id.iv_right) 		private ImageView iv_save;
	@ViewInject(R.id.iv_back) 		private ImageView iv_back;
	@ViewInject(R.id.tv_title) 		private TextView tv_title;
	@ViewInject(R.id.work_begintime)private TextView tv_begintime;
	@ViewInject(R.id.work_endtime) 	private TextView tv_endtime;
	@ViewInject(R.id.work_company) 	private EditTextWithDel et_company;
	@ViewInject(R.id.work_job) 		private EditTextWithDel et_job;
	@ViewInject(R.id.et_work_content) private EditTextWithDel et_work_content;
	@ViewInject(R.id.ll_work) 		private LinearLayout ll_work;
	/**
	 * Captured once in onCreate, so both date pickers always open on that moment and not on a date
	 * already picked.
	 */
	private Calendar 		mCalendar;
	/**
	 * Scratch values shared by both picker callbacks; each callback overwrites them before
	 * formatting, so they only hold the most recently picked date.
	 */
	private String day,month;
	private String position_id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_add);
		// Must run after setContentView so the @ViewInject fields and the @OnClick handler bind to
		// the inflated views; before this the fields are null.
		ViewUtils.inject(this);
		tv_title.setText("添加工作经历");
		iv_save.setImageResource(R.drawable.denglu_wancheng);
		
		mCalendar = Calendar.getInstance();
	}

	@OnClick({R.id.iv_back,R.id.iv_right,R.id.work_begintime,R.id.work_endtime,R.id.work_job})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_right:
			saveWork();
			break;
		case R.id.work_begintime:
			DatePickerDialog begintime = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
					// monthOfYear is zero-based, so 0–8 become "01"–"09" and 9–11 become
					// "10"–"12"; for example monthOfYear 2 with dayOfMonth 5 gives "-03-05".
					if(monthOfYear <9)
						month = "0" + (monthOfYear+1);
					else
						month = (monthOfYear+1) + "";
					if(dayOfMonth <10)
						day = "0" + dayOfMonth;
					else
						day = dayOfMonth + "";
					// The shown yyyy-MM-dd text is the value later sent as start_time, so the
					// TextView is the only place the picked date is kept.
					tv_begintime.setText(year + "-" + month + "-" + day);
				}
			}, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
					mCalendar.get(Calendar.DATE));
			begintime.show();
			break;
		case R.id.work_endtime:
			DatePickerDialog endtime = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
					if(monthOfYear <9)
						month = "0" + (monthOfYear+1);
					else
						month = (monthOfYear+1) + "";
					if(dayOfMonth <10)
						day = "0" + dayOfMonth;
					else
						day = dayOfMonth + "";
					// Likewise sent as end_time exactly as displayed.
					tv_endtime.setText(year + "-" + month + "-" + day);
				}
			}, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
					mCalendar.get(Calendar.DATE));
			endtime.show();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns true only when the shared "userstate" flag is set and every field is non-empty. When
	 * the flag is false it opens LoginActivity with type "login" and skips validation. Otherwise
	 * fields are checked top to bottom and only the first empty one is reported by toast.
	 */
	private boolean checkInput(){
		if(!mApplication.getShareBoolean("userstate")){
			Intent it = new Intent(mContext,LoginActivity.class);
			it.putExtra("type", "login");
			startActivity(it);
		}else{
			if(TextUtils.isEmpty(tv_begintime.getText().toString()))
				BaseUtil.shortToast(mContext, "请选择开始时间");
			else if(TextUtils.isEmpty(tv_endtime.getText().toString()))
				BaseUtil.shortToast(mContext, "请选择结束时间");
			else if(TextUtils.isEmpty(et_company.getText().toString()))
				BaseUtil.shortToast(mContext, "请输入公司名称");
			else if(TextUtils.isEmpty(et_job.getText().toString()))
				BaseUtil.shortToast(mContext, "请输入职位名称");
			else if(TextUtils.isEmpty(et_work_content.getText().toString()))
				BaseUtil.shortToast(mContext, "请输入工作内容");
			else
				return true;
		}
		return false;
	}
	
	/**
	 * Builds the POST body from the current text of the views and the shared user_id, then sends
	 * it to AppURL.ADD_WORK asynchronously; the callbacks run later and decide whether the screen
	 * closes.
	 */
	private void saveWork(){
		if(!checkInput())
			return;
		params.addBodyParameter("user_id", mApplication.getShareString("user_id"));
		params.addBodyParameter("company_name", et_company.getText().toString());
		params.addBodyParameter("position_id", position_id);
		params.addBodyParameter("position_name", et_job.getText().toString());
		params.addBodyParameter("start_time", tv_begintime.getText().toString());
		params.addBodyParameter("end_time", tv_endtime.getText().toString());
		params.addBodyParameter("content", et_work_content.getText().toString());
		mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.ADD_WORK, params,
				new RequestCallBack<String>() {
					
					@Override
					public void onFailure(HttpException exception, String msg) {
						System.out.println("fail-->>>"+msg);
						BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
					}
					@Override
					public void onSuccess(ResponseInfo<String> info) {
						System.out.println(info.result);
						try {
							JSONObject object = new JSONObject(info.result);
							// Success is judged only by the code string "200"; a reply without a
							// code key throws JSONException and is reported as a failure.
							if(object.getString("code").equals("200")){
								// Posted before finish so subscribers learn of the new entry even
								// though this activity is closing.
								EventBus.getDefault().post(new EventAddWork(true));
								finish();
								BaseUtil.shortToast(mContext, "添加成功");
							}else{
								BaseUtil.shortToast(mContext, "添加失败");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							BaseUtil.shortToast(mContext, "添加失败");
						}
					}
				});
	}
}
