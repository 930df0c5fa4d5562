/*
 * One work entry whose start_time and end_time are Strings, so nothing here keeps start before
 * end.
 */
package com.cn.galvino.domain;

public class WorkItem {
	public String work_id;
	public String position_id;
	public String company_name;
	public String position_name;
	public String start_time;
	public String end_time;
	public String content;
	public String add_time;
	public String mobile;
}
