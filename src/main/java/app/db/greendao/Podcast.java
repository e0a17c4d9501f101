/*
 * Serializable podcast row holding the title, author, feed address and image address, keyed by
 * podcastId, which podcast events refer to through their own podcastId field.
 */
package app.db.greendao;

import java.io.Serializable;

public class Podcast implements Serializable {
    public Long podcastId;

    public String title;
    public String author;
    public String feedUrl;
    public String imageUrl;

    public Podcast() {
    }

    public Podcast(Long podcastId, String title, String author, String feedUrl, String imageUrl) {
        this.podcastId = podcastId;
        this.title = title;
        this.author = author;
        this.feedUrl = feedUrl;
        this.imageUrl = imageUrl;
    }

}
