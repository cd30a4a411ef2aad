// Replaces the maker's helper library android.Wei, which cannot be had: opening a screen.
package android.Wei;

import android.app.Activity;
import android.content.Intent;

public class ActivityOper {
	/**
	 * 打开指定界面，传递一到两个值（Key2为空时只传第一个）
	 */
	public static void Skip(Activity activity, Class<?> cls, String Key1, String Value1, String Key2, String Value2) {
		Intent intent = new Intent();
		intent.setClass(activity, cls);
		intent.putExtra(Key1, Value1);
		if (Key2.length() > 0) {
			intent.putExtra(Key2, Value2);
		}
		activity.startActivity(intent);
	}
}
