/*
 * Now-playing entry for one radio: artist and song, or a flag saying none is available. toString
 * uses Locale.US so its output does not vary with device locale.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class RadioMetadata {
    @SerializedName("radio_id")
    public long radioId;

    @SerializedName("no_metadata_available")
    public boolean noMetadataAvailable;

    @SerializedName("artist")
    public String artist;

    @SerializedName("song")
    public String song;

    @Override
    public String toString() {
        return String.format(Locale.US,
                "noMetadataAvailable => %s; artist => %s; => track => %s" ,
                noMetadataAvailable, artist, song);
    }
}
