/*
 * One district, held as an id and a name, both strings.
 */
package com.cn.galvino.domain;

/**
 * 区
 */
public class DistrictItem {
	public String district_id;
	public String district_name;
}
