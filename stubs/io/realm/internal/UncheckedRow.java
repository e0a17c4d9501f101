// Stand-in for Realm's io.realm.internal.UncheckedRow: the row of a Table (stubs/io/realm/internal/Table.java) at an
// index; with no native library, the row's "native pointer" is that index. A null boolean reads as false and a null
// number as 0.
package io.realm.internal;

/**
 * Every getter and setter forwards to the parent Table at the stored row index. The NativeContext
 * argument is ignored here, whereas Realm's UncheckedRow registers itself with that context.
 */
public class UncheckedRow implements Row {
    private final Table parent;
    private final long index;

    public UncheckedRow(NativeContext context, Table parent, long nativePtr) {
        this.parent = parent;
        this.index = nativePtr;
    }

    @Override
    public long getIndex() {
        return index;
    }

    @Override
    public Table getTable() {
        return parent;
    }

    @Override
    public String getString(long columnIndex) {
        return (String) parent.get(columnIndex, index);
    }

    @Override
    public boolean getBoolean(long columnIndex) {
        return Boolean.TRUE.equals(parent.get(columnIndex, index));
    }

    @Override
    public long getLong(long columnIndex) {
        Number value = (Number) parent.get(columnIndex, index);
        return value == null ? 0 : value.longValue();
    }

    @Override
    public void setString(long columnIndex, String value) {
        parent.setString(columnIndex, index, value, false);
    }

    @Override
    public void setNull(long columnIndex) {
        parent.setNull(columnIndex, index, false);
    }

    @Override
    public void setBoolean(long columnIndex, boolean value) {
        parent.setBoolean(columnIndex, index, value, false);
    }

    @Override
    public void setLong(long columnIndex, long value) {
        parent.setLong(columnIndex, index, value, false);
    }

    @Override
    public boolean isNullLink(long columnIndex) {
        return parent.get(columnIndex, index) == null;
    }

    @Override
    public long getLink(long columnIndex) {
        return (Long) parent.get(columnIndex, index);
    }

    @Override
    public void nullifyLink(long columnIndex) {
        parent.setNull(columnIndex, index, false);
    }

    @Override
    public void setLink(long columnIndex, long targetRowIndex) {
        parent.setLink(columnIndex, index, targetRowIndex, false);
    }

    @Override
    public OsList getModelList(long columnIndex) {
        return parent.getList(columnIndex, index);
    }
}
