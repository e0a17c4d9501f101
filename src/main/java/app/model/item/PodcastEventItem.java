package app.model.item;

import app.db.greendao.AppPodcastEvent;

/**
 * A stored podcast event under the names of its columns (and of the stats upload).
 */
public class PodcastEventItem {
    public final Long podcastId;
    public final Long episodeId;
    public final Long timePlayed;
    public final String startDate;
    public final String connectingDate;
    public final Boolean success;

    public PodcastEventItem(AppPodcastEvent entity) {
        // The entity's fields hold the PODCAST, EPISODE, TIME_PLAYED, START_DATE, PLAY_DATE and
        // SUCCESS columns (see GDAOAppPodcastEventDao).
        podcastId = entity.podcastId;
        episodeId = entity.episodeId;
        timePlayed = entity.timestamp;
        startDate = entity.action;
        connectingDate = entity.source;
        success = entity.isCompleted;
    }
}
