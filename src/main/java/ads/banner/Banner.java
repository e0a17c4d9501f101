/*
 * Base for one network's banner: it keeps the name, activity, feed config and callback handed in
 * at creation, and subclasses load the ad, expose its view and tear it down; width and height are
 * not stored.
 */
package ads.banner;

import android.app.Activity;
import android.view.View;

import app.feed.UrlSource;

public abstract class Banner {

    public final String name;
    public final Activity activity;
    public final UrlSource adConfig;
    public BannerCallback callback;

    public Banner(String name, Activity activity, UrlSource adConfig, int width, int height, BannerCallback callback) {
        this.name = name;
        this.activity = activity;
        this.adConfig = adConfig;
        this.callback = callback;
    }

    abstract public void loadBanner(boolean isGdpr);

    abstract public View getView();

    abstract public void destroy();

}
