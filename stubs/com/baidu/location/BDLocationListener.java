// Stand-in for Baidu's location SDK (a device service, not rebuilt here): what LocationClient calls
// with each fix.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation poiLocation);
}
