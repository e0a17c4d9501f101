/*
 * Key and value string pair, both nullable; DaoSession registers this class with its settings DAO.
 */
package app.db.greendao;

import java.io.Serializable;

public class Settings2 implements Serializable {
    public String key;

    public String value;

    public Settings2() {

    }

    public Settings2(String key, String value) {
        this.key = key;
        this.value = value;
    }

}
