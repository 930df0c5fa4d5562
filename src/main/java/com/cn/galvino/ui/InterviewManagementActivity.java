/*
 * Opens the interview management layout, titles it from a string resource, and closes on back;
 * nothing else happens here.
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
 * 面试管理
 */
public class InterviewManagementActivity extends BaseActivity {

	@ViewInject(R.id.tv_title)
	private TextView tv_title;

	@OnClick(R.id.iv_back)
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interview_management);
		// Injection needs the content view already set, because it finds tv_title and iv_back
		// inside it; the title can only be set afterwards.
		ViewUtils.inject(this);

		tv_title.setText(R.string.interview_manage);
	}
}
