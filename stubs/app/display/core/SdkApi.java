// Stand-in for the display.io SDK's ad server client (not served): builds the requests its callers
// send. There is no ad server here, so every request is answered, on the main thread, with an error
// (no ads load, as with the other ad SDK stand-ins).
package app.display.core;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import app.display.core.listeners.AdsResponseListener;
import io.display.sdk.exceptions.DioSdkInternalException;

public class SdkApi {
    public JSONObject buildRequest(JSONObject body) throws JSONException {
        return new JSONObject().put("device", new JSONObject(DioSdk.getInstance().deviceInfo.deviceData)).put("body", body);
    }

    public static void send(final JSONObject request, final AdsResponseListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError("no ad server", request);
            }
        });
    }

    public void fetchAds(String appKey, String placementId, JSONObject requestData, AdsResponseListener listener)
            throws DioSdkInternalException {
        try {
            JSONObject body = new JSONObject().put("action", "getAds").put("app", appKey)
                    .put("placement", placementId).put("data", requestData);
            send(buildRequest(body), listener);
        } catch (JSONException e) {
            throw new DioSdkInternalException("JSON exception ", e);
        }
    }
}
