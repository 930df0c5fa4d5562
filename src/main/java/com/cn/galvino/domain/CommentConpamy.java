/*
 * A bean for one organisation on the review index, with a getter and setter pair over each private
 * field. The int and float fields start at 0 and the strings at null until set.
 */
package com.cn.galvino.domain;

/**
 * 点评企业
 */
public class CommentConpamy {

	public CommentConpamy() {
	}
	//点评机构ID
	private int LibOrgID;
	public int getLibOrgID() {
		return LibOrgID;
	}
	public void setLibOrgID(int value) {
		this.LibOrgID = value;
	}

	//点评机构名称
	private String OrgName;
	public String getOrgName() {
		return OrgName;
	}
	public void setOrgName(String value) {
		this.OrgName = value;
	}

	//是否有点评，false-没有，true-有
	private Boolean HasComment;
	/**
	 * HasComment is a boxed Boolean, so this returns null until the setter runs. Unboxing that
	 * null into a boolean throws NullPointerException.
	 */
	public Boolean getHasComment() {
		return HasComment;
	}
	public void setHasComment(Boolean value) {
		this.HasComment = value;
	}

	//综合得分
	private float ComprehensiveEvaluate;
	/**
	 * The getter returns 0.0 when no score was ever set, which cannot be told apart from a real
	 * score of zero.
	 */
	public float getComprehensiveEvaluate() {
		return ComprehensiveEvaluate;
	}
	public void setComprehensiveEvaluate(float value) {
		this.ComprehensiveEvaluate = value;
	}

	//点评人数
	private int CommontCount;
	public int getCommontCount() {
		return CommontCount;
	}
	public void setCommontCount(int value) {
		this.CommontCount = value;
	}

	//最后一条用户点评内容
	private String LastComment;
	public String getLastComment() {
		return LastComment;
	}
	public void setLastComment(String value) {
		this.LastComment = value;
	}

	//最后一条用户点评时间
	private String CommentTime;
	public String getCommentTime() {
		return CommentTime;
	}
	public void setCommentTime(String value) {
		this.CommentTime = value;
	}
}
