/*
 * Maps AppPodcastEvent objects to the seven-column app_podcast_events table through greenDAO's
 * AbstractDao. bindValues writes fields to positions 1 to 7 in Properties order, and the two
 * readEntity methods read them back from a cursor offset in the same order. So createTable,
 * Properties and these methods must change together. Null fields become SQL NULL, isCompleted is
 * stored as 0 or 1, and the SQLite row id returned by an insert is copied into eventId.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.AppPodcastEvent;
import app.db.greendao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDAOAppPodcastEventDao extends AbstractDao<AppPodcastEvent, Long> {
    public static final String TABLENAME = "app_podcast_events";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Podcast = new Property(1, Long.class, "podcast", false, "PODCAST");
        public final static Property Episode = new Property(2, Long.class, "episode", false, "EPISODE");
        public final static Property Time_played = new Property(3, Long.class, "time_played", false, "TIME_PLAYED");
        public final static Property Start_date = new Property(4, String.class, "start_date", false, "START_DATE");
        public final static Property Play_date = new Property(5, String.class, "play_date", false, "PLAY_DATE");
        public final static Property Success = new Property(6, Boolean.class, "success", false, "SUCCESS");
    };


    public GDAOAppPodcastEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AppPodcastEvent entity) {
        // Null fields skip their bind below, so clearing first keeps a reused statement from
        // carrying the previous entity's values into those slots.
        stmt.clearBindings();

        // A null eventId leaves ID unbound, letting SQLite assign the id.
        Long id = entity.eventId;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long podcast = entity.podcastId;
        if (podcast != null) {
            stmt.bindLong(2, podcast);
        }
 
        Long episode = entity.episodeId;
        if (episode != null) {
            stmt.bindLong(3, episode);
        }
 
        // timestamp is stored in the TIME_PLAYED column.
        Long timePlayed = entity.timestamp;
        if (timePlayed != null) {
            stmt.bindLong(4, timePlayed);
        }
 
        // action is stored in START_DATE and source in PLAY_DATE, held here in locals named
        // startDate and playDate. The in-place readEntity reads the same positions back into
        // action and source, so each value returns to its own field.
        String startDate = entity.action;
        if (startDate != null) {
            stmt.bindString(5, startDate);
        }
 
        String playDate = entity.source;
        if (playDate != null) {
            stmt.bindString(6, playDate);
        }
 
        // isCompleted fills SUCCESS as 1 or 0; any nonzero value reads back as true.
        Boolean success = entity.isCompleted;
        if (success != null) {
            stmt.bindLong(7, success ? 1L: 0L);
        }
    }

    @Override
    protected AppPodcastEvent readEntity(Cursor cursor, int offset) {
        // The constructor receives values in column order, with NULL columns passed as null rather
        // than 0.
        AppPodcastEvent entity = new AppPodcastEvent(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // podcast
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // episode
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // time_played
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // start_date
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // play_date
                cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // success
        );
        return entity;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key comes from ID at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Long updateKeyAfterInsert(AppPodcastEvent entity, long rowId) {
        // Copies the row id SQLite assigned into eventId so that getKey can return it later.
        entity.eventId = rowId;
        return rowId;
    }

    @Override
    protected void readEntity(Cursor cursor, AppPodcastEvent entity, int offset) {
        // Overwrites every field of an existing object, nulls included.
        entity.eventId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.podcastId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.episodeId = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        entity.timestamp = cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
        entity.action = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.source = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.isCompleted = cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0;
    }

    @Override
    protected Long getKey(AppPodcastEvent entity) {
        // Null for a null entity or for one with no eventId yet.
        return entity != null ? entity.eventId : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Creates the table; ifNotExists leaves an existing one alone. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID INTEGER PRIMARY KEY is SQLite's rowid, so it is the value updateKeyAfterInsert
        // receives.
        db.execSQL("CREATE TABLE " + constraint + "\"app_podcast_events\" (\"ID\" INTEGER PRIMARY KEY, \"PODCAST\" INTEGER, \"EPISODE\" INTEGER, \"TIME_PLAYED\" INTEGER, \"START_DATE\" TEXT, \"PLAY_DATE\" TEXT, \"SUCCESS\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, SQLite raises an error if the table is absent.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_podcast_events\"");
    }
}
