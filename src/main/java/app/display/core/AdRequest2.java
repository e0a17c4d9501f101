/*
 * Requests ads for one placement and turns the response into an AdSequence for the caller's
 * callback. load clears any earlier sequence, records the placement on the shared SDK, then
 * fetches with the app key and the request JSON. Each entry of the response's "ads" array is
 * parsed on its own, entries that throw or parse to null are skipped, and the rest are queued in
 * response order. The callback gets onSequence with the new sequence, or onSequenceFailed when
 * nothing parses, "ads" is absent, the API reports an error or the fetch throws; listener must be
 * set before the response arrives.
 */
package app.display.core;

import io.display.sdk.exceptions.DioSdkException;
import io.display.sdk.exceptions.DioSdkInternalException;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import display.ads.activity.AdBase;
import display.ads.activity.BaseAd;
import ads.display.core.callbacks.AdSequenceCallback;
import app.display.core.listeners.AdsResponseListener;

public class AdRequest2 {

    public String placementId;
    public String logTag;
    public JSONObject requestData;
    public AdSequenceCallback listener;
    public AdSequence adSequence;

    public AdRequest2(String placementId) {
        this.placementId = placementId;
        // The hash makes each request's tag distinct, for example AdRequest2@12345, and the tag is
        // passed to the ad parser.
        this.logTag = AdRequest2.class.getSimpleName() + "@" + hashCode();
        requestData = new JSONObject();
    }

    public void load() {
        // Cleared first so that a failed reload does not leave the previous sequence in place.
        this.adSequence = null;
        final DioSdk sdk = DioSdk.sharedInstance();
        SdkApi api = sdk.api;
        try {
            sdk.setPlacementId(placementId);
            api.fetchAds(sdk.appKey, placementId, requestData, new AdsResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {

                            JSONArray adArr = response.getJSONArray("ads");
                            LinkedList ads = new LinkedList<>();
                            for (int i = 0; i < adArr.length(); i++) {
                                try {
                                    // An element that is not an object throws here, and the inner
                                    // catch drops only that ad.
                                    JSONObject adObj = (JSONObject) adArr.get(i);

                                    JSONObject ad = adObj.getJSONObject("ad");
                                    JSONObject offeringObj = adObj.optJSONObject("offering");
                                    BaseAd parsedAd = AdBase.parseAd(logTag, ad, offeringObj);

                                    if (parsedAd != null) {
                                        // Both the name and the id receive the placement id.
                                        parsedAd.placementName = placementId;
                                        parsedAd.placementId = placementId;
                                        ads.add(parsedAd);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // For example, three entries with one unparseable still give a two-ad
                            // sequence; only zero survivors fail.
                            if (ads.size() == 0) {
                                if (listener != null) {
                                    listener.onSequenceFailed();
                                }
                                return;
                            }

                            adSequence = new AdSequence(ads);
                            if (listener != null) {
                                listener.onSequence(adSequence);
                            }
                        } catch (JSONException e) {
                            // A response without an "ads" array is printed and reported as a
                            // failed sequence.
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onSequenceFailed();
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMessage, JSONObject errorData) {
                        if (listener != null) {
                            listener.onSequenceFailed();
                        }
                    }
                });
        } catch (DioSdkException | DioSdkInternalException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onSequenceFailed();
            }
        }

    }
}
