/*
 * One record linking a user_id to a position_id, carrying that position's company, salary,
 * education, location and contact fields, all as public Strings.
 */
package com.cn.galvino.domain;

public class RecordItem {
	public String id;
	public String user_id;
	public String position_id;
	public String type;
	public String type_name;
	/**
	 * status and type are Strings with no allowed values set here, so callers compare them as
	 * text.
	 */
	public String status;
	public String collect_num;
	public String update_time;
	public String comp_id;
	public String company_name;
	public String position_name;
	public String salary;
	public String salary_name;
	public String experience;
	public String experience_name;
	public String education;
	public String education_name;
	public String city_id;
	public String city_name;
	public String district_id;
	public String district_name;
	public String work_address;
	public String job_num;
	public String resume_num;
	public String department;
	public String phone;
	public String property;
	public String property_name;
	public String description;
	public String welfare;

}
