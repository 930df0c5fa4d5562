/*
 * Describes one position in detail, all as public Strings, including wages, education, agerange,
 * jobbanci and contract, plus a work address split into workaddid, workaddprov, workaddcity and
 * workaddarea.
 */
package com.cn.galvino.domain;

public class PositionDetailItem {
	public String bus;
	public String food;
	public String cloth;
	public String comp_name;
	public String description;
	public String job_num;
	public String position_id;
	public String position_name;
	public String type;
	public String update_time;
	public String welfare;
	public String wages;
	public String education;
	public String employeetype;
	public String samejob;
	/**
	 * match_rate is text, so any numeric use must parse it first.
	 */
	public String match_rate;
	public String examresult;
	public String agerange;
	public String category;
	public String workaddress;
	public String workaddid;
	public String workaddprov;
	public String workaddcity;
	public String workaddarea;
	public String jobbanci;
	public String contract;

}
