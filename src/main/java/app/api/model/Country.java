package app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A country as the API gives it: the requester's country, and each country of the catalog.
 */
public class Country extends ApiPayload {
    @SerializedName("id")
    public Long id;

    @SerializedName("name")
    public String name;

    @SerializedName("code")
    public String code;

    @SerializedName("flag_url")
    public String flagUrl;

    @SerializedName("show_in_list")
    public Boolean showInList;

    @SerializedName("use_states")
    public Boolean useStates;
}
