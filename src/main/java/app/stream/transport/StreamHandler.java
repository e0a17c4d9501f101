/*
 * Opens one playlist address without following redirects and reports what came back: the resolved
 * target of a 3xx answer, whether a 200 answer is readable text, and that text. Set url, call
 * connect, then query; close disconnects.
 */
package app.stream.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Opens a playlist address over HTTP without following redirects: a redirect is handed back, and
 * a text answer (the playlist file) is read as content. An audio answer has no content.
 */
public class StreamHandler {
    private static final int MAX_CONTENT_BYTES = 256 * 1024;

    public URL url;
    private HttpURLConnection connection;

    /**
     * Each getter reads connection, so this must run before any of them.
     */
    public void connect() throws IOException {
        connection = (HttpURLConnection) url.openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setConnectTimeout(8000);
        connection.setReadTimeout(8000);
        connection.connect();
    }

    public String getRedirectUrl() throws IOException {
        int code = connection.getResponseCode();
        if (code >= 300 && code < 400) {
            String location = connection.getHeaderField("Location");
            // Resolved against url, so a Location of "/live.m3u" keeps url's scheme and host and
            // replaces only its path.
            return location == null ? null : new URL(url, location).toString();
        }
        return null;
    }

    public boolean hasContent() throws IOException {
        String type = connection.getContentType();
        // audio/mpeg is not content; audio/x-mpegurl, audio/x-scpls, any non-audio type and a
        // missing type are.
        return connection.getResponseCode() == HttpURLConnection.HTTP_OK
                && (type == null || !(type.startsWith("audio/") && !type.contains("mpegurl") && !type.contains("scpls")));
    }

    public String getContent() throws IOException {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // The cap is checked before each read, so up to 8191 bytes past 256 KiB may be kept.
            while (out.size() < MAX_CONTENT_BYTES && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoded as UTF-8 whatever charset the answer names.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public void close() {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
