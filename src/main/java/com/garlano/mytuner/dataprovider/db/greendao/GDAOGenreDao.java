/*
 * Maps Genre objects to rows of the SQLite genre table through greenDAO's AbstractDao. bindValues
 * writes the fields into a prepared statement in column order, and readKey and the two readEntity
 * forms read them back from a cursor. updateKeyAfterInsert copies the row id SQLite assigns into
 * genreId. Properties, createTable and the bind and read code must list the columns in the same
 * order, because positions, not names, tie them together.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.Genre;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDAOGenreDao extends AbstractDao<Genre, Long> {

    public static final String TABLENAME = "genre";

    /**
     * Each Property's ordinal is its column position: ordinal 0 is bound at statement parameter 1
     * and read at cursor column offset + 0.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public GDAOGenreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    @Override
    protected void bindValues(SQLiteStatement stmt, Genre entity) {
        // Clearing first sets every parameter to NULL. A field skipped below because it is null is
        // then stored as NULL, not as a value left over from the statement's previous use.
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
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Genre readEntity(Cursor cursor, int offset) {
        Genre entity = new Genre(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // genreId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }

    @Override
    protected Long updateKeyAfterInsert(Genre object, long rowId) {
        object.genreId = rowId;
        return rowId;
    }

    @Override
    protected void readEntity(Cursor cursor, Genre entity, int offset) {
        entity.genreId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    protected Long getKey(Genre entity) {
        return entity != null ? entity.genreId : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Creates the table; ifNotExists leaves an existing one alone. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"genre\" (\"ID\" INTEGER PRIMARY KEY, \"NAME\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"genre\"");
    }
}
