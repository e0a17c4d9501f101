// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: the full-screen page of an expanded banner.
package com.smaato.soma;

import android.app.Activity;
import android.webkit.WebView;

import com.smaato.soma.bannerutilities.AbstractBannerPackage;

public class ExpandedBannerActivity extends Activity {
    /** The page's web view, which the back, forward and reload buttons drive. */
    public WebView i;
    /** The banner view that the page was expanded from, or null. */
    public BaseView e;
    /** The banner package shown, or null. */
    protected AbstractBannerPackage currentPackage;

    public AbstractBannerPackage getCurrentPackage() {
        return currentPackage;
    }

    public void exitCurrentActivity() {
        finish();
    }

    /** Closes the page once its link has gone to the browser app. */
    public void a() {
        finish();
    }
}
