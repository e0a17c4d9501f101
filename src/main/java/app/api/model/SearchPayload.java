package app.api.model;

import app.model.item.PodcastItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Search results: the ids of the matching radios (in the station database) and matching podcasts.
 */
public class SearchPayload extends ApiPayload  {
    @SerializedName("radios")
    public List<Long> radios;

    @SerializedName("podcasts")
    public List<PodcastItem> podcasts;
}
