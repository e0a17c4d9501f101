// Stand-in for Realm's io.realm.internal.Row: one row of a Table, read and written by column index.
package io.realm.internal;

public interface Row {
    long getIndex();

    Table getTable();

    String getString(long columnIndex);

    boolean getBoolean(long columnIndex);

    long getLong(long columnIndex);

    void setString(long columnIndex, String value);

    void setNull(long columnIndex);

    void setBoolean(long columnIndex, boolean value);

    void setLong(long columnIndex, long value);

    boolean isNullLink(long columnIndex);

    long getLink(long columnIndex);

    void nullifyLink(long columnIndex);

    void setLink(long columnIndex, long targetRowIndex);

    OsList getModelList(long columnIndex);
}
