package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.RadioCity;

import s.a.a.a;
import s.a.a.d;

/**
 * Link table "radios_cities" pairing a radio id with a city id plus a frequency string. No column
 * is used as a row id.
 */
public class GDAORadioCityDao extends a {

    public static final String TABLENAME = "radios_cities";

    public static class Properties {
        public final static d Radio = new d(0, Long.class, "radio", false, "RADIO");
        public final static d City = new d(1, Long.class, "city", false, "CITY");
        public final static d Frequency = new d(2, String.class, "frequency", false, "FREQUENCY");
    }

    public GDAORadioCityDao(s.a.a.f.a config, DaoSession daoSession) {
        super(config, daoSession);
    }


    @Override
    public void c(SQLiteStatement stmt, Object object) {
        RadioCity entity = (RadioCity) object;
        // Clearing first leaves null fields NULL rather than the previous row's values.
        stmt.clearBindings();

        Long radio = entity.radioId;
        if (radio != null) {
            stmt.bindLong(1, radio);
        }

        Long city = entity.cityId;
        if (city != null) {
            stmt.bindLong(2, city);
        }

        String frequency = entity.frequency;
        if (frequency != null) {
            stmt.bindString(3, frequency);
        }
    }

    @Override
    public Object r(Cursor cursor, int offset) {
        // Always null, because these rows have no id of their own.
        return null;
    }

    @Override
    public Object q(Cursor cursor, int offset) {
        RadioCity entity = new RadioCity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // radio
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // city
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // frequency
        );
        return entity;
    }

    /**
     * Nothing is written back to RadioCity. Null is returned whatever rowId is.
     */
    @Override
    public Object s(Object object, long rowId) {
        return null;
    }

}
