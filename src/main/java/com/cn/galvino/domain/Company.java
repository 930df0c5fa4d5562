/*
 * A bean for an organisation's details: identity, type, industry, size, open job count, street,
 * map coordinates, similar jobs, intro, website and pictures, each behind a getter and setter
 * pair. ID, JobCount and both coordinates start at 0, and the strings and lists start at null.
 */
package com.cn.galvino.domain;

import java.util.List;

public class Company {

	public Company() {
	}
	//机构ID
	private int ID;
	public int getID() {
		return ID;
	}
	public void setID(int value) {
		this.ID = value;
	}

	//机构名
	private String Name;
	public String getName() {
		return Name;
	}
	public void setName(String value) {
		this.Name = value;
	}

	//机构类型
	private String Nature;
	public String getNature() {
		return Nature;
	}
	public void setNature(String value) {
		this.Nature = value;
	}

	//机构所属行业
	private String Vocation;
	public String getVocation() {
		return Vocation;
	}
	public void setVocation(String value) {
		this.Vocation = value;
	}

	//机构人员大小
	private String ScaleName;
	public String getScaleName() {
		return ScaleName;
	}
	public void setScaleName(String value) {
		this.ScaleName = value;
	}

	//在招岗位数
	private int JobCount;
	public int getJobCount() {
		return JobCount;
	}
	public void setJobCount(int value) {
		this.JobCount = value;
	}

	//街道办事处
	private String Street;
	public String getStreet() {
		return Street;
	}
	public void setStreet(String value) {
		this.Street = value;
	}

	//百度坐标lat
	private double BaiduCoordLat;
	/**
	 * Read this together with getBaiduCoordLng. An unset pair reads as 0.0, 0.0, which is still a
	 * valid-looking point.
	 */
	public double getBaiduCoordLat() {
		return BaiduCoordLat;
	}
	public void setBaiduCoordLat(double value) {
		this.BaiduCoordLat = value;
	}

	//百度坐标lng
	private double BaiduCoordLng;
	public double getBaiduCoordLng() {
		return BaiduCoordLng;
	}
	public void setBaiduCoordLng(double value) {
		this.BaiduCoordLng = value;
	}

	//相似工作岗位信息
	private List<SameJobs> OtherJobs;
	/**
	 * Returns the stored list itself, not a copy, so changes made by a caller show up in this
	 * object.
	 */
	public List<SameJobs> getOtherJobs() {
		return OtherJobs;
	}
	public void setOtherJobs(List<SameJobs> value) {
		this.OtherJobs = value;
	}

	//机构简介
	private String Info;
	public String getInfo() {
		return Info;
	}
	public void setInfo(String value) {
		this.Info = value;
	}

	//网址url
	private String URL;
	public String getURL() {
		return URL;
	}
	public void setURL(String value) {
		this.URL = value;
	}

	//机构图片List
	private List<String> Pics;
	/**
	 * Returns the stored list itself, and it is null until setPics runs.
	 */
	public List<String> getPics() {
		return Pics;
	}
	public void setPics(List<String> value) {
		this.Pics = value;
	}
}
