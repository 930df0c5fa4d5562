/*
 * Holds one entry tied to a comment by CommentID: its content plus the id, nickname and head logo
 * of a From side and a To side, behind plain getters and setters that neither validate the values
 * nor link the two sides.
 */
package com.cn.galvino.domain;

public class Replays {
	private int CommentID;
	private String Content;
	private String FromHeadLogo;
	private int FromID;
	private String FromNickName;

	/**
	 * IsRootReplay defaults to false, and its getter is isIsRootReplay because boolean getters
	 * take the is prefix.
	 */
	private boolean IsRootReplay;

	private String ToHeadLogo;

	/**
	 * FromID and ToID default to 0 until set, so a missing id cannot be told apart from an id of
	 * 0.
	 */
	private int ToID;

	private String ToNickName;

	public int getCommentID() {
		return CommentID;
	}

	public String getContent() {
		return Content;
	}

	public String getFromHeadLogo() {
		return FromHeadLogo;
	}

	public int getFromID() {
		return FromID;
	}

	public String getFromNickName() {
		return FromNickName;
	}

	public String getToHeadLogo() {
		return ToHeadLogo;
	}

	public int getToID() {
		return ToID;
	}

	public String getToNickName() {
		return ToNickName;
	}

	public boolean isIsRootReplay() {
		return IsRootReplay;
	}

	public void setCommentID(int commentID) {
		CommentID = commentID;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setFromHeadLogo(String fromHeadLogo) {
		FromHeadLogo = fromHeadLogo;
	}

	public void setFromID(int fromID) {
		FromID = fromID;
	}

	public void setFromNickName(String fromNickName) {
		FromNickName = fromNickName;
	}

	public void setIsRootReplay(boolean isRootReplay) {
		IsRootReplay = isRootReplay;
	}

	public void setToHeadLogo(String toHeadLogo) {
		ToHeadLogo = toHeadLogo;
	}

	public void setToID(int toID) {
		ToID = toID;
	}

	public void setToNickName(String toNickName) {
		ToNickName = toNickName;
	}

}
