/*
 * Builds a new Interstitial for a MultiFormatInterstitial and stores it in multiFormat.c. It links
 * the interstitial with the AdDownloader in multiFormat.b for mediation in both directions and
 * copies that downloader's ad and user settings. It then sets multiFormat.d as the listener and
 * calls loadXmlForValreFenInterstitial before delivering the received banner.
 */
package app.valrefen.loader;

import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.CrashReportTemplate;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.internal.requests.AdDownloader;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.mediation.MediationEventInterstitial;
import com.smaato.soma.multiadformat.MultiFormatInterstitial;

public class InterstitialLoadTask extends CrashReportTemplate {

    public final ReceivedBannerInterface receivedBanner;
    public final AdDownloaderInterface downloader;
    public final MultiFormatInterstitial multiFormat;

    public InterstitialLoadTask(MultiFormatInterstitial multiFormat, AdDownloaderInterface downloader, ReceivedBannerInterface receivedBanner) {
        this.multiFormat = multiFormat;
        this.downloader = downloader;
        this.receivedBanner = receivedBanner;
    }


    @Override
    public Object process() {
        Interstitial interstitial = new Interstitial(multiFormat.a);
        multiFormat.c = interstitial;
        // The cast requires multiFormat.b to be an AdDownloader; otherwise a ClassCastException is
        // thrown inside process().
        AdDownloader adDownloader = (AdDownloader) multiFormat.b;
        MediationEventInterstitial.MediationEventInterstitialListener mediationEventListener = adDownloader.getMediationEventInterstitialListener();
        if (mediationEventListener != null) {
            interstitial.setMediationEventInterstitialListener(mediationEventListener);
        }

        adDownloader.setMediationInterstitialAdDispatcher(interstitial.getInterstitialAdDispatcher());
        interstitial.setAdSettings(multiFormat.b.getAdSettings());
        interstitial.setUserSettings(multiFormat.b.getUserSettings());
        interstitial.setInterstitialAdListener(multiFormat.d);
        interstitial.loadXmlForValreFenInterstitial();

        // Runs last, so the interstitial already has its settings and listener when the ad is
        // delivered.
        interstitial.notifyOnReceiveAd(downloader, receivedBanner);

        return null;
    }
}
