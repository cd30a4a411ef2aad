/*
 * Downloads files from the update server into a folder on external storage, each on its own
 * background thread. downloadTxt saves versionCode.txt and shows nothing. checkUpdateInfo shows a
 * prompt whose 下载 button calls downloadApk. downloadApk fetches the APK and, only when download
 * reports success, opens the installer back on the main thread.
 */
package com.example.JiaShiYuanMoNiKaoShi318;

import android.Wei.ApkOper;
import android.Wei.FileOper;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 检查并下载新版本
 */
public class UpdateManager {
	/** 当前安装的版本号，与AndroidManifest.xml的android:versionCode一致 */
	public static int versionCode = 1;
	/** 更新服务器上存放版本文件与安装包的目录 */
	public static String UpdateUrl = "http://www.apps-home.example/JiaShiYuanMoNiKaoShi318/";

	private static final String Folder = "/JiaShiYuanMoNiKaoShi318/";
	private static final String ApkName = "JiaShiYuanMoNiKaoShi318.apk";

	private Context mContext;

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * 在后台下载服务器上的版本号文件到SD卡
	 */
	public void downloadTxt() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				download(UpdateUrl + "versionCode.txt", "versionCode.txt");
			}
		}).start();
	}

	/**
	 * 提示有新版本
	 */
	public void checkUpdateInfo() {
		new AlertDialog.Builder(mContext).setTitle("软件版本更新").setMessage("有最新的软件包，请下载更新！")
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						downloadApk();
					}
				}).setNegativeButton("以后再说", null).show();
	}

	/**
	 * 在后台下载新版本安装包，完成后打开安装程序
	 */
	private void downloadApk() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (download(UpdateUrl + ApkName, ApkName)) {
					// installApk starts an activity, so it is posted to the main looper rather
					// than called from the download thread.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							ApkOper.installApk(mContext, FileOper.CreateDirectory(Folder), ApkName);
						}
					});
				}
			}
		}).start();
	}

	private boolean download(String Url, String FileName) {
		File file = new File(FileOper.CreateDirectory(Folder), FileName);
		// Bytes go to a .part file that is renamed only after the whole body is copied, so
		// versionCode.txt or the APK never appears half written.
		File part = new File(file.getPath() + ".part");
		try (InputStream in = new URL(Url).openStream(); OutputStream out = new FileOutputStream(part)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} catch (Exception e) {
			part.delete();
			return false;
		}
		// The result is that of renameTo, so a failed rename also counts as a failed download.
		return part.renameTo(file);
	}
}
