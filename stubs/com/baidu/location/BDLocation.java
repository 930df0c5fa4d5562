// Stand-in for Baidu's location SDK (a device service, not rebuilt here): one location fix with
// the address parts that this app reads.
package com.baidu.location;

public class BDLocation {
	private final String province;
	private final String city;
	private final String district;

	public BDLocation(String province, String city, String district) {
		this.province = province;
		this.city = city;
		this.district = district;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddrStr() {
		return province + city + district;
	}
}
