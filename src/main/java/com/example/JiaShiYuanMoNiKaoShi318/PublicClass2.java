/*
 * Base Activity for MainActivity and PoemsShow, giving them IfNotification with the same
 * three-package check as PublicClass.
 */
package com.example.JiaShiYuanMoNiKaoShi318;

import android.Wei.ApkOper;
import android.app.Activity;
import android.content.Context;

public class PublicClass2 extends Activity {
   
   /**
    * 未安装任一网址大全应用时返回true
    */
   public static boolean IfNotification(Context mContext) {
		// Stays false if any package is found or a check throws.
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
