// Stand-in for Realm's io.realm.internal.NativeContext: the context that a Realm's native objects belong to. There is
// no native library here, so it holds nothing.
package io.realm.internal;

public class NativeContext {
}
