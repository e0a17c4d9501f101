// Stand-in for the display.io SDK's server response listener (not served): hears the answer to an ad
// server request, or its error.
package app.display.core.listeners;

import org.json.JSONObject;

public interface AdsResponseListener {
    void onSuccess(JSONObject response);

    void onError(String errorMessage, JSONObject errorData);
}
