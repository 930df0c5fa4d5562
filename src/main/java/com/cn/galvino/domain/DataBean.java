/*
 * Holds one option as two strings, a value and a name.
 */
package com.cn.galvino.domain;

/**
 * name-value对
 */
public class DataBean {
	public String value;
	public String name;
}
