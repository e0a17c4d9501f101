/*
 * Runs on the main thread, creating the InterstitialAd with its unit id and an
 * InterstitialListener on first use, then loading the request that loadAd built. Later runs reuse
 * that ad, so its listener keeps the first callback.
 */
package ads.interstitial;

import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialLoader implements Runnable {

    public final AdMobInterstitial manager;
    public final InterstitialCallback listener;

    public InterstitialLoader(AdMobInterstitial manager, InterstitialCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void run() {
        AdMobInterstitial m = manager;
        InterstitialCallback l = listener;
        if (m.interstitialAd == null) {
            m.interstitialAd = new InterstitialAd(m.activity);
            m.interstitialAd.setAdUnitId(m.adUnitId);
            m.interstitialAd.setAdListener(new InterstitialListener(m, l));
        }
        m.interstitialAd.loadAd(m.requestBuilder.build());
    }

}
