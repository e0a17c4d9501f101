package app.db.greendao;

import java.io.Serializable;
import java.util.List;

public class Radio implements Serializable {
    public Long radioId;

    public String name;
    public String website;
    public Boolean isFavorite;
    public Boolean isHidden;
    public Boolean isOnline;
    public String imageUrl;
    public String logoUrl;
    public Long sortOrder;

    public Country country;
    public Long country__resolvedKey;

    public Long cityId;

    public List<Stream> streams;

    public String slug;

    /** Used for active entity operations. */
    public transient DaoSession daoSession;

    public Radio() {
    }

    /**
     * cityId comes second, before name, and not in field order. The constructor leaves country,
     * streams and slug unset; they stay null until assigned elsewhere.
     */
    public Radio(Long radioId, Long cityId, String name, String website, Boolean isFavorite, Boolean isHidden, Boolean isOnline, String imageUrl, String logoUrl,
                 Long sortOrder) {
        this.radioId = radioId;
        this.cityId = cityId;
        this.name = name;
        this.website = website;
        this.isFavorite = isFavorite;
        this.isHidden = isHidden;
        this.isOnline = isOnline;
        this.imageUrl = imageUrl;
        this.logoUrl = logoUrl;
        this.sortOrder = sortOrder;
    }

}
