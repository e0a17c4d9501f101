package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.Stream;

import java.util.Objects;

import s.a.a.a;
import s.a.a.d;
import s.a.a.g.g;

/**
 * Maps Stream to "stream": an id, a url and three Long columns.
 */
public class GDAOStreamDao extends a {

    public static final String TABLENAME = "stream";

    public static class Properties {
        public final static d Id = new d(0, Long.class, "id", true, "ID");
        public final static d Url = new d(1, String.class, "url", false, "URL");
        public final static d Rank = new d(2, Long.class, "rank", false, "RANK");
        public final static d Quality = new d(3, Long.class, "quality", false, "QUALITY");
        public final static d Radio = new d(4, Long.class, "radio", false, "RADIO");
    }


    @Override
    public void c(SQLiteStatement stmt, Object object) {
        Stream entity = (Stream) object;
        // Clearing first leaves a null field's slot NULL rather than the previous Stream's value.
        stmt.clearBindings();

        Long id = entity.streamId;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.url;
        if (url != null) {
            stmt.bindString(2, url);
        }

        // radioId goes to slot 3 (RANK) and sortOrder to slot 5 (RADIO). q reads the columns back
        // by position, so each value returns as the same constructor argument.
        Long rank = entity.radioId;
        if (rank != null) {
            stmt.bindLong(3, rank);
        }

        Long quality = entity.bitrate;
        if (quality != null) {
            stmt.bindLong(4, quality);
        }

        Long radio = entity.sortOrder;
        if (radio != null) {
            stmt.bindLong(5, radio);
        }
    }

    @Override
    public Object r(Cursor cursor, int offset) {
        // Returns the id from the first column, or null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Object q(Cursor cursor, int offset) {
        Stream entity = new Stream(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // rank
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // quality
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // radio
        );
        return entity;
    }

    /**
     * Writes the new row id into streamId and returns it.
     */
    @Override
    public Object s(Object object, long rowId) {
        ((Stream) object).streamId = rowId;
        return rowId;
    }

    public DaoSession daoSession;
    /**
     * The constructor never assigns this field, so it starts out null.
     */
    public g<Stream> streamCache;

    public GDAOStreamDao(s.a.a.f.a config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Only checks for null, throwing NullPointerException, and leaves the entity unchanged.
     */
    @Override
    public void b(Object object) {
        Objects.requireNonNull(object);
    }

}
