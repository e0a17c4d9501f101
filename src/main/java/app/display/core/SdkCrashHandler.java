/*
 * Reports crashes whose stack trace mentions io.display.sdk to the SDK, then passes the exception
 * on to the wrapped handler.
 */
package app.display.core;

import android.util.Log;

public class SdkCrashHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final DioSdk sdk;

    public SdkCrashHandler(DioSdk sdk, Thread.UncaughtExceptionHandler defaultHandler) {
        this.sdk = sdk;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            String stacktrace = Log.getStackTraceString(e);
            // (?is) ignores case and lets the dot cross line breaks, so a match in any frame
            // counts; the unescaped dots match any character.
            if (stacktrace.matches("(?is).*io.display.sdk.*")) {
                sdk.reportError("uncaught fatal exception : " + e.toString(), stacktrace);
            }
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
        } catch (Exception e1) {
            Log.e("io.display.sdk", e1.getLocalizedMessage(), e1);
        }
    }
}
