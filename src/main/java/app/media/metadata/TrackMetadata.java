package app.media.metadata;

public class TrackMetadata {

    public String title;
    public String artist;
    public String album;
    public String subtitle;

    public TrackMetadata(String title, String artist, String album, String subtitle) {
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.subtitle = subtitle;
    }

    /**
     * Equality uses only title and artist. album and subtitle are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TrackMetadata)) {
            return false;
        }

        TrackMetadata other = (TrackMetadata) obj;
        return equalsNullSafe(this.title, other.title) && equalsNullSafe(this.artist, other.artist);
    }

    /**
     * Two nulls are equal. A null and a non-null are never equal.
     */
    public static boolean equalsNullSafe(String s1, String s2) {
        if (s1 == null && s2 == null) {
            return true;
        }
        return s1 != null && s1.equals(s2);
    }

    /**
     * Returns null if either part is missing. "Song" and "Band" give "Song — Band".
     */
    public String getDescription() {
        if (title == null || artist == null) {
            return null;
        }

        return this.title + " — " + this.artist;
    }

    /**
     * True when either title or artist is null or empty.
     */
    public boolean isBlank() {
        return (this.title == null || this.title.isEmpty()) || (this.artist == null || this.artist.isEmpty());
    }
}
