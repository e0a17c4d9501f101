/*
 * Maps Radio objects to the SQLite radio table, keyed by ID. Its ten columns include three flags
 * stored as integers and a country id. bindValues and the two readEntity forms move the fields
 * between the objects and parameters 1 to 10 (cursor offsets 0 to 9), converting each Boolean to 1
 * or 0 and back. The DAO keeps the DaoSession it was built with and hands it to each Radio through
 * attachEntity, so every loaded or inserted Radio carries that session. updateKeyAfterInsert and
 * getKey keep radioId in step with the SQLite row id.
 */
package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.Radio;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDAORadioDao extends AbstractDao<Radio, Long> {

    public static final String TABLENAME = "radio";

    /**
     * Ordinals 0 to 9 match bind parameters 1 to 10 and cursor offsets 0 to 9. Only Id is the
     * primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Ord = new Property(1, Long.class, "ord", false, "ORD");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Image_url = new Property(3, String.class, "image_url", false, "IMAGE_URL");
        public final static Property Hidden = new Property(4, Boolean.class, "hidden", false, "HIDDEN");
        public final static Property Has_metadata = new Property(5, Boolean.class, "has_metadata", false, "HAS_METADATA");
        public final static Property Ignore_metadata = new Property(6, Boolean.class, "ignore_metadata", false, "IGNORE_METADATA");
        public final static Property Geolocation_codes = new Property(7, String.class, "geolocation_codes", false, "GEOLOCATION_CODES");
        public final static Property Status = new Property(8, String.class, "status", false, "STATUS");
        public final static Property Country = new Property(9, Long.class, "country", false, "COUNTRY");
    }


    @Override
    protected void bindValues(SQLiteStatement stmt, Radio entity) {
        // All ten parameters start as NULL after this, so each null field skipped below is stored
        // as NULL.
        stmt.clearBindings();

        Long id = entity.radioId;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long ord = entity.ord;
        if (ord != null) {
            stmt.bindLong(2, ord);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
        }

        String image_url = entity.imageUrl;
        if (image_url != null) {
            stmt.bindString(4, image_url);
        }

        Boolean hidden = entity.hidden;
        if (hidden != null) {
            // A Boolean becomes 1 for true and 0 for false. A null flag is left unbound and stored
            // as NULL, which readEntity turns back into null.
            stmt.bindLong(5, hidden ? 1L : 0L);
        }

        Boolean has_metadata = entity.hasMetadata;
        if (has_metadata != null) {
            stmt.bindLong(6, has_metadata ? 1L : 0L);
        }

        Boolean ignore_metadata = entity.ignoreMetadata;
        if (ignore_metadata != null) {
            stmt.bindLong(7, ignore_metadata ? 1L : 0L);
        }

        String geolocation_codes = entity.geolocationCodes;
        if (geolocation_codes != null) {
            stmt.bindString(8, geolocation_codes);
        }

        String status = entity.status;
        if (status != null) {
            stmt.bindString(9, status);
        }

        Long country = entity.countryId;
        if (country != null) {
            // Parameter 10 is the last column, COUNTRY. Adding a column means matching changes at
            // position 11 here, in both readEntity forms, in Properties and in createTable.
            stmt.bindLong(10, country);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Radio readEntity(Cursor cursor, int offset) {
        // Flags are read with getShort, and any nonzero value counts as true. A stored 2 reads
        // back as true, while NULL stays null rather than becoming false.
        Radio entity = new Radio(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ord
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // image_url
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // hidden
                cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // has_metadata
                cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // ignore_metadata
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // geolocation_codes
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // status
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // country
        );
        return entity;
    }

    @Override
    protected Long updateKeyAfterInsert(Radio object, long rowId) {
        // Inserting a Radio whose radioId is null lets SQLite assign a row id, for example 12 when
        // the highest ID is 11. That id is stored in radioId so getKey returns it from then on.
        object.radioId = rowId;
        return rowId;
    }

    /**
     * Set once by the constructor and copied into every Radio that passes through attachEntity.
     */
    public DaoSession daoSession;

    public GDAORadioDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected void attachEntity(Radio object) {
        // Any session the object already held is overwritten with this DAO's session.
        object.daoSession = daoSession;
    }

    @Override
    protected void readEntity(Cursor cursor, Radio entity, int offset) {
        entity.radioId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.ord = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.name = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.imageUrl = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        // Same flag conversion as in the constructing readEntity: nonzero reads as true and NULL
        // stays null, so a refreshed object matches a freshly loaded one.
        entity.hidden = cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0;
        entity.hasMetadata = cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0;
        entity.ignoreMetadata = cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0;
        entity.geolocationCodes = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.status = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.countryId = cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9);
    }

    @Override
    protected Long getKey(Radio entity) {
        return entity != null ? entity.radioId : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Creates the table; ifNotExists leaves an existing one alone. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // HIDDEN, HAS_METADATA and IGNORE_METADATA are INTEGER columns holding the 0 or 1 written
        // by bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"radio\" (\"ID\" INTEGER PRIMARY KEY, \"ORD\" INTEGER, \"NAME\" TEXT, \"IMAGE_URL\" TEXT, \"HIDDEN\" INTEGER, \"HAS_METADATA\" INTEGER, \"IGNORE_METADATA\" INTEGER, \"GEOLOCATION_CODES\" TEXT, \"STATUS\" TEXT, \"COUNTRY\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"radio\"");
    }
}
