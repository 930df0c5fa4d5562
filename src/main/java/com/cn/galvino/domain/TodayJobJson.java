/*
 * Binds the generic Common type to TodayJobsItem and adds no members of its own.
 */
package com.cn.galvino.domain;

public class TodayJobJson extends Common<TodayJobsItem> {

}
