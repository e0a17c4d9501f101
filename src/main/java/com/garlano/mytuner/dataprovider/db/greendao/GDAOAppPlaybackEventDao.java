package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.AppPlaybackEvent;
import app.db.greendao.DaoSession;

import s.a.a.a;
import s.a.a.d;

/**
 * Column order is fixed. Each Properties entry's first argument is the cursor offset read in q,
 * and one less than the index it binds at in c.
 */
public class GDAOAppPlaybackEventDao extends a {
    public static final String TABLENAME = "app_playback_events";

    public static class Properties {
        public final static d Id = new d(0, Long.class, "id", true, "ID");
        public final static d Radio = new d(1, Long.class, "radio", false, "RADIO");
        public final static d Start_date = new d(2, String.class, "start_date", false, "START_DATE");
        public final static d Play_date = new d(3, String.class, "play_date", false, "PLAY_DATE");
        public final static d End_date = new d(4, String.class, "end_date", false, "END_DATE");
        public final static d Success = new d(5, Boolean.class, "success", false, "SUCCESS");
        public final static d Stream = new d(6, Long.class, "stream", false, "STREAM");
        public final static d Stream_url = new d(7, String.class, "stream_url", false, "STREAM_URL");
        public final static d Metadata = new d(8, Boolean.class, "metadata", false, "METADATA");
        public final static d Error_domain = new d(9, String.class, "error_domain", false, "ERROR_DOMAIN");
        public final static d Error_code = new d(10, String.class, "error_code", false, "ERROR_CODE");
        public final static d Error_description = new d(11, String.class, "error_description", false, "ERROR_DESCRIPTION");
        public final static d Source = new d(12, String.class, "source", false, "SOURCE");
    };


    public GDAOAppPlaybackEventDao(s.a.a.f.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void c(SQLiteStatement stmt, Object entityRaw) {
        AppPlaybackEvent entity = (AppPlaybackEvent) entityRaw;
        // Clearing first leaves every unbound parameter NULL. A null field is then stored as NULL
        // rather than as the value bound for the previous row.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            // SQLite bind indexes start at 1, so the column at Properties position n binds at n +
            // 1.
            stmt.bindLong(1, id);
        }
 
        Long radio = entity.radio;
        if (radio != null) {
            stmt.bindLong(2, radio);
        }
 
        String startDate = entity.start_date;
        if (startDate != null) {
            stmt.bindString(3, startDate);
        }
 
        String playDate = entity.play_date;
        if (playDate != null) {
            stmt.bindString(4, playDate);
        }
 
        String endDate = entity.end_date;
        if (endDate != null) {
            stmt.bindString(5, endDate);
        }
 
        Boolean success = entity.success;
        if (success != null) {
            // Booleans go in as 1 or 0, and q turns any nonzero value back into true.
            stmt.bindLong(6, success ? 1L: 0L);
        }
 
        Long stream = entity.stream;
        if (stream != null) {
            stmt.bindLong(7, stream);
        }
 
        String streamUrl = entity.stream_url;
        if (streamUrl != null) {
            stmt.bindString(8, streamUrl);
        }
 
        Boolean metadata = entity.metadata;
        if (metadata != null) {
            // Here metadata is a Boolean column, unlike the String metadata column of
            // app_song_events.
            stmt.bindLong(9, metadata ? 1L: 0L);
        }
 
        String errorDomain = entity.error_domain;
        if (errorDomain != null) {
            stmt.bindString(10, errorDomain);
        }
 
        String errorCode = entity.error_code;
        if (errorCode != null) {
            stmt.bindString(11, errorCode);
        }
 
        String errorDescription = entity.error_description;
        if (errorDescription != null) {
            stmt.bindString(12, errorDescription);
        }

        String source = entity.source;
        if (source != null) {
            stmt.bindString(13, source);
        }
    }

    @Override
    public Object q(Cursor cursor, int offset) {
        // Each column is read at offset plus its position. A SQL NULL becomes a null field rather
        // than 0 or false.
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
    public Object r(Cursor cursor, int offset) {
        // Only the id column is read, and a NULL id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Object s(Object entityRaw, long rowId) {
        AppPlaybackEvent entity = (AppPlaybackEvent)entityRaw;
        // The row id from the insert overwrites the entity's id, and the same value is returned.
        entity.id = rowId;
        return rowId;
    }
}
