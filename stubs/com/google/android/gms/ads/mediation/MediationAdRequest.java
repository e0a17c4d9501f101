// Stand-in for Google Mobile Ads' mediation request (not served here): what AdMob passes a custom
// event; the vendored adapters read nothing from it.
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
