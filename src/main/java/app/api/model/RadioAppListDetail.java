package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The app's settings for the requester's country: the country and the home tabs.
 */
public class RadioAppListDetail extends ApiPayload {
    @SerializedName("country")
    public String country;

    @SerializedName("tabs")
    public List<TrackInfo> tabs;
}
