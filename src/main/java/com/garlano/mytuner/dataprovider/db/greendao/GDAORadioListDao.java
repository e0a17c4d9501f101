package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.RadioList;

import s.a.a.a;
import s.a.a.d;

/**
 * Maps RadioList to "radio_list": an id, a name and an Integer rank.
 */
public class GDAORadioListDao extends a {

    public static final String TABLENAME = "radio_list";

    public static class Properties {
        public final static d Id = new d(0, Long.class, "id", true, "ID");
        public final static d Name = new d(1, String.class, "name", false, "NAME");
        public final static d Rank = new d(2, Integer.class, "rank", false, "RANK");
    }

    public GDAORadioListDao(s.a.a.f.a config, DaoSession daoSession) {
        super(config, daoSession);
    }


    @Override
    public void c(SQLiteStatement stmt, Object object) {
        RadioList entity = (RadioList) object;
        stmt.clearBindings();

        Long id = entity.listId;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        // position is bound as the RANK column. The Integer is widened for bindLong and read back
        // with getInt.
        Integer rank = entity.position;
        if (rank != null) {
            stmt.bindLong(3, rank);
        }
    }

    @Override
    public Object r(Cursor cursor, int offset) {
        // Returns the id from the first column, or null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Object q(Cursor cursor, int offset) {
        RadioList entity = new RadioList(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // rank
        );
        return entity;
    }

    /**
     * Writes the new row id into listId and returns it.
     */
    @Override
    public Object s(Object object, long rowId) {
        ((RadioList) object).listId = rowId;
        return rowId;
    }

}
