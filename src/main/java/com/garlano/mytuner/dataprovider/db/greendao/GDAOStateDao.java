/*
 * Maps State objects, each with an id, a name and a country id, to the SQLite state table keyed by
 * ID. bindValues writes stateId, name and countryId to parameters 1 to 3, and the readEntity pair
 * reads them from offset + 0 to offset + 2. updateKeyAfterInsert copies the row id SQLite assigns
 * into stateId. The constructor stores its DaoSession in a public field, and attachEntity only
 * checks that the object is non-null.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.State;

import java.util.Objects;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDAOStateDao extends AbstractDao<State, Long> {

    public static final String TABLENAME = "state";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Country = new Property(2, Long.class, "country", false, "COUNTRY");
    }


    @Override
    protected void bindValues(SQLiteStatement stmt, State entity) {
        // Clearing first makes every skipped null field land in the table as NULL.
        stmt.clearBindings();

        Long id = entity.stateId;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        Long country = entity.countryId;
        if (country != null) {
            stmt.bindLong(3, country);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected State readEntity(Cursor cursor, int offset) {
        State entity = new State(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // country
        );
        return entity;
    }

    @Override
    protected Long updateKeyAfterInsert(State object, long rowId) {
        // A State inserted with a null stateId into a table whose highest ID is 40 usually gets
        // row id 41, which is written into stateId and returned.
        object.stateId = rowId;
        return rowId;
    }

    public DaoSession daoSession;

    public GDAOStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected void attachEntity(State object) {
        // Throws NullPointerException for a null object. A non-null State is left unchanged, and
        // no session is stored in it.
        Objects.requireNonNull(object);
    }

    @Override
    protected void readEntity(Cursor cursor, State entity, int offset) {
        entity.stateId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.countryId = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }

    @Override
    protected Long getKey(State entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.stateId : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Creates the table; ifNotExists leaves an existing one alone. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"state\" (\"ID\" INTEGER PRIMARY KEY, \"NAME\" TEXT, \"COUNTRY\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"state\"");
    }
}
