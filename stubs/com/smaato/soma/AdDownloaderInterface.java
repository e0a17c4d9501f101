// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: an ad downloader, with its listeners and settings.
package com.smaato.soma;

public interface AdDownloaderInterface {
    void addAdListener(AdListenerInterface listener);

    AdSettings getAdSettings();

    UserSettings getUserSettings();
}
