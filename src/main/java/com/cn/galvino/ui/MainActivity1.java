/*
 * Home screen that starts the location helper and then, on a background thread, polls it until a
 * fix carrying a city arrives, saving province, city and district as shared strings. onCreate must
 * start location before posting message 0, because the handler's only action is to launch that
 * polling thread. The title shows whichever city is already stored when onCreate runs, since the
 * thread writes later. Tapping one of six tiles opens job search, today's jobs, nearby jobs,
 * company evaluation, login or resume screens, and onDestroy stops the location helper.
 */
package com.cn.galvino.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.cn.galvino.R;
import com.cn.galvino.config.EmApplication;
import com.cn.galvino.location.LocationHelper;
import com.cn.galvino.pulltorefresh.PullToRefreshListView;
import com.cn.galvino.ui.job.CompanyEvaluateActivity;
import com.cn.galvino.ui.job.TodayJobActivity;
import com.cn.galvino.ui.resume.MyResumeActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.LinkedList;

public class MainActivity1 extends BaseActivity{
	
	@ViewInject(R.id.maintitle_text_fenzhan)
	private TextView tv_position;
	@ViewInject(R.id.main_linear_jinrizhaopin)
	private LinearLayout main_linear_jinrizhaopin;
	private EmApplication mApplication;
	private LocationHelper mLocationHelper;
	private BDLocation mLocation;
	
	@ViewInject(R.id.dialogmain_linear_jianli)
	private LinearLayout ll_my_resume;
	@ViewInject(R.id.dialogmain_linear_top)
	private LinearLayout ll_login;
	
	//下拉刷新
	@ViewInject(R.id.lv_job_position)
	private PullToRefreshListView mPullToRefreshListView;
	private ListView lv_job;
	private LinkedList<String> mListItems;
	private ArrayAdapter<String> mAdapter;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ViewUtils.inject(this);
		
		mApplication = EmApplication.getInstance();
		mLocationHelper = LocationHelper.fromContext(getApplicationContext());
		mLocationHelper.startBaiduLocation();
		// Goes through the handler instead of calling getLocation directly; the meaning of 0 is
		// defined in handleMessage below.
		handler.sendEmptyMessage(0);		
		
		// Reads the stored city at once; the polling thread only saves to shared storage and never
		// updates this view, so a newly found city is shown only when this screen is created
		// again.
		tv_position.setText(mApplication.getShareString("city"));
	}
	
	/**
	 * 获取地理位置信息
	 */
	private void getLocation(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				boolean flag = true;
				// Keeps asking with no pause until a result with a non-null city arrives; a null
				// location or a null city just repeats the call, and that condition is the loop's
				// only exit.
				while(flag){
					mLocation = mLocationHelper.getLocationFromBaidu();
					if(mLocation != null){
						if(mLocation.getCity() != null){
							flag = false;
							String provice = mLocation.getProvince();
							String city = mLocation.getCity();
							String district = mLocation.getDistrict();
							mApplication.setShareString("province", provice);
							mApplication.setShareString("city", city);
							mApplication.setShareString("district", district);
							System.out.println(city);
						}
					}
				}
			}
		}).start();
	}
	
	/**
	 * Message 0 starts the location thread; any other what value is ignored.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: getLocation();
				break;
				
			default:
				break;
			}
		};
	};
	
	@OnClick({R.id.main_linear_zhiweisousuo,R.id.main_linear_jinrizhaopin,R.id.main_linear_fujinzhiwei,
		      R.id.main_linear_qiyepingjia,R.id.dialogmain_linear_top,R.id.dialogmain_linear_jianli})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.main_linear_zhiweisousuo:
			//职位搜索
			startIntent(TestActvitity.class);
			break;
		case R.id.main_linear_jinrizhaopin:
			//今日招聘
			startIntent(TodayJobActivity.class);
			break;
		case R.id.main_linear_fujinzhiwei:
			//附近职位
			startIntent(NearJobActivity.class);
			break;
		case R.id.main_linear_qiyepingjia:
			//企业评价
			startIntent(CompanyEvaluateActivity.class);
			break;
		case R.id.dialogmain_linear_top:
			//用户登录
			startActivity(new Intent(mContext, LoginActivity.class).putExtra("type", "login"));
			break;
		case R.id.dialogmain_linear_jianli:
			//我的简历
			startIntent(MyResumeActivity.class);
			break;
		default:
			break;
		}
	}
	
	private void getDisplay_2(){
		DisplayMetrics dm = new DisplayMetrics();
		//取得窗口属性  
		getWindowManager().getDefaultDisplay().getMetrics(dm);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with startBaiduLocation in onCreate, so the helper started there is stopped when
		// the screen is destroyed.
		mLocationHelper.stopBaiduLocation();
	}
}
