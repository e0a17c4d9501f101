/*
 * Plays a queue of ads one at a time and tells its callback when an ad is ready or when the queue
 * runs out. playNext takes the head of the queue, attaches a state listener and shows it; a
 * failure or a close moves on to the next ad, and only an empty queue reports onLoadFailed.
 */
package app.display.core;

import io.display.sdk.exceptions.DioSdkInternalException;

import java.util.LinkedList;
import java.util.Queue;

import display.ads.activity.AdBase;
import ads.display.core.callbacks.AdLoadCallback;

public class AdSequence {
    public Queue<AdBase> pendingAds;

    public boolean loading = false;

    public AdLoadCallback listener;
    public AdBase currentAd;

    public AdSequence(LinkedList<AdBase> ads) {
        pendingAds = ads;
    }

    public final void playNext() {
        // poll removes the ad, so each ad is tried at most once, and an empty queue yields null.
        currentAd = pendingAds.poll();
        if (currentAd != null) {
            AdBase.AdStateListener l = new AdBase.AdStateListener() {
                @Override
                public void onAdReady() {
                    if (listener != null) {
                        listener.onLoaded(currentAd);
                    }
                }

                @Override
                public void onAdFailed() {
                    if (pendingAds.isEmpty()) {
                        if (listener != null) {
                            listener.onLoadFailed();
                        }
                    } else {
                        playNext();
                    }

                }

                @Override
                public void onAdClosed() {
                    if (pendingAds.isEmpty()) {
                        if (listener != null) {
                            listener.onLoadFailed();
                        }
                    } else {
                        playNext();
                    }
                }
            };
            // Added before show so that a ready or failed signal raised during show is still
            // heard.
            currentAd.stateListeners.add(l);
            try {
                currentAd.show();
            } catch (DioSdkInternalException e) {
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }

        } else {
            if (listener != null) listener.onLoadFailed();
        }
    }
}
