/*
 * Form for adding one education entry to the user's resume (school, degree type, major, and start
 * and end dates), posted to AppURL.ADD_EDU. Dates are chosen through DatePickerDialogs and written
 * as yyyy-MM-dd text. The degree type is chosen through a list dialog filled from
 * R.array.array_education_type. saveEdu requires a logged-in user and every field filled before it
 * sends the form. On a "200" reply it posts EventAddEdu(true) on the default EventBus for its
 * subscribers and closes.
 */
package com.cn.galvino.ui.resume;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.event.EventAddEdu;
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
 * 添加教育背景
 * 
 */
public class AddEduActivity extends BaseActivity {

	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.iv_right)
	private ImageView iv_save;

	@ViewInject(R.id.edu_school)
	private EditTextWithDel edu_school;
	@ViewInject(R.id.edu_school_delete)
	private ImageView edu_school_delete;
	@ViewInject(R.id.edu_record)
	private TextView edu_xueli;
	@ViewInject(R.id.et_profession)
	private EditTextWithDel et_profession;
	@ViewInject(R.id.edu_begintime)
	private TextView edu_begintime;
	@ViewInject(R.id.edu_endtime)
	private TextView edu_endtime;

	/**
	 * Captured once in onCreate, so both pickers open on the date the screen was created.
	 */
	private Calendar mCalendar; // 日历
	/**
	 * Zero-padded parts shared by both date pickers and rewritten on every pick.
	 */
	private String month; // 选择的月份
	private String day; // 选择的天数
	private String[] eduArray;
	/**
	 * 1-based position of the chosen degree type in eduArray, sent as education_type_id; it stays
	 * 0 until a type is picked.
	 */
	private int eduType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edu_add);
		ViewUtils.inject(this);
		tv_title.setText("添加教育背景");
		iv_save.setImageResource(R.drawable.denglu_wancheng);
		eduArray = getResources().getStringArray(R.array.array_education_type);
		mCalendar = Calendar.getInstance();
	}

	@OnClick({ R.id.iv_back, R.id.iv_right, R.id.edu_begintime,
			R.id.edu_endtime, R.id.edu_record })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_right:
			saveEdu();
			break;
		case R.id.edu_begintime:// 选择时间
			DatePickerDialog begintime = new DatePickerDialog(mContext,
					new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// DatePicker months are 0-based: monthOfYear 8 becomes "09", while 9
							// becomes "10" with no padding.
							if (monthOfYear < 9) {
								month = "0" + (monthOfYear + 1);
							} else {
								month = "" + (monthOfYear + 1);
							}
							// Day 5 becomes "05", keeping the day two digits wide.
							if (dayOfMonth < 10) {
								day = "0" + dayOfMonth;
							} else {
								day = "" + dayOfMonth;
							}
							edu_begintime.setText(year + "-" + month + "-" + day);
						}
					}, mCalendar.get(Calendar.YEAR), // 传入年份
					mCalendar.get(Calendar.MONTH), // 传入月份
					mCalendar.get(Calendar.DAY_OF_MONTH) // 传入天数
			);
			begintime.show();
			break;

		case R.id.edu_endtime:
			DatePickerDialog endtime = new DatePickerDialog(mContext,
					new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							if (monthOfYear < 9) {
								month = "0" + (monthOfYear + 1);
							} else {
								month = "" + (monthOfYear + 1);
							}
							if (dayOfMonth < 10) {
								day = "0" + dayOfMonth;
							} else {
								day = "" + dayOfMonth;
							}
							edu_endtime.setText(year + "-" + month + "-" + day);
						}
					}, mCalendar.get(Calendar.YEAR), // 传入年份
					mCalendar.get(Calendar.MONTH), // 传入月份
					mCalendar.get(Calendar.DAY_OF_MONTH) // 传入天数
			);
			endtime.show();
			break;
		case R.id.edu_record:
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setItems(eduArray, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which is the 0-based row, so the first type shows its text and stores
					// eduType 1; both the label and the id are sent.
					edu_xueli.setText(eduArray[which]);
					eduType = which + 1;
				}
			});
			builder.create().show();
			break;
		}
	}

	// 保存教育背景
	private void saveEdu() {
		// Without a logged-in user this opens LoginActivity with type "login" and sends nothing.
		if(!mApplication.getShareBoolean("userstate")){
			Intent it = new Intent(mContext, LoginActivity.class);
			it.putExtra("type", "login");
			startActivity(it);
			return;
		}else {
			// Each check returns at the first empty field with its own toast; the school, major
			// and date texts are sent exactly as shown.
			if (TextUtils.isEmpty(edu_school.getText().toString())) {
				BaseUtil.shortToast(mContext, "请输入学校名称");
				return;
			}
			if (TextUtils.isEmpty(edu_xueli.getText().toString())) {
				BaseUtil.shortToast(mContext, "请选择学历类型");
				return;
			}
			if (TextUtils.isEmpty(et_profession.getText().toString())) {
				BaseUtil.shortToast(mContext, "请输入专业名称");
				return;
			}
			if (TextUtils.isEmpty(edu_begintime.getText().toString())) {
				BaseUtil.shortToast(mContext, "请选择入学时间");
				return;
			}
			if (TextUtils.isEmpty(edu_endtime.getText().toString())) {
				BaseUtil.shortToast(mContext, "请选择毕业时间");
				return;
			}
		}
		// user_id comes from stored preferences, not from the intent.
		params.addBodyParameter("user_id", mApplication.getShareString("user_id"));
		params.addBodyParameter("school_name", edu_school.getText().toString());
		params.addBodyParameter("education_type_id", eduType + "");
		params.addBodyParameter("education_type", edu_xueli.getText().toString());
		params.addBodyParameter("profession", et_profession.getText().toString());
		params.addBodyParameter("start_date", edu_begintime.getText().toString());
		params.addBodyParameter("end_date", edu_endtime.getText().toString());
		mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.ADD_EDU, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				System.out.println(arg0.result);
				try {
					JSONObject jsonobj = new JSONObject(arg0.result);
					// Only code "200" counts as success; any other code, or a body that fails to
					// parse, shows the failure toast and keeps the form open.
					if(jsonobj.getString("code").equals("200")) {
						// The event is posted before finish(), while this screen is still open.
						EventBus.getDefault().post(new EventAddEdu(true));
						finish();
						BaseUtil.shortToast(mContext, "添加成功");
					}else {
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
