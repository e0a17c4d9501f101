package app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One stream of a catalog radio; url comes in the form the station database keeps.
 */
public class Stream extends ApiPayload {
    @SerializedName("id")
    public Long id;

    @SerializedName("url")
    public String url;

    @SerializedName("rank")
    public Long rank;

    @SerializedName("quality")
    public Long quality;
}
