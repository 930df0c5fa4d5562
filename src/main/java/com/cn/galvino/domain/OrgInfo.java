/*
 * Holds an organisation's name, tag, job count, three float evaluations, a comprehensive
 * evaluation and five star counts behind plain getters and setters. No setter validates or derives
 * anything, so the comprehensive score is not computed from the others here, and whatever is set
 * is returned unchanged.
 */
package com.cn.galvino.domain;

public class OrgInfo {
	
	private String CNName;
	/**
	 * Float fields default to 0.0f and int fields to 0 until set, so an unset score reads the same
	 * as a real zero.
	 */
	private float ComprehensiveEvaluate;
	private float Evaluate1;
	private float Evaluate2;
	private float Evaluate3;
	private int ID;
	private int JobCount;
	private int Star1;
	private int Star2;
	private int Star3;
	private int Star4;
	private int Star5;
	/**
	 * Tag and CNName start as null, not as empty strings.
	 */
	private String Tag;
	
	
	public String getCNName() {
		return CNName;
	}
	public float getComprehensiveEvaluate() {
		return ComprehensiveEvaluate;
	}
	public float getEvaluate1() {
		return Evaluate1;
	}
	public float getEvaluate2() {
		return Evaluate2;
	}
	public float getEvaluate3() {
		return Evaluate3;
	}
	public int getID() {
		return ID;
	}
	public int getJobCount() {
		return JobCount;
	}
	public int getStar1() {
		return Star1;
	}
	public int getStar2() {
		return Star2;
	}
	public int getStar3() {
		return Star3;
	}
	public int getStar4() {
		return Star4;
	}
	public int getStar5() {
		return Star5;
	}
	public String getTag() {
		return Tag;
	}
	/**
	 * Setter parameters begin in lowercase, so the bare capitalised name on the left refers to the
	 * field without needing this.
	 */
	public void setCNName(String cNName) {
		CNName = cNName;
	}
	public void setComprehensiveEvaluate(float comprehensiveEvaluate) {
		ComprehensiveEvaluate = comprehensiveEvaluate;
	}
	public void setEvaluate1(float evaluate1) {
		Evaluate1 = evaluate1;
	}
	public void setEvaluate2(float evaluate2) {
		Evaluate2 = evaluate2;
	}
	public void setEvaluate3(float evaluate3) {
		Evaluate3 = evaluate3;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public void setJobCount(int jobCount) {
		JobCount = jobCount;
	}
	public void setStar1(int star1) {
		Star1 = star1;
	}
	public void setStar2(int star2) {
		Star2 = star2;
	}
	public void setStar3(int star3) {
		Star3 = star3;
	}
	public void setStar4(int star4) {
		Star4 = star4;
	}
	public void setStar5(int star5) {
		Star5 = star5;
	}
	public void setTag(String tag) {
		Tag = tag;
	}
	
	

}
