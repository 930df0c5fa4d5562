/*
 * Shows the companies from the comment index in a list. On create it sends one POST request. When
 * the reply's code is "200", it converts the data object with Gson into a CommentIndex and hands
 * that object's orgs to a new CompanyEvaluateAdapter. A failed request shows a toast, while any
 * other code leaves the list empty.
 */
package com.cn.galvino.ui.job;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.adapter.CompanyEvaluateAdapter;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.domain.CommentConpamy;
import com.cn.galvino.domain.CommentIndex;
import com.cn.galvino.ui.BaseActivity;
import com.cn.galvino.util.BaseUtil;
import com.cn.galvino.util.GsonUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业评价
 */
public class CompanyEvaluateActivity extends BaseActivity {

	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.commentCompant_list)
	private ListView lv_company;

	@OnClick(R.id.iv_back)
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_evaluate);
		ViewUtils.inject(this);

		tv_title.setText("企业评价");
		// Runs after injection, because the reply callback writes to lv_company.
		getData();
	}

	// 获取点评首页的企业列表
	private void getData() {
		// mHttpUtils, params and mContext are inherited fields; params is sent unchanged, with
		// nothing added here. The callbacks run on the main thread, so they may touch the list
		// directly.
		mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.GET_COMMENT_INDEX, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject mObject = new JSONObject(arg0.result);
					// Only the exact string "200" counts as success. A reply that is not JSON, or
					// has no code or data field, throws JSONException, which is printed and
					// otherwise ignored.
					if (mObject.getString("code").equals("200")) {
						CommentIndex index = GsonUtil.GsonToObject(mObject.getString("data"), CommentIndex.class);
						// A new adapter is set on each successful reply, replacing any earlier
						// one. The adapter's third argument is null.
						lv_company.setAdapter(new CompanyEvaluateAdapter(mContext,
								(ArrayList<CommentConpamy>) index.getOrgs(), null));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
