/*
 * Usage report of four lists (app usage, plays, podcasts, songs); each row is a free-form map that
 * Gson writes as a JSON object.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class PlayStats {
    @SerializedName("app_usage")
    public List<HashMap<String, Object>> appUsage;
    @SerializedName("plays")
    public List<HashMap<String, Object>> plays;
    @SerializedName("podcasts")
    public List<HashMap<String, Object>> podcasts;
    @SerializedName("songs")
    public List<HashMap<String, Object>> songs;
}
