package app.db.greendao;

import java.io.Serializable;
import java.util.List;

public class Radio implements Serializable {
    public Long radioId;

    public String name;
    public String imageUrl;
    public Boolean hidden;
    public Boolean hasMetadata;
    public Boolean ignoreMetadata;
    public String geolocationCodes;
    public String status;
    public Long countryId;

    public Country country;
    public Long country__resolvedKey;

    public Long ord;

    public List<Stream> streams;

    public String slug;

    /** Used for active entity operations. */
    public transient DaoSession daoSession;

    public Radio() {
    }

    /**
     * ord comes second, before name, and not in field order. The constructor leaves country,
     * streams and slug unset; they stay null until assigned elsewhere.
     */
    public Radio(Long radioId, Long ord, String name, String imageUrl, Boolean hidden, Boolean hasMetadata, Boolean ignoreMetadata, String geolocationCodes, String status,
                 Long countryId) {
        this.radioId = radioId;
        this.ord = ord;
        this.name = name;
        this.imageUrl = imageUrl;
        this.hidden = hidden;
        this.hasMetadata = hasMetadata;
        this.ignoreMetadata = ignoreMetadata;
        this.geolocationCodes = geolocationCodes;
        this.status = status;
        this.countryId = countryId;
    }

}
