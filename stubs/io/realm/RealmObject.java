// Stand-in for Realm's io.realm.RealmObject (Realm's native library loads on no desktop JVM): the base class of
// the app's stored model classes. Objects handed out by the in-memory store (stubs/io/realm/Realm.java) are the
// stored instances themselves, so changes made to them inside a transaction persist, as with managed objects.
package io.realm;

import io.realm.internal.RealmObjectProxy;

public abstract class RealmObject implements RealmModel {
    /** Whether the object can be used: a proxy (io.realm.internal.RealmObjectProxy) while its Realm is open, any other always. */
    public static <E extends RealmModel> boolean isValid(E object) {
        if (object instanceof RealmObjectProxy) {
            BaseRealm realm = ((RealmObjectProxy) object).getProxyState().realm;
            return realm != null && !realm.isClosed();
        }
        return true;
    }
}
