/*
 * A flat record of a collected position, with company, location, count and label fields. Each
 * coded field (type, property, salary, education, experience) has a matching _name string beside
 * it. Every field is a public String, the counts included.
 */
package com.cn.galvino.domain;

public class CollectItem2 {
	public String position_id;
	public String name;
	public String user_id;
	public String comp_id;
	public String company_name;
	public String type;
	public String description;
	public String property;
	public String salary;
	public String education;
	public String experience;
	public String welfare;
	public String work_address;
	public String city_id;
	public String city_name;
	public String district_id;
	public String district_name;
	public String type_name;
	public String education_name;
	public String experience_name;
	public String salary_name;
	public String department;
	public String property_name;
	public String phone;
	public String update_time;
	public String collect_num;
	public String resume_num;
	public String job_num;
	public String id;
}
