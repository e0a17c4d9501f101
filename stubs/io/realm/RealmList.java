// Stand-in for Realm's io.realm.RealmList: a plain list of stored objects (to-many link) for the in-memory store.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
        super();
    }
}
