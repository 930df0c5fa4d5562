/*
 * A province id and name pair, both public Strings with no methods.
 */
package com.cn.galvino.domain;

public class ProvinceItem {
	public String province_id;
	public String province_name;
}
