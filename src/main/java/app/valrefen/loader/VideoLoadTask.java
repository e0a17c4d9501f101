/*
 * Makes the Video in multiFormat.e the current ad in multiFormat.c and copies the downloader's ad
 * and user settings onto it. Its VAST events go through a VastListenerForwarder before the
 * received banner is passed to it.
 */
package app.valrefen.loader;

import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.CrashReportTemplate;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.multiadformat.MultiFormatInterstitial;

public class VideoLoadTask extends CrashReportTemplate {

    public final ReceivedBannerInterface receivedBanner;
    public final AdDownloaderInterface downloader;
    public final MultiFormatInterstitial multiFormat;

    public VideoLoadTask(MultiFormatInterstitial multiFormat, AdDownloaderInterface downloader, ReceivedBannerInterface receivedBanner) {
        this.multiFormat = multiFormat;
        this.downloader = downloader;
        this.receivedBanner = receivedBanner;
    }

    @Override
    public Object process() {
        // multiFormat.e must already hold a Video, as VideoSetupTask creates; otherwise these
        // calls fail.
        multiFormat.c = multiFormat.e;
        multiFormat.e.setAdSettings(multiFormat.b.getAdSettings());
        multiFormat.e.setUserSettings(multiFormat.b.getUserSettings());
        multiFormat.e.setVastAdListener(new VastListenerForwarder(this));
        multiFormat.e.onReceiveAd(downloader, receivedBanner);
        return null;
    }
}
