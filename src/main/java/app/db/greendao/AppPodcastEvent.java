/*
 * Records one podcast episode action as a serializable row: which podcast and episode, a numeric
 * timestamp, an action string, its source and a completion flag. DaoSession pairs it with its own
 * DAO.
 */
package app.db.greendao;

import java.io.Serializable;

public class AppPodcastEvent implements Serializable {
    public Long eventId;

    public Long podcastId;
    public Long episodeId;
    public Long timestamp;
    public String action;
    public String source;
    public Boolean isCompleted;

    public AppPodcastEvent() {
    }

    public AppPodcastEvent(Long eventId, Long podcastId, Long episodeId,
                           Long timestamp, String action, String source, Boolean isCompleted) {
        this.eventId = eventId;
        this.podcastId = podcastId;
        this.episodeId = episodeId;
        this.timestamp = timestamp;
        this.action = action;
        this.source = source;
        this.isCompleted = isCompleted;
    }
}
