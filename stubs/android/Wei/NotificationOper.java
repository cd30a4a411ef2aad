// Replaces the maker's helper library android.Wei, which cannot be had: the app's notifications.
package android.Wei;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class NotificationOper {
	private static final String ChannelId = "Wei";

	/**
	 * 发出通知，点击后打开cls并传递NotificationValue1至NotificationValue5
	 */
	public static void addNotification(Context context, int Icon, String TickerText, boolean Ongoing, String NotificationId,
			String Title, String Text, Class<?> cls, String Value1, String Value2, String Value3, String Value4,
			String Value5, boolean AutoCancel) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		int id = StringOper.ToInt(NotificationId);
		Intent intent = new Intent(context, cls);
		intent.putExtra("NotificationValue1", Value1);
		intent.putExtra("NotificationValue2", Value2);
		intent.putExtra("NotificationValue3", Value3);
		intent.putExtra("NotificationValue4", Value4);
		intent.putExtra("NotificationValue5", Value5);
		PendingIntent pi = PendingIntent.getActivity(context, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel(ChannelId, TickerText, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, ChannelId);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(Icon).setTicker(TickerText).setContentTitle(Title).setContentText(Text)
				.setContentIntent(pi).setOngoing(Ongoing).setAutoCancel(AutoCancel);
		nm.notify(id, builder.build());
	}

	/**
	 * 取消本应用的所有通知
	 */
	public static void CancelNotification(Context context) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}
}
