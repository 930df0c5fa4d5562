/*
 * Collects the fields of a job posting and sends them to the server. onCreate fills the type and
 * name from the launching intent, takes a default work place from stored city data and loads the
 * option arrays, then fetches a default description for the job type. Tapping a row opens a picker
 * that writes both the chosen label and, for single-choice rows, its index into fields. Tapping
 * save runs checkInput and only then builds a new parameter set from the labels, indexes and text
 * fields. On a success code it opens JobManageActivity and finishes.
 */
package com.cn.galvino.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.domain.PositionDescriptionItem;
import com.cn.galvino.domain.PositionDescriptionJson;
import com.cn.galvino.util.BaseUtil;
import com.cn.galvino.util.CheckUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.json.JSONException;
import org.json.JSONObject;

public class PushPositionActivity extends BaseActivity {

	@ViewInject(R.id.iv_back)
	private ImageView iv_back;

	@ViewInject(R.id.tv_title)
	private TextView tv_title;

	@ViewInject(R.id.tv_right)
	private TextView tv_right;

	// 头部三条文本显示
	@ViewInject(R.id.position_type)
	private TextView tv_position_type;
	@ViewInject(R.id.position_name)
	private TextView tv_position_name;
	@ViewInject(R.id.tv_work_place)
	private TextView tv_work_place;

	// 右侧图标选择框
	@ViewInject(R.id.tv_position_property)
	private TextView tv_position_property;
	@ViewInject(R.id.tv_salary)
	private TextView tv_salary;
	@ViewInject(R.id.tv_welfare)
	private TextView tv_welfare;
	@ViewInject(R.id.tv_experience)
	private TextView tv_experience;
	@ViewInject(R.id.tv_education)
	private TextView tv_education;

	// 数据填写栏
	@ViewInject(R.id.et_description)
	private EditText et_description;
	@ViewInject(R.id.et_department)
	private EditText et_department;
	@ViewInject(R.id.et_employ_num)
	private EditText et_employ_num;
	@ViewInject(R.id.et_contact_name)
	private EditText et_contact_name;
	@ViewInject(R.id.et_contact_phone)
	private EditText et_contact_phone;

	@ViewInject(R.id.rl_position_property)
	private RelativeLayout rl_position_property;

	@ViewInject(R.id.rl_salary)
	private RelativeLayout rl_salary;

	@ViewInject(R.id.rl_experience)
	private RelativeLayout rl_experience;

	@ViewInject(R.id.rl_education)
	private RelativeLayout rl_education;

	@ViewInject(R.id.rl_welfare)
	private LinearLayout rl_welfare;

	private Resources mResources;

	/**
	 * Loaded from resources in onCreate; the single-choice dialogs index into them, so the order
	 * of each array sets the index sent for that option.
	 */
	private String[] positionArray, salaryArray, experienceArray,
			educationArray, welfareArray;

	/**
	 * Hold the position of the last item picked in each dialog and are sent as codes next to the
	 * label text; each stays 0 until a pick is made.
	 */
	private int positonindex, salaryindex, experienceindex, educationindex;

