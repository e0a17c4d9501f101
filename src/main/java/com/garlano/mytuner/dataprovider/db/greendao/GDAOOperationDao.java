/*
 * Maps Operation objects to the keyless SQLite operations table, whose four columns hold an object
 * id string, two integer type codes and a long timestamp. bindValues writes the fields in column
 * order into a prepared statement, and the readEntity pair reads them back from a cursor starting
 * at offset. The table has no primary key, so readKey, getKey and updateKeyAfterInsert all yield
 * null. Rows therefore carry no identity that the DAO can track or look up by key.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.Operation;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDAOOperationDao extends AbstractDao<Operation, Void> {

    public static final String TABLENAME = "operations";

    /**
     * The ordinals give the column positions used below, and none of these properties is marked as
     * the primary key.
     */
    public static class Properties {
        public final static Property Object_id = new Property(0, String.class, "object_id", false, "OBJECT_ID");
        public final static Property Operation_type = new Property(1, Integer.class, "operation_type", false, "OPERATION_TYPE");
        public final static Property Object_type = new Property(2, Integer.class, "object_type", false, "OBJECT_TYPE");
        public final static Property Timestamp = new Property(3, Long.class, "timestamp", false, "TIMESTAMP");
    }

    public GDAOOperationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    @Override
    protected void bindValues(SQLiteStatement stmt, Operation entity) {
        // Resetting every parameter to NULL first means that any field left null below is stored
        // as NULL instead of keeping a stale binding.
        stmt.clearBindings();

        String object_id = entity.objectId;
        if (object_id != null) {
            stmt.bindString(1, object_id);
        }

        Integer operation_type = entity.operationType;
        if (operation_type != null) {
            // bindLong takes a long, so the Integer code is widened here; readEntity reads it back
            // with getInt into the same Integer field.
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
    protected Void readKey(Cursor cursor, int offset) {
        // No key column exists, so every row reads as a null key whatever the cursor holds.
        return null;
    }

    @Override
    protected Operation readEntity(Cursor cursor, int offset) {
        Operation entity = new Operation(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // object_id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // operation_type
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // object_type
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // timestamp
        );
        return entity;
    }

    @Override
    protected Void updateKeyAfterInsert(Operation object, long rowId) {
        // The row id SQLite reports is discarded and null is returned as the key, so nothing about
        // the new row is kept for key-based access.
        return null;
    }

    @Override
    protected void readEntity(Cursor cursor, Operation entity, int offset) {
        entity.objectId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.operationType = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
        entity.objectType = cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2);
        entity.timestamp = cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }

    @Override
    protected Void getKey(Operation entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Creates the table; ifNotExists leaves an existing one alone. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All four columns are nullable and there is no primary key or unique constraint, so
        // identical rows can be inserted more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"operations\" (\"OBJECT_ID\" TEXT, \"OPERATION_TYPE\" INTEGER, \"OBJECT_TYPE\" INTEGER, \"TIMESTAMP\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"operations\"");
    }
}
