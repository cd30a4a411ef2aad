// Replaces the maker's helper library android.Wei, which cannot be had: installed apps and APK files.
package android.Wei;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

public class ApkOper {
	/**
	 * 判断应用是否已安装
	 */
	public static boolean isAvilible(Context context, String PackageName) {
		try {
			context.getPackageManager().getPackageInfo(PackageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 打开安装程序安装指定目录下的APK文件
	 */
	public static void installApk(Context context, String Folder, String FileName) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(Folder, FileName)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
