package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.Operation;

import s.a.a.a;
import s.a.a.d;

/**
 * Maps Operation to the "operations" table. None of its four columns is read back as a row id.
 */
public class GDAOOperationDao extends a {

    public static final String TABLENAME = "operations";

    public static class Properties {
        public final static d Object_id = new d(0, String.class, "object_id", false, "OBJECT_ID");
        public final static d Operation_type = new d(1, Integer.class, "operation_type", false, "OPERATION_TYPE");
        public final static d Object_type = new d(2, Integer.class, "object_type", false, "OBJECT_TYPE");
        public final static d Timestamp = new d(3, Long.class, "timestamp", false, "TIMESTAMP");
    }

    public GDAOOperationDao(s.a.a.f.a config, DaoSession daoSession) {
        super(config, daoSession);
    }


    @Override
    public void c(SQLiteStatement stmt, Object object) {
        Operation entity = (Operation) object;
        // Without this, a null field would keep the value bound for the previous Operation when
        // the statement is reused.
        stmt.clearBindings();

        String object_id = entity.objectId;
        if (object_id != null) {
            stmt.bindString(1, object_id);
        }

        // operationType is an Integer widened to long for binding. q reads it back with getInt,
        // which round-trips because only int-range values are written here.
        Integer operation_type = entity.operationType;
        if (operation_type != null) {
            stmt.bindLong(2, operation_type);
        }

        Integer object_type = entity.objectType;
        if (object_type != null) {
            stmt.bindLong(3, object_type);
        }

        Long timestamp = entity.timestamp;
        if (timestamp != null) {
            stmt.bindLong(4, timestamp);
        }
    }

    @Override
    public Object r(Cursor cursor, int offset) {
        // There is no id column to read, so this always returns null whatever the cursor holds.
        return null;
    }

    @Override
    public Object q(Cursor cursor, int offset) {
        Operation entity = new Operation(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // object_id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // operation_type
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // object_type
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // timestamp
        );
        return entity;
    }

    @Override
    public Object s(Object object, long rowId) {
        // The row id is kept nowhere on Operation, so the entity is left untouched and null is
        // returned.
        return null;
    }

}
