/*
 * Opens the app database through Android's SQLiteOpenHelper at a fixed schema version and creates
 * or rebuilds its nineteen tables by calling each DAO's static createTable or dropTable. A new
 * file gets all the tables, while a file at an older schema version loses every table and row and
 * is rebuilt empty. The two static helpers can also be called on any open database.
 */
package app.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garlano.mytuner.dataprovider.db.greendao.*;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        // The version constant is compared with the one stored in the file. A constant higher than
        // the stored one sends existing files through onUpgrade, which discards their data.
        super(context, name, null, 1040000);
    }

    public DatabaseHelper(Context context, String name) {
        // Short form for callers with no cursor factory.
        this(context, name, null);
    }

    /** A new file gets every table; a seeded file already has them and keeps its rows. */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createAllTables(db, true);
    }

    /** Another schema version: the tables are dropped and made again. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // ifExists is true so that tables missing from the old file are skipped rather than
        // stopping the rebuild. Dropping first means onCreate, whose ifNotExists check would
        // otherwise keep the old tables, makes each table fresh.
        dropAllTables(db, true);
        onCreate(db);
    }

    /**
     * This table list matches the nineteen DAOs that DaoSession builds, so a new entity needs a
     * line here and in dropAllTables.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        GDAOCountryDao.createTable(db, ifNotExists);
        GDAOStateDao.createTable(db, ifNotExists);
        GDAOCityDao.createTable(db, ifNotExists);
        GDAOGenreDao.createTable(db, ifNotExists);
        GDAOStreamDao.createTable(db, ifNotExists);
        GDAORadioDao.createTable(db, ifNotExists);
        GDAORadioCityDao.createTable(db, ifNotExists);
        GDAORadioGenreDao.createTable(db, ifNotExists);
        GDAORadioListDao.createTable(db, ifNotExists);
        GDAORadioListDetailDao.createTable(db, ifNotExists);
        GDAOPodcastDao.createTable(db, ifNotExists);
        GDAOTopDao.createTable(db, ifNotExists);
        GDAOUserSelectedEntityDao.createTable(db, ifNotExists);
        GDAOSettingsDao.createTable(db, ifNotExists);
        GDAOOperationDao.createTable(db, ifNotExists);
        GDAOAppUsageEventDao.createTable(db, ifNotExists);
        GDAOAppPlaybackEventDao.createTable(db, ifNotExists);
        GDAOAppSongEventDao.createTable(db, ifNotExists);
        GDAOAppPodcastEventDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        GDAOCountryDao.dropTable(db, ifExists);
        GDAOStateDao.dropTable(db, ifExists);
        GDAOCityDao.dropTable(db, ifExists);
        GDAOGenreDao.dropTable(db, ifExists);
        GDAOStreamDao.dropTable(db, ifExists);
        GDAORadioDao.dropTable(db, ifExists);
        GDAORadioCityDao.dropTable(db, ifExists);
        GDAORadioGenreDao.dropTable(db, ifExists);
        GDAORadioListDao.dropTable(db, ifExists);
        GDAORadioListDetailDao.dropTable(db, ifExists);
        GDAOPodcastDao.dropTable(db, ifExists);
        GDAOTopDao.dropTable(db, ifExists);
        GDAOUserSelectedEntityDao.dropTable(db, ifExists);
        GDAOSettingsDao.dropTable(db, ifExists);
        GDAOOperationDao.dropTable(db, ifExists);
        GDAOAppUsageEventDao.dropTable(db, ifExists);
        GDAOAppPlaybackEventDao.dropTable(db, ifExists);
        GDAOAppSongEventDao.dropTable(db, ifExists);
        GDAOAppPodcastEventDao.dropTable(db, ifExists);
    }
}
