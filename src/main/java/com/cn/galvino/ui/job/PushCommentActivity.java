/*
 * Collects three star ratings and a text comment for one company and posts them to
 * AppURL.PUSH_COMMENT. onCreate takes the company id and name from the intent extras set by the
 * caller, and the ca_image_back view, not iv_back, triggers saveComment.
 */
package com.cn.galvino.ui.job;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.ui.BaseActivity;
import com.cn.galvino.util.BaseUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 评价
 */
public class PushCommentActivity extends BaseActivity {

	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	@ViewInject(R.id.ca_image_back)
	private ImageView iv_save;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.ca_rb_xz)
	private RatingBar rb_xz;
	@ViewInject(R.id.ca_rb_hj)
	private RatingBar rb_hj;
	@ViewInject(R.id.ca_rb_hs)
	private RatingBar rb_hs;
	@ViewInject(R.id.ca_tv_msg)
	private EditText et_msg;
	
	/**
	 * Both arrive as strings; comp_id is sent unchanged as company_id.
	 */
	String comp_id,comp_name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_assess);
		ViewUtils.inject(this);
		Intent it = getIntent();
		comp_id = it.getStringExtra("comp_id");
		comp_name = it.getStringExtra("comp_name");
		tv_title.setText(comp_name);
	}

	@OnClick({ R.id.iv_back, R.id.ca_image_back})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.ca_image_back:
			//发送评论
			saveComment();
			break;
		}
	}

	/**
	 * 保存评价
	 */
	private void saveComment() {
		// Checks run in order and stop at the first failure, so only one toast shows; a rating of
		// 0 means that bar has no stars set.
		if (rb_xz.getRating() == 0) {
			BaseUtil.shortToast(mContext, "薪资请打分");
		} else if (rb_hj.getRating() == 0) {
			BaseUtil.shortToast(mContext, "环境请打分");
		} else if (rb_hs.getRating() == 0) {
			BaseUtil.shortToast(mContext, "伙食请打分");
		} else if (TextUtils.isEmpty(et_msg.getText().toString())) {
			// The message must be non-empty; it is sent exactly as typed.
			BaseUtil.shortToast(mContext, "请输入6-200字");
		} else {
			// The loading dialog stays up until one of the two callbacks dismisses it.
			loadialog.show();
			params.addBodyParameter("company_id", comp_id);
			params.addBodyParameter("mobile_id", mApplication.getShareString("mobile"));
			params.addBodyParameter("reply_type", "0");
			// Ratings are sent as float strings, e.g. three and a half stars becomes "3.5".
			params.addBodyParameter("wages_score", rb_xz.getRating() + "");
			params.addBodyParameter("environment_score", rb_hj.getRating() + "");
			params.addBodyParameter("food_score", rb_hs.getRating() + "");
			params.addBodyParameter("comment_msg", et_msg.getText().toString());
			params.addBodyParameter("sign", BaseUtil.getSign());
			mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.PUSH_COMMENT, params,
					new RequestCallBack<String>() {
						@Override
						public void onFailure(HttpException error,String msg) {
							loadialog.dismiss();
							BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
						}

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							// On success the raw response is only logged, and the screen stays
							// open with its input.
							System.out.println("comment-->>"+arg0.result);;
							loadialog.dismiss();
						}
					});
		}
	}
}
