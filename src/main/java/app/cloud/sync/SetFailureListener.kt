package app.cloud.sync

import b0.a.a
import com.google.android.gms.tasks.OnFailureListener

class SetFailureListener private constructor() : OnFailureListener {

    override fun onFailure(it: Exception) {
        a.d.e(it, "Write data error")
    }

    companion object {
        /**
         * One instance is shared by every write; the listener keeps no state between calls.
         */
        val instance = SetFailureListener()
    }
}
