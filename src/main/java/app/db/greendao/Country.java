package app.db.greendao;

import java.io.Serializable;

/**
 * isEnabled and isFeatured are boxed and may be null, so callers must check before unboxing.
 */
public class Country implements Serializable {

    public Long countryId;

    public String name;
    public String code;

    public String continent;

    public Boolean isEnabled;

    public Boolean isFeatured;

    public Country() {
    }

    public Country(Long countryId, String name, String code, String continent,
            Boolean isEnabled, Boolean isFeatured) {
        this.countryId = countryId;
        this.name = name;
        this.code = code;
        this.continent = continent;
        this.isEnabled = isEnabled;
        this.isFeatured = isFeatured;
    }

    public String getName() {
        return name;
    }
}
