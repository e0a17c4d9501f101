package ads.banner;

import timber.log.Timber;
public class BannerReloader implements Runnable {

    public final BannerManager manager;

    public BannerReloader(BannerManager manager) {
        this.manager = manager;
    }

    /**
     * Each run resets the manager, then posts itself again after the interval from timing, while
     * the manager is enabled and attached; reset has cancelled the reloads otherwise.
     */
    @Override
    public void run() {
        Timber.e("BannerWrapper reset!");
        manager.reset();
        if (manager.enabled && manager.activity != null && manager.container != null) {
            manager.reloadHandler.postDelayed(this, manager.timing.getTimeMillis());
        }
    }
}
