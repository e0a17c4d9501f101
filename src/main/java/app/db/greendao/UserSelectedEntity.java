package app.db.greendao;

import java.io.Serializable;

/**
 * An item the user picked: id and type name the item (0 radio, 1 podcast, 2 top), subtype the list
 * it is in (0 favourites, 1 recents), timestamp when, in seconds.
 */
public class UserSelectedEntity implements Serializable {
    public Long id;
    public Integer type;
    public Integer subtype;
    public Long timestamp;

    public UserSelectedEntity() {
    }

    public UserSelectedEntity(Long id, Integer type, Integer subtype, Long timestamp) {
        this.id = id;
        this.type = type;
        this.subtype = subtype;
        this.timestamp = timestamp;
    }

    /** The list the selection belongs to, which is its subtype. */
    public int getListType() {
        return subtype;
    }
}
