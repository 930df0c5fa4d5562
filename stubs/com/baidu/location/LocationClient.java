// Stand-in for Baidu's location SDK (a device service, not rebuilt here): once started it hands its
// listeners one fix whose province, city and district come from the system properties
// location.province, location.city and location.district (default 广东省, 深圳市, 南山区).
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public boolean isStarted() {
		return started;
	}

	/**
	 * Calls each registered listener once, on the calling thread, with a fix built from system
	 * properties, where the real client locates asynchronously from its location service.
	 */
	public void start() {
		started = true;
		BDLocation fix = new BDLocation(System.getProperty("location.province", "广东省"),
				System.getProperty("location.city", "深圳市"), System.getProperty("location.district", "南山区"));
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(fix);
		}
	}

	/**
	 * Does nothing here, while the real client asks for a new fix.
	 */
	public void requestLocation() {
	}

	public void stop() {
		started = false;
	}
}
