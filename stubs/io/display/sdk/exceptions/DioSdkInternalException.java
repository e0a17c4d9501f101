// Stand-in for the display.io SDK's internal-error exception (not served by any registry): the
// message-and-cause constructor its callers use (display/ads/activity, app/display).
package io.display.sdk.exceptions;

public class DioSdkInternalException extends Exception {
    public DioSdkInternalException(String message, Throwable cause) {
        super(message, cause);
    }
}
