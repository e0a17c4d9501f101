// Stand-in for the MoPub SDK (not served here): the ad listener's interaction events; each one by default does nothing.
package com.mopub.mobileads;

import com.mopub.common.MoPubReward;

public interface AdLifecycleListener {
    interface InteractionListener {
        default void onAdComplete(MoPubReward reward) {
        }

        default void onAdDismissed() {
        }

        default void onAdExpanded() {
        }

        default void onAdCollapsed() {
        }

        default void onAdPauseAutoRefresh() {
        }

        default void onAdResumeAutoRefresh() {
        }
    }
}
