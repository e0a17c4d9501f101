// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: builds ad requests, with the user agent they carry.
package com.smaato.soma.internal.requests;

import android.content.Context;
import android.webkit.WebSettings;

public final class RequestsBuilder {
    private static final RequestsBuilder INSTANCE = new RequestsBuilder();
    private String userAgent;

    private RequestsBuilder() {
    }

    public static RequestsBuilder getInstance() {
        return INSTANCE;
    }

    /** Takes the device's default web user agent for the requests. */
    public void setUserAgent(Context context) {
        userAgent = WebSettings.getDefaultUserAgent(context);
    }
}
