/*
 * Exposes Firebase anonymous authentication through CloudAuth; every member reads the same lazily
 * created FirebaseAuth instance.
 */
package app.cloud.sync

import app.alarm.repository.cloud.CloudAuth
import com.google.firebase.auth.FirebaseAuth

class AuthManager : CloudAuth {
    private val authInstance: FirebaseAuth by lazy { FirebaseAuth.getInstance() }

    override fun signIn() {
        val auth = getAuth()
        // Reuses the current user when it is anonymous, otherwise starts an anonymous sign-in
        if (auth.currentUser?.isAnonymous != true) {
            // Not awaited: isSignedIn and userId can report no user until this task completes.
            auth.signInAnonymously()
        }
    }

    override fun isSignedIn(): Boolean {
        // True for any signed-in user, anonymous or not.
        return getAuth().currentUser != null
    }

    override val userId: String?
        get() = getAuth().currentUser?.uid

    fun getAuth(): FirebaseAuth {
        return authInstance
    }
}
