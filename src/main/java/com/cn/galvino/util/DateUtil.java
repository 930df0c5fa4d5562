/*
 * Turns server timestamps of the form "yyyy-MM-dd HH:mm:ss" into short display strings. Dates from
 * earlier years keep a two-digit year; changeDate also reduces today's entries to the time.
 * getDateFromSeconds formats Unix seconds as a full date. All formatting uses the device's default
 * time zone.
 */
package com.cn.galvino.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期转换类
 */
public class DateUtil {

	/**
	 * 转换时间
	 *
	 * @param date
	 *            时间
	 * @return 年月日或月日时分
	 */
	public static String changeDate(String date) {

		String time = "";
		if (date != null && !date.equals("")) {
			System.out.println("Date===" + date);
			SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date newDate = null;
			try {
				newDate = formater.parse(date);
				new Date(new Date().getYear(), 1, 1);
				// 往年带年份，今天只显示时分
				if (newDate.getYear() < new Date().getYear()) {
					return new SimpleDateFormat("yy-MM-dd").format(newDate);
				}
				if (newDate.getMonth() == new Date().getMonth() && newDate.getDate() == new Date().getDate()) {
					return new SimpleDateFormat("HH:mm").format(newDate);
				}
			} catch (ParseException e) {
				e.printStackTrace();
				return time;
			}
			return new SimpleDateFormat("MM-dd HH:mm").format(newDate);
		}
		return time;
	}


	/**
	 * 转换时间
	 *
	 * @param date
	 *            时间
	 * @return 年月日或月日
	 */
	public static String changeDateToDay(String date) {
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date newDate = null;
		try {
			newDate = formater.parse(date);
			new Date(new Date().getYear(), 1, 1);
			// An earlier year keeps a two-digit year; otherwise only month and day are shown.
			// Unparseable text returns "".
			if (newDate.getYear() < new Date().getYear()) {
				return new SimpleDateFormat("yy-MM-dd").format(newDate);
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		return new SimpleDateFormat("MM-dd").format(newDate);
	}

	public static String getDateFromSeconds(String times) {
		// The input is in seconds and Date wants milliseconds, so "86400" becomes 86,400,000 ms,
		// one day after the epoch. Non-numeric text throws NumberFormatException, which is not
		// caught here.
		long time = Long.parseLong(times)*1000;
		Date date = new Date(time);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String fdate = format.format(date);
		return fdate;
	}
}
