/*
 * Keeps a static reference to the running Application, the screen size in static fields, and a
 * private "config" SharedPreferences file with boolean and string helpers. onCreate must run
 * before any preference helper is called, because mPreferences is assigned only there.
 */
package com.cn.galvino.config;

import android.app.Application;
import android.content.SharedPreferences;

public class EmApplication extends Application {

	public static EmApplication mApplication;
	/**
	 * Stays 0 until setWidthPixels is called, and the same holds for heightPixels.
	 */
	public static int widthPixels;
	public static int heightPixels;
	public SharedPreferences mPreferences;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		mPreferences = this.getSharedPreferences("config", MODE_PRIVATE);
		mApplication = this;
	}

	/**
	 * Returns the instance stored by onCreate. An instance built here has a null mPreferences, so
	 * the preference helpers work only on the one created by the system.
	 */
	public static EmApplication getInstance() {
		if (mApplication == null) {
			mApplication = new EmApplication();
		}
		return mApplication;
	}

	public static int getWidthPixels() {
		return widthPixels;
	}

	public static int getHeightPixels() {
		return heightPixels;
	}

	public static void setWidthPixels(int widthPixel) {
		widthPixels = widthPixel;
	}

	public static void setHeightPixels(int heightPixel) {
		heightPixels = heightPixel;
	}

	/**
	 * 保存或更新用户配置 Boolean类型
	 * 
	 * @param key
	 *            关键字
	 * @param value
	 *            保存的值
	 */
	public void setShareBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean(key, value);
		// commit writes to disk before it returns, so a read straight after this sees the new
		// value.
		editor.commit();
	}

	public boolean getShareBoolean(String key) {
		// An absent key reads as false.
		return mPreferences.getBoolean(key, false);
	}

	/**
	 * 保存或更新用户配置 String类型
	 * 
	 * @param key
	 *            关键字
	 * @param value
	 *            保存的值
	 */
	public void setShareString(String key, String value) {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public String getShareString(String key) {
		// An absent key reads as "", so a missing entry and a stored empty string look the same.
		return mPreferences.getString(key, "");
	}
	
	/**
	 * 退出账号逻辑
	 */
	public void exitAccount() {
		// Blanks the mobile and password entries rather than removing them, and clears the login
		// flag, all in one commit. Afterwards getShareString gives "" for both keys and
		// getShareBoolean(USERSTATE) gives false.
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString(Constant.MOBILE, "");
		editor.putString(Constant.PASSWORD, "");
		editor.putBoolean(Constant.USERSTATE, false);
		editor.commit();
	}
}
