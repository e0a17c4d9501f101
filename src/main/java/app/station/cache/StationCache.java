/*
 * Keeps an in-memory list of stations shared through the static INSTANCE. findStationById first
 * scans that list. On a miss it loads the station from the database, fills a missing description
 * from RadioSync's podcast info cache when an entry is present, and appends the station so later
 * lookups find it in the list.
 */
package app.station.cache;

import com.garlano.alarm.radio.MyApplication;

import app.model.item.EmptyItem;
import app.model.item.PodcastItem;
import app.api.model.RadioSync;
import com.google.common.cache.Cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StationCache {

    public static StationCache INSTANCE = new StationCache();

    public List<PodcastItem> stations;
    public HashMap<Long, List<EmptyItem>> itemsByPodcastId;

    public StationCache() {
        stations = new ArrayList<PodcastItem>(32);
        itemsByPodcastId = new HashMap<Long, List<EmptyItem>>(4);
    }

    public final PodcastItem findStationById(long stationId) {

        List<PodcastItem> stations = this.stations;
        if (stations != null) {
            for (PodcastItem station : stations) {
                if (station.podcastId == stationId) {
                    return station;
                }
            }
        }

        PodcastItem station = PodcastItem.loadPodcast(MyApplication.Companion.getInstance().getDaoSession(), stationId);
        if (station != null) {
            if (station.description == null) {
                try {
                    Cache<Long, PodcastItem> cache = RadioSync.podcastInfoCache;
                    Long key = stationId;
                    // getIfPresent returns null on a cache miss, and the resulting exception is
                    // swallowed, so the description simply stays null.
                    String description = cache.getIfPresent(key).description;
                    station.description = description;
                } catch (Exception ignored) {}
            }
            stations.add(station);
        }
        return station;
    }
}
