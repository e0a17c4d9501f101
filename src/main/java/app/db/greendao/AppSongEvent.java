/*
 * Records one song play as a serializable row with a numeric timestamp, the title, artist and
 * album text and a completion flag. DaoSession registers it with its song-event DAO.
 */
package app.db.greendao;

import java.io.Serializable;

public class AppSongEvent implements Serializable {
    public Long eventId;

    public Long songId;
    public Long timestamp;
    public String title;
    public String artist;
    public String album;
    public Boolean isCompleted;

    public AppSongEvent() {
    }

    public AppSongEvent(Long eventId, Long songId, Long timestamp, String title, String artist, String album, Boolean isCompleted) {
        this.eventId = eventId;
        this.songId = songId;
        this.timestamp = timestamp;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.isCompleted = isCompleted;
    }

}
