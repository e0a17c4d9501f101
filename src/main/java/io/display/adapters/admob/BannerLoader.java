/*
 * Holds the adapter, placement, request and mediation listener for one banner load. When the
 * request yields an ad sequence, it attaches a BannerLoadListener and starts playback. Failures go
 * to the mediation listener.
 */
package io.display.adapters.admob;

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import io.display.sdk.exceptions.DioSdkException;

import ads.display.core.AdPlacement;
import app.display.core.AdRequest2;
import app.display.core.AdSequence;
import ads.display.core.callbacks.AdSequenceCallback;

public class BannerLoader implements AdSequenceCallback {

    public final AdRequest2 request;
    public final CustomEventBannerListener listener;
    public final AdPlacement placement;
    public final BannerAdapter adapter;

    public BannerLoader(BannerAdapter adapter,
                        AdPlacement adPlacement,
                        AdRequest2 adRequest,
                        CustomEventBannerListener listener) {
        this.adapter = adapter;
        this.placement = adPlacement;
        this.request = adRequest;
        this.listener = listener;
    }

    @Override
    public void onSequence(AdSequence seq) {
        // The listener is set before playNext so that the loaded ad reaches BannerLoadListener.
        seq.listener = new BannerLoadListener(this);

        try {
            // The loading flag lets a sequence start only once; a second attempt is reported as
            // failure code 0.
            if (seq.loading) {
                throw new DioSdkException("Loading an AdProvider more than once is not allowed");
            }

            seq.loading = true;
            seq.playNext();
        } catch (DioSdkException e) {
            listener.onAdFailedToLoad(0);
        }
    }

    @Override
    public void onSequenceFailed() {
        // A sequence that could not be built counts as no fill.
        listener.onAdFailedToLoad(com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL);
    }

}
