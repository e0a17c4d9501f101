/*
 * Forwards a downloader's native ad result to the listener in listener.val$a: on NO_ERROR it calls
 * onAdResponse with the received ad; otherwise it calls onError with the code and message, inside
 * a CrashReportTemplate.
 */
package app.nativead.ui;

import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.CrashReportTemplate;
import com.smaato.soma.ErrorCode;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.nativead.NativeAd$j;

public class NativeAdResponseListener implements AdListenerInterface {

    public final NativeAd$j listener;

    public NativeAdResponseListener(NativeAd$j listener){

        this.listener = listener;
    }

    @Override
    public void onReceiveAd(final AdDownloaderInterface adDownloader, final ReceivedBannerInterface receivedBanner) {

        new CrashReportTemplate() {
            @Override
            public Object process() {

                if(receivedBanner.getErrorCode()==ErrorCode.NO_ERROR){
                    // Unlike NativeAdReceiveListener, nothing is stored on a NativeAd here; the ad
                    // object goes only to the callback.
                    listener.val$a.onAdResponse(receivedBanner.getNativeAd());
                }else{
                    listener.val$a.onError(receivedBanner.getErrorCode(), receivedBanner.getErrorMessage());
                }

                return null;
            }
        }.execute();
    }
}
