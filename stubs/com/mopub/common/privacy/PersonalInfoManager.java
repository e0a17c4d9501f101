// Stand-in for the MoPub SDK (not served here): keeps the consent the app grants or revokes; no SDK runs behind it.
package com.mopub.common.privacy;

public final class PersonalInfoManager {
    /** null until the app grants or revokes consent. */
    private Boolean consent;

    public void grantConsent() {
        consent = Boolean.TRUE;
    }

    public void revokeConsent() {
        consent = Boolean.FALSE;
    }

    /** The consent last given: TRUE granted, FALSE revoked, null never told. */
    public Boolean getConsent() {
        return consent;
    }
}
