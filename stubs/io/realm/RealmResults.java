// Stand-in for Realm's io.realm.RealmResults: the objects a query matched, in store order, for the in-memory store.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmResults(Realm realm, Class<E> clazz, List<E> matches) {
        super(matches);
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Deletes every matched object from the store; needs a write transaction. Returns whether any were deleted. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        boolean deleted = realm.removeAll(clazz, this);
        clear();
        return deleted;
    }
}
