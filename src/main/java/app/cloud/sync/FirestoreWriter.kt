package app.cloud.sync

import app.alarm.repository.cloud.CloudClient
import com.google.firebase.firestore.FirebaseFirestore
import e.a.d.a.a
import e.d.e.c
import e.d.e.t.h
import e.d.e.t.o

class FirestoreWriter : CloudClient {

    // Looks up the default Firestore instance of the default app, creating it on first use
    private val firestoreInstance: FirebaseFirestore by lazy {
        val app = c.c()
        a.y(app, "Provided FirebaseApp must not be null.")
        app.a()
        val component = app.d_4.a(h::class.java)
        a.y(component, "Firestore component is not present.")
        synchronized(component) {
            // The cache lookup and store share one synchronized block, so concurrent first calls
            // build only one "(default)" instance.
            component.a["(default)"]
                    ?: FirebaseFirestore.b(component.c, component.b, component.d, "(default)", component, component.e)
                            .also { component.a["(default)"] = it }
        }
    }

    /**
     * Adds a new document if there is no document else update is document
     * @param collectionPath Document collections
     * @param documentId Document key, in key/value pair
     * @param data Document data
     */
    override fun setUserProperties(collectionPath: String, documentId: String, data: Map<String, Any?>) {
        // Callers get no result back; success and failure are only logged by the shared listeners.
        firestoreInstance.a(collectionPath)
                .a(documentId).a(data, o.d)
                .addOnSuccessListener(SetSuccessListener.instance)
                .addOnFailureListener(SetFailureListener.instance)
    }

    /**
     * Same document path as setUserProperties, but written with o.c instead of o.d and reported
     * through the merge listeners.
     */
    override fun logEvent(collectionPath: String, documentId: String, data: Map<String, Any?>) {
        firestoreInstance.a(collectionPath)
                .a(documentId).a(data, o.c)
                .addOnSuccessListener(MergeSuccessListener.instance)
                .addOnFailureListener(MergeFailureListener.instance)
    }

}
