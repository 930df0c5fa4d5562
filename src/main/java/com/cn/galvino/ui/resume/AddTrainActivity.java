/*
 * Form for adding one training entry to the resume: organisation, start and end dates, content and
 * an optional certificate. These are posted to AppURL.ADD_TRAIN together with the stored user_id
 * and resume_id. Both date fields share pickDate, which writes the chosen date back into whichever
 * field was tapped. saveTrains requires a logged-in user and the four mandatory fields, and closes
 * the screen when the server answers with code "200".
 */
package com.cn.galvino.ui.resume;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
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

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加培训经历
 * 
 */
public class AddTrainActivity extends BaseActivity {
	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.iv_right)
	private ImageView iv_save;
	@ViewInject(R.id.train_org)
	private EditTextWithDel train_org;
	@ViewInject(R.id.train_begintime)
	private TextView train_begintime;
	@ViewInject(R.id.train_endtime)
	private TextView train_endtime;
	@ViewInject(R.id.train_content)
	private EditTextWithDel train_content;
	@ViewInject(R.id.train_certificate)
	private EditTextWithDel train_certificate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_train_add);
		ViewUtils.inject(this);
		tv_title.setText("培训经历");
		iv_save.setImageResource(R.drawable.denglu_wancheng);
	}

	@OnClick({ R.id.iv_back, R.id.iv_right, R.id.train_begintime, R.id.train_endtime })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_right:
			saveTrains();
			break;
		case R.id.train_begintime:
		case R.id.train_endtime:
			// The clicked view is the date field itself, so the cast lets one picker serve both
			// dates.
			pickDate((TextView) v);
			break;
		}
	}

	// 选择时间，填入被点击的字段
	private void pickDate(final TextView field) {
		// A fresh Calendar each time, so the picker opens on the current date rather than on the
		// previous pick.
		Calendar calendar = Calendar.getInstance();
		new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// monthOfYear is 0-based and %02d pads, so monthOfYear 0 and day 7 give "-01-07"
				// after the year.
				field.setText(String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	// 保存培训经历
	private void saveTrains() {
		// Without a logged-in user this opens LoginActivity with type "login" and sends nothing.
		if(!mApplication.getShareBoolean("userstate")){
			Intent it = new Intent(mContext, LoginActivity.class);
			it.putExtra("type", "login");
			startActivity(it);
			return;
		}
		// Checks stop at the first empty field; the certificate is not checked and may be sent
		// empty.
		if (TextUtils.isEmpty(train_org.getText().toString())) {
			BaseUtil.shortToast(mContext, "请输入培训机构");
			return;
		}
		if (TextUtils.isEmpty(train_begintime.getText().toString())) {
			BaseUtil.shortToast(mContext, "请选择开始时间");
			return;
		}
		if (TextUtils.isEmpty(train_endtime.getText().toString())) {
			BaseUtil.shortToast(mContext, "请选择结束时间");
			return;
		}
		if (TextUtils.isEmpty(train_content.getText().toString())) {
			BaseUtil.shortToast(mContext, "请输入培训内容");
			return;
		}
		params.addBodyParameter("user_id", mApplication.getShareString("user_id"));
		params.addBodyParameter("resume_id", mApplication.getShareString("resume_id"));
		params.addBodyParameter("org", train_org.getText().toString());
		params.addBodyParameter("start_date", train_begintime.getText().toString());
		params.addBodyParameter("end_date", train_endtime.getText().toString());
		params.addBodyParameter("content", train_content.getText().toString());
		params.addBodyParameter("certificate", train_certificate.getText().toString());
		mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.ADD_TRAIN, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					// Only code "200" closes the screen; any other code toasts a failure, and a
					// body that fails to parse only logs the exception.
					if(new JSONObject(arg0.result).getString("code").equals("200")) {
						finish();
						BaseUtil.shortToast(mContext, "添加成功");
					}else {
						BaseUtil.shortToast(mContext, "添加失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
