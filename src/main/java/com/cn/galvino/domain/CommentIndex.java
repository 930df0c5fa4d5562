/*
 * The review index page: a list of reviewed organisations plus paging info. Both fields stay null
 * until their setters run.
 */
package com.cn.galvino.domain;

import java.util.List;

/**
 * 点评首页
 */
public class CommentIndex {

	public CommentIndex() {
	}
	private List<CommentConpamy> Orgs;
	public List<CommentConpamy> getOrgs() {
		return Orgs;
	}
	public void setOrgs(List<CommentConpamy> value) {
		this.Orgs = value;
	}

	//分页信息
	private Page page;
	public Page getPage() {
		return page;
	}
	public void setPage(Page value) {
		this.page = value;
	}
}
