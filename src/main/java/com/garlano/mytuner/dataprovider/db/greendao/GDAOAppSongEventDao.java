package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.AppSongEvent;
import app.db.greendao.DaoSession;

import s.a.a.a;
import s.a.a.d;

/**
 * The Properties order (0 to 6) must match both the bind indexes in c, which are one higher, and
 * the reads in q.
 */
public class GDAOAppSongEventDao extends a {
    public static final String TABLENAME = "app_song_events";

    public static class Properties {
        public final static d Id = new d(0, Long.class, "id", true, "ID");
        public final static d Radio = new d(1, Long.class, "radio", false, "RADIO");
        public final static d Song = new d(2, Long.class, "song", false, "SONG");
        public final static d Metadata = new d(3, String.class, "metadata", false, "METADATA");
        public final static d Start_date = new d(4, String.class, "start_date", false, "START_DATE");
        public final static d End_date = new d(5, String.class, "end_date", false, "END_DATE");
        public final static d Was_zapping = new d(6, Boolean.class, "was_zapping", false, "WAS_ZAPPING");
    };


    public GDAOAppSongEventDao(s.a.a.f.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void c(SQLiteStatement stmt, Object entityRaw) {
        AppSongEvent entity = (AppSongEvent) entityRaw;
        // Unbound parameters are NULL after clearing, so fields left null insert as NULL, not as
        // leftovers from the last bind.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long radio = entity.radio;
        if (radio != null) {
            stmt.bindLong(2, radio);
        }
 
        Long song = entity.song;
        if (song != null) {
            stmt.bindLong(3, song);
        }
 
        String metadata = entity.metadata;
        if (metadata != null) {
            stmt.bindString(4, metadata);
        }
 
        String startDate = entity.start_date;
        if (startDate != null) {
            stmt.bindString(5, startDate);
        }
 
        String endDate = entity.end_date;
        if (endDate != null) {
            stmt.bindString(6, endDate);
        }
 
        Boolean wasZapping = entity.was_zapping;
        if (wasZapping != null) {
            // was_zapping is kept as 1 or 0, and any nonzero value reads back as true.
            stmt.bindLong(7, wasZapping ? 1L: 0L);
        }
    }

    @Override
    public Object q(Cursor cursor, int offset) {
        // offset lets the entity's columns start partway into a row. Each NULL column gives a null
        // field.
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
    public Object r(Cursor cursor, int offset) {
        // Returns the id column at offset, or null if it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Object s(Object entityRaw, long rowId) {
        AppSongEvent entity = (AppSongEvent)entityRaw;
        // Stores the new row id on the entity and returns it.
        entity.id = rowId;
        return rowId;
    }
}
