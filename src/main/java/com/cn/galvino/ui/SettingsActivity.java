/*
 * Builds the settings screen and asks the server, as soon as it opens, whether a newer app version
 * exists. onCreate binds the annotated views with ViewUtils, registers a CompleteReceiver for the
 * download-complete broadcast and posts the current version to the update URL. The parsed reply is
 * kept in mVersionItem, which only the version-check row reads, so tapping that row before the
 * reply arrives does nothing. The other rows open their own activities, or for logout a confirm
 * dialog that clears the account and returns to LoginActivity. The receiver registered in onCreate
 * is unregistered in onDestroy, so those two calls must stay paired.
 */
package com.cn.galvino.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.domain.VersionItem;
import com.cn.galvino.domain.VersionJson;
import com.cn.galvino.receiver.CompleteReceiver;
import com.cn.galvino.util.BaseUtil;
import com.cn.galvino.util.CheckUtil;
import com.cn.galvino.util.VersionUpdate;
import com.cn.galvino.view.TitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class SettingsActivity extends BaseActivity {
	// 密码
	@ViewInject(R.id.setting_rl_password)
	private LinearLayout rl_passwd;
	// 联系电话
	@ViewInject(R.id.setting_rl_tel)
	private LinearLayout rl_mobile;
	// 常见问题
	@ViewInject(R.id.setting_rl_cjwt)
	private LinearLayout rl_problem;
	// 意见反馈
	@ViewInject(R.id.setting_rl_yjfk)
	private LinearLayout rl_feedback;
	// 检查新版本
	@ViewInject(R.id.setting_rl_xbbjc)
	private RelativeLayout rl_new_version;
	// 关于自聘
	@ViewInject(R.id.setting_rl_about)
	private LinearLayout rl_about;
	// 退出登录
	@ViewInject(R.id.setting_rl_exit)
	private RelativeLayout rl_exit;
	// 获取服务器版本
	private VersionItem mVersionItem;
	/**
	 * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
	 */
	private CompleteReceiver completeReceiver;
	// Titleview
	@ViewInject(R.id.titleview)
	private TitleView mtiTitleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		// Fills every @ViewInject field and wires the @OnClick method. It must run after
		// setContentView so the ids resolve, and before mtiTitleView is used on the next line.
		ViewUtils.inject(this);
		mtiTitleView.setCenterText(getString(R.string.setting_str));
		// 注册广播，监听下载服务是否完成
		completeReceiver = new CompleteReceiver();
		// The action string is the one DownloadManager broadcasts when a download finishes.
		// Registering it here ties the receiver's life to this activity.
		registerReceiver(completeReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
		// Starts the version request at once so mVersionItem can be filled before the user taps
		// the check row.
		requestVersion();
	}

	/**
	 * 点击事件
	 * 
	 * @param v
	 */
	@OnClick({ R.id.setting_rl_password, R.id.setting_rl_tel, R.id.setting_rl_xbbjc, R.id.setting_rl_cjwt,
			R.id.setting_rl_yjfk, R.id.setting_rl_about, R.id.setting_rl_exit })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_rl_password:// 修改密码
			startIntent(ChangePasswdActivity.class);
			break;
		case R.id.setting_rl_tel:// 修改手机号
			startIntent(ChangeMobileActivity.class);
			break;
		case R.id.setting_rl_xbbjc:// 新版本检测
			// mVersionItem stays null until a response parses without failure, so a tap made
			// earlier, or after a failed request, is ignored.
			if (mVersionItem == null) {
				break;
			}
			// Status "1" shows a dialog whose confirm button hands downpath to VersionUpdate, to
			// be saved as Employ.apk. Status "0" shows an up-to-date toast, and any other value
			// does nothing.
			if (mVersionItem.status.equals("1")) {
				Dialog dialog = BaseUtil.createDialog(mContext, "提示", "有最新版本,建议更新",
						android.R.drawable.ic_dialog_alert, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								VersionUpdate update = VersionUpdate.getInstance();
								update.downloadUpdata(mVersionItem.downpath, getString(R.string.app_name), "Employ.apk",
										"招工", mContext);
							}
						});
				dialog.show();
			} else if (mVersionItem.status.equals("0")) {
				BaseUtil.shortToast(mContext, "已是最新版本");
			}
			break;
		case R.id.setting_rl_yjfk:// 意见反馈
			startIntent(FeedbackActivity.class);
			break;
		case R.id.setting_rl_about:// 关于我们
			startIntent(AboutActivity.class);
			break;
		case R.id.setting_rl_exit:// 退出登录
			showExitDialog();
			break;
		}
	}

	/**
	 * 退出账户提示框
	 */
	private void showExitDialog() {
		// Only the positive button acts; the negative listener is empty, so cancel just dismisses
		// the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle("提示");
		builder.setMessage("确定要注销吗?");
		builder.setPositiveButton(R.string.ok_str, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Clears stored user data first, then opens LoginActivity with an empty type extra
				// and finishes this screen so back does not return here.
				mApplication.exitAccount();// 清空用户数据
				Intent it = new Intent(mContext, LoginActivity.class);
				it.putExtra("type", "");
				startActivity(it);
				finish();
			}
		});
		builder.setNegativeButton(R.string.cancel_str, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		AlertDialog mDialog = builder.create();
		mDialog.show();
	}

	/**
	 * 请求版本号
	 */
	private void requestVersion() {
		// params and mHttpUtils come from BaseActivity; the installed version is sent as
		// currentversion for the server to compare.
		params.addBodyParameter("currentversion", BaseUtil.getVersion(mContext));
		mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.UPDATE_URL, params,
				new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException exception, String message) {
				System.out.println("fail-->" + message);
				BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				System.out.println("version--->" + responseInfo.result);
				CheckUtil<VersionItem> check = new CheckUtil<VersionItem>(mContext);
				// checkJsonData returns true on failure; only on success is the first parsed item
				// kept as mVersionItem.
				boolean isFail = check.checkJsonData(responseInfo.result, VersionJson.class);
				if (!isFail) {
					mVersionItem = check.getList().get(0);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(completeReceiver);
	}
}
