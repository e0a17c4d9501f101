package app.db.greendao;

import java.io.Serializable;

/**
 * Every field is boxed, so any of them, eventId included, can be null when no value is set.
 */
public class AppPlaybackEvent implements Serializable {
    public Long eventId;

    public Long timestamp;
    public String action;
    public String source;
    public String sessionId;
    public Boolean isCompleted;
    public Long durationMs;
    public String stationName;
    public Boolean isOnline;
    public String countryCode;
    public String cityName;
    public String genreName;
    public String deviceId;

    public AppPlaybackEvent() {
    }

    /**
     * Arguments follow the field declaration order exactly. Positional callers break silently if
     * fields of the same type are reordered, such as the five trailing Strings.
     */
    public AppPlaybackEvent(Long eventId, Long timestamp, String action, String source, String sessionId, Boolean isCompleted,
                            Long durationMs, String stationName, Boolean isOnline, String countryCode, String cityName, String genreName,
                            String deviceId) {
        this.eventId = eventId;
        this.timestamp = timestamp;
        this.action = action;
        this.source = source;
        this.sessionId = sessionId;
        this.isCompleted = isCompleted;
        this.durationMs = durationMs;
        this.stationName = stationName;
        this.isOnline = isOnline;
        this.countryCode = countryCode;
        this.cityName = cityName;
        this.genreName = genreName;
        this.deviceId = deviceId;
    }

}
