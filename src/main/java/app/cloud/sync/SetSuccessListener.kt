/*
 * Success callback for FirestoreWriter.setUserProperties merge writes; its one shared instance,
 * typed Any, logs a debug message.
 */
package app.cloud.sync

import timber.log.Timber
import com.google.android.gms.tasks.OnSuccessListener

class SetSuccessListener<TResult> private constructor() : OnSuccessListener<TResult> {

    override fun onSuccess(it: TResult?) {
        Timber.d("Write data success")
    }

    companion object {
        val instance = SetSuccessListener<Any>()
    }

}
