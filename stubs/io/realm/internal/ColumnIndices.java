// Stand-in for Realm's io.realm.internal.ColumnIndices: the column info of each stored class of a Realm.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

import io.realm.RealmModel;

/**
 * Copies the given map; looking up a class that is not in it throws IllegalArgumentException.
 */
public final class ColumnIndices {
    private final Map<Class<? extends RealmModel>, ColumnInfo> classToColumnInfo;

    public ColumnIndices(Map<Class<? extends RealmModel>, ColumnInfo> classToColumnInfo) {
        this.classToColumnInfo = new HashMap<>(classToColumnInfo);
    }

    public ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        ColumnInfo columnInfo = classToColumnInfo.get(clazz);
        if (columnInfo == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return columnInfo;
    }
}
