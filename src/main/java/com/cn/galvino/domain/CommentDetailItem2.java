/*
 * One review: the wages, environment, food and average scores, the message, the author and the
 * company, all held as strings.
 */
package com.cn.galvino.domain;

public class CommentDetailItem2 {
	public String create_time;
	public String wages_score;
	public String environment_score;
	public String avg_score;
	public String comment_msg;
	public String food_score;
	public String real_name;
	public String mobile_id;
	public String comp_name;
	public String company_id;
	public String name;
}
