// Stand-in for Realm's io.realm.ProxyState: what a proxy of a stored object (app/alarm/realm/*Proxy) reads and writes
// through: its Realm and row, and while it is being built, whether it takes default values and which fields it skips.
package io.realm;

import java.util.List;

import io.realm.internal.Row;

public final class ProxyState<E extends RealmModel> {
    public BaseRealm realm;
    public Row row;
    public boolean acceptDefaultValue;
    public List<String> excludeFields;
    public boolean underConstruction = true;

    public ProxyState(E model) {
    }

    /** Refuses a value to link to that is not a valid stored object of this proxy's Realm. */
    public void checkValidObject(RealmModel value) {
        if (!(value instanceof io.realm.internal.RealmObjectProxy) || !RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((io.realm.internal.RealmObjectProxy) value).getProxyState().realm != realm) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
    }

    public void setConstructionFinished() {
        underConstruction = false;
    }
}
