/*
 * Maps Stream objects to the SQLite stream table, keyed by ID, with a URL and three further
 * integer columns. bindValues writes streamId, url, radioId, bitrate and sortOrder to parameters 1
 * to 5. The in-place readEntity reads offsets 0 to 4 back into those same fields in that order, so
 * the field order in both must stay the same. updateKeyAfterInsert copies the SQLite row id into
 * streamId. The constructor keeps its DaoSession in a public field, and attachEntity only checks
 * that the object is non-null.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.Stream;

import java.util.Objects;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;

public class GDAOStreamDao extends AbstractDao<Stream, Long> {

    public static final String TABLENAME = "stream";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Rank = new Property(2, Long.class, "rank", false, "RANK");
        public final static Property Quality = new Property(3, Long.class, "quality", false, "QUALITY");
        public final static Property Radio = new Property(4, Long.class, "radio", false, "RADIO");
    }


    @Override
    protected void bindValues(SQLiteStatement stmt, Stream entity) {
        // Every parameter starts as NULL after this, so a null field below is stored as NULL
        // rather than a value from the last insert.
        stmt.clearBindings();

        Long id = entity.streamId;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.url;
        if (url != null) {
            stmt.bindString(2, url);
        }

        Long rank = entity.radioId;
        if (rank != null) {
            stmt.bindLong(3, rank);
        }

        Long quality = entity.bitrate;
        if (quality != null) {
            stmt.bindLong(4, quality);
        }

        Long radio = entity.sortOrder;
        if (radio != null) {
            stmt.bindLong(5, radio);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Stream readEntity(Cursor cursor, int offset) {
        // The five columns reach the constructor in order, and the Stream constructor decides
        // which field each argument fills. The in-place readEntity below assigns the fields
        // directly instead.
        Stream entity = new Stream(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // rank
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // quality
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // radio
        );
        return entity;
    }

    @Override
    protected Long updateKeyAfterInsert(Stream object, long rowId) {
        // For example, a Stream inserted with streamId null after IDs 1 to 5 exist usually
        // receives row id 6, which is stored in streamId and returned as the key.
        object.streamId = rowId;
        return rowId;
    }

    public DaoSession daoSession;
    /**
     * The streams-of-a-radio query, built on first use by RadioItem and shared.
     */
    public Query<Stream> radioStreamsQuery;

    public GDAOStreamDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected void attachEntity(Stream object) {
        // Throws NullPointerException for a null object and otherwise leaves the Stream untouched.
        Objects.requireNonNull(object);
    }

    @Override
    protected void readEntity(Cursor cursor, Stream entity, int offset) {
        entity.streamId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.url = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.radioId = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        entity.bitrate = cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
        entity.sortOrder = cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
    }

    @Override
    protected Long getKey(Stream entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.streamId : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Creates the table; ifNotExists leaves an existing one alone. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID aliases the SQLite row id, so a Stream inserted with a null streamId has one
        // assigned, which updateKeyAfterInsert then stores.
        db.execSQL("CREATE TABLE " + constraint + "\"stream\" (\"ID\" INTEGER PRIMARY KEY, \"URL\" TEXT, \"RANK\" INTEGER, \"QUALITY\" INTEGER, \"RADIO\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"stream\"");
    }
}
