/*
 * Holds a status, a newversion and a downpath, each as a public String.
 */
package com.cn.galvino.domain;

public class VersionItem {
	public String status;
	public String newversion;
	public String downpath;
}
