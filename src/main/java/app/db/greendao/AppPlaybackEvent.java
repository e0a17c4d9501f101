/*
 * Holds one stream playback attempt as a plain serializable record: the station and stream used,
 * start, play and end times kept as strings, a success flag, and error domain, code and
 * description for failures. DaoSession registers it with its playback-event DAO.
 */
package app.db.greendao;

import java.io.Serializable;

public class AppPlaybackEvent implements Serializable {
    public Long eventId;

    public Long radioId;
    public String startDate;
    public String playDate;
    public String endDate;
    public Boolean success;
    public Long streamId;
    public String streamUrl;
    public Boolean hasMetadata;
    public String errorDomain;
    public String errorCode;
    public String errorDescription;
    public String source;

    public AppPlaybackEvent() {
    }

    /**
     * Arguments go in field order and any may be null, including the boxed flags, so readers must
     * check success and hasMetadata before unboxing.
     */
    public AppPlaybackEvent(Long eventId, Long radioId, String startDate, String playDate, String endDate, Boolean success,
                            Long streamId, String streamUrl, Boolean hasMetadata, String errorDomain, String errorCode, String errorDescription,
                            String source) {
        this.eventId = eventId;
        this.radioId = radioId;
        this.startDate = startDate;
        this.playDate = playDate;
        this.endDate = endDate;
        this.success = success;
        this.streamId = streamId;
        this.streamUrl = streamUrl;
        this.hasMetadata = hasMetadata;
        this.errorDomain = errorDomain;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.source = source;
    }

}
