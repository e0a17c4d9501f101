/*
 * Describes a city with coordinates and links to a state and a country by id. The country object
 * is resolved lazily through the countryDao of the DaoSession the city holds.
 */
package app.db.greendao;

import com.garlano.mytuner.dataprovider.db.greendao.GDAOCountryDao;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

public class City implements Serializable {
    public Long cityId;

    public String name;
    public Float latitude;
    public Float longitude;
    public Long stateId;

    public Long countryId;

    public State state;
    public Long state__resolvedKey;

    public Country country;
    public Long country__resolvedKey;

    /** Used for active entity operations. */
    public transient DaoSession daoSession;

    public City() {
    }

    public City(Long cityId, String name, Float latitude, Float longitude, Long stateId, Long countryId) {
        this.cityId = cityId;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.stateId = stateId;
        this.countryId = countryId;
    }

    /** To-one relationship, resolved on first access. */
    public Country getCountry() {
        Long __key = this.countryId;
        // The cached country is reused only while its resolved key equals countryId. For example,
        // after a load for countryId 5, changing countryId to 7 makes the keys differ and the next
        // call reloads. A null countryId leaves the resolved key null, so every call takes this
        // branch.
        if (country__resolvedKey == null || !country__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GDAOCountryDao targetDao = daoSession.countryDao;
            Country countryNew = targetDao.load(__key);
            synchronized (this) {
                country = countryNew;
                country__resolvedKey = __key;
            }
        }
        return country;
    }

}
