/*
 * Holder for one education entry in which every field is a string, ids and dates included. The
 * class itself exposes only getters, with no setters or constructor.
 */
package com.cn.galvino.domain;

/**
 * 教育背景
 */
public class EduItem {
	private String education_id;
	private String school_name;
	private String education_type;
	private String profession;
	private String start_date;
	private String end_date;

	public String getEducation_id() {
		return education_id;
	}

	public String getSchool_name() {
		return school_name;
	}

	public String getEducation_type() {
		return education_type;
	}

	public String getProfession() {
		return profession;
	}

	public String getStart_date() {
		return start_date;
	}

	public String getEnd_date() {
		return end_date;
	}
}
