package app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The stats server's answer: how many events it took.
 */
public class StatsResponse {
    @SerializedName("received")
    public int received;
}
