// Stand-in for Realm's io.realm.internal.ColumnInfo: the base of a stored class's column indices (the *ColumnInfo
// classes in app/alarm/realm), which look each column up in the class's schema.
package io.realm.internal;

public abstract class ColumnInfo {
    /** The number of columns is not needed here. */
    protected ColumnInfo(int columnCount) {
    }

    /** The column index of a property in the schema (-1 when it has none). */
    protected final long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        return objectSchemaInfo.getColumnIndex(internalName);
    }

    /** Copies every column index of the first into the second. */
    protected abstract void copyColumnInfo(ColumnInfo src, ColumnInfo dst);
}
