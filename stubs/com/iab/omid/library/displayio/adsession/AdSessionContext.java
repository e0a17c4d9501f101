// Stand-in for the Open Measurement SDK (not served): the partner and web view an HTML ad session
// measures, as the vendored overlay creates it.
package com.iab.omid.library.displayio.adsession;

import android.webkit.WebView;

public final class AdSessionContext {
    public final Partner partner;
    public final WebView webView;
    public final String customReferenceData;

    private AdSessionContext(Partner partner, WebView webView, String customReferenceData) {
        this.partner = partner;
        this.webView = webView;
        this.customReferenceData = customReferenceData;
    }

    public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView, String customReferenceData) {
        return new AdSessionContext(partner, webView, customReferenceData);
    }
}
