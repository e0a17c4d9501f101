// Stand-in for Realm's io.realm.RealmSchema: a Realm's tables by model class and the column indices of its classes,
// for the copies of Realm's generated proxy code (app/alarm/realm). The in-memory store itself keeps its objects in
// stubs/io/realm/Realm.java and sets no column indices.
package io.realm;

import java.util.HashMap;
import java.util.Map;

import io.realm.internal.ColumnIndices;
import io.realm.internal.Table;

public class RealmSchema {
    private final BaseRealm realm;
    public final ColumnIndices columnIndices;
    private final Map<Class<? extends RealmModel>, Table> classToTable = new HashMap<>();

    protected RealmSchema(BaseRealm realm, ColumnIndices columnIndices) {
        this.realm = realm;
        this.columnIndices = columnIndices;
    }

    /** The table of a model class, named by the class, made on first use. */
    public synchronized Table getTable(Class<? extends RealmModel> clazz) {
        Table table = classToTable.get(clazz);
        if (table == null) {
            table = new Table(realm.sharedRealm, clazz.getSimpleName());
            classToTable.put(clazz, table);
        }
        return table;
    }

    public void checkIndices() {
        if (columnIndices == null) {
            throw new IllegalStateException("The column indices of this Realm's schema have not been set.");
        }
    }
}
