package app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One home tab of the server settings: its key (the tab type) and its shown name.
 */
public class TrackInfo {
    @SerializedName("key")
    public String mKey;

    @SerializedName("name")
    public String mName;
}
