/*
 * Converts Top objects to and from rows of the tops table for greenDAO. Properties fixes the
 * column order 0 to 5. bindValues writes the fields to the 1-based statement slots 1 to 6 in that
 * order, and both readEntity forms read them back from the cursor at offset plus 0 to 5. ID is an
 * INTEGER PRIMARY KEY, so SQLite fills it on insert when topId is null, and updateKeyAfterInsert
 * copies that row id back into the entity.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.Top;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps Top to "tops": the charts the user picked, kept while a selection names them.
 */
public class GDAOTopDao extends AbstractDao<Top, Long> {

    public static final String TABLENAME = "tops";

    /**
     * Ordinals must match the column order in createTable and the bind and cursor positions; only
     * Id is flagged as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Subtitle = new Property(3, String.class, "subtitle", false, "SUBTITLE");
        public final static Property Image_url = new Property(4, String.class, "image_url", false, "IMAGE_URL");
        public final static Property Link = new Property(5, String.class, "link", false, "LINK");
    }

    public GDAOTopDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Top entity) {
        // The statement is reused between entities, so clearing it first makes a null field store
        // NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.topId;
        // A null id leaves the key NULL, and SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.type;
        if (type != null) {
            stmt.bindString(2, type);
        }

        String title = entity.title;
        if (title != null) {
            stmt.bindString(3, title);
        }

        String subtitle = entity.subtitle;
        if (subtitle != null) {
            stmt.bindString(4, subtitle);
        }

        String image_url = entity.imageUrl;
        if (image_url != null) {
            stmt.bindString(5, image_url);
        }

        String link = entity.link;
        if (link != null) {
            stmt.bindString(6, link);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. With offset 0 the key is
        // column 0 and the link is column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Top readEntity(Cursor cursor, int offset) {
        Top entity = new Top(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subtitle
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // image_url
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // link
        );
        return entity;
    }

    @Override
    protected Long updateKeyAfterInsert(Top entity, long rowId) {
        // For example, an insert that gets row id 7 sets topId to 7, so later updates and deletes
        // address that row.
        entity.topId = rowId;
        return rowId;
    }

    /**
     * Refreshes an existing Top in place from the cursor; a NULL column sets its field to null.
     */
    @Override
    protected void readEntity(Cursor cursor, Top entity, int offset) {
        entity.topId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.type = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.title = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.subtitle = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.imageUrl = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.link = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
    }

    @Override
    protected Long getKey(Top entity) {
        // Both a null entity and an unsaved one give a null key.
        return entity != null ? entity.topId : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets greenDAO update and refresh Top objects in place.
        return true;
    }

    /** Creates the table; ifNotExists leaves an existing one alone. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"tops\" (\"ID\" INTEGER PRIMARY KEY, \"TYPE\" TEXT, \"TITLE\" TEXT, \"SUBTITLE\" TEXT, \"IMAGE_URL\" TEXT, \"LINK\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tops\"");
    }
}
