package app.sync;

import com.garlano.alarm.radio.legacy.ituner.data.APISyncService;

public final class SyncStarter implements Runnable {
    public final APISyncService service;

    public SyncStarter(APISyncService aPISyncService) {
        this.service = aPISyncService;
    }

    @Override
    public final void run() {
        APISyncService service = this.service;
        b0.a.a.d.c("mUpdateHandler.post()", new Object[0]);
        service.syncTask.executeOnExecutor(service.executor, new Void[0]);
    }
}
