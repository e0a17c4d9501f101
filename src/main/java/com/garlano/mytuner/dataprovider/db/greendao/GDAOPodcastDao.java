/*
 * Maps Podcast objects to the SQLite podcasts table, keyed by an integer ID. bindValues puts
 * podcastId, title, author, feedUrl and imageUrl into statement parameters 1 to 5. Both readEntity
 * forms read cursor columns offset + 0 to offset + 4 back into the same fields, so the two must
 * keep the same pairing of field to position. After an insert, updateKeyAfterInsert stores the
 * SQLite row id in podcastId, and getKey returns it for later key-based work.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.Podcast;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDAOPodcastDao extends AbstractDao<Podcast, Long> {

    public static final String TABLENAME = "podcasts";

    /**
     * Queries reach the columns through these names. Which Podcast field fills each column is set
     * only by its position in bindValues and readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Artist = new Property(2, String.class, "artist", false, "ARTIST");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Image_url = new Property(4, String.class, "image_url", false, "IMAGE_URL");
    }

    public GDAOPodcastDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    @Override
    protected void bindValues(SQLiteStatement stmt, Podcast entity) {
        // Clearing sets all five parameters to NULL, so null fields skipped below are stored as
        // NULL and no value carries over from an earlier insert.
        stmt.clearBindings();

        Long id = entity.podcastId;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.title;
        if (name != null) {
            stmt.bindString(2, name);
        }

        String artist = entity.author;
        if (artist != null) {
            stmt.bindString(3, artist);
        }

        String description = entity.feedUrl;
        if (description != null) {
            stmt.bindString(4, description);
        }

        String image_url = entity.imageUrl;
        if (image_url != null) {
            stmt.bindString(5, image_url);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Podcast readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order. A change to the columns needs the same
        // change here and in the in-place readEntity below.
        Podcast entity = new Podcast(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // artist
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // image_url
        );
        return entity;
    }

    @Override
    protected Long updateKeyAfterInsert(Podcast object, long rowId) {
        object.podcastId = rowId;
        return rowId;
    }

    @Override
    protected void readEntity(Cursor cursor, Podcast entity, int offset) {
        entity.podcastId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.author = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.feedUrl = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.imageUrl = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }

    @Override
    protected Long getKey(Podcast entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.podcastId : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Creates the table; ifNotExists leaves an existing one alone. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"podcasts\" (\"ID\" INTEGER PRIMARY KEY, \"NAME\" TEXT, \"ARTIST\" TEXT, \"DESCRIPTION\" TEXT, \"IMAGE_URL\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"podcasts\"");
    }
}
