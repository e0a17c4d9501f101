package app.stream.transport;

import java.net.MalformedURLException;

/** The handler for a playlist address's protocol: http and https only. */
public final class StreamHandlerFactory {
    private StreamHandlerFactory() {
    }

    public static StreamHandler forProtocol(String protocol) throws MalformedURLException {
        if ("http".equalsIgnoreCase(protocol) || "https".equalsIgnoreCase(protocol)) {
            return new StreamHandler();
        }
        throw new MalformedURLException("Unsupported playlist protocol: " + protocol);
    }
}
