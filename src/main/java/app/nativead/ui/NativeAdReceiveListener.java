/*
 * Forwards the downloader's native ad result to the listener in listener.val$a: on NO_ERROR it
 * calls onAdLoaded with the received ad; otherwise it calls onError with the code and message,
 * inside a CrashReportTemplate.
 */
package app.nativead.ui;

import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.CrashReportTemplate;
import com.smaato.soma.ErrorCode;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.nativead.NativeAd;
import com.smaato.soma.nativead.NativeAd$i;

public class NativeAdReceiveListener implements AdListenerInterface {

    public final NativeAd$i listener;

    public NativeAdReceiveListener(NativeAd$i listener){
        this.listener = listener;
    }

    @Override
    public void onReceiveAd(final AdDownloaderInterface adDownloader, final ReceivedBannerInterface receivedBanner) {

        new CrashReportTemplate() {
            @Override
            public Object process() {
                if(receivedBanner.getErrorCode()==ErrorCode.NO_ERROR){
                    listener.val$a.onAdLoaded(receivedBanner.getNativeAd());
                    NativeAd ad = listener.this$0;
                    // The ad is stored on the NativeAd in listener.this$0 only after onAdLoaded
                    // returns, so that callback runs before d is set.
                    ad.d = receivedBanner.getNativeAd();
                }else{
                    listener.val$a.onError(receivedBanner.getErrorCode(), receivedBanner.getErrorMessage());
                }
                return null;
            }
        }.execute();

    }
}
