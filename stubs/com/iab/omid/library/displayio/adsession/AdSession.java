// Stand-in for the Open Measurement SDK (not served): one measured ad session, with the calls the
// vendored overlay makes. It keeps the ad view, the friendly obstructions and whether it started;
// nothing is measured or sent.
package com.iab.omid.library.displayio.adsession;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class AdSession {
    public final AdSessionConfiguration configuration;
    public final AdSessionContext context;
    public View adView;
    public final List<View> friendlyObstructions = new ArrayList<>();
    public boolean started;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        return new AdSession(configuration, context);
    }

    public void registerAdView(View adView) {
        this.adView = adView;
    }

    public void addFriendlyObstruction(View view) {
        friendlyObstructions.add(view);
    }

    public void start() {
        started = true;
    }
}
