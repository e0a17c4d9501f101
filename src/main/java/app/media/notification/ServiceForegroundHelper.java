/*
 * Keeps a service's notification posted under one fixed id and moves the service in and out of the
 * foreground. updateNotification with true starts the service as a foreground service the first
 * time, tracked by isForeground, then attaches the notification. With false it leaves the
 * foreground and reposts the notification. stop removes the notification and ends the service.
 */
package app.media.notification;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

public class ServiceForegroundHelper {

    private static final int NOTIFICATION_ID = 34;

    public Service service;
    public NotificationManagerCompat notifier;
    public boolean isForeground;

    public ServiceForegroundHelper(Service service) {
        this.service = service;
        this.notifier = NotificationManagerCompat.from(service);
        this.isForeground = false;
    }

    public void stop() {
        service.stopForeground(true);
        service.stopSelf();
        this.isForeground = false;
    }

    public void updateNotification(Notification notification, boolean startForeground) {
        if (startForeground) {
            if (!this.isForeground) {
                ContextCompat.startForegroundService(service, new Intent(service, service.getClass()));
                this.isForeground = true;
            }
            service.startForeground(NOTIFICATION_ID, notification);
        } else {
            // Passing false keeps the notification on screen while the service loses foreground
            // status.
            service.stopForeground(false);
            this.notifier.notify(NOTIFICATION_ID, notification);
        }
    }
}
