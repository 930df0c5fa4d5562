/*
 * Personal home screen built on a TabHost with a "work" tab hosting TodayJobActivity and a "me"
 * tab hosting MineActivity, switched by a RadioGroup instead of the tab indicators. It also
 * records the screen size in EmApplication before the tabs are created.
 */
package com.cn.galvino.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.cn.galvino.R;
import com.cn.galvino.config.EmApplication;
import com.cn.galvino.ui.job.TodayJobActivity;

//个人主界面
public class MainActivity extends TabActivity {
	private TabHost mTabHost;
	private RadioGroup mGroup;
	private EmApplication mApplication;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		mApplication = EmApplication.getInstance();
		// Runs before the tabs are added so the hosted activities can read the stored width and
		// height.
		getScreenWidth();
		mTabHost = getTabHost();
		Intent intent = new Intent().setClass(getApplicationContext(),
				TodayJobActivity.class);// 获取当前对象和设置Activity的类
		// Empty indicators because the RadioGroup in the layout provides the visible tab buttons.
		TabHost.TabSpec mSpec = mTabHost.newTabSpec("work").setIndicator("")
				.setContent(intent);
		mTabHost.addTab(mSpec);

		intent = new Intent().setClass(getApplicationContext(),
				MineActivity.class);// 获取当前对象和设置Activity的类
		mSpec = mTabHost.newTabSpec("me").setIndicator("").setContent(intent);
		mTabHost.addTab(mSpec);

		mTabHost.setCurrentTab(0);// 设置默认的Activity

		mGroup = (RadioGroup) findViewById(R.id.main_tab_group);
		mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.main_tab_work:
					mTabHost.setCurrentTabByTag("work");
					break;
				case R.id.main_tab_me:
					// Without a stored login, the "me" tab sends the user to LoginActivity and
					// closes this screen. The empty "type" makes a successful login open a home
					// activity again.
					if (!mApplication.getShareBoolean("userstate")) {
						// 如果未登录或者登录后记录状态被清除
						Intent intent = new Intent(getApplicationContext(),
								LoginActivity.class);
						intent.putExtra("type", "");
						startActivity(intent);
						finish();
					} else {
						mTabHost.setCurrentTabByTag("me");
					}
					break;
				}
			}
		});
	}

	private void getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		EmApplication.setWidthPixels(dm.widthPixels);
		EmApplication.setHeightPixels(dm.heightPixels);
	}

}
