// Stand-in for the Tappx SDK (not served here): keeps the personal-info consent the app grants or denies.
package com.tappx.sdk.android;

public final class TappxPrivacyManager {
    /** null until the app grants or denies consent. */
    private Boolean consent;

    public void grantPersonalInfoConsent() {
        consent = Boolean.TRUE;
    }

    public void denyPersonalInfoConsent() {
        consent = Boolean.FALSE;
    }

    /** The consent last given: TRUE granted, FALSE denied, null never told. */
    public Boolean getPersonalInfoConsent() {
        return consent;
    }
}
