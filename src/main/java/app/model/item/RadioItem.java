/*
 * Wraps a Radio row as a selectable list item and derives its display and playback data. getItems
 * loads the radio's streams through a shared greenDAO query. Each stored url is turned back into
 * text by a Base64 decode, an XOR with a per-stream key sequence and a second Base64 decode,
 * giving one queue entry per stream. getSubtitle picks the nearest city and frequency for the
 * user's saved coordinates, falls back to the country name, and caches the text in radio.slug.
 * Static helpers load one radio or list the visible radios of a country.
 */
package app.model.item;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;

import app.util.AppUtils;
import app.db.greendao.Country;
import app.db.greendao.DaoSession;
import app.db.greendao.Radio;
import app.db.greendao.Stream;

import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOStreamDao;

import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import radio.alarm.clock.R;

public class RadioItem extends BaseItem implements Selectable {

    public final Radio radio;
    /**
     * The only constructor sets this to null, so getSubtitle goes on to compute or reuse the slug.
     */
    public final String cachedLocation;

    public RadioItem(Radio radio) {
        this.radio = radio;
        this.cachedLocation = null;
    }

    @Override
    public int getType() {
        return 0;
    }

    /**
     * Streams are cleared first, so loading runs on every call. The shared query is built once
     * under the DAO's lock, and the result is published under the radio's lock.
     */
    @Override
    public List<PlaybackQueue> getItems() {
        synchronized (radio) {
            radio.streams = null;
        }
        // load the streams of this radio, ordered by rank
        if (radio.streams == null) {
            DaoSession daoSession = radio.daoSession;
            if (daoSession == null) {
                // A radio not attached to a session cannot query its streams, so this throws
                // instead.
                throw new DaoException("Entity is detached from DAO context");
            }
            GDAOStreamDao streamDao = daoSession.streamDao;
            Long radioId = radio.radioId;
            synchronized (streamDao) {
                if (streamDao.radioStreamsQuery == null) {
                    streamDao.radioStreamsQuery = streamDao.queryBuilder()
                            .where(GDAOStreamDao.Properties.Radio.eq(null))
                            .orderRaw("T.'RANK' ASC")
                            .build();
                }
            }
            // reuse the query on its owner thread, otherwise get a copy for this thread
            Query<Stream> query = streamDao.radioStreamsQuery.forCurrentThread();
            // Parameter 0 is the radio condition built with null above; each call fills it with
            // this radio's id.
            query.setParameter(0, radioId);
            List<Stream> loaded = query.list();
            synchronized (radio) {
                // If another thread stored a list in the meantime, that list is kept and this one
                // is dropped.
                if (radio.streams == null) {
                    radio.streams = loaded;
                }
            }
        }
        List<Stream> streams = radio.streams;

        List<PlaybackQueue> queue = new ArrayList<>();
        if (streams != null) {
            for (Stream stream : streams) {
                // urls are stored as base64 of a key-xored base64 string
                byte[] streamUrl = Base64.decode(stream.url, Base64.DEFAULT);

                // The key index, key byte and step come from sortOrder and streamId. For sortOrder
                // 2 and streamId 7, ix is (6 + 35) % 1024 = 41, p_k is 77 % 256 = 77, and p_h is
                // |2 - 7| = 5.
                int ix = (int) (Math.abs(3 * stream.sortOrder + 5 * stream.streamId) % 1024);
                short d = 11;
                short p_k = (short) (Math.abs(d * stream.streamId) % 256);
                int p_h = (int) (Math.abs(stream.sortOrder - stream.streamId) % 1024);
                String x = "EjM93GIyMehKgi8ZZW8NZiee6WfOoadlH6vmBfXMNUehIazzpXaJBJxEAOAdF4d5mJd6Dn8tmoSSNFUATnMl206Ro3zxrqKq9uHaKp1ZQuiG42GKcMVwIvvODRbGIxsfAIgUkfVv2rjZYkDCpJAHzShCBibvzXSIgvptQsW3cqsyH8vhUjlSfxhtOMSSl2F4f4zpLg7zxMEcuxWIbJKS4WkeYt7yP2xEopf55zUfpdH6tAzPwmXA0HD7D2KAc0QLPoo7kr2OJ7GILek9yH73EBXIL1FVEZ42czXqp7cESITtPuCyLVAUR4dJ6snfGUHdvpBb4RYqVEmgyicMHnW03kJfXCCzHgxHWJQk1nYVlJTpJQzYKdD1f1hPHYV1Ux3bKAn1FbbNqmy8pEIMdxpcXFEcKNKMOgoaTO4zN1unxCPXAQ2p4pSR5j7GSc2Q1RDRQVAageQYOfEFXgCObaazXYNu3LDC4a4nPVxyKABGaXqAq1ndKqDwbKnZBCvasE71WYI0sPIkpVAcUpfsM6VKY6miJc3Ua8EuJMYSSBUqce4O3yGOpKtUqvWEtHOtFJNlxjNM7fulrjkFxhc5fCaAfSwJ8jyrDQi3p0yqvQpuHXrd3LvEEwdKpTK0pu8oEO8MkJ5FRLq1TZXVg0WPBuwmAtdBspXLWE3cERyf2bA6Om1VvIvOeVXvPFzbqLeb67VjL4P1VvK2SOWAqZfkHmCK0Q6s7vn0yfI2E1mKC92ysDjQGz8wja4R65LkjLQHOgTjL65P1cTCKI9G0Lctz9lof3t5QlRGWqKnGxRNWR3VhfsEf1jWsBmLaEGvYg9WJqeTIGndZ4DPiG2bfG97xOGj3a8RCN5qXa6b2WDm7DzI752lOQykcSdrtkJTAgO6TWwsJDsSUIWbu7ptdeDrG7yaMbKJvt5xlkjWEYpHJ89p7WgO4zcRmyJxp3L3HHiVNXJtehN26gDFrymp2KMJRwydPnJoNrxqrSk5J7cBbuAYXYnO5OJss0oUsnW7AHWIF4iq";

                String resultUrl = "";
                // Each byte is masked to 0..255 before the XOR so negative Java bytes do not
                // sign-extend. The index then advances by p_h and wraps below 1024. When sortOrder
                // equals streamId, p_h is 0 and every byte uses the same key character.
                for (byte b : streamUrl) {
                    char p_j = x.charAt(ix);
                    resultUrl = new StringBuilder(resultUrl)
                            .append((char) (((b & 255) ^ p_j ^ p_k)))
                            .toString();
                    ix = ix + p_h;
                    if (ix >= 1024) {
                        ix %= 1024;
                    }
                }

                // The XOR output is itself Base64 text; it is decoded again and turned into a
                // String with the platform default charset.
                byte[] resultBytes = Base64.decode(resultUrl, Base64.DEFAULT);

                resultUrl = new String(resultBytes);

                QueueItem item = new QueueItem(resultUrl);
                // Each entry keeps its stream id, in rank order.
                queue.add(new PlaybackQueue(stream.streamId, item));
            }
        }
        return queue;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashCode use the radio id alone, ignoring parent, date and location text.
        return obj instanceof RadioItem && getRadioId() == ((RadioItem) obj).getRadioId();
    }

