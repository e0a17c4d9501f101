// Stand-in for Realm's io.realm.ObjectChangeSet: what changed in one stored object (app/alarm/realm/RealmCallback
// names it; the in-memory store reports no changes).
package io.realm;

public interface ObjectChangeSet {
}
