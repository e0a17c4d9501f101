package app.display.core;

/**
 * Base of the SDK's error types (RedirectException, SdkFailure), written from those subclasses:
 * an exception that carries the log message it is given.
 */
public class ErrorBase extends Exception {
    public ErrorBase(String message) {
        super(message);
    }
}
