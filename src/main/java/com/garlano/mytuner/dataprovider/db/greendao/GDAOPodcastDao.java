package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.greendao.DaoSession;
import app.db.greendao.Podcast;

import s.a.a.a;
import s.a.a.d;

/**
 * Maps Podcast to "podcasts". Properties order, bind slots 1 to 5 in c and the constructor
 * arguments in q share one order; reordering one of them alone breaks the round trip.
 */
public class GDAOPodcastDao extends a {

    public static final String TABLENAME = "podcasts";

    public static class Properties {
        public final static d Id = new d(0, Long.class, "id", true, "ID");
        public final static d Name = new d(1, String.class, "name", false, "NAME");
        public final static d Artist = new d(2, String.class, "artist", false, "ARTIST");
        public final static d Description = new d(3, String.class, "description", false, "DESCRIPTION");
        public final static d Image_url = new d(4, String.class, "image_url", false, "IMAGE_URL");
    }

    public GDAOPodcastDao(s.a.a.f.a config, DaoSession daoSession) {
        super(config, daoSession);
    }


    @Override
    public void c(SQLiteStatement stmt, Object object) {
        Podcast entity = (Podcast) object;
        // Clearing first leaves a null field's slot NULL rather than the previous Podcast's value.
        stmt.clearBindings();

        Long id = entity.podcastId;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // The slot number decides the column, not the local name: title goes to slot 2 and is read
        // back as the second constructor argument.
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
    public Object r(Cursor cursor, int offset) {
        // Returns the id from the first column, or null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Object q(Cursor cursor, int offset) {
        Podcast entity = new Podcast(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // artist
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // image_url
        );
        return entity;
    }

    /**
     * Writes the new row id into podcastId and returns it.
     */
    @Override
    public Object s(Object object, long rowId) {
        ((Podcast) object).podcastId = rowId;
        return rowId;
    }

}
