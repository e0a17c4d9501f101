package app.stream.result;

import java.net.URI;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.playlist.PlaylistParser;
import app.stream.playlist.ParsedPlaylist;
import app.stream.playlist.PlaylistEntry;

/** Builds a ParsedPlaylist from a playlist file's text (m3u, pls or asx), or from a bare stream URL. */
public final class StreamResults {
    private static final Pattern PLS_FILE = Pattern.compile("^File\\d+=(.+)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern ASX_REF = Pattern.compile("<ref\\s+href\\s*=\\s*\"([^\"]+)\"", Pattern.CASE_INSENSITIVE);

    private StreamResults() {
    }

    /** The URL itself as the only, playable entry. */
    public static ParsedPlaylist fromUrl(String url) {
        ParsedPlaylist playlist = new ParsedPlaylist();
        playlist.entries.add(new PlaylistEntry(url, true));
        return playlist;
    }

    /**
     * Each address in the file becomes an entry, resolved against the playlist's URL; an address
     * that is itself a playlist is left to be resolved again.
     */
    public static ParsedPlaylist fromContent(String url, String content) {
        ParsedPlaylist playlist = new ParsedPlaylist();
        Matcher asx = ASX_REF.matcher(content);
        boolean isAsx = false;
        while (asx.find()) {
            isAsx = true;
            addEntry(playlist, url, asx.group(1));
        }
        if (isAsx) {
            return playlist;
        }
        for (String rawLine : content.split("\\r?\\n")) {
            String line = rawLine.trim();
            Matcher pls = PLS_FILE.matcher(line);
            if (pls.matches()) {
                addEntry(playlist, url, pls.group(1).trim());
            } else if (!line.isEmpty() && !line.startsWith("#") && !line.startsWith("[") && !line.matches("[A-Za-z0-9_]+=.*")) {
                addEntry(playlist, url, line);
            }
        }
        return playlist;
    }

    private static void addEntry(ParsedPlaylist playlist, String base, String address) {
        String resolved = URI.create(base).resolve(address.trim()).toString();
        String path = URI.create(resolved).getPath();
        boolean nested = false;
        for (String extension : PlaylistParser.SUPPORTED_EXTENSIONS) {
            if (path != null && path.toLowerCase(Locale.US).endsWith(extension)) {
                nested = true;
            }
        }
        playlist.entries.add(new PlaylistEntry(resolved, !nested));
    }
}
