/*
 * Holds an ad adapter's app and placement ids, read from a JSON string, plus the host SDK and the
 * ad it is bound to; a parse error is only logged.
 */
package app.ads.adapter;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.display.core.DioSdk;
import display.ads.activity.BaseAd;

public abstract class AdapterConfig {
    public String appId;
    public String placementId;

    public DioSdk adapterHost;
    public BaseAd ad;


    public void parseConfig(String configData) {
        try {

            JSONObject config = new JSONObject(configData);
            // getString throws when a key is missing, so a config lacking placementid still sets
            // appId and leaves placementId unchanged.
            appId = config.getString("appid");
            placementId = config.getString("placementid");

        } catch (JSONException e) {
            Log.e("DioAdapter", e.getLocalizedMessage());
        }

    }
}
