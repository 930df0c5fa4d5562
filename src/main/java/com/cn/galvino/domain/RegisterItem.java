/*
 * Holds only a user_id, as an int that reads 0 until set, unlike the String user_id in LoginItem.
 */
package com.cn.galvino.domain;

public class RegisterItem {
	public int user_id;
}
