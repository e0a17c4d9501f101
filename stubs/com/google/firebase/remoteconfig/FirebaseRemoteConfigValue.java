// Stand-in for Firebase Remote Config (not served here): one value and where it came from.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    long asLong();

    String asString();

    int getSource();
}
