// Stand-in for Realm's io.realm.RealmList: a plain list of stored objects (to-many link) for the in-memory store.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;

import io.realm.internal.OsList;

public class RealmList<E> extends ArrayList<E> {
    private final OsList osList;

    public RealmList() {
        super();
        osList = null;
    }

    /** A stored list: the objects of the class at the list's row indices (null entries stay null). */
    @SuppressWarnings("unchecked")
    public RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        super();
        this.osList = osList;
        for (long i = 0; i < osList.size(); i++) {
            Long rowIndex = osList.getRowIndex(i);
            add(rowIndex == null ? null
                    : (E) realm.get((Class<? extends RealmModel>) clazz, rowIndex, false, Collections.<String>emptyList()));
        }
    }

    /** Whether this list is a stored one (made from an OsList). */
    public boolean isManaged() {
        return osList != null;
    }
}
