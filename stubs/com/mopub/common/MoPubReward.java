// Stand-in for the MoPub SDK (not served here): the reward a completed ad hands over; the app reads none of it.
package com.mopub.common;

public final class MoPubReward {
}
