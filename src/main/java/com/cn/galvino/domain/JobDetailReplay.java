package com.cn.galvino.domain;

//评论
public class JobDetailReplay {
	/**
	 * The ids are ints and read 0 when unset. Nicknames are stored separately and are not checked
	 * against the ids.
	 */
	private int commentid;
	private int fromID;
	private String fromNickName;
	private int toID;
	private String toNickName;

	public int getCommentid() {
		return commentid;
	}

	public void setCommentid(int paramInt) {
		this.commentid = paramInt;
	}

	public int getFromID() {
		return this.fromID;
	}

	public void setFromID(int paramInt) {
		this.fromID = paramInt;
	}

	public String getFromNickName() {
		return this.fromNickName;
	}

	public void setFromNickName(String paramString) {
		this.fromNickName = paramString;
	}

	public int getToID() {
		return this.toID;
	}

	public void setToID(int paramInt) {
		this.toID = paramInt;
	}

	public String getToNickName() {
		return this.toNickName;
	}

	public void setToNickName(String paramString) {
		this.toNickName = paramString;
	}
}
