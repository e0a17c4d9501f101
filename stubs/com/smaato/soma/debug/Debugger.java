// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: writes debug log lines to the Android log.
package com.smaato.soma.debug;

import android.util.Log;

public final class Debugger {
    private Debugger() {
    }

    public static void showLog(LogMessage message) {
        Log.d(message.tag, message.message);
    }
}
