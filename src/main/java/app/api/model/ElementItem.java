/*
 * One entry of an operations list: an untyped JSON object held as a map.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class ElementItem {

    @SerializedName("element")
    public HashMap<String, Object> element;
}
