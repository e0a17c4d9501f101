/*
 * Serializable list row with an id, a name and a boxed integer position that may be null.
 */
package app.db.greendao;

import java.io.Serializable;

public class RadioList implements Serializable {
    public Long listId;

    public String name;
    public Integer position;

    public RadioList() {

    }

    public RadioList(Long listId, String name, Integer position) {
        this.listId = listId;
        this.name = name;
        this.position = position;
    }

}
