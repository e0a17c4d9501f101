// Stand-in for the display.io SDK's checked exception (not served by any registry): the message
// constructor its callers use (app/display, io/display).
package io.display.sdk.exceptions;

public class DioSdkException extends Exception {
    public DioSdkException(String message) {
        super(message);
    }
}
