/*
 * Holds the log tag that ApiRequestTask uses for its Android error log.
 */
package app.api.request;

public class LogTag {
    public static final String TAG = "p";
}
