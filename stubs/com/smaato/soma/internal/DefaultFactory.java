// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: makes the SDK's ad downloaders.
package com.smaato.soma.internal;

import android.content.Context;

import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.BaseView;
import com.smaato.soma.internal.requests.AdDownloader;

public final class DefaultFactory {
    private static final DefaultFactory INSTANCE = new DefaultFactory();

    private DefaultFactory() {
    }

    public static DefaultFactory getDefaultFactory() {
        return INSTANCE;
    }

    /** A new downloader; the banner view it would serve (null for none) is not needed by it. */
    public AdDownloaderInterface createAdDownloader(Context context, BaseView view) {
        return new AdDownloader(context);
    }
}
