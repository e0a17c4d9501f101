// Stand-in for Realm's io.realm.RealmObject (Realm's native library loads on no desktop JVM): the base class of
// the app's stored model classes. Objects handed out by the in-memory store (stubs/io/realm/Realm.java) are the
// stored instances themselves, so changes made to them inside a transaction persist, as with managed objects.
package io.realm;

public abstract class RealmObject {
}
