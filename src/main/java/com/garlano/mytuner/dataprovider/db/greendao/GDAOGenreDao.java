package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.Genre;

import s.a.a.a;
import s.a.a.d;

/**
 * Maps Genre to the "genre" table. Properties index n is cursor offset n in q and bind slot n + 1
 * in c, so the three must stay in the same order.
 */
public class GDAOGenreDao extends a {

    public static final String TABLENAME = "genre";

    public static class Properties {
        public final static d Id = new d(0, Long.class, "id", true, "ID");
        public final static d Name = new d(1, String.class, "name", false, "NAME");
    }

    public GDAOGenreDao(s.a.a.f.a config, DaoSession daoSession) {
        super(config, daoSession);
    }


    @Override
    public void c(SQLiteStatement stmt, Object object) {
        Genre entity = (Genre) object;
        // Clearing first means a null field leaves its slot NULL instead of keeping the previous
        // entity's value when the statement is reused.
        stmt.clearBindings();

        Long genreId = entity.genreId;
        if (genreId != null) {
            stmt.bindLong(1, genreId);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Object r(Cursor cursor, int offset) {
        // Returns the id from the first column, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Object q(Cursor cursor, int offset) {
        Genre entity = new Genre(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // genreId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }

    /**
     * Writes the new row id into genreId and returns the same value.
     */
    @Override
    public Object s(Object object, long rowId) {
        ((Genre) object).genreId = rowId;
        return rowId;
    }

}
