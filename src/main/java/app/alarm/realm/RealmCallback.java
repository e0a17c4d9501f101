/*
 * Declares a generic listener that receives a changed object and its Realm change set.
 */
package app.alarm.realm;

import io.realm.ObjectChangeSet;

public interface RealmCallback<T> {
    void onChange(T t, ObjectChangeSet changeSet);
}
