package ads.banner;

import timber.log.Timber;
public class BannerReloader implements Runnable {

    public final BannerManager manager;

    public BannerReloader(BannerManager manager) {
        this.manager = manager;
    }

    /**
     * Each run resets the manager, then posts itself again after the interval from timing.
     */
    @Override
    public void run() {
        Timber.e("BannerWrapper reset!");
        manager.reset();
        manager.reloadHandler.postDelayed(this, manager.timing.getTimeMillis());
    }
}
