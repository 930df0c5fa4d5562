/*
 * A bean for one reply in a comment thread. It holds the comment id, plus the id and nickname of
 * both the sender (from) and the receiver (to). The int ids start at 0 and the nicknames at null
 * until set.
 */
package com.cn.galvino.domain;

//评论
public class JobDetailReplay {
	private int commentid;
	private int fromID;
	private String fromNickName;
	private int toID;
	private String toNickName;

	public int getCommentid() {
		return commentid;
	}

	public void setCommentid(int commentid) {
		this.commentid = commentid;
	}

	public int getFromID() {
		return this.fromID;
	}

	public void setFromID(int fromID) {
		this.fromID = fromID;
	}

	public String getFromNickName() {
		return this.fromNickName;
	}

	public void setFromNickName(String fromNickName) {
		this.fromNickName = fromNickName;
	}

	public int getToID() {
		return this.toID;
	}

	public void setToID(int toID) {
		this.toID = toID;
	}

	public String getToNickName() {
		return this.toNickName;
	}

	public void setToNickName(String toNickName) {
		this.toNickName = toNickName;
	}
}
