// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: the banner view of an interstitial.
package com.smaato.soma.interstitial;

import android.content.Context;

import com.smaato.soma.BaseView;

public class InterstitialBannerView extends BaseView {
    public InterstitialBannerView(Context context) {
        super(context);
    }
}
