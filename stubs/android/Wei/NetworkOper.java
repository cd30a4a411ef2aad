// Replaces the maker's helper library android.Wei, which cannot be had: the network state.
package android.Wei;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkOper {
	/**
	 * 无网络时返回0，否则返回网络类型加1
	 */
	public static int NetworkTest(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		return info.getType() + 1;
	}

	/**
	 * 无网络时提示用户检查网络
	 */
	public static void GuideTheUser(Context context, int Duration, int XOffset, int YOffset) {
		if (NetworkTest(context) == 0) {
			MessageOper.LocatableMessage(context, "当前没有网络连接，请检查网络设置！", Duration, YOffset, XOffset);
		}
	}
}
