/*
 * Converts UserSelectedEntity objects to and from rows of user_selected_entities for greenDAO. The
 * key type is Void: readKey, getKey and updateKeyAfterInsert all return null, so no key is ever
 * stored on an entity and the row id from an insert is dropped. bindValues fills slots 1 to 4 in
 * Properties order, and both readEntity forms read offset plus 0 to 3.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.UserSelectedEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps UserSelectedEntity to "user_selected_entities". No column is a row id; id, type and subtype
 * together are unique, so insertOrReplace replaces a selection made again.
 */
public class GDAOUserSelectedEntityDao extends AbstractDao<UserSelectedEntity, Void> {

    public static final String TABLENAME = "user_selected_entities";

    /**
     * Id is not marked as a key; Type and Subtype are Integer fields stored in INTEGER columns.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property Subtype = new Property(2, Integer.class, "subtype", false, "SUBTYPE");
        public final static Property Timestamp = new Property(3, Long.class, "timestamp", false, "TIMESTAMP");
    }

    public GDAOUserSelectedEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserSelectedEntity entity) {
        // Clearing the reused statement makes each null field store NULL instead of the last
        // entity's value.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer type = entity.type;
        if (type != null) {
            // bindLong receives the Integer widened to a long.
            stmt.bindLong(2, type);
        }

        Integer subtype = entity.subtype;
        if (subtype != null) {
            stmt.bindLong(3, subtype);
        }

        Long timestamp = entity.timestamp;
        if (timestamp != null) {
            stmt.bindLong(4, timestamp);
        }
    }

    @Override
    protected Void readKey(Cursor cursor, int offset) {
        // With no key column there is no key to read.
        return null;
    }

    @Override
    protected UserSelectedEntity readEntity(Cursor cursor, int offset) {
        UserSelectedEntity entity = new UserSelectedEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // subtype
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // timestamp
        );
        return entity;
    }

    @Override
    protected Void updateKeyAfterInsert(UserSelectedEntity entity, long rowId) {
        // The row id SQLite gives the insert is not kept.
        return null;
    }

    @Override
    protected void readEntity(Cursor cursor, UserSelectedEntity entity, int offset) {
        // Refreshes an existing entity in place; a NULL column sets its field to null.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.type = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
        entity.subtype = cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2);
        entity.timestamp = cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }

    @Override
    protected Void getKey(UserSelectedEntity entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Creates the table; ifNotExists leaves an existing one alone. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SQLite treats NULLs as distinct in a UNIQUE constraint, so two rows such as (5, 1, NULL)
        // never clash and both are kept.
        db.execSQL("CREATE TABLE " + constraint + "\"user_selected_entities\" (\"ID\" INTEGER, \"TYPE\" INTEGER, \"SUBTYPE\" INTEGER, \"TIMESTAMP\" INTEGER, UNIQUE (\"ID\", \"TYPE\", \"SUBTYPE\"));");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_selected_entities\"");
    }
}
