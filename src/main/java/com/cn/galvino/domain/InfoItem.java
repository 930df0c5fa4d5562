/*
 * A resume record whose fields are all public strings. It covers personal details, contact,
 * experience, status, times, and the expected position, city and salary, several of them as a name
 * paired with an _id field. It implements Serializable, so Java serialization can write it out and
 * read it back as one object.
 */
package com.cn.galvino.domain;

import java.io.Serializable;

/**
 * 简历
 */
public class InfoItem implements Serializable {
	public String name;
	public String sex;
	public String birth;
	public String marriaged; // 婚姻状态
	public String live_city_id;
	public String live_city; // 居住地
	public String born_city_id;
	public String born_city; // 籍贯
	public String description;
	public String mobile;
	public String wechat;
	public String position_property;
	public String position_property_id;
	public String work_experience_name;
	public String work_experience;
	public String add_time;
	public String flush_time;
	public String status;
	public String state;
	public String state_id;
	public String position_name;
	public String position_id;

	
	public String resume_id;	
	public String expect_position;
	public String user_id;
	public String position;
	public String update_time;
	public String send_time;
	public String id;
	public String expect_city;
	public String expect_city_id;
	public String expect_position_type;
	public String expect_salary;
	public String expect_salary_id;
	public String comp_id;
	
	/**
	 * Fixed at 1, so serialized copies stay readable after compatible field changes. Change it
	 * only when old serialized data should be rejected.
	 */
	private static final long serialVersionUID = 1L;
}
