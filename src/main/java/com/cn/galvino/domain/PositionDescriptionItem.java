/*
 * Pairs a type_id and an id with a description, all held as public Strings.
 */
package com.cn.galvino.domain;

public class PositionDescriptionItem {
	public String type_id;
	public String id;
	public String description;
}
