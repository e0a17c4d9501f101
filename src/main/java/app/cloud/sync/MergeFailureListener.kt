/*
 * Shared failure callback for Firestore writes, used by FirestoreWriter.logEvent, that logs the
 * exception at error level.
 */
package app.cloud.sync

import timber.log.Timber
import com.google.android.gms.tasks.OnFailureListener

class MergeFailureListener private constructor() : OnFailureListener {

    override fun onFailure(it: Exception) {
        Timber.e(it, "Write data error")
    }

    companion object {
        val instance = MergeFailureListener()
    }
}
