// Stand-in for Realm's io.realm.internal.Property: one property of a stored class's schema. With no native library,
// a property's "native pointer" is its number among the properties made in this process.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmFieldType;

public class Property {
    /** Added to a type's number for a property that may hold null. */
    public static final int TYPE_NULLABLE = 64;

    private static final List<Property> properties = new ArrayList<>();

    final String name;
    final int type;
    final boolean isPrimaryKey;
    final boolean isIndexed;

    private Property(String name, int type, boolean isPrimaryKey, boolean isIndexed) {
        this.name = name;
        this.type = type;
        this.isPrimaryKey = isPrimaryKey;
        this.isIndexed = isIndexed;
    }

    public static int convertFromRealmFieldType(RealmFieldType fieldType, boolean isRequired) {
        return isRequired ? fieldType.ordinal() : fieldType.ordinal() + TYPE_NULLABLE;
    }

    public static long nativeCreatePersistedProperty(String name, int type, boolean isPrimaryKey, boolean isIndexed) {
        synchronized (properties) {
            properties.add(new Property(name, type, isPrimaryKey, isIndexed));
            return properties.size() - 1;
        }
    }

    static Property fromNativePtr(long nativePtr) {
        synchronized (properties) {
            return properties.get((int) nativePtr);
        }
    }
}
