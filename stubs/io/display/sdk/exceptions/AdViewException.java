// Stand-in for the display.io SDK's ad-view exception (not served by any registry): thrown by an
// ad's load when it cannot be shown (display/ads/activity).
package io.display.sdk.exceptions;

public class AdViewException extends Exception {
    public AdViewException() {
        super();
    }
}
