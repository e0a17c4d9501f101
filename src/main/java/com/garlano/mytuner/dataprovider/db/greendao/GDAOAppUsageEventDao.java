package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.AppUsageEvent;
import app.db.greendao.DaoSession;

import s.a.a.a;
import s.a.a.d;

/**
 * There are four columns, in Properties order. c binds them at positions 1 to 4, and q reads them
 * at offset to offset + 3.
 */
public class GDAOAppUsageEventDao extends a {
    public static final String TABLENAME = "app_usage_events";

    public static class Properties {
        public final static d Id = new d(0, Long.class, "id", true, "ID");
        public final static d Session_id = new d(1, String.class, "session_id", false, "SESSION_ID");
        public final static d Date = new d(2, String.class, "date", false, "DATE");
        public final static d Startup = new d(3, Boolean.class, "startup", false, "STARTUP");
    };


    public GDAOAppUsageEventDao(s.a.a.f.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void c(SQLiteStatement stmt, Object entityRaw) {
        AppUsageEvent entity = (AppUsageEvent) entityRaw;
        // Clearing makes any null field insert as NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sessionId = entity.session_id;
        if (sessionId != null) {
            stmt.bindString(2, sessionId);
        }
 
        String date = entity.date;
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        Boolean startup = entity.startup;
        if (startup != null) {
            // startup goes in as 1 or 0, and a nonzero value reads back as true.
            stmt.bindLong(4, startup ? 1L: 0L);
        }
    }

    @Override
    public Object q(Cursor cursor, int offset) {
        AppUsageEvent entity = new AppUsageEvent(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // session_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
                cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // startup
        );
        return entity;
    }

    @Override
    public Object r(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Object s(Object entityRaw, long rowId) {
        AppUsageEvent entity = (AppUsageEvent)entityRaw;
        // The entity takes the inserted row id, which is also returned.
        entity.id = rowId;
        return rowId;
    }
}
