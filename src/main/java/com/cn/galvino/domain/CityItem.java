/*
 * One city, held as an id and a name, both strings.
 */
package com.cn.galvino.domain;

/**
 * 城市
 */
public class CityItem {
	public String city_id;
	public String city_name;
}
