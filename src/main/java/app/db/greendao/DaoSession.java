/*
 * Builds one greenDAO session over a SQLite database and gives one DAO for each of nineteen entity
 * types. The constructor builds a config from the supplied map for each DAO, gives that config an
 * identity scope of the requested type, and builds the DAO on it with this session. It then
 * registers the entity class against the DAO so that generic session calls can find it. Entities
 * such as City read the public DAO fields, for instance countryDao, to resolve relations.
 */
package app.db.greendao;

import android.database.sqlite.SQLiteDatabase;

import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppPlaybackEventDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppPodcastEventDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppSongEventDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppUsageEventDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCityDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCountryDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOGenreDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOOperationDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOPodcastDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioCityDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioGenreDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioListDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioListDetailDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOSettingsDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOStateDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOStreamDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOTopDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOUserSelectedEntityDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /** The database all DAOs of this session share. */
    public final SQLiteDatabase database;

    /**
     * There is one DaoConfig per DAO. Each is a new object built from the map's entry for that DAO
     * class and given its own identity scope, so each entity type keeps its own scope inside this
     * session.
     */
    public final DaoConfig countryScope;
    public final DaoConfig stateScope;
    public final DaoConfig cityScope;
    public final DaoConfig genreScope;
    public final DaoConfig streamScope;
    public final DaoConfig radioScope;
    public final DaoConfig radioCityScope;
    public final DaoConfig radioGenreScope;
    public final DaoConfig radioListScope;
    public final DaoConfig radioListDetailScope;
    public final DaoConfig podcastScope;
    public final DaoConfig topScope;
    public final DaoConfig userSelectedEntityScope;
    public final DaoConfig settingsScope;
    public final DaoConfig operationScope;
    public final DaoConfig appUsageEventScope;
    public final DaoConfig appPlaybackEventScope;
    public final DaoConfig appSongEventScope;
    public final DaoConfig appPodcastEventScope;

    /**
     * These are public so entities and callers can reach a DAO directly. Each is built on the
     * matching scope field above and bound to this session, which is how City.getCountry reaches
     * countryDao.
     */
    public final GDAOCountryDao countryDao;
    public final GDAOStateDao stateDao;
    public final GDAOCityDao cityDao;
    public final GDAOGenreDao genreDao;
    public final GDAOStreamDao streamDao;
    public final GDAORadioDao radioDao;
    public final GDAORadioCityDao radioCityDao;
    public final GDAORadioGenreDao radioGenreDao;
    public final GDAORadioListDao radioListDao;
    public final GDAORadioListDetailDao radioListDetailDao;
    public final GDAOPodcastDao podcastDao;
    public final GDAOTopDao topDao;
    public final GDAOUserSelectedEntityDao userSelectedEntityDao;
    public final GDAOSettingsDao settingsDao;
    public final GDAOOperationDao operationDao;
    public final GDAOAppUsageEventDao appUsageEventDao;
    public final GDAOAppPlaybackEventDao appPlaybackEventDao;
    public final GDAOAppSongEventDao appSongEventDao;
    public final GDAOAppPodcastEventDao appPodcastEventDao;


    /**
     * The map must hold an entry for every one of the nineteen DAO classes, keyed by class.
     * identityScopeType is applied alike to all of them, so all nineteen scopes share one type.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // The superclass is handed the database first, before any DAO or registration below uses
        // this session.
        super(db);
        database = db;

        // Each block builds its config before initialising the identity scope. The DAO
        // constructors further down take these finished configs, so the scopes must be set up
        // before that point.
        countryScope = new DaoConfig(daoConfigMap.get(GDAOCountryDao.class));
        countryScope.initIdentityScope(identityScopeType);

        stateScope = new DaoConfig(daoConfigMap.get(GDAOStateDao.class));
        stateScope.initIdentityScope(identityScopeType);

        cityScope = new DaoConfig(daoConfigMap.get(GDAOCityDao.class));
        cityScope.initIdentityScope(identityScopeType);

        genreScope = new DaoConfig(daoConfigMap.get(GDAOGenreDao.class));
        genreScope.initIdentityScope(identityScopeType);

        streamScope = new DaoConfig(daoConfigMap.get(GDAOStreamDao.class));
        streamScope.initIdentityScope(identityScopeType);

        radioScope = new DaoConfig(daoConfigMap.get(GDAORadioDao.class));
        radioScope.initIdentityScope(identityScopeType);

        radioCityScope = new DaoConfig(daoConfigMap.get(GDAORadioCityDao.class));
        radioCityScope.initIdentityScope(identityScopeType);

        radioGenreScope = new DaoConfig(daoConfigMap.get(GDAORadioGenreDao.class));
        radioGenreScope.initIdentityScope(identityScopeType);

        radioListScope = new DaoConfig(daoConfigMap.get(GDAORadioListDao.class));
        radioListScope.initIdentityScope(identityScopeType);

        radioListDetailScope = new DaoConfig(daoConfigMap.get(GDAORadioListDetailDao.class));
        radioListDetailScope.initIdentityScope(identityScopeType);

        podcastScope = new DaoConfig(daoConfigMap.get(GDAOPodcastDao.class));
        podcastScope.initIdentityScope(identityScopeType);

        topScope = new DaoConfig(daoConfigMap.get(GDAOTopDao.class));
        topScope.initIdentityScope(identityScopeType);

        userSelectedEntityScope = new DaoConfig(daoConfigMap.get(GDAOUserSelectedEntityDao.class));
        userSelectedEntityScope.initIdentityScope(identityScopeType);

        settingsScope = new DaoConfig(daoConfigMap.get(GDAOSettingsDao.class));
        settingsScope.initIdentityScope(identityScopeType);

        operationScope = new DaoConfig(daoConfigMap.get(GDAOOperationDao.class));
        operationScope.initIdentityScope(identityScopeType);

        appUsageEventScope = new DaoConfig(daoConfigMap.get(GDAOAppUsageEventDao.class));
        appUsageEventScope.initIdentityScope(identityScopeType);

        // The event configs follow operationScope. Their place in this sequence does not affect
        // lookups, which go by the class key in the map.
        appPlaybackEventScope = new DaoConfig(daoConfigMap.get(GDAOAppPlaybackEventDao.class));
        appPlaybackEventScope.initIdentityScope(identityScopeType);

        appSongEventScope = new DaoConfig(daoConfigMap.get(GDAOAppSongEventDao.class));
        appSongEventScope.initIdentityScope(identityScopeType);

        appPodcastEventScope = new DaoConfig(daoConfigMap.get(GDAOAppPodcastEventDao.class));
        appPodcastEventScope.initIdentityScope(identityScopeType);

        // DAOs are created only once every config has its identity scope. Each DAO receives its
        // own config together with this session.
        countryDao = new GDAOCountryDao(countryScope, this);
        stateDao = new GDAOStateDao(stateScope, this);
        // cityDao serves City rows, and City.getCountry loads through the countryDao of whichever
        // session the city holds, so city and country lookups meet in one session.
        cityDao = new GDAOCityDao(cityScope, this);
        genreDao = new GDAOGenreDao(genreScope, this);
        streamDao = new GDAOStreamDao(streamScope, this);
        radioDao = new GDAORadioDao(radioScope, this);
        radioCityDao = new GDAORadioCityDao(radioCityScope, this);
        radioGenreDao = new GDAORadioGenreDao(radioGenreScope, this);
        radioListDao = new GDAORadioListDao(radioListScope, this);
        radioListDetailDao = new GDAORadioListDetailDao(radioListDetailScope, this);
        podcastDao = new GDAOPodcastDao(podcastScope, this);
        topDao = new GDAOTopDao(topScope, this);
        userSelectedEntityDao = new GDAOUserSelectedEntityDao(userSelectedEntityScope, this);
        settingsDao = new GDAOSettingsDao(settingsScope, this);
        operationDao = new GDAOOperationDao(operationScope, this);
        appUsageEventDao = new GDAOAppUsageEventDao(appUsageEventScope, this);
        appPlaybackEventDao = new GDAOAppPlaybackEventDao(appPlaybackEventScope, this);
        appSongEventDao = new GDAOAppSongEventDao(appSongEventScope, this);
        appPodcastEventDao = new GDAOAppPodcastEventDao(appPodcastEventScope, this);

        // Registration maps each entity class to its DAO in the base session, so generic calls
        // keyed by an entity's class reach the right DAO. A class left out here would not be found
        // by those calls.
        registerDao(Country.class, countryDao);
        registerDao(State.class, stateDao);
        registerDao(City.class, cityDao);
        registerDao(Genre.class, genreDao);
        registerDao(Stream.class, streamDao);
        registerDao(Radio.class, radioDao);
        registerDao(RadioCity.class, radioCityDao);
        registerDao(RadioGenre.class, radioGenreDao);
        registerDao(RadioList.class, radioListDao);
        registerDao(RadioListDetail.class, radioListDetailDao);
        registerDao(Podcast.class, podcastDao);
        registerDao(Top.class, topDao);
        registerDao(UserSelectedEntity.class, userSelectedEntityDao);
        // The settings DAO is keyed by the entity class Settings2, not by a class named after the
        // DAO.
        registerDao(Settings2.class, settingsDao);
        registerDao(Operation.class, operationDao);
        registerDao(AppUsageEvent.class, appUsageEventDao);
        registerDao(AppPlaybackEvent.class, appPlaybackEventDao);
        registerDao(AppSongEvent.class, appSongEventDao);
        registerDao(AppPodcastEvent.class, appPodcastEventDao);
    }

}
