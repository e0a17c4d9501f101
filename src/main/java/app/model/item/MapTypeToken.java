/*
 * Gson type token for HashMap<String, Object>; the constructor argument is ignored.
 */
package app.model.item;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class MapTypeToken extends TypeToken<HashMap<String, Object>> {
    public MapTypeToken(EventLog eventLog) {
    }
}
