package app.model.item;

import app.db.greendao.AppUsageEvent;

/**
 * A stored app usage event: the session it belongs to, its date, and whether it starts the session.
 */
public class UsageEventItem {
    public final Event event;

    public UsageEventItem(AppUsageEvent entity) {
        this.event = new Event(entity);
    }

    public static class Event {
        public final String sessionId;
        public final String date;
        public final boolean isStart;

        Event(AppUsageEvent entity) {
            sessionId = entity.name;
            date = entity.timestamp;
            isStart = Boolean.TRUE.equals(entity.marked);
        }
    }
}
