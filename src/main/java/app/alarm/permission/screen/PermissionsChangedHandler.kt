/*
 * Receives a freshly read set of granted permissions and compares it with the set the view model
 * remembers. When the sets differ, it stores the new set and, if a user id is available, sends a
 * PERMISSIONS_CHANGED event through the cloud logger.
 */
package app.alarm.permission.screen

import java.util.Date

public class PermissionsChangedHandler(private val viewModel: PermissionsViewModel) : (Set<String>) -> Unit {
    override fun invoke(p1: Set<String>) {
        // Log only when the set of granted permissions actually changed
        if (viewModel.grantedPermissions != p1) {
            // The set is stored before logging, so an equal set arriving later is not logged
            // again.
            viewModel.grantedPermissions = p1
            val logger = viewModel.events
            val userId = logger.cloudAuth.userId
            // With no signed-in user, the new set is still remembered but no event is sent.
            if (userId != null) {
                val now = System.currentTimeMillis()
                // The permissions field is read again from the source and joined into one string;
                // it is not built from p1.
                val data = hashMapOf(
                    "eventType" to "PERMISSIONS_CHANGED",
                    "timeNow" to Date(now),
                    "permissions" to logger.permissions.getGrantedPermissions().joinToString()
                )
                logger.cloud.logEvent(logger.getEventsPath(userId), logger.createEventKey(now), data)
            }
        }
    }
}
