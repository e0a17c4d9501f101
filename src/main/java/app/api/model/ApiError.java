package app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A push token for the server, sent with the device token it belongs to.
 */
public class ApiError {
    @SerializedName("app_codename")
    public String appCodename;

    @SerializedName("device_token")
    public String deviceToken;

    @SerializedName("push_token")
    public String pushToken;

    public ApiError() {
    }

    public ApiError(String appCodename, String deviceToken, String pushToken) {
        this.appCodename = appCodename;
        this.deviceToken = deviceToken;
        this.pushToken = pushToken;
    }
}
