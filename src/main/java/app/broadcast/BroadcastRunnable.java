/*
 * Wraps a local broadcast of a fixed intent as a Runnable, so the send can be posted to a thread
 * or handler and run later.
 */
package app.broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class BroadcastRunnable implements Runnable {
    public final Context appContext;
    public final Intent intent;

    public BroadcastRunnable(Context context, Intent intent) {
        appContext = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        // Resolves the application context only at run time, and sends through the app-wide
        // LocalBroadcastManager instance.
        LocalBroadcastManager.getInstance(appContext.getApplicationContext())
                .sendBroadcast(intent);
    }
}
