/*
 * Logs in a personal or company user, choosing the endpoint from the stored "usertype" ("1" means
 * company). The identity link flips that stored value and switches the title and link text to
 * match. On a login click the input is validated, then the mobile and password are posted. Code
 * "200" stores the account ids, sets userstate to true, opens the right home screen unless the
 * caller passed "login", and closes this screen. Code "500" shows a message asking the user to
 * register.
 */
package com.cn.galvino.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.domain.ConfigItem;
import com.cn.galvino.domain.ConfigJson;
import com.cn.galvino.domain.DataBean;
import com.cn.galvino.domain.LoginItem;
import com.cn.galvino.domain.LoginJson;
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

import java.util.ArrayList;

//登录
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.login_edit_name)
	private EditTextWithDel et_mobile;
	@ViewInject(R.id.login_edit_pass)
	private EditTextWithDel et_passwd;
	@ViewInject(R.id.bt_finish)
	private Button bt_login;
	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	@ViewInject(R.id.login_linear_login)
	private LinearLayout ll_login;
	@ViewInject(R.id.login_text_regist)
	private TextView tv_register;
	@ViewInject(R.id.login_text_login)
	private TextView tv_login;
	@ViewInject(R.id.login_text_forgetpass)
	private TextView tv_forget;
	@ViewInject(R.id.login_image_gou)
	private ImageView iv_login;

	/**
	 * Intent extra. "login" means the caller only wants this screen to close after success, and
	 * any other value opens a home activity. It must not be null when a login succeeds.
	 */
	private String type;

	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.tv_identify)
	private TextView tv_identify;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		iv_back.setImageDrawable(null);
		// Reads the stored "usertype" directly, so that value must already be set before this
		// screen opens.
		if (mApplication.getShareString("usertype").equals("1")) {
			tv_title.setText(getString(R.string.company_login));
			tv_identify.setText(Html.fromHtml("<u>我是个人用户</u>"));
		} else {
			tv_title.setText(getString(R.string.user_login));
			tv_identify.setText(Html.fromHtml("<u>我是企业用户</u>"));
		}
		type = getIntent().getStringExtra("type");
	}

	@OnClick({ R.id.bt_finish, R.id.login_text_login, R.id.iv_back,
			R.id.login_text_regist, R.id.login_text_forgetpass,
			R.id.tv_identify, R.id.login_image_gou })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.login_text_regist:
			startIntent(RegisterActivity.class);
			break;
		case R.id.login_text_forgetpass:
			startIntent(ForgetPasswdActivity.class);
			break;
		// The login text and the finish button both run the same validate-then-login path.
		case R.id.login_text_login:
		case R.id.bt_finish:
			check();
			break;
		case R.id.tv_identify:
			// toString drops the underline markup from Html.fromHtml, so the shown text compares
			// equal to the plain "我是企业用户" when the personal login is showing.
			if (tv_identify.getText().toString().equals("我是企业用户")) {
				mApplication.setShareString("usertype", "1");
				tv_identify.setText(Html.fromHtml("<u>我是个人用户</u>"));
				tv_title.setText(getString(R.string.company_login));
			} else {
				mApplication.setShareString("usertype", "0");
				tv_identify.setText(Html.fromHtml("<u>我是企业用户</u>"));
				tv_title.setText(getString(R.string.user_login));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Posts for configuration data and reads six lists from the first item into locals that are
	 * not used afterwards. Failures are ignored, and a reply that passes the check must hold at
	 * least one item.
	 */
	private void getConfigData() {
		String url = AppURL.CONFIG_URL;
		mHttpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						CheckUtil<ConfigItem> check = new CheckUtil<ConfigItem>(
								mContext);
						boolean isFail = check.checkJsonData(info.result,
								ConfigJson.class);
						if (isFail) {
							return;
						}
						ArrayList<ConfigItem> list = check.getList();
						ConfigItem configItem = list.get(0);
						ArrayList<DataBean> position_property = configItem.position_property;
						ArrayList<DataBean> position_state = configItem.position_state;
						ArrayList<DataBean> position_salary = configItem.position_salary;
						ArrayList<DataBean> position_experience = configItem.position_experience;
						ArrayList<DataBean> position_food = configItem.position_food;
						ArrayList<DataBean> position_education = configItem.position_education;
					}
				});
	}

	/**
	 * The && short-circuits, so the password is only checked once the mobile number passes.
	 */
	private void check() {
		String mobile = et_mobile.getText().toString();
		String passwd = et_passwd.getText().toString();
		if (CheckUtil.userCheck(mContext, mobile)
				&& CheckUtil.passwdCheck(mContext, passwd)) {
			login();
		}
	}

	private void login() {
		String url;
		// Read once and kept final for the callback, so the home screen chosen after success
		// matches the endpoint used even if usertype changes while the request runs.
		final String id = mApplication.getShareString("usertype");
		if (id.equals("1")) {
			url = AppURL.COMPANY_LOGIN;
		} else {
			url = AppURL.LOGIN;
		}
		params.addBodyParameter("mobile", et_mobile.getText().toString());
		params.addBodyParameter("password", et_passwd.getText().toString());
		mHttpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						System.out.println(msg);
						BaseUtil.shortToast(mContext,
								getString(R.string.error_request_fail));
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						System.out.println(info.result);
						CheckUtil<LoginItem> check = new CheckUtil<LoginItem>(
								mContext);
						boolean isFail = check.checkJsonData(info.result,
								LoginJson.class);
						if (!isFail) {
							// The server's result code. "200" is success and "500" means the user
							// does not exist.
							String code = check.getResult();
							if (code.equals("200")) {
								LoginItem item = check.getList().get(0);
								// The mobile number is read from the field again when the reply
								// arrives, not taken from the value that was sent.
								mApplication.setShareString("mobile", et_mobile
										.getText().toString());
								mApplication.setShareBoolean("userstate", true);
								mApplication.setShareString("user_id",
										item.user_id);
								mApplication.setShareString("resume_id",
										item.resume_id);
								mApplication.setShareString("comp_id",
										item.comp_id);
								// "login" callers just get finish(). Others get
								// CompanyAccountActivity for usertype "1" or MainActivity for any
								// other value.
								if (!type.equals("login")) {
									Intent it;
									if (id.equals("1")) {
										it = new Intent(mContext,
												CompanyAccountActivity.class);
									} else {
										it = new Intent(mContext,
												MainActivity.class);
									}
									startActivity(it);
								}
								finish();
							} else if (code.equals("500")) { // 用户不存在
								BaseUtil.shortToast(mContext, "用户不存在,请注册");
							}
						} else if (check.getResult().equals("500")) {
							BaseUtil.shortToast(mContext, "用户不存在,请注册");
						}
					}
				});
	}

	/**
	 * Fades the view from half opacity to full over 300 ms, and fillAfter keeps it fully opaque
	 * once the fade ends.
	 */
	private void changeBack(View view) {
		AnimationSet animationSet = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
		alphaAnimation.setDuration(300);// 设置动画持续时间
		animationSet.addAnimation(alphaAnimation);
		animationSet.setFillBefore(false);
		animationSet.setFillAfter(true);
		view.startAnimation(animationSet);
	}
}
