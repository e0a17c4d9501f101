package app.model.item;

import app.db.greendao.AppPlaybackEvent;

/**
 * A stored playback event under the names of its columns (and of the stats upload).
 */
public class PlaybackEventItem {
    public final Event event;

    public PlaybackEventItem(AppPlaybackEvent entity) {
        this.event = new Event(entity);
    }

    public static class Event {
        public final Long radioId;
        public final Long streamId;
        public final Boolean success;
        public final String startDate;
        public final String connectingDate;
        public final String endDate;
        public final String errorDescription;
        public final Boolean hasMetadata;
        public final String source;

        Event(AppPlaybackEvent entity) {
            // The entity's fields hold the RADIO, START_DATE, PLAY_DATE, END_DATE, SUCCESS, STREAM,
            // METADATA, ERROR_DESCRIPTION and SOURCE columns (see GDAOAppPlaybackEventDao).
            radioId = entity.timestamp;
            startDate = entity.action;
            connectingDate = entity.source;
            endDate = entity.sessionId;
            success = entity.isCompleted;
            streamId = entity.durationMs;
            hasMetadata = entity.isOnline;
            errorDescription = entity.genreName;
            source = entity.deviceId;
        }
    }
}
