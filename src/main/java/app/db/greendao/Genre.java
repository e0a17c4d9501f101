/*
 * Plain serializable genre row: an id and a name, linked to stations through the genreId held by
 * RadioGenre.
 */
package app.db.greendao;

import java.io.Serializable;

public class Genre implements Serializable {
    public Long genreId;

    public String name;

    public Genre() {
    }

    public Genre(Long genreId, String name) {
        this.genreId = genreId;
        this.name = name;
    }
}
