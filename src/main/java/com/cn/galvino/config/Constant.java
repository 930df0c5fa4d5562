/*
 * Holds the string keys shared across the app and one list of labels. EmApplication.exitAccount
 * writes under MOBILE, PASSWORD and USERSTATE, so those three name entries in the "config"
 * SharedPreferences file. The other constants are plain string keys.
 */
package com.cn.galvino.config;

public class Constant {
	public static final String MOBILE = "mobile"; // 电话
	public static final String TYPE = "type";
	public static final String PASSWORD = "password";
	public static final String USERSTATE = "userstate"; // 登陆状态
	public static final String USERTYPE = "usertype"; // 用户类型
	public static final String POSITION = "position"; // 岗位
	public static final String COMP_NAME = "comp_name"; // 公司名
	public static final String SIGN = "sign";
	public static final String USERNAME = "username";
	public static final String PAGE = "page";
	public static final String PAGESIZE = "pagesize";
	public static final String USER_ID = "user_id";
	public static final String COMP_ID = "comp_id"; // 公司ID
	public static final String COMPANY_ID = "company_id";
	public static final String PROVINCE = "province"; // 省
	public static final String CITY = "city";
	public static final String DISTRICT = "district"; // 区
	public static final String PROVINCE_NAME = "province_name"; // 省
	public static final String CITY_NAME = "city_name";
	/**
	 * Six job-type labels in a fixed order, so an index from 0 to 5 picks one. An index outside
	 * that range throws ArrayIndexOutOfBoundsException.
	 */
	public static final String[] JOBTYPE = {"临时工", "正式工", "兼职", "全职", "小时工", "不限"};
	/**
	 * This is the key string "jobtype". It is not the label list JOBTYPE above, though the two
	 * names differ only by the underscore.
	 */
	public static final String JOB_TYPE = "jobtype";
	public static final String JOB_ID = "job_id";
	public static final String RESUME_ID = "resume_id";
	public static final String JOB_NAME = "job";

	public static final String BEAN = "bean";
	public static final String MOBILE_ID = "mobile_id";
	public static final String WORKADD = "workadd";
	public static final String POSITION_ID = "position_id"; // 岗位模块ID
	
	
	public static final String DOWNLOAD_ID = "download_id"; // 下载内容
}
