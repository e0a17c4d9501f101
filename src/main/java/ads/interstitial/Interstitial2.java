/*
 * Base for one network's interstitial: it keeps the activity and feed config, and subclasses load,
 * show and destroy the ad. showTrigger records what asked for the current show, so closing a
 * Timer-triggered ad sets its own cooldown; name is not stored.
 */
package ads.interstitial;

import android.app.Activity;

import app.feed.UrlSource;

public abstract class Interstitial2 {

    public final Activity activity;
    public final UrlSource adConfig;
    public ShowTrigger showTrigger = ShowTrigger.None;

    public Interstitial2(String name, Activity activity, UrlSource adConfig) {
        this.activity = activity;
        this.adConfig = adConfig;
    }

    abstract public void loadAd(boolean isGdpr, InterstitialCallback callback);
    abstract public boolean show();
    abstract public void destroy();

    public enum ShowTrigger {
        None,
        Zapping,
        Timer
    }

}
