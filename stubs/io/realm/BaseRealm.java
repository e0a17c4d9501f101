// Stand-in for Realm's io.realm.BaseRealm, the base of Realm (stubs/io/realm/Realm.java): the members that the copies
// of Realm's generated proxy code (app/alarm/realm) use: the thread that opened the Realm, its configuration, its
// shared-realm handle, and the per-thread context from which a new proxy takes its Realm, row and column info.
package io.realm;

import java.io.Closeable;
import java.util.List;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;

public abstract class BaseRealm implements Closeable {
    public static final ThreadLocal<ThreadContext> threadLocalContext = ThreadLocal.withInitial(ThreadContext::new);

    public final long threadId;
    public final RealmConfiguration configuration;
    public final OsSharedRealm sharedRealm = new OsSharedRealm();

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.threadId = Thread.currentThread().getId();
    }

    public abstract boolean isClosed();

    public void checkIfValid() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** The stored object of a model class at a row index. */
    public abstract <E extends RealmModel> E get(Class<E> clazz, long rowIndex, boolean acceptDefaultValue,
            List<String> excludeFields);

    public static final class ThreadContext {
        public BaseRealm realm;
        public Row row;
        public ColumnInfo columnInfo;
        public boolean acceptDefaultValue;
        public List<String> excludeFields;

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = null;
        }
    }
}
