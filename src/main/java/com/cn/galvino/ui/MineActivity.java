/*
 * Personal-center screen: it inflates activity_mine, injects the annotated views, sets the title
 * bar text, and turns taps on four rows into launches of the delivery-record, resume, collection
 * and settings screens.
 */
package com.cn.galvino.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.cn.galvino.R;
import com.cn.galvino.ui.resume.MyResumeActivity;
import com.cn.galvino.view.TitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MineActivity extends BaseActivity{
	
	@ViewInject(R.id.titleview)
	private TitleView mTitleView;
	@ViewInject(R.id.ll_info)
	private LinearLayout ll_info;
	@ViewInject(R.id.ll_collect)
	private LinearLayout ll_collect;
	@ViewInject(R.id.ll_setting)
	private LinearLayout ll_setting;
	@ViewInject(R.id.ll_record)
	private LinearLayout ll_record;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine);
		ViewUtils.inject(this);
		
		mTitleView.setCenterText(getString(R.string.mine_str));
	}
	
	/**
	 * One handler serves every row listed in the annotation; an id outside the switch falls to
	 * default and does nothing, so a new row needs its id added both to the annotation and as a
	 * case.
	 */
	@OnClick({R.id.ll_info,R.id.ll_collect,R.id.ll_setting,R.id.ll_record})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.ll_record:
			//投递记录
			startIntent(MyRecordActivity.class);
			break;
		case R.id.ll_info:
			//个人简历
			startIntent(MyResumeActivity.class);
			break;
		case R.id.ll_collect:
			//我的收藏
			startIntent(MyCollectActivity.class);
			break;
		case R.id.ll_setting:
			//设置
			startIntent(MySettingsActivity.class);
			break;
		default:
			break;
		}
	}
}
