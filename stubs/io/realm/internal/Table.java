// Stand-in for Realm's io.realm.internal.Table: a named table of rows, each a map from column index to value, kept in
// memory (no native library). Its "native pointer" is its number among the tables made in this process.
package io.realm.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Table {
    private static final List<Table> tables = new ArrayList<>();

    public final OsSharedRealm sharedRealm;
    public final long nativePtr;
    private final String name;
    private final List<Map<Long, Object>> rows = new ArrayList<>();

    public Table(OsSharedRealm sharedRealm, String name) {
        this.sharedRealm = sharedRealm;
        this.name = name;
        synchronized (tables) {
            tables.add(this);
            nativePtr = tables.size() - 1;
        }
    }

    public static Table fromNativePtr(long nativePtr) {
        synchronized (tables) {
            return tables.get((int) nativePtr);
        }
    }

    public String getName() {
        return name;
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        set(columnIndex, rowIndex, null);
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public void setLink(long columnIndex, long rowIndex, long targetRowIndex, boolean isDefault) {
        set(columnIndex, rowIndex, targetRowIndex);
    }

    /** The list held in a list column of a row, made empty on first use. */
    synchronized OsList getList(long columnIndex, long rowIndex) {
        Object list = get(columnIndex, rowIndex);
        if (list == null) {
            list = new OsList();
            set(columnIndex, rowIndex, list);
        }
        return (OsList) list;
    }

    /** Adds a row with the given values and returns its index. */
    public synchronized long addRow(Map<Long, Object> values) {
        rows.add(new HashMap<>(values));
        return rows.size() - 1;
    }

    synchronized Object get(long columnIndex, long rowIndex) {
        return rows.get((int) rowIndex).get(columnIndex);
    }

    private synchronized void set(long columnIndex, long rowIndex, Object value) {
        rows.get((int) rowIndex).put(columnIndex, value);
    }
}
