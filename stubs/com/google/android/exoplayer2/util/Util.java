// Stand-in for ExoPlayer's util.Util (ExoPlayer is not served here): the content type inferred from
// a stream URI, as ExoPlayer infers it.
package com.google.android.exoplayer2.util;

import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Util {
    private static final Pattern ISM_URL_PATTERN = Pattern.compile(".*\\.isml?(?:/(manifest(.*))?)?");

    private Util() {
    }

    public static int inferContentType(Uri uri) {
        String path = uri.getPath();
        return path == null ? C.TYPE_OTHER : inferContentType(path);
    }

    public static int inferContentType(String fileName) {
        fileName = fileName.toLowerCase(Locale.US);
        if (fileName.endsWith(".mpd")) {
            return C.TYPE_DASH;
        } else if (fileName.endsWith(".m3u8")) {
            return C.TYPE_HLS;
        }
        Matcher ismMatcher = ISM_URL_PATTERN.matcher(fileName);
        if (ismMatcher.matches()) {
            String extensions = ismMatcher.group(2);
            if (extensions != null) {
                if (extensions.contains("format=mpd-time-csf")) {
                    return C.TYPE_DASH;
                } else if (extensions.contains("format=m3u8-aapl")) {
                    return C.TYPE_HLS;
                }
            }
            return C.TYPE_SS;
        }
        return C.TYPE_OTHER;
    }
}
