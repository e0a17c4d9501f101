package app.stream.playlist;

import java.util.HashMap;
import java.util.Map;

/**
 * One playlist entry. "uri" holds its address; "playable" is set when the address is a stream
 * rather than another playlist to resolve.
 */
public class PlaylistEntry {
    public Map<String, String[]> attributes = new HashMap<>();

    public PlaylistEntry(String uri, boolean playable) {
        attributes.put("uri", new String[]{uri});
        if (playable) {
            attributes.put("playable", new String[]{"true"});
        }
    }
}
