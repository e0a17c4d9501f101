/*
 * Response of the metadata request: now-playing metadata per requested radio. It is an empty list
 * when the key is absent.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CityFrequency extends ApiPayload {
    @SerializedName("radios_metadata")
    public List<RadioMetadata> radiosMetadata = new ArrayList<>();
}
