/*
 * Label tables, each a list of DataBean pairs, for experience, salary, job state, education, meals
 * and lodging, and position property.
 */
package com.cn.galvino.domain;

import java.util.ArrayList;

/**
 * 标签
 */
public class ConfigItem {
	public ArrayList<DataBean> position_experience; // 工作经验
	public ArrayList<DataBean> position_salary; // 薪资
	public ArrayList<DataBean> position_state; // 求职状态
	public ArrayList<DataBean> position_education; // 学历
	public ArrayList<DataBean> position_food; // 包食宿
	public ArrayList<DataBean> position_property; // 岗位性质
}
