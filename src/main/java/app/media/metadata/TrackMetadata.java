package app.media.metadata;

public class TrackMetadata {

    public String artist;
    public String song;
    public String albumCoverUrl;
    public String rawMetadata;

    public TrackMetadata(String artist, String song, String albumCoverUrl, String rawMetadata) {
        this.artist = artist;
        this.song = song;
        this.albumCoverUrl = albumCoverUrl;
        this.rawMetadata = rawMetadata;
    }

    /**
     * Equality uses only artist and song. albumCoverUrl and rawMetadata are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TrackMetadata)) {
            return false;
        }

        TrackMetadata other = (TrackMetadata) obj;
        return equalsNullSafe(this.artist, other.artist) && equalsNullSafe(this.song, other.song);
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
     * Returns null if either part is missing. "Band" and "Song" give "Band — Song".
     */
    public String getDescription() {
        if (artist == null || song == null) {
            return null;
        }

        return this.artist + " — " + this.song;
    }

    /**
     * True when either artist or song is null or empty.
     */
    public boolean isBlank() {
        return (this.artist == null || this.artist.isEmpty()) || (this.song == null || this.song.isEmpty());
    }
}
