// Stand-in for Realm's io.realm.internal.RealmObjectProxy: a stored object's proxy (app/alarm/realm/*Proxy), which
// takes its state from BaseRealm's per-thread context.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {
    void initProxy();

    ProxyState<?> getProxyState();
}