    @Override
    public long getId() {
        return getRadioId();
    }

    @Override
    public long getPosition() {
        // Position reports the radio's ord.
        return radio.ord;
    }

    @Override
    public CharSequence getTitle(Context context) {
        return (radio.name);
    }

    /**
     * Tries cachedLocation first, then the cached radio.slug, then the nearest-city query (run
     * only with a session and a context), then the country name. Whatever is found is stored in
     * radio.slug, so later calls skip both the query and the country load.
     */
    @Override
    public CharSequence getSubtitle(Context context) {
        final String formatted;
        final String cachedLocation = this.cachedLocation;
        if (cachedLocation != null && !cachedLocation.isEmpty()) {
            formatted = this.cachedLocation;
        } else {
            final Radio radio = this.radio;
            if (radio != null) {
                if (radio.slug == null && radio.daoSession != null && context != null) {
                    Double latitude = null;
                    Double longitude = null;

                    // Saved coordinates are preferred over IP-derived ones, for each axis
                    // separately. A malformed stored value makes parseDouble throw
                    // NumberFormatException.
                    String latitudeStr = AppUtils.getStringPref(context, R.string.pref_key_location_latitude, null);
                    if (latitudeStr != null) {
                        latitude = Double.parseDouble(latitudeStr);
                    } else {
                        latitudeStr = AppUtils.getStringPref(context, R.string.pref_key_location_ip_latitude, null);
                        if (latitudeStr != null) {
                            latitude = Double.parseDouble(latitudeStr);
                        }
                    }

                    String longitudeStr = AppUtils.getStringPref(context, R.string.pref_key_location_longitude, null);
                    if (longitudeStr != null) {
                        longitude = Double.parseDouble(longitudeStr);
                    } else {
                        longitudeStr = AppUtils.getStringPref(context, R.string.pref_key_location_ip_longitude, null);
                        if (longitudeStr != null) {
                            longitude = Double.parseDouble(longitudeStr);
                        }
                    }

                    if (latitude != null && longitude != null) {
                        // Picks the linked city with the smallest squared distance, scaling only
                        // the longitude term by the squared cosine of the user's latitude. At
                        // latitude 60 that factor is 0.25, so one degree of longitude weighs a
                        // quarter of a degree of latitude. The row reads as city name plus " -
                        // frequency"; the name is dropped for city id 0 and the frequency part
                        // when it is empty.
                        final String sql = "SELECT CASE WHEN c.id != 0 THEN c.name ELSE '' END || CASE WHEN rc.frequency != '' THEN ' - ' || rc.frequency ELSE '' END\n" +
                                "FROM radios_cities rc INNER JOIN city c ON c.id = rc.city\n" +
                                "WHERE rc.radio = ?1 \n" +
                                "ORDER BY (ABS(?2-c.latitude) * ABS(?2-c.latitude)) + (ABS(?3-c.longitude) * ABS(?3-c.longitude)) * ?4 ASC\n" +
                                "LIMIT 1";
                        final String[] args = {Long.toString(radio.radioId), String.valueOf(latitude), String.valueOf(longitude), String.valueOf(Math.pow(Math.cos(Math.toRadians(latitude)), 2))};
                        final Cursor c = radio.daoSession.database.rawQuery(sql, args);
                        if (c != null) {
                            // When no row matches, slug stays null and the country fallback below
                            // runs.
                            if (c.moveToFirst()) {
                                radio.slug = c.getString(0);
                            }

                            c.close();
                        }
                    }
                }
                // An empty string from the query also falls back to the country name.
                if (radio.slug == null || radio.slug.isEmpty()) {
                    final Long $cid = radio.countryId;
                    final Long $__db_cid = radio.country__resolvedKey;
                    // The country is reloaded only when no key is cached or the cached key differs
                    // from countryId; it is then cached with that key under the radio's lock.
                    if ($__db_cid == null || !$__db_cid.equals($cid)) {
                        final DaoSession daoSession = radio.daoSession;
                        if (daoSession == null) {
                            throw new DaoException("Entity is detached from DAO context");
                        } else {
                            final Country country = daoSession.countryDao.load($cid);
                            synchronized (radio) {
                                radio.country = country;
                                radio.country__resolvedKey = $cid;
                            }
                        }
                    }

                    // A radio whose country cannot be loaded gets an empty slug.
                    radio.slug = radio.country != null ? radio.country.name : "";
                }
                formatted = radio.slug;
            } else {
                formatted = "";
            }
        }

        return formatted;
    }

