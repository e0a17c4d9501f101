package app.db.greendao;

import java.io.Serializable;

/**
 * One radio of a radio list at its rank; it has no id field of its own.
 */
public class RadioListDetail implements Serializable {
    public Long rank;
    public Long radioId;
    public Long radioListId;

    public RadioListDetail() {
    }

    public RadioListDetail(Long rank, Long radioId, Long radioListId) {
        this.rank = rank;
        this.radioId = radioId;
        this.radioListId = radioListId;
    }
}
