// Stand-in for the Open Measurement SDK (not served): who reports an ad session's events; the one
// value the vendored overlay names.
package com.iab.omid.library.displayio.adsession;

public enum Owner {
    NATIVE
}
