/*
 * Collects company details, posts them to the add-company endpoint and, on success, stores the
 * returned company id and moves on to ChooseJobActivity. Back finishes the screen, and Save sends
 * a request built from the current field contents.
 */
package com.cn.galvino.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.util.BaseUtil;
import com.cn.galvino.view.EditTextWithDel;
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

public class AddCompanyInfoActivity extends BaseActivity {
	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.bt_save)
	private Button bt_save;
	@ViewInject(R.id.et_cmp_name)
	private EditTextWithDel et_name;
	@ViewInject(R.id.et_cmp_size)
	private EditTextWithDel et_size;
	@ViewInject(R.id.et_cmp_resume)
	private EditTextWithDel et_resume;
	@ViewInject(R.id.et_cmp_address)
	private EditTextWithDel et_address;
	@ViewInject(R.id.et_cmp_website)
	private EditTextWithDel et_website;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_company_info);
		// Injection after setContentView binds the annotated fields and wires onClick to both ids
		// through the annotation.
		ViewUtils.inject(this);
		tv_title.setText("填写公司信息");
		
	}

	@OnClick({ R.id.iv_back, R.id.bt_save })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_save:
			saveInfo();
			break;
		}
	}

	/** 保存公司信息 */
	private void saveInfo() {
		// 每次保存只发送这一次填写的内容
		params = new RequestParams();
		// The fresh RequestParams lacks the sign that BaseActivity added, so it is added again
		// here.
		params.addBodyParameter("sign", BaseUtil.getSign());
		params.addBodyParameter("name", et_name.getText().toString());
		// user_id comes from shared storage. Empty fields are sent as empty strings rather than
		// omitted.
		params.addBodyParameter("user_id", mApplication.getShareString("user_id"));
		params.addBodyParameter("comp_add", et_address.getText().toString());
		params.addBodyParameter("description", et_resume.getText().toString());
		params.addBodyParameter("website", et_website.getText().toString());
		params.addBodyParameter("size", et_size.getText().toString());
		mHttpUtils.send(
				HttpRequest.HttpMethod.POST,
				AppURL.ADD_COMP_INFO,
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						BaseUtil.shortToast(mContext,
								getString(R.string.error_request_fail));
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						System.out.println(arg0.result);
						try {
							JSONObject obj = new JSONObject(arg0.result);
							String code = obj.getString("code");
							// msg is read before code is checked, so a response without msg ends
							// in the catch even when code is 200.
							String msg = obj.getString("msg");
							if(code.equals("200")){
								JSONObject data = obj.getJSONObject("data");
								String cmp_id = data.getString("company_id");
								
								// The id is stored under comp_id, a different key from the
								// company_id field in the response.
								mApplication.setShareString("comp_id", cmp_id);
								Intent it = new Intent(mContext,ChooseJobActivity.class);
								startActivity(it);
								// Finishing removes this form from the back stack, so Back from
								// ChooseJobActivity skips it.
								finish();
							} else {
								// A non-200 code shows the server's msg and keeps the form open
								// for another attempt.
								BaseUtil.shortToast(mContext, msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}
