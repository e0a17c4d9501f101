// Stand-in for Realm's io.realm.internal.OsObjectSchemaInfo: the schema of one stored class, its properties in column
// order. With no native library, its "native pointer" is its number among the schemas made in this process.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmFieldType;

public class OsObjectSchemaInfo {
    private static final List<OsObjectSchemaInfo> schemas = new ArrayList<>();

    public final long nativePtr;
    private final String className;
    private final List<Property> properties = new ArrayList<>();

    /** The second argument (given as null by every caller) is not used here. */
    public OsObjectSchemaInfo(String className, String publicClassName) {
        this.className = className;
        synchronized (schemas) {
            schemas.add(this);
            nativePtr = schemas.size() - 1;
        }
    }

    /** Adds the persisted, then the computed properties (native pointers from Property) as the next columns. */
    public static void nativeAddProperties(long nativePtr, long[] persistedProperties, long[] computedProperties) {
        OsObjectSchemaInfo schema;
        synchronized (schemas) {
            schema = schemas.get((int) nativePtr);
        }
        synchronized (schema) {
            for (long property : persistedProperties) {
                schema.properties.add(Property.fromNativePtr(property));
            }
            for (long property : computedProperties) {
                schema.properties.add(Property.fromNativePtr(property));
            }
        }
    }

    public String getClassName() {
        return className;
    }

    /** The column index of the named property, or -1 when the class has no such property. */
    public synchronized long getColumnIndex(String propertyName) {
        for (int i = 0; i < properties.size(); i++) {
            if (properties.get(i).name.equals(propertyName)) {
                return i;
            }
        }
        return -1;
    }

    public synchronized long getMaxColumnIndex() {
        return properties.size() - 1;
    }

    /** Builds the schema of one stored class from its properties, in the order they are added. */
    public static class Builder {
        private final String className;
        private final List<Long> persistedProperties = new ArrayList<>();

        /** The capacities are not needed here. */
        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
            this.className = className;
        }

        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed,
                boolean isRequired) {
            persistedProperties.add(Property.nativeCreatePersistedProperty(name,
                    Property.convertFromRealmFieldType(type, isRequired), isPrimaryKey, isIndexed));
            return this;
        }

        /** A link (object or list) property; the linked class's name is not kept here. */
        public Builder addPersistedLinkProperty(String name, RealmFieldType type, String linkedClassName) {
            persistedProperties.add(Property.nativeCreatePersistedProperty(name,
                    Property.convertFromRealmFieldType(type, false), false, false));
            return this;
        }

        public OsObjectSchemaInfo build() {
            OsObjectSchemaInfo info = new OsObjectSchemaInfo(className, null);
            long[] persisted = new long[persistedProperties.size()];
            for (int i = 0; i < persisted.length; i++) {
                persisted[i] = persistedProperties.get(i);
            }
            nativeAddProperties(info.nativePtr, persisted, new long[0]);
            return info;
        }
    }
}
