package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.RadioGenre;

import s.a.a.a;
import s.a.a.d;

/**
 * Link table "radios_genres" holding pairs of radio id and genre id. Neither column is read as the
 * row id.
 */
public class GDAORadioGenreDao extends a {

    public static final String TABLENAME = "radios_genres";

    public static class Properties {
        public final static d Radio = new d(0, Long.class, "radio", false, "RADIO");
        public final static d Genre = new d(1, Long.class, "genre", false, "GENRE");
    }

    public GDAORadioGenreDao(s.a.a.f.a config, DaoSession daoSession) {
        super(config, daoSession);
    }


    @Override
    public void c(SQLiteStatement stmt, Object object) {
        RadioGenre entity = (RadioGenre) object;
        // Clearing first leaves a null id NULL rather than the previous pair's value.
        stmt.clearBindings();

        Long radio = entity.radioId;
        if (radio != null) {
            stmt.bindLong(1, radio);
        }

        Long genre = entity.genreId;
        if (genre != null) {
            stmt.bindLong(2, genre);
        }
    }

    @Override
    public Object r(Cursor cursor, int offset) {
        // Always null, since these rows carry no id of their own.
        return null;
    }

    @Override
    public Object q(Cursor cursor, int offset) {
        RadioGenre entity = new RadioGenre(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // radio
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // genre
        );
        return entity;
    }

    /**
     * The entity is left unchanged and rowId is ignored.
     */
    @Override
    public Object s(Object object, long rowId) {
        return null;
    }

}
