// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: an interstitial that shows either a page or a video ad, whichever is downloaded.
package com.smaato.soma.multiadformat;

import android.content.Context;

import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.interstitial.InterstitialAdListener;
import com.smaato.soma.video.Video;

public class MultiFormatInterstitial implements AdListenerInterface {
    /** The context the ads are made in. */
    public Context a;
    /** The downloader of the ads. */
    public AdDownloaderInterface b;
    /** The ad shown now: an Interstitial or a Video. */
    public Object c;
    /** The listener told what becomes of the ad. */
    public InterstitialAdListener d;
    /** The video ad, once made. */
    public Video e;
}