    @Override
    public String getImageUrl(boolean fullResolution) {
        String imageUrl = radio.imageUrl;
        if (imageUrl != null) {
            // Full resolution swaps the /radios/ path segment for /tvos_radios/; a null image URL
            // gives null.
            return fullResolution ? imageUrl.replace("/radios/", "/tvos_radios/") : imageUrl;
        }
        return null;
    }

    @Override
    public int hashCode() {
        return ((Long) getRadioId()).hashCode();
    }

    public long getRadioId() {
        return radio.radioId;
    }

    /**
     * Null input gives null, and null radios are skipped.
     */
    public static List<RadioItem> wrapRadios(List<Radio> iterator) {
        if (iterator == null) return null;

        List<RadioItem> wrapped = new ArrayList<>();
        for (Radio radio : iterator) {
            if (radio != null) {
                wrapped.add(new RadioItem(radio));
            }
        }

        return wrapped;
    }

    public static RadioItem findRadio(DaoSession session, long radioId) {
        Radio radio = session.radioDao.load(radioId);
        return radio != null ? new RadioItem(radio) : null;
    }

    /**
     * Returns the country's non-hidden radios ordered by ord. A limit of -1 means no cap; any
     * other value caps the count, so 10 gives at most the first 10.
     */
    public static List<RadioItem> listRadiosByCountry(DaoSession session, long countryId, int limit) {
        GDAORadioDao radioDao = session.radioDao;
        QueryBuilder<Radio> queryBuilder = radioDao.queryBuilder();

        queryBuilder.where(GDAORadioDao.Properties.Country.eq(countryId));
        queryBuilder.where(GDAORadioDao.Properties.Hidden.eq(Boolean.FALSE));

        queryBuilder.orderAsc(GDAORadioDao.Properties.Ord);
        if (limit != -1) {
            queryBuilder.limit(limit);
        }

        return wrapRadios(queryBuilder.list());
    }
}
