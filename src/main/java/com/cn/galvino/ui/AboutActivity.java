/*
 * Shows the about page. On creation it posts the inherited request parameters to the about
 * endpoint and renders the returned text as HTML in tv_about. The back image finishes the
 * activity.
 */
package com.cn.galvino.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.util.BaseUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends BaseActivity {

	@ViewInject(R.id.iv_back)
	private ImageView iv_back;

	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	
	@ViewInject(R.id.tv_about)
	private TextView tv_about;

	@OnClick(R.id.iv_back)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// Injection must follow setContentView, since the annotated views are looked up in the
		// layout just set.
		ViewUtils.inject(this);
		
		tv_title.setText(R.string.about);
		getAbout();
	}

	/**
	 * 获取关于我们
	 */
	private void getAbout() {
		// params comes from BaseActivity and already carries the sign field.
		mHttpUtils.send(HttpRequest.HttpMethod.POST,
				AppURL.ABOUT_URL, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						System.out.println("about--->>"+arg0.result);
						try {
							JSONObject jb = new JSONObject(arg0.result);
							// Only a code of "200" fills the view; any other code leaves it empty
							// and shows no message.
							if(jb.getString("code").equals("200")){
								JSONArray array = jb.getJSONArray("data");
								// Only the first element of data is read; an empty array throws
								// JSONException, which is just logged.
								JSONObject obj = (JSONObject) array.get(0);
								String about = obj.getString("aboutus");
								tv_about.setText(Html.fromHtml(about));
							}
						} catch (JSONException e) {
							
							e.printStackTrace();
						}
					}
				});
	}
}
