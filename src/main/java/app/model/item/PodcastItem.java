/*
 * Displayable podcast entry that converts to and from the Podcast table and reads from JSON
 * through Gson field names. loadPodcast checks the database first and falls back to the RadioSync
 * in-memory cache. savePodcast writes the item back, replacing any row with the same id. Image
 * urls are rewritten to a 400x400 size.
 */
package app.model.item;

import android.content.Context;

import app.api.model.RadioSync;

import com.google.common.cache.Cache;
import app.db.greendao.DaoSession;
import app.db.greendao.Podcast;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class PodcastItem implements Displayable, Selectable {

    @SerializedName("podcast_id")
    public long podcastId;

    @SerializedName("name")
    public String name;

    @SerializedName("artist_name")
    public String artistName;

    @SerializedName("description")
    public String description;

    @SerializedName("artwork_url")
    public String artworkUrl;

    @SerializedName("position")
    public int position;

    /**
     * Copies the row's fields, with the feed url landing in description; position stays 0.
     */
    public PodcastItem(Podcast podcast) {
        this.podcastId = podcast.podcastId;
        this.name = podcast.title;
        this.artistName = podcast.author;
        this.description = podcast.feedUrl;
        this.artworkUrl = podcast.imageUrl;
    }

    public PodcastItem() {
    }

    public static PodcastItem loadPodcast(DaoSession session, long podcastId) {
        PodcastItem podcastItem;

        Podcast podcast = session.podcastDao.load(podcastId);
        if (podcast != null) {
            podcastItem = new PodcastItem(podcast);
        } else {
            // A cache miss returns null, and any exception thrown during the cache lookup is
            // printed and also yields null.
            try {
                Cache<Long, PodcastItem> cache = RadioSync.podcastInfoCache;
                Long key = podcastId;
                podcastItem = cache.getIfPresent(key);
            } catch (Exception ex) {
                ex.printStackTrace();

                podcastItem = null;
            }
        }

        return podcastItem;
    }

    public static void savePodcast(DaoSession session, PodcastItem podcastItem) {
        if (podcastItem != null) {
            // Null items are ignored. Position is not passed to the row, so a podcast loaded back
            // from the table has position 0.
            session.podcastDao.insertOrReplace(new Podcast(Long.valueOf(podcastItem.podcastId), podcastItem.name, podcastItem.artistName, podcastItem.description, podcastItem.artworkUrl));
        }
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getId() {
        return podcastId;
    }

    @Override
    public CharSequence getTitle(Context context) {
        return name;
    }

    @Override
    public CharSequence getSubtitle(Context context) {
        return artistName;
    }

    @Override
    public String getImageUrl(boolean fullResolution) {
        String websiteSize = String.format(Locale.US, "%1$dx%1$db", 400);
        // For example, an artwork url ending in 600x600bb.jpg becomes one ending in 400x400bb.jpg;
        // a null url gives an empty string.
        return (artworkUrl != null ? artworkUrl.replaceAll("\\d+x\\d+b", websiteSize) : "");
    }

    @Override
    public int hashCode() {
        // The hash depends only on the podcast id.
        return ((Long) podcastId).hashCode();
    }
}
