/*
 * A Runnable that, each time it runs, logs at error level and starts the given sync service's
 * radios task on that service's own executor. It reads both fields from the service at run time,
 * so it does not keep a copy of either.
 */
package app.sync;

import com.garlano.alarm.radio.legacy.ituner.data.APISyncService;

import timber.log.Timber;

public final class SyncStarter implements Runnable {
    public final APISyncService service;

    public SyncStarter(APISyncService aPISyncService) {
        this.service = aPISyncService;
    }

    @Override
    public final void run() {
        APISyncService service = this.service;
        Timber.e("mUpdateHandler.post()", new Object[0]);
        service.radiosTask.executeOnExecutor(service.executor, new Void[0]);
    }
}
