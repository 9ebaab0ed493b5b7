/*
 * Reports whether the user currently lets this app post notifications, using
 * NotificationManagerCompat.
 */
package activity;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationsUtils {

	//本应用是否可以发通知
	public static boolean isNotificationEnabled(Context context) {
		return NotificationManagerCompat.from(context).areNotificationsEnabled();
	}
}
