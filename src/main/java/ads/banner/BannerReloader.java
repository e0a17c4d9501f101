package ads.banner;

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
        b0.a.a.d.c("BannerWrapper reset!");
        manager.reset();
        manager.reloadHandler.postDelayed(this, manager.timing.getTimeMillis());
    }
}
