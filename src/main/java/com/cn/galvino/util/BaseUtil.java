/*
 * Static helpers that give user feedback and read app facts for other classes. The dialog builders
 * only create their dialogs, so callers must show and dismiss them. The spinner's message is fixed
 * text.
 */
package com.cn.galvino.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

/**
 * 公共方法
 */
public class BaseUtil {

	/**
	 * The sign field every request carries. The backend compares it with the same constant.
	 */
	public static final String SIGN = "com.cn.galvino";

	public static void shortToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 加载中的进度框
	 */
	public static ProgressDialog showSpinnerProgress(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage("加载中...");
		return dialog;
	}

	/**
	 * 确认对话框，点击确定时执行listener
	 */
	public static Dialog createDialog(Context context, String title, String message, int iconId,
			DialogInterface.OnClickListener listener) {
		// The negative button has no listener, so it only dismisses the dialog. The listener
		// receives DialogInterface.BUTTON_POSITIVE as its which argument.
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message).setIcon(iconId)
				.setPositiveButton("确定", listener).setNegativeButton("取消", null).create();
	}

	/**
	 * 单选列表对话框，点选后执行listener并关闭
	 */
	public static Dialog createSingleChoice(Context context, String[] items,
			DialogInterface.OnClickListener listener) {
		// The listener's which argument is the index of the tapped entry in items.
		return new AlertDialog.Builder(context).setItems(items, listener).create();
	}

	/**
	 * 显示view的对话框
	 */
	public static Dialog createNewDialog(Context context, View view) {
		Dialog dialog = new Dialog(context);
		// requestWindowFeature must come before setContentView; Android throws if a window feature
		// is requested after content has been added.
		dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		return dialog;
	}

	/**
	 * 当前版本名
	 */
	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package name yields an empty string instead of an exception.
			return "";
		}
	}

	public static String getSign() {
		return SIGN;
	}
}
