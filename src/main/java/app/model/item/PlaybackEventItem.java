/*
 * Wraps one AppPlaybackEvent in a nested Event whose final fields are read from the entity once,
 * in the constructor; reassigning the entity's fields later does not change the Event.
 */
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

        /**
         * Package-private, so code outside app.model.item gets an Event only through
         * PlaybackEventItem.
         */
        Event(AppPlaybackEvent entity) {
            radioId = entity.radioId;
            startDate = entity.startDate;
            // The one renamed field: the entity's playDate is exposed as connectingDate.
            connectingDate = entity.playDate;
            endDate = entity.endDate;
            // Copied as a Boolean, so a null success stays null instead of being unboxed.
            success = entity.success;
            streamId = entity.streamId;
            hasMetadata = entity.hasMetadata;
            errorDescription = entity.errorDescription;
            source = entity.source;
        }
    }
}
