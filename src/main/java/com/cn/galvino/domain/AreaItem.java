/*
 * Holds the province, city and district lists from one area response.
 */
package com.cn.galvino.domain;

import java.util.ArrayList;

/**
 * 地区信息
 */
public class AreaItem {
	public ArrayList<ProvinceItem> province_list;
	public ArrayList<CityItem> city_list;
	public ArrayList<DistrictItem> district_list;
}
