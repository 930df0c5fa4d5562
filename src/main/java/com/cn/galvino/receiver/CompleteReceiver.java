/*
 * Reacts to a download-complete broadcast. When the finished download is the one whose id the app
 * saved under "download_id", it looks up that download's local file and opens it with the package
 * installer.
 */
package com.cn.galvino.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.cn.galvino.config.EmApplication;

import java.io.File;

/** * 下载完成的 */  
public class CompleteReceiver extends BroadcastReceiver {  
    @Override  
    public void onReceive(Context context, Intent intent) {  
        //判断是否是本应用保存的下载任务  
        long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);  
        String save_id = EmApplication.getInstance().getShareString("download_id");
        // Ids are compared as strings because the saved id is kept as shared text. A missing extra
        // gives -1, which matches only if -1 was saved.
        if(String.valueOf(downId).equals(save_id)){
        	DownloadManager dManager = (DownloadManager) context  
                    .getSystemService(context.DOWNLOAD_SERVICE);  
            //获取下载任务的详细信息  
            DownloadManager.Query query = new DownloadManager.Query();  
            query.setFilterById(downId);  
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);  
            Cursor c = dManager.query(query);  
            String filename = null;  
            if (c.moveToFirst()) {  
                 filename = c  
                        .getString(c  
                                .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));  
    
            }  
            c.close();
            //失败或已取消的下载查不到成功记录，没有可安装的文件
            if (filename == null) {
                return;
            }
            System.out.println("======文件名称====="+filename);
            File file = new File(filename.replace("file://", ""));
            Intent it = new Intent(Intent.ACTION_VIEW);
            it.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // A receiver's context is not an activity, so the new-task flag is needed to start an
            // activity from here.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        }
    }  
}
