/*
 * Company averages for wages, environment and food, kept as Strings that must be parsed before any
 * arithmetic.
 */
package com.cn.galvino.domain;

public class ScoreItem {
	public String company_id;
	public String avg_wages;
	public String avg_environment;
	public String avg_food;

}
