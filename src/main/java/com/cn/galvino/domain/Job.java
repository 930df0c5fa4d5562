/*
 * A bean for one job's details, with a getter and setter pair over each field. It covers the exam
 * result, contact, category, wages, a tag list, the description parts, age, sex and education
 * requirements, work place, experience, shift, contract, head count, remark and similar jobs. Most
 * fields are Strings that start as null. Category is an int that starts at 0, and HasExam is a
 * boolean that starts as false.
 */
package com.cn.galvino.domain;

import java.util.List;

public class Job {

	public Job() {
	}
	//考勤结果备注
	private String ExamResult;
	public String getExamResult() {
		return ExamResult;
	}
	public void setExamResult(String value) {
		this.ExamResult = value;
	}

	//是否有考勤
	private boolean HasExam;
	/**
	 * Uses the is-prefix that JavaBeans allows for primitive boolean getters, so bean tools see a
	 * property named hasExam.
	 */
	public boolean isHasExam() {
		return HasExam;
	}
	public void setHasExam(boolean value) {
		this.HasExam = value;
	}
	//联系人
	private String Name;
	public String getName() {
		return Name;
	}
	public void setName(String value) {
		this.Name = value;
	}

	//联系人电话
	private String Phone;
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String value) {
		this.Phone = value;
	}

	//岗位类型(分类)
	private int Category;
	/**
	 * Category is an int while JobCategory ids are Strings. Matching the two needs a conversion,
	 * for example String.valueOf(getCategory()).
	 */
	public int getCategory() {
		return Category;
	}
	public void setCategory(int value) {
		this.Category = value;
	}

	//薪酬待遇
	private String Wages;
	public String getWages() {
		return Wages;
	}
	public void setWages(String value) {
		this.Wages = value;
	}

	//岗位标签(福利待遇)
	private List<String> Tags;
	/**
	 * Returns the stored list itself, and it is null until set, so check it before looping.
	 */
	public List<String> getTags() {
		return Tags;
	}
	public void setTags(List<String> value) {
		this.Tags = value;
	}

	//岗位详情描述-岗位职责
	private String DesWork;
	public String getDesWork() {
		return DesWork;
	}
	public void setDesWork(String value) {
		this.DesWork = value;
	}

	//岗位详情描述-岗位待遇
	private String DesWages;
	public String getDesWages() {
		return DesWages;
	}
	public void setDesWages(String value) {
		this.DesWages = value;
	}

	//岗位详情描述-福利待遇
	private String DesWelfare;
	public String getDesWelfare() {
		return DesWelfare;
	}
	public void setDesWelfare(String value) {
		this.DesWelfare = value;
	}

	//岗位详情描述-岗位要求
	private String DesRequire;
	public String getDesRequire() {
		return DesRequire;
	}
	public void setDesRequire(String value) {
		this.DesRequire = value;
	}

	//岗位详情描述-住宿
	private String DesAccom;
	public String getDesAccom() {
		return DesAccom;
	}
	public void setDesAccom(String value) {
		this.DesAccom = value;
	}

	//年龄要求
	private String AgeRange;
	/**
	 * The age range is free text, not a pair of numbers. Any bounds must be parsed out of it.
	 */
	public String getAgeRange() {
		return AgeRange;
	}
	public void setAgeRange(String value) {
		this.AgeRange = value;
	}

	//性别要求
	private String Sex;
	public String getSex() {
		return Sex;
	}
	public void setSex(String value) {
		this.Sex = value;
	}

	//学历要求
	private String Edu;
	public String getEdu() {
		return Edu;
	}
	public void setEdu(String value) {
		this.Edu = value;
	}

	//工作地点省
	private String WorkAddProv;
	/**
	 * The work place is split into province, city and area strings. Any of them may be null, so
	 * check each before joining them for display.
	 */
	public String getWorkAddProv() {
		return WorkAddProv;
	}
	public void setWorkAddProv(String value) {
		this.WorkAddProv = value;
	}

	//工作地点城市
	private String WorkAddCity;
	public String getWorkAddCity() {
		return WorkAddCity;
	}
	public void setWorkAddCity(String value) {
		this.WorkAddCity = value;
	}

	//工作地点区
	private String WorkAddArea;
	public String getWorkAddArea() {
		return WorkAddArea;
	}
	public void setWorkAddArea(String value) {
		this.WorkAddArea = value;
	}

	//工作经验
	private String JobExp;
	public String getJobExp() {
		return JobExp;
	}
	public void setJobExp(String value) {
		this.JobExp = value;
	}

	//工作班制
	private String JobBanci;
	public String getJobBanci() {
		return JobBanci;
	}
	public void setJobBanci(String value) {
		this.JobBanci = value;
	}

	//用工方式(合同类型)
	private String Contract;
	public String getContract() {
		return Contract;
	}
	public void setContract(String value) {
		this.Contract = value;
	}

	//招聘人数
	private String RecruitNum;
	/**
	 * The head count is held as a String. Integer.parseInt on it throws NumberFormatException when
	 * the text is not digits, and on null as well.
	 */
	public String getRecruitNum() {
		return RecruitNum;
	}
	public void setRecruitNum(String value) {
		this.RecruitNum = value;
	}

	//备注
	private String ReMark;
	public String getReMark() {
		return ReMark;
	}
	public void setReMark(String value) {
		this.ReMark = value;
	}

	//相同职位
	private List<SameJobs> SameJobs;
	/**
	 * The field has the same name as the type SameJobs. Java keeps type names and variable names
	 * apart, so List<SameJobs> here still names the type.
	 */
	public List<SameJobs> getSameJobs() {
		return SameJobs;
	}
	public void setSameJobs(List<SameJobs> value) {
		this.SameJobs = value;
	}
}
