package app.media.notification;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;

import r.i.c.q_2;

/**
 * Moves a service in and out of the foreground, always under one notification id.
 */
public class ServiceForegroundHelper {

    /**
     * The same id is used for startForeground, notify and cancel, so each update replaces the one
     * shown.
     */
    private static final int NOTIFICATION_ID = 34;

    public Service service;
    public q_2 notifier;
    public boolean isForeground;

    public ServiceForegroundHelper(Service service) {
        this.service = service;
        this.notifier = new q_2(service);
        this.isForeground = false;
    }

    /**
     * stopForeground(true) removes the notification before the service stops itself.
     */
    public void stop() {
        service.stopForeground(true);
        service.stopSelf();
        this.isForeground = false;
    }

    public void updateNotification(Notification notification, boolean startForeground) {
        if (startForeground) {
            if (!this.isForeground) {
                // Runs only on the first switch to foreground. isForeground keeps repeated updates
                // from starting the service again.
                r.i.d.a.g(service, new Intent(service, service.getClass()));
                this.isForeground = true;
            }
            service.startForeground(NOTIFICATION_ID, notification);
        } else {
            // false keeps the notification on screen after leaving the foreground, so it can still
            // be updated below.
            service.stopForeground(false);
            q_2 notifier = this.notifier;
            Bundle extras = notification.extras;
            // Notifications flagged for the side channel are handed to it instead of being posted directly.
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                q_2.a task = new q_2.a(notifier.a_4.getPackageName(), NOTIFICATION_ID, null, notification);
                // q_2.g is created at most once, under the lock on q_2.f.
                synchronized (q_2.f) {
                    if (q_2.g == null) {
                        q_2.g = new q_2.c(notifier.a_4.getApplicationContext());
                    }
                    q_2.g.c.obtainMessage(0, task).sendToTarget();
                }
                notifier.b.cancel(null, NOTIFICATION_ID);
            } else {
                notifier.b.notify(null, NOTIFICATION_ID, notification);
            }
        }
    }
}
