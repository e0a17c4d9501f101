package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's answer to a favourites sync: the radio ids it now keeps as the device's favourites.
 */
public class RadioAppList extends ApiPayload {
    @SerializedName("favorites")
    public List<Long> favorites;
}
