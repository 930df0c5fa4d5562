/*
 * Provides location data from two sources: the platform LocationManager, whose last known fix is
 * cached on the first request, and the Baidu LocationClient, whose latest callback result is kept
 * by an inner listener. One instance is shared through fromContext, so cached fixes and the Baidu
 * client persist across callers. getLocationFromBaidu returns null until startBaiduLocation has
 * run and a non-null result has arrived. stopBaiduLocation works on the client created by that
 * start call. The platform-style callback methods update or log the cached state when something
 * invokes them.
 */
package com.cn.galvino.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {

	/**
	 * Created lazily; the context of the first caller is the one kept for every later call.
	 */
	private static LocationHelper mInstance = null;
	private LocationManager mLocationManager;
	private Location savedLocation;
	private LocationClient mLocClient;
	private BDLocation savedBaiduLocation;
	private MyLocationLister myListener = new MyLocationLister();
	private Context mContext;

	private LocationHelper(Context context) {
		this.mContext = context;
		this.mLocationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationHelper fromContext(Context context) {
		if (mInstance == null)
			mInstance = new LocationHelper(context);
		return mInstance;
	}

	/** 显示输出位置信息 */
	public void logMsg(String str) {
		Log.d("GPS", str);
	}

	/** 获得当前的Location，不一定准确 */
	public Location getCurrentLocation() {
		// Only the first successful lookup queries a provider; after that the cached fix is
		// returned unchanged until onLocationChanged replaces it.
		if (savedLocation == null) {
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_FINE);
			criteria.setAltitudeRequired(false);
			criteria.setBearingRequired(false);
			criteria.setCostAllowed(false);
			// The true argument restricts the choice to providers that are currently enabled.
			String providerName = mLocationManager.getBestProvider(criteria,
					true);
			// 没有可用的定位方式时为null
			if (providerName != null) {
				savedLocation = mLocationManager
						.getLastKnownLocation(providerName);
			}
		}
		return savedLocation;
	}

	/**
	 * 返回最近一次百度定位的结果
	 */
	public BDLocation getLocationFromBaidu() {
		return savedBaiduLocation;
	}

	/** 是否打开了GPS服务 */
	public boolean isGPSEnabled() {
		return isGPSProvided();
	}

	/** GPS定位是否已开启 */
	public boolean isGPSProvided() {
		return mLocationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public void onLocationChanged(Location location) {
		savedLocation = location;
		Log.i("GPS", "onLocationChanged : " + location);
		Toast.makeText(mContext, "Location =" + location.toString(),
				Toast.LENGTH_SHORT).show();
	}

	public void onProviderDisabled(String s) {
		Log.i("GPS", "onProviderDisabled : " + s);
	}

	public void onProviderEnabled(String s) {
		Log.i("GPS", "onProviderEnabled : " + s);
	}

	public void onReceivePoi(BDLocation poiLocation) {
		
	}

	public void onStatusChanged(String s, int i, Bundle bundle) {
		Log.i("GPS", "onStatusChanged : " + s);
	}

	/**
	 * 开始百度定位
	 */
	public void startBaiduLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setAddrType("all");// 返回的定位结果包含地址信息
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度,默认值gcj02
		option.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms
		option.setPriority(LocationClientOption.NetWorkFirst);// 网络定位优先
		option.disableCache(true);// 禁止启用缓存定位
		option.setPoiNumber(5); // 最多返回POI个数
		option.setPoiDistance(1000); // poi查询距离
		option.setPoiExtraInfo(true); // 是否需要POI的电话和地址等详细信息
		// A new client is built on every call, replacing any earlier one held in mLocClient.
		mLocClient = new LocationClient(mContext);

		mLocClient.setLocOption(option);
		mLocClient.registerLocationListener(myListener);
		if (!mLocClient.isStarted()) {
			mLocClient.start();
		}
		// A request is issued only once the client reports it has started; results then reach
		// MyLocationLister.
		if (mLocClient != null && mLocClient.isStarted())
			mLocClient.requestLocation();
	}

	/**
	 * 停止百度定位
	 */
	public void stopBaiduLocation() {
		if (mLocClient.isStarted()) {
			mLocClient.unRegisterLocationListener(myListener);
			mLocClient.stop();
		}
	}

	class MyLocationLister implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Null results are dropped, so the last good fix stays available from
			// getLocationFromBaidu.
			if (location != null) {
				savedBaiduLocation = location;
				System.out.println("------" + location.getAddrStr());
			}
		}

		@Override
		public void onReceivePoi(BDLocation arg0) {
			
		}

	}
}
