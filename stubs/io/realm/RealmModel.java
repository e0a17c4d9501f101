// Stand-in for Realm's io.realm.RealmModel: the interface of stored model classes (RealmObject implements it).
package io.realm;

public interface RealmModel {
}
