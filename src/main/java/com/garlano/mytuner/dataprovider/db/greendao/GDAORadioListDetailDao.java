package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.RadioListDetail;

import s.a.a.a;
import s.a.a.d;

/**
 * Link table "radio_list_detail" tying a radio to a radio list with a Long rank. Rank comes first,
 * so slot 1 and offset 0 hold the rank, not an id.
 */
public class GDAORadioListDetailDao extends a {

    public static final String TABLENAME = "radio_list_detail";

    public static class Properties {
        public final static d Rank = new d(0, Long.class, "rank", false, "RANK");
        public final static d Radio = new d(1, Long.class, "radio", false, "RADIO");
        public final static d Radio_list = new d(2, Long.class, "radio_list", false, "RADIO_LIST");
    }

    public GDAORadioListDetailDao(s.a.a.f.a config, DaoSession daoSession) {
        super(config, daoSession);
    }


    @Override
    public void c(SQLiteStatement stmt, Object object) {
        RadioListDetail entity = (RadioListDetail) object;
        // Clearing first leaves null fields NULL rather than the previous row's values.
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
    public Object r(Cursor cursor, int offset) {
        // Always null, because no column here is treated as the row id.
        return null;
    }

    @Override
    public Object q(Cursor cursor, int offset) {
        RadioListDetail entity = new RadioListDetail(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rank
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // radio
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // radio_list
        );
        return entity;
    }

    /**
     * rowId is dropped and the entity stays as it was.
     */
    @Override
    public Object s(Object object, long rowId) {
        return null;
    }

}
