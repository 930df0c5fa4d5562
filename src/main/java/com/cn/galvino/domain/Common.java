/*
 * A response envelope: code and msg strings plus a typed data list.
 */
package com.cn.galvino.domain;

import java.util.ArrayList;

/**
 * 接口返回统一信息
 */
public class Common<T> {
	public String code;
	public String msg;
	public ArrayList<T> data;
}
