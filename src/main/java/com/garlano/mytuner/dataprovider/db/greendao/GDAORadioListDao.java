/*
 * Maps RadioList objects to the SQLite radio_list table, which holds an integer ID, a name and a
 * RANK number. bindValues writes listId, name and position to parameters 1 to 3, and the
 * readEntity pair reads columns offset + 0 to offset + 2 back into those fields.
 * updateKeyAfterInsert stores the SQLite row id in listId so that getKey can return it afterward.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.RadioList;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDAORadioListDao extends AbstractDao<RadioList, Long> {

    public static final String TABLENAME = "radio_list";

    /**
     * Rank is declared Integer and read with getInt, matching the Integer position field it fills.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Rank = new Property(2, Integer.class, "rank", false, "RANK");
    }

    public GDAORadioListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    @Override
    protected void bindValues(SQLiteStatement stmt, RadioList entity) {
        // Every parameter becomes NULL here, so only non-null fields overwrite that default below.
        stmt.clearBindings();

        Long id = entity.listId;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        Integer rank = entity.position;
        if (rank != null) {
            // The Integer position is widened to long for binding. A null position leaves RANK as
            // NULL.
            stmt.bindLong(3, rank);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected RadioList readEntity(Cursor cursor, int offset) {
        RadioList entity = new RadioList(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // rank
        );
        return entity;
    }

    @Override
    protected Long updateKeyAfterInsert(RadioList object, long rowId) {
        object.listId = rowId;
        return rowId;
    }

    @Override
    protected void readEntity(Cursor cursor, RadioList entity, int offset) {
        entity.listId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.position = cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2);
    }

    @Override
    protected Long getKey(RadioList entity) {
        return entity != null ? entity.listId : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Creates the table; ifNotExists leaves an existing one alone. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"radio_list\" (\"ID\" INTEGER PRIMARY KEY, \"NAME\" TEXT, \"RANK\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"radio_list\"");
    }
}
