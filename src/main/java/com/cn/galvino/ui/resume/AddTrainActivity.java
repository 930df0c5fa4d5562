package com.cn.galvino.ui.resume;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.ui.BaseActivity;
import com.cn.galvino.view.EditTextWithDel;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 添加培训经历
 * 
 */
public class AddTrainActivity extends BaseActivity {
	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.iv_right)
	private ImageView iv_save;
	@ViewInject(R.id.train_org)
	private EditTextWithDel train_org;
	@ViewInject(R.id.train_begintime)
	private TextView train_begintime;
	@ViewInject(R.id.train_endtime)
	private TextView train_endtime;
	@ViewInject(R.id.train_content)
	private EditTextWithDel train_content;
	@ViewInject(R.id.train_certificate)
	private EditTextWithDel train_certificate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_train_add);
		ViewUtils.inject(this);
		tv_title.setText("培训经历");
		iv_save.setImageResource(R.drawable.denglu_wancheng);
	}

	@OnClick({ R.id.iv_back, R.id.iv_right })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_right:
			saveTrains();
			break;
		}
	}

	// 保存培训经历
	private void saveTrains() {

	}

}
