// Stand-in for Cloud Firestore (not served here): how set() treats fields already in the document.
package com.google.firebase.firestore;

public final class SetOptions {
    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    public static SetOptions merge() {
        return new SetOptions(true);
    }

    static final SetOptions OVERWRITE = new SetOptions(false);
}
