/*
 * While the SDK has a fetch pending, sends a getPlacementObjects request for the app key with a
 * FetchCallback, logs any error and clears the pending flag; fetched is set on every run.
 */
package app.display.core;

import io.display.sdk.exceptions.DioSdkInternalException;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding2.BaseAction;

public class PlacementFetchTask extends BaseAction {

    public final DioSdk sdk;
	public PlacementFetchTask(DioSdk sdk){
		this.sdk = sdk;
	}
	
	@Override
    public void execute() {
        if (this.sdk.fetchPending) {
			try {
				SdkApi api = this.sdk.api;
				String appKey = this.sdk.appKey;
				FetchCallback callback = new FetchCallback(this.sdk);
				try {
					JSONObject request = new JSONObject();
					request.put("action", "getPlacementObjects");
					request.put("app", appKey);
					SdkApi.send(api.buildRequest(request), callback);
				} catch (JSONException e) {
					throw new DioSdkInternalException("JSON exception ", e);
				}
			} catch (DioSdkInternalException e) {
				this.sdk.logError(e.getMessage());
			}
			// Cleared even after an error, so a later run does not retry a failed request.
			this.sdk.fetchPending = false;
		}
		this.sdk.fetched=true;
	}
}
