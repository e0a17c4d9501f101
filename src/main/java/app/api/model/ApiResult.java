package app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a device registration or a push token: the device's token.
 */
public class ApiResult {
    @SerializedName("device_token")
    public String deviceToken;
}
