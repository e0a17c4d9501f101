/*
 * Maps AppUsageEvent objects to the four-column app_usage_events table through greenDAO: id goes
 * to ID, name to SESSION_ID, timestamp to DATE and marked to STARTUP. bindValues writes positions
 * 1 to 4, and the readEntity methods read the same order from a cursor offset, so Properties,
 * createTable and those methods must match. Nulls become SQL NULL, marked is stored as 0 or 1, and
 * the row id from an insert is copied into id.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.AppUsageEvent;
import app.db.greendao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDAOAppUsageEventDao extends AbstractDao<AppUsageEvent, Long> {
    public static final String TABLENAME = "app_usage_events";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Session_id = new Property(1, String.class, "session_id", false, "SESSION_ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Startup = new Property(3, Boolean.class, "startup", false, "STARTUP");
    };


    public GDAOAppUsageEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AppUsageEvent entity) {
        // Null fields skip their bind below, so clearing first keeps a reused statement from
        // holding the previous entity's values.
        stmt.clearBindings();

        // A null id leaves ID unbound, letting SQLite assign it.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sessionId = entity.name;
        if (sessionId != null) {
            stmt.bindString(2, sessionId);
        }
 
        String date = entity.timestamp;
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        // marked is stored as 1 or 0; any nonzero value reads back as true.
        Boolean startup = entity.marked;
        if (startup != null) {
            stmt.bindLong(4, startup ? 1L: 0L);
        }
    }

    @Override
    protected AppUsageEvent readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, with NULL columns passed as null.
        AppUsageEvent entity = new AppUsageEvent(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // session_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
                cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // startup
        );
        return entity;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Long updateKeyAfterInsert(AppUsageEvent entity, long rowId) {
        // Copies the SQLite row id into id so getKey can return it.
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected void readEntity(Cursor cursor, AppUsageEvent entity, int offset) {
        // Overwrites every field of an existing object, nulls included.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.timestamp = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.marked = cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0;
    }

    @Override
    protected Long getKey(AppUsageEvent entity) {
        // Null for a null entity or for one not yet inserted.
        return entity != null ? entity.id : null;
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
        db.execSQL("CREATE TABLE " + constraint + "\"app_usage_events\" (\"ID\" INTEGER PRIMARY KEY, \"SESSION_ID\" TEXT, \"DATE\" TEXT, \"STARTUP\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, SQLite raises an error if the table is absent.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_usage_events\"");
    }
}
