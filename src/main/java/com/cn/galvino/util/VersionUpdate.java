/*
 * Downloads an update package through the system DownloadManager. getInstance lazily creates one
 * shared instance. downloadUpdata builds a request with a notification title, allows Wi-Fi or
 * mobile networks, and keeps the notification after completion. It saves the file to a subfolder
 * of the public Downloads directory. It records the target File in a static field and the download
 * id in shared preferences under "download_id", so the finished download can be matched and opened
 * later.
 */
package com.cn.galvino.util;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.cn.galvino.config.EmApplication;

import java.io.File;

/**
 * 更新版本
 */
@SuppressLint("NewApi")
public class VersionUpdate {
    private static VersionUpdate instance;
    /**
     * Captured once, when the single instance is first constructed.
     */
    EmApplication mApplication = EmApplication.getInstance();

    public static VersionUpdate getInstance() {
        if (instance == null) {
            instance = new VersionUpdate();
        }
        return instance;
    }

    /**
     * 下载的安装包文件
     */
    public static File file;

    /**
     * 下载新版本
     */
    @SuppressWarnings("deprecation")
    public void downloadUpdata(String apkUrl, String notifyTitile,
                               String apkName, String apkDirectory, Context context) {
        DownloadManager downloadManager = (DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);
        Request request = new Request(
                Uri.parse(apkUrl));
        /** 设置通知栏中显示的标题，如果不设置，默认使用文件名 **/
        request.setTitle(notifyTitile);
        /** 可用的网络类型，这里设置为wifi和移动网络 **/
        request.setAllowedNetworkTypes(Request.NETWORK_WIFI
                | Request.NETWORK_MOBILE);
        /** 通知栏显示下载进度，完成后仍保留通知 **/
        request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Without mounted external storage nothing is enqueued, and the user only sees a toast
        // asking for a card.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            /**设置下载到哪个文件以及名字：公共目录只能是标准目录（Android 10起），apkDirectory作为下载目录下的子目录 **/
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkDirectory + "/" + apkName);
            // Built from the same relative path given to the request. With apkDirectory "app" and
            // apkName "update.apk", both point to Downloads/app/update.apk.
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), apkDirectory + "/" + apkName);
            /** 将此次下载请求入队列 ，返回下载ID **/
            long downloadId = downloadManager.enqueue(request);
            // The id is stored as text so a completion handler can compare it with the id in the
            // system's completion broadcast.
            mApplication.setShareString("download_id", String.valueOf(downloadId));
        } else {
            BaseUtil.shortToast(context, "请安装sd卡后，进行更新。");
        }
    }

    /**
     * 发送下载广播
     * @param id 下載ID
     */
    private void sendDownloadBroadcast(Context context, String id) {
        // Uses the same action and extra name as the system's download-complete broadcast, but
        // passes the id as a String extra.
        Intent intent = new Intent(
                "android.intent.action.DOWNLOAD_COMPLETE");
        intent.putExtra("extra_download_id", id);
        context.sendBroadcast(intent);
    }
}
