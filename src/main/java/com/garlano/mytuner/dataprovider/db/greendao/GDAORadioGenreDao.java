/*
 * Maps RadioGenre objects, pairs of a radio id and a genre id, to the two-column, keyless SQLite
 * radios_genres table. bindValues writes radioId and genreId to parameters 1 and 2, and both
 * readEntity forms read them from offset + 0 and offset + 1. readKey, getKey and
 * updateKeyAfterInsert return null throughout, so a pair has no key of its own.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.RadioGenre;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDAORadioGenreDao extends AbstractDao<RadioGenre, Void> {

    public static final String TABLENAME = "radios_genres";

    public static class Properties {
        public final static Property Radio = new Property(0, Long.class, "radio", false, "RADIO");
        public final static Property Genre = new Property(1, Long.class, "genre", false, "GENRE");
    }

    public GDAORadioGenreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    @Override
    protected void bindValues(SQLiteStatement stmt, RadioGenre entity) {
        // Clearing resets both parameters to NULL, so a null radioId or genreId is stored as NULL
        // instead of a value from the previous insert.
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
    protected Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    protected RadioGenre readEntity(Cursor cursor, int offset) {
        RadioGenre entity = new RadioGenre(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // radio
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // genre
        );
        return entity;
    }

    @Override
    protected Void updateKeyAfterInsert(RadioGenre object, long rowId) {
        return null;
    }

    @Override
    protected void readEntity(Cursor cursor, RadioGenre entity, int offset) {
        entity.radioId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.genreId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }

    @Override
    protected Void getKey(RadioGenre entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Creates the table; ifNotExists leaves an existing one alone. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Neither column is unique, so inserting the same radio and genre twice stores two rows.
        db.execSQL("CREATE TABLE " + constraint + "\"radios_genres\" (\"RADIO\" INTEGER, \"GENRE\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"radios_genres\"");
    }
}
