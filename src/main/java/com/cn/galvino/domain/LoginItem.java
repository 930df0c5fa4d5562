/*
 * Public String fields for one login record, with no methods; each starts null until assigned.
 */
package com.cn.galvino.domain;

public class LoginItem {
	public String user_id;
	public String mobile;
	public String password;
	public String comp_id;
	public String resume_id;
	public String add_time;
	/**
	 * A separate field from mobile, because Java field names are case sensitive; setting one
	 * leaves the other null.
	 */
	public String MOBILE;
}
