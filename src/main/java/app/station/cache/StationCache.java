package app.station.cache;

import com.garlano.alarm.radio.MyApplication;

import app.model.item.EmptyItem;
import app.model.item.PodcastItem;
import app.api.model.RadioSync;
import e.d.c.b.c;
import e.d.c.b.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One shared station list, filled from the database the first time each id is requested.
 */
public class StationCache {

    public static StationCache INSTANCE = new StationCache();

    public List<PodcastItem> stations;
    public HashMap<Long, List<EmptyItem>> tracksByStation;

    public StationCache() {
        stations = new ArrayList<PodcastItem>(32);
        tracksByStation = new HashMap<Long, List<EmptyItem>>(4);
    }

    /**
     * Checks memory first. On a miss, a station found in the DAO is appended so later lookups hit
     * memory. An unknown id returns null and caches nothing.
     */
    public final PodcastItem getStation(long stationId) {

        List<PodcastItem> stations = this.stations;
        if (stations != null) {
            for (PodcastItem station : stations) {
                if (station.id == stationId) {
                    return station;
                }
            }
        }

        PodcastItem station = PodcastItem.loadPodcast(MyApplication.Companion.getDaoSession().getPodcastDao(), stationId);
        if (station != null) {
            // Any failure while reading the info cache is ignored, and description then stays
            // null.
            if (station.description == null) {
                try {
                    c<Long, PodcastItem> cache = RadioSync.podcastInfoCache;
                    Long key = stationId;
                    String description = ((PodcastItem) ((d.m_2) cache).a(key)).description;
                    station.description = description;
                } catch (Exception ignored) {}
            }
            stations.add(station);
        }
        return station;
    }
}
