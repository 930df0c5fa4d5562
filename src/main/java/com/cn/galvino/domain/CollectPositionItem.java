/*
 * A shorter collected-position record: ids, company, type, property and salary as code and _name
 * pairs, plus address, time and counts, all strings.
 */
package com.cn.galvino.domain;

public class CollectPositionItem {
	public String position_id;
	public String position_name;
	public String user_id;
	public String comp_id;
	public String company_name;
	public String type;
	public String type_name;
	public String property;
	public String property_name;
	public String salary;
	public String salary_name;
	public String work_address;
	public String update_time;
	public String resume_num;
	public String job_num;
	public String id;
}
