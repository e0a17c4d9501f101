/*
 * Error carrying a log message, passed unchanged to ErrorBase.
 */
package app.display.core;

public class SdkFailure extends ErrorBase {
    public SdkFailure(String logMessage) {
        super(logMessage);
    }
}
