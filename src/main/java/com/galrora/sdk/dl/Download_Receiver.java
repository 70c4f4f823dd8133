/*
 * Installs a finished download when a download-complete broadcast arrives and its id matches the
 * "download_id" string in SdkSettings. It then opens the APK at "download_path" plus
 * "download_filename" with the package-archive view intent. All three settings must be stored
 * before the download finishes, or the broadcast is ignored.
 */
package com.galrora.sdk.dl;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galrora.sdk.SdkSettings;

import java.io.File;

/**
 * 下载完成后,自动安装
 */
public class Download_Receiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			// Falls back to 0 when the extra is absent.
			long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);			
			SdkSettings sp=new SdkSettings(context);		
			String downLoadId=sp.getString("download_id");
			String download_path=sp.getString("download_path");
			String downloadAPKName=sp.getString("download_filename");
			// The stored id is a string, so the long is turned into text for the match: download
			// 42 becomes "42".
			if (downLoadId != null && String.valueOf(completeDownLoadId).equals(downLoadId)) {
				// 自动安装apk
				Intent installAPKIntent = new Intent();
				// 如果intent中没有包含FLAG_ACTIVITY_NEW_TASK的话，就会提示指定这个flag
				installAPKIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				installAPKIntent.setAction(Intent.ACTION_VIEW);
				// Joins directory and file name into one file URI.
				installAPKIntent.setDataAndType(Uri.fromFile(new File(download_path, downloadAPKName)),
						"application/vnd.android.package-archive");
				context.startActivity(installAPKIntent);

			}

		}
	}
}
