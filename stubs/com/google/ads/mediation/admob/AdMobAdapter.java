// Stand-in for the Google Mobile Ads AdMob adapter (not served here): the app names only its class, as the key of
// the network extras of an AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
