/*
 * Serializable row for one listed item: a type string, title, subtitle, image address and link,
 * keyed by topId. All fields are nullable, and the constructor takes them in field order.
 */
package app.db.greendao;

import java.io.Serializable;

public class Top implements Serializable {
    public Long topId;

    public String type;
    public String title;
    public String subtitle;
    public String imageUrl;
    public String link;

    public Top() {
    }

    public Top(Long topId, String type, String title, String subtitle, String imageUrl, String link) {
        this.topId = topId;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.link = link;
    }


}
