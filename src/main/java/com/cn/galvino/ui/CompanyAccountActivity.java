/*
 * Hosts three screens, TalentActivity, JobManageActivity and SettingsActivity, as tabs of one
 * TabHost. The tabs get empty indicators, and a RadioGroup switches between them by tag instead.
 * The first tab is shown when the screen opens.
 */
package com.cn.galvino.ui;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.cn.galvino.R;

// 企业会员管理类
public class CompanyAccountActivity extends TabActivity {

	private RadioGroup mGroup;
	private TabHost mTabHost;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company);
		mContext = this;
		mTabHost = getTabHost();
		Intent it = null;
		TabHost.TabSpec mSpec;
		it = new Intent().setClass(mContext, TalentActivity.class);
		// The tags "person", "job" and "setting" must match the strings passed to
		// setCurrentTabByTag below, or the radio buttons will not reach their tabs.
		mSpec = mTabHost.newTabSpec("person").setIndicator("").setContent(it);
		mTabHost.addTab(mSpec);

		it = new Intent().setClass(mContext, JobManageActivity.class);
		// JobManageActivity is started with an empty "type" extra.
		it.putExtra("type", "");
		mSpec = mTabHost.newTabSpec("job").setIndicator("").setContent(it);
		mTabHost.addTab(mSpec);

		it = new Intent().setClass(mContext, SettingsActivity.class);
		mSpec = mTabHost.newTabSpec("setting").setIndicator("").setContent(it);
		mTabHost.addTab(mSpec);

		mTabHost.setCurrentTab(0);

		mGroup = (RadioGroup) findViewById(R.id.main_tab_group);

		mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// A checked id that is not one of the three buttons leaves the current tab
				// unchanged.
				switch (checkedId) {
				case R.id.main_tab_person:
					mTabHost.setCurrentTabByTag("person");
					break;
				case R.id.main_tab_job:
					mTabHost.setCurrentTabByTag("job");
					break;
				case R.id.main_tab_setting:
					mTabHost.setCurrentTabByTag("setting");
					break;
				default:
					break;
				}
			}
		});
	}
}
