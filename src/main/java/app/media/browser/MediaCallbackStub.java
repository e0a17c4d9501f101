package app.media.browser;

// Marker type taken by the callback constructors of MediaBrowserConnector.
public class MediaCallbackStub {
}
