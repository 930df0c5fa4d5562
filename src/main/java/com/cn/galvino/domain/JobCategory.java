/*
 * A node in a job category tree. Id and ParentID link a child to its parent, and Child is an int
 * flag that marks whether the node has children. Every field starts at null, or 0 for Child, until
 * set.
 */
package com.cn.galvino.domain;

/**
 * 职位分类
 */
public class JobCategory {

	public JobCategory() {
		super();
	}
	//职位分类ID
	private String Id;
	public String getId() {
		return Id;
	}
	public void setId(String value) {
		this.Id = value;
	}

	//职位分类名
	private String Name;
	public String getName() {
		return Name;
	}
	public void setName(String value) {
		this.Name = value;
	}
	//标记是否有子节点
	private int Child;
	/**
	 * Child is an int, not a boolean, so callers compare it with a number; an unset node reads as
	 * 0.
	 */
	public int getChild() {
		return Child;
	}
	public void setChild(int value) {
		this.Child = value;
	}

	//父级ID
	private String ParentID;
	public String getParentID() {
		return ParentID;
	}
	public void setParentID(String value) {
		this.ParentID = value;
	}
}
