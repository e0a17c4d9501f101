// Stand-in for the Smaato SDK (com.smaato.soma, not served here), with only the members the vendored app code calls: collects device data for ad requests.
package com.smaato.soma.internal.requests.settings;

public final class DeviceDataCollector {
    private static final DeviceDataCollector INSTANCE = new DeviceDataCollector();

    private DeviceDataCollector() {
    }

    public static DeviceDataCollector getInstance() {
        return INSTANCE;
    }

    /** Would read the Google advertising id; Play Services' id service is not here, so there is none to read. */
    public void doGoogleAdvertisingId() {
    }
}
