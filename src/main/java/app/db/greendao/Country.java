package app.db.greendao;

import java.io.Serializable;

/**
 * showInList and useStates are boxed and may be null, so callers must check before unboxing.
 */
public class Country implements Serializable {

    public Long countryId;

    public String name;
    public String flagUrl;

    public String countryCode;

    public Boolean showInList;

    public Boolean useStates;

    public Country() {
    }

    public Country(Long countryId, String name, String flagUrl, String countryCode,
            Boolean showInList, Boolean useStates) {
        this.countryId = countryId;
        this.name = name;
        this.flagUrl = flagUrl;
        this.countryCode = countryCode;
        this.showInList = showInList;
        this.useStates = useStates;
    }

    public String getName() {
        return name;
    }
}
