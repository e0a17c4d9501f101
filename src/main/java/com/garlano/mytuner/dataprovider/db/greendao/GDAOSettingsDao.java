package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.Settings2;

import s.a.a.a;
import s.a.a.d;

/**
 * Stores key/value string pairs in "settings". KEY is a plain text column here and is never
 * returned as a row id.
 */
public class GDAOSettingsDao extends a {

    public static final String TABLENAME = "settings";

    public static class Properties {
        public final static d Key = new d(0, String.class, "key", false, "KEY");
        public final static d Value = new d(1, String.class, "value", false, "VALUE");
    }

    public GDAOSettingsDao(s.a.a.f.a config, DaoSession daoSession) {
        super(config, daoSession);
    }


    @Override
    public void c(SQLiteStatement stmt, Object object) {
        Settings2 entity = (Settings2) object;
        // Clearing first leaves a null key or value NULL rather than the previous pair's.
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
    public Object r(Cursor cursor, int offset) {
        // Always null, because no row id is exposed for settings.
        return null;
    }

    @Override
    public Object q(Cursor cursor, int offset) {
        Settings2 entity = new Settings2(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // value
        );
        return entity;
    }

    /**
     * Nothing is written back to Settings2.
     */
    @Override
    public Object s(Object object, long rowId) {
        return null;
    }

}
