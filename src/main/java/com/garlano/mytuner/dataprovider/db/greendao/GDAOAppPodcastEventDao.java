package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.AppPodcastEvent;
import app.db.greendao.DaoSession;

import s.a.a.a;
import s.a.a.d;

/**
 * The first argument of each Properties entry is the column's cursor offset in q. c binds the same
 * column at that number plus 1.
 */
public class GDAOAppPodcastEventDao extends a {
    public static final String TABLENAME = "app_podcast_events";

    public static class Properties {
        public final static d Id = new d(0, Long.class, "id", true, "ID");
        public final static d Podcast = new d(1, Long.class, "podcast", false, "PODCAST");
        public final static d Episode = new d(2, Long.class, "episode", false, "EPISODE");
        public final static d Time_played = new d(3, Long.class, "time_played", false, "TIME_PLAYED");
        public final static d Start_date = new d(4, String.class, "start_date", false, "START_DATE");
        public final static d Play_date = new d(5, String.class, "play_date", false, "PLAY_DATE");
        public final static d Success = new d(6, Boolean.class, "success", false, "SUCCESS");
    };


    public GDAOAppPodcastEventDao(s.a.a.f.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void c(SQLiteStatement stmt, Object entityRaw) {
        AppPodcastEvent entity = (AppPodcastEvent) entityRaw;
        // Without clearing, a null field would keep the value bound for the previous entity.
        // Cleared parameters insert as NULL.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long podcast = entity.podcast;
        if (podcast != null) {
            stmt.bindLong(2, podcast);
        }
 
        Long episode = entity.episode;
        if (episode != null) {
            stmt.bindLong(3, episode);
        }
 
        Long timePlayed = entity.time_played;
        if (timePlayed != null) {
            stmt.bindLong(4, timePlayed);
        }
 
        String startDate = entity.start_date;
        if (startDate != null) {
            stmt.bindString(5, startDate);
        }
 
        String playDate = entity.play_date;
        if (playDate != null) {
            stmt.bindString(6, playDate);
        }
 
        Boolean success = entity.success;
        if (success != null) {
            // success is stored as 1 or 0 and read back as getShort != 0.
            stmt.bindLong(7, success ? 1L: 0L);
        }
    }

    @Override
    public Object q(Cursor cursor, int offset) {
        // Reads start at offset, so the columns must keep the Properties order. NULL columns give
        // null fields.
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
    public Object r(Cursor cursor, int offset) {
        // Reads the id alone, and gives null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Object s(Object entityRaw, long rowId) {
        AppPodcastEvent entity = (AppPodcastEvent)entityRaw;
        // The inserted row id is written into the entity and returned.
        entity.id = rowId;
        return rowId;
    }
}
