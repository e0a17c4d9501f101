/*
 * Prepares a MultiFormatInterstitial for loading. It creates a Video in multiFormat.e and a
 * DefaultFactory ad downloader in multiFormat.b, with the interstitial registered as listener. It
 * then requests the Google advertising ID and sets the request user agent from multiFormat.a.
 */
package app.valrefen.loader;

import com.smaato.soma.CrashReportTemplate;
import com.smaato.soma.internal.DefaultFactory;
import com.smaato.soma.internal.requests.RequestsBuilder;
import com.smaato.soma.internal.requests.settings.DeviceDataCollector;
import com.smaato.soma.multiadformat.MultiFormatInterstitial;
import com.smaato.soma.video.Video;

public class VideoSetupTask extends CrashReportTemplate {

    public final MultiFormatInterstitial multiFormat;

    public VideoSetupTask(MultiFormatInterstitial multiFormat) {
        this.multiFormat = multiFormat;
    }

    @Override
    public Object process() {

        multiFormat.e = new Video(multiFormat.a);
        multiFormat.b = DefaultFactory.getDefaultFactory().createAdDownloader(multiFormat.a, null);
        multiFormat.b.addAdListener(multiFormat);

        DeviceDataCollector.getInstance().doGoogleAdvertisingId();
        RequestsBuilder.getInstance().setUserAgent(multiFormat.a);

        return null;
    }
}
