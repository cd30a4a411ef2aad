// Replaces the maker's helper library android.Wei, which cannot be had: the list of open screens.
package android.Wei;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
	private static final List<Activity> activities = new ArrayList<Activity>();

	/**
	 * 添加到任务列表用于退出
	 */
	public static void Add(Activity activity) {
		activities.add(activity);
	}

	/**
	 * 关闭该界面并从任务列表中移除
	 */
	public static void DelSingle(Activity activity) {
		activities.remove(activity);
		activity.finish();
	}
}
