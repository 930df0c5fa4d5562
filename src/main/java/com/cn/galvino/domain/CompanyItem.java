/*
 * A flat company record with every field a public String: ids, names, city, state, industry,
 * description, address, website, size and tag.
 */
package com.cn.galvino.domain;

/**
 * 公司、企业
 */
public class CompanyItem {
	public String comp_id;
	public String city_id;
	public String city_name;
	public String comp_name;
	public String development_state;
	public String industries;
	public String description;
	public String company_address;
	public String website;
	public String size;
	public String short_name;
	public String tag;
}
