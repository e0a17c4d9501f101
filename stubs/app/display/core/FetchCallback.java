// Stand-in for the display.io SDK's placement-list callback (not served): the answer to
// PlacementFetchTask's request; an error goes to the SDK's error log.
package app.display.core;

import org.json.JSONObject;

import app.display.core.listeners.AdsResponseListener;

public class FetchCallback implements AdsResponseListener {
    public final DioSdk sdk;

    public FetchCallback(DioSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onSuccess(JSONObject response) {
        sdk.log("placements: " + response, 0, "io.display.sdk");
    }

    @Override
    public void onError(String errorMessage, JSONObject errorData) {
        sdk.logError(errorMessage);
    }
}
