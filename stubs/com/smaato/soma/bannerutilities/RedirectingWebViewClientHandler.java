// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: told when a redirect that a banner click started has ended.
package com.smaato.soma.bannerutilities;

public interface RedirectingWebViewClientHandler {
    void onRedirectionFinish(boolean success, boolean leavingApp);
}
