/*
 * Maps AppPlaybackEvent objects to rows of the app_playback_events SQLite table through greenDAO's
 * AbstractDao. Properties lists the thirteen columns in order. bindValues writes an entity's
 * fields into a statement at positions 1 to 13 in that order, and both readEntity methods read the
 * same columns back from a cursor starting at a given offset. So Properties, createTable and these
 * methods must change together. Booleans are stored as INTEGER 0 or 1, null fields leave their
 * column NULL, and after an insert updateKeyAfterInsert writes the new row id into eventId.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.AppPlaybackEvent;
import app.db.greendao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Keys are Long values taken from eventId; the entity's public fields are read and written
 * directly.
 */
public class GDAOAppPlaybackEventDao extends AbstractDao<AppPlaybackEvent, Long> {
    /**
     * Must match the table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "app_playback_events";

    /**
     * Each Property's first argument is its cursor offset, which is one less than its bind
     * position in bindValues. The last argument is the SQL column name used in createTable, and
     * only Id is flagged as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Radio = new Property(1, Long.class, "radio", false, "RADIO");
        public final static Property Start_date = new Property(2, String.class, "start_date", false, "START_DATE");
        public final static Property Play_date = new Property(3, String.class, "play_date", false, "PLAY_DATE");
        public final static Property End_date = new Property(4, String.class, "end_date", false, "END_DATE");
        public final static Property Success = new Property(5, Boolean.class, "success", false, "SUCCESS");
        public final static Property Stream = new Property(6, Long.class, "stream", false, "STREAM");
        public final static Property Stream_url = new Property(7, String.class, "stream_url", false, "STREAM_URL");
        public final static Property Metadata = new Property(8, Boolean.class, "metadata", false, "METADATA");
        public final static Property Error_domain = new Property(9, String.class, "error_domain", false, "ERROR_DOMAIN");
        public final static Property Error_code = new Property(10, String.class, "error_code", false, "ERROR_CODE");
        public final static Property Error_description = new Property(11, String.class, "error_description", false, "ERROR_DESCRIPTION");
        public final static Property Source = new Property(12, String.class, "source", false, "SOURCE");
    };


    public GDAOAppPlaybackEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AppPlaybackEvent entity) {
        // The statement may be reused across inserts, and null fields skip their bind below.
        // Clearing first makes those columns bind as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        // A null eventId leaves ID unbound, so SQLite picks the id for the INTEGER PRIMARY KEY
        // column; a set eventId is written as given.
        Long id = entity.eventId;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long radio = entity.radioId;
        if (radio != null) {
            stmt.bindLong(2, radio);
        }
 
        String startDate = entity.startDate;
        if (startDate != null) {
            stmt.bindString(3, startDate);
        }
 
        String playDate = entity.playDate;
        if (playDate != null) {
            stmt.bindString(4, playDate);
        }
 
        String endDate = entity.endDate;
        if (endDate != null) {
            stmt.bindString(5, endDate);
        }
 
        Boolean success = entity.success;
        if (success != null) {
            // Booleans become INTEGER 1 or 0; readEntity maps any nonzero value back to true.
            stmt.bindLong(6, success ? 1L: 0L);
        }
 
        Long stream = entity.streamId;
        if (stream != null) {
            stmt.bindLong(7, stream);
        }
 
        String streamUrl = entity.streamUrl;
        if (streamUrl != null) {
            stmt.bindString(8, streamUrl);
        }
 
        Boolean metadata = entity.hasMetadata;
        if (metadata != null) {
            stmt.bindLong(9, metadata ? 1L: 0L);
        }
 
        String errorDomain = entity.errorDomain;
        if (errorDomain != null) {
            stmt.bindString(10, errorDomain);
        }
 
        String errorCode = entity.errorCode;
        if (errorCode != null) {
            stmt.bindString(11, errorCode);
        }
 
        String errorDescription = entity.errorDescription;
        if (errorDescription != null) {
            stmt.bindString(12, errorDescription);
        }

        String source = entity.source;
        if (source != null) {
            stmt.bindString(13, source);
        }
    }

    @Override
    protected AppPlaybackEvent readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward so that this entity's block can sit after other
        // columns in the cursor. Each isNull check keeps SQL NULL as null instead of the 0 that
        // getLong or getShort would return. The constructor arguments follow the Properties order.
        AppPlaybackEvent entity = new AppPlaybackEvent(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // radio
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // start_date
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // play_date
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // end_date
                cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // success
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // stream
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // stream_url
                cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // metadata
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // error_domain
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // error_code
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // error_description
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // source
        );
        return entity;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key is always the first column of this entity's block, matching Id's ordinal 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Long updateKeyAfterInsert(AppPlaybackEvent entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it in eventId lets later updates and
        // deletes find the row through getKey.
        entity.eventId = rowId;
        return rowId;
    }

    @Override
    protected void readEntity(Cursor cursor, AppPlaybackEvent entity, int offset) {
        // Refreshes an existing object in place; every field is overwritten, and set to null where
        // the column is NULL.
        entity.eventId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.radioId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.startDate = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.playDate = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.endDate = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.success = cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0;
        entity.streamId = cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6);
        entity.streamUrl = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.hasMetadata = cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0;
        entity.errorDomain = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.errorCode = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.errorDescription = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.source = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
    }

    @Override
    protected Long getKey(AppPlaybackEvent entity) {
        // Returns null both for a null entity and for one whose eventId was never set.
        return entity != null ? entity.eventId : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows greenDAO's update methods on this entity type.
        return true;
    }

    /** Creates the table; ifNotExists leaves an existing one alone. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so it is the value
        // updateKeyAfterInsert receives. The Boolean fields use INTEGER columns, and the column
        // order matches Properties.
        db.execSQL("CREATE TABLE " + constraint + "\"app_playback_events\" (\"ID\" INTEGER PRIMARY KEY, \"RADIO\" INTEGER, \"START_DATE\" TEXT, \"PLAY_DATE\" TEXT, \"END_DATE\" TEXT, \"SUCCESS\" INTEGER, \"STREAM\" INTEGER, \"STREAM_URL\" TEXT, \"METADATA\" INTEGER, \"ERROR_DOMAIN\" TEXT, \"ERROR_CODE\" TEXT, \"ERROR_DESCRIPTION\" TEXT, \"SOURCE\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes SQLite raise an error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_playback_events\"");
    }
}
