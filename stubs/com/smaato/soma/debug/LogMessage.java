// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: one debug log line.
package com.smaato.soma.debug;

public class LogMessage {
    final String tag;
    final String message;

    public LogMessage(String tag, String message, int level, DebugCategory category) {
        this.tag = tag;
        this.message = message;
    }
}
