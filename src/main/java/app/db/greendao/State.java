package app.db.greendao;

import java.io.Serializable;

/**
 * A state (region) of a country, as stored in "state"; cities of countries that use states name one.
 */
public class State implements Serializable {
    public Long stateId;

    public String name;
    public Long countryId;

    public State() {
    }

    public State(Long stateId, String name, Long countryId) {
        this.stateId = stateId;
        this.name = name;
        this.countryId = countryId;
    }
}
