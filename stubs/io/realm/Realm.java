// Stand-in for Realm's io.realm.Realm (Realm's native library loads on no desktop JVM): a small working in-memory
// object store with the members the app calls. One store is kept per configuration (its file path) for the life
// of the process; the file is created empty on first open. Queries hand out the stored instances themselves, so
// changes made to them inside executeTransaction persist (managed semantics); a transaction that throws puts the
// store back as it was. Objects of a class with a @PrimaryKey field are replaced by insertOrUpdate when the key
// matches. Its base BaseRealm and its schema hold what the copies of Realm's generated proxy code (app/alarm/realm) use.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

/**
 * Every getInstance call for a path gives a new Realm that shares that path's Store, and changes
 * go through checkInTransaction, so createObject, insert, insertOrUpdate and copyToRealm work only
 * while executeTransaction runs. Reads copy a table's list under the store's lock.
 */
public class Realm extends BaseRealm implements Closeable {
    static volatile File defaultDirectory;
    private static final Map<String, Store> STORES = new HashMap<>();

    private final Store store;
    public final RealmSchema schema = new RealmSchema(this, null);
    private boolean inTransaction;
    private boolean closed;

    private Realm(RealmConfiguration configuration, Store store) {
        super(configuration);
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Rows of each class, in insertion order. */
    static final class Store {
        final Map<Class<?>, List<Object>> tables = new HashMap<>();

        List<Object> table(Class<?> clazz) {
            List<Object> rows = tables.get(clazz);
            if (rows == null) {
                rows = new ArrayList<>();
                tables.put(clazz, rows);
            }
            return rows;
        }
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        defaultDirectory = context.getFilesDir();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        String path = configuration.getPath();
        synchronized (STORES) {
            File file = new File(path);
            Store store = STORES.get(path);
            if (store == null || !file.exists()) {
                try {
                    File parent = file.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    file.createNewFile();
                } catch (IOException e) {
                    throw new RealmException("Could not create the Realm file " + path, e);
                }
                store = new Store();
                STORES.put(path, store);
            }
            // Each call gives a new instance over the path's shared store, unlike Realm, which
            // hands out one reference-counted instance per thread and configuration.
            return new Realm(configuration, store);
        }
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkOpen();
        synchronized (store) {
            // On a throw, only which objects each table holds is put back; field values changed on
            // stored instances inside the transaction stay changed, unlike Realm, which rolls back
            // every change of a cancelled transaction.
            Map<Class<?>, List<Object>> snapshot = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> entry : store.tables.entrySet()) {
                snapshot.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            inTransaction = true;
            try {
                transaction.execute(this);
            } catch (Throwable e) {
                store.tables.clear();
                store.tables.putAll(snapshot);
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                if (e instanceof Error) {
                    throw (Error) e;
                }
                throw new RealmException("Exception inside transaction", e);
            } finally {
                inTransaction = false;
            }
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        if (primaryKeyField(clazz) != null) {
            throw new RealmException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        E object = newInstance(clazz);
        synchronized (store) {
            store.table(clazz).add(object);
        }
        return object;
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        Field key = primaryKeyField(clazz);
        if (key == null) {
            throw new RealmException("'" + clazz.getSimpleName() + "' has no primary key defined, use 'createObject(Class<E>)' instead.");
        }
        E object = newInstance(clazz);
        synchronized (store) {
            if (findByKey(clazz, key, primaryKeyValue) >= 0) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue + " .");
            }
            setField(key, object, primaryKeyValue);
            store.table(clazz).add(object);
        }
        return object;
    }

    /** Stores the object; one of a class with a primary key replaces the stored object with the same key. */
    public void insertOrUpdate(RealmObject object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        Class<?> clazz = object.getClass();
        Field key = primaryKeyField(clazz);
        synchronized (store) {
            List<Object> rows = store.table(clazz);
            int index = key == null ? -1 : findByKey(clazz, key, getField(key, object));
            if (index >= 0) {
                // The given instance itself is stored, so later edits to it reach the store even
                // outside a transaction, unlike Realm, which stores a copy and leaves the given
                // object unmanaged.
                rows.set(index, object);
            } else if (!containsInstance(rows, object)) {
                rows.add(object);
            }
        }
    }

    /** Stores a new object; one whose primary key is already stored is refused. */
    public void insert(RealmObject object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        Class<?> clazz = object.getClass();
        Field key = primaryKeyField(clazz);
        synchronized (store) {
            if (key != null && findByKey(clazz, key, getField(key, object)) >= 0) {
                throw new IllegalArgumentException("Primary key value already exists: " + getField(key, object) + " .");
            }
            List<Object> rows = store.table(clazz);
            if (!containsInstance(rows, object)) {
                rows.add(object);
            }
        }
    }

    /** Stores the object (as insert does) and returns the stored object: in this store, the object itself. */
    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        if (!(object instanceof RealmObject)) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        insert((RealmObject) object);
        return object;
    }

    /** The stored object of the class at the row index: its place among the stored objects of the class. */
    @Override
    public <E extends RealmModel> E get(Class<E> clazz, long rowIndex, boolean acceptDefaultValue,
            List<String> excludeFields) {
        return clazz.cast(rows(clazz).get((int) rowIndex));
    }

    @Override
    public void close() {
        // Only this instance is marked closed and the store stays for the process; no thread check
        // is made, unlike Realm, which throws when an instance is closed from a thread other than
        // the one that opened it.
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    // ---- used by RealmQuery and RealmResults ----

    List<Object> rows(Class<?> clazz) {
        checkOpen();
        synchronized (store) {
            List<Object> rows = store.tables.get(clazz);
            return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
        }
    }

    boolean removeAll(Class<?> clazz, List<?> objects) {
        synchronized (store) {
            List<Object> rows = store.table(clazz);
            boolean removed = false;
            for (Object object : objects) {
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i) == object) {
                        rows.remove(i);
                        removed = true;
                        break;
                    }
                }
            }
            return removed;
        }
    }

    void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private int findByKey(Class<?> clazz, Field key, Object value) {
        List<Object> rows = store.table(clazz);
        for (int i = 0; i < rows.size(); i++) {
            if (RealmQuery.sameValue(getField(key, rows.get(i)), value)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean containsInstance(List<Object> rows, Object object) {
        for (Object row : rows) {
            if (row == object) {
                return true;
            }
        }
        return false;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an object of " + clazz.getName(), e);
        }
    }

    static Field primaryKeyField(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object getField(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException("Could not read field " + field.getName(), e);
        }
    }

    private static void setField(Field field, Object object, Object value) {
        try {
            if (value instanceof Number) {
                Number number = (Number) value;
                Class<?> type = field.getType();
                if (type == int.class || type == Integer.class) {
                    value = number.intValue();
                } else if (type == long.class || type == Long.class) {
                    value = number.longValue();
                }
            }
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException("Could not write field " + field.getName(), e);
        }
    }
}
