package com.cn.galvino.ui.job;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.ui.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 企业评价
 */
public class CompanyEvaluateActivity extends BaseActivity {

	@ViewInject(R.id.tv_title)
	private TextView tv_title;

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
	}
}
