/*
 * A parent position with its name, its id and a list of child positions.
 */
package com.cn.galvino.domain;

import java.util.ArrayList;

/**
 * 岗位父职位
 */
public class JobPositionParent {
	public String parent_name;
	public String parent_id;
	public ArrayList<JobPositionChild> child;
}
