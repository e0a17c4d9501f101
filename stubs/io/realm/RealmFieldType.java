// Stand-in for Realm's io.realm.RealmFieldType: the types of stored fields that the copies of Realm's generated
// proxy code (app/alarm/realm) declare.
package io.realm;

public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    OBJECT,
    LIST
}
