/*
 * Puts its host service in the foreground and takes it out again: start creates the notification
 * channel, then shows a notification built by TaskDispatcher; stop removes it.
 */
package services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.lifecycle.TaskDispatcher;

/**
 * Keeps its service in the foreground with the notification TaskDispatcher's last kind builds.
 */
public final class ForegroundService {
    /**
     * From Android 6 PendingIntents are made immutable; both branches update an existing intent in
     * place.
     */
    public static final int pendingIntentFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
    public final Service hostService;

    public ForegroundService(Service hostService) {
        this.hostService = hostService;
    }

    public void start() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 a foreground notification needs a channel, and creating a channel
            // with an existing id has no further effect.
            hostService.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("service", "Service", NotificationManager.IMPORTANCE_LOW));
        }
        // Notification id 1.
        hostService.startForeground(1, ((NotificationCompat.Builder) new TaskDispatcher(this, 12).invoke()).build());
    }

    public void stop() {
        // REMOVE also dismisses the notification.
        ServiceCompat.stopForeground(hostService, ServiceCompat.STOP_FOREGROUND_REMOVE);
    }
}
