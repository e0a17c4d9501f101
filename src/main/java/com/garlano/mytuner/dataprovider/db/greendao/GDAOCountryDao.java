/*
 * Maps Country objects to the six-column country table through greenDAO's AbstractDao. bindValues
 * writes countryId, name, flagUrl, countryCode, showInList and useStates to positions 1 to 6. The
 * two readEntity methods read them back in the same order from a cursor offset, so Properties,
 * createTable and these methods must stay aligned. The two Boolean fields are stored as INTEGER 0
 * or 1, null fields stay NULL, and the SQLite row id from an insert is copied into countryId.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.Country;
import app.db.greendao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDAOCountryDao extends AbstractDao<Country, Long> {
    public static final String TABLENAME = "country";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Flag_url = new Property(2, String.class, "flag_url", false, "FLAG_URL");
        public final static Property Code = new Property(3, String.class, "code", false, "CODE");
        public final static Property Show_in_list = new Property(4, Boolean.class, "show_in_list", false, "SHOW_IN_LIST");
        public final static Property Use_states = new Property(5, Boolean.class, "use_states", false, "USE_STATES");
    };


    public GDAOCountryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Country entity) {
        // Null fields skip their bind below, so clearing first keeps a reused statement from
        // holding the previous entity's values.
        stmt.clearBindings();

        // A null countryId leaves ID unbound, letting SQLite assign it.
        Long id = entity.countryId;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String flagUrl = entity.flagUrl;
        if (flagUrl != null) {
            stmt.bindString(3, flagUrl);
        }
 
        // countryCode is stored in the CODE column.
        String code = entity.countryCode;
        if (code != null) {
            stmt.bindString(4, code);
        }
 
        Boolean showInList = entity.showInList;
        if (showInList != null) {
            // showInList and useStates are stored as 1 or 0; any nonzero value reads back as true.
            stmt.bindLong(5, showInList ? 1L: 0L);
        }
 
        Boolean useStates = entity.useStates;
        if (useStates != null) {
            stmt.bindLong(6, useStates ? 1L: 0L);
        }
    }

    @Override
    protected Country readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, with NULL columns passed as null rather than 0 or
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
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Long updateKeyAfterInsert(Country entity, long rowId) {
        // Copies the SQLite row id into countryId so getKey can return it.
        entity.countryId = rowId;
        return rowId;
    }

    @Override
    protected void readEntity(Cursor cursor, Country entity, int offset) {
        // Overwrites every field of an existing object, nulls included.
        entity.countryId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.flagUrl = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.countryCode = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.showInList = cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0;
        entity.useStates = cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0;
    }

    @Override
    protected Long getKey(Country entity) {
        // Null for a null entity or for one with no countryId yet.
        return entity != null ? entity.countryId : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Creates the table; ifNotExists leaves an existing one alone. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID INTEGER PRIMARY KEY is SQLite's rowid, so it is the value updateKeyAfterInsert
        // receives.
        db.execSQL("CREATE TABLE " + constraint + "\"country\" (\"ID\" INTEGER PRIMARY KEY, \"NAME\" TEXT, \"FLAG_URL\" TEXT, \"CODE\" TEXT, \"SHOW_IN_LIST\" INTEGER, \"USE_STATES\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, SQLite raises an error if the table is absent.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"country\"");
    }
}
