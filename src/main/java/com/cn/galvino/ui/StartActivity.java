/*
 * Routes the app at launch and has no layout of its own. It starts location updates and a thread
 * that saves the first resolved province, city and district to shared preferences, then picks the
 * next screen from stored flags and finishes. On first launch it sets "first" and shows the
 * welcome pages. Later launches send usertype "1" to CompanyAccountActivity when userstate is true
 * and to LoginActivity otherwise; any other usertype goes to MainActivity.
 */
package com.cn.galvino.ui;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.cn.galvino.location.LocationHelper;

/**
 * 如果是第一次登陆，进引导界面，否则进主界面
 * 
 */
public class StartActivity extends BaseActivity {
	private LocationHelper mLocationHelper;
	private BDLocation mLocation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLocationHelper = LocationHelper.fromContext(getApplicationContext());
		mLocationHelper.startBaiduLocation(); // 开启定位
		getLocation();
		if (!mApplication.getShareBoolean("first")) {
			mApplication.setShareBoolean("first", true);
			Intent intent = new Intent(mContext, WelcomeActivity.class);
			startActivity(intent);
			finish();
		} else {
			Intent it = null;
			if (mApplication.getShareString("usertype").equals("1")) {
				if (mApplication.getShareBoolean("userstate")) {
					it = new Intent(mContext, CompanyAccountActivity.class);// 当企业身份登录时直接进入管理界面
				} else {
					it = new Intent(mContext, LoginActivity.class);
					it.putExtra("type", "");
				}
			} else {
				it = new Intent(mContext, MainActivity.class);
			}
			startActivity(it);
			finish();
		}
	}

	/**
	 * 获取位置信息
	 */
	private void getLocation() {
		new Thread(new Runnable() {
			boolean flag = true;

			@Override
			public void run() {
				// Polls until a location with a non-null city comes back. flag is cleared in the
				// same branch that stores the values, so they are written once.
				while (flag) {
					mLocation = mLocationHelper.getLocationFromBaidu();
					if (mLocation != null && mLocation.getCity() != null) {
						flag = false;
						String province = mLocation.getProvince();
						String city = mLocation.getCity();
						String district = mLocation.getDistrict();
						mApplication.setShareString("province", province);
						mApplication.setShareString("city", city);
						mApplication.setShareString("district", district);
					}
				}
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mLocationHelper.stopBaiduLocation();
	}
}
