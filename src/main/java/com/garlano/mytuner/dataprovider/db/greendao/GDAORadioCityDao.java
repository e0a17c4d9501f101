/*
 * Maps RadioCity objects, each a radio id, a city id and a frequency string, to the keyless SQLite
 * radios_cities table. bindValues writes the three fields to statement parameters 1 to 3, and the
 * two readEntity forms read them from cursor columns offset + 0 to offset + 2. With no primary
 * key, the key methods all return null, so rows can be selected only by their column values, not
 * by key.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.RadioCity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDAORadioCityDao extends AbstractDao<RadioCity, Void> {

    public static final String TABLENAME = "radios_cities";

    public static class Properties {
        public final static Property Radio = new Property(0, Long.class, "radio", false, "RADIO");
        public final static Property City = new Property(1, Long.class, "city", false, "CITY");
        public final static Property Frequency = new Property(2, String.class, "frequency", false, "FREQUENCY");
    }

    public GDAORadioCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    @Override
    protected void bindValues(SQLiteStatement stmt, RadioCity entity) {
        // Clearing first turns every unbound parameter into NULL, which is how a null radioId,
        // cityId or frequency reaches the table.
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
    protected Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    protected RadioCity readEntity(Cursor cursor, int offset) {
        RadioCity entity = new RadioCity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // radio
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // city
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // frequency
        );
        return entity;
    }

    @Override
    protected Void updateKeyAfterInsert(RadioCity object, long rowId) {
        return null;
    }

    @Override
    protected void readEntity(Cursor cursor, RadioCity entity, int offset) {
        entity.radioId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.cityId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.frequency = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    protected Void getKey(RadioCity entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Creates the table; ifNotExists leaves an existing one alone. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No constraint stops the same radio and city pair from being stored twice, possibly with
        // different frequencies.
        db.execSQL("CREATE TABLE " + constraint + "\"radios_cities\" (\"RADIO\" INTEGER, \"CITY\" INTEGER, \"FREQUENCY\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"radios_cities\"");
    }
}
