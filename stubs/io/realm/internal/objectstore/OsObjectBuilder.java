// Stand-in for Realm's io.realm.internal.objectstore.OsObjectBuilder: collects a new row's values by column index,
// then adds the row to a Table (stubs/io/realm/internal/Table.java). With no native library, a builder's "native
// pointer" is a number handed out here. Every row is added as a new one (nothing here has a primary key).
package io.realm.internal.objectstore;

import java.util.HashMap;
import java.util.Map;

import io.realm.internal.Table;

public class OsObjectBuilder {
    private static final Map<Long, Map<Long, Object>> builders = new HashMap<>();
    private static long lastNativePtr;

    public static synchronized long nativeCreateBuilder(long size) {
        long nativePtr = ++lastNativePtr;
        builders.put(nativePtr, new HashMap<>((int) size));
        return nativePtr;
    }

    public static synchronized void nativeAddNull(long builderPtr, long columnIndex) {
        builders.get(builderPtr).put(columnIndex, null);
    }

    public static synchronized void nativeAddString(long builderPtr, long columnIndex, String value) {
        builders.get(builderPtr).put(columnIndex, value);
    }

    public static synchronized void nativeAddBoolean(long builderPtr, long columnIndex, boolean value) {
        builders.get(builderPtr).put(columnIndex, value);
    }

    public static synchronized void nativeAddInteger(long builderPtr, long columnIndex, long value) {
        builders.get(builderPtr).put(columnIndex, value);
    }

    /** Adds the collected values as a new row of the table and returns the row's index. */
    public static synchronized long nativeCreateOrUpdate(long sharedRealmPtr, long tablePtr, long builderPtr,
            boolean updateExistingObject, boolean ignoreFieldsWithSameValue) {
        return Table.fromNativePtr(tablePtr).addRow(builders.get(builderPtr));
    }

    public static synchronized void nativeDestroyBuilder(long builderPtr) {
        builders.remove(builderPtr);
    }
}
