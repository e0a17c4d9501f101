package app.model.item;

import app.db.greendao.AppSongEvent;

/**
 * A stored song event under the names of its columns (and of the stats upload).
 */
public class SongEventItem {
    public final Event event;

    public SongEventItem(AppSongEvent entity) {
        this.event = new Event(entity);
    }

    public static class Event {
        public final Long radioId;
        public final Long songId;
        public final String metadata;
        public final String startDate;
        public final String endDate;
        public final Boolean wasZapping;

        Event(AppSongEvent entity) {
            // The entity's fields hold the RADIO, SONG, METADATA, START_DATE, END_DATE and
            // WAS_ZAPPING columns (see GDAOAppSongEventDao).
            radioId = entity.songId;
            songId = entity.timestamp;
            metadata = entity.title;
            startDate = entity.artist;
            endDate = entity.album;
            wasZapping = entity.isCompleted;
        }
    }
}
