// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: the kinds of a debug log line.
package com.smaato.soma.debug;

public enum DebugCategory {
    DEBUG
}
