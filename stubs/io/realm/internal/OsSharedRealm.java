// Stand-in for Realm's io.realm.internal.OsSharedRealm: the handle of an open Realm (BaseRealm.sharedRealm). There is
// no native library: its "native pointer" is a number handed out when first asked for.
package io.realm.internal;

import java.util.concurrent.atomic.AtomicLong;

public final class OsSharedRealm {
    private static final AtomicLong lastNativePtr = new AtomicLong();

    public final NativeContext context = new NativeContext();
    private long nativePtr;

    public synchronized long getNativePtr() {
        if (nativePtr == 0) {
            nativePtr = lastNativePtr.incrementAndGet();
        }
        return nativePtr;
    }
}
