package app.db.greendao;

import java.io.Serializable;

/**
 * Pairs a radioId with a cityId and the radio's frequency there; it has no id field of its own.
 */
public class RadioCity implements Serializable {
    public Long radioId;
    public Long cityId;
    public String frequency;

    public RadioCity() {
    }

    public RadioCity(Long radioId, Long cityId, String frequency) {
        this.radioId = radioId;
        this.cityId = cityId;
        this.frequency = frequency;
    }
}
