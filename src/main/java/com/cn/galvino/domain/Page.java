/*
 * Carries paging and sorting settings: index, size, total count, sort name and direction, plus a
 * route URL, a ZhaoPinDate string and an IsNoUrl flag. TotalCount is stored as given and never
 * worked out from index and size, and nothing checks that the index lies within the pages a total
 * implies.
 */
package com.cn.galvino.domain;

public class Page {
	private int PageIndex;
	private int PageSize;
	private int TotalCount;
	private String RouteRepUrl;
	private String ZhaoPinDate;
	private boolean IsNoUrl;
	private boolean Desc;
	private String SortName;
	public int getPageIndex() {
		return PageIndex;
	}
	public int getPageSize() {
		return PageSize;
	}
	public String getRouteRepUrl() {
		return RouteRepUrl;
	}
	public String getSortName() {
		return SortName;
	}
	public int getTotalCount() {
		return TotalCount;
	}
	public String getZhaoPinDate() {
		return ZhaoPinDate;
	}
	/**
	 * Boolean getters take the is prefix, so the IsNoUrl field yields the doubled name isIsNoUrl.
	 */
	public boolean isDesc() {
		return Desc;
	}
	public boolean isIsNoUrl() {
		return IsNoUrl;
	}
	public void setDesc(boolean desc) {
		Desc = desc;
	}
	public void setIsNoUrl(boolean isNoUrl) {
		IsNoUrl = isNoUrl;
	}
	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}
	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}
	public void setRouteRepUrl(String routeRepUrl) {
		RouteRepUrl = routeRepUrl;
	}
	public void setSortName(String sortName) {
		SortName = sortName;
	}
	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}
	public void setZhaoPinDate(String zhaoPinDate) {
		ZhaoPinDate = zhaoPinDate;
	}

}
