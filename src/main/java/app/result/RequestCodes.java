/*
 * Keeps one process-wide counter, starting at 500, whose updates are atomic across threads.
 */
package app.result;

import java.util.concurrent.atomic.AtomicInteger;

public class RequestCodes {
    public static final AtomicInteger counter = new AtomicInteger(500);
}
