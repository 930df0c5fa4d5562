/*
 * One child position, held as a name and an id string.
 */
package com.cn.galvino.domain;

/**
 * 岗位子职位
 */
public class JobPositionChild {
	public String child_name;
	public String child_id;
}
