package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.State;

import java.util.Objects;

import s.a.a.a;
import s.a.a.d;

/**
 * Maps State to "state": an id, a name and a country id.
 */
public class GDAOStateDao extends a {

    public static final String TABLENAME = "state";

    public static class Properties {
        public final static d Id = new d(0, Long.class, "id", true, "ID");
        public final static d Name = new d(1, String.class, "name", false, "NAME");
        public final static d Country = new d(2, Long.class, "country", false, "COUNTRY");
    }


    @Override
    public void c(SQLiteStatement stmt, Object object) {
        State entity = (State) object;
        // Clearing first leaves a null field's slot NULL rather than the previous State's value.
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
    public Object r(Cursor cursor, int offset) {
        // Returns the id from the first column, or null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Object q(Cursor cursor, int offset) {
        State entity = new State(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // country
        );
        return entity;
    }

    /**
     * Writes the new row id into stateId and returns it.
     */
    @Override
    public Object s(Object object, long rowId) {
        ((State) object).stateId = rowId;
        return rowId;
    }

    /**
     * Set by the constructor. b does not assign it to the entity.
     */
    public DaoSession daoSession;

    public GDAOStateDao(s.a.a.f.a config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Only rejects null with a NullPointerException. Unlike the radio DAO, it does not put the
     * session on the entity.
     */
    @Override
    public void b(Object object) {
        Objects.requireNonNull(object);
    }

}
