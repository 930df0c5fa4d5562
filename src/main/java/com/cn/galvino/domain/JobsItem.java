/*
 * Holds one job posting as a flat set of public String fields with no methods, so every value,
 * including counts, ids and salary, is text that callers must parse themselves.
 */
package com.cn.galvino.domain;

public class JobsItem {
	public String city_id ;
	public String city_name;
	public String comp_id;
	public String company_name;
	public String contacts;
	public String department;
	public String description;
	public String district_id;
	public String district_name;
	public String education;
	public String education_name;
	public String experience;
	public String experience_name;
	public String job_num;
	public String phone;
	public String position_id;
	public String position_name;
	public String property;
	public String salary;
	public String salary_name;
	public String state;
	public String type;
	public String update_time;
	public String welfare;
	public String work_address;
	public String iscollect;
	public String issend;
	public String resume_num;
	public String name;

	/**
	 * match_percent is a String as well, so any numeric use needs parsing and a guard for null,
	 * since the field starts null.
	 */
	public String match_percent;
	
}
