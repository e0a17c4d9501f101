// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: runs one step and keeps its exception from reaching the caller.
package com.smaato.soma;

import android.util.Log;

public abstract class CrashReportTemplate {
    public abstract Object process() throws Exception;

    /** Runs process() and gives its result; an exception is logged and gives null. */
    public Object execute() {
        try {
            return process();
        } catch (Exception e) {
            Log.w("CrashReportTemplate", e);
            return null;
        }
    }
}