	// 职位类型id
	private String type_id;
	// 职位id
	private String position_id;
	// 工作地点
	private String work_address;
	// 市区
	private String city;
	private String district;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_position);
		ViewUtils.inject(this);
		tv_title.setText(R.string.push_position);
		tv_right.setText(R.string.save_str);
		// The default city and district are sent as city_name and district_name unless the user
		// picks another place.
		city = mApplication.getShareString("city");
		district = mApplication.getShareString("district");
		work_address = mApplication.getShareString("province") + city + district;
		// 使用默认地址
		tv_work_place.setText(work_address);

		// 填写好的选择栏信息
		Intent it = getIntent();
		// The launching intent supplies the job type and position names for display and their ids
		// for the request.
		tv_position_type.setText(it.getStringExtra("job"));
		type_id = it.getStringExtra("job_id");
		tv_position_name.setText(it.getStringExtra("position"));
		position_id = it.getStringExtra("position_id");
		System.out.println("---" + position_id);
		// 右侧选择框内容
		mResources = getResources();
		positionArray = mResources.getStringArray(R.array.array_position_type);
		salaryArray = mResources.getStringArray(R.array.array_salary);
		experienceArray = mResources.getStringArray(R.array.array_experience);
		educationArray = mResources.getStringArray(R.array.array_education);
		welfareArray = mResources.getStringArray(R.array.array_wefare);

		// 获取职位描述
		getPositionDescription();
	}

	@OnClick({ R.id.iv_back, R.id.tv_right, R.id.tv_work_place,
			R.id.rl_position_property, R.id.rl_salary, R.id.rl_experience,
			R.id.rl_education, R.id.rl_welfare })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_right: // 发布
			pushPosition();
			break;
		case R.id.tv_work_place:// 地点
			// bt_ok, bt_cancel, cityDialog and mCityPicker come from the base activity; the
			// listeners are set again on every tap so that OK writes into this screen's fields.
			bt_ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					tv_work_place.setText(mCityPicker.getCity_string());
					work_address = mCityPicker.getCity_string();
					// The city and district are read from the separate picker wheels, while
					// work_address keeps the combined string.
					city = mCityPicker.cityPicker.getSelectedText();
					district = mCityPicker.counyPicker.getSelectedText();
					cityDialog.dismiss();
				}
			});
			bt_cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					cityDialog.dismiss();
				}
			});
			cityDialog.show();
			break;
		case R.id.rl_position_property:// 岗位属性
			AlertDialog.Builder positionBuilder = new AlertDialog.Builder(
					mContext);
			// An items dialog closes on the first tap, so each pick sets the label and index once.
			positionBuilder.setItems(positionArray,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							tv_position_property
									.setText(positionArray[which]);
							positonindex = which;
						}
					});
			positionBuilder.create().show();
			break;
		case R.id.rl_salary:// 薪水
			AlertDialog.Builder salaryBuilder = new AlertDialog.Builder(
					mContext);
			salaryBuilder.setItems(salaryArray,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							tv_salary.setText(salaryArray[which]);
							salaryindex = which;
						}
					});
			salaryBuilder.create().show();
			break;
		case R.id.rl_welfare:// 福利
			// A new buffer is made each time the dialog opens, and passing null for the checked
			// states starts every item unchecked, so the welfare text is rebuilt from the first
			// toggle.
			StringBuffer sb = new StringBuffer();
			AlertDialog.Builder welfareBuilder = new AlertDialog.Builder(
					mContext);
			welfareBuilder.setMultiChoiceItems(welfareArray, null,
					new DialogInterface.OnMultiChoiceClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which,
								boolean isChecked) {
							if (isChecked) {
								// Each checked item is appended with a leading comma, so the
								// buffer holds entries such as ",A,B".
								sb.append("," + welfareArray[which]);
							} else {
								// A trailing comma is added so the last entry also matches as
								// ",X,". For ",A,B", unchecking A finds ",A," at 0 and deletes 2
								// characters, leaving ",B".
								int at = (sb + ",").indexOf("," + welfareArray[which] + ",");
								sb.delete(at, at + welfareArray[which].length() + 1);
							}
							// Drops the leading comma, so ",B" is shown as "B", and an empty
							// buffer shows nothing.
							tv_welfare.setText(sb.length() == 0 ? "" : sb.substring(1));
						}
					});
			welfareBuilder.create().show();
			break;
		case R.id.rl_experience:// 经验
			AlertDialog.Builder experienceBuilder = new AlertDialog.Builder(
					mContext);
			experienceBuilder.setItems(experienceArray,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							tv_experience.setText(experienceArray[which]);
							experienceindex = which;
						}
					});
			experienceBuilder.create().show();
			break;
		case R.id.rl_education:// 学历
			AlertDialog.Builder educationBuilder = new AlertDialog.Builder(
					mContext);
			educationBuilder.setItems(educationArray,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							tv_education.setText(educationArray[which]);
							educationindex = which;
						}
					});
			educationBuilder.create().show();
			break;

		default:
			break;
		}
	}

	// 获取职位描述
	private void getPositionDescription() {
		System.out.println("type_id-->" + type_id);
		// Added to the shared params field, which pushPosition later replaces.
		params.addBodyParameter("type_id", type_id);

		mHttpUtils.send(HttpRequest.HttpMethod.POST,
				AppURL.POSITION_DESCRIPTION,
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String message) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						System.out.println("description-->" + responseInfo.result);

						CheckUtil<PositionDescriptionItem> check = new CheckUtil<PositionDescriptionItem>(mContext);
						boolean isFail = check.checkJsonData(responseInfo.result,
								PositionDescriptionJson.class);
						if (!isFail) {
							// A valid but empty list shows the no-description text, which the user
							// can then edit.
							if (check.getList().size() > 0) {
								String description = check.getList().get(0).description;
								et_description.setText(description);
							} else {
								et_description
										.setText(R.string.no_description_data);
							}
						}
					}
				});
	}

	private void pushPosition() {
		if (!checkInput()) {
			return;
		}
		// 每次发布只发送这一次填写的内容
		params = new RequestParams();
		params.addBodyParameter("sign", BaseUtil.getSign());
		params.addBodyParameter("type_name", tv_position_type.getText().toString());
		params.addBodyParameter("type", type_id);
		params.addBodyParameter("name", tv_position_name.getText().toString());
		params.addBodyParameter("position_type_id", position_id);
		params.addBodyParameter("description", et_description.getText().toString());
		params.addBodyParameter("comp_id", mApplication.getShareString("comp_id"));
		params.addBodyParameter("contacts", et_contact_name.getText().toString());
		params.addBodyParameter("phone", et_contact_phone.getText().toString());
		// Single-choice fields send the index as a code and the visible label as the matching
		// *_name value.
		params.addBodyParameter("property", positonindex + "");
		params.addBodyParameter("property_name", tv_position_property.getText().toString());
		params.addBodyParameter("welfare", tv_welfare.getText().toString());
		params.addBodyParameter("salary", salaryindex + "");
		params.addBodyParameter("salary_name", tv_salary.getText().toString());
		params.addBodyParameter("department", et_department.getText().toString());
		// These hold either the stored defaults from onCreate or the last picker choice.
		params.addBodyParameter("district_name", district);
		params.addBodyParameter("city_name", city);
		params.addBodyParameter("work_address", work_address);
		params.addBodyParameter("experience", experienceindex + "");
		params.addBodyParameter("experience_name", tv_experience.getText().toString());
		params.addBodyParameter("education", educationindex + "");
		params.addBodyParameter("education_name", tv_education.getText().toString());
		params.addBodyParameter("job_num", et_employ_num.getText().toString());
		// The state is always sent as "1".
		params.addBodyParameter("state", "1");
		mHttpUtils.send(HttpRequest.HttpMethod.POST,
				AppURL.PUSH_POSITION, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String message) {
						BaseUtil.shortToast(mContext,
								getString(R.string.error_request_fail));
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						System.out.println("position==" + responseInfo.result);
						try {
							JSONObject jObject = new JSONObject(
									responseInfo.result);
							String code = jObject.getString("code");
							// Success means the code string ends with "200", as "200" does; any
							// other code, or a reply without a string "code", gives the failure
							// toast.
							if (code.endsWith("200")) {
								BaseUtil.shortToast(mContext, "发布成功");
								// 跳转到我的发布
								Intent it = new Intent(mContext,
										JobManageActivity.class);
								// The "push" extra goes to JobManageActivity, and finishing this
								// screen keeps Back from returning to the submitted form.
								it.putExtra("type", "push");
								startActivity(it);
								finish();
							} else {
								BaseUtil.shortToast(mContext, "发布失败");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							BaseUtil.shortToast(mContext, "发布失败");
						}
					}
				});
	}

	// 验证页面输入信息
	private boolean checkInput() {
		// The checks run in a fixed order, and the first empty field shows its toast and makes the
		// method return false, so one message appears per attempt.
		if (TextUtils.isEmpty(tv_position_property.getText().toString())) {
			BaseUtil.shortToast(mContext, "请选择岗位性质");
		} else if (TextUtils.isEmpty(et_department.getText().toString())) {
			BaseUtil.shortToast(mContext, "请输入部门名称");
		} else if (TextUtils.isEmpty(et_employ_num.getText().toString())) {
			BaseUtil.shortToast(mContext, "请输入招聘人数");
		} else if (TextUtils.isEmpty(et_contact_name.getText().toString())) {
			BaseUtil.shortToast(mContext, "请输入联系人姓名");
		} else if (TextUtils.isEmpty(et_contact_phone.getText().toString())) {
			BaseUtil.shortToast(mContext, "请输入联系电话");
		} else if (et_contact_phone.length() == 11 && !CheckUtil.isMobileNum(et_contact_phone.getText().toString())) {
			BaseUtil.shortToast(mContext, mContext.getString(R.string.phone_error));
		} else if (TextUtils.isEmpty(tv_salary.getText().toString())) {
			BaseUtil.shortToast(mContext, "请选择薪水");
		} else if (TextUtils.isEmpty(tv_welfare.getText().toString())) {
			BaseUtil.shortToast(mContext, "请选择职位福利");
		} else if (TextUtils.isEmpty(tv_experience.getText().toString())) {
			BaseUtil.shortToast(mContext, "请选择工作经验");
		} else if (TextUtils.isEmpty(tv_education.getText().toString())) {
			BaseUtil.shortToast(mContext, "请选择学历");
		} else if (TextUtils.isEmpty(et_description.getText().toString())) {
			BaseUtil.shortToast(mContext, "请输入职位描述");
		} else {

			// Once all checks pass, a watcher is attached that toasts on an empty phone field or
			// an invalid 11-character number while the user edits it.
			et_contact_phone.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					if (TextUtils.isEmpty(s)) {
						BaseUtil.shortToast(mContext, "请输入联系电话");
					} else {
						if (s.length() == 11) {
							if (!CheckUtil.isMobileNum(s.toString())) {
								BaseUtil.shortToast(
										mContext,
										mContext.getString(R.string.phone_error));
							}
						}
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
			// True lets pushPosition build and send the request.
			return true;
		}
		return false;
	}
}
