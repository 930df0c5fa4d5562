/*
 * Entity for one area row, holding an id and a distinct_name that are set through setters.
 */
package com.cn.galvino.domain;

/**
 * 地区表（DbUtils实体）
 */
public class AreaTable {
	private int id;
	private String distinct_name;

	public void setId(int id) {
		this.id = id;
	}

	public void setDistinct_name(String distinct_name) {
		this.distinct_name = distinct_name;
	}
}
