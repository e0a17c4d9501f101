// Stand-in for Realm's io.realm.internal.Util: the model class behind a class of stored objects.
package io.realm.internal;

import io.realm.RealmModel;

public class Util {
    /** For a proxy class (app/alarm/realm/*Proxy), the model class it extends; any other class as it is. */
    @SuppressWarnings("unchecked")
    public static Class<? extends RealmModel> getOriginalModelClass(Class<? extends RealmModel> clazz) {
        Class<?> superclass = clazz.getSuperclass();
        if (superclass != null && RealmObjectProxy.class.isAssignableFrom(clazz)) {
            return (Class<? extends RealmModel>) superclass;
        }
        return clazz;
    }
}
