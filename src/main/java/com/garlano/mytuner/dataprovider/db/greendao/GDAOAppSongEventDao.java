/*
 * Maps AppSongEvent objects to the seven-column app_song_events table through greenDAO's
 * AbstractDao. The entity's fields are written to statement positions 1 to 7 in Properties order
 * and read back from a cursor offset the same way. So Properties, createTable and both readEntity
 * methods must stay in step. Nulls become SQL NULL, isCompleted is stored as 0 or 1, and after an
 * insert the SQLite row id is copied into eventId.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.AppSongEvent;
import app.db.greendao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDAOAppSongEventDao extends AbstractDao<AppSongEvent, Long> {
    public static final String TABLENAME = "app_song_events";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Radio = new Property(1, Long.class, "radio", false, "RADIO");
        public final static Property Song = new Property(2, Long.class, "song", false, "SONG");
        public final static Property Metadata = new Property(3, String.class, "metadata", false, "METADATA");
        public final static Property Start_date = new Property(4, String.class, "start_date", false, "START_DATE");
        public final static Property End_date = new Property(5, String.class, "end_date", false, "END_DATE");
        public final static Property Was_zapping = new Property(6, Boolean.class, "was_zapping", false, "WAS_ZAPPING");
    };


    public GDAOAppSongEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AppSongEvent entity) {
        // Null fields skip their bind below, so clearing first makes them NULL instead of leaving
        // values from a previous entity on a reused statement.
        stmt.clearBindings();

        // A null eventId leaves ID unbound, letting SQLite assign the id.
        Long id = entity.eventId;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each field lands in the column of its position: songId in RADIO, timestamp in SONG,
        // title in METADATA, artist in START_DATE and album in END_DATE. The in-place readEntity
        // maps the same positions back, so each value returns to its own field.
        Long radio = entity.songId;
        if (radio != null) {
            stmt.bindLong(2, radio);
        }
 
        Long song = entity.timestamp;
        if (song != null) {
            stmt.bindLong(3, song);
        }
 
        String metadata = entity.title;
        if (metadata != null) {
            stmt.bindString(4, metadata);
        }
 
        String startDate = entity.artist;
        if (startDate != null) {
            stmt.bindString(5, startDate);
        }
 
        String endDate = entity.album;
        if (endDate != null) {
            stmt.bindString(6, endDate);
        }
 
        // isCompleted is stored in WAS_ZAPPING as 1 or 0; any nonzero value reads back as true.
        Boolean wasZapping = entity.isCompleted;
        if (wasZapping != null) {
            stmt.bindLong(7, wasZapping ? 1L: 0L);
        }
    }

    @Override
    protected AppSongEvent readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, with NULL columns passed as null.
        AppSongEvent entity = new AppSongEvent(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // radio
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // song
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // metadata
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // start_date
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // end_date
                cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // was_zapping
        );
        return entity;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Long updateKeyAfterInsert(AppSongEvent entity, long rowId) {
        // Copies the row id SQLite assigned into eventId so getKey can return it.
        entity.eventId = rowId;
        return rowId;
    }

    @Override
    protected void readEntity(Cursor cursor, AppSongEvent entity, int offset) {
        // Overwrites every field of an existing object, nulls included.
        entity.eventId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.songId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.timestamp = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        entity.title = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.artist = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.album = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.isCompleted = cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0;
    }

    @Override
    protected Long getKey(AppSongEvent entity) {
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
        db.execSQL("CREATE TABLE " + constraint + "\"app_song_events\" (\"ID\" INTEGER PRIMARY KEY, \"RADIO\" INTEGER, \"SONG\" INTEGER, \"METADATA\" TEXT, \"START_DATE\" TEXT, \"END_DATE\" TEXT, \"WAS_ZAPPING\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, SQLite raises an error if the table is absent.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_song_events\"");
    }
}
