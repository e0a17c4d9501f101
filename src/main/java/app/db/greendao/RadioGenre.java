/*
 * Join row pairing a radio id with a genre id; it has no id of its own.
 */
package app.db.greendao;

import java.io.Serializable;

public class RadioGenre implements Serializable {
    public Long radioId;

    public Long genreId;

    public RadioGenre(){
    }

    public RadioGenre(Long radioId, Long genreId){
        this.radioId = radioId;
        this.genreId = genreId;
    }
}
