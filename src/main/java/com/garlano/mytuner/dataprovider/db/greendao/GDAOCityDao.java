/*
 * Maps City objects to the six-column city table through greenDAO's AbstractDao. Unlike the plain
 * mappings, it keeps the DaoSession it was built with and hands it to each entity in attachEntity.
 * bindValues writes cityId, name, latitude, longitude, stateId and countryId to positions 1 to 6,
 * and the readEntity methods read them back in that order from a cursor offset. So Properties,
 * createTable and these methods must agree. Coordinates use REAL columns, and null fields stay
 * NULL.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.City;
import app.db.greendao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDAOCityDao extends AbstractDao<City, Long> {
    public static final String TABLENAME = "city";
    /**
     * Holds the session passed to the constructor so attachEntity can give it to each City.
     */
    public DaoSession config;

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Latitude = new Property(2, Float.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, Float.class, "longitude", false, "LONGITUDE");
        public final static Property State = new Property(4, Long.class, "state", false, "STATE");
        public final static Property Country = new Property(5, Long.class, "country", false, "COUNTRY");
    };


    public GDAOCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.config = daoSession;
    }
    
    @Override
    protected void attachEntity(City entity) {
        // Sets the City's daoSession to the session kept in config.
        entity.daoSession = config;
    }
 
    @Override
    protected void bindValues(SQLiteStatement stmt, City entity) {
        // Null fields skip their bind below, so clearing first keeps a reused statement from
        // holding the previous entity's values.
        stmt.clearBindings();

        Long id = entity.cityId;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Float latitude = entity.latitude;
        if (latitude != null) {
            // The Float is widened to double for binding; readEntity narrows it back with
            // getFloat, so only float precision survives a round trip.
            stmt.bindDouble(3, latitude);
        }
 
        Float longitude = entity.longitude;
        if (longitude != null) {
            stmt.bindDouble(4, longitude);
        }
 
        Long state = entity.stateId;
        if (state != null) {
            stmt.bindLong(5, state);
        }
 
        Long country = entity.countryId;
        if (country != null) {
            stmt.bindLong(6, country);
        }
    }

    @Override
    protected City readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, with NULL columns passed as null rather than 0.
        City entity = new City(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // latitude
                cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // longitude
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // state
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // country
        );
        return entity;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Long updateKeyAfterInsert(City entity, long rowId) {
        // Copies the SQLite row id into cityId so getKey can return it.
        entity.cityId = rowId;
        return rowId;
    }

    @Override
    protected void readEntity(Cursor cursor, City entity, int offset) {
        // Overwrites every field of an existing object, nulls included.
        entity.cityId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.latitude = cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2);
        entity.longitude = cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3);
        entity.stateId = cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
        entity.countryId = cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
    }

    @Override
    protected Long getKey(City entity) {
        // Null for a null entity or for one with no cityId yet.
        return entity != null ? entity.cityId : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Creates the table; ifNotExists leaves an existing one alone. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID INTEGER PRIMARY KEY is SQLite's rowid, so it is the value updateKeyAfterInsert
        // receives; the coordinates are stored as REAL.
        db.execSQL("CREATE TABLE " + constraint + "\"city\" (\"ID\" INTEGER PRIMARY KEY, \"NAME\" TEXT, \"LATITUDE\" REAL, \"LONGITUDE\" REAL, \"STATE\" INTEGER, \"COUNTRY\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, SQLite raises an error if the table is absent.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"city\"");
    }
}
