/*
 * Training entry with public string fields that TrainAdapter reads directly.
 */
package com.cn.galvino.domain;

/**
 * 培训经历
 */
public class TrainItem {
	public String org;
	public String start_date;
	public String end_date;
	public String certificate;
}
