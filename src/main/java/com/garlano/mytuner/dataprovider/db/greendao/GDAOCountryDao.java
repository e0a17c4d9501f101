package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.Country;
import app.db.greendao.DaoSession;

import s.a.a.a;
import s.a.a.d;

/**
 * Properties positions 0 to 5 match the read offsets in q and are one less than the bind indexes
 * in c. Reordering one side alone shifts every column.
 */
public class GDAOCountryDao extends a {
    public static final String TABLENAME = "country";

    public static class Properties {
        public final static d Id = new d(0, Long.class, "id", true, "ID");
        public final static d Name = new d(1, String.class, "name", false, "NAME");
        public final static d Flag_url = new d(2, String.class, "flag_url", false, "FLAG_URL");
        public final static d Code = new d(3, String.class, "code", false, "CODE");
        public final static d Show_in_list = new d(4, Boolean.class, "show_in_list", false, "SHOW_IN_LIST");
        public final static d Use_states = new d(5, Boolean.class, "use_states", false, "USE_STATES");
    };


    public GDAOCountryDao(s.a.a.f.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void c(SQLiteStatement stmt, Object entityRaw) {
        Country entity = (Country) entityRaw;
        // Cleared parameters are NULL, so a null field never inherits the previous entity's value.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String flagUrl = entity.flag_url;
        if (flagUrl != null) {
            stmt.bindString(3, flagUrl);
        }
 
        String code = entity.code;
        if (code != null) {
            stmt.bindString(4, code);
        }
 
        Boolean showInList = entity.show_in_list;
        if (showInList != null) {
            // show_in_list and use_states are stored as 1 or 0, and q maps any nonzero value to
            // true.
            stmt.bindLong(5, showInList ? 1L: 0L);
        }
 
        Boolean useStates = entity.use_states;
        if (useStates != null) {
            stmt.bindLong(6, useStates ? 1L: 0L);
        }
    }

    @Override
    public Object q(Cursor cursor, int offset) {
        // A NULL column becomes a null field, so an unset flag reads back as null rather than
        // false.
        Country entity = new Country(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // flag_url
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // code
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // show_in_list
                cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // use_states
        );
        return entity;
    }

    @Override
    public Object r(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Object s(Object entityRaw, long rowId) {
        Country entity = (Country)entityRaw;
        // Writes the inserted row id into the entity and returns it.
        entity.id = rowId;
        return rowId;
    }
}
