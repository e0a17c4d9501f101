// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: a VAST video ad. No video player runs here: a received ad is reported as failed to load.
package com.smaato.soma.video;

import android.content.Context;

import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdSettings;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.UserSettings;

public class Video {
    private AdSettings adSettings;
    private UserSettings userSettings;
    private ExtendedVASTAdListener vastAdListener;

    public Video(Context context) {
    }

    public void setAdSettings(AdSettings settings) {
        adSettings = settings;
    }

    public void setUserSettings(UserSettings settings) {
        userSettings = settings;
    }

    public void setVastAdListener(ExtendedVASTAdListener listener) {
        vastAdListener = listener;
    }

    public void onReceiveAd(AdDownloaderInterface downloader, ReceivedBannerInterface banner) {
        if (vastAdListener != null) {
            vastAdListener.onFailedToLoadAd();
        }
    }
}
