package app.cloud.sync

import app.alarm.repository.cloud.CloudAuth
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.internal.zzr
import com.google.firebase.auth.internal.zzx
import e.d.e.l.w_2

class AuthManager : CloudAuth {
    /**
     * Created on first use; every later call returns this same instance.
     */
    private val authInstance: FirebaseAuth by lazy { FirebaseAuth.getInstance() }

    override fun signIn() {
        val auth = getAuth()
        // Reuses the current user when it reports v0(), otherwise starts a new sign-in
        if (auth.f?.v0() == true) {
            (auth.f as zzx).j = false
            Tasks.forResult(zzr((auth.f as zzx)))
        } else {
            auth.e_4.zzj(auth.a_4, w_2(auth), auth.i)
        }
    }

    override fun isSignedIn(): Boolean {
        // True whenever a current user exists; nothing else about that user is checked.
        return getAuth().f != null
    }

    override fun getUserId(): String? {
        // Null when no user is signed in.
        return getAuth().f?.u0()
    }

    fun getAuth(): FirebaseAuth {
        return authInstance
    }
}
