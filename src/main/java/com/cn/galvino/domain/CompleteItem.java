/*
 * Resume completeness: a state, an overall percent and info for each section, all held as strings.
 */
package com.cn.galvino.domain;

/**
 * 完整度信息
 *
 */
public class CompleteItem {
	public String state;
	public String complete_percent;
	public String base_info;
	public String education_info;
	public String work_info;
	public String expect_work;
}
