// Stand-in for Cloud Firestore (not served here): set() writes the document in memory, merging or overwriting.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Merge here replaces a nested map value whole, while Firestore merges nested map fields into the
 * stored ones.
 */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public Task<Void> set(Map<String, ?> data) {
        return set(data, SetOptions.OVERWRITE);
    }

    public Task<Void> set(Map<String, ?> data, SetOptions options) {
        synchronized (firestore) {
            Map<String, Object> document = firestore.documents.get(path);
            if (document == null || !options.merge) {
                document = new LinkedHashMap<>();
                firestore.documents.put(path, document);
            }
            document.putAll(data);
        }
        return Tasks.forResult(null);
    }
}
