/*
 * Pairs a list of score averages with the list of single reviews.
 */
package com.cn.galvino.domain;

import java.util.ArrayList;

public class CommentDetailItem1 {
	public ArrayList<ScoreItem> avg;
	public ArrayList<CommentDetailItem2> data;
}
