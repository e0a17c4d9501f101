// Stand-in for Firebase Remote Config (not served here). No server is reached: fetchAndActivate activates what
// setRemoteValue (a test's seam; nothing in the app calls it) has put in, and a key with no value reads as the
// static default ("" / 0, source VALUE_SOURCE_STATIC), as the real client does.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void setRemoteValue(String key, String value) {
        fetched.put(key, value);
    }

    public synchronized Task<Boolean> fetchAndActivate() {
        boolean changed = !active.equals(fetched);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        final String value = active.get(key);
        return new FirebaseRemoteConfigValue() {
            @Override
            public long asLong() {
                if (value == null) return 0L;
                try {
                    return Long.parseLong(value.trim());
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
                }
            }

            @Override
            public String asString() {
                return value == null ? "" : value;
            }

            @Override
            public int getSource() {
                return value == null ? VALUE_SOURCE_STATIC : VALUE_SOURCE_REMOTE;
            }
        };
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }
}
