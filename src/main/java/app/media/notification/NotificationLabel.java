package app.media.notification;

/**
 * Stores the metadata shown on the notification foreground service.
 */
public class NotificationLabel {
    public CharSequence title;

    /**
     * Only stationName is kept, as title. The other two arguments are not stored.
     */
    public NotificationLabel(CharSequence stationName, CharSequence songTitle, CharSequence songArtist) {
        this.title = stationName;
    }
}
