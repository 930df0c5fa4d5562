/*
 * Opens the nearby-jobs layout with a back button. Unlike the sibling screens, its title is a
 * literal string rather than a resource.
 */
package com.cn.galvino.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.galvino.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 附近工作
 */
public class NearJobActivity extends BaseActivity {

	@ViewInject(R.id.tv_title)
	private TextView tv_title;

	@OnClick(R.id.iv_back)
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_near_job);
		// tv_title and the back-click binding exist only after this call, which searches the
		// layout set on the line before.
		ViewUtils.inject(this);

		tv_title.setText("附近工作");
	}
}
