// Stand-in for the display.io SDK's placement (not served): a placement id and the ad requests made
// for it, as the AdMob adapters use them.
package ads.display.core;

import java.util.ArrayList;

import app.display.core.AdRequest2;
import io.display.sdk.exceptions.DioSdkException;

public class AdPlacement {
    public final String placementId;
    public final ArrayList<AdRequest2> requests = new ArrayList<>();

    public AdPlacement(String placementId) {
        this.placementId = placementId;
    }

    /** The request whose log tag (the id its ads carry as requestId) is given. */
    public AdRequest2 getRequest(String requestId) throws DioSdkException {
        for (AdRequest2 request : requests) {
            if (request.logTag.equals(requestId)) {
                return request;
            }
        }
        throw new DioSdkException("no request " + requestId + " in placement " + placementId);
    }
}
