/*
 * Holds constants shared by the activities: the database directory and file name that SqliteOper
 * opens in PoemsShow, which together form the path MainActivity deletes on start, and the ad
 * placement id passed to every AdView. It also offers IfNotification, which
 * MainActivity.ReplaceNotification uses.
 */
package com.example.JiaShiYuanMoNiKaoShi318;

import android.Wei.ApkOper;
import android.app.ListActivity;
import android.content.Context;

public class PublicClass extends ListActivity {
   /**数据库文件所在目录(关闭软件时不可删，以便保留用户数据)*/
   public static final String DatabaseFileDirectory = "/JiaShiYuanMoNiKaoShi318/";
   /**数据库文件名称(关闭软件时不可删，以便保留用户数据)*/
   public static final String DatabaseFileName = "jiashiyuanmonikaoshi318.db";
   
   public static final String adPlaceId = "YOUR_AD_PLACE_ID";
   
   /**
    * 未安装任一网址大全应用时返回true
    */
   public static boolean IfNotification(Context mContext) {
		// Checks three package names in turn and returns true only when none is installed; an
		// exception leaves false.
		boolean result = false;
		try {
			String PackageName = "com.src.devname.YiErSanLingLiuWangZhiDaQuan";
			if (!(ApkOper.isAvilible(mContext, PackageName))) {
				PackageName = "com.src.devname.WangZhiDaQuan12345";
				if (!(ApkOper.isAvilible(mContext, PackageName))) {
					PackageName = "com.src.devname.ShouJiWangZhiDaQuan007";
					if (!(ApkOper.isAvilible(mContext, PackageName))) {
						result = true;
					}
				}
			}
		} catch (Exception ex1) {
		}
		return result;
	}
}
