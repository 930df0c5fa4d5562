/*
 * Groups four lists, BaseInfo, education_info, work_info and train_info, each public and null
 * until assigned, so readers must check before iterating.
 */
package com.cn.galvino.domain;

import java.util.ArrayList;

public class ResumeDetailItem {
	public ArrayList<InfoItem> BaseInfo;
	public ArrayList<EduItem> education_info;
	public ArrayList<WorkItem> work_info;
	public ArrayList<TrainItem> train_info;
}
