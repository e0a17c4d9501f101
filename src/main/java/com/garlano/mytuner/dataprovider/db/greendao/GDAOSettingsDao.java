/*
 * Maps Settings2 key and value strings to the SQLite settings table. bindValues writes key and
 * value to parameters 1 and 2, and the two readEntity forms read them from offset + 0 and offset +
 * 1. KEY is not a primary key for greenDAO, so the DAO key type is Void and readKey, getKey and
 * updateKeyAfterInsert return null. The table's UNIQUE constraint still keeps each non-null key to
 * a single row.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.Settings2;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDAOSettingsDao extends AbstractDao<Settings2, Void> {

    public static final String TABLENAME = "settings";

    public static class Properties {
        public final static Property Key = new Property(0, String.class, "key", false, "KEY");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
    }

    public GDAOSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    @Override
    protected void bindValues(SQLiteStatement stmt, Settings2 entity) {
        // Both parameters are reset to NULL, so a null key or value is stored as NULL rather than
        // a leftover binding.
        stmt.clearBindings();

        String key = entity.key;
        if (key != null) {
            stmt.bindString(1, key);
        }

        String value = entity.value;
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    protected Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    protected Settings2 readEntity(Cursor cursor, int offset) {
        Settings2 entity = new Settings2(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // value
        );
        return entity;
    }

    @Override
    protected Void updateKeyAfterInsert(Settings2 object, long rowId) {
        return null;
    }

    @Override
    protected void readEntity(Cursor cursor, Settings2 entity, int offset) {
        entity.key = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.value = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    protected Void getKey(Settings2 entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Creates the table; ifNotExists leaves an existing one alone. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // UNIQUE makes a second insert with an existing key fail with a constraint error. SQLite
        // still allows several rows whose KEY is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"settings\" (\"KEY\" TEXT UNIQUE, \"VALUE\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"settings\"");
    }
}
