// Replaces the maker's helper library android.Wei, which cannot be had: strings, numbers and intent extras.
package android.Wei;

import android.app.Activity;

public class StringOper {
	/**
	 * 转为整数，空或非数字时返回0
	 */
	public static int ToInt(String Str) {
		try {
			return Integer.parseInt(Str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 转为小数，空或非数字时返回0
	 */
	public static double ToDouble(String Str) {
		try {
			return Double.parseDouble(Str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static boolean equals(String Str1, String Str2) {
		return Str1 == null ? Str2 == null : Str1.equals(Str2);
	}

	/**
	 * 取界面传来的字符串，没有时返回默认值
	 */
	public static String getActivityString(Activity activity, String Key, String DefaultValue) {
		String value = activity.getIntent().getStringExtra(Key);
		return value == null ? DefaultValue : value;
	}

	/**
	 * 取界面传来的值并转为整数，没有时返回默认值
	 */
	public static int getListActivityString(Activity activity, String Key, int DefaultValue) {
		String value = activity.getIntent().getStringExtra(Key);
		return value == null ? DefaultValue : ToInt(value);
	}

	public static String getListActivityString(Activity activity, String Key, String DefaultValue) {
		return getActivityString(activity, Key, DefaultValue);
	}
}
