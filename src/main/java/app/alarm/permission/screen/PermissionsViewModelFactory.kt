/*
 * Builds a PermissionsViewModel for the permissions fragment, resolving the permission source and
 * the event logger through Koin. The permission source is created with the host activity as its
 * parameter.
 */
package app.alarm.permission.screen

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.alarm.manager.AlarmEventLogger
import app.alarm.repository.permissions.ExtendedPermissionSource
import com.garlano.alarm.radio.ui.screens.alarm.permission.AlarmPermissionsFragment
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

public class PermissionsViewModelFactory(private val fragment: AlarmPermissionsFragment) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // fragment.activity must be non-null, that is, the fragment must be attached, or the cast
        // to Activity throws.
        val permissionSource = fragment.getKoin().get<ExtendedPermissionSource> { parametersOf(fragment.activity as Activity) }
        val eventLogger = fragment.getKoin().get<AlarmEventLogger>()
        // modelClass is not consulted: every call builds a PermissionsViewModel and casts it,
        // unchecked, to T.
        return PermissionsViewModel(
            permissions = permissionSource,
            events = eventLogger
        ) as T
    }

    override fun toString(): String =
        "GenericViewModel_Factory(VM = ${PermissionsViewModel::class.java.simpleName})@${Integer.toHexString(hashCode())}"
}
