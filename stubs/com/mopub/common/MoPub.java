// Stand-in for the MoPub SDK (not served here): the entry point to its personal-information manager, one per process.
package com.mopub.common;

import com.mopub.common.privacy.PersonalInfoManager;

public final class MoPub {
    private static final PersonalInfoManager PERSONAL_INFO_MANAGER = new PersonalInfoManager();

    private MoPub() {
    }

    public static PersonalInfoManager getPersonalInformationManager() {
        return PERSONAL_INFO_MANAGER;
    }

    /** Personal information may be collected once the app has granted consent. */
    public static boolean canCollectPersonalInformation() {
        return Boolean.TRUE.equals(PERSONAL_INFO_MANAGER.getConsent());
    }
}
