/*
 * Registers a new account from a phone number and a password typed twice. Tapping the finish
 * button runs check, which validates the phone and both passwords through CheckUtil. It requires
 * the two passwords to match before registerUser posts the phone and the first password. The
 * endpoint depends on the stored "usertype" value, and a successful response closes the screen so
 * the user can sign in.
 */
package com.cn.galvino.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.domain.RegisterItem;
import com.cn.galvino.domain.RegisterJson;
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

/**
 * 用户注册界面
 */
public class RegisterActivity extends BaseActivity {

	@ViewInject(R.id.bt_finish)
	private Button bt_register;
	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	@ViewInject(R.id.regist_tel)
	private EditTextWithDel et_phone;
	@ViewInject(R.id.regist_passwd1)
	private EditTextWithDel et_passwd1;
	@ViewInject(R.id.regist_passwd2)
	private EditTextWithDel et_passwd2;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_register);
		ViewUtils.inject(this);
		tv_title.setText("注册");
	}

	@OnClick({ R.id.iv_back, R.id.bt_finish })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_finish:
			check();
			break;
		}
	}

	private void check() {
		String MOBILE = et_phone.getText().toString();
		String passwd1 = et_passwd1.getText().toString();
		String passwd2 = et_passwd2.getText().toString();
		// The three checks short-circuit, so the first failing one stops the rest; the mismatch
		// toast appears only once all three pass.
		if (CheckUtil.userCheck(mContext, MOBILE)
				&& CheckUtil.passwdCheck(mContext, passwd1)
				&& CheckUtil.passwdCheck(mContext, passwd2)) {
			if (passwd1.equals(passwd2)) {
				registerUser();
			} else {
				BaseUtil.shortToast(mContext, "两次输入的密码不相等,请重新输入");
			}
		}
	}

	private void registerUser() {
		String registerUrl;
		// A stored usertype of "1" selects the company registration endpoint; any other value uses
		// the ordinary one.
		if (mApplication.getShareString("usertype").equals("1")) {
			registerUrl = AppURL.COMPANY_REGISTER;
		} else {
			registerUrl = AppURL.REGISTER;
		}

		params.addBodyParameter("mobile", et_phone.getText().toString());
		// Only the first password is sent; by this point check has already confirmed it equals the
		// second.
		params.addBodyParameter("password", et_passwd1.getText().toString());
		mHttpUtils.send(HttpRequest.HttpMethod.POST, registerUrl, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String message) {
						BaseUtil.shortToast(mContext,
								getString(R.string.error_request_fail));
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						System.out.println(responseInfo.result);
						CheckUtil<RegisterItem> check = new CheckUtil<>(mContext);
						// A false result means the response parsed as a success; on failure the
						// screen stays open with the fields as typed.
						boolean isFail = check.checkJsonData(
								responseInfo.result, RegisterJson.class);
						if (!isFail) {
							BaseUtil.shortToast(mContext, "注册成功,请登录");
							RegisterActivity.this.finish();
						}
					}
				});
	}

}
