/*
 * Lazily yields each array element as a JSONObject, or null where an element isn't an object.
 */
package app.media

import org.json.JSONArray
import org.json.JSONObject

internal fun JSONArray.toSequence(): Sequence<JSONObject?> {
    return sequence {
        for (index in 0 until length()) {
            yield(optJSONObject(index))
        }
    }
}
