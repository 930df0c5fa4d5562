/*
 * One collection entry, holding only its collect_id string.
 */
package com.cn.galvino.domain;

/**
 * 收藏（岗位）
 */
public class CollectItem {
	public String collect_id;
}
