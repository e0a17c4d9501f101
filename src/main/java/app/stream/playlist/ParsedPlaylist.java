package app.stream.playlist;

import java.util.ArrayList;
import java.util.List;

/** The entries read from a playlist file (m3u, pls or asx), in file order. */
public class ParsedPlaylist {
    public List<PlaylistEntry> entries = new ArrayList<>();
}
