/*
 * Serializable stream row: a URL, bitrate and sort order, tied to a station by radioId.
 */
package app.db.greendao;

import java.io.Serializable;

public class Stream implements Serializable {
    public Long streamId;

    public String url;
    public Long bitrate;
    public Long sortOrder;

    public Long radioId;

    public Stream() {
    }

    /**
     * Constructor order differs from field order: radioId comes third, before bitrate and
     * sortOrder.
     */
    public Stream(Long streamId, String url, Long radioId, Long bitrate, Long sortOrder) {
        this.streamId = streamId;
        this.url = url;
        this.radioId = radioId;
        this.bitrate = bitrate;
        this.sortOrder = sortOrder;
    }

}
