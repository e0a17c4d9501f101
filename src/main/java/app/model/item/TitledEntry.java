package app.model.item;

import android.content.Context;

import app.db.greendao.City;
import app.db.greendao.Country;
import app.db.greendao.DaoSession;
import app.db.greendao.State;
import de.greenrobot.dao.DaoException;

public class TitledEntry implements Displayable {

    public final City source;

    public TitledEntry(City source) {
        this.source = source;
    }

    @Override
    public long getId() {
        return source.cityId;
    }

    @Override
    public CharSequence getTitle(Context context) {
        Country parent = null;
        if (source != null) {
            parent = source.getCountry();
        }

        // Only cities of a country that uses states get the state appended, for example city name plus ",
        // " plus state name.
        if (parent != null && parent.useStates) {
            String infix = "";

            City city = source;

            // resolve the state lazily, caching the key it was loaded for
            Long lowerBound = city.stateId;
            Long upperBound = city.state__resolvedKey;
            // Reloads the state when no key is cached or the cached key differs; the city's stateId is the
            // key used for the lookup.
            if (upperBound == null || !upperBound.equals(lowerBound)) {
                DaoSession daoSession = city.daoSession;
                if (daoSession == null) {
                    throw new DaoException("Entity is detached from DAO context");
                }

                State state = daoSession.stateDao.load(lowerBound);
                // State and key are set together under the city lock, so readers see a matching
                // pair.
                synchronized (city) {
                    city.state = state;
                    city.state__resolvedKey = lowerBound;
                }
            }

            State sib = city.state;
            if (sib != null) {
                infix = new StringBuilder(", ").append(sib.name).toString();
            }
            return new StringBuilder()
                    .append(source.name)
                    .append(infix)
                    .toString();
        } else {
            return source.name;
        }
    }

    @Override
    public CharSequence getSubtitle(Context context) {
        return null;
    }

    @Override
    public long getPosition() {
        return 0;
    }

    @Override
    public String getImageUrl(boolean large) {
        return null;
    }
}
