/*
 * Plain value object copied field by field from an AppPodcastEvent. The no-argument constructor
 * leaves the Long and String fields null and active false.
 */
package app.model.item;

import app.db.greendao.AppPodcastEvent;

public class ItemSnapshot {
    public Long id;
    public Long createdAt;
    public Long updatedAt;
    public String title;
    public String subtitle;
    public boolean active;

    public ItemSnapshot() {
    }

    public ItemSnapshot(AppPodcastEvent podcast) {
        this.id = podcast.podcastId;
        this.createdAt = podcast.episodeId;
        this.updatedAt = podcast.timestamp;
        this.title = podcast.action;
        this.subtitle = podcast.source;
        this.active = podcast.isCompleted;
    }
}
