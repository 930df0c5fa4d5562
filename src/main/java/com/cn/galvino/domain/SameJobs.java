/*
 * Describes one job entry by company, job name, area, date, nature, recruit type and wages, with a
 * latitude and longitude pair, all behind plain getters and setters. The setters store values
 * unchanged: wages and the job date stay text, and nothing checks that the coordinates lie within
 * range.
 */
package com.cn.galvino.domain;

public class SameJobs {

	private String Area ;

	/**
	 * Both coordinates default to 0.0 until set, so an unset position reads as latitude 0,
	 * longitude 0 rather than as absent.
	 */
	private double BaiduCoordLat;
	private double BaiduCoordLng;
	/**
	 * Category and ID are ints that default to 0; RecruitType is a String, with RecruitTypeName
	 * held beside it.
	 */
	private int Category;
	private String CompanyName;
	private int ID;
	private String JobDate;
	private String JobName;

	private String JobNatureName;

	/**
	 * Name is separate from JobName and CompanyName and starts null.
	 */
	private String Name ;

	private String RecruitType;
	private String RecruitTypeName;
	private String Wages;

	public String getArea() {
		return Area;
	}

	public double getBaiduCoordLat() {
		return BaiduCoordLat;
	}

	public double getBaiduCoordLng() {
		return BaiduCoordLng;
	}

	public int getCategory() {
		return Category;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public int getID() {
		return ID;
	}

	public String getJobDate() {
		return JobDate;
	}

	public String getJobName() {
		return JobName;
	}

	public String getJobNatureName() {
		return JobNatureName;
	}

	public String getName() {
		return Name;
	}

	public String getRecruitType() {
		return RecruitType;
	}

	public String getRecruitTypeName() {
		return RecruitTypeName;
	}

	public String getWages() {
		return Wages;
	}

	public void setArea(String area) {
		Area = area;
	}

	public void setBaiduCoordLat(double baiduCoordLat) {
		BaiduCoordLat = baiduCoordLat;
	}

	public void setBaiduCoordLng(double baiduCoordLng) {
		BaiduCoordLng = baiduCoordLng;
	}

	public void setCategory(int category) {
		Category = category;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public void setJobDate(String jobDate) {
		JobDate = jobDate;
	}

	public void setJobName(String jobName) {
		JobName = jobName;
	}

	public void setJobNatureName(String jobNatureName) {
		JobNatureName = jobNatureName;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setRecruitType(String recruitType) {
		RecruitType = recruitType;
	}

	public void setRecruitTypeName(String recruitTypeName) {
		RecruitTypeName = recruitTypeName;
	}

	public void setWages(String wages) {
		Wages = wages;
	}

}
