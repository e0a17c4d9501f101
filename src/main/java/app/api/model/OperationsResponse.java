/*
 * Wraps the server's operations array; each entry is an ElementItem map.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OperationsResponse {

    @SerializedName("operations")
    public List<ElementItem> operations;
}
