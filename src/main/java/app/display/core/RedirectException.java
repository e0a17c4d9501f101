/*
 * Exception type that only passes its message unchanged to the ErrorBase constructor.
 */
package app.display.core;

public class RedirectException extends ErrorBase {
    public RedirectException(String message) {
        super(message);
    }
}
