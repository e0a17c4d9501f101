/*
 * Records operations in the database. addEvent serializes a key-value map to JSON and inserts it
 * with an operation type and the current time in milliseconds. addEvents inserts already built
 * operations as one batch.
 */
package app.model.item;

import android.database.sqlite.SQLiteDatabase;

import app.db.greendao.DaoSession;
import app.db.greendao.Operation;

import com.google.gson.Gson;

import java.util.Collection;
import java.util.HashMap;

public class EventLog {

    public final Operation event;

    public EventLog(Operation event) {
        this.event = event;
    }

    public static void addEvent(DaoSession session, int eventId, HashMap<String, Object> eventData) {
        Gson gson = new Gson();

        Operation event = new Operation();
        event.objectId = gson.toJson(eventData);
        event.operationType = eventId;
        event.timestamp = System.currentTimeMillis();

        session.operationDao.insert(event);
    }

    public static void addEvents(DaoSession session, Collection<EventLog> eventLogs) {
        SQLiteDatabase db = session.database;
        // All inserts run in one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row of the batch.
        db.beginTransaction();
        try {
            for (EventLog log : eventLogs) {
                session.operationDao.insert(log.event);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
