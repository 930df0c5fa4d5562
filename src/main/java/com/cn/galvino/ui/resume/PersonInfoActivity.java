/*
 * Edits the user's basic resume profile: it loads the current values from the server on create,
 * lets each field be changed, and posts every field back when the right-hand title text is tapped.
 * Name, phone and the third text field are typed in. Sex, work experience and marriage come from
 * single-choice dialogs over string-array resources, the two city fields from the inherited city
 * dialog, and the birth date from a DatePickerDialog. experienceIndex carries the chosen
 * work-experience position apart from its label, so that both can be sent. A successful save
 * stores the returned resume_id in the shared-string store.
 */
package com.cn.galvino.ui.resume;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.domain.InfoItem;
import com.cn.galvino.domain.InfoJson;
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

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonInfoActivity extends BaseActivity {

	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.tv_right)
	private TextView tv_right;
	
	@ViewInject(R.id.edit_personinfo_Name)
	private EditTextWithDel et_name;
	@ViewInject(R.id.edit_personinfo_phone)
	private EditTextWithDel et_phone;
	@ViewInject(R.id.edit_personinfo_qq)
	private EditTextWithDel et_qq;

	@ViewInject(R.id.text_personinfo_sex)
	private TextView tv_sex;
	@ViewInject(R.id.text_personinfo_BirthDate)
	private TextView tv_birthday;
	@ViewInject(R.id.text_personinfo_BirthplaceName)
	private TextView tv_birth_place;
	@ViewInject(R.id.text_personinfo_PersonalAddName)
	private TextView tv_now_place;
	@ViewInject(R.id.text_personinfo_WorkSeniorityName)
	private TextView tv_work_experience;
	@ViewInject(R.id.text_personinfo_MarrigedName)
	private TextView tv_marrige;

	/**
	 * Zero-padded month and day built in onDateSet; they are used only to compose the birthday
	 * text.
	 */
	private String month;
	private String day;
	
	/**
	 * Loaded from resources in onCreate; each single-choice listener indexes its array with the
	 * chosen position.
	 */
	private String[] sexArray ;
	private String[] experienceArray ;
	private String[] marryArray;
	
	/**
	 * The first item of the loaded profile; it is set only when the load succeeds.
	 */
	private InfoItem mInfoItem;
	/**
	 * The position in experienceArray that is sent as work_experience. It is set from the server
	 * value on load and from the dialog on selection, and it is 0 when the server value is empty.
	 */
	private int experienceIndex;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_resume_personalinfo);
		ViewUtils.inject(this);
		tv_title.setText("个人信息");
		tv_right.setText(R.string.save_str);
		// The arrays must be loaded before any choice dialog opens, since the listeners index into
		// them.
		sexArray = getResources().getStringArray(R.array.array_sex);
		experienceArray = getResources().getStringArray(R.array.array_experience);
		marryArray = getResources().getStringArray(R.array.array_marriage);
		getPersonInfo();
	}

	@OnClick({R.id.iv_back, R.id.tv_right,
		R.id.text_personinfo_sex, R.id.text_personinfo_BirthplaceName, R.id.text_personinfo_PersonalAddName,R.id.text_personinfo_BirthDate,
		R.id.text_personinfo_WorkSeniorityName,R.id.text_personinfo_MarrigedName})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
			
		case R.id.tv_right:
			saveInfoData();
			break;
		
		
		case R.id.text_personinfo_sex:
			Dialog sexDialog = BaseUtil.createSingleChoice(mContext, sexArray, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int postion) {
					tv_sex.setText(sexArray[postion]);
				}
			});
			sexDialog.show();
			break;

		case R.id.text_personinfo_BirthplaceName:
			// bt_ok, bt_cancel, cityDialog and mCityPicker are inherited and shared by both city
			// fields. Each case therefore installs its own OK listener before showing the dialog,
			// so that OK writes into the field that opened it rather than into the last one that
			// set a listener.
			bt_ok.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					tv_birth_place.setText(mCityPicker.getCity_string());
					cityDialog.dismiss();
				}
			});
			
			bt_cancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					cityDialog.dismiss();
				}
			});
			cityDialog.show();

			break;
			
			
		case R.id.text_personinfo_PersonalAddName:
			bt_ok.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					tv_now_place.setText(mCityPicker.getCity_string());
					cityDialog.dismiss();
				}
			});
			
			bt_cancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					cityDialog.dismiss();
				}
			});
			cityDialog.show();
			break;
			
			
		case R.id.text_personinfo_BirthDate:
			// The picker opens on the current date, not on the birthday already shown.
			Calendar mCalendar = Calendar.getInstance();
			DatePickerDialog birthDate = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// monthOfYear is zero-based, hence the +1, and values under 10 get a leading
					// zero. For example, monthOfYear 2 and dayOfMonth 5 give the year followed by
					// "-03-05".
					if (monthOfYear + 1 < 10)
						month = "0" + (monthOfYear + 1);
					else
						month = "" + (monthOfYear + 1);
					if (dayOfMonth < 10)
						day = "0" + dayOfMonth;
					else
						day = "" + dayOfMonth;
					tv_birthday.setText(year + "-" + month + "-" + day);
				}
			}, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
			birthDate.show();
			break;

		case R.id.text_personinfo_WorkSeniorityName:
			Dialog experienceDialog = BaseUtil.createSingleChoice(mContext, experienceArray, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int postion) {
					tv_work_experience.setText(experienceArray[postion]);
					// The index is kept as well as the label, since the save sends both.
					experienceIndex = postion;
				}
			});
			experienceDialog.show();

			break;

		case R.id.text_personinfo_MarrigedName:
			Dialog marryDialog = BaseUtil.createSingleChoice(mContext, marryArray, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int postion) {
					tv_marrige.setText(marryArray[postion]);
				}
			});
			marryDialog.show();
			break;

		default:
			break;
		}
	}

	private void getPersonInfo(){
		params.addBodyParameter("user_id", mApplication.getShareString("user_id"));
		mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.GET_BASE_INFO, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {	
				BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				CheckUtil<InfoItem> check = new CheckUtil<InfoItem>(mContext);
				// checkJsonData returns true on failure, so only the success branch fills the
				// form.
				boolean isFail = check.checkJsonData(responseInfo.result, InfoJson.class);
				System.out.println("isfail==="+isFail);
				if(!isFail){
					// Takes the first element only; a successful check is expected to yield at
					// least one item.
					mInfoItem = check.getList().get(0);
					
					et_name.setText(mInfoItem.name);
					et_phone.setText(mInfoItem.mobile);
					// et_qq is filled from the wechat value here, and saveInfoData sends it back
					// under wechat.
					et_qq.setText(mInfoItem.wechat);
					tv_sex.setText(mInfoItem.sex);
					tv_birthday.setText(mInfoItem.birth);
					tv_birth_place.setText(mInfoItem.born_city);
					tv_now_place.setText(mInfoItem.live_city);
					tv_work_experience.setText(mInfoItem.work_experience_name);
					// work_experience arrives as a numeric string; empty maps to 0. For example,
					// "3" becomes index 3 and is later sent back as "3".
					experienceIndex = TextUtils.isEmpty(mInfoItem.work_experience) ? 0 : Integer.parseInt(mInfoItem.work_experience);
					tv_marrige.setText(mInfoItem.marriaged);
				}
			}
		});
	}
	
	private void saveInfoData(){	
		// Returns before any parameter is added when a required field is empty.
		if(!checkInputInfo()) return;
		params.addBodyParameter("mobile", et_phone.getText().toString());
		params.addBodyParameter("user_id", mApplication.getShareString("user_id"));
		params.addBodyParameter("name", et_name.getText().toString());
		params.addBodyParameter("wechat", et_qq.getText().toString());
		params.addBodyParameter("live_city", tv_now_place.getText().toString());
		params.addBodyParameter("birth", tv_birthday.getText().toString());
		// The int is turned into a string by appending an empty string.
		params.addBodyParameter("work_experience", experienceIndex+"");
		params.addBodyParameter("work_experience_name", tv_work_experience.getText().toString());
		params.addBodyParameter("marriaged", tv_marrige.getText().toString());
		params.addBodyParameter("born_city", tv_birth_place.getText().toString());
		params.addBodyParameter("sex", tv_sex.getText().toString());
		mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.ADD_BASE_INFO, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				System.out.println("person info--"+responseInfo.result);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					// On code "200" the resume_id inside data is saved to the shared-string store.
					// A missing data or resume_id key raises JSONException after the success toast
					// has already shown; the exception is only printed.
					if(jsonObject.getString("code").equals("200")){
						BaseUtil.shortToast(mContext, "保存成功");
						JSONObject data = jsonObject.getJSONObject("data");
						String resume_id = data.getString("resume_id");
						mApplication.setShareString("resume_id", resume_id);
					}else{
						BaseUtil.shortToast(mContext, "保存失败");	
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Checks the fields in form order and toasts only for the first empty one. It returns true
	 * only when all nine fields are non-empty.
	 */
	private boolean checkInputInfo(){
		
		if(TextUtils.isEmpty(et_name.getText().toString())){
			BaseUtil.shortToast(mContext, getString(R.string.realname));
		}else if(TextUtils.isEmpty(et_phone.getText().toString())){
			BaseUtil.shortToast(mContext, getString(R.string.phoneNum));
		}else if(TextUtils.isEmpty(et_qq.getText().toString())){
			BaseUtil.shortToast(mContext, getString(R.string.webchat));
		}else if(TextUtils.isEmpty(tv_sex.getText().toString())){
			BaseUtil.shortToast(mContext, getString(R.string.sex));
		}else if(TextUtils.isEmpty(tv_birthday.getText().toString())){
			BaseUtil.shortToast(mContext, "请选择出生日期");
		}else if(TextUtils.isEmpty(tv_birth_place.getText().toString())){
			BaseUtil.shortToast(mContext, "请选择出生地");
		}else if(TextUtils.isEmpty(tv_now_place.getText().toString())){
			BaseUtil.shortToast(mContext, "请选择现居地");
		}else if(TextUtils.isEmpty(tv_work_experience.getText().toString())){
			BaseUtil.shortToast(mContext, "请选择工作年限");
		}else if(TextUtils.isEmpty(tv_marrige.getText().toString())){
			BaseUtil.shortToast(mContext, "请选择婚姻状况");
		}else{
			return true;
		}
		return false;
	}
	
}
