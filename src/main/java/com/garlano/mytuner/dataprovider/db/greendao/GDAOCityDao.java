package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.City;
import app.db.greendao.DaoSession;

import s.a.a.a;
import s.a.a.d;

/**
 * Of the DAOs here, only this one keeps the DaoSession, in the field named config, and hands it to
 * each entity in b.
 */
public class GDAOCityDao extends a {
    public static final String TABLENAME = "city";
    public DaoSession config;

    public static class Properties {
        public final static d Id = new d(0, Long.class, "id", true, "ID");
        public final static d Name = new d(1, String.class, "name", false, "NAME");
        public final static d Latitude = new d(2, Float.class, "latitude", false, "LATITUDE");
        public final static d Longitude = new d(3, Float.class, "longitude", false, "LONGITUDE");
        public final static d State = new d(4, Long.class, "state", false, "STATE");
        public final static d Country = new d(5, Long.class, "country", false, "COUNTRY");
    };


    public GDAOCityDao(s.a.a.f.a config, DaoSession daoSession) {
        super(config, daoSession);
        this.config = daoSession;
    }
    
    /**
     * Attaches the stored DaoSession to the given City.
     */
    @Override
    public void b(Object entityRaw) {
        ((City) entityRaw).daoSession = config;
    }
 
    @Override
    public void c(SQLiteStatement stmt, Object entityRaw) {
        City entity = (City) entityRaw;
        // After clearing, null fields insert as NULL.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Float latitude = entity.latitude;
        if (latitude != null) {
            // The Float coordinates are widened to double for binding and read back with getFloat,
            // so only float precision survives.
            stmt.bindDouble(3, latitude);
        }
 
        Float longitude = entity.longitude;
        if (longitude != null) {
            stmt.bindDouble(4, longitude);
        }
 
        Long state = entity.state;
        if (state != null) {
            stmt.bindLong(5, state);
        }
 
        Long country = entity.country;
        if (country != null) {
            stmt.bindLong(6, country);
        }
    }

    @Override
    public Object q(Cursor cursor, int offset) {
        // Columns are read at offset to offset + 5 in Properties order. A NULL gives a null field,
        // not 0.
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
    public Object r(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Object s(Object entityRaw, long rowId) {
        City entity = (City)entityRaw;
        // The inserted row id is written back and returned.
        entity.id = rowId;
        return rowId;
    }
}
