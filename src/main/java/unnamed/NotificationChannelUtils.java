/*
 * Removes the notification channel with the id offline_notification_channel through the given
 * NotificationManager; this requires API level 26 or later.
 */
package unnamed;

import android.app.NotificationManager;

public final class NotificationChannelUtils {

    public static void deleteOfflineNotificationChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("offline_notification_channel");
    }
}
