/*
 * Wraps Country rows for display and offers static lookups through the greenDAO session. One
 * lookup lists the countries flagged to be shown, sorted by name; another finds a single country
 * by its code. Each wrapper exposes the country's id, name and a drawable path built from its
 * code, with no subtitle and position 0.
 */
package app.model.item;

import android.content.Context;

import app.db.greendao.Country;
import app.db.greendao.DaoSession;

import com.garlano.mytuner.dataprovider.db.greendao.GDAOCountryDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class CountryItem implements Displayable {
    public final Country country;

    public CountryItem(Country country) {
        this.country = country;
    }

    public static List<CountryItem> listVisibleCountries(DaoSession daoSession) {
        GDAOCountryDao countryDao = daoSession.countryDao;
        QueryBuilder<Country> queryBuilder = countryDao.queryBuilder();
        // Only rows whose show-in-list flag is true are returned, in ascending name order.
        queryBuilder.where(GDAOCountryDao.Properties.Show_in_list.eq(Boolean.TRUE));
        queryBuilder.orderAsc(GDAOCountryDao.Properties.Name);

        List<Country> countries = queryBuilder.list();
        // A null query result is passed through as null rather than turned into an empty list.
        if (countries == null) return null;

        List<CountryItem> wrapped = new ArrayList<>();
        for (Country country : countries) {
            // Null rows are skipped, so the wrapped list can be shorter than the query result.
            if (country != null) {
                wrapped.add(new CountryItem(country));
            }
        }

        return wrapped;
    }

    public static CountryItem findCountryByCode(DaoSession daoSession, String code) {
        GDAOCountryDao countryDao = daoSession.countryDao;
        QueryBuilder<Country> queryBuilder = countryDao.queryBuilder();
        // Matching uses LIKE, so SQL wildcards in the code are honoured and SQLite ignores ASCII
        // case.
        queryBuilder.where(GDAOCountryDao.Properties.Code.like(code));

        // unique() returns null when no row matches and throws when more than one does.
        Country country = queryBuilder.unique();
        return (country != null ? new CountryItem(country) : null);
    }

    /** The country of that code, or null; the code is matched as findCountryByCode does. */
    public static CountryItem getByCountryCode(DaoSession daoSession, String code) {
        return findCountryByCode(daoSession, code);
    }

    public Country getCountry() {
        return country;
    }

    @Override
    public String getImageUrl(boolean large) {
        // Builds a drawable path from the country code, for example code us gives
        // drawable/country_us.
        return String.format("drawable/country_%s", country.countryCode);
    }

    public long getCountryId() {
        return country.countryId;
    }

    @Override
    public long getId() {
        return getCountryId();
    }

    @Override
    public CharSequence getTitle(Context context) {
        return country.name;
    }

    @Override
    public CharSequence getSubtitle(Context context) {
        return null;
    }

    @Override
    public long getPosition() {
        return 0;
    }
}
