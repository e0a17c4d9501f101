/*
 * Resolves a stream URL. A URL whose path ends in .m3u, .pls or .asx is parsed into stream URLs;
 * any other URL comes back unchanged with an unsupported-extension status. Entries marked playable
 * go to streams and the rest to reversed fallbacks, with rtmp entries skipped. A failure while
 * reading entries, or a playlist with no usable entries, gives a parse-error result.
 */
package app.playlist;

import android.net.Uri;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.stream.playlist.ParsedPlaylist;
import app.stream.playlist.PlaylistEntry;
import app.util.ExtensionsKt;
import timber.log.Timber;

public class PlaylistParser implements PlaylistResolver {

    public static final List<String> SUPPORTED_EXTENSIONS = Collections.unmodifiableList(Arrays.asList(".m3u", ".pls", ".asx"));
    public static final List<String> RTMP_SCHEMES = Collections.unmodifiableList(Collections.singletonList("rtmp"));

    @Override
    public PlaylistResult resolve(String url) {
        // getPath can be null, for example for an opaque URI, so the whole URL is matched instead;
        // the extension test is case-sensitive, so ".M3U" is not recognized.
        String path = Uri.parse(url).getPath();
        if (path == null) {
            path = url;
        }

        boolean hasSupportedExtension = false;
        for (String extension : SUPPORTED_EXTENSIONS) {
            if (path.endsWith(extension)) {
                hasSupportedExtension = true;
                break;
            }
        }
        // Not a playlist file: the URL is handed back as it is.
        if (!hasSupportedExtension) {
            PlaylistResult result = new PlaylistResult();
            result.status = STATUS_ERROR_UNSUPPORTED_EXTENSION;
            result.url = url;
            return result;
        }

        ParsedPlaylist parsedPlaylist = ExtensionsKt.resolveStreamUrl(url, 0);
        try {
            List<PlaylistEntry> entries = parsedPlaylist.entries;
            List<String> streams = new ArrayList<>(4);
            List<String> fallbackStreams = new ArrayList<>(4);
            for (PlaylistEntry playlistEntry : entries) {
                String[] uriValues = playlistEntry.attributes.get("uri");
                // An entry without a "uri" attribute, or with an unparseable one, makes URI.create
                // throw, and the catch turns that into a parse error for the whole playlist.
                String uri = uriValues == null ? null : uriValues[0];
                URI uriObj = URI.create(uri);

                // Entries whose scheme is exactly "rtmp" are dropped from both lists.
                if (RTMP_SCHEMES.contains(uriObj.getScheme())) {
                    continue;
                }

                String[] playableValues = playlistEntry.attributes.get("playable");
                // An entry counts as playable when it has a "playable" attribute with a non-null
                // first value.
                boolean supported = playableValues != null && playableValues[0] != null;
                if (supported) {
                    streams.addAll(normalizeUrls(uri));
                } else {
                    fallbackStreams.add(uri);
                }
            }
            if (streams.isEmpty() && fallbackStreams.isEmpty()) {
                throw new RuntimeException("Playlist did not contain valid streams");
            }

            // Fallbacks are reversed, so the last one listed in the playlist comes first.
            Collections.reverse(fallbackStreams);

            PlaylistResult result = new PlaylistResult();
            result.status = STATUS_SUCCESS;
            result.streams = streams;
            result.fallbackStreams = fallbackStreams;
            return result;
        } catch (Exception e) {
            Timber.e(e, "Error parsing playlist result");
        }

        PlaylistResult result = new PlaylistResult();
        result.status = STATUS_ERROR_ON_PARSE;
        return result;
    }

    public static List<String> normalizeUrls(String url) {
        List<String> urls = new ArrayList<>();
        String httpsPattern = String.format("(?i)%s", "http://");
        String mmsPattern = String.format("(?i)%s", "mms://");
        // mms:// addresses are requested over http:// instead.
        if (url.toLowerCase(Locale.US).startsWith("mms://")) {
            urls.add(url.replaceFirst(mmsPattern, "http://"));
        } else {
            urls.add(url);
        }
        return urls;
    }
}
