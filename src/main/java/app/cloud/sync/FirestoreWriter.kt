package app.cloud.sync

import app.alarm.repository.cloud.CloudClient
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions

class FirestoreWriter : CloudClient {

    // The default Firestore instance of the default app, looked up on first use
    private val firestoreInstance: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }

    /**
     * Adds a new document if there is no document else update is document
     * @param collectionPath Document collections
     * @param documentId Document key, in key/value pair
     * @param data Document data
     */
    override fun setUserProperties(collectionPath: String, documentId: String, data: Map<String, Any>) {
        // Callers get no result back; success and failure are only logged by the shared listeners.
        firestoreInstance.collection(collectionPath)
                .document(documentId).set(data, SetOptions.merge())
                .addOnSuccessListener(SetSuccessListener.instance)
                .addOnFailureListener(SetFailureListener.instance)
    }

    /**
     * Same document path as setUserProperties, but overwritten instead of merged and reported
     * through the merge listeners.
     */
    override fun logEvent(collectionPath: String, documentId: String, data: Map<String, Any>) {
        firestoreInstance.collection(collectionPath)
                .document(documentId).set(data)
                .addOnSuccessListener(MergeSuccessListener.instance)
                .addOnFailureListener(MergeFailureListener.instance)
    }

}
