/*
 * Shows the settings screen, sends each row tap to another screen, a dialog or a toast, and checks
 * for a newer app version. When the activity is created it binds its views, registers a receiver
 * for download-complete broadcasts and sends the current version to the update URL. The parsed
 * reply is stored in mVersionItem, which the version row reads when tapped. The receiver
 * registered in onCreate is unregistered in onDestroy. Logging out clears the account, opens
 * MainActivity and finishes this screen.
 */
package com.cn.galvino.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.domain.VersionItem;
import com.cn.galvino.domain.VersionJson;
import com.cn.galvino.receiver.CompleteReceiver;
import com.cn.galvino.util.BaseUtil;
import com.cn.galvino.util.CheckUtil;
import com.cn.galvino.util.VersionUpdate;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MySettingsActivity extends BaseActivity {

	@ViewInject(R.id.iv_back)
	private ImageView iv_back;

	@ViewInject(R.id.tv_title)
	private TextView tv_title;

	@ViewInject(R.id.setting_rl_password)
	private LinearLayout rl_passwd;

	@ViewInject(R.id.setting_rl_cjwt)
	private LinearLayout rl_problem;

	@ViewInject(R.id.setting_rl_xbbjc)
	private RelativeLayout rl_new_version;

	@ViewInject(R.id.setting_rl_tel)
	private LinearLayout rl_mobile;

	@ViewInject(R.id.setting_rl_yjfk)
	private LinearLayout rl_feedback;

	@ViewInject(R.id.setting_rl_about)
	private LinearLayout rl_about;

	@ViewInject(R.id.setting_rl_exit)
	private RelativeLayout rl_exit;

	/**
	 * Stays null until the update-check request succeeds, so a tap on the version row does nothing
	 * before then.
	 */
	private VersionItem mVersionItem;

	private CompleteReceiver completeReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_settings);
		ViewUtils.inject(this);
		// Only the back arrow's image is cleared; iv_back is not in this screen's click list, so
		// no back action is bound here.
		iv_back.setImageDrawable(null);
		tv_title.setText(getString(R.string.setting_str));
		// 注册广播接收器
		completeReceiver = new CompleteReceiver();
		// Listens for DownloadManager completion broadcasts for as long as the activity lives; the
		// update download started from the version dialog runs during that time.
		registerReceiver(completeReceiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		// Sent at creation so the version result can arrive before the user taps the version row.
		requestVersion();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Must pair with the registerReceiver call in onCreate.
		unregisterReceiver(completeReceiver);
	}

	@OnClick({ R.id.setting_rl_password, R.id.setting_rl_cjwt,
			R.id.setting_rl_tel, R.id.setting_rl_xbbjc, R.id.setting_rl_yjfk,
			R.id.setting_rl_about, R.id.setting_rl_exit })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_rl_password:
			startIntent(ChangePasswdActivity.class);
			break;
		case R.id.setting_rl_tel:
			startIntent(ChangeMobileActivity.class);
			break;
		case R.id.setting_rl_xbbjc:
			// 版本信息尚未获取到
			if (mVersionItem == null) {
				// The tap is ignored with no message and no new request.
				break;
			}
			// Status "1" shows the update prompt and "0" shows the up-to-date toast; any other
			// value does nothing.
			if (mVersionItem.status.equals("1")) {
				Dialog dialog = BaseUtil.createDialog(mContext, "提示",
						"有最新版本,建议更新",
						android.R.drawable.ic_dialog_alert,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								VersionUpdate update = VersionUpdate
										.getInstance();
								// Fetches from the server-supplied downpath and saves it under the
								// fixed file name "Employ.apk".
								update.downloadUpdata(mVersionItem.downpath,
										getString(R.string.app_name),
										"Employ.apk", "招工",
										MySettingsActivity.this.mContext);
							}
						});
				dialog.show();
			} else {
				if (mVersionItem.status.equals("0")) {
					BaseUtil.shortToast(mContext, "已是最新版本");
				}
			}
			break;
		case R.id.setting_rl_yjfk:
			startIntent(FeedbackActivity.class);
			break;
		case R.id.setting_rl_about:
			startIntent(AboutActivity.class);
			break;
		case R.id.setting_rl_exit:
			showExitDialog();
			break;
		default:
			break;
		}
	}

	// 退出登录
	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle("提示");
		builder.setMessage("确定要注销吗?");
		builder.setPositiveButton(R.string.ok_str,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 清除用户信息
						mApplication.exitAccount();
						// The empty "type" extra goes to MainActivity, and finish() keeps Back
						// from returning to this logged-out screen.
						Intent it = new Intent(mContext, MainActivity.class);
						it.putExtra("type", "");
						startActivity(it);
						finish();
					}
				});
		builder.setNegativeButton(R.string.cancel_str,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		builder.create().show();
	}

	private void requestVersion() {

		// params is an inherited field, so this adds the current version to whatever it already
		// holds.
		params.addBodyParameter("currentversion",
				BaseUtil.getVersion(mContext));
		mHttpUtils.send(HttpRequest.HttpMethod.POST,
				AppURL.UPDATE_URL, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String message) {
						System.out.println("fail-->" + message);
						// Only a toast is shown; mVersionItem stays null, so the version row stays
						// inert.
						BaseUtil.shortToast(mContext,
								getString(R.string.error_request_fail));
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						System.out.println("version--->" + responseInfo.result);

						CheckUtil<VersionItem> check = new CheckUtil<VersionItem>(
								mContext);
						// checkJsonData returns true on failure, so only a good reply replaces
						// mVersionItem, with the first parsed item.
						boolean isFail = check.checkJsonData(
								responseInfo.result, VersionJson.class);
						if (!isFail) {
							mVersionItem = check.getList().get(0);
						}
					}
				});
	}

}
