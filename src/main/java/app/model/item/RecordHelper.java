/*
 * Holds an AppUsageEvent and inserts usage records into the database. Each record stores a
 * checksum as its name, a timestamp converted from the given date and a marked flag. The two
 * static methods differ only in that flag.
 */
package app.model.item;

import java.util.Date;

import app.util.AppUtils;
import app.db.greendao.AppUsageEvent;
import app.db.greendao.DaoSession;

public class RecordHelper {
    public final AppUsageEvent usageEvent;

    public RecordHelper(AppUsageEvent usageEvent) {
        this.usageEvent = usageEvent;
    }

    public static void addUnmarkedRecord(DaoSession session, String checksum, Date timestamp) {
        AppUsageEvent record = new AppUsageEvent();
        // String concatenation turns a null checksum into the text null.
        record.name = "" + checksum;
        record.timestamp = AppUtils.toTimestamp(timestamp);
        record.marked = Boolean.FALSE;

        session.appUsageEventDao.insert(record);
    }

    public static void addMarkedRecord(DaoSession session, String checksum, Date timestamp) {
        AppUsageEvent record = new AppUsageEvent();
        record.name = "" + checksum;
        record.timestamp = AppUtils.toTimestamp(timestamp);
        record.marked = Boolean.TRUE;

        session.appUsageEventDao.insert(record);
    }

    public RecordHelper() {
        usageEvent = new AppUsageEvent();
    }
}
