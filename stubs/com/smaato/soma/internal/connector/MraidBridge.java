// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: the type of the MRAID bridge of a banner web view.
package com.smaato.soma.internal.connector;

public class MraidBridge {
}
