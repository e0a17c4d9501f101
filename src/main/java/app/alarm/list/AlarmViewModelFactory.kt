/*
 * Builds an AlarmViewModel whatever class is requested and casts it unchecked to T. Its
 * PermissionSource comes from Koin, with the fragment's activity as the parameter. toString shows
 * the view model name and the hex hash code.
 */
package app.alarm.list

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.alarm.repository.permissions.PermissionSource
import com.garlano.alarm.radio.ui.screens.alarm.AlarmFragment
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class AlarmViewModelFactory(private val fragment: AlarmFragment) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The fragment must be attached when this runs, since the activity is cast to Activity.
        val permissionSource = fragment.get<PermissionSource>(parameters = { parametersOf(fragment.activity as Activity) })
        return AlarmViewModel(permissionSource) as T
    }

    override fun toString(): String =
            "GenericViewModel_Factory(VM = ${AlarmViewModel::class.java.simpleName})@${Integer.toHexString(hashCode())}"
}
