// Stand-in for the Google consent SDK (com.google.ads.consent, not served here): the location that a test device
// reports in place of the one the consent server would tell.
package com.google.ads.consent;

public enum DebugGeography {
    DEBUG_GEOGRAPHY_DISABLED,
    DEBUG_GEOGRAPHY_EEA,
    DEBUG_GEOGRAPHY_NOT_EEA
}
