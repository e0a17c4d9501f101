package app.alarm.repository.cloud

/**
 * Authentication for receiving a userId.
 */
interface CloudAuth {
    /**
     * Null when no user is signed in; AlarmEventLogger then logs nothing.
     */
    val userId: String?
    fun isSignedIn(): Boolean
    fun signIn()
}
