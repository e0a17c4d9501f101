/*
 * Maps RadioListDetail objects to the keyless SQLite radio_list_detail table, each row holding a
 * rank, a radio id and a radio list id. bindValues writes rank, radioId and radioListId to
 * parameters 1 to 3, and both readEntity forms read them from offset + 0 to offset + 2. The table
 * has no primary key, so the key methods all return null and rows are reached only through their
 * column values.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.RadioListDetail;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDAORadioListDetailDao extends AbstractDao<RadioListDetail, Void> {

    public static final String TABLENAME = "radio_list_detail";

    /**
     * All three properties are Long, and none is marked as the primary key.
     */
    public static class Properties {
        public final static Property Rank = new Property(0, Long.class, "rank", false, "RANK");
        public final static Property Radio = new Property(1, Long.class, "radio", false, "RADIO");
        public final static Property Radio_list = new Property(2, Long.class, "radio_list", false, "RADIO_LIST");
    }

    public GDAORadioListDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    @Override
    protected void bindValues(SQLiteStatement stmt, RadioListDetail entity) {
        // Clearing sets all three parameters to NULL, so a null rank, radioId or radioListId is
        // stored as NULL.
        stmt.clearBindings();

        Long rank = entity.rank;
        if (rank != null) {
            stmt.bindLong(1, rank);
        }

        Long radio = entity.radioId;
        if (radio != null) {
            stmt.bindLong(2, radio);
        }

        Long radio_list = entity.radioListId;
        if (radio_list != null) {
            stmt.bindLong(3, radio_list);
        }
    }

    @Override
    protected Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    protected RadioListDetail readEntity(Cursor cursor, int offset) {
        RadioListDetail entity = new RadioListDetail(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rank
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // radio
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // radio_list
        );
        return entity;
    }

    @Override
    protected Void updateKeyAfterInsert(RadioListDetail object, long rowId) {
        // The row id is discarded and null is returned, because RadioListDetail has no key field
        // to receive it.
        return null;
    }

    @Override
    protected void readEntity(Cursor cursor, RadioListDetail entity, int offset) {
        entity.rank = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.radioId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.radioListId = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }

    @Override
    protected Void getKey(RadioListDetail entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Creates the table; ifNotExists leaves an existing one alone. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column or combination is unique, so nothing at the table level prevents one radio
        // from appearing twice in a list or two rows from sharing a rank.
        db.execSQL("CREATE TABLE " + constraint + "\"radio_list_detail\" (\"RANK\" INTEGER, \"RADIO\" INTEGER, \"RADIO_LIST\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"radio_list_detail\"");
    }
}
