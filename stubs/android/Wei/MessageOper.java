// Replaces the maker's helper library android.Wei, which cannot be had: messages to the user.
package android.Wei;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import java.util.Calendar;

public class MessageOper {
	/**
	 * 在距顶部YOffset、距中线XOffset处显示提示
	 */
	public static void LocatableMessage(Context context, String Text, int Duration, int YOffset, int XOffset) {
		Toast toast = Toast.makeText(context, Text, Duration);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, XOffset, YOffset);
		toast.show();
	}

	/**
	 * 按当前时段返回欢迎语
	 */
	public static String WelcomeSpeech() {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		if (hour < 6) {
			return "夜深了，欢迎使用！";
		} else if (hour < 12) {
			return "上午好，欢迎使用！";
		} else if (hour < 14) {
			return "中午好，欢迎使用！";
		} else if (hour < 18) {
			return "下午好，欢迎使用！";
		}
		return "晚上好，欢迎使用！";
	}
}
