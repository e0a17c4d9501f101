// Stand-in for the Open Measurement SDK (not served): the integration partner an HTML ad session is
// made for. The vendored code only holds and passes one.
package com.iab.omid.library.displayio.adsession;

public final class Partner {
    private Partner() {
    }
}
