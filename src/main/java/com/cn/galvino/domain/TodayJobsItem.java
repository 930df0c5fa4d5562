/*
 * One job posting with company, salary, location, counts and work-address fields, all public
 * Strings, so numbers such as collect_num, apply_num and evaluate_num need parsing before use.
 */
package com.cn.galvino.domain;

public class TodayJobsItem {
	public String position_id;
	public String type_name;
	public String collect_num;
	public String comp_id;
	public String company_name;
	public String position_name;
	public String salary;
	public String salary_name;
	public String experience_name;
	public String education_name;
	public String city_id;
	public String city_name;
	public String district_id;
	public String district_name;
	public String work_address;
	public String job_num;
	public String type;
	public String department;
	public String phone;
	public String property;
	public String property_name;
	public String description;
	public String welfare;
	public String update_time;
	public String jobbanci;
	public String advantage;
	public String evaluate_num;
	public String apply_num;
	public String education;
	public String experience;
	public String workaddid;
	public String workaddprov;
	public String workaddcity;
	public String workaddarea;
	/**
	 * salary_min and salary_max are also text, and nothing here keeps min at or below max or ties
	 * them to salary and salary_name.
	 */
	public String salary_min;
	public String salary_max;
	public String samejob;

}
