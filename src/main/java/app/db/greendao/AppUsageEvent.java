package app.db.greendao;

import java.io.Serializable;

/**
 * One end of an app usage session: name is the session, timestamp the date, marked tells a start
 * from an end.
 */
public class AppUsageEvent implements Serializable {
    public Long id;
    public String name;
    public String timestamp;
    public Boolean marked;

    public AppUsageEvent() {
    }

    public AppUsageEvent(Long id, String name, String timestamp, Boolean marked) {
        this.id = id;
        this.name = name;
        this.timestamp = timestamp;
        this.marked = marked;
    }
}
