// Stand-in for Realm's io.realm.internal.OsList: a stored list of links, kept in memory as row indices (null for a
// null entry). With no native library, its "native pointer" is its number among the lists made in this process.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class OsList {
    private static final List<OsList> lists = new ArrayList<>();

    public final long nativePtr = register(this);
    private final List<Long> rowIndices = new ArrayList<>();

    private static long register(OsList list) {
        synchronized (lists) {
            lists.add(list);
            return lists.size() - 1;
        }
    }

    private static OsList fromNativePtr(long nativePtr) {
        synchronized (lists) {
            return lists.get((int) nativePtr);
        }
    }

    public synchronized long size() {
        return rowIndices.size();
    }

    /** The row index at a position of the list (null for a null entry). */
    public synchronized Long getRowIndex(long index) {
        return rowIndices.get((int) index);
    }

    public static void nativeSetRow(long nativePtr, long index, long rowIndex) {
        OsList list = fromNativePtr(nativePtr);
        synchronized (list) {
            list.rowIndices.set((int) index, rowIndex);
        }
    }

    public static void nativeAddRow(long nativePtr, long rowIndex) {
        OsList list = fromNativePtr(nativePtr);
        synchronized (list) {
            list.rowIndices.add(rowIndex);
        }
    }

    public static void nativeRemoveAll(long nativePtr) {
        OsList list = fromNativePtr(nativePtr);
        synchronized (list) {
            list.rowIndices.clear();
        }
    }

    public static void nativeSetNull(long nativePtr, long index) {
        OsList list = fromNativePtr(nativePtr);
        synchronized (list) {
            list.rowIndices.set((int) index, null);
        }
    }

    public static void nativeInsertNull(long nativePtr, long index) {
        OsList list = fromNativePtr(nativePtr);
        synchronized (list) {
            list.rowIndices.add((int) index, null);
        }
    }
}
